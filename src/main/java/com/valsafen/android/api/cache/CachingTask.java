package com.valsafen.android.api.cache;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.cache.task.CachingTaskEvent;
import com.valsafen.android.api.source.SourceDescription;

/**
 * The caching of one source for offline playback. Dispatches the events of
 * {@link com.valsafen.android.api.event.cache.task.CachingTaskEventTypes}.
 */
public interface CachingTask extends CachingTaskProgress, EventDispatcher<CachingTaskEvent> {
    String getId();

    SourceDescription getSource();

    CachingParameters getParameters();

    CachingTaskStatus getStatus();

    CachingTaskError getError();

    CachingTaskLicense license();

    Integer getProgressNotificationId();

    Integer getStatusNotificationId();

    void start();

    void pause();

    void remove();
}
