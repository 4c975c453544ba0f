package com.valsafen.android.internal.hesp;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Gathers the bytes of MP4 boxes that arrive over several chunks.
 */
public final class BoxAccumulator {

    private byte[] data;
    private int length = 0;

    public BoxAccumulator(int initialCapacity) {
        this.data = new byte[initialCapacity];
    }

    /**
     * Appends the remaining bytes of the buffer, moving its position to its limit.
     */
    public void append(ByteBuffer buffer) {
        int count = buffer.remaining();
        ensureCapacity(length + count);
        buffer.get(data, length, count);
        length += count;
    }

    /**
     * Drops the bytes before the offset (those already consumed), then appends the remaining bytes of the buffer.
     *
     * @return the offset of the first byte not consumed, now 0
     */
    public int append(ByteBuffer buffer, int consumedOffset) {
        int kept = Math.max(0, length - consumedOffset);
        System.arraycopy(data, Math.min(consumedOffset, length), data, 0, kept);
        length = kept;
        append(buffer);
        return 0;
    }

    /**
     * The gathered bytes, exactly.
     */
    public byte[] getData() {
        return Arrays.copyOf(data, length);
    }

    public ByteBuffer toByteBuffer() {
        return ByteBuffer.wrap(getData());
    }

    public int getLength() {
        return length;
    }

    public int size() {
        return length;
    }

    public void reset() {
        length = 0;
    }

    public void clear() {
        length = 0;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = Arrays.copyOf(data, Math.max(capacity, data.length * 2));
        }
    }
}
