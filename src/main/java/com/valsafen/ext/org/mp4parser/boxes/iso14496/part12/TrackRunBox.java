package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The track run box ('trun'): the samples of a run of a track fragment, with the fields the flags say are present.
 */
public class TrackRunBox extends AbstractFullBox {
    public static final String TYPE = "trun";

    private SampleFlags firstSampleFlags;
    private List<Entry> entries = new ArrayList<>();

    public TrackRunBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        int flags = getFlags();
        long sampleCount = IsoTypeReader.readUInt32(content);
        if ((flags & 0x1) != 0) {
            content.position(content.position() + 4); // data_offset
        }
        if ((flags & 0x4) != 0) {
            firstSampleFlags = new SampleFlags(content);
        }
        entries = new ArrayList<>();
        for (long i = 0; i < sampleCount; i++) {
            Entry entry = new Entry();
            if ((flags & 0x100) != 0) {
                entry.sampleDuration = IsoTypeReader.readUInt32(content);
            }
            if ((flags & 0x200) != 0) {
                entry.sampleSize = IsoTypeReader.readUInt32(content);
            }
            if ((flags & 0x400) != 0) {
                entry.sampleFlags = new SampleFlags(content);
            }
            if ((flags & 0x800) != 0) {
                // unsigned in version 0, signed from version 1
                entry.sampleCompositionTimeOffset = getVersion() == 0 ? IsoTypeReader.readUInt32(content) : content.getInt();
            }
            entries.add(entry);
        }
    }

    /**
     * @return the flags of the first sample when the box sets them; {@code null} otherwise
     */
    public SampleFlags getFirstSampleFlags() {
        return firstSampleFlags;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /**
     * One sample of the run; a field the box leaves out is 0 ({@code null} for the flags).
     */
    public static class Entry {
        private long sampleDuration;
        private long sampleSize;
        private SampleFlags sampleFlags;
        private long sampleCompositionTimeOffset;

        public long getSampleDuration() {
            return sampleDuration;
        }

        public long getSampleSize() {
            return sampleSize;
        }

        public SampleFlags getSampleFlags() {
            return sampleFlags;
        }

        public long getSampleCompositionTimeOffset() {
            return sampleCompositionTimeOffset;
        }
    }
}
