/*
 * End-of-stream marker sample with no buffer, zero duration, and pts equal to dts.
 */
package com.valsafen.android.internal.hesp.buffer;

public class EndOfStreamSample extends Sample {


    public EndOfStreamSample(long dts) {
        super(dts, null, 0, dts);
    }

    @Override
    public boolean isEndOfStream(){
        return true;
    }
}
