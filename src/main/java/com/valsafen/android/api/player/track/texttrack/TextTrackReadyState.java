package com.valsafen.android.api.player.track.texttrack;

/**
 * The loading state of a text track.
 */
public enum TextTrackReadyState {
    NONE,
    LOADING,
    LOADED,
    ERROR;

    /**
     * @return the ready state of the given number (0 to 3).
     */
    public static TextTrackReadyState from(int readyState) {
        return values()[readyState];
    }
}
