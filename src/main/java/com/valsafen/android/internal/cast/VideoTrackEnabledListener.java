/*
 * Reacts to video track-list change events for its CastTrackManager. When the changed track is now
 * enabled, it passes that owner to the static CastTrackManager.refreshActiveTracks; a change that
 * leaves the track disabled triggers nothing.
 */
package com.valsafen.android.internal.cast;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.track.mediatrack.video.list.TrackListChangeEvent;

public final class VideoTrackEnabledListener implements EventListener {
    public final CastTrackManager owner;

    @Override
    public final void handleEvent(Event event) {
        // The cast holds only while this listener is registered for the video track-list change
        // type; any other event would throw ClassCastException.
        TrackListChangeEvent trackListChangeEvent = (TrackListChangeEvent) event;
        if (trackListChangeEvent.getTrack().isEnabled()) {
            CastTrackManager.refreshActiveTracks(this.owner);
        }
    }

    public VideoTrackEnabledListener(CastTrackManager castTrackManager) {
        this.owner = castTrackManager;
    }
}
