package com.valsafen.android.api.event.player;

/**
 * Dispatched when the size of the player changes.
 */
public interface ResizeEvent extends PlayerEvent<ResizeEvent> {
    double getCurrentTime();

    int getWidth();

    int getHeight();
}
