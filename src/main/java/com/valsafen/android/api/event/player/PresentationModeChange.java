package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.PresentationMode;

/**
 * Dispatched when the presentation mode of the player changes.
 */
public interface PresentationModeChange extends PlayerEvent<PresentationModeChange> {
    PresentationMode getPresentationMode();
}
