package com.valsafen.android.core.cache.model;

/**
 * A cached manifest.
 */
public class ManifestEntry extends Entry {
    private String locationURL;

    public String getLocationURL() {
        return locationURL;
    }
}
