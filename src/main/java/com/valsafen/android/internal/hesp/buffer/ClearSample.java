/*
 * Sync sample whose hasMediaData reports false, though it still holds timestamps, duration and
 * buffer.
 */
package com.valsafen.android.internal.hesp.buffer;

import java.nio.ByteBuffer;

public class ClearSample extends SyncSample {

    public ClearSample(long dts, ByteBuffer buffer, long duration, long pts) {
        super(dts, buffer, duration, pts);
    }

    @Override
    public boolean hasMediaData() {
        return false;
    }
}
