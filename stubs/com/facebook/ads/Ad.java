// Stand-in for Facebook Audience Network's ad type (see InterstitialAd here).
package com.facebook.ads;

public interface Ad {
}
