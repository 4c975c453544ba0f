package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.BufferedSegments;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.core.player.metrics.MetricsBridge;

/**
 * The playback figures of the JavaScript core's player. The core does not count buffered segments.
 */
public class MetricsImpl implements Metrics {
    private final MetricsBridge metricsBridge;

    public MetricsImpl(MetricsBridge metricsBridge) {
        this.metricsBridge = metricsBridge;
    }

    @Override
    public BufferedSegments getBufferedSegments() {
        return new BufferedSegmentsImpl(0, 0);
    }

    @Override
    public long getCorruptedVideoFrames() {
        return metricsBridge.getCorruptedVideoFrames();
    }

    @Override
    public long getDroppedVideoFrames() {
        return metricsBridge.getDroppedVideoFrames();
    }

    @Override
    public long getTotalVideoFrames() {
        return metricsBridge.getTotalVideoFrames();
    }

    @Override
    public double getCurrentBandwidthEstimate() {
        return metricsBridge.getCurrentBandwidthEstimate();
    }

    @Override
    public long getTotalBytesLoaded() {
        return metricsBridge.getTotalBytesLoaded();
    }
}
