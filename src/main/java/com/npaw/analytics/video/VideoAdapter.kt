/*
 * Turns player and ad adapter callbacks into an ordered series of analytics requests for one video
 * view at a time, covering init, start, content events, ad breaks, stop and destroy. Each listener
 * callback first merges priority params into the event's map on the calling thread. It then queues
 * the matching async handler on a single-threaded executor, so handlers run one by one and read
 * and update the shared VideoFlags, chronos and ad counters without interleaving. Requests go out
 * through VideoPlayerNqsRequestHandler. A start is held back until metadata, ad-break,
 * balancer-decision and CDN-parse conditions hold; until then an init is sent and a start is
 * retried every second. destroy() first stops the view, then tears down the request handler and
 * executor on a coroutine once no stop is in progress.
 */
package com.npaw.analytics.video

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import com.npaw.NpawPlugin
import com.npaw.analytics.diagnostics.VideoDiagnostics
import com.npaw.analytics.utils.Log.analytics
import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.analytics.video.ads.AdAdapter.AdPosition
import com.npaw.analytics.video.ads.AdAdapterEventListener
import com.npaw.analytics.video.cdn.CdnParseService
import com.npaw.analytics.video.params.VideoGettersMixin
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.analytics.video.player.PlayerAdapterEventListener
import com.npaw.balancer.diagnostics.BalancerDiagnostics
import com.npaw.core.CoreAnalytics
import com.npaw.core.consumers.nqs.fastdata.FastDataConfig
import com.npaw.core.listeners.background.BackgroundDetectionListener
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.Chrono
import com.npaw.core.util.NPAWUtil
import com.npaw.core.util.StringUtil
import com.npaw.core.util.extensions.addTriggeredEvents
import com.npaw.core.util.thread.BasicThreadFactory
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.params.Param
import com.npaw.shared.diagnostics.DiagnosticOptions
import com.npaw.shared.extensions.Log
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient

/**
 * Views follow one another on the same instance: asyncStop calls reset(), which clears flags,
 * chronos, pings and the break counter, so the next init creates a new viewId.
 */
class VideoAdapter {

    val options: VideoOptions
    val identifier: String

    private val analyticsOptions: AnalyticsOptions
    private val combinedOptions: CombinedOptions
    private val cdnParseService: CdnParseService
    /**
     * Read and cleared in asyncAdBreakStop: when it is set and the break that just ended was a
     * post-roll, the break number is reset and a stop is fired on the player adapter after the
     * adBreakStop request.
     */
    var sendStopOnPostRoll: AtomicBoolean = AtomicBoolean(false)
    /**
     * Assigning playerAdapter later attaches the player listener and the back-reference to the new
     * value. Delegates.observable does not call its callback for the initial value, so the
     * constructor wires the first adapter directly.
     */
    private val playerAdapterDelegate: ReadWriteProperty<Any?, PlayerAdapter<*>>
    var playerAdapter: PlayerAdapter<*>
        get() = playerAdapterDelegate.getValue(this, ::playerAdapter)
        set(value) = playerAdapterDelegate.setValue(this, ::playerAdapter, value)
    /**
     * Same wiring rule as playerAdapterDelegate, applied to the ad adapter and
     * sendAdEventsListener.
     */
    private val adAdapterDelegate: ReadWriteProperty<Any?, AdAdapter<*>>
    var adAdapter: AdAdapter<*>
        get() = adAdapterDelegate.getValue(this, ::adAdapter)
        set(value) = adAdapterDelegate.setValue(this, ::adAdapter, value)
    /**
     * Reported after the stop request succeeds or fails, or by stop() when destroy finds no
     * initialized view to stop.
     */
    val diagnostics: VideoDiagnostics
    /**
     * Supplies adNumber, adNumberInBreak, breakNumber and the last ad position that are appended
     * to ad and ad-break requests.
     */
    private var adNumberInfo: AdNumberInfo
    private val coreAnalytics: CoreAnalytics
    private val balancerDiagnostics: BalancerDiagnostics
    /**
     * The activity whose real destruction stops the view when background auto-detection is on. It
     * is cleared on a configuration change and re-captured by the next lifecycle callback that
     * finds it null.
     */
    private var currentActivity: Activity?
    private val isOffline: Boolean
    /**
     * chronos.init runs from the first init until the first content or ad join. Its start time is
     * then copied into that adapter's join and total chronos, and the chrono is reset so it is
     * used only once.
     */
    private val chronos: VideoChronos
    /**
     * Built in the constructor from the plugin and invoked as the final step of the destroy
     * coroutine.
     */
    private val cleanDestroyedVideo: () -> Unit
    private val backgroundDetectionListener: BackgroundDetectionListener

    /**
     * Every callback merges priority params into the caller's map before queueing, so the handler
     * receives the enriched map. onStop is the exception: it calls stop() directly, and stop()
     * chooses between the player adapter and the executor itself.
     */
    private val sendPlayerEventsListener = object : PlayerAdapterEventListener {
        override fun onStart(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onStart")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncStart(params) }
        }

        override fun onJoin(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onJoin")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncJoin(params) }
        }

        override fun onPause(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onPause")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncPause(params) }
        }

        override fun onResume(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onResume")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncResume(params) }
        }

        override fun onStop(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onStop")

            processPriorityParams(params)
            stop(params)
        }

        override fun onBufferEnd(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onBufferEnd")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncBufferEnd(params) }
        }

        override fun onSeekEnd(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onSeekEnd")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncSeekEnd(params) }
        }

        override fun onError(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onError")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncFireError(params) }
        }

        override fun onVideoEvent(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdapterEventListener onVideoEvent")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncFireVideoEvent(params) }
        }
    }

