/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads >= 20), which no registry here serves;
 * the entry point of the ads service, which serves no ad here.
 */
package com.google.android.gms.ads;

public class MobileAds {

    private MobileAds() {
    }

    /** There is no ad service to configure. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
