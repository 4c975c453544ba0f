package com.valsafen.android.api.event.cache.tasklist;

/**
 * Dispatched when a task is added to the caching task list.
 */
public interface AddCachingTaskEvent extends CachingTaskListEvent<AddCachingTaskEvent> {
}
