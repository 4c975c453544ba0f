package com.valsafen.android.api.event.cache;

import com.valsafen.android.api.cache.CacheStatus;

/**
 * Dispatched when the status of the cache changes.
 */
public interface CacheStateChangeEvent extends CacheEvent<CacheStateChangeEvent> {
    CacheStatus getStatus();
}
