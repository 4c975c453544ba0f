package com.valsafen.android.api.ads;

/**
 * Open Measurement (OMID) of the ads, given by {@link Ads#getOmid()}.
 */
public interface Omid {
}
