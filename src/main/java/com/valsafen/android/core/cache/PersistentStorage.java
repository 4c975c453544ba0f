package com.valsafen.android.core.cache;

import android.content.Context;

import com.valsafen.android.core.cache.model.collection.CachingTaskCollection;
import com.valsafen.android.internal.common.SegmentStorage;

/**
 * The offline cache on disk: a folder per caching task, under the player's segment cache directory.
 */
public class PersistentStorage {
    private final CachingTaskCollection cachingTasks;

    public PersistentStorage(Context context) {
        cachingTasks = new CachingTaskCollection(SegmentStorage.getCacheDir(context).getPath() + "/");
    }

    public CachingTaskCollection getCachingTasks() {
        return cachingTasks;
    }
}
