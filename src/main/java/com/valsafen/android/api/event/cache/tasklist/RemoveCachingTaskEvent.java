package com.valsafen.android.api.event.cache.tasklist;

/**
 * Dispatched when a task is removed from the caching task list.
 */
public interface RemoveCachingTaskEvent extends CachingTaskListEvent<RemoveCachingTaskEvent> {
}