    /**
     * Follows the same pattern as the player listener. Ad-break start and stop go to
     * fireAdBreakStart and fireAdBreakStop, which queue their own work and run extra checks around
     * the break flag.
     */
    private val sendAdEventsListener = object : AdAdapterEventListener {
        override fun onStart(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onStart")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdStart(params) }
        }

        override fun onJoin(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdJoin")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdJoin(params) }
        }

        override fun onPause(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdPause")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdPause(params) }
        }

        override fun onResume(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdResume")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdResume(params) }
        }

        override fun onStop(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdStop")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdStop(params) }
        }

        override fun onBufferEnd(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdBufferEnd")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdBufferEnd(params) }
        }

        override fun onError(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdError")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdError(params) }
        }

        override fun onClick(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onClick")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdClick(params) }
        }

        override fun onAdInit(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdInit")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdInit(params) }
        }

        override fun onQuartile(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onQuartile")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdQuartile(params) }
        }

        override fun onManifest(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onManifest")

            processPriorityParams(params)
            taskExecutor.safeExecute { asyncAdManifest(params) }
        }

        override fun onAdBreakStart(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdBreakStart")

            processPriorityParams(params)
            fireAdBreakStart(params)
        }

        override fun onAdBreakStop(params: MutableMap<String, String>) {
            Log.analytics.verbose("AdAdapterEventListener onAdBreakStop")

            processPriorityParams(params)
            fireAdBreakStop(params)
        }
    }

    /**
     * The same list object is passed to VideoPlayerNqsRequestHandler in the constructor; add and
     * remove below never insert duplicates.
     */
    private val arrayWillSendListeners: MutableList<WillSendRequestListener> = mutableListOf()
    /**
     * View state flags for initialized, started, stopping, ad and ad-break. They are mostly
     * flipped with getAndSet, so each transition takes effect for a single caller only.
     */
    private val flags: VideoFlags = VideoFlags()
    val flagsState = flags.View()
    /**
     * Set when an ad stops. If the next ad joins while isAdConnected is still set, its join and
     * total chronos start from this moment.
     */
    private var adConnectedTime = Chrono.now

    /**
     * A single thread runs processDelayedStart every second while a view is initialized but not
     * started. removeOnCancelPolicy removes cancelled tasks from the queue immediately instead of
     * leaving them until their next run time.
     */
    private val delayedStartScheduler = ScheduledThreadPoolExecutor(
        1,
        BasicThreadFactory.Builder().namingPattern("adapter-delayed-start-scheduler").build()
    ).apply { removeOnCancelPolicy = true }
    /**
     * Cancels the current delayed-start task. It is null when none is scheduled and is cleared by
     * stopDelayedStart.
     */
    private var cancelDelayedStart: (() -> Boolean)? = null

    /**
     * Volatile because destroy() writes it on the caller's thread while the executor, scheduler
     * and destroy coroutine read it.
     */
    @Volatile
    var isDestroying = false
        private set

    /**
     * Set by the destroy coroutine once the handler wait ends or times out. From then on,
     * safeExecute drops work submitted from other threads.
     */
    @Volatile
    var isDestroyed = false
        private set

    /**
     * Released as the last step of the constructor. Every task queued through safeExecute awaits
     * it first, so no queued handler runs before construction finishes.
     */
    private val taskWaitForInitLatch = CountDownLatch(1)

    /**
     * safeExecute matches the current thread name against this to tell whether it is already
     * running on the executor.
     */
    private val taskExecutorThreadName = "adapter-task-executor"
    /**
     * A single thread, so queued handlers run in submission order and never concurrently.
     */
    private val taskExecutor = Executors.newSingleThreadExecutor(
        BasicThreadFactory.Builder().namingPattern(taskExecutorThreadName).build()
    )

    // Keeps uncaught failures of the destroy coroutine from crashing the app
    private val destroyScope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    /**
     * Epoch milliseconds at the moment newView ran; it stays 0 until the first init. It is sent as
     * the code param and keys the pings for the view.
     */
    @get:Param(key = "code", priority = 10)
    var viewId: Long = 0L
        private set

    internal val videoGettersMixin: VideoGettersMixin
    internal val videoPlayerNqsRequestHandler: VideoPlayerNqsRequestHandler

    /**
     * Parameters of an adBreakStart held back while the ad adapter asks for a delay. They are sent
     * and cleared by a later asyncAdBreakStart once the ad position is known, or by
     * asyncAdBreakStop.
     */
    private var delayedAdBreakStartParams: MutableMap<String, String>? = null

