package com.valsafen.android.internal.hesp2;

/**
 * Multipliers for going up a unit. Dividing goes the other way with integer truncation, so
 * 2,500,000 ns / NANOS_PER_MS = 2 ms.
 */
public class TimeConstants {
    /**
     * Converting nanoseconds to miliseconds multiplicator.
     */
    public static final long NANOS_PER_MS = 1000000;

    /**
     * Converting microseconds to miliseconds multiplicator.
     */
    public static final long MICROS_PER_MS = 1000;

    /**
     * Converting miliseconds to second multiplicator.
     */
    public static final long MILLIS_PER_SECOND = 1000;
}
