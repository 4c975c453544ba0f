/*
 * Keeps the ads and ad breaks that a server-side ad integration creates, tracks which ads and
 * which break are playing, and turns every change into an ad event for listeners. An optional
 * handler is asked first for source setup, source reset, skip and destroy. When the handler throws
 * DefaultBehaviorException, the class runs its own fallback. Other failures become either an ad
 * error event or a fatal player error through errorDispatcher. Beginning an ad adds it to
 * currentAds and makes its break current. Ending, skipping and removing an ad all go through
 * finishAd, which closes the break once nothing is playing and no ad follows.
 */
package com.valsafen.android.internal.ads2

import android.util.Log
import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.ads.AdBreakInit
import com.valsafen.android.api.ads.AdInit
import com.valsafen.android.api.ads.ServerSideAdIntegrationController
import com.valsafen.android.api.ads.ServerSideAdIntegrationHandler
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.error.ValsaFenException
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.common.DefaultBehaviorException
import com.valsafen.android.internal.event3.ErrorEventImpl
import com.valsafen.android.internal.player.ContentPlayerErrorDispatcher
import com.valsafen.android.internal.event.EventDispatcher2
import com.valsafen.android.internal.adevents.AdBeginEvent2
import com.valsafen.android.internal.adevents.AdBreakAddEvent
import com.valsafen.android.internal.adevents.AdBreakBeginEvent
import com.valsafen.android.internal.adevents.AdBreakEndEvent
import com.valsafen.android.internal.adevents.AdBreakRemoveAdEvent
import com.valsafen.android.internal.adevents.AdBreakRemoveEvent
import com.valsafen.android.internal.adevents.AdCreateEvent
import com.valsafen.android.internal.adevents.AdEndEvent2
import com.valsafen.android.internal.adevents.AdErrorEvent2
import com.valsafen.android.internal.adevents.AdFirstQuartileEvent
import com.valsafen.android.internal.adevents.AdMidpointEvent
import com.valsafen.android.internal.adevents.AdSkipEvent
import com.valsafen.android.internal.adevents.AdThirdQuartileEvent
import java.util.ArrayList
import java.util.Date
import kotlin.math.max

internal class ServerSideAdIntegration(private val integration: String) : EventDispatcher2<AdEvent<*>>(), ServerSideAdIntegrationController {
    /**
     * Every ad created here is kept in this list, and toCustomAd checks membership against it, so
     * ads that other integrations made are rejected.
     */
    private val ads: MutableList<CustomAd> = ArrayList()
    private val adBreaks: MutableList<CustomAdBreak> = ArrayList()

    /**
     * Holds ads that have begun but are not yet ended, skipped or removed; more than one can be
     * active at once, and skip and error use only the first.
     */
    val currentAds = mutableSetOf<CustomAd>()
    /**
     * Changed only through setCurrentAdBreak, so each begin event for a break is followed by
     * exactly one end event.
     */
    private var currentAdBreak: CustomAdBreak? = null

    var handler: ServerSideAdIntegrationHandler? = null
    var errorDispatcher: ContentPlayerErrorDispatcher? = null

    suspend fun destroy() {
        // The field is cleared before handler.destroy runs, so setSource, resetSource and skip
        // return early from this point on.
        val handler = this.handler
        this.handler = null
        try {
            handler?.destroy()
        } catch (ignored: DefaultBehaviorException) {
            // nothing to do for the default behavior
        } catch (e: Throwable) {
            Log.w("ServerSideAdIntegration", "Ignoring exception during destroy", e)
        }

        // These steps run while listeners are still attached, so remove and break-end events are
        // delivered before the listeners are dropped.
        removeAllAds()
        setCurrentAdBreak(null)
        this.errorDispatcher = null

        removeAllEventListeners()
    }

    suspend fun setSource(description: SourceDescription): SourceDescription? {
        // Without a handler the source passes through unchanged; if the handler fails, the error
        // is reported as fatal and null is returned.
        val handler = this.handler ?: return description
        return try {
            handler.setSource(description)
        } catch (e: Throwable) {
            fatalError(e, ErrorCode.AD_ERROR)
            null
        }
    }

    suspend fun resetSource() {
        val handler = this.handler ?: return
        try {
            handler.resetSource()
        } catch (e: DefaultBehaviorException) {
            // The default reset behaviour drops every ad and ad break.
            removeAllAds()
        } catch (e: Throwable) {
            fatalError(e, ErrorCode.AD_ERROR)
        }
    }

    fun skip() {
        val handler = this.handler ?: return
        // Only the first playing ad is skipped, and nothing happens when no ad is playing.
        val currentAd = currentAds.firstOrNull() ?: return
        try {
            handler.skipAd(currentAd)
        } catch (e: DefaultBehaviorException) {
            skipAd(currentAd)
        } catch (e: Throwable) {
            this.error(e)
        }
    }

