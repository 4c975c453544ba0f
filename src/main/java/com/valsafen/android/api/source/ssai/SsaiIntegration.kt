package com.valsafen.android.api.source.ssai

import com.google.gson.annotations.SerializedName

/**
 * The integrations that handle a [SsaiDescription].
 */
enum class SsaiIntegration {
    @SerializedName("custom")
    CUSTOM
}
