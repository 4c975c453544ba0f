package com.valsafen.android.api.ads.ima

import com.valsafen.android.api.ads.CompanionAd

/**
 * Unlike the other IMA wrappers, the underlying IMA companion ad is never null here.
 */
interface GoogleImaCompanionAd: CompanionAd {
    /**
     * Add support for Google IMA specific companion ad. This is only relevant for IMA.
     */
    val imaCompanionAd: com.google.ads.interactivemedia.v3.api.CompanionAd
}
