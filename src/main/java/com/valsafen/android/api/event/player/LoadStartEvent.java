package com.valsafen.android.api.event.player;

/**
 * Dispatched when the player starts loading the manifest.
 */
public interface LoadStartEvent extends PlayerEvent<LoadStartEvent> {
}
