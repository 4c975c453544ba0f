package com.valsafen.android.api.timerange;

/**
 * A range of the media timeline, in seconds.
 */
public interface TimeRange {
    double getStart();

    double getEnd();
}
