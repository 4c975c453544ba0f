package com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The decoder configuration descriptor (tag 4): the object type of the stream and its decoder specific info.
 */
public class DecoderConfigDescriptor extends BaseDescriptor {
    public static final int TAG = 0x04;
    public static final int DECODER_SPECIFIC_INFO_TAG = 0x05;

    private final int objectTypeIndication;
    private AudioSpecificConfig audioSpecificInfo;

    public DecoderConfigDescriptor(ByteBuffer payload) {
        objectTypeIndication = IsoTypeReader.readUInt8(payload);
        // stream type, buffer size, maximum and average bit rate
        payload.position(payload.position() + 12);
        parseSubDescriptors(payload);
    }

    @Override
    protected void parseSubDescriptor(int tag, ByteBuffer payload) {
        if (tag == DECODER_SPECIFIC_INFO_TAG) {
            audioSpecificInfo = new AudioSpecificConfig(payload);
        }
    }

    /**
     * @return the object type (0x40 MPEG-4 audio, 0x6B MPEG-1 audio, ...)
     */
    public int getObjectTypeIndication() {
        return objectTypeIndication;
    }

    /**
     * @return the decoder specific info; {@code null} when the descriptor has none
     */
    public AudioSpecificConfig getAudioSpecificInfo() {
        return audioSpecificInfo;
    }
}
