package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRange;

/**
 * A range of the media timeline, in seconds.
 */
public class TimeRange2 implements TimeRange {
    private final double start;
    private final double end;

    public TimeRange2(double start, double end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public double getStart() {
        return start;
    }

    @Override
    public double getEnd() {
        return end;
    }
}
