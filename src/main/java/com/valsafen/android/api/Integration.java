package com.valsafen.android.api;

/**
 * An integration added to the player (ads, casting, analytics).
 */
public interface Integration {
    IntegrationType getType();
}
