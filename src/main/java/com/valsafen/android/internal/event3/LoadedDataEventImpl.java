/*
 * Player event storing, in a final field, the playback position supplied at construction; the type
 * and timestamp are held by PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadedDataEvent;

import java.util.Date;

/**
 * @hidden
 */
public class LoadedDataEventImpl extends PlayerEventBase<LoadedDataEvent> implements LoadedDataEvent {

    private final double currentTime;

    /**
     * The type comes from the caller, unlike the classes here that hard-wire a PlayerEventTypes
     * constant.
     */
    public LoadedDataEventImpl(EventType<LoadedDataEvent> type, Date timestamp, double currentTime) {
        super(type, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
