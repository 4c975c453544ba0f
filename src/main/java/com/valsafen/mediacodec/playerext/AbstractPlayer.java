/*
 * Base for a per-track player that feeds samples from a SampleSource through a Decoder on its own
 * PlayerThread, paced by the shared AVSynchronizer. Each message 2222 runs one processPlay cycle:
 * render ready output, collect decoded results, dequeue and decode a sample, then call
 * processDelay or processNoSamples, both supplied by subclasses. play, seek, new samples and
 * synchronizer events post that message, and pause removes it. start() creates the thread lazily,
 * so it must run before lock, unlock, play, pause, seek or destroy, which all use the thread
 * without a null check.
 */
package com.valsafen.mediacodec.playerext;

import com.valsafen.android.internal.hesp.buffer.BufferController;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp.buffer.SampleSource;

abstract class AbstractPlayer implements PlayerConstants,
                                         PlayerThread.PlayerThreadListener,
                                         BufferController.SamplesAddedListener {
    final private String TAG;
    final private int thread_priority;
    protected PlayerThread thread;
    AVSynchronizer synchronizer;
    SampleSource sampleSource;
    Decoder hespDecoder;
    // 1: playing, 2: paused, 3: seeking, 4: destroyed
    volatile int player_state;
    /**
     * When set, video renders and new samples wake the loop even while paused.
     */
    boolean shouldOutput;
    /**
     * Held across cycles until the decoder consumes it; null makes the next cycle dequeue a fresh
     * sample.
     */
    private Sample currentSample;
    /**
     * Set by flush so that the worker's next cycle discards the held sample instead of decoding
     * it.
     */
    private boolean flushed;

    AbstractPlayer(Decoder hespDecoder, AVSynchronizer avs,
            BufferController bufferController, final int thread_priority, final String tag) {
        this.TAG = tag;
        this.thread_priority = thread_priority;
        this.synchronizer = avs;
        // Registers for onSamplesAdded, so data arriving while playing wakes the decode loop.
        bufferController.setListener(this);
        this.sampleSource = bufferController.getBufferPool();
        this.currentSample = null;
        this.hespDecoder = hespDecoder;
        this.shouldOutput = false;
        this.player_state = 2;
        this.thread = null;
    }

    private boolean isStateForDestroyCommand() {
        return player_state != 4;
    }

    private boolean isStateForPauseCommand() {
        return player_state == 1;
    }

    private boolean isStateForPlayCommand() {
        return player_state == 2;
    }

    private boolean processDecodedResults() {
        return hespDecoder.getDecodedResult() == 0;
    }

    /**
     * Acts on the decoder's result code. Code 1 hands the sample to handleSurfaceInvalid; 5 and 6
     * drop it and post another cycle; 7 drops it and calls processStreamEnd; 0 drops it. Any other
     * code keeps currentSample, so the next cycle submits it again.
     */
    private boolean processDecodingSample() {
        switch (hespDecoder.decodeSample(currentSample)) {
        case 1:
            handleSurfaceInvalid(currentSample);
            return true;
        case 5:
        case 6:
            currentSample = null;
            thread.removeAndSendMessage(2222);
            break;
        case 7:
            currentSample = null;
            processStreamEnd();
            break;
        case 0:
            currentSample = null;
            return true;
        default:
            break;
        }

        return false;
    }

    private void processPlay() {
        // A flush costs exactly one cycle, after which decoding resumes from a newly dequeued
        // sample.
        if (flushed) {
            // drop the pending sample after a flush
            flushed = false;
            currentSample = null;

            return;
        }

        // Audio output renders in every state, while video renders only while playing or seeking,
        // or with shouldOutput set.
        if (isAudio()) {
            processRender();
        } else {
            if (isStateForPlaying() || this.shouldOutput) {
                processRender();
            }
        }

        processDecodedResults();

        if (this.currentSample == null) {
            this.currentSample = this.sampleSource.dequeueSample();
        }

        if (this.currentSample != null) {
            processDecodingSample();
            processDelay();
        } else {
            processNoSamples();
        }
    }

    private boolean processRender() {
        return hespDecoder.hasOutput() && renderSample() == 0;
    }

    /**
     * Runs once, since the state check turns later calls into no-ops. performDestroy runs before
     * the thread quits, and the decoder itself is destroyed in onQuit.
     */
    public synchronized void destroy() {
        if (isStateForDestroyCommand()) {
            player_state = 4;
            performDestroy();
            thread.quit();
        }
    }

    /**
     * Not synchronized: the decoder is flushed immediately, while dropping the held sample waits
     * for the worker thread.
     */
    public void flush() {
        flushed = true;
        hespDecoder.flush();
    }

    @Override
    public void handleMessage(int what) {
        if (what == 2222) {
            processPlay();
        }
    }

    /**
     * Seeking (3) counts as playing, so rendering and wake-ups continue during a seek.
     */
    boolean isStateForPlaying() {
        return player_state == 1 || player_state == 3;
    }

    protected boolean isStateForSeekCommand() {
        return player_state == 1 || player_state == 2
                || player_state == 3;
    }

    public void lock() {
        // The subclass hook runs before the thread lock is taken; unlock likewise calls its hook
        // first.
        this.performLock();
        thread.lock();
    }

    @Override
    public void onStart() {
        // Not required
    }

    @Override
    public synchronized void onQuit() {
        hespDecoder.destroy();
        player_state = 4;
    }

    @Override
    public void onSamplesAdded(boolean fullBufferPause) {
        if (isStateForPlaying() || this.shouldOutput) {
            thread.removeAndSendMessage(2222);
        }
    }

    public void onSynchroEvent() {
        thread.removeAndSendMessage(2222);
    }

    /**
     * Acts only from playing (1). Removing the queued cycle stops decoding until something posts
     * message 2222 again.
     */
    public synchronized void pause() {
        if (isStateForPauseCommand()) {
            performPause();
            player_state = 2;
            thread.removeMessage(2222);
        }
    }

    protected void performDestroy() {
        // Not required
    }

    protected void performLock() {
        // Not required
    }

    protected void performPause() {
        // Not required
    }

    protected void performPlay() {
        // Not required
    }

    /**
     * Drops the held sample and enters state 3, then posts a cycle so decoding restarts from
     * whatever the source now yields.
     */
    protected void performSeek() {
        currentSample = null;
        player_state = 3;
        thread.removeAndSendMessage(2222);
    }

    protected void performUnlock() {
        // Not required
    }

    /**
     * Acts only from paused (2), so a seeking or destroyed player ignores it.
     */
    public synchronized void play() {
        if (isStateForPlayCommand()) {
            performPlay();
            player_state = 1;
            thread.removeAndSendMessage(2222);
        }
    }

    /**
     * Accepted in any state except destroyed (4).
     */
    public synchronized void seek() {
        if (isStateForSeekCommand()) {
            performSeek();
        }
    }

    protected void start() {
        // Creates the thread only once; its name gets _V or _A from isVideo, so subclasses must be
        // able to answer isVideo by this point.
        if (this.thread == null) {
            this.thread = new PlayerThread(this, thread_priority, TAG + ((isVideo()) ? "_V" : "_A"));
            this.thread.start();
        }
    }

    public void unlock() {
        performUnlock();
        thread.unlock();
    }

    abstract boolean isAudio();

    abstract boolean isVideo();

    abstract void processDelay();

    protected abstract boolean processNoSamples();

    abstract void processStreamEnd();

    protected abstract int renderSample();

    abstract void seekFinished();

    protected void handleSurfaceInvalid(Sample currentSample) {
        // The synchronizer decides; when it returns false, the sample stays held and is decoded
        // again on the next cycle.
        if (this.synchronizer.handleInvalidSurface(currentSample)) {
            // Skip trying to process the last sample again by setting it to null
            this.currentSample = null;
        }
    }
}
