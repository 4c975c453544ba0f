/*
 * Player event with its type fixed to PlayerEventTypes.READYSTATECHANGE, holding the playback
 * position and a ReadyState value, each returned by its own getter.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.player.ReadyState;

import java.util.Date;

/**
 * @hidden
 */
public class ReadyStateChangeEventImpl extends PlayerEventBase<ReadyStateChangeEvent> implements ReadyStateChangeEvent {
    private final double currentTime;
    private final ReadyState readyState;

    /**
     * The constructor takes the position before readyState, while the getters are declared in the
     * opposite order; the ReadyState is stored by reference without a null check.
     */
    public ReadyStateChangeEventImpl(Date timestamp, double currentTime, ReadyState readyState) {
        super(PlayerEventTypes.READYSTATECHANGE, timestamp);
        this.currentTime = currentTime;
        this.readyState = readyState;
    }

    @Override
    public ReadyState getReadyState() {
        return this.readyState;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
