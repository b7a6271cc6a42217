/*
 * Requests one interstitial ad per call and shows it from the load callback, so nothing appears
 * until the ad network answers; a failed load only logs the error message.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads an interstitial ad and shows it once loaded.
 */
public class InterstitialAdLoader {

    public static void showAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            public void onError(Ad ad, AdError adError) {
                Log.i("InterstitialAdLoader", adError.getErrorMessage());
            }
        });
        // The listener is attached before loading, so the callbacks are in place before any result
        // arrives.
        interstitialAd.loadAd();
    }
}
