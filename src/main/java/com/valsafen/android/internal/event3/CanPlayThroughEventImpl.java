/*
 * Player event holding, in a final field, the playback position given at construction, with the
 * type and timestamp stored through PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.CanPlayThroughEvent;

import java.util.Date;

/**
 * @hidden
 */
public class CanPlayThroughEventImpl extends PlayerEventBase<CanPlayThroughEvent> implements CanPlayThroughEvent {
    private final double currentTime;

    /**
     * Accepts any EventType<CanPlayThroughEvent> the caller passes, and stores the position as
     * given with no range check.
     */
    public CanPlayThroughEventImpl(EventType<CanPlayThroughEvent> type, Date timestamp, double currentTime) {
        super(type, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
