package com.valsafen.android.api.event.player;

/**
 * Dispatched when the player can render the media data at the current playback position for the first time.
 */
public interface LoadedDataEvent extends PlayerEvent<LoadedDataEvent> {
    double getCurrentTime();
}
