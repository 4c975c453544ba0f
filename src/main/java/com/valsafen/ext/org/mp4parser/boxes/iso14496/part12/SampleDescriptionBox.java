package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.boxes.sampleentry.AbstractSampleEntry;
import com.valsafen.ext.org.mp4parser.support.AbstractContainerBox;

import java.nio.ByteBuffer;

/**
 * The sample description box ('stsd'): version, flags and an entry count, then the sample entries.
 */
public class SampleDescriptionBox extends AbstractContainerBox {
    public static final String TYPE = "stsd";

    public SampleDescriptionBox() {
        super(TYPE);
    }

    @Override
    protected void parseFields(ByteBuffer content) {
        // version, flags and entry count
        content.position(content.position() + 8);
    }

    /**
     * @return the first sample entry; {@code null} when none of the entries is of a known sample entry type
     */
    public AbstractSampleEntry getSampleEntry() {
        return getFirstBox(AbstractSampleEntry.class);
    }
}
