package com.valsafen.android.api.ads;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.ads.AdEvent;

/**
 * The ads of the player; dispatches the ad events of its ad integrations.
 */
public interface Ads extends EventDispatcher<AdEvent> {
    Omid getOmid();
}
