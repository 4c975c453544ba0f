/*
 * Stand-in for com.maz.customLayouts.image.CacheStrategy of MAZ's image library (com.maz.customLayouts), which no
 * registry here serves: what Glide keeps on disk for an image.
 */
package com.maz.customLayouts.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum CacheStrategy {
    /** Keep the downloaded source data (Glide 3's SOURCE, Glide 4's DATA). */
    SOURCE(DiskCacheStrategy.DATA);

    final DiskCacheStrategy glideStrategy;

    CacheStrategy(DiskCacheStrategy glideStrategy) {
        this.glideStrategy = glideStrategy;
    }
}
