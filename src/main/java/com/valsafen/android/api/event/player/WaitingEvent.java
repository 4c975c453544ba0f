package com.valsafen.android.api.event.player;

/**
 * Dispatched when playback stopped because the next frame is not available.
 */
public interface WaitingEvent extends PlayerEvent<WaitingEvent> {
    double getCurrentTime();
}
