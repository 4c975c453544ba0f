package com.valsafen.android.api.fullscreen;

/**
 * Notified when the player enters or leaves full screen.
 */
public interface FullScreenChangeListener {
    void onEnterFullScreen();

    void onExitFullScreen();
}
