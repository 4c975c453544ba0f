package com.valsafen.android.api;

/**
 * The settings of a {@link ValsaFenView}.
 */
public class ValsaFenSettings {
    private boolean allowBackgroundPlayback;

    /**
     * @return whether the player keeps playing when its picture-in-picture window is closed (false by default).
     */
    public boolean allowBackgroundPlayback() {
        return allowBackgroundPlayback;
    }

    public void setAllowBackgroundPlayback(boolean allowBackgroundPlayback) {
        this.allowBackgroundPlayback = allowBackgroundPlayback;
    }
}
