/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads >= 20), which no registry here serves;
 * an ad request, which carries nothing the app sets.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code of a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
