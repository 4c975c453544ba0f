/*
 * AudioTrack that counts the frames handed to write and compares them with the playback head to
 * report output latency in microseconds. The counters restart on flush and stop, so the type-2
 * latency covers only frames written since the last reset.
 */
package com.valsafen.mediacodec.playerext;

import android.media.AudioTrack;

import com.valsafen.android.internal.hesp.FormatFactory;

public class AudioBuffer extends AudioTrack {

    private static final String TAG = "HESP_AudioTrack";

    private long audioFramesIn;
    /**
     * Running total of played frames, kept in a long; audioFramesOutInternally holds the last raw
     * int head position to take the difference from.
     */
    private long audioFramesOut;
    private int audioFramesOutInternally;
    /**
     * Bytes per frame is channels times bytes per sample. For stereo at 2 bytes per sample that
     * gives 4, so a 4096-byte write counts 1024 frames.
     */
    private int frameLength;

    AudioBuffer(int streamType, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode) {
        super(streamType, sampleRate, channelConfig, audioFormat, bufferSizeInBytes, mode);
        int channels = this.getChannelCount();
        this.frameLength = channels * FormatFactory.bytesPerSample(audioFormat);
        initCounters();
    }

    private long getDefaultLatency() {
       return 80000L;  // microseconds
    }

    /**
     * Adds the head's advance since the last call to the played total, then converts the frames
     * still queued into microseconds. For example, 48000 frames written with the head at 43200 at
     * 48000 Hz leaves 4800 frames, which is 100000 µs.
     */
    private long getLatencyOnWrittenFrames() {
        int audioFramesOutFromTrack = this.getPlaybackHeadPosition();
        long delta = audioFramesOutFromTrack - audioFramesOutInternally;
        audioFramesOut += delta;
        audioFramesOutInternally = audioFramesOutFromTrack;
        long current_latency_in_frames = audioFramesIn - audioFramesOut;
        return current_latency_in_frames * 1000000L / this.getSampleRate();   // microseconds
    }

    /**
     * Treats the whole buffer as delay regardless of how full it is: 9600 frames at 48000 Hz is
     * 200000 µs.
     */
    private long getSimpleLatency() {
        return this.getBufferSizeInFrames() * 1000000L / this.getSampleRate();
    }

    private void initCounters() {
        audioFramesIn = 0;
        audioFramesOut = 0;
        audioFramesOutInternally = 0;
    }

    @Override
    public void flush() {
        super.flush();
        // Counters restart together with the track, so the next written-frames estimate starts
        // from zero.
        initCounters();
    }

    public long getAudioFramesIn() {
        return this.audioFramesIn;
    }

    /**
     * Type 0 gives a fixed 80000 µs, 1 the buffer size as time, and 2 the written-minus-played
     * estimate; any other type returns 0.
     */
    public long getAudioLatency(int latency_type) {
        switch (latency_type) {
        case 0:
            return getDefaultLatency();
        case 1:
            return getSimpleLatency();
        case 2:
            return getLatencyOnWrittenFrames();
        default:
            return 0;
        }
    }

    @Override
    public void stop() {
        super.stop();
        initCounters();
    }

    @Override
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        // Frames are counted from the requested byte count before the platform write runs.
        audioFramesIn += sizeInBytes / this.frameLength;
        return super.write(audioData, offsetInBytes, sizeInBytes);
    }

    @Override
    public int getBufferSizeInFrames() {
        return super.getBufferSizeInFrames();
    }
}
