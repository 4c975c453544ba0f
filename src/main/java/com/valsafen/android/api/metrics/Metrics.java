package com.valsafen.android.api.metrics;

/**
 * Playback figures of the player.
 */
public interface Metrics {
    BufferedSegments getBufferedSegments();

    long getCorruptedVideoFrames();

    long getDroppedVideoFrames();

    long getTotalVideoFrames();

    /**
     * @return the bandwidth the player estimates, in bits per second.
     */
    double getCurrentBandwidthEstimate();

    long getTotalBytesLoaded();
}
