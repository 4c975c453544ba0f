/*
 * CachingStateChangeEvent is a cache event that pairs the CACHING_TASK_STATE_CHANGE type and a
 * timestamp, both passed to AbstractCacheEvent, with the task's CachingTaskStatus; getStatus
 * returns that status unchanged.
 */
package com.valsafen.android.internal.event2;

import com.valsafen.android.api.cache.CachingTaskStatus;
import com.valsafen.android.api.event.cache.task.CachingTaskEventTypes;
import com.valsafen.android.api.event.cache.task.CachingTaskStateChangeEvent;
import com.valsafen.android.internal.cache2.AbstractCacheEvent;

import java.util.Date;

public class CachingStateChangeEvent extends AbstractCacheEvent<CachingTaskStateChangeEvent> implements CachingTaskStateChangeEvent {
    private final CachingTaskStatus status;
    public CachingStateChangeEvent(Date date, CachingTaskStatus cachingTaskStatus) {
        // The event type is fixed here, so callers supply only the date and the new status.
        super(CachingTaskEventTypes.CACHING_TASK_STATE_CHANGE, date);
        this.status = cachingTaskStatus;
    }
    @Override // com.valsafen.android.api.event.cache.task.CachingTaskStateChangeEvent
    public CachingTaskStatus getStatus() {
        return this.status;
    }
}
