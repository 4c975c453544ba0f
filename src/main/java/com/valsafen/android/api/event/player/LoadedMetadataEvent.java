package com.valsafen.android.api.event.player;

/**
 * Dispatched when the player determined the duration and dimensions of the media.
 */
public interface LoadedMetadataEvent extends PlayerEvent<LoadedMetadataEvent> {
    double getCurrentTime();
}
