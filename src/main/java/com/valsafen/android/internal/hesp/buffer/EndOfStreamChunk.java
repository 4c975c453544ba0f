/*
 * Input chunk flagged as end of stream, always created with timestamp 0.
 */
package com.valsafen.android.internal.hesp.buffer;

import java.nio.ByteBuffer;

public class EndOfStreamChunk extends InputChunk {

    public EndOfStreamChunk(int index, ByteBuffer buffer) {
        super(index, buffer, 0);
    }

    @Override
    public boolean isEndOfStream(){
        return true;
    }
}
