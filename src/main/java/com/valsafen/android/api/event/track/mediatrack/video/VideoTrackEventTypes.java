package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of a video track.
 */
public interface VideoTrackEventTypes {
    EventType<ActiveQualityChangedEvent> ACTIVEQUALITYCHANGEDEVENT = EventType.named("activequalitychanged");
    EventType<TargetQualityChangedEvent> TARGETQUALITYCHANGEDEVENT = EventType.named("targetqualitychanged");
}
