/*
 * Player event fixed to PlayerEventTypes.PLAYING, recording the playback position at creation.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;

import java.util.Date;

/**
 * @hidden
 */
public class PlayingEventImpl extends PlayerEventBase<PlayingEvent> implements PlayingEvent {
    private final double currentTime;

    /**
     * The constructor supplies the type itself, so callers pass only the timestamp and position.
     */
    public PlayingEventImpl(Date timestamp, double currentTime) {
        super(PlayerEventTypes.PLAYING, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
