package com.valsafen.android.api.player;

/**
 * The view the video is rendered to.
 */
public enum RenderingTarget {
    SURFACE_VIEW,
    TEXTURE_VIEW,
    /** A surface given with {@link Player#setCustomSurface}. */
    CUSTOM
}
