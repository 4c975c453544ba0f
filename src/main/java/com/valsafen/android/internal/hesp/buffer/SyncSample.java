/*
 * Sample that reports itself as a sync sample; everything else comes from Sample.
 */
package com.valsafen.android.internal.hesp.buffer;

import java.nio.ByteBuffer;

public class SyncSample extends Sample {


    public SyncSample(long dts, ByteBuffer buffer, long duration, long pts) {
        super(dts, buffer, duration, pts);
    }

    @Override
    public boolean isSync(){
        return true;
    }
}
