package com.valsafen.android.api.contentprotection;

/**
 * Builds the content protection integration (licence and certificate requests) of a DRM vendor; registered with
 * {@link com.valsafen.android.api.ValsaFenGlobal#registerContentProtectionIntegration}, it is used by the player's core.
 */
public interface ContentProtectionIntegrationFactory {
}
