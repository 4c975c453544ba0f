package com.valsafen.android.core.cache.model;

/**
 * A cached manifest.
 */
public class ManifestEntry extends Entry {
    private String locationURL;
    private String responseURL;

    public String getLocationURL() {
        return locationURL;
    }

    /**
     * @return the URL the manifest was answered from (after redirects).
     */
    public String getResponseURL() {
        return responseURL;
    }
}
