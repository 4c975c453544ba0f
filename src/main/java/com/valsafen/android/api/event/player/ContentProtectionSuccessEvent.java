package com.valsafen.android.api.event.player;

/**
 * Dispatched when the content protection system obtained the keys.
 */
public interface ContentProtectionSuccessEvent extends PlayerEvent<ContentProtectionSuccessEvent> {
    String getMediaTrackType();
}
