package com.valsafen.android.core.cache.model.collection;

import com.valsafen.android.core.cache.model.CachingTaskEntry;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.util.gson.ValsaFenSerializerCore;

/**
 * Represents the collection of the stored caching tasks, one in the folder of each task.
 */
public class CachingTaskCollection extends Collection<CachingTaskEntry> {

    public CachingTaskCollection(final String cachePath) {
        super(cachePath, "tasks");
    }

    @Override
    public void add(final String json) {
        add(ValsaFenSerializerCore.fromJson(json, CachingTaskEntry.class));
    }

    /**
     * Stores the entry of a task, replacing the one stored before.
     */
    public void add(final CachingTaskEntry entry) {
        TheoLog.logVerbose("THEO_Cache", "CachingTaskCollection add: " + entry.getKey());
        writeEntryToFile(cachePath + entry.getReferences()[0] + "/" + currentDir + "/" + generateFileName(entry.getKey()), entry);
    }
}
