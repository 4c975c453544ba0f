package com.valsafen.android.api.event.player;

/**
 * Dispatched when playback has stopped because the end of the media was reached.
 */
public interface EndedEvent extends PlayerEvent<EndedEvent> {
    double getCurrentTime();
}
