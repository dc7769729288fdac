/*
 * Taps the first strip tile ("Love") under each ad outcome and checks when CategoryActivity is
 * started, and that it is started only once. Each test switches the AdMob and Facebook
 * interstitial stubs to fill with setFill, and noFill turns them off afterwards.
 * Screens.waitForAds lets their delayed callbacks run. started() pops one started intent, so a
 * later null proves nothing else was opened.
 */
package com.sollador.video_status.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.sollador.video_status.hd.ui.Activities.CategoryActivity;
import com.sollador.video_status.hd.ui.Activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial's branches before a category opens; the stand-ins fill only where a test says. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @After
    public void noFill() {
        // fill is a static field in both stubs, so without this reset one test's setting would
        // carry into the next.
        com.google.android.gms.ads.InterstitialAd.setFill(false);
        com.facebook.ads.InterstitialAd.setFill(false);
    }

    private MainActivity tapLove(boolean waitForFirstLoad) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting first lets any ad load begun during setup report before the tap.
        if (waitForFirstLoad) {
            Screens.waitForAds();
        }
        tapLove(main);
        return main;
    }

    private static void tapLove(MainActivity main) {
        Screens.row(main, R.id.recycler_view_category_status, 0).findViewById(R.id.text_view_item_category_status).performClick();
    }

    private static void assertOpensLove(Intent intent) {
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Love", intent.getStringExtra("title"));
    }

    @Test
    public void aTapWhileAdMobIsStillLoadingOpensAtOnce() {
        MainActivity main = tapLove(false);
        assertOpensLove(Screens.started(main));
        Screens.waitForAds();
        assertNull("the load's failure opens nothing more", Screens.started(main));
    }

    @Test
    public void aTapWithNoAdMobAdLoadsOneShowsItAndOpensWhenItCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitForAds();
        // Fill is turned on only after the setup load has failed, so the tap finds no AdMob ad
        // ready. The test then expects a new load whose ad is closed before the screen opens.
        com.google.android.gms.ads.InterstitialAd.setFill(true);
        tapLove(main);
        assertNull("waits for the ad", Screens.started(main));
        Screens.waitForAds();
        assertOpensLove(Screens.started(main));
        assertNull("the reload after the close shows nothing", Screens.started(main));
    }

    @Test
    public void aLoadedAdMobAdIsShownAndTheScreenOpensWhenItCloses() {
        com.google.android.gms.ads.InterstitialAd.setFill(true);
        MainActivity main = tapLove(true);
        assertNull("waits for the ad", Screens.started(main));
        // Turned off before waiting, so the reload after the close fails; the last assertion
        // checks that this failure starts nothing.
        com.google.android.gms.ads.InterstitialAd.setFill(false);
        Screens.waitForAds();
        assertOpensLove(Screens.started(main));
        assertNull("the failed reload opens nothing more", Screens.started(main));
    }

    @Test
    public void aFilledFacebookAdOpensTheScreenWhenDismissed() {
        com.facebook.ads.InterstitialAd.setFill(true);
        MainActivity main = tapLove(true);
        assertNull("waits for the ad", Screens.started(main));
        Screens.waitForAds();
        assertOpensLove(Screens.started(main));
        assertNull("opens once", Screens.started(main));
    }
}
