/*
 * Common base for cache events: it passes the event type and timestamp to BaseEvent and binds the
 * self-typed parameter E to CacheEvent.
 */
package com.valsafen.android.internal.cache2;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.CacheEvent;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public abstract class AbstractCacheEvent<E extends CacheEvent<E>> extends BaseEvent<E> implements CacheEvent<E> {

    public AbstractCacheEvent(EventType eventType, Date timestamp) {
        super(eventType, timestamp);
    }

}
