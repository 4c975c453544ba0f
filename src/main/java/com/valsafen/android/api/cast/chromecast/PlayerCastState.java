package com.valsafen.android.api.cast.chromecast;

/**
 * The cast state of the player.
 */
public enum PlayerCastState {
    /** No cast device can be found. */
    UNAVAILABLE,
    /** A cast device can be connected to. */
    AVAILABLE,
    CONNECTING,
    CONNECTED
}
