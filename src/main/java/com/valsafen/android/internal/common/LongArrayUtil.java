/*
 * True when the long array is null or has no elements.
 */
package com.valsafen.android.internal.common;

public final class LongArrayUtil {
    public static final boolean isNullOrEmpty(long[] a) {
        return a == null || a.length == 0;
    }
}
