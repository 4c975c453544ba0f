package com.valsafen.android.internal.integration;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;

/**
 * A registered content protection integration: its id, the key system it serves and the factory of its instances.
 */
public class ContentProtectionIntegrationInit {
    private final String integrationId;
    private final KeySystemId keySystem;
    private final ContentProtectionIntegrationFactory factory;

    public ContentProtectionIntegrationInit(String integrationId, KeySystemId keySystem, ContentProtectionIntegrationFactory factory) {
        this.integrationId = integrationId;
        this.keySystem = keySystem;
        this.factory = factory;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public KeySystemId getKeySystem() {
        return keySystem;
    }

    public ContentProtectionIntegrationFactory getFactory() {
        return factory;
    }
}
