package com.valsafen.android.internal.proto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets2 {

    /** Charset of the text fields of protocol buffer messages. */
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private Charsets2() {
    }
}
