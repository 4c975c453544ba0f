/*
 * An end-of-stream sample that behaves like a sync sample but always reports that its duration
 * needs updating.
 */
package com.valsafen.android.internal.hesp.buffer;

import java.nio.ByteBuffer;

public class EndOfStreamSample2 extends SyncSample {

    public EndOfStreamSample2(long pts, ByteBuffer data, long duration, long bufferLimit) {
        super(pts, data, duration, bufferLimit);
    }

    @Override
    public boolean needsDurationUpdate() {
        return true;
    }
}
