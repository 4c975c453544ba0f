/*
 * Carries the decryption parameters of one encrypted CENC sample and turns them into a
 * MediaCodec.CryptoInfo for the codec. The constructor copies the iv and key id into fixed 16-byte
 * arrays. It also builds parallel arrays of clear and encrypted byte counts from the subsample
 * pairs. toCryptoInfo then hands these arrays, the mode and, for AES-CBC, the block pattern to the
 * codec.
 */
package com.valsafen.android.internal.hesp.buffer;

import android.media.MediaCodec;
import android.os.Build;

import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.CencSampleAuxiliaryDataFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class CencSample extends Sample {
    public final byte[] iv = new byte[16];
    public final byte[] keyId = new byte[16];
    public final int mode;
    public final int subsampleCount;
    public final int[] encryptedBytes;
    public int[] clearBytes;
    public final int skipBlockNumber;
    public final int encryptedBlockNumber;

    public CencSample(long dts, ByteBuffer buffer, long duration, long pts, int mode, byte[] iv, byte[] keyId, CencSampleAuxiliaryDataFormat.Pair[] subsamples, int encryptedBlockNumber, int skipBlockNumber) {
        super(dts, buffer, duration, pts);
        this.mode = mode;

        // keyId must be non-null and at most 16 bytes, or arraycopy throws; a shorter key id fills
        // only the leading bytes.
        System.arraycopy(keyId, 0, this.keyId, 0, keyId.length);

        // A null iv is skipped, so the iv array keeps its contents as allocated.
        if (iv != null) {
            System.arraycopy(iv, 0, this.iv, 0, iv.length);
        }

        // With no subsample table, the whole buffer counts as one encrypted subsample: a buffer
        // limit of 1000 gives clearBytes {0} and encryptedBytes {1000}.
        if (subsamples == null || subsamples.length == 0) {
            subsampleCount = 1;
            clearBytes = new int[1];
            encryptedBytes = new int[1];
            encryptedBytes[0] = (int)getBufferLimit();

        } else {
            subsampleCount = subsamples.length;
            clearBytes = new int[subsampleCount];
            encryptedBytes = new int[subsampleCount];
            // Index i of clearBytes and of encryptedBytes describes the same subsample, in table
            // order.
            for(int i = 0; i < subsampleCount; ++i) {
                clearBytes[i] = subsamples[i].clear();

                encryptedBytes[i] = (int)subsamples[i].encrypted();
            }
        }
        this.skipBlockNumber = skipBlockNumber;
        this.encryptedBlockNumber = encryptedBlockNumber;
    }

    public byte[] getIv(){
        return iv;
    }

    @Override
    public byte[] getKeyId(){
        return keyId;
    }

    public int getMode(){
        return mode;
    }

    public int[] getClearBytes(){
        return clearBytes;
    }

    public int[] getEncryptedBytes(){
        return encryptedBytes;
    }

    public int getSubsampleCount(){
        return subsampleCount;
    }

    @Override
    public boolean isEncrypted(){
        return true;
    }

    @Override
    public boolean usesSubsamples(){
        return true;
    }

    @Override
    public MediaCodec.CryptoInfo toCryptoInfo(){
        MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
        info.numSubSamples = this.subsampleCount;
        // The arrays are handed over by reference, not copied, so the CryptoInfo sees any later
        // writes to them.
        info.numBytesOfClearData = this.clearBytes;
        info.numBytesOfEncryptedData = this.encryptedBytes;
        info.key = this.keyId;
        info.iv = this.iv;
        info.mode = this.mode;
        // A pattern is set only for AES-CBC and only on API 24 or later, where
        // CryptoInfo.setPattern exists; in other cases the pattern is left untouched.
        if(mode == MediaCodec.CRYPTO_MODE_AES_CBC)
            if (Build.VERSION.SDK_INT >= 24){
                info.setPattern(new MediaCodec.CryptoInfo.Pattern(encryptedBlockNumber, skipBlockNumber));
            }
        return info;
    }

    @Override
    public String toString(){
        return "Subsamples: " + subsampleCount + " numBytesOfClearData: "+ Arrays.toString(clearBytes) + " IV: " + Arrays.toString(iv) +
                " keyId: " + Arrays.toString(keyId) + " mode: " + mode + " numBytesOfEncryptedData: " + Arrays.toString(encryptedBytes) + " numSubSamples " + subsampleCount + " encryptedBlockNumber " + encryptedBlockNumber + " skipBlockNumber " + skipBlockNumber + super.toString();
    }
}
