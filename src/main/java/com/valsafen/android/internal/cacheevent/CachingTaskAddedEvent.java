package com.valsafen.android.internal.cacheevent;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.cache.tasklist.AddCachingTaskEvent;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEventTypes;
import com.valsafen.android.internal.cache2.AbstractCacheEvent;

import java.util.Date;

public class CachingTaskAddedEvent extends AbstractCacheEvent<AddCachingTaskEvent> implements AddCachingTaskEvent {
    private final CachingTask task;

    public CachingTaskAddedEvent(Date date, CachingTask task) {
        super(CachingTaskListEventTypes.ADD_TASK, date);
        this.task = task;
    }

    @Override
    public CachingTask getTask() {
        return task;
    }
}