    override fun getIntegration(): String {
        return this.integration
    }

    override fun error(error: Throwable) {
        // The sender is null when no ad is playing; this path only reports the error and does not
        // stop playback.
        val sender = this.currentAds.firstOrNull()
        dispatchEvent(AdErrorEvent2(Date(), sender, error.message))
    }

    override fun fatalError(error: Throwable, code: ErrorCode) {
        // When the error has no message, a fallback that names the integration is used; if
        // errorDispatcher is null, the error is dropped.
        val cause = ValsaFenException(
            code,
            error.message ?: "Unknown error in server-side ad integration \"$integration\"",
            error
        )
        errorDispatcher?.dispatchErrorEvent(ErrorEventImpl(Date(), cause))
    }

    override fun createAd(props: AdInit, ab: AdBreak?): Ad {
        // An explicit break must already belong to this integration, or toCustomAdBreak throws.
        // Otherwise the ad joins the break at its timeOffset, with null treated as 0, so two ads
        // at offset 30 share one break.
        val adBreak = if (ab != null) {
            val adBreak = toCustomAdBreak(ab)
            adBreak
        } else {
            getOrCreateAdBreak(AdBreakInit(props.timeOffset ?: 0))
        }
        val ad = when (props.type) {
            "linear" -> CustomLinearAd(integration, adBreak)
            "nonlinear" -> CustomNonLinearAd(integration, adBreak)
            else -> throw IllegalArgumentException("init.type must be linear or nonlinear")
        }
        adBreak.addAd(ad)
        this.ads.add(ad)
        dispatchEvent(AdCreateEvent(Date(), ad))
        return ad
    }

    override fun beginAd(ad: Ad) {
        val customAd = toCustomAd(ad)
        // Beginning an ad that is already current does nothing, which keeps begin events from
        // being sent twice.
        if (this.currentAds.contains(customAd)) {
            return
        }

        this.currentAds.add(customAd)
        val customAdBreak = customAd.adBreak
        customAdBreak.beginAd(customAd)
        // If a different break was current, it gets its end event before this break's begin event.
        setCurrentAdBreak(customAdBreak)
        dispatchEvent(AdBeginEvent2(Date(), customAd))
    }

    override fun endAd(ad: Ad) {
        val customAd = toCustomAd(ad)
        // Ending an ad that was never begun, or has already finished, is ignored.
        if (!currentAds.contains(customAd)) {
            return
        }
        customAd.played = true
        // This is read before finishAd removes the ad from currentAds, and finishAd uses it to
        // decide whether the break is over.
        val hasMoreAdsAfter = customAd.adBreak.hasMoreAdsAfter(customAd)
        dispatchEvent(AdEndEvent2(Date(), customAd))
        finishAd(customAd, hasMoreAdsAfter)
    }

    override fun removeAd(ad: Ad) {
        val customAd = toCustomAd(ad)
        // This is taken while the ad is still in its break. Unlike endAd, there is no current
        // check, so removing an ad that never started can still close the current break when
        // nothing is playing and nothing follows it.
        val hasMoreAdsAfter = customAd.adBreak.hasMoreAdsAfter(customAd)
        this.ads.remove(customAd)
        customAd.adBreak.removeAd(customAd)
        dispatchEvent(AdBreakRemoveAdEvent(Date(), customAd.adBreak))
        finishAd(customAd, hasMoreAdsAfter)
    }

    override fun skipAd(ad: Ad) {
        val customAd = toCustomAd(ad)
        if (!currentAds.contains(customAd)) {
            return
        }
        // A skipped ad counts as played, just as an ended one does.
        customAd.played = true
        val hasMoreAdsAfter = customAd.adBreak.hasMoreAdsAfter(customAd)
        dispatchEvent(AdSkipEvent(Date(), customAd))
        finishAd(customAd, hasMoreAdsAfter)
    }

    override fun updateAd(ad: Ad, props: AdInit) {
        val customAd = toCustomAd(ad)
        customAd.update(props)
    }

    override fun updateAdProgress(ad: Ad, newProgress: Double) {
        val customAd = toCustomAd(ad)
        if (!currentAds.contains(customAd)) throw IllegalStateException("Cannot update ad progress on a non-started ad")
        val oldProgress = customAd.progress
        // Progress never decreases, so each quartile event fires at most once. For example, moving
        // from 0.2 to 0.8 fires first quartile, midpoint and third quartile in one call; a later
        // 0.6 keeps 0.8 and fires nothing.
        val verifiedProgress = max(oldProgress, newProgress)
        customAd.progress = verifiedProgress
        if (oldProgress < 0.25 && verifiedProgress >= 0.25) {
            dispatchEvent(AdFirstQuartileEvent(Date(), customAd))
        }
        if (oldProgress < 0.50 && verifiedProgress >= 0.50) {
            dispatchEvent(AdMidpointEvent(Date(), customAd))
        }
        if (oldProgress < 0.75 && verifiedProgress >= 0.75) {
            dispatchEvent(AdThirdQuartileEvent(Date(), customAd))
        }
    }

