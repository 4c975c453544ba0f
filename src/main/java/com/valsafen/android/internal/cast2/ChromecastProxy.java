package com.valsafen.android.internal.cast2;

import com.valsafen.android.api.cast.chromecast.Chromecast;
import com.valsafen.android.api.event.chromecast.ChromecastEvent;
import com.valsafen.android.internal.event.EventDispatcher2;

/**
 * The Chromecast of a player view: the cast integration dispatches its state changes and errors through it to the
 * listeners of the app.
 */
public class ChromecastProxy extends EventDispatcher2<ChromecastEvent> implements Chromecast {
}
