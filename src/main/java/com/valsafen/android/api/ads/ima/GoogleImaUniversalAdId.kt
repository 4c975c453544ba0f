package com.valsafen.android.api.ads.ima

import com.valsafen.android.api.ads.UniversalAdId

/**
 * Exposes the raw IMA universal ad ID. The return type makes it never null.
 */
interface GoogleImaUniversalAdId: UniversalAdId {
    /**
     * Add support for Google IMA specific universal Ad ID. This is only relevant for IMA.
     */
    fun getImaUniversalAdId(): com.google.ads.interactivemedia.v3.api.UniversalAdId
}
