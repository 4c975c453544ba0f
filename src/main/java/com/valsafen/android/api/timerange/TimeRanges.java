package com.valsafen.android.api.timerange;

/**
 * Ranges of the media timeline (buffered, played, seekable), in seconds.
 */
public interface TimeRanges extends Iterable<TimeRange> {
    int length();

    double getStart(int index);

    double getEnd(int index);
}
