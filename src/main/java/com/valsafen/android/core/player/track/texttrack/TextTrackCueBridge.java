package com.valsafen.android.core.player.track.texttrack;

/**
 * Core bridge interface for a cue of a text track.
 */
public interface TextTrackCueBridge {
    String getId();

    long getUid();

    double getStartTime();

    void setStartTime(double startTime);

    double getEndTime();

    void setEndTime(double endTime);

    /** The content of the cue, as JSON. */
    String getContent();

    void setEventsListener(TextTrackCueBridge.EventsListener eventsListener);

    interface EventsListener {
        void onEnterEvent(TextTrackCueBridge cue);

        void onExitEvent(TextTrackCueBridge cue);

        void onUpdateEvent(TextTrackCueBridge cue);
    }
}
