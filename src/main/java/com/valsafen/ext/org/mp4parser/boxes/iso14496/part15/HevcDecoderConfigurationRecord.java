package com.valsafen.ext.org.mp4parser.boxes.iso14496.part15;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The HEVCDecoderConfigurationRecord of ISO/IEC 14496-15 8.3.3, of which the NAL unit arrays (VPS, SPS, PPS, SEI)
 * are read.
 */
public class HevcDecoderConfigurationRecord {
    // The fixed fields before numOfArrays, from configurationVersion to lengthSizeMinusOne
    private static final int FIXED_FIELDS_LENGTH = 22;

    private final List<Array> arrays = new ArrayList<>();

    public void parse(ByteBuffer content) {
        content.position(content.position() + FIXED_FIELDS_LENGTH);
        int arrayCount = IsoTypeReader.readUInt8(content);
        for (int i = 0; i < arrayCount; i++) {
            Array array = new Array();
            content.get(); // array_completeness, NAL_unit_type
            int nalUnitCount = IsoTypeReader.readUInt16(content);
            for (int j = 0; j < nalUnitCount; j++) {
                byte[] nalUnit = new byte[IsoTypeReader.readUInt16(content)];
                content.get(nalUnit);
                array.nalUnits.add(nalUnit);
            }
            arrays.add(array);
        }
    }

    public List<Array> getArrays() {
        return arrays;
    }

    /**
     * The NAL units of one NAL unit type.
     */
    public static class Array {
        public final List<byte[]> nalUnits = new ArrayList<>();
    }
}
