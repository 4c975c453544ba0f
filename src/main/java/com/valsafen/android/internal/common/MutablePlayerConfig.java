package com.valsafen.android.internal.common;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.network.NetworkConfiguration;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.ui.UIConfiguration;

/**
 * The {@link ValsaFenConfig} that {@link ValsaFenConfig.Builder} makes, whose licence and licence URL
 * {@link ConfigLoader} can still fill in from the application's meta-data.
 */
public class MutablePlayerConfig extends ValsaFenConfig {
    public MutablePlayerConfig(String license, String licenseUrl, boolean multiSession, UIConfiguration ui, Integer liveOffset, Boolean hlsDateRange, PipConfiguration pip, NetworkConfiguration networkConfiguration) {
        super(license, licenseUrl, multiSession, ui, liveOffset, hlsDateRange, pip, networkConfiguration);
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
}
