/*
 * Represents one ad break at a time offset. Its ad list is sized from IMA pod info and then filled
 * by index. setAdPodInfo must run before setAd, because setAd only replaces an existing slot.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.ima.GoogleImaAdBreak
import com.valsafen.android.api.event.ads.AdIntegrationKind

class ImaAdBreakImpl internal constructor(override val timeOffset: Int, override val integration: AdIntegrationKind) : GoogleImaAdBreak {
  override val customIntegration: String? = null
  override val ads: MutableList<Ad?> = ArrayList<Ad?>()
  override var imaAdPodInfo: AdPodInfo? = null
    private set

  /**
   * Calling this again appends more null slots instead of resetting the list.
   */
  fun setAdPodInfo(adPodInfo: AdPodInfo) {
    this.imaAdPodInfo = adPodInfo
    // Reserve one slot per ad in the pod; slots are filled later via setAd
    for (i in 0 until adPodInfo.totalAds) {
      ads.add(null)
    }
  }

  override
  val maxDuration: Int
    get() {
      // Returns -1 until pod info has been set.
      val adPodInfo: AdPodInfo = imaAdPodInfo ?: return -1
      // Truncates IMA's seconds value, so 30.5 becomes 30.
      return adPodInfo.maxDuration.toInt()
    }

  override
  val maxRemainingDuration: Double
    get() = -1.0

  /**
   * Throws IndexOutOfBoundsException if index is outside the slots reserved by setAdPodInfo.
   */
  fun setAd(index: Int, ad: Ad) {
    ads.set(index, ad)
  }
}
