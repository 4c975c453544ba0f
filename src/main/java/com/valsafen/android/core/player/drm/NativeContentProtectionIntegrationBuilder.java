package com.valsafen.android.core.player.drm;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The content protection integration factories registered by the application, by integration id, from which the
 * player's JavaScript core builds the integration a source asks for.
 */
public class NativeContentProtectionIntegrationBuilder {
    private static final NativeContentProtectionIntegrationBuilder instance = new NativeContentProtectionIntegrationBuilder();

    private final Map<String, ContentProtectionIntegrationFactory> factories = new HashMap<>();

    public static NativeContentProtectionIntegrationBuilder getInstance() {
        return instance;
    }

    public synchronized void add(String integrationId, ContentProtectionIntegrationFactory factory) {
        factories.put(integrationId, factory);
    }

    /**
     * @return the factory registered for the integration id, or null.
     */
    public synchronized ContentProtectionIntegrationFactory get(String integrationId) {
        return factories.get(integrationId);
    }
}
