/*
 * Player event fixed to PlayerEventTypes.SEEKING, storing the playback position given at
 * construction.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.SeekingEvent;

import java.util.Date;

/**
 * @hidden
 */
public class SeekingEventImpl  extends PlayerEventBase<SeekingEvent> implements SeekingEvent {
    private final double currentTime;
    /**
     * The type is hard-wired here, so this class never carries any other type.
     */
    public SeekingEventImpl(Date timestamp, double currentTime) {
        super(PlayerEventTypes.SEEKING, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
