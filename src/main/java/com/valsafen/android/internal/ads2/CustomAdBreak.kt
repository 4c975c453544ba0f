/*
 * Tracks the ads of one custom ad break. _ads keeps every added ad in order, and _scheduledAds
 * holds those not yet begun, because beginAd removes an ad only from _scheduledAds. Adding an ad
 * clears played, so a break already marked played becomes playable again.
 */
package com.valsafen.android.internal.ads2

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.ads.AdBreakInit
import com.valsafen.android.api.event.ads.AdIntegrationKind

internal class CustomAdBreak(override val customIntegration: String, override val timeOffset: Int)
    : AdBreak {

    override val integration: AdIntegrationKind
        get() = AdIntegrationKind.CUSTOM

    private val _ads = mutableListOf<CustomAd>()
    /**
     * Stays -1 until an update carries a max duration.
     */
    private var _maxDuration: Int = -1
    private val _scheduledAds = mutableListOf<CustomAd>()
    var played = false
        private set

    fun update(props: AdBreakInit) {
        props.maxDuration?.let {
            _maxDuration = it.toInt()
        }
    }

    fun setPlayed() {
        played = true
    }

    fun addAd(ad: CustomAd) {
        _ads.add(ad)
        _scheduledAds.add(ad)
        played = false
    }

    fun removeAd(ad: CustomAd) {
        _ads.remove(ad)
        _scheduledAds.remove(ad)
    }

    fun beginAd(ad: CustomAd) {
        _scheduledAds.remove(ad)
    }

    val scheduledAds: List<CustomAd>
        get() = _scheduledAds

    override val ads: List<Ad>
        get() = _ads

    override val maxDuration: Int
        get() = _maxDuration

    override val maxRemainingDuration: Double
        get() = -1.0

    /**
     * True only when ad is in the list and is not the last one: with three ads, indexes 0 and 1
     * give true, while index 2 and an absent ad (indexOf gives -1) give false.
     */
    fun hasMoreAdsAfter(ad: CustomAd): Boolean {
        val index = _ads.indexOf(ad)
        return index in 0 until _ads.lastIndex
    }

}
