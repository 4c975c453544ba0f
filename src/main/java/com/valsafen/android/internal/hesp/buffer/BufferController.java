package com.valsafen.android.internal.hesp.buffer;

/**
 * BufferController
 *
 *  Common interface for going through some high level steps, focuses on:
 *
 *  - Append chunk
 *  - updatePosition
 *  - Check if buffer is ready
 *  - Destruction
 */

public interface BufferController {

    /**
     * Callback registered through setListener.
     */
    interface SamplesAddedListener {
        void onSamplesAdded(boolean newKeyframe);
    }

    /**
     * Updates the buffer when the position of the player has changed
     *
     * @param startPosition updated start position
     * @param endPosition updated end position
     */
    void updatePosition(long startPosition, long endPosition);


    /**
     * Set a buffer listener.
     * Can be used to trigger onSamplesAdded.
     * @param listener Listener to activate.
     */
    void setListener(SamplesAddedListener listener);

    boolean appendChunk(InputChunk chunk);

    boolean isBufferReady();

    /**
     * Destroy the buffer that is being controlled
     */
    void destroy();

    // Return callbacks
    SampleQueue getCallbacks();
    /**
     * HespBufferPool returns itself from both getCallbacks and getBufferPool.
     */
    HespBufferPool getBufferPool();
}
