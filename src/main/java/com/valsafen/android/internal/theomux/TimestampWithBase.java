package com.valsafen.android.internal.theomux;

/**
 * A timestamp in units of its base (units per second), such as a 90 kHz MPEG-TS time.
 */
public class TimestampWithBase {
    public final long value;
    public final long base;

    public TimestampWithBase(long value, long base) {
        this.value = value;
        this.base = base;
    }
}
