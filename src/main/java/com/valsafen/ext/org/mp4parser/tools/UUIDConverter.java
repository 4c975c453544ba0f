package com.valsafen.ext.org.mp4parser.tools;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * UUIDs to and from their 16 big-endian bytes, the form in which boxes hold system and key ids.
 */
public final class UUIDConverter {

    private UUIDConverter() {
    }

    public static byte[] convert(UUID uuid) {
        ByteBuffer bytes = ByteBuffer.allocate(16);
        bytes.putLong(uuid.getMostSignificantBits());
        bytes.putLong(uuid.getLeastSignificantBits());
        return bytes.array();
    }

    public static UUID convert(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
