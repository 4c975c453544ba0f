package com.valsafen.android.api.event.cache;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of the cache.
 */
public interface CacheEventTypes {
    EventType<CacheStateChangeEvent> CACHE_STATE_CHANGE = EventType.named("statechange");
}
