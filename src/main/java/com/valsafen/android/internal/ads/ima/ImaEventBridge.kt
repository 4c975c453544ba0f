/*
 * Turns IMA ad events and errors into the player's ad events and hands them to the player's ads
 * manager. sendImaEvent maps the IMA type one to one onto GoogleImaAdEventType. sendTheoEvent then
 * wraps it in an ImaAdEvent stamped with the current time. sendAdError picks its event type from
 * the error category and attaches the error itself. Every path ends in dispatchEvent, so all
 * events reach listeners through the same AdsManager.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdError.AdErrorType
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.internal.adsmanager.AdsManager
import com.valsafen.android.internal.player2.PlayerImpl

import java.util.Date

class ImaEventBridge(private val player: PlayerImpl) {

    /**
     * ad and adData may be null and are passed on unchanged.
     */
    fun sendImaEvent(type: AdEventType, ad: ImaAd?, adData: Map<String, String?>?) {
        sendTheoEvent(mapEventType(type), ad, adData)
    }

    /**
     * Used by sendImaEvent after mapping, and callable directly with a player-side type that needs
     * no mapping.
     */
    fun sendTheoEvent(type: GoogleImaAdEventType, ad: ImaAd?, adData: Map<String, String?>?) {
        dispatchEvent(ImaAdEvent(type, Date(), ad, adData))
    }

    fun sendAdError(adError: AdError, ad: ImaAd?, adData: Map<String, String?>?) {
        // LOAD errors become AD_BREAK_FETCH_ERROR, and every other error type becomes AD_ERROR;
        // for example, a PLAY error is reported as AD_ERROR with the original AdError attached.
        val eventType = if (adError.errorType == AdErrorType.LOAD) GoogleImaAdEventType.AD_BREAK_FETCH_ERROR else GoogleImaAdEventType.AD_ERROR
        dispatchEvent(ImaAdErrorEvent(eventType, Date(), ad, adData, adError))
    }

    /**
     * The cast requires player.getAds() to return an AdsManager; anything else throws
     * ClassCastException and the event is lost.
     */
    fun dispatchEvent(adEvent: AdEvent<*>) {
        (player.getAds() as AdsManager).dispatchEvent(adEvent)
    }

    companion object {

        /**
         * The when has no else branch, so it must name every AdEventType constant to compile; a
         * constant added to the IMA library breaks the build, and one unknown at compile time
         * would throw at run time. Each constant maps to the player type of the same name.
         */
        private fun mapEventType(type: AdEventType): GoogleImaAdEventType {
            return when (type) {
                AdEventType.ALL_ADS_COMPLETED -> GoogleImaAdEventType.ALL_ADS_COMPLETED
                AdEventType.AD_BREAK_FETCH_ERROR -> GoogleImaAdEventType.AD_BREAK_FETCH_ERROR
                AdEventType.CLICKED -> GoogleImaAdEventType.CLICKED
                AdEventType.COMPLETED -> GoogleImaAdEventType.COMPLETED
                AdEventType.CUEPOINTS_CHANGED -> GoogleImaAdEventType.CUEPOINTS_CHANGED
                AdEventType.CONTENT_PAUSE_REQUESTED -> GoogleImaAdEventType.CONTENT_PAUSE_REQUESTED
                AdEventType.CONTENT_RESUME_REQUESTED -> GoogleImaAdEventType.CONTENT_RESUME_REQUESTED
                AdEventType.FIRST_QUARTILE -> GoogleImaAdEventType.FIRST_QUARTILE
                AdEventType.LOG -> GoogleImaAdEventType.LOG
                AdEventType.AD_BREAK_READY -> GoogleImaAdEventType.AD_BREAK_READY
                AdEventType.MIDPOINT -> GoogleImaAdEventType.MIDPOINT
                AdEventType.PAUSED -> GoogleImaAdEventType.PAUSED
                AdEventType.RESUMED -> GoogleImaAdEventType.RESUMED
                AdEventType.SKIPPABLE_STATE_CHANGED -> GoogleImaAdEventType.SKIPPABLE_STATE_CHANGED
                AdEventType.SKIPPED -> GoogleImaAdEventType.SKIPPED
                AdEventType.STARTED -> GoogleImaAdEventType.STARTED
                AdEventType.TAPPED -> GoogleImaAdEventType.TAPPED
                AdEventType.ICON_TAPPED -> GoogleImaAdEventType.ICON_TAPPED
                AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> GoogleImaAdEventType.ICON_FALLBACK_IMAGE_CLOSED
                AdEventType.THIRD_QUARTILE -> GoogleImaAdEventType.THIRD_QUARTILE
                AdEventType.LOADED -> GoogleImaAdEventType.LOADED
                AdEventType.AD_PROGRESS -> GoogleImaAdEventType.AD_PROGRESS
                AdEventType.AD_BUFFERING -> GoogleImaAdEventType.AD_BUFFERING
                AdEventType.AD_BREAK_STARTED -> GoogleImaAdEventType.AD_BREAK_STARTED
                AdEventType.AD_BREAK_ENDED -> GoogleImaAdEventType.AD_BREAK_ENDED
                AdEventType.AD_PERIOD_STARTED -> GoogleImaAdEventType.AD_PERIOD_STARTED
                AdEventType.AD_PERIOD_ENDED -> GoogleImaAdEventType.AD_PERIOD_ENDED
            }
        }
    }
}
