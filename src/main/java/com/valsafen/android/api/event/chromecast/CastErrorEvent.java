package com.valsafen.android.api.event.chromecast;

import com.valsafen.android.api.cast.chromecast.CastError;

/**
 * Dispatched when casting fails.
 */
public interface CastErrorEvent extends ChromecastEvent<CastErrorEvent> {
    CastError getError();
}
