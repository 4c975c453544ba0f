package com.valsafen.android.api.player.track.texttrack;

/**
 * Whether a text track is shown.
 */
public enum TextTrackMode {
    /** Not loaded and not shown. */
    DISABLED,
    /** Loaded, its cues dispatched, but not shown. */
    HIDDEN,
    /** Loaded and shown. */
    SHOWING;

    /**
     * @return the mode of the given name, in any case ("showing", "SHOWING"), or {@link #DISABLED} for another name.
     */
    public static TextTrackMode from(String mode) {
        for (TextTrackMode value : values()) {
            if (value.name().equalsIgnoreCase(mode)) {
                return value;
            }
        }
        return DISABLED;
    }
}
