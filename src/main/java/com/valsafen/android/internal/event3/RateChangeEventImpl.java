/*
 * Player event fixed to PlayerEventTypes.RATECHANGE, carrying both the playback position and the
 * playback rate.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;

import java.util.Date;

/**
 * @hidden
 */
public class RateChangeEventImpl extends PlayerEventBase<RateChangeEvent> implements RateChangeEvent {
    private final double currentTime;
    private final double playbackRate;

    /**
     * Both arguments are doubles in the order currentTime, then playbackRate, so swapped arguments
     * still compile: (ts, 1.5, 30.0) stores position 1.5 and rate 30.0.
     */
    public RateChangeEventImpl(Date timestamp, double currentTime, double playbackRate) {
        super(PlayerEventTypes.RATECHANGE, timestamp);
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }

    @Override
    public double getPlaybackRate() {
        return this.playbackRate;
    }
}
