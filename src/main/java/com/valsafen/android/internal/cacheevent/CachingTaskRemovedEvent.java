package com.valsafen.android.internal.cacheevent;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.event.cache.tasklist.RemoveCachingTaskEvent;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEventTypes;
import com.valsafen.android.internal.cache2.AbstractCacheEvent;

import java.util.Date;

public class CachingTaskRemovedEvent extends AbstractCacheEvent<RemoveCachingTaskEvent> implements RemoveCachingTaskEvent {
    private final CachingTask task;

    public CachingTaskRemovedEvent(Date date, CachingTask task) {
        super(CachingTaskListEventTypes.REMOVE_TASK, date);
        this.task = task;
    }

    @Override
    public CachingTask getTask() {
        return task;
    }
}
