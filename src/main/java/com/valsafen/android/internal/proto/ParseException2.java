package com.valsafen.android.internal.proto;

import java.io.IOException;

/**
 * Thrown when a protocol buffer message cannot be parsed.
 */
public class ParseException2 extends IOException {

    public ParseException2(String message) {
        super(message);
    }

    public ParseException2(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
