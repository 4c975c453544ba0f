package com.valsafen.android.api.ads

/**
 * An ad shown over the content.
 */
interface NonLinearAd : Ad {
    val clickThrough: String

    val resourceURI: String
}
