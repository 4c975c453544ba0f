package com.valsafen.android.api.event.player;

/**
 * Dispatched when playback is ready to start after having been paused or delayed due to lack of media data.
 */
public interface PlayingEvent extends PlayerEvent<PlayingEvent> {
    double getCurrentTime();
}
