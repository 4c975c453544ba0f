package com.valsafen.android.internal.hesp.buffer;

import com.valsafen.mediacodec.metrics.HespMetricsCollector;
import com.valsafen.mediacodec.playerext.AVSynchronizer;
import com.valsafen.android.internal.hesp2.HespConfig;
import com.valsafen.android.internal.hesp.FormatEvent;

import java.util.List;

/**
 * Base HESP buffer.
 * This contains the logic for de-queueing media samples.
 */

abstract public class HespBufferPool implements BufferController, SampleSource, SampleQueue {
    /**
     * Used to trim samples 100 ms (100000 µs) behind the synchronizer's current time and to loosen
     * the in-range and out-of-range tests.
     */
    public static final long SYNC_TOLERANCE_US = 100000l; // 100 ms
    public static final long RANGE_MARGIN_US = 1000l; // 1 ms

    /**
     * setRange widens the accepted range by this amount on each side.
     */
    public static final long TIMESTAMP_OFFSET_US = 1000l; // 1 ms

    public String poolName = "HESP_BufferPool";

    public SampleBuffer sampleQueue; // The sample buffer

    /**
     * Once the queue's total size exceeds this, readSample must discard data before it adds
     * anything, or it returns RESULT_WAIT.
     */
    public long bufferThreshold; // Total size above which new samples may have to wait

    /**
     * Null for video pools, so poll, enqueue, flush and release do nothing there.
     */
    public AudioSynchronizer helper; // Helper for the audio samples, only set for non-video streams

    public FormatEvent source; // The current source of the samples.

    public final String streamType;

    public long rangeStart = 0l;
    /**
     * The default range accepts every sample until setRange is called.
     */
    public long rangeEnd = Long.MAX_VALUE;

    public final boolean video;
    public final boolean audio;

    public final AVSynchronizer synchronizer;
    public final long maxDuration;

    /**
     * The audio flag must be set before resetQueue picks the track type and before getMediaSuffix
     * is called. Every non-video type gets a helper and the memory-chunk threshold. Both branches
     * keep at most 30 s (30_000_000 µs).
     */
    public HespBufferPool(String streamType, AVSynchronizer synchronizer) {
        this.streamType = streamType;
        this.synchronizer = synchronizer;

        video = HespConfig.isVideoMime(streamType);
        audio = HespConfig.isAudioMime(streamType);

        if (video) {
            bufferThreshold = HespConfig.getHeapBudget();
            maxDuration = 30_000_000l;
        } else {
            helper = new AudioSynchronizer(synchronizer);
            bufferThreshold = HespConfig.getMemoryChunk();
            maxDuration = 30_000_000l;
        }

        source = null;

        resetQueue();

        poolName += getMediaSuffix();
    }

    /**
     * Get suffix for this buffer pool.
     * It uses the type of samples (_A | _V) to define the pool.
     *
     * @return String
     */
    public final String getMediaSuffix() {
        return isAudio() ? "_A" : "_V";
    }

    /**
     * Reset the queue.
     * This recreates the sample buffer.
     */
    public final void resetQueue() {
        // A new buffer replaces the old one instead of clearing it, so any held samples go with
        // the old instance.
        sampleQueue = new SampleBuffer(audio ? SampleBuffer.TrackType.AUDIO : SampleBuffer.TrackType.VIDEO);
    }

    public boolean isAudio() {
        return audio;
    }

    @Override
    public synchronized void clean() {
        resetBuffers();
    }

    /**
     * Reset all data inside the buffer.
     */
    public final void resetBuffers() {
        // Initialize a new sample buffer instance
        resetQueue();

        // Clear Audio Synchronizer buffer
        if (video) {
            // The queue is replaced first, so applySourceState below publishes the empty queue's
            // range.
            synchronizer.removeVideo();
        } else {
            helper.reset();
            synchronizer.removeAudio();
        }

        // Update the ranges in the synchronizer.
        applySourceState();
    }

    /**
     * Read an incoming sample from a track and add it to this pool.
     *
     * @param sample Sample
     * @return int Status code
     */
    public synchronized int readSample(Sample sample) {
        // The sample is not queued when it is skipped or when RESULT_WAIT is returned. In both
        // cases the caller still gets a status.
        int status = SampleSource.RESULT_OK;

        // Return OK result for samples outside of the range
        if (shouldSkip(sample)) {
            return SampleSource.RESULT_OK;
        }

        // The sample is tagged with the current source before it is queued.
        sample.setDecoder(source);

        // Check the size of the sample queue, return WAIT result if the threshold is reached and no data could be discarded.
        long requestedBufferLimit = sample.getBufferLimit();
        // The discard is tried only above the threshold. On failure the state is still published
        // before WAIT is returned.
        if (sampleQueue.getTotalSize() > bufferThreshold) {
            if (!sampleQueue.discardDuration(requestedBufferLimit)) {
                applySourceState();
                return SampleSource.RESULT_WAIT;
            }
        }

        // Trim old data from buffers
        if (maxDuration > 0) {
            // maxDuration is always positive from the constructor, so this trim runs on every
            // accepted sample.
            sampleQueue.seekTo(maxDuration, synchronizer.getCurrentTime() - SYNC_TOLERANCE_US);
        }

        // Add the sample to the internal list
        status = sampleQueue.addSample(sample);
        // A retry happens only once. The status of the second addSample is returned as it is, even
        // if that is RESULT_RETRY again.
        if (status == SampleSource.RESULT_RETRY) {
            // A sample couldn't be added, reset the buffers.
            resetBuffers();
            // Make sure that we can add the sample now
            status = sampleQueue.addSample(sample);
        } else if (status == SampleSource.RESULT_IGNORE) {
            // When the sample was ignored it can still update the synchronizer data
            status = SampleSource.RESULT_OK;
        }

        // Send the source range updates and trigger frame callbacks
        applySourceState();
        return status;
    }

