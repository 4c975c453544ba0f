package com.valsafen.android.internal.proto;

/**
 * Reads the fields of a protocol buffer message (such as the Widevine PSSH data) from a byte array.
 */
public final class ByteArrayReader {

    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_FIXED32 = 5;

    private final byte[] buffer;
    private final int limit;
    private int position;

    private ByteArrayReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static ByteArrayReader create(byte[] buffer) {
        return new ByteArrayReader(buffer, 0, buffer.length);
    }

    public boolean isAtEnd() {
        return position >= limit;
    }

    /**
     * Reads the tag of the next field (field number and wire type); 0 at the end of the message.
     */
    public int readTag() throws ParseException2 {
        if (isAtEnd()) {
            return 0;
        }
        int tag = (int) readVarint();
        if ((tag >>> 3) == 0) {
            throw new ParseException2("Invalid field number in tag " + tag);
        }
        return tag;
    }

    public long readVarint() throws ParseException2 {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ParseException2("Malformed varint");
    }

    /**
     * Reads a length-delimited field value.
     */
    public byte[] readBytes() throws ParseException2 {
        int length = (int) readVarint();
        if (length < 0 || length > limit - position) {
            throw new ParseException2("Truncated message");
        }
        byte[] bytes = new byte[length];
        System.arraycopy(buffer, position, bytes, 0, length);
        position += length;
        return bytes;
    }

    /**
     * Skips the value of the field with the given tag.
     */
    public void skipField(int tag) throws ParseException2 {
        switch (tag & 7) {
            case WIRETYPE_VARINT:
                readVarint();
                break;
            case WIRETYPE_FIXED64:
                skipBytes(8);
                break;
            case WIRETYPE_LENGTH_DELIMITED:
                skipBytes((int) readVarint());
                break;
            case WIRETYPE_FIXED32:
                skipBytes(4);
                break;
            default:
                throw new ParseException2("Unsupported wire type in tag " + tag);
        }
    }

    private void skipBytes(int count) throws ParseException2 {
        if (count < 0 || count > limit - position) {
            throw new ParseException2("Truncated message");
        }
        position += count;
    }

    private byte readByte() throws ParseException2 {
        if (isAtEnd()) {
            throw new ParseException2("Truncated message");
        }
        return buffer[position++];
    }
}
