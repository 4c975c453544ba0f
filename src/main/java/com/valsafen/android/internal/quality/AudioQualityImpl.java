package com.valsafen.android.internal.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

public class AudioQualityImpl implements AudioQuality {
    private final String id;
    private final int uid;
    private final String name;
    private final long bandwidth;
    private final String codecs;
    private final int minAudioSamplingRate;
    private final int maxAudioSamplingRate;

    public AudioQualityImpl(String id, int uid, String name, long bandwidth, String codecs, int minAudioSamplingRate, int maxAudioSamplingRate) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.bandwidth = bandwidth;
        this.codecs = codecs;
        this.minAudioSamplingRate = minAudioSamplingRate;
        this.maxAudioSamplingRate = maxAudioSamplingRate;
    }

    /**
     * Called when the core updated the quality; an audio quality has no values that change.
     */
    public void update() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getBandwidth() {
        return bandwidth;
    }

    @Override
    public String getCodecs() {
        return codecs;
    }

    /**
     * The highest sampling rate of the quality.
     */
    @Override
    public int getAudioSamplingRate() {
        return Math.max(minAudioSamplingRate, maxAudioSamplingRate);
    }

    @Override
    public String toString() {
        return "AudioQuality{id=" + id + ", uid=" + uid + ", bandwidth=" + bandwidth + ", codecs=" + codecs + "}";
    }
}
