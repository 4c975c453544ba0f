package com.valsafen.ext.org.mp4parser.boxes.iso14496.part12;

import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The 32 bits of sample flags of 'trex', 'tfhd' and 'trun' (ISO/IEC 14496-12 8.8.3.1).
 */
public class SampleFlags {
    private final int sampleDependsOn;
    private final boolean sampleIsDifferenceSample;

    public SampleFlags(ByteBuffer bb) {
        long flags = IsoTypeReader.readUInt32(bb);
        sampleDependsOn = (int) ((flags >> 24) & 0x3);
        sampleIsDifferenceSample = ((flags >> 16) & 0x1) != 0;
    }

    /**
     * @return 1 when the sample depends on others (not an I picture), 2 when it does not, 0 when unknown
     */
    public int getSampleDependsOn() {
        return sampleDependsOn;
    }

    /**
     * @return whether the sample is not a sync sample
     */
    public boolean isSampleIsDifferenceSample() {
        return sampleIsDifferenceSample;
    }
}
