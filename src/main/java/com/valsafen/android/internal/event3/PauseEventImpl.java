/*
 * Player event fixed to PlayerEventTypes.PAUSE, holding the playback position given at
 * construction.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;

import java.util.Date;

/**
 * @hidden
 */
public class PauseEventImpl extends PlayerEventBase<PauseEvent> implements PauseEvent {
    private final double currentTime;

    /**
     * The constructor takes no type argument, so every instance reports PAUSE as its type.
     */
    public PauseEventImpl(Date timestamp, double currentTime) {
        super(PlayerEventTypes.PAUSE, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }


}
