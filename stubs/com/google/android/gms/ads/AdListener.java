/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads >= 20), which no registry here serves;
 * told how an ad view's load ended (with this stand-in, always onAdFailedToLoad).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
