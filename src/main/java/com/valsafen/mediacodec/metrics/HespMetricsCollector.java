package com.valsafen.mediacodec.metrics;

/**
 * Counts what the HESP decode path does (seeks, frames, decoder resets, quality changes, buffer removals) and keeps
 * its latest latencies, for {@link MediaMetrics}.
 */
public class HespMetricsCollector {
    private static final HespMetricsCollector collector = new HespMetricsCollector();

    volatile int seekNumber;
    volatile int videoFramesPlayed;
    volatile int videoFramesDropped;
    volatile int videoDecoderResets;
    volatile int videoDecoderReinits;
    volatile int audioDecoderResets;
    volatile int qualityChangeVideo;
    volatile int qualityChangeAudio;
    volatile int removeDataVideoCalls;
    volatile int removeDataAudioCalls;
    volatile long videoLatency;
    volatile long audioLatency;
    volatile long audioLatencyDecoded;
    volatile double playbackRate = 1.0;
    volatile long readTimeMs;

    public static HespMetricsCollector getCollector() {
        return collector;
    }

    public synchronized MediaMetrics getMediaMetrics() {
        return new MediaMetrics(this);
    }

    public synchronized void resetMetrics() {
        seekNumber = 0;
        videoFramesPlayed = 0;
        videoFramesDropped = 0;
        videoDecoderResets = 0;
        videoDecoderReinits = 0;
        audioDecoderResets = 0;
        qualityChangeVideo = 0;
        qualityChangeAudio = 0;
        removeDataVideoCalls = 0;
        removeDataAudioCalls = 0;
        videoLatency = 0;
        audioLatency = 0;
        audioLatencyDecoded = 0;
        readTimeMs = 0;
    }

    public synchronized void increaseSeekNumber() {
        seekNumber++;
    }

    public synchronized void increaseVideoFramesPlayed() {
        videoFramesPlayed++;
    }

    public synchronized void increaseVideoFramesDropped() {
        videoFramesDropped++;
    }

    public synchronized void increaseVideoDecoderResets() {
        videoDecoderResets++;
    }

    public synchronized void increaseVideoDecoderReinits() {
        videoDecoderReinits++;
    }

    public synchronized void increaseAudioDecoderResets() {
        audioDecoderResets++;
    }

    public synchronized void increaseQualityChangeVideo() {
        qualityChangeVideo++;
    }

    public synchronized void increaseQualityChangeAudio() {
        qualityChangeAudio++;
    }

    public synchronized void increaseRemoveDataVideoCalls() {
        removeDataVideoCalls++;
    }

    public synchronized void increaseRemoveDataAudioCalls() {
        removeDataAudioCalls++;
    }

    public void updateVideoLatency(long latency) {
        videoLatency = latency;
    }

    public void updateAudioLatency(long latency) {
        audioLatency = latency;
    }

    public void updateAudioLatencyDecoded(long latency) {
        audioLatencyDecoded = latency;
    }

    public void updatePlaybackRateMetrics(double rate) {
        playbackRate = rate;
    }

    public void updateReadTimeMs(long readTimeMs) {
        this.readTimeMs = readTimeMs;
    }
}
