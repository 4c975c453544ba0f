package com.valsafen.ext.org.mp4parser.boxes.iso23001.part7;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * The track encryption box ('tenc', ISO/IEC 23001-7 8.2): the default key id, IV size, pattern and constant IV
 * of a protected track.
 */
public class TrackEncryptionBox extends AbstractFullBox {
    public static final String TYPE = "tenc";

    private int defaultCryptoByteBlock;
    private int defaultSkipByteBlock;
    private int defaultIvSize;
    private byte[] defaultKid = new byte[0];
    private byte[] constantIv;

    public TrackEncryptionBox() {
        super(TYPE);
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        content.get(); // reserved
        int pattern = IsoTypeReader.readUInt8(content); // reserved in version 0
        if (getVersion() > 0) {
            defaultCryptoByteBlock = pattern >> 4;
            defaultSkipByteBlock = pattern & 0x0F;
        }
        int isProtected = IsoTypeReader.readUInt8(content);
        defaultIvSize = IsoTypeReader.readUInt8(content);
        defaultKid = new byte[16];
        content.get(defaultKid);
        if (isProtected == 1 && defaultIvSize == 0) {
            constantIv = new byte[IsoTypeReader.readUInt8(content)];
            content.get(constantIv);
        }
    }

    public int getDefaultCryptoByteBlock() {
        return defaultCryptoByteBlock;
    }

    public int getDefaultSkipByteBlock() {
        return defaultSkipByteBlock;
    }

    /**
     * @return the size of the per-sample IVs: 0, 8 or 16; 0 means a constant IV
     */
    public int getDefaultIvSize() {
        return defaultIvSize;
    }

    public byte[] getDefault_KID_Array() {
        return defaultKid;
    }

    /**
     * @return the constant IV; {@code null} when the samples carry their own
     */
    public byte[] getConstantIv() {
        return constantIv;
    }
}
