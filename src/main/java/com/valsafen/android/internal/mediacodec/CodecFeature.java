/*
 * Codec features that can be checked, each naming its rule array in the blacklist JSON.
 */
package com.valsafen.android.internal.mediacodec;

public enum CodecFeature {
    setOutputSurface
}
