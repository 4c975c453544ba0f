package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;

/**
 * The integration that plays an {@link com.valsafen.android.api.source.addescription.AdDescription}.
 */
public enum AdIntegration {
    @SerializedName("google-ima")
    GOOGLE_IMA
}
