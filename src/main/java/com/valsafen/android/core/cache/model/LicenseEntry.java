package com.valsafen.android.core.cache.model;

/**
 * A cached offline content protection licence.
 */
public class LicenseEntry extends Entry {
    private String offlineLicenseKeySetId;

    public String getOfflineLicenseKeySetId() {
        return offlineLicenseKeySetId;
    }
}
