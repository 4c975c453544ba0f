package com.valsafen.android.api.cast;

/**
 * When the player casts.
 */
public enum CastStrategy {
    /** The player joins a cast session as soon as one is available. */
    AUTO,
    /** The player casts when asked to start or join. */
    MANUAL,
    /** The player never casts. */
    DISABLED
}
