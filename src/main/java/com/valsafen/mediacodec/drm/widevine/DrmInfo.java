/*
 * Mutable holder for the encryption parameters of a track: cipher mode, default key ID, PSSH box
 * data, key IDs, pattern block counts and IV settings. Fields are filled through setters or public
 * fields after construction, and useConstantIv and isEmpty derive their answers from them.
 */
package com.valsafen.mediacodec.drm.widevine;

import android.media.MediaCodec;
import android.os.Build;

import androidx.annotation.NonNull;

import com.valsafen.ext.org.mp4parser.tools.UUIDConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DrmInfo {

    private int drmMode;

    private byte[] drmKeyId;

    /**
     * Array of PSSH boxes data from init data.
     */
    private List<ByteBuffer> psshBoxesData;

    private List<UUID> keyIds;

    public int encrBlock;

    public int skipBlock;

    public int perSampleIvSize;

    public byte[] constIv;

    private int defaultIvSize;

    /**
     * Starts with empty lists, a 16-byte key ID buffer, and a default IV size of -1 that stays
     * until setDefaultIvSize is called.
     */
    public DrmInfo() {
        psshBoxesData = new ArrayList<>();
        keyIds = new ArrayList<>();
        drmKeyId = new byte[16];
        defaultIvSize = -1;
    }

    public void addPsshBoxesData(ByteBuffer psshBoxData) {
        psshBoxesData.add(psshBoxData);
    }

    public List<ByteBuffer> getPsshBoxesData() {
        return psshBoxesData;
    }

    public void setPsshBoxesData(List<ByteBuffer> psshBoxesData) {
        this.psshBoxesData = psshBoxesData;
    }

    /**
     * Appends to the current list, whereas setKeyIds swaps in the caller's list itself.
     */
    public void addKeyIds(List<UUID> keyIds) {
        this.keyIds.addAll(keyIds);
    }

    public List<UUID> getKeyIds() {
        return keyIds;
    }

    public void setKeyIds(List<UUID> keyIds) {
        this.keyIds = keyIds;
    }

    public int getDrmMode() {
        return drmMode;
    }

    public void setDrmMode(int drmMode) {
        this.drmMode = drmMode;
    }

    public byte[] getDrmKeyId() {
        return drmKeyId;
    }

    public void setDrmKeyId(byte[] drmKeyId) {
        this.drmKeyId = drmKeyId;
    }

    public int getDefaultIvSize() {
        return defaultIvSize;
    }

    public void setDefaultIvSize(int defaultIvSize) {
        this.defaultIvSize = defaultIvSize;
    }

    public boolean useConstantIv() {
        // The CBC mode constant exists only from API level 24 (N); with a per-sample IV size of 0
        // the IV in constIv is the only one held here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && drmMode == MediaCodec.CRYPTO_MODE_AES_CBC && perSampleIvSize == 0;
    }

    public boolean isEmpty() {
        // Looks only at PSSH data, so key IDs alone do not make it non-empty.
        return psshBoxesData.isEmpty();
    }

    @NonNull
    @Override
    public String toString() {
        String result = "default: " + UUIDConverter.convert(drmKeyId) + " mode: " + this.drmMode;
        for (UUID key : keyIds) {
            result += " key: " + key;
        }
        return result;
    }
}
