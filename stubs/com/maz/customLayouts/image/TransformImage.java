/*
 * Stand-in for com.maz.customLayouts.image.TransformImage of MAZ's image library (com.maz.customLayouts), which no
 * registry here serves: how MazImageView shapes a loaded image.
 */
package com.maz.customLayouts.image;

public enum TransformImage {
    NONE,
    CENTER_CROP,
    /** Centre crop with the view's rounded corner radius (MazImageView.setRoundedRadius). */
    CENTER_CROP_ROUNDED,
    FIT_CENTER,
    BLUR
}
