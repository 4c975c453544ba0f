package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The track extends box ('trex'): the sample defaults of a track's fragments.
 */
public class TrackExtendsBox extends AbstractFullBox {
    public static final String TYPE = "trex";

    private long trackId;
    private long defaultSampleDuration;
    private long defaultSampleSize;

    public TrackExtendsBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        trackId = IsoTypeReader.readUInt32(content);
        content.position(content.position() + 4); // default_sample_description_index
        defaultSampleDuration = IsoTypeReader.readUInt32(content);
        defaultSampleSize = IsoTypeReader.readUInt32(content);
    }

    public long getTrackId() {
        return trackId;
    }

    public long getDefaultSampleDuration() {
        return defaultSampleDuration;
    }

    public long getDefaultSampleSize() {
        return defaultSampleSize;
    }
}
