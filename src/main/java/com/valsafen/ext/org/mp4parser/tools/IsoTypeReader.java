package com.valsafen.ext.org.mp4parser.tools;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads the big-endian unsigned integers and four-character codes of ISO base media files.
 */
public final class IsoTypeReader {

    private IsoTypeReader() {
    }

    public static int readUInt8(ByteBuffer bb) {
        return bb.get() & 0xFF;
    }

    public static int readUInt16(ByteBuffer bb) {
        return (readUInt8(bb) << 8) + readUInt8(bb);
    }

    public static int readUInt24(ByteBuffer bb) {
        return (readUInt16(bb) << 8) + readUInt8(bb);
    }

    public static long readUInt32(ByteBuffer bb) {
        return bb.getInt() & 0xFFFFFFFFL;
    }

    public static long readUInt64(ByteBuffer bb) {
        return bb.getLong();
    }

    public static String read4cc(ByteBuffer bb) {
        byte[] codes = new byte[4];
        bb.get(codes);
        return new String(codes, StandardCharsets.ISO_8859_1);
    }
}