    /**
     * Add an EOS-sample to the queue.
     */
    public synchronized void flushQueue() {
        sampleQueue.addEndOfStreamSample();
    }

    /**
     * receives the oldest sample in the buffer and returns the sample for the decoder
     * @return the oldest sample in the buffer
     */
    @Override
    public synchronized Sample dequeueSample() {
        // Null when nothing is queued. The latency metric is then set to 0.
        Sample sample = sampleQueue.nextSample();

        updateLatency(sample == null);

        if (video && sample != null) {
            // Store the current buffered duration to update the audio/video-synchronization `latency` value.
            synchronizer.setVideoLatency(sampleQueue.getBufferedDuration());
        }

        return sample;
    }

    @Override
    public synchronized List<Long> getTimestamps() {
        return sampleQueue.getTimestamps();
    }

    /**
     * Returns the queue's total size, the same value that is compared against bufferThreshold.
     */
    public final long getBufferedTime() {
        return sampleQueue.getTotalSize();
    }

    @Override
    public Sample poll() {
        if (helper != null) {
            return helper.dequeue();
        }

        return null;
    }

    public final void reportQualityChange() {
        if (isAudio()) {
            HespMetricsCollector.getCollector().increaseQualityChangeAudio();
        } else {
            HespMetricsCollector.getCollector().increaseQualityChangeVideo();
        }
    }

    public final void reportRemoveData() {
        if (isAudio()) {
            HespMetricsCollector.getCollector().increaseRemoveDataAudioCalls();
        } else {
            HespMetricsCollector.getCollector().increaseRemoveDataVideoCalls();
        }
    }

    /**
     * Update synchronizer data and trigger listener
     */
    public final void applySourceState() {
        if (audio) {
            synchronizer.setAudioSourceRange(sampleQueue.getStartTime(), sampleQueue.getEndTime());
            synchronizer.setAudioSourceLatency(sampleQueue.getBufferedDuration());
        } else {
            synchronizer.setVideoSourceRange(sampleQueue.getStartTime(), sampleQueue.getEndTime());
            synchronizer.setVideoLatency(sampleQueue.getBufferedDuration());
        }

        // When reached from synchronized methods such as readSample, updatePosition or advanceTo,
        // this callback runs while the pool's lock is held.
        onSamplesAvailable();
    }

    /**
     * Check if the time range defined by the sample should be skipped or stored.
     * @param sample The sample to check
     * @return Result indicator if the sample should be skipped
     */
    public final boolean shouldSkip(Sample sample) {
        // Example with range 10_000..20_000 µs: a sample with pts 12_000 is kept unless its dts is
        // 20_000 or more. A sample with pts 5_000 and duration 4_000 ends at 9_000 and is skipped.
        // With duration 6_000 it ends at 11_000, overlaps the start and is kept.
        if (sample.getPts() >= rangeStart) {
            return sample.getDts() >= rangeEnd;
        } else {
            return sample.getPts() + sample.getDuration() <= rangeStart;
        }
    }

    public final boolean isInRange(long startUs, long endUs, SampleBuffer buffer) {
        // True when the requested range covers the whole buffer within tolerance. Example with
        // buffer 1_000_000..2_000_000: the range 1_050_000..1_950_000 qualifies, because 1_050_000
        // < 1_100_000 and 1_950_000 > 1_900_000.
        return buffer.hasSamples() && startUs < buffer.getStartTime() + SYNC_TOLERANCE_US && endUs > buffer.getEndTime() - SYNC_TOLERANCE_US;
    }

    @Override
    public void release() {
        if (helper != null) {
            helper.reset();
        }
    }

    @Override
    public void destroy() {
        clean();
    }

    public final boolean isOutOfRange(long startUs, long endUs, SampleBuffer buffer) {
        // True for an empty buffer or when the range misses the buffer by more than the tolerance.
        return !buffer.hasSamples() || startUs > buffer.getEndTime() - SYNC_TOLERANCE_US || endUs < buffer.getStartTime() + SYNC_TOLERANCE_US;
    }

