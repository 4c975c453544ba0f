package com.valsafen.android.api.player;

/**
 * How the video fills the player view.
 */
public enum AspectRatio {
    /** The whole video is shown, with bars where the aspect ratios differ. */
    FIT,
    /** The video is stretched to the view. */
    FILL,
    /** The video covers the view, cropped where the aspect ratios differ. */
    ASPECT_FILL
}
