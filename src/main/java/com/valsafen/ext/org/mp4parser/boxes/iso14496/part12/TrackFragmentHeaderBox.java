package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The track fragment header box ('tfhd'): the track of a fragment and the sample defaults it overrides.
 */
public class TrackFragmentHeaderBox extends AbstractFullBox {
    public static final String TYPE = "tfhd";

    private long trackId;
    private long defaultSampleDuration = -1;
    private long defaultSampleSize = -1;

    public TrackFragmentHeaderBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        int flags = getFlags();
        trackId = IsoTypeReader.readUInt32(content);
        if ((flags & 0x1) != 0) {
            content.position(content.position() + 8); // base_data_offset
        }
        if ((flags & 0x2) != 0) {
            content.position(content.position() + 4); // sample_description_index
        }
        if ((flags & 0x8) != 0) {
            defaultSampleDuration = IsoTypeReader.readUInt32(content);
        }
        if ((flags & 0x10) != 0) {
            defaultSampleSize = IsoTypeReader.readUInt32(content);
        }
    }

    public long getTrackId() {
        return trackId;
    }

    /**
     * @return the default sample duration; -1 when the box does not set it
     */
    public long getDefaultSampleDuration() {
        return defaultSampleDuration;
    }

    /**
     * @return the default sample size; -1 when the box does not set it
     */
    public long getDefaultSampleSize() {
        return defaultSampleSize;
    }
}
