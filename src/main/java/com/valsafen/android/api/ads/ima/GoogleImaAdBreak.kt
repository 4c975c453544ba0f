package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.valsafen.android.api.ads.AdBreak

/**
 * Ad break that also exposes the raw IMA pod info, which may be null.
 */
interface GoogleImaAdBreak: AdBreak {
    /**
     * Add support for Google IMA specific IMA AdPodInfo. This is only relevant for IMA ad breaks.
     */
    val imaAdPodInfo: AdPodInfo?
}
