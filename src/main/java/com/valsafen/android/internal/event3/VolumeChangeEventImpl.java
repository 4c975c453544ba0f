/*
 * Player event fixed to PlayerEventTypes.VOLUMECHANGE, carrying the playback position and a volume
 * value.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.VolumeChangeEvent;

import java.util.Date;

/**
 * @hidden
 */
public class VolumeChangeEventImpl extends PlayerEventBase<VolumeChangeEvent> implements VolumeChangeEvent {
    private final double currentTime;
    private final double volume;

    /**
     * Both arguments are doubles in the order currentTime, then volume; nothing checks the volume
     * range, and swapped arguments still compile.
     */
    public VolumeChangeEventImpl(Date timestamp, double currentTime, double volume) {
        super(PlayerEventTypes.VOLUMECHANGE, timestamp);
        this.currentTime = currentTime;
        this.volume = volume;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }

    @Override
    public double getVolume() {
        return this.volume;
    }
}
