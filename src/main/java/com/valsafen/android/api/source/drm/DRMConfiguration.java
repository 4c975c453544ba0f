package com.valsafen.android.api.source.drm;

import java.util.Map;

/**
 * The content protection of a {@link com.valsafen.android.api.source.TypedSource}: the integration that handles it and
 * the configuration of each key system (licence and certificate URLs, headers...), handed to the player's core as is.
 */
public class DRMConfiguration {
    private final String integration;
    private final Map<String, Object> widevine;
    private final Map<String, Object> playready;

    public DRMConfiguration(String integration, Map<String, Object> widevine, Map<String, Object> playready) {
        this.integration = integration;
        this.widevine = widevine;
        this.playready = playready;
    }
}
