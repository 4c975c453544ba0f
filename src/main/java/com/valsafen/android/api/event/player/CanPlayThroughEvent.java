package com.valsafen.android.api.event.player;

/**
 * Dispatched when the player can play through the media without stopping to buffer.
 */
public interface CanPlayThroughEvent extends PlayerEvent<CanPlayThroughEvent> {
    double getCurrentTime();
}
