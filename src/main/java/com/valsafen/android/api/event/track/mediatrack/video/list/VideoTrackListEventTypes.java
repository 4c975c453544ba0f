package com.valsafen.android.api.event.track.mediatrack.video.list;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of the video track list.
 */
public interface VideoTrackListEventTypes {
    EventType<AddTrackEvent> ADDTRACK = EventType.named("addtrack");
    EventType<RemoveTrackEvent> REMOVETRACK = EventType.named("removetrack");
    EventType<TrackListChangeEvent> TRACKLISTCHANGE = EventType.named("change");
}
