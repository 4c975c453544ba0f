package com.valsafen.android.internal.hesp.buffer;

import java.util.List;

/**
 * Generic data source that produces {@link Sample} instances.
 */
public interface SampleSource {
    /**
     * Status codes returned by readSample, addSample and enqueue. Callers compare them by value,
     * so they must stay distinct.
     */
    int RESULT_OK = 0;
    /**
     * Returned when the buffer is full and no data could be discarded.
     */
    int RESULT_WAIT = 1;
    /**
     * Returned when a sample could not be added and the buffers have to be reset.
     */
    int RESULT_RETRY = 2;
    /**
     * Returned when a sample was ignored.
     */
    int RESULT_IGNORE = 3;
    int RESULT_END_OF_STREAM = 4;
    /**
     * Returned when a sample can't be queued.
     */
    int RESULT_NOT_AVAILABLE = 5;

    /**
     * Advances the sample source to the timeStamp given.
     * @param sample timestamp to advance to
     * @param source source of the samples
     * @return sample timestamp
     */
    long advanceTo(long sample, SampleSource source);

    /**
     * Retrieves the list of timestamps in the buffer
     */
    List<Long> getTimestamps();

    /**
     * Clean the input buffer.
     */
    void clean();

    /**
     * In HespBufferPool this is the same as clean.
     */
    void destroy();

    /**
     * De-queues the next sample from the buffer pool.
     *
     * @return Generated sample instance
     */
    Sample dequeueSample();

}
