/*
 * Connects the player to the IMA SDK and keeps ad and content playback in step. The first
 * requestAds call builds a hidden ads layout, an ImaAdPlayer, an AdDisplayContainer and an
 * AdsLoader. Requests are then sent one at a time, and any that arrive meanwhile are queued. A
 * loaded AdsManager becomes the active one, or waits in a queue while another exists;
 * advanceAdsManager promotes the next after ALL_ADS_COMPLETED or a load error outside a break. IMA
 * content pause/resume events swap the visible surfaces and pause or restart content, and ad
 * timing is re-sent as player events, while player play, seek and end events maintain
 * contentEnded.
 */
package com.valsafen.android.internal.ads.ima

import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdProgressInfo
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.valsafen.android.ads.ima.R
import com.valsafen.android.api.ads.OmidFriendlyObstruction
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.ads.AdIntegrationKind
import com.valsafen.android.api.event.player.EndedEvent
import com.valsafen.android.api.event.player.PlayEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.SeekedEvent
import com.valsafen.android.internal.adevents.AdBreakAddEvent
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.android.internal.event3.DurationChangeEventImpl
import com.valsafen.android.internal.event3.PauseEventImpl
import com.valsafen.android.internal.event3.PlayEventImpl
import com.valsafen.android.internal.event3.PlayingEventImpl
import com.valsafen.android.internal.event3.TimeUpdateEventImpl
import com.valsafen.android.internal.omid.OmidAdapter
import com.valsafen.android.internal.omid.OmidListener
import com.valsafen.android.internal.player2.PlayerImpl
import java.util.Date

/**
 * Class that manages the integration with IMA. It is responsible of:
 * * Creating AdDisplayContainer
 * * Creating AdsLoader
 * * Sending AdsRequests and handling any responses
 * * Communicating with the main player to pause/resume its playback
 */
