package com.altavex.smartstreaming;

/** Hears the server-side inserted ads of a stream as the SSAI plugin tracks them. */
public interface MMSSAIEventsListeners {
    void onAdImpression(mmAd ad);

    void onAdStarted(mmAd ad);

    void onAdProgress(mmAd ad);

    void onAdFirstQuartile(mmAd ad);

    void onAdMidpoint(mmAd ad);

    void onAdThirdQuartile(mmAd ad);

    void onAdComplete(mmAd ad);
}
