package com.valsafen.android.api.fullscreen;

/**
 * The full screen mode of a player view.
 */
public interface FullScreenManager {
    void addFullScreenChangeListener(FullScreenChangeListener listener);

    void removeFullScreenChangeListener(FullScreenChangeListener listener);
}
