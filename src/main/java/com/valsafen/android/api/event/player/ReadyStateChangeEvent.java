package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.ReadyState;

/**
 * Dispatched when the ready state of the player changes.
 */
public interface ReadyStateChangeEvent extends PlayerEvent<ReadyStateChangeEvent> {
    double getCurrentTime();

    ReadyState getReadyState();
}
