package com.valsafen.android.api;

import com.valsafen.android.api.network.NetworkConfiguration;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.internal.common.MutablePlayerConfig;

/**
 * The configuration of a player: its licence (or the URL it is fetched from) and its settings.
 * Made with {@link Builder}; serialised with Gson for the player's core under these field names.
 */
public class ValsaFenConfig {
    protected String license;
    protected String licenseUrl;
    private final boolean multiSession;
    private final UIConfiguration ui;
    private final Integer liveOffset;
    private final Boolean hlsDateRange;
    private final PipConfiguration pip;
    private final NetworkConfiguration networkConfiguration;

    protected ValsaFenConfig(String license, String licenseUrl, boolean multiSession, UIConfiguration ui, Integer liveOffset, Boolean hlsDateRange, PipConfiguration pip, NetworkConfiguration networkConfiguration) {
        this.license = license;
        this.licenseUrl = licenseUrl;
        this.multiSession = multiSession;
        this.ui = ui;
        this.liveOffset = liveOffset;
        this.hlsDateRange = hlsDateRange;
        this.pip = pip;
        this.networkConfiguration = networkConfiguration;
    }

    /**
     * @return the encoded licence, or null.
     */
    public String getLicense() {
        return license;
    }

    /**
     * @return the URL the licence is fetched from, or null.
     */
    public String getLicenseUrl() {
        return licenseUrl;
    }

    /**
     * @return how far behind the live edge a live stream plays, in seconds, or null for the default.
     */
    public Integer getLiveOffset() {
        return liveOffset;
    }

    /**
     * @return the picture-in-picture configuration, or null when picture-in-picture is not used.
     */
    public PipConfiguration getPipConfiguration() {
        return pip;
    }

    public NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    public static class Builder {
        private String license;
        private String licenseUrl;
        private boolean multiSession;
        private UIConfiguration ui;
        private Integer liveOffset;
        private Boolean hlsDateRange;
        private PipConfiguration pip;
        private NetworkConfiguration networkConfiguration;

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder licenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
            return this;
        }

        public Builder multiSession(boolean multiSession) {
            this.multiSession = multiSession;
            return this;
        }

        public Builder ui(UIConfiguration ui) {
            this.ui = ui;
            return this;
        }

        public Builder liveOffset(Integer liveOffset) {
            this.liveOffset = liveOffset;
            return this;
        }

        public Builder hlsDateRange(boolean hlsDateRange) {
            this.hlsDateRange = hlsDateRange;
            return this;
        }

        public Builder pipConfiguration(PipConfiguration pip) {
            this.pip = pip;
            return this;
        }

        public Builder networkConfiguration(NetworkConfiguration networkConfiguration) {
            this.networkConfiguration = networkConfiguration;
            return this;
        }

        public ValsaFenConfig build() {
            return new MutablePlayerConfig(license, licenseUrl, multiSession, ui, liveOffset, hlsDateRange, pip, networkConfiguration);
        }
    }
}
