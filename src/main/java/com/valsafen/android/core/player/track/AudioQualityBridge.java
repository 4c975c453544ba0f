package com.valsafen.android.core.player.track;

/**
 * Core bridge interface for a quality of an audio track.
 */
public interface AudioQualityBridge extends QualityBridge {
    int getMinAudioSamplingRate();

    int getMaxAudioSamplingRate();

    void setEventsListener(AudioQualityBridge.EventsListener eventsListener);

    interface EventsListener {
        void onUpdateQualityEvent(AudioQualityBridge quality);
    }
}
