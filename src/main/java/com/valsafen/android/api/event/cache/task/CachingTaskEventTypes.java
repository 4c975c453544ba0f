package com.valsafen.android.api.event.cache.task;

import com.valsafen.android.api.event.EventType;

/**
 * The types of the events of a caching task.
 */
public interface CachingTaskEventTypes {
    EventType<CachingTaskErrorEvent> CACHING_TASK_ERROR = EventType.named("error");
    EventType<CachingTaskProgressEvent> CACHING_TASK_PROGRESS = EventType.named("progress");
    EventType<CachingTaskStateChangeEvent> CACHING_TASK_STATE_CHANGE = EventType.named("statechange");
}
