package com.renleria.puzzles.owls;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ad shown on the way back from a game; made once by Menu.
 */
public class MyInterstitial {

    private InterstitialAd interstitialAd;

    public MyInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        // Requested at once, so an ad may have loaded by the first interstitialShow.
        requestNewInterstitial();
    }

    // Shows the ad only when one has loaded, then asks for the next one.
    public void interstitialShow() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // A new ad is requested whether or not one was shown.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build());
    }
}
