package com.valsafen.android.api.player;

/**
 * How much of the source the player loads before playback starts.
 */
public enum PreloadType {
    NONE("none"),
    METADATA("metadata"),
    AUTO("auto");

    private final String type;

    PreloadType(String type) {
        this.type = type;
    }

    /**
     * @return the name the player's core uses.
     */
    public String getType() {
        return type;
    }
}
