/*
 * Player event fixed to PlayerEventTypes.WAITING, storing the playback position at construction.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.WaitingEvent;

import java.util.Date;

/**
 * @hidden
 */
public class WaitingEventImpl extends PlayerEventBase<WaitingEvent> implements WaitingEvent {
    private final double currentTime;

    /**
     * The type is set here, so callers supply only the timestamp and position.
     */
    public WaitingEventImpl(Date timestamp, double currentTime) {
        super(PlayerEventTypes.WAITING, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
