/*
 * Player event carrying a segment start time, an error string and a retry count, each returned
 * unchanged by its getter, while the type and timestamp go to PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SegmentNotFoundEvent;

import java.util.Date;

/**
 * @hidden
 */
public class SegmentNotFoundEventImpl extends PlayerEventBase<SegmentNotFoundEvent> implements SegmentNotFoundEvent {
    private final double segmentStartTime;
    private final String error;
    private final int retryCount;

    /**
     * Values are stored as given, so the retry count may be zero or negative and the error string
     * null, since nothing here checks them.
     */
    public SegmentNotFoundEventImpl(EventType<SegmentNotFoundEvent> type, Date timestamp, double segmentStartTime, String error, int retryCount) {
        super(type, timestamp);
        this.segmentStartTime = segmentStartTime;
        this.error = error;
        this.retryCount = retryCount;
    }

    @Override
    public double getSegmentStartTime() {
        return this.segmentStartTime;
    }

    @Override
    public String getError() {
        return this.error;
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }
}
