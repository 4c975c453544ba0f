package com.valsafen.android.api.player.track.mediatrack;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.TrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

/**
 * The audio or video tracks of the player; dispatches the events of
 * {@link com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes} or
 * {@link com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes}.
 */
public interface MediaTrackList<Q extends Quality> extends TrackList<MediaTrack<Q>>, EventDispatcher<TrackListEvent> {
}
