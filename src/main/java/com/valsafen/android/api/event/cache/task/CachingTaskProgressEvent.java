package com.valsafen.android.api.event.cache.task;

import com.valsafen.android.api.cache.CachingTaskProgress;

/**
 * Dispatched while a caching task caches.
 */
public interface CachingTaskProgressEvent extends CachingTaskEvent<CachingTaskProgressEvent> {
    CachingTaskProgress getProgress();
}
