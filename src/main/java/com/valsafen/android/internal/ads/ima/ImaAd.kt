/*
 * Wraps an IMA SDK ad as the player's GoogleImaAd, reading most values live from the wrapped ad on
 * every access. Companion ads and universal ad IDs are the exception: they are converted once at
 * construction into lists this object owns. The owning break and integration kind come from the
 * caller.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.Ad
import com.valsafen.android.api.ads.CompanionAd
import com.valsafen.android.api.ads.GoogleImaAd
import com.valsafen.android.api.ads.UniversalAdId
import com.valsafen.android.api.event.ads.AdIntegrationKind

class ImaAd internal constructor(override val imaAd: Ad, override val adBreak: ImaAdBreakImpl, override val integration: AdIntegrationKind) : GoogleImaAd {
  override val customIntegration: String? = null
  override val companions: MutableList<CompanionAd> = ArrayList<CompanionAd>()
  override val id: String
    get() = imaAd.getAdId()

  override val adSystem: String?
    get() = imaAd.getAdSystem()

  override val creativeId: String?
    get() = imaAd.getCreativeId()

  /**
   * IMA reports the offset in seconds as a double, and toInt truncates toward zero, so 5.7 becomes
   * 5.
   */
  override val skipOffset: Int
    get() = imaAd.getSkipTimeOffset().toInt()

  override val type: String
    get() = if (imaAd.isLinear()) "linear" else "nonlinear"

  override val universalAdIds: MutableList<UniversalAdId> = ArrayList<UniversalAdId>()
  override
  /**
   * The spread copies IMA's array into a new list on every read.
   */
  val wrapperAdIds: List<String>
    get() = listOf(*imaAd.getAdWrapperIds())

  override
  val wrapperAdSystems: List<String>
    get() = listOf(*imaAd.getAdWrapperSystems())

  override
  val wrapperCreativeIds: List<String>
    get() = listOf(*imaAd.getAdWrapperCreativeIds())

  override val traffickingParameters: String
    get() = imaAd.getTraffickingParameters()

  override
  val vastMediaBitrate: Int
    get() = imaAd.getVastMediaBitrate()

  /**
   * This block runs after the property initializers above, so both lists already exist when they
   * are filled here, keeping IMA's order.
   */
  init {
    for (companionAd in imaAd.getCompanionAds()) {
      companions.add(ImaCompanionAd(companionAd))
    }
    for (universalAdId in imaAd.getUniversalAdIds()) {
      universalAdIds.add(GoogleImaUniversalAdIdImpl(universalAdId))
    }
  }
}
