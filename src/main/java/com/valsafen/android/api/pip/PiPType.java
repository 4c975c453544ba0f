package com.valsafen.android.api.pip;

/**
 * How the player shows picture-in-picture.
 */
public enum PiPType {
    /** The system picture-in-picture mode of the activity. */
    ACTIVITY,
    /** A floating dialog over the activity. */
    DIALOG,
    /** A floating view in the activity. */
    CUSTOM
}
