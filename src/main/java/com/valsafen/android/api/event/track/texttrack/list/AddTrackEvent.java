package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

/**
 * Dispatched when a track is added to the text track list.
 */
public interface AddTrackEvent extends TrackListEvent<AddTrackEvent, TextTrack> {
}
