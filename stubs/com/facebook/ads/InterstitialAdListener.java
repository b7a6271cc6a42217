// Stand-in for the Facebook Audience Network SDK: what an interstitial ad reports.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);
}
