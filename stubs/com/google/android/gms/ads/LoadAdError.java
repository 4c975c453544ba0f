/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads >= 20), which no registry here serves;
 * why an ad did not load (with this stand-in, always: no ad to fill the request).
 */
package com.google.android.gms.ads;

public final class LoadAdError {

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
