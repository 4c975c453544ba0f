package com.valsafen.android.api.cache;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEvent;

/**
 * The caching tasks of the cache. Dispatches the events of
 * {@link com.valsafen.android.api.event.cache.tasklist.CachingTaskListEventTypes}.
 */
public interface CachingTaskList extends Iterable<CachingTask>, EventDispatcher<CachingTaskListEvent> {
    int length();

    CachingTask getItem(int index);

    CachingTask getTaskById(String id);
}
