package com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The elementary stream descriptor (tag 3).
 */
public class ESDescriptor extends BaseDescriptor {
    public static final int TAG = 0x03;

    private DecoderConfigDescriptor decoderConfigDescriptor;

    /**
     * @param payload the payload of the descriptor, after its tag and size
     */
    public ESDescriptor(ByteBuffer payload) {
        payload.position(payload.position() + 2); // ES_ID
        int flags = IsoTypeReader.readUInt8(payload);
        if ((flags & 0x80) != 0) {
            payload.position(payload.position() + 2); // dependsOn_ES_ID
        }
        if ((flags & 0x40) != 0) {
            payload.position(payload.position() + IsoTypeReader.readUInt8(payload)); // URL
        }
        if ((flags & 0x20) != 0) {
            payload.position(payload.position() + 2); // OCR_ES_Id
        }
        parseSubDescriptors(payload);
    }

    @Override
    protected void parseSubDescriptor(int tag, ByteBuffer payload) {
        if (tag == DecoderConfigDescriptor.TAG) {
            decoderConfigDescriptor = new DecoderConfigDescriptor(payload);
        }
    }

    public DecoderConfigDescriptor getDecoderConfigDescriptor() {
        return decoderConfigDescriptor;
    }

    /**
     * Reads the ES descriptor at the position of the buffer.
     *
     * @return the descriptor; {@code null} when the buffer holds a descriptor of another tag
     */
    public static ESDescriptor read(ByteBuffer bb) {
        int tag = IsoTypeReader.readUInt8(bb);
        int size = readSize(bb);
        if (tag != TAG) {
            return null;
        }
        ByteBuffer payload = bb.duplicate();
        payload.limit(Math.min(bb.position() + size, bb.limit()));
        return new ESDescriptor(payload.slice());
    }
}