    override fun removeAllAds() {
        // A copy is iterated because removeAdBreak removes entries from adBreaks.
        for (adBreak in this.adBreaks.toList()) {
            removeAdBreak(adBreak)
        }
    }

    override fun getAds(): MutableList<CustomAd> {
        // The live list is returned, not a copy.
        return ads
    }

    val scheduledAds: List<CustomAd>
        get() {
            val result = mutableListOf<CustomAd>()
            // Scheduled ads are gathered break by break, in the order the breaks were created.
            for (adBreak in adBreaks) {
                result.addAll(adBreak.scheduledAds)
            }
            return result
        }

    override fun createAdBreak(props: AdBreakInit): CustomAdBreak {
        // No check is made here for an existing break at the same offset; only getOrCreateAdBreak
        // reuses one.
        val adBreak = CustomAdBreak(integration, props.timeOffset)
        adBreak.update(props)
        adBreaks.add(adBreak)
        dispatchEvent(AdBreakAddEvent(Date(), adBreak))
        return adBreak
    }

    override fun getAdBreaks(): MutableList<CustomAdBreak> {
        return adBreaks
    }

    val scheduledAdBreaks: List<CustomAdBreak>
        get() = adBreaks.filter { adBreak -> !adBreak.played }

    val isAdPlaying: Boolean
        get() = this.currentAds.isNotEmpty()

    fun getCurrentAdBreak(): CustomAdBreak? {
        return currentAdBreak
    }

    override fun updateAdBreak(adBreak: AdBreak, props: AdBreakInit) {
        val customAdBreak = toCustomAdBreak(adBreak)
        customAdBreak.update(props)
    }

    override fun removeAdBreak(adBreak: AdBreak) {
        val customAdBreak = toCustomAdBreak(adBreak)
        // Each ad goes through removeAd, so listeners get one remove-ad event per ad, and a
        // current break may close before the break itself is removed.
        for (ad in adBreak.ads.filterNotNull()) {
            this.removeAd(ad)
        }
        this.adBreaks.remove(customAdBreak)
        dispatchEvent(AdBreakRemoveEvent(Date(), adBreak))
    }

    /**
     * @throws IllegalStateException if the ad does not belong to this integration
     */
    fun toCustomAd(ad: Ad): CustomAd {
        // Membership is checked before the cast, so an ad from another integration fails with
        // IllegalStateException rather than a cast error.
        if (!ads.contains(ad)) {
            throw IllegalStateException("Ad does not belong to this integration")
        }
        return ad as CustomAd
    }

    /**
     * @throws IllegalStateException if the ad break does not belong to this integration.
     */
    fun toCustomAdBreak(ab: AdBreak): CustomAdBreak {
        if (!adBreaks.contains(ab)) {
            throw IllegalStateException("Ad break does not belong to this integration")
        }
        return ab as CustomAdBreak
    }

    fun findAdBreakAt(timeOffset: Int): CustomAdBreak? {
        for (adBreak in adBreaks) {
            // Returns the first break whose offset matches exactly.
            if (adBreak.timeOffset == timeOffset) {
                return adBreak
            }
        }
        return null
    }

    fun getOrCreateAdBreak(props: AdBreakInit): CustomAdBreak {
        val adBreak = findAdBreakAt(props.timeOffset)
        return adBreak ?: createAdBreak(props)
    }

    fun finishAd(ad: CustomAd, hasMoreAdsAfter: Boolean) {
        this.currentAds.remove(ad)
        val adBreak = ad.adBreak

        // The break is closed only when no ad is still playing, it is the current break, and no ad
        // follows. Ending the first of two ads therefore keeps the break current.
        if (this.currentAds.isEmpty() && this.currentAdBreak === adBreak) {
            if (!hasMoreAdsAfter) {
                adBreak.setPlayed()
                setCurrentAdBreak(null)
            }
        }
    }

    fun setCurrentAdBreak(adBreak: CustomAdBreak?) {
        // Setting the same break again sends no events. Switching straight from break A to break B
        // sends end A, then begin B.
        if (this.currentAdBreak == adBreak) {
            return
        }
        val currentAdBreak = this.currentAdBreak
        if (currentAdBreak != null) {
            dispatchEvent(AdBreakEndEvent(Date(), currentAdBreak))
        }
        this.currentAdBreak = adBreak
        if (adBreak != null) {
            dispatchEvent(AdBreakBeginEvent(Date(), adBreak))
        }
    }
}
