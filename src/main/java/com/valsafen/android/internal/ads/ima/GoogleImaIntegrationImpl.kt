/*
 * Connects a player view to an ImaAdsController: it finds the content and ad containers in the
 * view, hands them to the controller, and forwards play, pause, volume, mute, skip, full-screen
 * and activity lifecycle calls to it. Ads come either from a source description, whose IMA ad
 * descriptions are queued in a lazily created AdScheduler, or from direct ad-tag requests. setup()
 * must run before requestAds or schedule(GoogleImaAdDescription), because both throw while the
 * setup flag is false. reset() releases the controller and drops the scheduler, and destroy() also
 * clears the setup flag.
 */
package com.valsafen.android.internal.ads.ima

import android.widget.FrameLayout

import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.valsafen.android.ads.ima.R
import com.valsafen.android.api.IntegrationType
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.ads.ima.GoogleImaIntegration
import com.valsafen.android.api.fullscreen.FullScreenChangeListener
import com.valsafen.android.api.source.AdIntegration
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.addescription.AdDescription
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription
import com.valsafen.android.internal.ads.AdScheduler
import com.valsafen.android.internal.ads.AdsIntegration
import com.valsafen.android.internal.player2.PlayerImpl
import com.valsafen.android.internal.util.ResultCallback
import com.valsafen.android.internal.event3.PlayEventImpl

import java.util.Date

class GoogleImaIntegrationImpl(valsafenView: ValsaFenView, imaSdkSettings: ImaSdkSettings) : GoogleImaIntegration, AdsIntegration, AdScheduler.AdScheduleCallback, FullScreenChangeListener {

    /**
     * The view's player is cast to PlayerImpl, so construction throws ClassCastException for any
     * other player type.
     */
    @JvmField
	val player: PlayerImpl
    private val imaHandler: ImaAdsController
    /**
     * Stays null until onAdSource or setAdsRenderingSettings sets it; requestAds then falls back
     * to it when no settings are passed.
     */
    private var renderingSettings: AdsRenderingSettings? = null
    private var adScheduler: AdScheduler? = null
    /**
     * Set once by setup() and cleared by destroy(); verifyIntegrationIsSetup reads it.
     */
    private var setupDone = false

    init {
        player = valsafenView.getPlayer() as PlayerImpl
        val contentVideoContainer: FrameLayout = valsafenView.findViewById(R.id.theo_content_player_container)
        val adUiContainer: FrameLayout = valsafenView.findViewById(R.id.theo_ads_container)
        imaHandler = ImaAdsController(player, contentVideoContainer, adUiContainer, imaSdkSettings)
        // Registers for full-screen changes so that entering and leaving full screen both resume
        // the ad.
        valsafenView.fullScreenManager.addFullScreenChangeListener(this)
    }

    override fun onAdSource(adSource: String) {
        // Only the first ad source builds settings, so later requests reuse the play-ads-after
        // time taken from the player position at that first call.
        if (renderingSettings == null) {
            renderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings().also {
                it.setPlayAdsAfterTime(player.currentTimeInternal)
            }
        }
        val adsRequest = ImaSdkFactory.getInstance().createAdsRequest().also {
            it.adTagUrl = adSource
            // The request's muted flag copies the player's mute state at request time.
            it.setAdWillPlayMuted(player.isMuted)
        }
        requestAds(adsRequest, renderingSettings)
    }

    override fun destroy() {
        setupDone = false
        imaHandler.destroy()
    }

    override fun focus() {
        imaHandler.focusAds()
    }

    override fun getAdsRenderingSettings(): AdsRenderingSettings? {
        return renderingSettings
    }

    override fun getCurrentAdBreak(): AdBreak? {
        return imaHandler.currentAdBreak
    }

    override fun getCurrentAds(): List<Ad> {
        val adBreak = imaHandler.currentAdBreak
        return adBreak?.ads?.filterNotNull() ?: emptyList()
    }

    override fun getCurrentTime(): Double {
        // The return inside also exits the method; -1.0 signals that the controller has no
        // progress info.
        imaHandler.getAdProgressInfo()?.also {
            return it.currentTime
        }
        return -1.0
    }


    override fun getDuration(): Double {
        imaHandler.getAdProgressInfo()?.also {
            return it.duration
        }
        return -1.0
    }

    override fun getScheduledAds(): List<Ad> {
        return emptyList()
    }

    override fun getType(): IntegrationType {
        return IntegrationType.GOOGLE_IMA
    }

    override fun getVolume(): Double {
        return imaHandler.getVolume()
    }

    override fun isAdPlaying(): Boolean {
        return imaHandler.isAdBreakActive
    }

    override fun isMuted(): Boolean {
        return imaHandler.isMuted()
    }

