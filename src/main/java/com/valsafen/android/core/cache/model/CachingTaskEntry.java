package com.valsafen.android.core.cache.model;

import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.api.cache.CachingTaskProgress;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.util.gson.ValsaFenSerializerCore;

/**
 * A stored caching task: its source, parameters and progress, kept as JSON so that the cache can restore the task
 * when the application starts again.
 */
public class CachingTaskEntry extends Entry {
    private final String id;
    private final String source;
    private final String parameters;
    private final String progress;

    public CachingTaskEntry(String key, String id, SourceDescription source, CachingParameters parameters, CachingTaskProgress progress) {
        this.key = key;
        this.references = new String[]{id};
        this.id = id;
        this.source = ValsaFenSerializerCore.toJson(source);
        this.parameters = ValsaFenSerializerCore.toJson(parameters);
        this.progress = ValsaFenSerializerCore.toJson(progress);
    }

    public String getId() {
        return id;
    }

    public SourceDescription getSource() {
        return ValsaFenSerializerCore.fromJson(source, SourceDescription.class);
    }

    public CachingParameters getParameters() {
        return ValsaFenSerializerCore.fromJson(parameters, CachingParameters.class);
    }

    /**
     * @return the progress of the task when it was stored, as JSON.
     */
    public String getProgress() {
        return progress;
    }
}
