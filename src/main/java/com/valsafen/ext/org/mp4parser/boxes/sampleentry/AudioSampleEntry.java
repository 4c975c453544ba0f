package com.valsafen.ext.org.mp4parser.boxes.sampleentry;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * An audio sample entry ('mp4a', 'ec-3', 'enca', ...), in the ISO form or the QuickTime sound description
 * versions 1 and 2.
 */
public class AudioSampleEntry extends AbstractSampleEntry {
    private int channelCount;
    private int sampleSize;
    private long sampleRate;

    public AudioSampleEntry(String type) {
        super(type);
    }

    @Override
    protected void parseFields(ByteBuffer content) {
        super.parseFields(content);
        int soundVersion = IsoTypeReader.readUInt16(content);
        content.position(content.position() + 6); // reserved (revision, vendor)
        channelCount = IsoTypeReader.readUInt16(content);
        sampleSize = IsoTypeReader.readUInt16(content);
        content.position(content.position() + 4); // compression id, packet size
        sampleRate = IsoTypeReader.readUInt32(content) >>> 16; // 16.16 fixed point
        if (soundVersion == 1) {
            content.position(content.position() + 16);
        } else if (soundVersion == 2) {
            content.position(content.position() + 36);
        }
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public long getSampleRate() {
        return sampleRate;
    }
}
