package com.valsafen.android.api.event.player;

/**
 * Dispatched when a seek operation starts.
 */
public interface SeekingEvent extends PlayerEvent<SeekingEvent> {
    double getCurrentTime();
}
