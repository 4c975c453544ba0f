package com.valsafen.android.core.player.track.texttrack;

/**
 * Core bridge interface for the list of text tracks.
 */
public interface TextTrackListBridge {
    int getLength();

    TextTrackBridge getItem(int index);

    void setEventsListener(TextTrackListBridge.EventsListener eventsListener);

    interface EventsListener {
        void onAddTrack(TextTrackBridge track);

        void onRemoveTrack(TextTrackBridge track);

        void onTrackListChange(TextTrackBridge track);
    }
}
