package com.valsafen.android.api.cache;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.cache.CacheEvent;

/**
 * The offline cache: its caching tasks and the notifications shown while they run. Dispatches the events of
 * {@link com.valsafen.android.api.event.cache.CacheEventTypes}.
 */
public interface Cache extends EventDispatcher<CacheEvent> {
    CacheStatus getStatus();

    CachingTaskList getTasks();

    CacheNotificationsBuilder getNotificationBuilder();
}
