/*
 * Adapts an IMA companion ad. Width, height and resource URI are read live from the wrapped object
 * on each access. The other fields return fixed values.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.CompanionAd
import com.valsafen.android.api.ads.ima.GoogleImaCompanionAd

class ImaCompanionAd internal constructor(override val imaCompanionAd: CompanionAd) : GoogleImaCompanionAd {
  override
  val adSlotId: String
    get() = ""

  override
  val clickThrough: String
    get() = ""

  override val height: Int
    get() = imaCompanionAd.getHeight()

  /**
   * The URI is the companion's resource value, passed through unchanged.
   */
  override val resourceURI: String
    get() = imaCompanionAd.getResourceValue()

  override
  val type: String
    get() = ""

  override val width: Int
    get() = imaCompanionAd.getWidth()

  override
  val altText: String
    get() = ""
}
