package com.valsafen.android.api.event.player;

/**
 * Dispatched when no representation of the source can be played on this device.
 */
public interface NoSupportedRepresentationFoundEvent extends PlayerEvent<NoSupportedRepresentationFoundEvent> {
}
