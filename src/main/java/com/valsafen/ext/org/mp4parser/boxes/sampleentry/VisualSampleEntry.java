package com.valsafen.ext.org.mp4parser.boxes.sampleentry;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * A video sample entry ('avc1', 'hvc1', 'encv', ...).
 */
public class VisualSampleEntry extends AbstractSampleEntry {
    private int width;
    private int height;

    public VisualSampleEntry(String type) {
        super(type);
    }

    @Override
    protected void parseFields(ByteBuffer content) {
        super.parseFields(content);
        content.position(content.position() + 16); // pre_defined, reserved
        width = IsoTypeReader.readUInt16(content);
        height = IsoTypeReader.readUInt16(content);
        // resolutions, reserved, frame count, compressor name, depth, pre_defined
        content.position(content.position() + 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
