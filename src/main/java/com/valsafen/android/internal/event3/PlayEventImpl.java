/*
 * Player event whose type is always PlayerEventTypes.PLAY; it stores the playback position passed
 * in.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;

import java.util.Date;

/**
 * @hidden
 */
public class PlayEventImpl extends PlayerEventBase<PlayEvent> implements PlayEvent {
    private final double currentTime;

    /**
     * Only the timestamp and position are taken, so the type cannot be overridden.
     */
    public PlayEventImpl(Date timestamp, double currentTime) {
        super(PlayerEventTypes.PLAY, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
