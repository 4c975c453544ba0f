/*
 * Builds an AudioQualityImpl from the values an AudioQualityBridge reports, then registers as that
 * bridge's events listener so later update events refresh it. The quality is created before
 * registration, so it already exists if an update event reaches onUpdateQualityEvent during
 * registration.
 */
package com.valsafen.android.internal.mediatrackadapters;

import com.valsafen.android.core.player.track.AudioQualityBridge;
import com.valsafen.android.internal.quality.AudioQualityImpl;

public class AudioQualityAdapter implements AudioQualityBridge.EventsListener {

    private final AudioQualityBridge qualityBridge;
    private final AudioQualityImpl audioQuality;

    public AudioQualityAdapter(AudioQualityBridge qualityBridge) {
        this.qualityBridge = qualityBridge;
        this.audioQuality = createAudioQuality(qualityBridge);
        qualityBridge.setEventsListener(this);
    }

    public AudioQualityImpl getAudioQuality() {
        return audioQuality;
    }

    /**
     * Static, so a snapshot can be built without registering a listener; each value is read once,
     * at call time.
     */
    public static AudioQualityImpl createAudioQuality(AudioQualityBridge qualityBridge) {
        return new AudioQualityImpl(
                qualityBridge.getId(),
                qualityBridge.getUid(),
                qualityBridge.getName(),
                qualityBridge.getBandwidth(),
                qualityBridge.getCodecs(),
                qualityBridge.getMinAudioSamplingRate(),
                qualityBridge.getMaxAudioSamplingRate()
        );
    }

    @Override
    public void onUpdateQualityEvent(AudioQualityBridge audioQualityBridge) {
        // The bridge passed with the event is not read here; update() is called with no values.
        audioQuality.update();
    }
}
