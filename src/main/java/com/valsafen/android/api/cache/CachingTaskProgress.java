package com.valsafen.android.api.cache;

import com.valsafen.android.api.timerange.TimeRanges;

/**
 * How far a caching task is.
 */
public interface CachingTaskProgress {
    /** The duration of the cached source, in seconds. */
    double getDuration();

    /** The estimated size of the task, in bytes. */
    long getBytes();

    long getBytesCached();

    TimeRanges getCached();

    double getSecondsCached();

    /** From 0 to 1. */
    double getPercentageCached();
}
