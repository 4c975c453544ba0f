package com.valsafen.android.api.settings;

/**
 * The kind of a media decoder.
 */
public enum DecoderType {
    AUDIO,
    VIDEO
}
