package com.valsafen.android.api.event.player;

/**
 * Dispatched while the player loads media data.
 */
public interface ProgressEvent extends PlayerEvent<ProgressEvent> {
    double getCurrentTime();
}
