/*
 * Holds a mutable progress record for one caching task, with one field per value and a setter and
 * getter pair for each. Each value is stored exactly as its setter receives it, and nothing is
 * derived or cross-checked here. The owner must therefore keep the byte, second and percentage
 * counts consistent with one another. Until they are set, the status is IDLE, the numbers are zero
 * and the cached ranges are an empty list.
 */
package com.valsafen.android.internal.cachetask;

import com.valsafen.android.api.cache.CachingTaskProgress;
import com.valsafen.android.api.cache.CachingTaskStatus;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.internal.timerange.TimeRangeList;

import java.util.ArrayList;

public class CachingTaskProgressImpl implements CachingTaskProgress {

    private CachingTaskStatus status = CachingTaskStatus.IDLE;
    private double duration = 0;
    private long bytes = 0;
    private long bytesCached = 0;
    private TimeRangeList cached = new TimeRangeList(new ArrayList<>());
    private double secondsCached = 0;
    private double percentageCached = 0;

    public void setStatus(CachingTaskStatus status) {
        this.status = status;
    }

    public CachingTaskStatus getStatus() {
        return status;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    @Override
    public long getBytes() {
        return bytes;
    }

    public void setBytesCached(long bytesCached) {
        this.bytesCached = bytesCached;
    }

    @Override
    public long getBytesCached() {
        return bytesCached;
    }

    /**
     * The given list replaces the empty default, and getCached returns this same object.
     */
    public void setCached(TimeRangeList cached) {
        this.cached = cached;
    }

    @Override
    public TimeRanges getCached() {
        return cached;
    }

    public void setSecondsCached(double secondsCached) {
        this.secondsCached = secondsCached;
    }

    @Override
    public double getSecondsCached() {
        return secondsCached;
    }

    public void setPercentageCached(double percentageCached) {
        this.percentageCached = percentageCached;
    }

    @Override
    public double getPercentageCached() {
        return percentageCached;
    }

}
