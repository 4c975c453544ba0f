/*
 * Input describes a slice of a byte array, running from offset for length bytes, plus optional
 * metadata; the constructors keep a reference to the array rather than a copy.
 */
package com.valsafen.android.internal.theomux;

import java.nio.ByteBuffer;

public class Input {
    public final byte[] data;
    public final int length;
    public InputMetadata metadata;
    public final int offset;

    public Input(byte[] data, int offset, int length, InputMetadata metadata) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.metadata = metadata;
    }

    public Input(byte[] data) {
        this(data, 0, data.length, null);
    }

    public Input(byte[] data, InputMetadata metadata) {
        this(data, 0, data.length, metadata);
    }

    public Input(ByteBuffer buffer, InputMetadata metadata) {
        // Reads the buffer's backing array, so a direct or read-only buffer throws here; length is
        // taken from the buffer's limit, and its position is not considered.
        this.data = buffer.array();
        this.offset = buffer.arrayOffset();
        this.length = buffer.limit();
        this.metadata = metadata;
    }
}
