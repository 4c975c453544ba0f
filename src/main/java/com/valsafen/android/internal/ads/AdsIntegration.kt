/*
 * Extends the integration contract with ad operations: scheduling an ad description, skipping, and
 * querying current ads, scheduled ads, the current ad break and whether an ad is playing.
 */
package com.valsafen.android.internal.ads

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.source.addescription.AdDescription
import com.valsafen.android.internal.InternalIntegration

interface AdsIntegration : InternalIntegration {
  fun schedule(adDescription: AdDescription)

  fun skip()

  fun getCurrentAds(): List<Ad?>?

  fun getCurrentAdBreak(): AdBreak?

  fun getScheduledAds(): List<Ad?>?

  fun isAdPlaying(): Boolean
}
