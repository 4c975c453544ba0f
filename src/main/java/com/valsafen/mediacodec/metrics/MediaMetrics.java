package com.valsafen.mediacodec.metrics;

/**
 * A snapshot of the counters of {@link HespMetricsCollector}. Latencies are in microseconds.
 */
public class MediaMetrics {
    public final int seekNumber;
    public final int videoFramesPlayed;
    public final int videoFramesDropped;
    public final int videoDecoderResets;
    public final int videoDecoderReinits;
    public final int audioDecoderResets;
    public final int qualityChangeVideo;
    public final int qualityChangeAudio;
    public final int removeDataVideoCalls;
    public final int removeDataAudioCalls;
    public final long videoLatency;
    public final long audioLatency;
    public final long audioLatencyDecoded;
    public final double playbackRate;
    /** The time of the last read of a media response, in milliseconds. */
    public final long readTimeMs;

    MediaMetrics(HespMetricsCollector collector) {
        seekNumber = collector.seekNumber;
        videoFramesPlayed = collector.videoFramesPlayed;
        videoFramesDropped = collector.videoFramesDropped;
        videoDecoderResets = collector.videoDecoderResets;
        videoDecoderReinits = collector.videoDecoderReinits;
        audioDecoderResets = collector.audioDecoderResets;
        qualityChangeVideo = collector.qualityChangeVideo;
        qualityChangeAudio = collector.qualityChangeAudio;
        removeDataVideoCalls = collector.removeDataVideoCalls;
        removeDataAudioCalls = collector.removeDataAudioCalls;
        videoLatency = collector.videoLatency;
        audioLatency = collector.audioLatency;
        audioLatencyDecoded = collector.audioLatencyDecoded;
        playbackRate = collector.playbackRate;
        readTimeMs = collector.readTimeMs;
    }
}
