package com.valsafen.ext.org.mp4parser.boxes.iso14496.part15;

import com.valsafen.ext.org.mp4parser.support.AbstractBox;

import java.nio.ByteBuffer;

/**
 * The HEVC configuration box ('hvcC').
 */
public class HevcConfigurationBox extends AbstractBox {
    public static final String TYPE = "hvcC";

    private final HevcDecoderConfigurationRecord hevcDecoderConfigurationRecord = new HevcDecoderConfigurationRecord();

    public HevcConfigurationBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        hevcDecoderConfigurationRecord.parse(content);
    }

    public HevcDecoderConfigurationRecord getHevcDecoderConfigurationRecord() {
        return hevcDecoderConfigurationRecord;
    }
}
