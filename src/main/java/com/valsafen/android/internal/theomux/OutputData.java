package com.valsafen.android.internal.theomux;

/**
 * The fragmented MP4 produced by the transmuxer: an init segment and a media segment per track, each null when
 * the input had no such track.
 */
public class OutputData {
    public byte[] videoInit;
    public byte[] audioInit;
    public byte[] videoMedia;
    public byte[] audioMedia;

    public OutputData(byte[] videoInit, byte[] audioInit, byte[] videoMedia, byte[] audioMedia) {
        this.videoInit = videoInit;
        this.audioInit = audioInit;
        this.videoMedia = videoMedia;
        this.audioMedia = audioMedia;
    }
}
