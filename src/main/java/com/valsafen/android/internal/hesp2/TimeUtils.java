package com.valsafen.android.internal.hesp2;

import java.nio.ByteBuffer;

/**
 * Time conversions and comparisons of the HESP pipeline; times are in microseconds.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Converts a value in units of the timescale (units per second) to microseconds.
     */
    public static long scaleToMicros(long value, long timescale) {
        long microsPerSecond = TimeConstants.MICROS_PER_MS * TimeConstants.MILLIS_PER_SECOND;
        return (value / timescale) * microsPerSecond + (value % timescale) * microsPerSecond / timescale;
    }

    /**
     * Whether the time lies in [start - tolerance, end + tolerance].
     */
    public static boolean isWithinWindow(long time, long start, long end, long tolerance) {
        return time >= start - tolerance && time <= end + tolerance;
    }

    /**
     * Whether the two times are at most the tolerance apart.
     */
    public static boolean isWithin(long time, long other, long tolerance) {
        return Math.abs(time - other) <= tolerance;
    }

    public static long currentMicros() {
        return System.nanoTime() / 1000;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Copies the remaining bytes of the buffer into a new buffer, leaving the source position as it was.
     */
    public static ByteBuffer copyBuffer(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer copy = ByteBuffer.allocate(buffer.remaining());
        copy.put(buffer.duplicate());
        copy.flip();
        return copy;
    }
}
