package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of a text track.
 */
public interface TextTrackEventTypes {
    EventType<AddCueEvent> ADDCUE = EventType.named("addcue");
    EventType<RemoveCueEvent> REMOVECUE = EventType.named("removecue");
    EventType<EnterCueEvent> ENTERCUE = EventType.named("entercue");
    EventType<ExitCueEvent> EXITCUE = EventType.named("exitcue");
    EventType<ChangeEvent> CHANGE = EventType.named("change");
}
