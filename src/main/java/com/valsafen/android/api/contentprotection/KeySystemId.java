package com.valsafen.android.api.contentprotection;

import java.util.Locale;

/**
 * A content protection key system.
 */
public enum KeySystemId {
    WIDEVINE,
    PLAYREADY;

    /**
     * @return the name of the key system as the player's core names it ("widevine").
     */
    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
