package com.valsafen.android.api.event.player;

import com.valsafen.android.api.source.SourceDescription;

/**
 * Dispatched when the source of the player changes.
 */
public interface SourceChangeEvent extends PlayerEvent<SourceChangeEvent> {
    SourceDescription getSource();
}
