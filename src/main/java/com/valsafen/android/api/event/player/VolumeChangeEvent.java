package com.valsafen.android.api.event.player;

/**
 * Dispatched when the volume or the muted state changes.
 */
public interface VolumeChangeEvent extends PlayerEvent<VolumeChangeEvent> {
    double getCurrentTime();

    double getVolume();
}
