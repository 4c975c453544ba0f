package com.valsafen.android.api.event.player;

/**
 * Dispatched when the player starts or resumes playback.
 */
public interface PlayEvent extends PlayerEvent<PlayEvent> {
    double getCurrentTime();
}
