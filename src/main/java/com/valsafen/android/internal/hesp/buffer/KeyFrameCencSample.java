/*
 * Encrypted CENC sample that also reports itself as a sync (key) frame; all other behaviour,
 * including the CryptoInfo, comes from CencSample.
 */
package com.valsafen.android.internal.hesp.buffer;

import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.CencSampleAuxiliaryDataFormat;

import java.nio.ByteBuffer;

public class KeyFrameCencSample extends CencSample {
    public KeyFrameCencSample(long dts, ByteBuffer buffer, long duration, long pts, int mode, byte[] iv, byte[] keyId, CencSampleAuxiliaryDataFormat.Pair[] subsamples, int encryptedBlockNumber, int skipBlockNumber) {
        super(dts, buffer, duration, pts, mode, iv, keyId, subsamples, encryptedBlockNumber, skipBlockNumber);
    }

    /**
     * CencSample itself inherits false here from Sample.
     */
    @Override
    public boolean isSync(){
        return true;
    }
}
