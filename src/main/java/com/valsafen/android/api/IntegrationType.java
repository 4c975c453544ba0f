package com.valsafen.android.api;

/**
 * The kind of an {@link Integration}.
 */
public enum IntegrationType {
    CAST,
    GOOGLE_DAI,
    GOOGLE_IMA,
    AWS_MEDIATAILOR,
    ANALYTICS
}
