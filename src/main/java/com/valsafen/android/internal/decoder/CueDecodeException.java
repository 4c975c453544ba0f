package com.valsafen.android.internal.decoder;

/**
 * Thrown when the content of a cue cannot be decoded.
 */
public class CueDecodeException extends Exception {

    public CueDecodeException(String message) {
        super(message);
    }

    public CueDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