    /**
     * New VideoAdapter
     * @param playerAdapter player adapter
     * @param adAdapter ad adapter
     */
    internal constructor(npawPlugin: NpawPlugin, eventConsumer: EventConsumer, httpMethod: HttpMethod, options: VideoOptions, identifier: String, playerAdapter: PlayerAdapter<*>, adAdapter: AdAdapter<*>, httpClient: OkHttpClient, activity: Activity?) {
        // The order of this constructor matters: the mixin and request handler take this instance,
        // the listeners are attached after both exist, and the init latch opens last.
        this.options = options
        this.identifier = identifier
        analyticsOptions = npawPlugin.analyticsOptions
        combinedOptions = CombinedOptions(options, npawPlugin.analyticsOptions)
        cdnParseService = CdnParseService(this, npawPlugin.analyticsOptions, httpClient)
        // Only later reassignments trigger this callback; the initial adapter is wired explicitly
        // further down.
        playerAdapterDelegate = Delegates.observable(playerAdapter) { _, _, newValue ->
            newValue.addEventListener(sendPlayerEventsListener)
            newValue.videoAdapter = this
        }
        adAdapterDelegate = Delegates.observable(adAdapter) { _, _, newValue ->
            newValue.addEventListener(sendAdEventsListener)
            newValue.videoAdapter = this
        }
        diagnostics = VideoDiagnostics(this, npawPlugin.diagnosticOptions as DiagnosticOptions, eventConsumer, npawPlugin.balancer)
        adNumberInfo = AdNumberInfo(this)
        coreAnalytics = npawPlugin.core
        balancerDiagnostics = npawPlugin.balancer.diagnostics
        isOffline = npawPlugin.analyticsOptions.isOffline
        chronos = VideoChronos()
        cleanDestroyedVideo = cleanDestroyedVideoAction(npawPlugin)
        currentActivity = activity
        // On entering background, the view is stopped only if one is initialized and auto-detect
        // is enabled; otherwise the event is just logged.
        backgroundDetectionListener = object : BackgroundDetectionListener {
            override fun onEnterBackground() {
                if (flags.View().isInitialized) {
                    if (analyticsOptions.isAutoDetectBackground) {
                        stop()
                    } else {
                        Log.analytics.verbose("Detected onEnterBackground with autodetectBackground feature disabled.")
                    }
                }
            }

            // Stops the view when the tracked activity is finishing for good. On a configuration
            // change it only forgets the activity, so the recreated one is adopted by a later
            // lifecycle callback.
            override fun onActivityPreDestroyed(activity: Activity) {
                when {
                    analyticsOptions.isAutoDetectBackground && currentActivity == activity && !activity.isChangingConfigurations -> stop()
                    currentActivity == activity && activity.isChangingConfigurations -> currentActivity = null
                }
            }

            // This and the following lifecycle callbacks adopt the given activity as current while
            // none is tracked and the adapter has not been destroyed.
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPreStarted(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPostStarted(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPreResumed(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPostResumed(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPrePaused(activity: Activity) {
                if (currentActivity == null || isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPostPaused(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPreStopped(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPostStopped(activity: Activity) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }

            override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
                if (currentActivity == null && !isDestroyed) {
                    currentActivity = activity
                }
            }
        }

        videoGettersMixin = VideoGettersMixin(coreAnalytics, npawPlugin, options, this, cdnParseService, npawPlugin.appAnalytics.appParams)
        videoPlayerNqsRequestHandler = VideoPlayerNqsRequestHandler(eventConsumer, httpMethod, coreAnalytics, this, videoGettersMixin, diagnostics, arrayWillSendListeners)
        // Registered here and removed only in delayedDestroy.
        coreAnalytics.addBackgroundDetectionListener(backgroundDetectionListener)
        // Direct wiring of the initial adapters, which the observable delegates do not perform on
        // their own.
        playerAdapter.addEventListener(sendPlayerEventsListener)
        playerAdapter.videoAdapter = this
        adAdapter.addEventListener(sendAdEventsListener)
        adAdapter.videoAdapter = this
        videoGettersMixin.refreshProviders()
        // Opening the latch releases any task that was queued before this point.
        taskWaitForInitLatch.countDown()
    }

    /**
     * Offline takes precedence: an offline plugin reports Offline even for a live stream.
     * Otherwise the value is Live only when the live param is exactly true.
     */
    @get:Param(key = "playbackType", priority = 9)
    val contentPlaybackType: String get() = when {
        isOffline -> "Offline"
        isLive() -> "Live"
        else -> "VoD"
    }

    @get:Param(key = "player", priority = 10)
    val playerName: String get() = playerAdapter.playerName

    @get:Param(key = "pluginInfo", priority = 9)
    val pluginInfo: String get() = StringUtil.toString(hashMapOf(
        Pair("lib", "7.2.22-android-sdk"),
        Pair("adapter", playerAdapter.version),
        Pair("adAdapter", adAdapter.version)
    ))

    /**
     * Uses the ad adapter's position when it is known. For UNKNOWN the position is inferred: pre
     * if content has not joined, post if the last position was post or the playhead is within 2 of
     * the duration, else mid. Example: playhead 118 and duration 120 gives 118 >= 118, so post.
     * With both null, 0 >= -2 also gives post once joined. Every read stores its result in
     * lastAdPosition, so reading this getter has a side effect.
     */
    @get:Param(key = "position", priority = 9)
    val adPosition: String get() = when (adAdapter.position) {
        AdPosition.PRE -> "pre"
        AdPosition.MID -> "mid"
        AdPosition.POST -> "post"
        AdPosition.UNKNOWN -> {
            val d = playerAdapter.playhead ?: 0.0
            val duration = playerAdapter.duration ?: 0.0
            val isAroundPlayhead2 = d >= duration - 2
            when {
                playerAdapter.flagsState.isJoined.not() -> "pre"
                adNumberInfo.lastAdPosition == "post" || isAroundPlayhead2 -> "post"
                else -> "mid"
            }
        }
    }.also {
        adNumberInfo.lastAdPosition = it
    }

    private fun startPings(fastDataConfig: FastDataConfig, viewId: String) {
        videoPlayerNqsRequestHandler.startPings(fastDataConfig.pingTimeMS, viewId)
    }

    /**
     * Registers viewCode as a common variable. reset() removes it only while it still holds this
     * viewId.
     */
    private fun newView() {
        viewId = System.currentTimeMillis()
        coreAnalytics.registerCommonVariable("videoAnalytics", "viewCode", viewId)
    }

    /**
     * While the balancer reports active switching, a fixed marker replaces the configured content
     * CDN.
     */
    @get:Param(key = "cdn", priority = 11)
    val cdn: Any?
        get() = if (coreAnalytics.getCommonVariable("balancer", "activeSwitching") == true) {
            "ACTVSWIT"
        } else {
            combinedOptions.contentCdn
        }

    val lastUsedCdn: Any?
        get() = coreAnalytics.getCommonVariable("balancer", "lastUsedCDN")

    @get:Param(key = "profile", priority = 10)
    val profileName: Any?
        get() = coreAnalytics.getCommonVariable("balancer", "profileName")

    @get:Param(key = "bucket", priority = 10)
    val bucketName: Any?
        get() = coreAnalytics.getCommonVariable("balancer", "bucketName")

    /**
     * Adds a listener for when nqs request is about to be sent.
     * @param willSendRequestListener the listener to add; it is added only if not already present
     */
    fun addOnWillSendRequestListener(willSendRequestListener: WillSendRequestListener) {
        if (!arrayWillSendListeners.contains(willSendRequestListener)) {
            arrayWillSendListeners += willSendRequestListener
        }
    }

    /**
     * Removes a listener for when nqs request is about to be sent.
     * @param willSendRequestListener the listener to remove
     */
    fun removeOnWillSendRequestListener(willSendRequestListener: WillSendRequestListener) {
        arrayWillSendListeners -= willSendRequestListener
    }

    /**
     * Runs the task inline when already on the executor thread, so nested fire calls made from
     * inside a handler run immediately instead of queueing behind it. From other threads, work is
     * dropped once the adapter is destroyed or the executor is shut down. A rejection from execute
     * that races with shutdown is caught and logged.
     */
    fun ExecutorService.safeExecute(task: () -> Unit) {
        when {
            Thread.currentThread().name.contains(taskExecutorThreadName) -> task()
            else -> {
                if (isDestroyed || isShutdown || isTerminated) {
                    return
                }

                try {
                    execute {
                        taskWaitForInitLatch.await()
                        task()
                    }
                } catch (e: Throwable) {
                    Log.analytics.error("Unexpected edge case encountered in safeExecute(). Error details: $e")
                }
            }
        }
    }

    /**
     * Get parameter from video running adapter
     * @return the Param value or null if it does not found
     */
    fun getParam(param: String?): Any? = if (param == null) null else videoGettersMixin.getParam(param)

    /**
     * Only a Boolean true counts as live; null or any other value means not live.
     */
    fun isLive(): Boolean = getParam("live") == true

    // Analytics

    private fun asyncStart(params: Map<String, String> = hashMapOf(), ifForceInit: Boolean = false) {
        // Returns early once the view is both initialized and started, and during or after
        // destroy.
        if (flagsState.isInitialized && flagsState.isStarted || isDestroying || isDestroyed) {
            return
        }

        // CDN parsing starts here unless it is configured to wait; in that case asyncJoin starts
        // it at the first join.
        if (combinedOptions.parseCdnNodeRequestDelayed != true) {
            cdnParseService.execute()
        }

        // getAndSet ensures that only the first call per view creates the viewId, starts pings and
        // can send init.
        val wasInitialized = flags.isInitialized().getAndSet(true)
        if (!wasInitialized) {
            newView()
            startPings(coreAnalytics.fastDataConfig, viewId.toString())

            // The init chrono starts only if neither content nor an ad has begun, so it measures
            // from init to the first join.
            if (playerAdapter.flagsState.isStarted.not() && adAdapter.flagsState.isInitialized.not() && adAdapter.flagsState.isStarted.not()) {
                chronos.init.start()
            }
        }

        // Once content has joined on an already initialized view, the title and duration
        // requirement is waived.
        val reachedJoin = wasInitialized && playerAdapter.flagsState.isJoined
        val meetsMetadataCondition = if (reachedJoin) {
                true
        } else {
                // Otherwise start needs forceInit off, a non-null title, and either live content
                // or a non-null, nonzero duration. For example, mediaDuration 0.0 keeps the start
                // waiting.
                !combinedOptions.isForceInit && getParam("title") != null &&
                    (isLive() || getParam("mediaDuration").let { it != null && it != 0.0 })
        }
        val isMetadataReady = isRequiredMetadataReady() && (!combinedOptions.waitForMetadata || isExtraMetadataReady())
        val isReadyToStartOnAdBreakCondition = flagsState.isAdBreakStarted.not()
        // A missing balancer value counts as a finished decision.
        val isDecisionFineshedReady = (coreAnalytics.getCommonVariable("balancer", "decisionFinished") as? Boolean) ?: true
        val isParseDone = cdnParseService.isDone

        // ifForceInit, set by fireInit, never sends start. isStarted is checked last, so it is
        // flipped only when every other condition already passed.
        if (ifForceInit.not()
                && meetsMetadataCondition
                && isMetadataReady
                && isReadyToStartOnAdBreakCondition
                && isDecisionFineshedReady
                && isParseDone
                && flags.isStarted().getAndSet(true).not()) {
            Log.analytics.verbose("Video asyncStart")
            videoPlayerNqsRequestHandler.execute("start", params)
        } else if (!wasInitialized) {
            Log.analytics.verbose("Video asyncInit")
            videoPlayerNqsRequestHandler.execute("init", params)
            initDelayedStart()
        }
    }

    /**
     * This method schedules an interval which will check if video has started.
     * If it did, then stop the interval. Otherwise try to start the view.
     */
    private fun initDelayedStart() {
        // After destroy() shuts the scheduler down, scheduling is skipped or rejected, and any
        // exception is logged as a warning.
        try {
            if (delayedStartScheduler.isTerminated) {
                return
            }

            // The first check runs after one second, then every second until the view starts or
            // reset stops it.
            val future = delayedStartScheduler.scheduleAtFixedRate({
                processDelayedStart()
            }, 1, 1, TimeUnit.SECONDS)

            cancelDelayedStart = delayedStartCanceller(future)
        } catch (e: Throwable) {
            Log.analytics.warn("Caught exception in delayedStartScheduler. $e")
        }
    }

    /**
     * Checks if the view has started: if it did, cancels subsequent checks,
     * otherwise tries to start the view.
     */
    private fun processDelayedStart() {
        when {
            // The running task is cancelled as soon as the view is seen as started.
            flagsState.isStarted -> stopDelayedStart()
            else -> run {
                // Each retry carries a fresh triggeredEvents trace. Because the view is already
                // initialized, asyncStart either sends start or does nothing.
                val params: MutableMap<String, String> = mutableMapOf()
                NPAWUtil.getTriggeredEventTrace(0).takeIf { it != null }?.let {
                    params["triggeredEvents"] = it
                }
                asyncStart(params, false)
            }
        }
    }

    /**
     * Stops the check delayed start interval if it does exist.
     */
    private fun stopDelayedStart() {
        cancelDelayedStart?.invoke()
        cancelDelayedStart = null
    }

    private fun isRequiredMetadataReady(): Boolean {
        // Waiting ends 10 s after the content join chrono stopped. For example, a stop time of
        // 5000 and an elapsed realtime of 15200 give 10200 >= 10000, so the view is ready whatever
        // REQUIRED_METADATA holds. Without a stop time the value is -1, and every
        // REQUIRED_METADATA key must resolve to non-null.
        val millis = playerAdapter.chronos.join.stopTime?.let {
            SystemClock.elapsedRealtime() - it
        } ?: -1L
        val isTenSecondsSinceJoin = millis >= 10000
        return isTenSecondsSinceJoin || REQUIRED_METADATA.all {
            getParam(it) != null
        }
    }

    private fun isExtraMetadataReady(): Boolean {
        // With waitForMetadata off or no pending keys, this returns true; otherwise every pending
        // key from both option sets must resolve to non-null.
        val checkTimeout = combinedOptions.waitForMetadata && combinedOptions.pendingMetadata?.isNotEmpty() == true
        if (checkTimeout) {
            combinedOptions.pendingMetadata?.let { params ->
                params.forEach { param ->
                    if (getParam(param) == null) return false
                }
            }
        }

        return true
    }

    internal fun asyncJoin(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncJoin")
        // Content joins reported during an ad break are ignored entirely.
        if (flagsState.isAdBreakStarted) { return }

        // An initialized view that has not started tries to start first, so start precedes
        // joinTime when its conditions hold.
        if (flagsState.isInitialized && flagsState.isStarted.not()) {
            asyncStart(hashMapOf<String, String>().addTriggeredEvents(params, 0), false)
        }

        // Moves the init chrono's start onto the content join and total chronos so join time
        // covers the period since init, then resets the chrono so an ad join cannot reuse it.
        if (chronos.init.getDeltaTime(false) > 0) {
            playerAdapter.chronos.join.startTime = chronos.init.startTime
            playerAdapter.chronos.total.startTime = chronos.init.startTime
            chronos.init.reset()
        }

        videoPlayerNqsRequestHandler.execute("joinTime", params)
        // Delayed CDN parsing starts at the first join and is not restarted once it is done.
        if (combinedOptions.parseCdnNodeRequestDelayed == true && !cdnParseService.isDone) {
            cdnParseService.execute()
        }
    }

    internal fun asyncPause(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncPause")
        videoPlayerNqsRequestHandler.execute("pause", params)
    }

    internal fun asyncResume(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncResume")
        videoPlayerNqsRequestHandler.execute("resume", params)
    }

    internal fun asyncBufferEnd(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncBufferEnd")
        videoPlayerNqsRequestHandler.execute("bufferUnderrun", params)
    }

    internal fun asyncSeekEnd(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncSeekEnd")
        videoPlayerNqsRequestHandler.execute("seek", params)
    }

    internal fun asyncFireError(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncFireError")
        videoPlayerNqsRequestHandler.execute("error", params)
    }

    internal fun asyncFireVideoEvent(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncFireVideoEvent")
        videoPlayerNqsRequestHandler.execute("infinity/video/event", params)
    }

    private fun asyncStop(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncStop")

        // Diagnostics are reported from both callbacks of the stop request. reset() runs as soon
        // as execute returns, without waiting for either callback.
        videoPlayerNqsRequestHandler.execute("stop", params, {
            balancerDiagnostics.report()
            diagnostics.report()
        }, {
            balancerDiagnostics.report()
            diagnostics.report()
        })
        reset()
    }

    private fun stopOrDiagnosticsReport(params: MutableMap<String, String> = hashMapOf()) {
        // Used by destroy: it stops the view, and if no stop request goes out, it still reports
        // diagnostics.
        stop(params, true)
    }

    /**
     * Fires a stop of the view.
     *
     * @param params parameters to send with the stop
     * @param executeDiagnostics reports the diagnostics if no stop request is sent
     */
    private fun stop(params: MutableMap<String, String> = hashMapOf(), executeDiagnostics: Boolean = false) {
        when {
            // When content has started, the stop is routed through the player adapter's fireStop
            // with a fresh triggeredEvents trace instead of running here.
            playerAdapter.flagsState.isStarted -> run {
                processPriorityParams(params)
                playerAdapter.fireStop(hashMapOf<String, String>().addTriggeredEvents(params, 0))
            }
            else -> taskExecutor.safeExecute {
                when {
                    // Only one caller per view gets past this check, because isInitialized is
                    // cleared and isStopping is set by getAndSet. Any open ad break is closed
                    // before the stop request. isStopping is then cleared so delayedDestroy can
                    // proceed.
                    flags.isInitialized().getAndSet(false) && flags.isStopping().getAndSet(true).not() -> {
                        processPriorityParams(params)
                        fireAdBreakStop(hashMapOf<String, String>().addTriggeredEvents(params, 0))
                        asyncStop(params)
                        flags.isStopping().set(false)
                        delayedDestroy()
                        return@safeExecute
                    }
                }

                // Reached when no initialized view was stopped; diagnostics are reported only when
                // the caller asked for them.
                if (executeDiagnostics) {
                    balancerDiagnostics.report()
                    diagnostics.report()
                }

                // Does nothing unless destroy() is in progress, so a plain stop leaves the adapter
                // usable for the next view.
                delayedDestroy()
            }
        }
    }

    private fun reset() {
        // Prepares the adapter for the next view. Pings are keyed by the old viewId, so they must
        // be stopped before the flags and counters are cleared.
        videoPlayerNqsRequestHandler.stopPings(viewId.toString())
        flags.reset()
        chronos.reset()
        adNumberInfo.resetBreakNumber()
        stopDelayedStart()
        playerAdapter.resetPlayhead()

        // viewCode is removed only if no other value has replaced this view's code in the
        // meantime.
        if (coreAnalytics.getCommonVariable("videoAnalytics", "viewCode") == viewId) {
            coreAnalytics.unregisterCommonVariable("videoAnalytics", "viewCode")
        }
    }

    //region Ad analytics

    internal fun asyncAdInit(params: Map<String, String> = hashMapOf()) = asyncAdStart(params, true)

    private fun asyncAdStart(params: Map<String, String> = hashMapOf(), ifForceInit: Boolean = false) {
        // Called with ifForceInit true from asyncAdInit, which can send adInit but never adStart.
        if (flagsState.isAdInitialized && flagsState.isAdStarted) {
            return
        }

        val adParams = hashMapOf<String, String>().addTriggeredEvents(params, 0)
        var alreadyInitialized = true

        // Break start and manifest are fired on the ad adapter before any ad request of this call.
        adAdapter.fireAdBreakStart(adParams)
        adAdapter.fireManifest(adParams)

        // A non-post-roll ad that arrives before content init forces a content init; post-rolls
        // skip this step.
        if (flagsState.isInitialized.not() && flagsState.isStarted.not() && (adAdapter.position != AdPosition.POST)) {
            val initParams = params.toMutableMap().apply {
                putAll(adParams)
            }
            fireInit(initParams)
        }

        // The ad counters advance only on the call that first marks the ad initialized.
        if (!flags.isAdInitialized().getAndSet(true)) {
            alreadyInitialized = false
            adNumberInfo.incrementAdNumber()
            adNumberInfo.incrementAdNumberInBreak()
        }

        // Ad metadata is ready when a title and a resource are known and the duration is positive.
        // The option values take precedence over the adapter's values.
        val metadataReady = (combinedOptions.adTitle ?: adAdapter.title) != null &&
            (combinedOptions.adResource ?: adAdapter.resource) != null &&
            (adAdapter.duration ?: 0.0) > 0.0

        when {
            // An ad already initialized by an earlier call may start without metadata. isAdStarted
            // ensures adStart is sent only once per ad, and sending it ends the method.
            !ifForceInit && (metadataReady || alreadyInitialized) -> {
                if (flags.isAdStarted().getAndSet(true).not()) {
                    Log.analytics.verbose("Video asyncAdStart")
                    sendAdStart(params)
                    return
                }
            }
        }

        when {
            // adInit goes out only from the call that first initialized the ad and did not send
            // adStart.
            !alreadyInitialized -> {
                Log.analytics.verbose("Video asyncAdInit")
                sendAdInit(params)
            }
        }
    }

    private fun sendAdStart(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video sendAdStart")
        val startParams = params + adNumberInfo.params
        videoPlayerNqsRequestHandler.execute("adStart", startParams)
    }

    private fun sendAdInit(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video sendAdInit")
        val initParams = params + adNumberInfo.params
        videoPlayerNqsRequestHandler.execute("adInit", initParams)
    }

    internal fun asyncAdJoin(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncAdJoin")
        // A join that arrives while the ad is not both initialized and started triggers a start
        // attempt first.
        if (adAdapter.flagsState.isInitialized && (!flagsState.isAdInitialized || !flagsState.isAdStarted)) {
            asyncAdStart(params, false)
        }

        when {
            // If the previous ad stopped in this break, the join is measured from that stop;
            // otherwise it is measured from the init chrono if it is running, and that chrono is
            // reset.
            flags.isAdConnected().getAndSet(false) -> {
                adAdapter.chronos.join.startTime = adConnectedTime
                adAdapter.chronos.total.startTime = adConnectedTime
            }
            else -> when {
                chronos.init.getDeltaTime() > 0 -> {
                    adAdapter.chronos.join.startTime = chronos.init.startTime
                    adAdapter.chronos.total.startTime = chronos.init.startTime
                    chronos.init.reset()
                }
            }
        }

        // Viewability and view-duration chronos start at ad join.
        adAdapter.adChronos.adViewability.start()
        adAdapter.adChronos.adViewDuration.start()
        videoPlayerNqsRequestHandler.execute("adJoin", params + adNumberInfo.params)
    }

    internal fun asyncAdPause(params: Map<String, String> = hashMapOf()) {
        // This and the following ad event handlers drop events for an ad that is not initialized.
        if (!flagsState.isAdInitialized) {
            return
        }

        Log.analytics.verbose("Video asyncAdPause")
        videoPlayerNqsRequestHandler.execute("adPause", params + adNumberInfo.params)
    }

    internal fun asyncAdResume(params: Map<String, String> = hashMapOf()) {
        if (!flagsState.isAdInitialized) {
            return
        }

        Log.analytics.verbose("Video asyncAdResume")
        // The resume, buffer, click, quartile and stop requests carry the last computed position
        // along with the counters.
        videoPlayerNqsRequestHandler.execute("adResume", params + adNumberInfo.paramsWithLastPosition)
    }

    internal fun asyncAdBufferEnd(params: Map<String, String> = hashMapOf()) {
        if (!flagsState.isAdInitialized) {
            return
        }

        Log.analytics.verbose("Video asyncAdBufferEnd")
        videoPlayerNqsRequestHandler.execute("adBufferUnderrun", params + adNumberInfo.paramsWithLastPosition)
    }

    internal fun asyncAdStop(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("AdAdapterEventListener asyncAdStop isAdInitialized:${flagsState.isAdInitialized}")
        // Only the first stop for an initialized ad acts, since getAndSet clears the flag.
        if (flags.isAdInitialized().getAndSet(false)) {
            Log.analytics.verbose("Video asyncAdStop")
            // While content has not joined, its join start is pushed later by the ad's total time,
            // capped at now. For example, start 1000, ad delta 15000 and now 17000 give min(16000,
            // 17000) = 16000. A missing start time is set to now instead.
            if (playerAdapter.flagsState.isJoined.not()) {
                with(playerAdapter.chronos.join) {
                    val deltaTime = adAdapter.chronos.total.getDeltaTime()
                    when {
                        startTime == null -> startTime = Chrono.now
                        else -> when {
                            deltaTime >= 0L -> {
                                startTime = Math.min(
                                    startTime!! + deltaTime,
                                    Chrono.now
                                )
                            }
                        }
                    }
                }
            }

            videoPlayerNqsRequestHandler.execute("adStop", params + adNumberInfo.paramsWithLastPosition)
            // Marks the ad as connected so the next ad's join is measured from this stop time.
            flags.isAdConnected().set(true)
            flags.isAdStarted().set(false)
            adConnectedTime = Chrono.now
        }
    }

    internal fun asyncAdClick(params: Map<String, String> = hashMapOf()) {
        if (!flagsState.isAdInitialized) {
            return
        }

        Log.analytics.verbose("Video asyncAdClick")
        videoPlayerNqsRequestHandler.execute("adClick", params + adNumberInfo.paramsWithLastPosition)
    }

    internal fun asyncAdError(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncAdError")

        // An error before the ad adapter initialized or started counts as a new ad.
        if (adAdapter.flagsState.isInitialized.not() && adAdapter.flagsState.isStarted.not()) {
            adNumberInfo.incrementAdNumber()
            adNumberInfo.incrementAdNumberInBreak()
        }

        // Outside a break, an error also opens a new break number. incrementBreakNumber resets
        // adNumberInBreak to 0 after it was just incremented above.
        if (!flagsState.isAdBreakStarted) {
            adNumberInfo.incrementBreakNumber()
        }

        videoPlayerNqsRequestHandler.execute("adError", params + adNumberInfo.params)
    }

    internal fun asyncAdManifest(params: Map<String, String> = hashMapOf()) {
        Log.analytics.verbose("Video asyncAdManifest")

        when {
            // Sent at most once per view and only after content init or start. Earlier calls
            // return without setting the flag, so a later call can still send the manifest.
            flagsState.isAdManifestSent -> return
            flagsState.isInitialized || flagsState.isStarted -> run {
                flags.isAdManifestSent().set(true)
                videoPlayerNqsRequestHandler.execute("adManifest", params)
            }
        }
    }

    private fun fireAdBreakStart(params: MutableMap<String, String> = hashMapOf()) {
        val adBreakParams = hashMapOf<String, String>().addTriggeredEvents(params, 0)
        // On the executor, a paused player is resumed only before the first start of a break. The
        // break flag is then set, and its previous value tells asyncAdBreakStart whether this call
        // repeats an open break.
        taskExecutor.safeExecute {
            if (!flags.isAdBreakStarted().get() && playerAdapter.flagsState.isPaused) {
                playerAdapter.fireResume(adBreakParams)
            }
            asyncAdBreakStart(params, flags.isAdBreakStarted().getAndSet(true))
        }
    }

    private fun asyncAdBreakStart(params: MutableMap<String, String> = hashMapOf(), breakAlreadyTriggered: Boolean) {
        val shouldDelayAdBreakStartUntilAdStart = adAdapter.adFlagsState.shouldDelayAdBreakStart
        val firstAdPosition = adAdapter.position

        when {
            // The first call of a break forces a content init, closes any pending seek and buffer,
            // pauses content, advances breakNumber and stamps position and timemark into params.
            !breakAlreadyTriggered -> {
                fireInit(params)

                val seekEndPauseParams = hashMapOf<String, String>().addTriggeredEvents(params, 0)
                playerAdapter.fireSeekEnd(seekEndPauseParams)
                playerAdapter.fireBufferEnd(seekEndPauseParams)
                playerAdapter.firePause(seekEndPauseParams)

                adNumberInfo.incrementBreakNumber()
                adNumberInfo.params["breakNumber"]?.let {
                    params["breakNumber"] = it
                }

                val timeMark = System.currentTimeMillis().toString()
                params["position"] = adPosition
                params["timemark"] = timeMark
                delayedAdBreakStartParams = null
            }
        }

        when {
            // adBreakStart is sent at once unless the ad adapter asks for a delay, in which case a
            // copy of the params is held.
            !shouldDelayAdBreakStartUntilAdStart && !breakAlreadyTriggered -> videoPlayerNqsRequestHandler.execute("adBreakStart", params)
            shouldDelayAdBreakStartUntilAdStart && !breakAlreadyTriggered -> delayedAdBreakStartParams = params.toMutableMap()
        }

        // While delaying, the held adBreakStart is sent once the first ad's position is known or
        // on a repeat call for the same break. UNKNOWN is reported as mid.
        if (shouldDelayAdBreakStartUntilAdStart) {
            val validBreakParams = delayedAdBreakStartParams != null
            val validStartPosition = firstAdPosition != AdPosition.UNKNOWN
            val lastAdPosition = when(adAdapter.position) {
                AdPosition.PRE -> "pre"
                AdPosition.MID -> "mid"
                AdPosition.POST -> "post"
                AdPosition.UNKNOWN -> "mid"
            }

            when {
                validBreakParams && (validStartPosition || breakAlreadyTriggered) -> run {
                    delayedAdBreakStartParams?.put("position", lastAdPosition)
                    videoPlayerNqsRequestHandler.execute("adBreakStart", delayedAdBreakStartParams ?: params)
                    delayedAdBreakStartParams = null
                }
            }
        }

        when {
            // Resets the content pause chrono when the break began on a paused player.
            !breakAlreadyTriggered && playerAdapter.flagsState.isPaused -> playerAdapter.chronos.pause.reset()
        }
    }

    private fun fireAdBreakStop(params: MutableMap<String, String> = hashMapOf()) {
        when {
            // The break flag is cleared on the calling thread, so only one caller per break queues
            // the stop. Afterwards, a stop deferred on the player adapter is fired if no ad is
            // playing.
            flags.isAdBreakStarted().getAndSet(false) -> {
                taskExecutor.safeExecute {
                    asyncAdBreakStop(params)
                    when {
                        playerAdapter.sendStopAfterAdBreakStop && !playerAdapter.isPlayingAd -> {
                            playerAdapter.fireStop()
                            playerAdapter.sendStopAfterAdBreakStop = false
                        }
                    }
                }
            }
        }
    }

    private fun asyncAdBreakStop(params: MutableMap<String, String> = hashMapOf()) {
        // A pending delayed adBreakStart is flushed first, so adBreakStop never goes out without a
        // preceding adBreakStart.
        Log.analytics.verbose("Video asyncAdBreakStop")
        val adBreakStopParams = hashMapOf<String, String>().addTriggeredEvents(params, 0)

        when {
            delayedAdBreakStartParams != null -> {
                // The ad position is now known, so the delayed adBreakStart request is sent
                val lastAdPosition = when(adAdapter.position) {
                    AdPosition.PRE -> "pre"
                    AdPosition.MID -> "mid"
                    AdPosition.POST -> "post"
                    AdPosition.UNKNOWN -> "mid"
                }
                delayedAdBreakStartParams?.put("position", lastAdPosition)
                videoPlayerNqsRequestHandler.execute("adBreakStart", delayedAdBreakStartParams ?: params)
                delayedAdBreakStartParams = null
            }
        }

        // The current ad is stopped before the break stop request is sent.
        adAdapter.fireStop(adBreakStopParams)

        adNumberInfo.params["breakNumber"]?.let {
            params["breakNumber"] = it
        }
        // The position is the last value computed by the adPosition getter.
        params["position"] = adNumberInfo.lastAdPosition

        videoPlayerNqsRequestHandler.execute("adBreakStop", params)
        // Ad flags are cleared so the next ad starts from a clean state.
        flags.isAdConnected().set(false)
        flags.isAdInitialized().set(false)
        flags.isAdStarted().set(false)

        // The init chrono is discarded, and if content has not joined, its join chrono restarts
        // and measures from the end of the break.
        if (chronos.init.getDeltaTime(false) > 0) {
            chronos.init.reset()
        }
        when {
            !playerAdapter.flagsState.isJoined -> {
                playerAdapter.chronos.join.reset()
                playerAdapter.chronos.join.start()
            }
        }

        when {
            // When a post-roll ends and a stop was requested, the break number is reset and a
            // content stop is fired with a fresh trace.
            adNumberInfo.lastAdPosition == "post" && sendStopOnPostRoll.getAndSet(false) -> {
                adNumberInfo.resetBreakNumber()
                val postrollStopParams = mutableMapOf<String, String>()
                NPAWUtil.getTriggeredEventTrace(0).takeIf { it != null }?.let {
                    postrollStopParams["triggeredEvents"] = it
                }
                playerAdapter.fireStop(postrollStopParams)
            }
        }

        // Content is resumed at the end of every break.
        playerAdapter.fireResume(adBreakStopParams)
    }

    internal fun asyncAdQuartile(params: Map<String, String> = hashMapOf()) {
        if (!flagsState.isAdInitialized) { return }
        Log.analytics.verbose("Video asyncAdQuartile")
        videoPlayerNqsRequestHandler.execute("adQuartile", params + adNumberInfo.paramsWithLastPosition)
    }
    //endregion

    private fun processPriorityParams(params: MutableMap<String, String>) {
        // Merges the values that videoGettersMixin.getParams returns for these keys and the given
        // params into the caller's map in place, overwriting only entries that differ. Callers
        // therefore must pass a mutable map that they reuse afterwards.
        val priorityParams = videoGettersMixin.getParams(listOf("triggeredEvents"), params)
        priorityParams.forEach { (key, value) ->
            if (value != params[key]) {
                params[key] = value
            }
        }
    }

    //region Destroy
    fun destroy() {
        // Only the first call acts. It stops pings, stops the view or reports diagnostics, cancels
        // the retry task, detaches both adapters and shuts down the scheduler; the final teardown
        // happens in delayedDestroy.
        if (!isDestroyed && !isDestroying) {
            isDestroying = true
            Log.analytics.warn("Video Adapter($identifier) instance destroyed through destroy()")

            videoPlayerNqsRequestHandler.stopPings(viewId.toString())
            stopOrDiagnosticsReport()
            stopDelayedStart()
            playerAdapter.unregisterListeners()
            adAdapter.unregisterListeners()
            delayedStartScheduler.shutdown()
        }
    }

    private fun delayedDestroy() {
        when {
            // Runs only during destroy and while no stop is in progress, so a stop started by
            // destroy finishes before teardown.
            isDestroying && flags.isStopping().get().not() -> {
                videoPlayerNqsRequestHandler.destroy()
                currentActivity = null
                coreAnalytics.removeBackgroundDetectionListener(backgroundDetectionListener)

                destroyScope.launch {
                    try {
                        // The wait for the request handler is capped at 1000 ms. On timeout, the
                        // adapter is still marked destroyed, the executor is shut down and cleanup
                        // runs.
                        withTimeout(1000) {
                            delayedDestroyWait(scope = this@VideoAdapter)
                        }
                    } catch (exception: TimeoutCancellationException) {
                        Log.analytics.error("Timeout while waiting for VideoPlayerNqsRequestHandler to be destroyed. Destroyed VideoAdapter only.")
                    }

                    isDestroyed = true
                    try {
                        taskExecutor.shutdown()
                    } catch (exception: Exception) {
                        // NOP
                    }
                    cleanDestroyedVideo()
                }.invokeOnCompletion {
                    try {
                        destroyScope.cancel("VideoAdapter($identifier) instance destroyed through destroy()")
                    } catch (exception: Exception) { }
                }
            }
        }
    }
    //endregion

    //region Public
    fun fireInit(params: MutableMap<String, String>? = null) {
        // Forces an init without sending start, because asyncStart receives ifForceInit true.
        val p = params ?: hashMapOf()
        processPriorityParams(p)
        taskExecutor.safeExecute { asyncStart(p, true) }
    }

    fun fireInit() {
        fireInit(null)
    }
    //endregion

    class AdNumberInfo(private val videoAdapter: VideoAdapter) {
        /**
         * adNumber counts consecutive ads at the same position and restarts at 1 when the position
         * changes. adNumberInBreak counts ads within a break and breakNumber counts breaks in the
         * view.
         */
        private var adNumber = 0
        private var adNumberInBreak = 0
        private var breakNumber = 0
        var lastAdPosition: String = ""
        var lastPositionUpdate: String = ""

        val params: Map<String, String>
            get() = mapOf(
                Pair("adNumber", adNumber.toString()),
                Pair("adNumberInBreak", adNumberInBreak.toString()),
                Pair("breakNumber", breakNumber.toString())
            )

        val paramsWithLastPosition: Map<String, String>
            get() = mapOf(
                Pair("adNumber", adNumber.toString()),
                Pair("adNumberInBreak", adNumberInBreak.toString()),
                Pair("breakNumber", breakNumber.toString()),
                Pair("position", lastAdPosition)
            )

        fun incrementAdNumber() {
            // Reads adPosition, which also updates lastAdPosition. For example, positions pre,
            // pre, mid give adNumber 1, 2, 1.
            val adPosition = videoAdapter.adPosition
            adNumber = when {
                lastPositionUpdate == adPosition -> adNumber + 1
                else -> 1
            }
            lastPositionUpdate = adPosition
        }

        fun incrementAdNumberInBreak() {
            adNumberInBreak += 1
        }

        fun incrementBreakNumber() {
            // Starting a new break restarts the in-break count at 0 before the break number
            // advances.
            adNumberInBreak = 0
            breakNumber += 1
        }

        fun resetBreakNumber() {
            breakNumber = 0
        }

        fun reset() {
            resetBreakNumber()
            lastAdPosition = ""
            lastPositionUpdate = ""
        }
    }

    /**
     * Per-video options override analytics options field by field. pendingMetadata instead
     * concatenates both lists and is null when the result is empty.
     */
    private inner class CombinedOptions(val options: VideoOptions, val analyticsOptions: AnalyticsOptions) {
        val isForceInit: Boolean
            get() = options.isForceInit ?: analyticsOptions.isForceInit ?: false

        val waitForMetadata: Boolean
            get() = options.waitForMetadata ?: analyticsOptions.waitForMetadata ?: false

        val pendingMetadata: List<String>?
            get() {
                return mutableListOf<String>().apply {
                    options.pendingMetadata?.let { pending ->
                        addAll(pending)
                    }

                    analyticsOptions.pendingMetadata?.let { pending ->
                        addAll(pending)
                    }
                }.takeIf { it.isNotEmpty() }
            }

        val contentCdn: String?
            get() = options.contentCdn ?: analyticsOptions.contentCdn

        val adTitle: String?
            get() = options.adTitle ?: analyticsOptions.adTitle

        val adResource: String?
            get() = options.adResource ?: analyticsOptions.adResource

        val parseCdnNodeRequestDelayed: Boolean?
            get() = options.parseCdnNodeRequestDelayed ?: analyticsOptions.parseCdnNodeRequestDelayed
    }
}
