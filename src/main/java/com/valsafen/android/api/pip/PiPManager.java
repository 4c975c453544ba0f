package com.valsafen.android.api.pip;

/**
 * Picture-in-picture of the player.
 */
public interface PiPManager {
    void enterPiP(PiPType pipType);

    void exitPiP();

    boolean isInPiP();
}
