package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;

/**
 * Chromecast casting; dispatches the events of {@link com.valsafen.android.api.event.chromecast.ChromecastEventTypes}.
 */
public interface Chromecast extends EventDispatcher<ChromecastEvent> {
}
