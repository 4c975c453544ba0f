/*
 * Player event fixed to PlayerEventTypes.SEEKED, holding the playback position passed at
 * construction.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.SeekedEvent;

import java.util.Date;

/**
 * @hidden
 */
public class SeekedEventImpl extends PlayerEventBase<SeekedEvent> implements SeekedEvent {
    private final double currentTime;

    /**
     * Callers cannot set the type, since only the timestamp and position are taken.
     */
    public SeekedEventImpl(Date timestamp, double currentTime) {
        super(PlayerEventTypes.SEEKED, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
