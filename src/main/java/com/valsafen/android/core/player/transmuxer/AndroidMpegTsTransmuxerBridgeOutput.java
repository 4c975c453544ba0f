/*
 * Converts raw transmuxer output into public fields. These are the video and audio init and media
 * segments wrapped as ByteBuffers, stream identifiers, codecs, parameter sets, frame rate and an
 * error string. The first decode and presentation timestamps are each split into two 32-bit halves
 * plus a base. Missing data or metadata leaves the matching fields at their defaults.
 */
package com.valsafen.android.core.player.transmuxer;

import com.valsafen.android.internal.theomux.Output;

import java.nio.ByteBuffer;

public class AndroidMpegTsTransmuxerBridgeOutput {
    public ByteBuffer videoInit;
    public ByteBuffer audioInit;
    public ByteBuffer videoMedia;
    public ByteBuffer audioMedia;
    /**
     * Primitive fields stay 0 when metadata is absent, unlike the boxed first-video timestamp and
     * frame rate fields, which can stay null.
     */
    public short videoPid;
    public short audioPid;
    public String videoCodec;
    public String audioCodec;
    public ByteBuffer spsNal;
    public ByteBuffer ppsNal;
    public long firstDecodeTimestamp_Low;
    public long firstDecodeTimestamp_High;
    public long firstDecodeTimestamp_Base;
    public long firstPresentationTimestamp_Low;
    public long firstPresentationTimestamp_High;
    public long firstPresentationTimestamp_Base;
    public Long firstVideoPresentationTimestamp_Low;
    public Long firstVideoPresentationTimestamp_High;
    public Long firstVideoPresentationTimestamp_Base;
    public short programMapTablePid;
    public Double videoFrameRate;
    public String error;

    public static AndroidMpegTsTransmuxerBridgeOutput fromRaw(Output raw) {
        AndroidMpegTsTransmuxerBridgeOutput output = new AndroidMpegTsTransmuxerBridgeOutput();
        // With no data, the four segment buffers stay null, just as they do for empty arrays.
        if (raw.data != null) {
            output.videoInit = wrapByteBuffer(raw.data.videoInit);
            output.audioInit = wrapByteBuffer(raw.data.audioInit);
            output.videoMedia = wrapByteBuffer(raw.data.videoMedia);
            output.audioMedia = wrapByteBuffer(raw.data.audioMedia);
        }
        if (raw.metadata != null) {
            output.videoPid = raw.metadata.videoPid;
            output.audioPid = raw.metadata.audioPid;
            output.videoCodec = raw.metadata.videoCodec;
            output.audioCodec = raw.metadata.audioCodec;
            output.spsNal = wrapByteBuffer(raw.metadata.spsNal);
            output.ppsNal = wrapByteBuffer(raw.metadata.ppsNal);
            output.programMapTablePid = raw.metadata.programMapTablePid;
            output.videoFrameRate = raw.metadata.videoFrameRate;
            // Splits the 64-bit value into its lower 32 bits and the rest: value 0x100000005 gives
            // Low 5 and High 1. The unsigned shift means a negative value gives a High between
            // 2^31 and 2^32 - 1 instead of a negative number.
            output.firstDecodeTimestamp_Low = raw.metadata.firstDecodeTimestamp.value & 0xffffffffL;
            output.firstDecodeTimestamp_High = raw.metadata.firstDecodeTimestamp.value >>> 32;
            // The base is copied unchanged next to the split value, so each Low and High pair
            // belongs with its own Base.
            output.firstDecodeTimestamp_Base = raw.metadata.firstDecodeTimestamp.base;
            output.firstPresentationTimestamp_Low = raw.metadata.firstPresentationTimestamp.value & 0xffffffffL;
            output.firstPresentationTimestamp_High = raw.metadata.firstPresentationTimestamp.value >>> 32;
            output.firstPresentationTimestamp_Base = raw.metadata.firstPresentationTimestamp.base;
            // The first video presentation timestamp is optional in the raw metadata, so its three
            // boxed fields stay null when it is missing.
            if (raw.metadata.firstVideoPresentationTimestamp != null) {
                output.firstVideoPresentationTimestamp_Low = raw.metadata.firstVideoPresentationTimestamp.value & 0xffffffffL;
                output.firstVideoPresentationTimestamp_High = raw.metadata.firstVideoPresentationTimestamp.value >>> 32;
                output.firstVideoPresentationTimestamp_Base = raw.metadata.firstVideoPresentationTimestamp.base;
            }
        }
        // The error is copied regardless of data and metadata, so one output can carry both
        // segments and an error.
        output.error = raw.error;
        return output;
    }

    private static ByteBuffer wrapByteBuffer(byte[] value) {
        // Empty arrays are treated like null, so a receiver cannot tell an empty segment from an
        // absent one; otherwise the array is wrapped without copying and shares its bytes.
        if (value == null || value.length == 0) {
            return null;
        }
        return ByteBuffer.wrap(value);
    }

    @Override
    public String toString() {
        return "AndroidMpegTsTransmuxerBridgeOutput{" +
                "videoInit=" + videoInit +
                ", audioInit=" + audioInit +
                ", videoMedia=" + videoMedia +
                ", audioMedia=" + audioMedia +
                ", videoPid=" + videoPid +
                ", audioPid=" + audioPid +
                ", videoCodec='" + videoCodec + '\'' +
                ", audioCodec='" + audioCodec + '\'' +
                ", spsNal='" + spsNal + '\'' +
                ", ppsNal='" + ppsNal + '\'' +
                ", firstDecodeTimestamp_Low=" + firstDecodeTimestamp_Low +
                ", firstDecodeTimestamp_High=" + firstDecodeTimestamp_High +
                ", firstDecodeTimestamp_Base=" + firstDecodeTimestamp_Base +
                ", firstPresentationTimestamp_Low=" + firstPresentationTimestamp_Low +
                ", firstPresentationTimestamp_High=" + firstPresentationTimestamp_High +
                ", firstPresentationTimestamp_Base=" + firstPresentationTimestamp_Base +
                ", firstVideoPresentationTimestamp_Low=" + firstVideoPresentationTimestamp_Low +
                ", firstVideoPresentationTimestamp_High=" + firstVideoPresentationTimestamp_High +
                ", firstVideoPresentationTimestamp_Base=" + firstVideoPresentationTimestamp_Base +
                ", programMapTablePid=" + programMapTablePid +
                ", videoFrameRate=" + videoFrameRate +
                ", error='" + error + '\'' +
                '}';
    }
}
