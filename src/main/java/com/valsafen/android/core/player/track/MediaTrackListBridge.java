package com.valsafen.android.core.player.track;

/**
 * Core bridge interface for the list of audio or video tracks.
 */
public interface MediaTrackListBridge {
    int getLength();

    MediaTrackBridge getItem(int index);

    void setEventsListener(MediaTrackListBridge.EventsListener eventsListener);

    interface EventsListener {
        void onAddTrack(MediaTrackBridge track);

        void onRemoveTrack(MediaTrackBridge track);

        void onTrackListChange(MediaTrackBridge track);
    }
}
