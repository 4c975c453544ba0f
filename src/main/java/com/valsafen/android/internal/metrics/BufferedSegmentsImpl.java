package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.BufferedSegments;

/**
 * How many segments the player has buffered, and how many seconds they last.
 */
public class BufferedSegmentsImpl implements BufferedSegments {
    private final int amount;
    private final int duration;

    public BufferedSegmentsImpl(int amount, int duration) {
        this.amount = amount;
        this.duration = duration;
    }

    public int getAmount() {
        return amount;
    }

    public int getDuration() {
        return duration;
    }
}
