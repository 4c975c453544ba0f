package com.valsafen.android.api.event.player;

/**
 * Dispatched when the media is found to be encrypted.
 */
public interface MediaEncryptedEvent extends PlayerEvent<MediaEncryptedEvent> {
    double getCurrentTime();

    String getInitDataType();

    String getInitData();
}
