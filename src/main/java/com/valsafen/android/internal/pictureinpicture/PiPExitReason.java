package com.valsafen.android.internal.pictureinpicture;

/**
 * Enum representing the reasons for exiting Picture-in-Picture (PiP).
 *
 */
public enum PiPExitReason {
    /**
     * Indicates that the PiP was closed.
     *
     */
    CLOSED,

    /**
     * Indicates that the PiP was maximized.
     *
     */
    MAXIMIZED,
}
