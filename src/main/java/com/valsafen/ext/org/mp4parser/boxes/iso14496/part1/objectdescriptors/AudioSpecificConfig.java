package com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors;

import java.nio.ByteBuffer;

/**
 * The decoder specific info of an audio stream (tag 5): for AAC the AudioSpecificConfig that the decoder takes as
 * its codec configuration.
 */
public class AudioSpecificConfig {
    private final byte[] configBytes;

    public AudioSpecificConfig(ByteBuffer payload) {
        configBytes = new byte[payload.remaining()];
        payload.get(configBytes);
    }

    public ByteBuffer getCodecConfigBytes() {
        return ByteBuffer.wrap(configBytes);
    }
}
