package com.valsafen.android.api.event.track.texttrack.texttrackcue;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of a text track cue.
 */
public interface TextTrackCueEventTypes {
    EventType<EnterEvent> ENTER = EventType.named("enter");
    EventType<ExitEvent> EXIT = EventType.named("exit");
    EventType<UpdateEvent> UPDATE = EventType.named("update");
}
