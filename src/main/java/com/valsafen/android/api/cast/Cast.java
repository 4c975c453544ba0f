package com.valsafen.android.api.cast;

import com.valsafen.android.api.cast.chromecast.Chromecast;

/**
 * The casting of the player.
 */
public interface Cast {
    Chromecast getChromecast();
}
