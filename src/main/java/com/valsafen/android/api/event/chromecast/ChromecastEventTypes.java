package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of Chromecast casting.
 */
public interface ChromecastEventTypes {
    EventType<CastStateChangeEvent> STATECHANGE = EventType.named("statechange");
    EventType<CastErrorEvent> ERROR = EventType.named("error");
}
