/*
 * Pairs a buffer with an index and a timestamp for a chunk awaiting decoding. duplicate makes a
 * copy with index -1 that keeps the end-of-stream subtype.
 */
package com.valsafen.android.internal.hesp.buffer;

import com.valsafen.android.internal.hesp2.TimeUtils;

import java.nio.ByteBuffer;

/**
 * Representation of an input chunk to be decoded.
 */
public class InputChunk
{
    public final int index;
    public ByteBuffer buffer;
    public long timestamp;


    public InputChunk(int index, ByteBuffer buffer, long timestamp){
        this.buffer = buffer;
        this.index = index;
        this.timestamp = timestamp;
    }

    public int getIndex(){
        return index;
    }

    public ByteBuffer getBuffer(){
        return buffer;
    }

    /**
     * Whether the chunk holds no buffer
     */
    public boolean isEmpty() {
        return buffer == null;
    }

    public boolean isEndOfStream(){
        return false;
    }

    public long getTimestamp(){
        return timestamp;
    }

    /**
     * End-of-stream chunks duplicate as EndOfStreamChunk, whose timestamp is always 0; other
     * chunks keep their timestamp. Both pass the buffer through TimeUtils.copyBuffer.
     */
    public InputChunk duplicate(){
        return isEndOfStream()?
                new EndOfStreamChunk(-1, TimeUtils.copyBuffer(buffer)) :
                new InputChunk(-1, TimeUtils.copyBuffer(buffer), timestamp);
    }

    public void setBuffer(ByteBuffer buffer){
        this.buffer = buffer;
    }
}
