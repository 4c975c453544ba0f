package com.valsafen.android.core.player.metrics;

/**
 * Core bridge for the playback figures of the player's JavaScript core.
 */
public interface MetricsBridge {
    long getCorruptedVideoFrames();

    long getDroppedVideoFrames();

    long getTotalVideoFrames();

    double getCurrentBandwidthEstimate();

    long getTotalBytesLoaded();
}
