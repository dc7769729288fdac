// Stand-in for the AdMob interstitial, which is not rebuilt here: it reaches no ad network and
// answers as one with nothing to show. A load ends in failure (no fill), reported later on the
// main thread; only a test's call to setFill(true) makes loads succeed, and a filled ad's show()
// is then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    static final long LOAD_MILLIS = 500;
    static final int ERROR_CODE_NO_FILL = 3;
    private static boolean fill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** For tests only: whether the loads that start from now on are filled. */
    public static void setFill(boolean fill) {
        InterstitialAd.fill = fill;
    }

    /**
     * The id is dropped and loadAd never checks for one, unlike AdMob, whose loadAd throws when no
     * ad unit id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = fill;
        loading = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = filled;
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        }, LOAD_MILLIS);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
