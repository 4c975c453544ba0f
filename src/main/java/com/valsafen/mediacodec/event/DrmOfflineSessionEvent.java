/*
 * Event of type DRMOFFLINESESSIONEVENT that carries a list of UUID keys and a caching error, both
 * stored exactly as given with no null checks.
 */
package com.valsafen.mediacodec.event;

import com.valsafen.android.api.cache.CachingTaskError;

import java.util.List;
import java.util.UUID;

public class DrmOfflineSessionEvent extends Event<DrmOfflineSessionEvent> {
    public final List<UUID> keys;
    public final CachingTaskError error;

    public DrmOfflineSessionEvent(List<UUID> keys, CachingTaskError error) {
        super(MediaControllerEventTypes.DRMOFFLINESESSIONEVENT);
        this.keys = keys;
        this.error = error;
    }
}
