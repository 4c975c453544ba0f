package com.valsafen.android.internal.pip;

/**
 * A window showing a player in picture-in-picture: an activity, a dialog or the player's own activity.
 */
public interface PiPView {
    /**
     * The id of the player view it shows.
     */
    int getTHEOid();

    void enterPiP();

    void exitPiP();
}
