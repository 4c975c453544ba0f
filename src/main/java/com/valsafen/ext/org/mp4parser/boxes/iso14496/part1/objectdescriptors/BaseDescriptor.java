package com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * A descriptor of ISO/IEC 14496-1: a tag byte, an expandable size, then the payload, which may hold further
 * descriptors.
 */
public abstract class BaseDescriptor {

    /**
     * Reads the descriptors from the position of the buffer to its limit and hands each payload to
     * {@link #parseSubDescriptor(int, ByteBuffer)}.
     */
    protected final void parseSubDescriptors(ByteBuffer bb) {
        while (bb.remaining() >= 2) {
            int tag = IsoTypeReader.readUInt8(bb);
            int size = readSize(bb);
            int end = Math.min(bb.position() + size, bb.limit());
            ByteBuffer payload = bb.duplicate();
            payload.limit(end);
            parseSubDescriptor(tag, payload.slice());
            bb.position(end);
        }
    }

    /**
     * Takes in a descriptor nested in this one; descriptors of tags this one does not hold are skipped.
     */
    protected abstract void parseSubDescriptor(int tag, ByteBuffer payload);

    /*
     * The size takes one to four bytes, seven bits each, the top bit saying that another byte follows.
     */
    static int readSize(ByteBuffer bb) {
        int size = 0;
        for (int i = 0; i < 4; i++) {
            int b = IsoTypeReader.readUInt8(bb);
            size = (size << 7) | (b & 0x7F);
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return size;
    }
}
