package com.valsafen.ext.org.mp4parser.boxes.sampleentry;

import com.valsafen.ext.org.mp4parser.support.AbstractContainerBox;

import java.nio.ByteBuffer;

/**
 * A sample entry of the sample description box: six reserved bytes and a data reference index, then the fields
 * of the kind of media, then boxes (codec configuration, protection scheme, ...).
 */
public abstract class AbstractSampleEntry extends AbstractContainerBox {

    protected AbstractSampleEntry(String type) {
        super(type);
    }

    @Override
    protected void parseFields(ByteBuffer content) {
        content.position(content.position() + 8); // reserved, data_reference_index
    }
}
