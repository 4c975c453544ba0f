package com.valsafen.android.api.cache;

import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * The offline content protection licences of a caching task.
 */
public interface CachingTaskLicense {
    /** Renews the licences with the content protection of the task's source. */
    void renew();

    /** Renews the licences with the given content protection. */
    void renew(DRMConfiguration drm);
}
