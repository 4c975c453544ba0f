package com.valsafen.android.api.event.ads;

/**
 * The integration that plays an ad.
 */
public enum AdIntegrationKind {
    GOOGLE_IMA,
    CUSTOM
}
