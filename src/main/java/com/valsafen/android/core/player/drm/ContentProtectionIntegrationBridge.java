/*
 * Registers a content protection integration by identifier and version string.
 */
package com.valsafen.android.core.player.drm;

public interface ContentProtectionIntegrationBridge {
    void registerContentProtectionIntegration(String integrationId, String integrationVersion);
}
