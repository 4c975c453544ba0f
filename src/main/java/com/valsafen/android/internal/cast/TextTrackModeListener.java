/*
 * Reacts to text track-list change events by asking its CastTrackManager to refresh active tracks.
 * It does so only when the changed track's mode is SHOWING or HIDDEN, so a HIDDEN track still
 * counts; any other mode is ignored.
 */
package com.valsafen.android.internal.cast;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.track.texttrack.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;

public final class TextTrackModeListener implements EventListener {
    public final CastTrackManager owner;

    @Override
    public final void handleEvent(Event event) {
        TrackListChangeEvent trackListChangeEvent = (TrackListChangeEvent) event;
        // getTrack() is called twice, once for each mode compared; both calls read the same event.
        if (trackListChangeEvent.getTrack().getMode() == TextTrackMode.SHOWING || trackListChangeEvent.getTrack().getMode() == TextTrackMode.HIDDEN) {
            CastTrackManager.refreshActiveTracks(this.owner);
        }
    }

    public TextTrackModeListener(CastTrackManager castTrackManager) {
        this.owner = castTrackManager;
    }
}
