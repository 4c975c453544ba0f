/*
 * Holds one media sample for decoding: timestamps, duration and the data buffer, plus the
 * FormatEvent that supplies its MediaFormat. Subclasses override the flag methods (sync,
 * encrypted, end of stream, media data) and the crypto accessors. The defaults here describe a
 * plain, unencrypted, non-sync sample with data.
 */
package com.valsafen.android.internal.hesp.buffer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.valsafen.android.internal.hesp.FormatEvent;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Class to represent a Sample in the buffer to be decoded.
 */
public class Sample {


    public long dts;
    public ByteBuffer buffer;
    public long duration;
    public long pts;
    public FormatEvent decoder;

    public Sample(long dts, ByteBuffer buffer, long duration, long pts){
        this.dts = dts;
        this.buffer = buffer;
        this.duration = duration;
        this.pts = pts;
    }

    public long getDts(){
        return dts;
    }

    public ByteBuffer getBuffer(){
        return buffer;
    }

    /**
     * Returns the buffer limit, not the remaining bytes, and 0 when the sample has no buffer, as
     * end-of-stream samples do.
     */
    public long getBufferLimit(){
        Buffer buffer = this.buffer;
        return buffer == null ? 0 : buffer.limit();
    }

    public long getDuration(){
        return duration;
    }

    public FormatEvent getDecoder(){
        return this.decoder;
    }

    /**
     * Compares by reference, so an equal but distinct FormatEvent gives false.
     */
    public boolean usesDecoder(FormatEvent format){
        return this.decoder == format;
    }

    public void setDecoder(FormatEvent decoder){
        this.decoder = decoder;
    }

    /**
     * Needs setDecoder first; with a null decoder this throws NullPointerException.
     */
    public MediaFormat getMediaFormat(){
        return decoder.getMediaFormat();
    }

    public long getPts(){
        return pts;
    }

    public void setDuration(long duration){
        this.duration = duration;
    }

    public void setDts(long dts){
        this.dts = dts;
    }

    public void setPts(long pts){
        this.pts = pts;
    }

    public boolean isEncrypted(){return false;}

    public boolean usesSubsamples(){
        return false;
    }

    public MediaCodec.CryptoInfo toCryptoInfo(){
        return null;
    }

    public byte[] getKeyId(){
        return null;
    }

    public boolean isEndOfStream(){ return false; }

    public boolean isSync(){
        return false;
    }

    public boolean hasMediaData(){ return true; }

    public boolean needsDurationUpdate() {
        return false;
    }

    @Override
    public String toString(){
        // length counts the bytes remaining from the current position, so it can differ from
        // getBufferLimit.
        return " Synchro: " + isSync() + " Dts: " + dts + " Pts: " + pts + " length: "+ (buffer == null ? 0 : buffer.remaining());
    }
}
