package com.valsafen.mediacodec.bridge;

import com.valsafen.mediacodec.bridge.timeranges.TimeRanges;

import java.nio.ByteBuffer;

/**
 * The buffer of one media type (a source buffer) that the native core appends segments to. The outcome of each
 * append is reported by its id through the shared listener of
 * {@link com.valsafen.mediacodec.util.SharedCallbackHelper}.
 */
public interface MediaBuffer {

    /**
     * An append that the buffer cannot take.
     */
    class AppendNotPossibleException extends Exception {
    }

    String getMimeType();

    /**
     * Appends an initialisation segment.
     *
     * @param id the id by which the outcome is reported
     */
    void appendInitializer(ByteBuffer data, int id) throws AppendNotPossibleException;

    void appendData(ByteBuffer data, int id) throws AppendNotPossibleException;

    /**
     * Appends a media segment whose samples are shifted by the given offset.
     *
     * @param timestampOffset the offset, in seconds
     */
    void appendData(ByteBuffer data, double timestampOffset, int id) throws AppendNotPossibleException;

    /**
     * Drops the appends in progress.
     */
    void abort();

    /**
     * Removes the media between the two times, in seconds.
     */
    void remove(double start, double end);

    /**
     * Only samples between the two times, in seconds, are kept from later appends.
     */
    void setAppendWindow(double start, double end);

    /**
     * @return the buffered ranges, in seconds
     */
    TimeRanges getBuffered();

    /**
     * Marks the buffered ranges as changed.
     */
    void markNeedsRebuild();

    void destroy();
}
