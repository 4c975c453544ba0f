package com.valsafen.android.api.player;

/**
 * How much media data the player has at the current position, as in HTML media elements.
 */
public enum ReadyState {
    HAVE_NOTHING,
    HAVE_METADATA,
    HAVE_CURRENT_DATA,
    HAVE_FUTURE_DATA,
    HAVE_ENOUGH_DATA;

    /**
     * @return the ready state of the given number (0 to 4).
     */
    public static ReadyState from(int readyState) {
        return values()[readyState];
    }
}