internal class ImaAdsController(
    private val player: PlayerImpl,
    private val contentContainer: FrameLayout,
    private val adsContainer: FrameLayout,
    private val imaSdkSettings: ImaSdkSettings
) : AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, OmidListener {

    /**
     * Creates the loader and the friendly obstructions; the display container is made through the
     * static ImaSdkFactory call instead.
     */
    private val imaSdkFactory = ImaSdkFactory.getInstance()
    private val adEventDispatcher = ImaEventBridge(player)
    /**
     * The cast means construction fails with ClassCastException unless the player's OMID object is
     * an OmidAdapter.
     */
    private val omidImpl: OmidAdapter = player.ads.omid as OmidAdapter

    /**
     * Obstructions reported before the display container exists are kept here so requestAds can
     * register them once it builds one.
     */
    private val friendlyObstructions = mutableListOf<OmidFriendlyObstruction>()
    /**
     * Keyed by break time offset; both the loaded handler and getOrCreateAdBreak write here, so
     * later ads at a known offset reuse the same break object until release clears the map.
     */
    private val adBreaksByOffset: MutableMap<Double?, ImaAdBreakImpl> = HashMap()
    /**
     * These five references are created together on the first requestAds and are all nulled again
     * in release, which makes the next requestAds rebuild them.
     */
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var adsLayout: FrameLayout? = null
    private var adsAdapter: ImaAdPlayer? = null
    private var adDisplayContainer: AdDisplayContainer? = null

    // Info about the current state of ad playback
    private var contentEnded = false
    /**
     * Set from outside through setResumePending and reset to false whenever a break starts or
     * ends, on a load error outside a break, and on release.
     */
    var isResumePending = false
        private set
    /**
     * Allows only one adsLoader.requestAds call in flight; the loaded and error handlers clear it
     * and then send the oldest queued request.
     */
    private var isRequestInProgress = false
    /**
     * Holds the settings of the request in flight, because the loader callback receives only the
     * loaded event and reads them from here.
     */
    private var requestRenderingSettings: AdsRenderingSettings? = null
    /**
     * True from CONTENT_PAUSE_REQUESTED until CONTENT_RESUME_REQUESTED; pauseAd, pauseAdsManager
     * and resumeAd do nothing while it is false.
     */
    var isAdBreakActive = false
        private set
    /**
     * Set by the pause methods and cleared only by restoreAdPlayback and release.
     */
    private var isAdPaused = false
    var currentAdBreak: ImaAdBreakImpl? = null
        private set

    // Queues to save the request/manager while a previous one is still in progress
    private val adsRequestQueue: MutableMap<AdsRequest, AdsRenderingSettings?> = LinkedHashMap()
    /**
     * Managers loaded while another manager exists wait here with their rendering settings until
     * advanceAdsManager initialises them in order.
     */
    private val adsManagerQueue: MutableMap<AdsManager, AdsRenderingSettings?> = LinkedHashMap()

    /**
     * Playing or seeking clears contentEnded, so a later content resume request restarts content
     * playback.
     */
    private val onPlayListener = EventListener<PlayEvent> { contentEnded = false }
    private val onSeekedListener = EventListener<SeekedEvent> { contentEnded = false }
    /**
     * The player's end event marks content as ended and notifies the ad player through
     * handleEnded.
     */
    private val onEndedListener = EventListener<EndedEvent> { handleEnded() }
    /**
     * Attached to each request as it is sent, so IMA can read content time through videoProgress.
     */
    private val contentProgressProvider = ContentProgressProvider { videoProgress }

    /**
     * Subscribes to obstruction changes for the controller's lifetime; only destroy unsubscribes,
     * release does not.
     */
    init {
        omidImpl.addListener(this)
    }

    fun focusAds() {
        adsManager?.focus()
    }

    // Getters
    fun getAdCuePoints2(): MutableList<Float> = adsManager?.adCuePoints ?: mutableListOf()
    fun getAdProgressInfo(): AdProgressInfo? = adsManager?.adProgressInfo
    /**
     * Returns -1.0 when no ad player has been created yet.
     */
    fun getVolume(): Double = adsAdapter?.getStoredVolume() ?: -1.0
    fun isAdPaused() = isAdPaused

    fun isMuted(): Boolean = adsAdapter?.isMuted() ?: false

    fun setVolume(volume: Double) {
        adsAdapter?.setVolume(volume)
    }

    fun setMuted(muted: Boolean) {
        adsAdapter?.setMuted(muted)
    }

    fun setResumePending(resumePending: Boolean) {
        this.isResumePending = resumePending
    }

    /**
     * Unlike pauseAdsManager, this also calls prepare on the ad player after pausing the manager.
     */
    fun pauseAd() {
        if (!isAdBreakActive) return
        adsManager?.pause()
        isAdPaused = true
        adsAdapter?.prepare()
    }

    /**
     * Pauses the ads manager without notifying the ad player.
     */
    fun pauseAdsManager() {
        if (!isAdBreakActive) return
        adsManager?.pause()
        isAdPaused = true
    }

    /**
     * When isAdPaused is true the manager is resumed, the ad player seeks to its last position,
     * and the manager is paused again; the flag stays set until restoreAdPlayback clears it.
     */
    fun resumeAd() {
        if (!isAdBreakActive) return
        adsManager?.resume()
        adsAdapter?.seekToLastPosition()
        if (isAdPaused) {
            adsManager?.pause()
        }
    }

    fun skipAd() {
        adsManager?.skip()
    }

    fun discardAdBreak() {
        adsManager?.discardAdBreak()
    }

    /**
     * Runs the full release, then also stops listening for obstruction updates and forgets every
     * stored obstruction, so a later container would start with none.
     */
    fun destroy() {
        release()
        omidImpl.removeListener(this)
        friendlyObstructions.clear()
    }

    /**
     * Prepares and requests ad.
     */
    fun requestAds(adsRequest: AdsRequest, adsRenderingSettings: AdsRenderingSettings?) {
        // Setup runs only while no loader exists, which is the first call and the first call after
        // each release.
        if (adsLoader == null) {
            TheoLog.logInfo(TAG, "Preparing AdsLoader")
            // The adsLayout is attached as single child to the adsContainer and hosts the single
            // adDisplayContainer of the AdsLoader.
            val layout = FrameLayout(adsContainer.context).apply {
                id = R.id.theo_ima_container
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                setBackgroundColor(Color.BLACK)
                // Starts hidden; showAds makes it visible and showContent hides it again.
                visibility = View.GONE
            }
            adsContainer.addView(layout)

            // The ad player starts with the main player's current volume and mute state.
            val adPlayer = ImaAdPlayer(adUiContainer = layout).also {
                it.setVolume(player.volume)
                it.setMuted(player.isMuted)
            }
            adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(layout, adPlayer)
            adsAdapter = adPlayer
            adsLayout = layout

            // Register the known friendly obstructions
            adDisplayContainer?.apply {
                // Replays every stored obstruction into the new container; if the factory returns
                // null for one, that obstruction is skipped.
                friendlyObstructions.forEach { friendlyObstruction ->
                    imaSdkFactory.createFriendlyObstruction(
                        friendlyObstruction.view,
                        OmidAdapter.transformObstructionPurpose(friendlyObstruction.purpose),
                        friendlyObstruction.reasonString
                    )?.let { registerFriendlyObstruction(it) }
                }
            }

            // Create ads loader
            adsLoader = imaSdkFactory.createAdsLoader(
                adsContainer.context,
                imaSdkSettings,
                requireNotNull(adDisplayContainer)
            )

            // Player listeners are added once per loader build and removed in release, so repeat
            // requests do not add duplicates.
            player.addEventListener(PlayerEventTypes.PLAY, onPlayListener)
            player.addEventListener(PlayerEventTypes.SEEKED, onSeekedListener)
            player.addEventListener(PlayerEventTypes.ENDED, onEndedListener)
            // The loader's own listeners are lambdas that are never removed one by one; they go
            // away with the loader in release.
            adsLoader?.addAdErrorListener { handleAdsLoadError(it) }
            // requestRenderingSettings is read when the callback fires, so it yields the settings
            // of the request that was in flight.
            adsLoader?.addAdsLoadedListener { handleAdsManagerLoaded(requestRenderingSettings, it) }
        }
        // Queue up requests while another request is in progress
        if (isRequestInProgress) {
            // A queued request gets its content progress provider only when it is actually sent
            // from the branch below.
            adsRequestQueue[adsRequest] = adsRenderingSettings
        } else {
            // Marking the request as in flight before sending means any requestAds call made
            // before the response lands in the queue.
            adsRequest.setContentProgressProvider(contentProgressProvider)
            isRequestInProgress = true
            requestRenderingSettings = adsRenderingSettings
            TheoLog.logInfo(TAG, "Requesting ads")
            adsLoader?.requestAds(adsRequest)
        }
    }

    /**
     * Ad error events that are dispatched by AdsLoader.
     */
    private fun handleAdsLoadError(adErrorEvent: AdErrorEvent) {
        TheoLog.logError(
            TAG,
            "AdsManager Loading Error: ${adErrorEvent.error.errorCode} | message: ${adErrorEvent.error.message}"
        )
        // Cleared first so the queued request sent at the end goes out now instead of being queued
        // again.
        isRequestInProgress = false
        adEventDispatcher.sendAdError(adErrorEvent.error, null, null)
        // Outside a break the current manager is replaced by the next queued one; content is shown
        // and, unless it has ended, resumed only when no manager is left waiting.
        if (!isAdBreakActive) {
            advanceAdsManager()
            isAdBreakActive = false
            isResumePending = false
            currentAdBreak = null
            if (adsManagerQueue.isEmpty()) {
                showContent()
                if (contentEnded.not()) {
                    player.playInternal()
                }
            }
        }
        // Request next queued adsRequest
        adsRequestQueue.keys.firstOrNull()?.let {
            // The entry is removed before requestAds so that call, with nothing in flight, sends
            // the request instead of queuing it.
            val renderingSettings = adsRequestQueue.remove(it)
            requestAds(it, renderingSettings)
        }
    }

    /**
     * Event listener  that is dispatched by AdsLoader.
     */
    private fun handleAdsManagerLoaded(
        adsRenderingSettings: AdsRenderingSettings?,
        adsManagerLoadedEvent: AdsManagerLoadedEvent
    ) {
        TheoLog.logInfo(TAG, "AdsManager Loaded")
        // The first manager is initialised at once; a later one is queued while any manager exists
        // and is initialised only when advanceAdsManager promotes it.
        isRequestInProgress = false
        if (adsManager == null) {
            adsManager = adsManagerLoadedEvent.adsManager.also {
                it.addAdEventListener(this)
                it.addAdErrorListener(this)
                if (adsRenderingSettings != null) {
                    it.init(adsRenderingSettings)
                } else {
                    it.init()
                }
            }
        } else {
            // In case an ads loaded event occurs when the ads manager is still playing ads, queue up
            // the manager
            adsManagerQueue[adsManagerLoadedEvent.adsManager] = adsRenderingSettings
        }

        // Add new ad breaks
        adsManagerLoadedEvent.adsManager.adCuePoints.forEach { timeOffset ->
            val adBreak = ImaAdBreakImpl(timeOffset.toInt(), AdIntegrationKind.GOOGLE_IMA)
            // Each cue point becomes a break announced with AdBreakAddEvent, keyed by the point as
            // a Double; for example a cue point of 30.0 gives key 30.0 and break offset 30.
            adBreaksByOffset[timeOffset.toDouble()] = adBreak
            adEventDispatcher.dispatchEvent(AdBreakAddEvent(Date(), adBreak))
        }
        // Request next queued adsRequest
        adsRequestQueue.keys.firstOrNull()?.let {
            val renderingSettings = adsRequestQueue.remove(it)
            requestAds(it, renderingSettings)
        }
        // If content has ended on startup, notify that the content has finished
        if (player.isEnded) {
            // If the player had already ended when this manager loaded, the ad player is told
            // content is complete, just as handleEnded does on a live end event.
            contentEnded = true
            adsAdapter?.notifyContentComplete()
        }
    }

    /**
     * IMA event listener
     */
    override fun onAdEvent(adEvent: AdEvent) {
        // Progress events are left out of the log because they arrive repeatedly during an ad.
        if (adEvent.type != AdEvent.AdEventType.AD_PROGRESS) {
            TheoLog.logInfo(TAG, "onAdEvent - type: ${adEvent.type} | ad: ${adEvent.ad}")
        }
        when (adEvent.type) {
            // The manager is started on every LOADED event; pod info is copied only into a break
            // that holds no ads yet, and each ad sits at adPosition minus one, so the second ad in
            // a pod is stored at index 1.
            AdEvent.AdEventType.LOADED -> {
                val ad = adEvent.ad
                // Start the ads manager
                adsManager?.start()
                if (ad != null) {
                    getOrCreateAdBreak(ad)?.let { adBreak ->
                        if (adBreak.ads.isEmpty()) {
                            adBreak.setAdPodInfo(ad.adPodInfo)
                        }
                        adBreak.setAd(ad.adPodInfo.adPosition - 1, ImaAd(ad, adBreak, AdIntegrationKind.GOOGLE_IMA))
                    }
                }
            }
            AdEvent.AdEventType.RESUMED -> {
                // A resumed ad is reported to player listeners as playing at the ad's current
                // time.
                player.dispatchEvent(PlayingEventImpl(Date(), getAdCurrentTimeSeconds()))
            }
            AdEvent.AdEventType.STARTED -> {
                player.dispatchEvent(PlayingEventImpl(Date(), getAdCurrentTimeSeconds()))
                // Reports the ad duration in seconds, so a durationMs of 15000 becomes 15.0.
                player.dispatchEvent(
                    DurationChangeEventImpl(
                        PlayerEventTypes.DURATIONCHANGE,
                        Date(),
                        adsManager!!.adProgress.durationMs.toDouble() / 1000
                    )
                )
            }
            AdEvent.AdEventType.PAUSED -> {
                player.dispatchEvent(PauseEventImpl(Date(), getAdCurrentTimeSeconds()))
            }
            AdEvent.AdEventType.AD_PROGRESS -> {
                player.dispatchEvent(
                    TimeUpdateEventImpl(
                        Date(),
                        getAdCurrentTimeSeconds(),
                        null
                    )
                )
            }
            // After each ad the reported duration returns to the content duration.
            AdEvent.AdEventType.COMPLETED ->
                player.dispatchEvent(DurationChangeEventImpl(
                    PlayerEventTypes.DURATIONCHANGE,
                    Date(),
                    player.durationInternal
                ))
            // Content is paused and its surfaces hidden before the break state is set, and the
            // break is found or created from the event's ad.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                val ad = adEvent.ad
                player.pauseInternal()
                showAds()
                // This is a good moment to set current ad break and ad break state
                currentAdBreak = getOrCreateAdBreak(ad)
                isAdBreakActive = true
                isResumePending = false
            }
            // While another manager waits in the queue, content stays hidden and paused here.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                isAdBreakActive = false
                isResumePending = false
                currentAdBreak = null
                if (adsManagerQueue.isEmpty()) {
                    showContent()
                    if (contentEnded.not()) {
                        player.playInternal()
                    }
                }
            }
            // Destroys the finished manager and activates the next queued one, if any.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                advanceAdsManager()
            }
            else -> {}
        }
        // Finds the ImaAd for the event through the same offset and index as LOADED; the result is
        // null for events without an ad.
        val ad: ImaAd? = adEvent.ad?.let {
            getOrCreateAdBreak(it)?.let { adBreak ->
                adBreak.ads[it.adPodInfo.adPosition - 1] as ImaAd?
            }
        }
        // Every event type is forwarded, including types with no case above.
        adEventDispatcher.sendImaEvent(adEvent.type, ad, adEvent.adData)
    }

    /**
     * Ad Error  event listener
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        TheoLog.logError(
            TAG,
            "onAdError - errorCode: ${adErrorEvent.error.errorCode} | message: ${adErrorEvent.error.message}"
        )
        // Unlike a loader error, a manager error changes no controller state here.
        adEventDispatcher.sendAdError(adErrorEvent.error, null, null)
    }

    /**
     * Registers a friendly obstruction on the ad display container and remembers it for later
     * containers.
     */
    override fun onFriendlyObstructionAdded(omidFriendlyObstruction: OmidFriendlyObstruction) {
        // Registered immediately when a container exists and also stored, so a container built
        // later by requestAds registers it too.
        imaSdkFactory.createFriendlyObstruction(
            omidFriendlyObstruction.view,
            OmidAdapter.transformObstructionPurpose(omidFriendlyObstruction.purpose),
            omidFriendlyObstruction.reasonString
        )?.let { adDisplayContainer?.registerFriendlyObstruction(it) }

        friendlyObstructions.add(omidFriendlyObstruction)
    }

    override fun onFriendlyObstructionsRemoved() {
        // Removes every registration from the current container and forgets them, so a later
        // container gets none.
        adDisplayContainer?.unregisterAllFriendlyObstructions()
        friendlyObstructions.clear()
    }

    /**
     * Sends a play event only when the ad was paused, resumes an active break or otherwise starts
     * the manager, then clears the pause flag.
     */
    fun restoreAdPlayback() {
        if (isAdPaused) {
            player.dispatchEvent(PlayEventImpl(Date(), getAdCurrentTimeSeconds()))
        }
        if (isAdBreakActive) {
            adsManager?.resume()
        } else {
            adsManager?.start()
        }
        isAdPaused = false
    }

    /**
     * Manager listeners are removed before destroy, as in advanceAdsManager, and queued managers
     * are destroyed as well; every flag is reset and content shown, so the controller can later be
     * rebuilt by requestAds.
     */
    fun release() {
        player.removeEventListener(PlayerEventTypes.PLAY, onPlayListener)
        player.removeEventListener(PlayerEventTypes.SEEKED, onSeekedListener)
        player.removeEventListener(PlayerEventTypes.ENDED, onEndedListener)
        adBreaksByOffset.clear()
        adsManager?.let {
            it.removeAdErrorListener(this)
            it.removeAdEventListener(this)
            it.destroy()
        }
        adsManager = null
        adDisplayContainer?.destroy()
        adDisplayContainer = null
        adsLayout?.let {
            it.removeAllViews()
            adsContainer.removeView(it)
        }
        adsLayout = null
        adsLoader?.release()
        adsLoader = null
        isRequestInProgress = false
        adsRequestQueue.clear()
        // Queued managers never became active, so they are destroyed here.
        adsManagerQueue.keys.forEach { it.destroy() }
        adsManagerQueue.clear()
        adsAdapter?.destroy()
        adsAdapter = null
        currentAdBreak = null
        contentEnded = false
        isAdBreakActive = false
        isResumePending = false
        isAdPaused = false

        // Ensure visibility of the content is set as no ads are active
        showContent()
    }

    /**
     * Hides every SurfaceView in the content container, nested ones included, while the ads layout
     * is shown.
     */
    fun showAds() {
        adsLayout?.visibility = View.VISIBLE
        setSurfaceViewVisibility(contentContainer, View.GONE)
    }

    private fun showContent() {
        setSurfaceViewVisibility(contentContainer, View.VISIBLE)
        adsLayout?.visibility = View.GONE
    }

    /**
     * Also reached through the player's end event listener; the loaded handler repeats the same
     * two steps when the player has already ended.
     */
    private fun handleEnded() {
        contentEnded = true
        adsAdapter?.notifyContentComplete()
    }

    /**
     * The current manager is detached and destroyed, then the oldest queued manager, if any, gets
     * this controller as listener and is initialised; with an empty queue adsManager stays null.
     */
    private fun advanceAdsManager() {
        adsManager?.let {
            it.removeAdErrorListener(this)
            it.removeAdEventListener(this)
            it.destroy()
        }
        adsManager = null
        adsManager = adsManagerQueue.keys.firstOrNull()?.also {
            val adsRenderingSettings = adsManagerQueue.remove(it)
            it.addAdEventListener(this)
            it.addAdErrorListener(this)
            if (adsRenderingSettings != null) {
                it.init(adsRenderingSettings)
            } else {
                it.init()
            }
        }
    }

    /**
     * Converts content times from seconds to milliseconds, so duration 120.5 and current 30.25
     * give VideoProgressUpdate(30250, 120500); a zero, negative or NaN duration (NaN.toLong() is
     * 0) reports not ready.
     */
    private val videoProgress: VideoProgressUpdate
        get() {
            val duration = (player.durationInternal * MILLIS_IN_SECOND).toLong()
            return if (duration <= 0) {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            } else {
                val currentTime = (player.currentTimeInternal * MILLIS_IN_SECOND).toLong()
                VideoProgressUpdate(currentTime, duration)
            }
        }

    /************************
     * Private util methods *
     ***********************/
    private fun setSurfaceViewVisibility(
        viewGroup: ViewGroup,
        visibility: Int
    ) {
        // Walks the tree depth first and changes only SurfaceViews, writing visibility only when
        // it differs; other views keep their visibility.
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is SurfaceView) {
                if (child.visibility != visibility) {
                    child.visibility = visibility
                }
            } else if (child is ViewGroup) {
                setSurfaceViewVisibility(child, visibility)
            }
        }
    }

    /**
     * A null ad yields null; a new break gets the ad's pod info, the ad at adPosition minus one
     * and an AdBreakAddEvent, while an existing break is returned without adding the ad.
     */
    private fun getOrCreateAdBreak(ad: Ad?): ImaAdBreakImpl? {
        if (ad == null) return null
        var adBreak = adBreaksByOffset[ad.adPodInfo.timeOffset]
        if (adBreak == null) {
            adBreak = ImaAdBreakImpl(ad.adPodInfo.timeOffset.toInt(), AdIntegrationKind.GOOGLE_IMA).also {
                it.setAdPodInfo(ad.adPodInfo)
                it.setAd(ad.adPodInfo.adPosition - 1, ImaAd(ad, it, AdIntegrationKind.GOOGLE_IMA))
            }
            adEventDispatcher.dispatchEvent(AdBreakAddEvent(Date(), adBreak))
            adBreaksByOffset[ad.adPodInfo.timeOffset] = adBreak
        }
        return adBreak
    }

    /**
     * Converts milliseconds to seconds, so 4500 becomes 4.5; without a manager or progress it
     * yields 0.0.
     */
    private fun getAdCurrentTimeSeconds(): Double {
        return (adsManager?.adProgress?.currentTimeMs ?: 0) * 0.001
    }

    companion object {
        /**
         * Tag on every log line written by this controller.
         */
        private const val TAG = "THEO_GoogleIMA"
        private const val MILLIS_IN_SECOND: Double = 1000.0
    }
}
