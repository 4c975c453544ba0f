/*
 * Exposes license renewal for one caching task by forwarding each renew call to the wrapped
 * CachingTaskImpl, where the no-argument form passes a null DRM configuration.
 */
package com.valsafen.android.internal.cachetask;

import com.valsafen.android.api.cache.CachingTaskLicense;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.internal.cache.CachingTaskImpl;

public class CachingTaskLicenseImpl implements CachingTaskLicense {

    private final CachingTaskImpl cachingTask;

    public CachingTaskLicenseImpl(CachingTaskImpl cachingTask) {
        this.cachingTask = cachingTask;
    }

    @Override
    public void renew() {
        this.cachingTask.renew(null);
    }

    @Override
    public void renew(DRMConfiguration drm) {
        this.cachingTask.renew(drm);
    }
}
