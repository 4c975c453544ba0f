/*
 * Player event storing the playback position at creation, with the caller's type and timestamp
 * held in PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ProgressEvent;

import java.util.Date;

/**
 * @hidden
 */
public class ProgressEventImpl extends PlayerEventBase<ProgressEvent> implements ProgressEvent  {
    private final double currentTime;

    /**
     * The generic parameter limits the type argument to EventType<ProgressEvent>, and the position
     * is kept as given.
     */
    public ProgressEventImpl(EventType<ProgressEvent> type, Date timestamp, double currentTime) {
        super(type, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
