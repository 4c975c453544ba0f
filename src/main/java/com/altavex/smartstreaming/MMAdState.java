package com.altavex.smartstreaming;

/** States of an ad, as SmartStreaming follows them. */
public enum MMAdState {
    AD_REQUEST,
    AD_IMPRESSION,
    AD_STARTED,
    AD_PLAYING,
    AD_PAUSED,
    AD_RESUMED,
    AD_FIRST_QUARTILE,
    AD_MIDPOINT,
    AD_THIRD_QUARTILE,
    AD_COMPLETED
}
