package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The track header box ('tkhd'): the id and duration of a track.
 */
public class TrackHeaderBox extends AbstractFullBox {
    public static final String TYPE = "tkhd";

    private long trackId;
    private long duration;

    public TrackHeaderBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        if (getVersion() == 1) {
            content.position(content.position() + 16); // creation and modification time
            trackId = IsoTypeReader.readUInt32(content);
            content.position(content.position() + 4); // reserved
            duration = IsoTypeReader.readUInt64(content);
        } else {
            content.position(content.position() + 8);
            trackId = IsoTypeReader.readUInt32(content);
            content.position(content.position() + 4);
            duration = IsoTypeReader.readUInt32(content);
        }
    }

    public long getTrackId() {
        return trackId;
    }

    /**
     * @return the duration in the timescale of the movie header
     */
    public long getDuration() {
        return duration;
    }
}
