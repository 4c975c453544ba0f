/*
 * String constants naming the linear and nonlinear playback modes.
 */
package com.valsafen.android.internal.linearity;

public class PlaybackMode {

    public static final String LINEAR = "linear";
    public static final String NONLINEAR = "nonlinear";

}
