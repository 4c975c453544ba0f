package com.valsafen.android.core.player.transmuxer;

/**
 * Receives what {@link AndroidMpegTsTransmuxerBridgeImpl} transmuxed, for the player's JavaScript core.
 */
public interface AndroidMpegTsTransmuxerBridgeCallback {
    void onTransmuxed(AndroidMpegTsTransmuxerBridgeOutput output);
}
