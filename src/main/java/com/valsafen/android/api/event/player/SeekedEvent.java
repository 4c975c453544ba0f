package com.valsafen.android.api.event.player;

/**
 * Dispatched when a seek operation completed.
 */
public interface SeekedEvent extends PlayerEvent<SeekedEvent> {
    double getCurrentTime();
}
