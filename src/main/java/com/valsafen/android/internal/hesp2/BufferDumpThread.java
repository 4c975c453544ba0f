/*
 * Background thread that, until interrupted, passes two buffer pools to DebugUtils.logBuffers
 * every DebugUtils.DUMP_INTERVAL_MS (10000 ms). When it ends, it clears DebugUtils.dumpThread and
 * the shared sampleA and sampleB pool references.
 */
package com.valsafen.android.internal.hesp2;

import com.valsafen.android.internal.hesp.buffer.HespBufferPool;

public class BufferDumpThread extends Thread {

    private final HespBufferPool firstPool;
    private final HespBufferPool secondPool;

    public BufferDumpThread(final String name, HespBufferPool firstPool, HespBufferPool secondPool) {
        super(name);
        this.firstPool = firstPool;
        this.secondPool = secondPool;
    }

    @Override
    public void run() {
        // An interrupt during sleep arrives as InterruptedException and clears the flag, so the
        // catch's break ends that case instead of this check.
        while (!isInterrupted()) {
            DebugUtils.logBuffers(DebugUtils.BUFFERS_HEADER, firstPool, secondPool);
            try {
                Thread.sleep(DebugUtils.DUMP_INTERVAL_MS);
            } catch (Exception e) {
                // stop dumping once sleeping fails or is interrupted
                break;
            }
        }
        DebugUtils.dumpThread = null;
        DebugUtils.sampleA = null;
        DebugUtils.sampleB = null;
    }
}
