// Stand-in for Facebook Audience Network's interstitial, which is not rebuilt here: it reaches no
// ad network and answers as one with nothing to show. A load ends in onError (no fill), reported
// later on the main thread; only a test's call to setFill(true) makes loads succeed, and a filled
// ad's show() is displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    static final long LOAD_MILLIS = 500;
    private static boolean fill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored here, unlike Audience Network, which uses the context and
     * placement id to request ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** For tests only: whether the loads that start from now on are filled. */
    public static void setFill(boolean fill) {
        InterstitialAd.fill = fill;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = fill;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (filled) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        }, LOAD_MILLIS);
    }

    /** Drops this ad: a load or dismissal still pending reports nothing. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
