package com.valsafen.android.api.event.cache.tasklist;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of the caching task list.
 */
public interface CachingTaskListEventTypes {
    EventType<AddCachingTaskEvent> ADD_TASK = EventType.named("addtask");
    EventType<RemoveCachingTaskEvent> REMOVE_TASK = EventType.named("removetask");
}
