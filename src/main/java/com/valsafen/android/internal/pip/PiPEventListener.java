package com.valsafen.android.internal.pip;

/**
 * Notified when a player view enters or leaves picture-in-picture.
 */
public interface PiPEventListener {
    void onEnter();

    void onExit();
}
