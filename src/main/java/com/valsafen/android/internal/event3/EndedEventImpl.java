/*
 * Player event whose type is fixed to PlayerEventTypes.ENDED, storing only the timestamp and the
 * playback position.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;

import java.util.Date;

/**
 * @hidden
 */
public class EndedEventImpl extends PlayerEventBase<EndedEvent> implements EndedEvent {
    private final double currentTime;

    /**
     * There is no type parameter, so callers cannot build this event with any other type.
     */
    public EndedEventImpl(Date timestamp, double currentTime) {
        super(PlayerEventTypes.ENDED, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
