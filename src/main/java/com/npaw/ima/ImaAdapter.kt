package com.npaw.ima

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.npaw.analytics.video.ads.AdAdapter

/**
 * Reports the ads of Google IMA: it hears IMA's ad events and errors (set it as the ads loader's
 * event and error listener) and fires the matching ad events of the view.
 */
class ImaAdapter(private val adInsertionType: InsertionType) :
    AdAdapter<AdsManager>(null), AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    @Volatile
    private var currentAd: Ad? = null

    override val version: String
        get() = "7.2.22-IMA"

    override val position: AdPosition
        get() = when (val podIndex = currentAd?.adPodInfo?.podIndex) {
            null -> AdPosition.UNKNOWN
            0 -> AdPosition.PRE
            -1 -> AdPosition.POST
            else -> if (podIndex > 0) AdPosition.MID else AdPosition.UNKNOWN
        }

    override val title: String?
        get() = currentAd?.title

    override val duration: Double?
        get() = currentAd?.duration?.takeIf { it > 0 }

    override val insertionType: String
        get() = adInsertionType.value

    override fun onAdEvent(event: AdEvent) {
        event.ad?.let { currentAd = it }
        when (event.type) {
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> fireAdBreakStart()
            AdEvent.AdEventType.STARTED -> {
                fireStart()
                fireJoin()
            }
            AdEvent.AdEventType.PAUSED -> firePause()
            AdEvent.AdEventType.RESUMED -> fireResume()
            AdEvent.AdEventType.AD_BUFFERING -> fireBufferBegin()
            AdEvent.AdEventType.AD_PROGRESS -> fireBufferEnd()
            AdEvent.AdEventType.FIRST_QUARTILE -> fireQuartile(1)
            AdEvent.AdEventType.MIDPOINT -> fireQuartile(2)
            AdEvent.AdEventType.THIRD_QUARTILE -> fireQuartile(3)
            AdEvent.AdEventType.CLICKED, AdEvent.AdEventType.TAPPED -> fireClick()
            AdEvent.AdEventType.COMPLETED -> fireStop()
            AdEvent.AdEventType.SKIPPED -> fireStop(hashMapOf("skipped" to "true"))
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.ALL_ADS_COMPLETED -> fireAdBreakStop()
            else -> Unit
        }
    }

    override fun onAdError(event: AdErrorEvent) {
        val error = event.error
        fireError(error.errorCodeNumber.toString(), error.message, error.errorType?.name)
    }
}
