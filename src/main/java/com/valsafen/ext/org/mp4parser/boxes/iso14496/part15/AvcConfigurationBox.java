package com.valsafen.ext.org.mp4parser.boxes.iso14496.part15;

import com.valsafen.ext.org.mp4parser.support.AbstractBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The AVC configuration box ('avcC'): the AVCDecoderConfigurationRecord of ISO/IEC 14496-15 5.3.3, of which the
 * sequence and picture parameter sets are read.
 */
public class AvcConfigurationBox extends AbstractBox {
    public static final String TYPE = "avcC";

    private final List<ByteBuffer> sequenceParameterSets = new ArrayList<>();
    private final List<ByteBuffer> pictureParameterSets = new ArrayList<>();

    public AvcConfigurationBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        // configuration version, profile, profile compatibility, level, NAL unit length size
        content.position(content.position() + 5);
        int spsCount = IsoTypeReader.readUInt8(content) & 0x1F;
        readParameterSets(content, spsCount, sequenceParameterSets);
        int ppsCount = IsoTypeReader.readUInt8(content);
        readParameterSets(content, ppsCount, pictureParameterSets);
    }

    private static void readParameterSets(ByteBuffer content, int count, List<ByteBuffer> into) {
        for (int i = 0; i < count; i++) {
            byte[] nalUnit = new byte[IsoTypeReader.readUInt16(content)];
            content.get(nalUnit);
            into.add(ByteBuffer.wrap(nalUnit));
        }
    }

    /**
     * @return the sequence parameter set NAL units, without start codes or length prefixes
     */
    public List<ByteBuffer> getSequenceParameterSets() {
        return sequenceParameterSets;
    }

    /**
     * @return the picture parameter set NAL units, without start codes or length prefixes
     */
    public List<ByteBuffer> getPictureParameterSets() {
        return pictureParameterSets;
    }
}