    @Override
    public void flush() {
        if (helper != null) {
            helper.flush();
        }
    }

    @Override
    public synchronized void updatePosition(long startPositionUs, long endPositionUs) {
        reportRemoveData();

        // Reset the queues if there is no data, the range is empty or the range covers the whole buffer
        if (sampleQueue.hasSamples() && endPositionUs > startPositionUs) {
            // Covering the buffer resets it. Missing it keeps all data. A partial overlap trims
            // the buffer to the range.
            if (!isInRange(startPositionUs, endPositionUs, sampleQueue)) {
                if (isOutOfRange(startPositionUs, endPositionUs, sampleQueue)) {
                    // Only update the ranges.
                    applySourceState();
                } else {
                    // Trim the buffer to the range of the given timestamps
                    if (sampleQueue.hasSamples()) {
                        sampleQueue.discardRange(startPositionUs, endPositionUs);
                    }

                    // Clear interleaved buffer of helper
                    if (helper != null && !sampleQueue.hasSamples()) { helper.reset(); }

                    applySourceState();
                }
            } else {
                resetBuffers();
            }
        } else {
            resetBuffers();
        }
    }

    /**
     * Set the range in which samples should be queued.
     *
     * @param from Start timestamp
     * @param to   End timestamp
     */
    public synchronized void setRange(long from, long to) {
        // Widen the range by 1 ms on both sides.

        rangeStart = from - TIMESTAMP_OFFSET_US;

        // If the requested end of the range would overflow due to the offset, use `Long.MAX_VALUE` instead
        if (to < Long.MAX_VALUE - TIMESTAMP_OFFSET_US) {
            // Example: to = 5_000_000 gives rangeEnd = 5_001_000. Values near Long.MAX_VALUE clamp
            // instead of wrapping negative.
            rangeEnd = to + TIMESTAMP_OFFSET_US;
        } else {
            rangeEnd = Long.MAX_VALUE;
        }
    }

    /**
     * Advances the buffer to the time upon seek
     * @param timeUs advance to
     * @param source provides the samples for seeking
     * @return sample timestamp
     */
    @Override
    public synchronized long advanceTo(long timeUs, SampleSource source) {
        // -1 means no sample was found, and the helper's data is then kept. The state is published
        // either way.
        long timeStamp = sampleQueue.seekToSample(timeUs, source);
        if (timeStamp != -1) {
            if (helper != null) {
                helper.reset();
            }
        }

        // Send updated source range and trigger listeners
        applySourceState();

        return timeStamp;
    }


    /**
     * Put a new sample in the audio-synchronizer
     *
     * @param sample New sample to append
     * @return Result
     */
    @Override
    public int enqueue(Sample sample) {
        // Only pools with a helper, meaning non-video pools, accept samples here.
        if (helper != null) {
            return helper.enqueue(sample);
        }

        return SampleSource.RESULT_NOT_AVAILABLE;
    }

    /**
     * Set the current decoding source
     * @param source Current source
     */
    public synchronized void setSource(FormatEvent source) {
        // This is a reference comparison, so the same source set again is not counted as a quality
        // change.
        if (this.source != source) {
            // Report quality change to the metrics collector when the source changes.
            reportQualityChange();
            this.source = source;
        }
    }

    /**
     * Helpers to check whether the current time frame is in the current sample pool.
     *
     * @param time      Time of the sample
     * @param qbuffer   Sample buffer to check against
     * @return Result
     */
    public final boolean containsTime(long time, SampleBuffer qbuffer) {
        if (qbuffer.hasSamples()) {
            long start = qbuffer.getStartTime();
            long end = qbuffer.getEndTime();
            // Both bounds are shifted down by 1 ms. With buffer 1_000_000..2_000_000, times
            // 999_000..1_999_000 are accepted.
            return time >= start - RANGE_MARGIN_US && time <= end - RANGE_MARGIN_US;
        }
        return false;
    }

    /**
     * Helper to check whether a sample is in a buffer.
     * @param sample Sample to check
     * @param qbuffer   Buffer to check against
     * @return boolean
     */
    public final boolean containsSample(Sample sample, SampleBuffer qbuffer) {
        return containsTime(sample.getDts(), qbuffer);
    }

    /**
     * if the buffer was cleaned, reset the latency
     * @param shouldReset true reset the latency
     */
    public final void updateLatency(boolean shouldReset) {
        long lat = 0;

        if (!shouldReset) {
            lat = sampleQueue.getBufferedDuration();
        }

        if (isAudio()) {
            HespMetricsCollector.getCollector().updateAudioLatency(lat);
        } else {
            HespMetricsCollector.getCollector().updateVideoLatency(lat);
        }
    }

    @Override
    public SampleQueue getCallbacks() {
        return this;
    }

    @Override
    public HespBufferPool getBufferPool() {
        return this;
    }

    /**
     * Called after the source state was sent to the synchronizer.
     */
    abstract public void onSamplesAvailable();
}
