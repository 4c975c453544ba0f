/*
 * Carries caller-supplied stream identifiers and parameter-set buffers and converts them into the
 * transmuxer's own input metadata.
 */
package com.valsafen.android.core.player.transmuxer;

import com.valsafen.android.internal.theomux.InputMetadata;

import java.nio.ByteBuffer;

public class AndroidMpegTsTransmuxerBridgeInputMetadata {
    public Short videoPid;
    public Short audioPid;
    public ByteBuffer spsNal;
    public ByteBuffer ppsNal;
    public Short programMapTablePid;

    public InputMetadata toRaw() {
        InputMetadata raw = new InputMetadata();
        raw.videoPid = videoPid;
        raw.audioPid = audioPid;
        if (spsNal != null) {
            // Rewinding copies the whole buffer from position zero up to its limit, whatever its
            // current position; for example, a 12-byte limit gives a 12-byte array. The position
            // is left at the limit afterwards.
            spsNal.rewind();
            raw.spsNal = new byte[spsNal.remaining()];
            spsNal.get(raw.spsNal);
        }
        if (ppsNal != null) {
            ppsNal.rewind();
            raw.ppsNal = new byte[ppsNal.remaining()];
            ppsNal.get(raw.ppsNal);
        }
        raw.programMapTablePid = programMapTablePid;
        return raw;
    }

    @Override
    public String toString() {
        return "AndroidMpegTsTransmuxerBridgeInputMetadata{" +
                ", videoPid=" + videoPid +
                ", audioPid=" + audioPid +
                ", spsNal='" + spsNal + '\'' +
                ", ppsNal='" + ppsNal + '\'' +
                ", programMapTablePid=" + programMapTablePid +
                '}';
    }
}
