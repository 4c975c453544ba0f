package com.valsafen.android.api.event.player;

/**
 * Dispatched when the player is destroyed.
 */
public interface DestroyEvent extends PlayerEvent<DestroyEvent> {
}
