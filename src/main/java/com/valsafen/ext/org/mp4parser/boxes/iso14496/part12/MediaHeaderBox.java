package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The media header box ('mdhd'): the timescale of a track's media.
 */
public class MediaHeaderBox extends AbstractFullBox {
    public static final String TYPE = "mdhd";

    private long timescale;

    public MediaHeaderBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        // creation and modification time
        content.position(content.position() + (getVersion() == 1 ? 16 : 8));
        timescale = IsoTypeReader.readUInt32(content);
    }

    public long getTimescale() {
        return timescale;
    }
}
