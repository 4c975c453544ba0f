package com.valsafen.android.core.player.track;

/**
 * Core bridge interface for a quality of a video track.
 */
public interface VideoQualityBridge extends QualityBridge {
    int getWidth();

    int getHeight();

    double getFrameRate();

    double getFirstFrame();

    void setEventsListener(VideoQualityBridge.EventsListener eventsListener);

    interface EventsListener {
        void onUpdateQualityEvent(VideoQualityBridge quality);
    }
}
