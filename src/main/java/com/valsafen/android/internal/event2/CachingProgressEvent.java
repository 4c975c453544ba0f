/*
 * CachingProgressEvent is a cache event that pairs the CACHING_TASK_PROGRESS type and a timestamp,
 * both passed to AbstractCacheEvent, with a CachingTaskProgress snapshot; getProgress returns that
 * snapshot unchanged.
 */
package com.valsafen.android.internal.event2;

import com.valsafen.android.api.cache.CachingTaskProgress;
import com.valsafen.android.api.event.cache.task.CachingTaskEventTypes;
import com.valsafen.android.api.event.cache.task.CachingTaskProgressEvent;
import com.valsafen.android.internal.cache2.AbstractCacheEvent;

import java.util.Date;

public class CachingProgressEvent extends AbstractCacheEvent<CachingTaskProgressEvent> implements CachingTaskProgressEvent {
    private final CachingTaskProgress progress;
    public CachingProgressEvent(Date date, CachingTaskProgress cachingTaskProgress) {
        // The event type is fixed here, so callers supply only the date and the progress value.
        super(CachingTaskEventTypes.CACHING_TASK_PROGRESS, date);
        this.progress = cachingTaskProgress;
    }

    @Override // com.valsafen.android.api.event.cache.task.CachingTaskProgressEvent
    public CachingTaskProgress getProgress() {
        return this.progress;
    }
}
