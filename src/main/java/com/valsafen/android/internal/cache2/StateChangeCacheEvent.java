/*
 * A cache event that reports a new cache status; its type is always CACHE_STATE_CHANGE, and the
 * status is fixed when the event is built.
 */
package com.valsafen.android.internal.cache2;

import com.valsafen.android.api.cache.CacheStatus;
import com.valsafen.android.api.event.cache.CacheEventTypes;
import com.valsafen.android.api.event.cache.CacheStateChangeEvent;

import java.util.Date;

public class StateChangeCacheEvent extends AbstractCacheEvent<CacheStateChangeEvent> implements CacheStateChangeEvent {

    /**
     * Status given by the caller; the constructor does not check it for null.
     */
    private final CacheStatus status;

    public StateChangeCacheEvent(Date timestamp, CacheStatus status) {
        super(CacheEventTypes.CACHE_STATE_CHANGE, timestamp);
        this.status = status;
    }

    @Override
    public CacheStatus getStatus() {
        return status;
    }
}
