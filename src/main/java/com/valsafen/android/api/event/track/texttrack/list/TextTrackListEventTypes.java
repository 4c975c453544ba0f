package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of the text track list.
 */
public interface TextTrackListEventTypes {
    EventType<AddTrackEvent> ADDTRACK = EventType.named("addtrack");
    EventType<RemoveTrackEvent> REMOVETRACK = EventType.named("removetrack");
    EventType<TrackListChangeEvent> TRACKLISTCHANGE = EventType.named("change");
}
