/*
 * Compile-time flags, both set to true, for HLS and DASH.
 */
package com.valsafen.android.internal.common;

public final class StreamingProtocols {

    public static final boolean HLS = true;
    public static final boolean DASH = true;
}
