package com.valsafen.android.api.event.cache;

import com.valsafen.android.api.event.Event;

/**
 * An event of the cache, of a caching task or of the task list.
 */
public interface CacheEvent<E extends CacheEvent<E>> extends Event<E> {
}
