package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.TrackList;

/**
 * The text tracks of the player; dispatches the events of
 * {@link com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes}.
 */
public interface TextTrackList extends TrackList<TextTrack>, EventDispatcher<TrackListEvent> {
}
