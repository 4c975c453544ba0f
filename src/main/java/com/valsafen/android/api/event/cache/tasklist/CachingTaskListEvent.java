package com.valsafen.android.api.event.cache.tasklist;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.cache.CacheEvent;

/**
 * An event of the caching task list, about one of its tasks.
 */
public interface CachingTaskListEvent<E extends CachingTaskListEvent<E>> extends CacheEvent<E> {
    CachingTask getTask();
}
