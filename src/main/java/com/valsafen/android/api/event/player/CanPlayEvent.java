package com.valsafen.android.api.event.player;

/**
 * Dispatched when the player can resume playback of the media data.
 */
public interface CanPlayEvent extends PlayerEvent<CanPlayEvent> {
    double getCurrentTime();
}
