package com.valsafen.ext.org.mp4parser.boxes.iso14496.part14;

import com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors.ESDescriptor;
import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;

import java.nio.ByteBuffer;

/**
 * The elementary stream descriptor box ('esds') of an MPEG-4 audio or video sample entry.
 */
public class ESDescriptorBox extends AbstractFullBox {
    public static final String TYPE = "esds";

    private ESDescriptor descriptor;

    public ESDescriptorBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        descriptor = ESDescriptor.read(content);
    }

    /**
     * @return the ES descriptor; {@code null} when the box holds none
     */
    public ESDescriptor getDescriptor() {
        return descriptor;
    }
}
