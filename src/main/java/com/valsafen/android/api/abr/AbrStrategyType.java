package com.valsafen.android.api.abr;

/**
 * What the adaptive bitrate algorithm favours.
 */
public enum AbrStrategyType {
    /** A high quality, at the risk of stalls. */
    QUALITY,
    /** Smooth playback, starting at a low quality. */
    PERFORMANCE,
    /** The quality that the measured bandwidth allows. */
    BANDWIDTH
}
