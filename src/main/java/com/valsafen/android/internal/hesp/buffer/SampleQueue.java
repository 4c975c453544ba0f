/*
 * Sample queue contract; enqueue reports its outcome as an int code.
 */
package com.valsafen.android.internal.hesp.buffer;

public interface SampleQueue {

    public Sample poll();

    public void flush();

    public void release();

    int enqueue(Sample sample);
}