    override fun isPaused(): Boolean? {
        // Null means neither an ad break is active nor a resume pending, so no ad pause state
        // applies.
        return if (imaHandler.isResumePending || imaHandler.isAdBreakActive) {
            imaHandler.isAdPaused()
        } else null
    }

    override fun onEnterFullScreen() {
        imaHandler.resumeAd()
    }

    override fun onExitFullScreen() {
        imaHandler.resumeAd()
    }

    override fun onTPVActivityPause() {
        imaHandler.pauseAd()
    }

    override fun onTPVActivityResume() {
        imaHandler.resumeAd()
    }

    override fun pause(): Boolean {
        imaHandler.pauseAdsManager()
        // True when an ad break is active or a resume is pending after pausing the ads manager.
        return imaHandler.isResumePending || imaHandler.isAdBreakActive
    }

    override fun play(): Boolean {
        // When the scheduler reports a due ad at the current position, a play event with time 0.0
        // is dispatched and resume is marked pending instead of restoring ad playback.
        if (adScheduler != null && adScheduler!!.playDueAds(player.currentTimeInternal)) {
            // A scheduled ad is due: report the play and wait for the ad to start
            player.dispatchEvent(PlayEventImpl(Date(), 0.0))
            imaHandler.setResumePending(true)
            return true
        }
        imaHandler.restoreAdPlayback()
        return imaHandler.isResumePending || imaHandler.isAdBreakActive
    }

    override fun requestAds(adsRequest: AdsRequest, adsRenderingSettings: AdsRenderingSettings?) {
        verifyIntegrationIsSetup()
        // Settings fall back from the argument, to the stored settings, to fresh settings with
        // play-ads-after at the current time; the fresh ones are not stored.
        imaHandler.requestAds(adsRequest, adsRenderingSettings
                ?: renderingSettings
                ?: ImaSdkFactory.getInstance().createAdsRenderingSettings().also {
                    it.setPlayAdsAfterTime(player.currentTimeInternal)
                })
    }

    override fun reset() {
        // The scheduler is released and dropped, so the next schedule call builds a new one.
        imaHandler.release()
        if (adScheduler != null) {
            adScheduler!!.release()
            adScheduler = null
        }
    }

    override fun schedule(googleImaAdDescription: GoogleImaAdDescription) {
        verifyIntegrationIsSetup()
        if (adScheduler == null) {
            adScheduler = AdScheduler(player, this)
        }
        val timeOffset = adScheduler!!.parseTimeOffset(googleImaAdDescription.timeOffset)
        // Ads show at once only for an offset of 0.0 while the scheduler's last time is at most
        // 0.0, e.g. lastTime 0.0 shows them but lastTime 5.0 does not; either way the ad is still
        // scheduled below with its raw offset text.
        if (timeOffset == 0.0 && timeOffset >= adScheduler!!.lastTime) {
            imaHandler.showAds()
        }
        adScheduler!!.scheduleAd(timeOffset, googleImaAdDescription.sources, googleImaAdDescription.timeOffset)
    }

    override fun setAdsRenderingSettings(adsRenderingSettings: AdsRenderingSettings?) {
        renderingSettings = adsRenderingSettings
    }

    /**
     * Seeking is not supported, so this always reports false.
     */
    override fun setCurrentTime(currentTime: Double): Boolean {
        return false
    }

    override fun setMuted(muted: Boolean) {
        imaHandler.setMuted(muted)
    }

    override fun setSource(source: SourceDescription?, callback: ResultCallback<SourceDescription>) {
        // A null source or one without ads is passed back unchanged.
        if (source == null || source.ads.isEmpty()) {
            callback.onResult(source)
            return
        }
        for (adDescription in source.ads) {
            if (adDescription.getIntegration() == AdIntegration.GOOGLE_IMA) {
                // Any description reporting GOOGLE_IMA must be a GoogleImaAdDescription, or this
                // cast throws.
                schedule(adDescription as GoogleImaAdDescription)
            }
        }
        callback.onResult(source)
    }

    override fun setVolume(volume: Double) {
        imaHandler.setVolume(volume)
    }

    override fun setup() {
        // Calling setup again has no further effect.
        if (setupDone) {
            return
        }
        setupDone = true
    }

    override fun skip() {
        imaHandler.skipAd()
    }

    override fun verifyIntegrationIsSetup() {
        if (!setupDone) {
            throw RuntimeException("Trying to use GoogleImaIntegration before it's setup, did you forgot to call addIntegration(GoogleImaIntegration) ?")
        }
    }

    override fun schedule(adDescription: AdDescription) {
        if (adDescription is GoogleImaAdDescription) {
            // The smart cast picks the GoogleImaAdDescription overload, so this is not recursive;
            // other description types are ignored.
            schedule(adDescription)
        }
    }
}
