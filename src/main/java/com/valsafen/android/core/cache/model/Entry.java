package com.valsafen.android.core.cache.model;

import java.io.Serializable;

/**
 * An entry of the offline cache, stored in a file of the folder of the caching task it belongs to.
 * The player's JavaScript core gives entries as JSON under these field names.
 */
public abstract class Entry implements Serializable {
    protected String key;

    /** The caching task folders the entry belongs to, the first one holding its file. */
    protected String[] references;

    public String getKey() {
        return key;
    }

    public String[] getReferences() {
        return references;
    }
}
