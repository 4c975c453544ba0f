package com.valsafen.android.api.player.track.texttrack;

/**
 * The format of a text track.
 */
public enum TextTrackType {
    NONE(""),
    WEBVTT("webvtt"),
    TTML("ttml"),
    SRT("srt"),
    CEA608("cea608"),
    DATERANGE("daterange");

    private final String type;

    TextTrackType(String type) {
        this.type = type;
    }

    /**
     * @return the type of the given name (as the player's core names it), or {@link #NONE} for another name.
     */
    public static TextTrackType from(String type) {
        for (TextTrackType value : values()) {
            if (value.type.equalsIgnoreCase(type)) {
                return value;
            }
        }
        return NONE;
    }
}
