package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of the audio track list.
 */
public interface AudioTrackListEventTypes {
    EventType<AddTrackEvent> ADDTRACK = EventType.named("addtrack");
    EventType<RemoveTrackEvent> REMOVETRACK = EventType.named("removetrack");
    EventType<TrackListChangeEvent> TRACKLISTCHANGE = EventType.named("change");
}
