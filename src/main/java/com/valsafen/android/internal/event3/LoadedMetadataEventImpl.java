/*
 * Player event with a final playback position field next to the type and timestamp kept by
 * PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadedMetadataEvent;

import java.util.Date;

/**
 * @hidden
 */
public class LoadedMetadataEventImpl extends PlayerEventBase<LoadedMetadataEvent> implements LoadedMetadataEvent {
    private final double currentTime;

    /**
     * The caller picks the event type, and the position is stored exactly as given.
     */
    public LoadedMetadataEventImpl(EventType<LoadedMetadataEvent> type, Date timestamp, double currentTime) {
        super(type, timestamp);
        this.currentTime = currentTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }
}
