/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: an ad service is not rebuilt here.
 * loadAd reports onAdLoaded later on the main thread, as the banner stand-in does; show() reports
 * onAdClosed, as if the ad had been shown and closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final AdView loader;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        loader = new AdView(context, null);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd(adRequest);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
        loader.setAdListener(adListener);
    }

    public void show() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
