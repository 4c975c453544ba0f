package com.valsafen.android.api.event.player;

/**
 * Dispatched when the duration of the media changes.
 */
public interface DurationChangeEvent extends PlayerEvent<DurationChangeEvent> {
    Double getDuration();
}
