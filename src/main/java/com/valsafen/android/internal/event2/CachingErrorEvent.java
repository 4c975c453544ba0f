/*
 * CachingErrorEvent is a cache event that pairs the CACHING_TASK_ERROR type and a timestamp, both
 * passed to AbstractCacheEvent, with the CachingTaskError that caused it; getError returns that
 * error unchanged.
 */
package com.valsafen.android.internal.event2;

import com.valsafen.android.api.cache.CachingTaskError;
import com.valsafen.android.api.event.cache.task.CachingTaskErrorEvent;
import com.valsafen.android.api.event.cache.task.CachingTaskEventTypes;
import com.valsafen.android.internal.cache2.AbstractCacheEvent;

import java.util.Date;

public class CachingErrorEvent extends AbstractCacheEvent<CachingTaskErrorEvent> implements CachingTaskErrorEvent {
    private final CachingTaskError error;

    public CachingErrorEvent(Date date, CachingTaskError cachingTaskError) {
        // The event type is fixed here, so callers supply only the date and the error.
        super(CachingTaskEventTypes.CACHING_TASK_ERROR, date);
        this.error = cachingTaskError;
    }

    @Override // com.valsafen.android.api.event.cache.task.CachingTaskErrorEvent
    public CachingTaskError getError() {
        return this.error;
    }
}
