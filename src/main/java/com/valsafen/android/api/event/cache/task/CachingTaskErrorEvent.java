package com.valsafen.android.api.event.cache.task;

import com.valsafen.android.api.cache.CachingTaskError;

/**
 * Dispatched when a caching task fails.
 */
public interface CachingTaskErrorEvent extends CachingTaskEvent<CachingTaskErrorEvent> {
    CachingTaskError getError();
}
