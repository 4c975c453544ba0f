/*
 * OutputMetadata carries the stream details reported with an Output: the video, audio and program
 * map table PIDs, codec strings, SPS and PPS NAL bytes, the first decode, presentation and video
 * presentation timestamps, and the video frame rate. The constructor copies each argument into its
 * field and keeps array and timestamp references as given.
 */
package com.valsafen.android.internal.theomux;

public class OutputMetadata {
    public String audioCodec;
    public byte[] ppsNal;
    public TimestampWithBase firstDecodeTimestamp;
    public TimestampWithBase firstPresentationTimestamp;
    public TimestampWithBase firstVideoPresentationTimestamp;
    public short programMapTablePid;
    public byte[] spsNal;
    public short audioPid;
    public short videoPid;
    /**
     * A boxed Double, unlike the primitive PID fields, so the frame rate can be null.
     */
    public Double videoFrameRate;
    public String videoCodec;

    public OutputMetadata(short videoPid, short audioPid, String videoCodec, String audioCodec, byte[] spsNal, byte[] ppsNal, TimestampWithBase firstDecodeTimestamp, TimestampWithBase firstPresentationTimestamp, TimestampWithBase firstVideoPresentationTimestamp, short programMapTablePid, Double videoFrameRate) {
        this.videoPid = videoPid;
        this.audioPid = audioPid;
        this.videoCodec = videoCodec;
        this.audioCodec = audioCodec;
        this.spsNal = spsNal;
        this.ppsNal = ppsNal;
        this.firstDecodeTimestamp = firstDecodeTimestamp;
        this.firstPresentationTimestamp = firstPresentationTimestamp;
        this.firstVideoPresentationTimestamp = firstVideoPresentationTimestamp;
        this.programMapTablePid = programMapTablePid;
        this.videoFrameRate = videoFrameRate;
    }
}
