/*
 * Player event that keeps, in a final field, the playback position given at creation; the event
 * type and timestamp are handed unchanged to PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.CanPlayEvent;

import java.util.Date;

/**
 * @hidden
 */
public class CanPlayEventImpl  extends PlayerEventBase<CanPlayEvent> implements CanPlayEvent {
    private final double currentTime;

    /**
     * The caller chooses the event type, and nothing here checks it or the position.
     */
    public CanPlayEventImpl(EventType<CanPlayEvent> type, Date timestamp, double currentTime) {
        super(type, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
