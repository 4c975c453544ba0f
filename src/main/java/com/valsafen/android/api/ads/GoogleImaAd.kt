package com.valsafen.android.api.ads

import com.valsafen.android.api.ads.ima.GoogleImaAdBreak

/**
 * An ad played by Google IMA.
 */
interface GoogleImaAd : Ad {
    /** The ad as IMA gives it. */
    val imaAd: com.google.ads.interactivemedia.v3.api.Ad

    val adBreak: GoogleImaAdBreak

    val adSystem: String?

    val creativeId: String?

    val universalAdIds: List<UniversalAdId>

    val wrapperAdIds: List<String>

    val wrapperAdSystems: List<String>

    val wrapperCreativeIds: List<String>

    val traffickingParameters: String

    val vastMediaBitrate: Int
}
