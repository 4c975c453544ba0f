package com.valsafen.android.api.cast.chromecast;

/**
 * The codes of a {@link CastError}.
 */
public enum ErrorCode {
    /** The cast session could not be started or resumed. */
    SESSION_ERROR,
    /** The receiver could not load the media. */
    LOAD_MEDIA_FAILED
}
