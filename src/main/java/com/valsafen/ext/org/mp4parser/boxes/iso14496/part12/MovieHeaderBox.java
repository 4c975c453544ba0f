package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The movie header box ('mvhd'): the timescale and duration of the presentation.
 */
public class MovieHeaderBox extends AbstractFullBox {
    public static final String TYPE = "mvhd";

    private long timescale;
    private long duration;

    public MovieHeaderBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        if (getVersion() == 1) {
            content.position(content.position() + 16); // creation and modification time
            timescale = IsoTypeReader.readUInt32(content);
            duration = IsoTypeReader.readUInt64(content);
        } else {
            content.position(content.position() + 8);
            timescale = IsoTypeReader.readUInt32(content);
            duration = IsoTypeReader.readUInt32(content);
        }
    }

    public long getTimescale() {
        return timescale;
    }

    /**
     * @return the duration in timescale units
     */
    public long getDuration() {
        return duration;
    }
}
