/*
 * Builds analytics requests for video and ad lifecycle events and sends them one at a time from a
 * background queue. execute looks up the parameter names for an event, adds changed entity values
 * on start or init, and resolves the values through the getters mixin. It then lets the will-send
 * listeners edit the map, adds the mandatory code parameter and puts the request on a blocking
 * deque. A coroutine on the IO dispatcher takes requests in order and hands them to
 * coreAnalytics.pushData. Pings use the core's periodic push instead, which calls executePings on
 * each tick, and destroy stops the queue with a sentinel request.
 */
package com.npaw.analytics.video

import android.os.SystemClock
import com.npaw.analytics.diagnostics.VideoDiagnostics
import com.npaw.analytics.utils.Log.analytics
import com.npaw.analytics.video.params.VideoGettersMixin
import com.npaw.core.CoreAnalytics
import com.npaw.core.util.StringUtil
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.NpawCore
import com.npaw.shared.diagnostics.DataEventInfo
import com.npaw.shared.extensions.Log
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

/**
 * All request state belongs to one instance: a single queue, one sending coroutine, and one entity
 * snapshot shared by start, init and ping.
 */
internal class VideoPlayerNqsRequestHandler(
    private val eventConsumer: EventConsumer,
    private val method: HttpMethod,
    private val coreAnalytics: CoreAnalytics,
    private val videoAdapter: VideoAdapter,
    private val videoGettersMixin: VideoGettersMixin,
    private val videoDiagnostics: VideoDiagnostics,
    private val arrayWillSendListeners: List<WillSendRequestListener>,
) {

    // MANDATORY PARAMS
    private val MANDATORY_PARAMS = listOf("code")

    // START REQUEST PARAMS
    private val START_PARAMS: List<String> = listOf(
        "adsExpected", "anonymousUser", "appName", "appReleaseVersion", "audioCodec", "cdn",
        "profile", "bucket", "channel", "codecProfile", "codecSettings", "connectionType", "containerFormat",
        "contentId", "contentLanguage", "contentType", "cost", "contractedResolution", "deviceInfo", "deviceUUID",
        "dimensions", "drm", "metrics", "email", "experiments", "genre", "gracenoteID", "householdId", "imdbID", "ip",
        "isp", "live", "segmentDuration", "mediaDuration", "resource", "mediaResource", "navContext", "nodeHost",
        "nodeType", "nodeTypeString", "linkedViewId", "obfuscateIp", "package", "param1", "param2", "param3", "param4",
        "param5", "param6", "param7", "param8", "param9", "param10", "param11", "param12", "param13", "param14",
        "param15", "param16", "param17", "param18", "param19", "param20", "parsedResource", "playbackType", "player",
        "playerVersion", "playhead", "pluginInfo", "preloadDuration", "price", "program", "properties", "referer",
        "rendition", "saga", "season", "smartswitchConfigCode", "smartswitchContractCode", "smartswitchGroupCode",
        "streamingProtocol", "privacyProtocol", "subtitles", "title", "titleEpisode", "transactionCode",
        "transportFormat", "tvshow", "username", "userType", "videoCodec", "adsBlocked", "edid",
        "cdnBalancerResponseUUID", "triggeredEvents"
    )


    // AD START REQUEST PARAMS
    private val AD_START_PARAMS: List<String> = listOf(
        "adAdapterVersion", "adCampaign", "adCreativeId", "adDuration", "adPlayerVersion", "position", "adProperties",
        "adProvider", "adResource", "adTitle", "audio", "extraparam1", "extraparam2", "extraparam3", "extraparam4",
        "extraparam5", "extraparam6", "extraparam7", "extraparam8", "extraparam9", "extraparam10", "fullscreen",
        "playhead", "player", "skippable", "adInsertionType", "adsBlocked", "triggeredEvents"
    )

    // PARAMS MAP
    private val PARAMS_MAP: MutableMap<String, List<String>> = hashMapOf(

        // - - - VIDEO LIFE CYCLE REQUESTS PARAMS - - -
        "init" to START_PARAMS,
        "start" to START_PARAMS,
        "error" to START_PARAMS,

        "joinTime" to listOf("joinDuration", "playhead", "triggeredEvents"),
        "pause" to listOf("playhead", "triggeredEvents"),
        "resume" to listOf("pauseDuration", "playhead", "triggeredEvents"),
        "seek" to listOf("playhead", "seekDuration", "triggeredEvents"),
        "bufferUnderrun" to listOf("bufferDuration", "playhead", "triggeredEvents"),

        "infinity/video/event" to listOf("bitrate", "playhead"),

        "stop" to listOf(
            "pauseDuration", "playhead", "bitrate", "totalBytes", "metrics", "cdnDownloadedTraffic",
            "p2pDownloadedTraffic", "uploadTraffic", "triggeredEvents", "profile", "bucket"
        ),

        "ping" to listOf(
            "playhead", "bitrate", "throughput", "droppedFrames", "latency", "metrics",
            "packetLoss", "packetSent", "playrate", "totalBytes", "cdnDownloadedTraffic",
            "p2pDownloadedTraffic", "uploadTraffic", "segmentDuration", "pingTime"
        ),

        // - - - AD LIFE CYCLE REQUESTS PARAMS - - -
        "adStart" to AD_START_PARAMS,
        "adInit" to AD_START_PARAMS,
        "adError" to AD_START_PARAMS + listOf("adTotalDuration", "adPlayhead", "player"),

        "adJoin" to listOf("adJoinDuration", "adPlayhead", "position", "playhead", "triggeredEvents"),
        "adPause" to listOf("adPlayhead", "position", "playhead", "triggeredEvents"),
        "adResume" to listOf("adPlayhead", "adPauseDuration", "playhead", "triggeredEvents"),

        "adBufferUnderrun" to listOf("adBufferDuration", "adPlayhead", "position", "playhead", "triggeredEvents"),

        "adStop" to listOf("adPlayhead", "position", "adTotalDuration", "playhead", "adViewability", "adViewedDuration", "triggeredEvents"),
        "adClick" to listOf("adPlayhead", "position", "adUrl", "playhead", "triggeredEvents"),

        "adManifest" to listOf("breaksTime", "expectedBreaks", "expectedPattern", "givenBreaks", "triggeredEvents"),

        "adBreakStart" to listOf("position", "expectedAds", "givenAds", "adInsertionType", "triggeredEvents"),
        "adBreakStop" to listOf("triggeredEvents"),

        "adQuartile" to listOf("position", "adViewability", "adViewedDuration", "triggeredEvents")
    )

    /**
     * These are the parameter names whose values are tracked between requests. On start, init and
     * every ping, only the values that differ from the last snapshot are sent.
     */
    private val pingEntities = listOf(
        "pluginInfo", "cdn", "contentLanguage", "contentId", "metrics", "param1", "param2",
        "param3", "param4", "param5", "param6", "param7", "param8", "param9", "param10", "param11",
        "param12", "param13", "param14", "param15", "param16", "param17", "param18", "param19", "param20",
        "program", "rendition", "subtitles", "title"
    )

    /**
     * The viewId is appended to this key to name the periodic ping job, so stopPings must get the
     * same viewId that startPings got.
     */
    private val pingKey: String = "ping-${videoAdapter.identifier}"

    /**
     * This is the last full set of entity values. getEntities replaces it on each call, and
     * stopPings empties it, so the next call reports every entity as changed.
     */
    private val lastEntities = mutableMapOf<String, String>()
    /**
     * Uses the monotonic clock, so diffTime is not affected by changes to the wall clock;
     * startPings resets it.
     */
    private var lastSentElapsedRealtime = SystemClock.elapsedRealtime()

    /**
     * Set when the request job completes or when destroy's wait ends. Once set, execute and
     * startPings do nothing.
     */
    @Volatile
    public var isDestroyed: Boolean = false
        private set

    /**
     * Set by destroy right after the sentinel is queued; from then on execute drops new events.
     */
    @Volatile
    public var isDestroying: Boolean = false
        private set

    /**
     * Requests are sent strictly in the order they were put here; take blocks the sending
     * coroutine while the deque is empty.
     */
    private val requestQueue = LinkedBlockingDeque<VideoAnalyticsRequest>()
    /**
     * This is a sentinel rather than a real request: executeRequest recognises it and discards
     * everything still queued behind it.
     */
    private val DESTROY_SERVICE_REQUEST =
        VideoAnalyticsRequest("DESTROY_SERVICE", HashMap())
    /**
     * Exceptions in the send loop are only logged as warnings, so a failing push ends the loop and
     * triggers its completion handler.
     */
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            Log.analytics.warn("Error while sending VideoPlayerNqsRequestHandler requests: ${throwable.message}")
        })
    private val destroyScope =
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            Log.analytics.warn("Error while destroying VideoPlayerNqsRequestHandler: ${throwable.message}")
        })

    // Sends queued requests until the scope is cancelled and the queue has been drained
    private val requestJob: DisposableHandle = coroutineScope.launch {
        // After destroy cancels the scope, isActive is false, but the loop keeps going while the
        // queue holds items. The sentinel clears the queue, so the next check ends the loop.
        while (isActive || requestQueue.size > 0) {
            executeRequest()
        }
    }.invokeOnCompletion {
        // Runs on any completion, normal, cancelled or failed. destroy's wait loop polls this
        // flag.
        isDestroyed = true
    }

    /**
     * Handles exactly one queued request per call and blocks until one is available.
     */
    private fun executeRequest() {
        requestQueue.take().let { request: VideoAnalyticsRequest ->
            if (request == DESTROY_SERVICE_REQUEST) {
                // Drops the requests queued after the sentinel, which leaves the size at zero so
                // the loop condition can end.
                requestQueue.clear()
            } else {
                // Only plugin-log requests under the OFFLINE consumer are redirected to
                // BLACK_HOLE; every other request uses the configured consumer.
                val effectiveEventConsumer =
                    if ("infinity/video/pluginLogs" == request.service &&
                        eventConsumer == EventConsumer.OFFLINE
                    ) {
                        EventConsumer.BLACK_HOLE
                    } else {
                        eventConsumer
                    }
                coreAnalytics.pushData(effectiveEventConsumer, request.service, method, request.params,
                    {
                        // Diagnostics only records requests whose push succeeded; a failure goes
                        // straight to the caller's fail callback.
                        videoDiagnostics.registerAsSent(
                            DataEventInfo(request.service, request.params)
                        )
                        request.onSuccessCallback()
                    },
                    request.onFailCallback
                )
            }
        }
    }

    // - - - - - REQUEST METHODS - - - - -

    /**
     * Computes which params should be sent for [event] and queues the request to be sent.
     */
    @JvmOverloads
    fun execute(
        event: String,
        extraParams: Map<String, String> = emptyMap(),
        onSuccessCallback: () -> Unit = {},
        onFailCallback: () -> Unit = {}
    ) {
        // Calls made after destroy has started are silently dropped, and neither callback is
        // invoked.
        if (!isDestroyed && !isDestroying) {
            // Getting Params for that event
            val headParams: MutableList<String> = LinkedList()
            // An event missing from PARAMS_MAP gets no event-specific names, so only the extras
            // and the mandatory code feed its request.
            val eventParams = PARAMS_MAP[event]
            if (eventParams != null) headParams.addAll(eventParams)

            // A copy is made so the caller's map is never modified by the entity merge below.
            val mutableExtraParams = extraParams.toMutableMap()

            // Only start and init carry entities, and calling getEntities here also updates the
            // snapshot that the next ping compares against.
            if (event == "start" || event == "init") {
                getEntities().forEach { (key, value) ->
                    if (!mutableExtraParams.containsKey(key))
                        // Values the caller passed win. For example, with an extra title "A" and a
                        // changed entity title "B", title stays "A".
                        mutableExtraParams[key] = value
                }
            }

            // The event's names are resolved here with the merged extras passed alongside; the
            // result is copied into a mutable map for the listeners.
            val params = videoGettersMixin.getParams(headParams, mutableExtraParams).toMutableMap()

            // Listeners get the mutable map and may add, change or remove values before the code
            // parameter is added.
            arrayWillSendListeners.forEach { listener ->
                listener.willSendRequest(event, videoAdapter, params)
            }

            // Adding MandatoryParams
            val mandatoryHeadParams: MutableList<String> = LinkedList()
            mandatoryHeadParams.addAll(MANDATORY_PARAMS)

            // A second pass asks only for code, with the listener-edited map as extras, so the
            // code is resolved after every listener has run.
            videoGettersMixin.getParams(mandatoryHeadParams, params).toMutableMap().also {
                requestQueue.put(
                    VideoAnalyticsRequest(
                        event,
                        it,
                        onSuccessCallback,
                        onFailCallback
                    )
                )
            }
        }
    }

    /**
     * Resets the ping clock, so the first diffTime counts from this call rather than from the last
     * request.
     */
    fun startPings(intervalMS: Long, viewId: String) {
        if (!isDestroyed && !isDestroying) {
            lastSentElapsedRealtime = SystemClock.elapsedRealtime()
            // Holds the params of the latest tick so the success callback can report exactly what
            // was sent.
            var lastParams: Map<String, String>? = null
            (coreAnalytics as NpawCore).pushPeriodicDataFromCallback(
                "${pingKey}-$viewId",
                eventConsumer,
                "ping",
                intervalMS,
                method,
                {
                    // The core calls this on every interval to build the ping body; the handler
                    // keeps no ping timer of its own.
                    lastParams = executePings()
                    lastParams
                },
                {
                    // Relies on the data callback having run before this success callback on the
                    // same tick; a null lastParams would throw here.
                    videoDiagnostics.registerAsSent(
                        DataEventInfo("ping", lastParams!!)
                    )
                }
            )
        }
    }

    /**
     * Compares the current values with the snapshot. For example, snapshot {title:A} and current
     * {title:A, cdn:X} give {cdn:X}. A key that disappears is not reported; it just leaves the
     * snapshot.
     */
    private fun getEntities(): Map<String, String> {
        val params = videoGettersMixin.getParams(pingEntities, emptyMap())
        val changedEntities = mutableMapOf<String, String>()
        params.forEach { (key, value) ->
            if (lastEntities[key] != value)
                changedEntities[key] = value
        }
        updateLastEntities(params)
        return changedEntities
    }

    /**
     * Builds one ping body. The parameters depend on the player and ad flags at the moment of the
     * tick.
     */
    private fun executePings(): Map<String, String> {
        // Compute DiffTime
        val now = SystemClock.elapsedRealtime()
        // Measures the time since the previous ping or since startPings. For example, last at
        // 10000 ms and now at 15000 ms gives diffTime "5000".
        val diffTime = now - lastSentElapsedRealtime
        lastSentElapsedRealtime = now

        // Before execute
        val extraParams = mutableMapOf<String, String>()
        extraParams["diffTime"] = diffTime.toString()

        val entities = getEntities()
        if (entities.isNotEmpty()) {
            // Entities are added only when something changed, serialised into a single string
            // value.
            extraParams["entities"] = StringUtil.toString(entities)
        }

        // Getting Params for that event
        val headParams: MutableList<String> = PARAMS_MAP["ping"]!!.toMutableList()

        // Mark active stuff
        if (videoAdapter.playerAdapter.flagsState.isPaused) {
            // While paused, the ping reports the pause duration in place of the rate-type values.
            headParams.add("pauseDuration")
        } else {
            headParams.add("bitrate")
            headParams.add("throughput")
            headParams.add("fps")

            // adBitrate is added only while the player is not paused and an ad has started.
            if (videoAdapter.adAdapter.flagsState.isStarted) {
                headParams.add("adBitrate")
            }
        }

        if (videoAdapter.playerAdapter.flagsState.isBuffering) {
            headParams.add("bufferDuration")
        }

        if (videoAdapter.playerAdapter.flagsState.isSeeking) {
            headParams.add("seekDuration")
        }

        // The playhead is requested only once the player has joined.
        if (videoAdapter.playerAdapter.flagsState.isJoined) {
            headParams.add("playhead")
        }

        // These three ad metrics are only meaningful while an ad is started, so they are added
        // only then.
        if (videoAdapter.adAdapter.flagsState.isStarted) {
            headParams.add("adPlayhead")
            headParams.add("adViewability")
            headParams.add("adViewedDuration")
        }

        if (videoAdapter.adAdapter.flagsState.isBuffering) {
            headParams.add("adBufferDuration")
        }

        if (videoAdapter.adAdapter.flagsState.isPaused) {
            headParams.add("adPauseDuration")
        }

        // Listeners edit the ping map the same way as in execute, before the code parameter is
        // resolved.
        val params =
            videoGettersMixin.getParams(headParams, extraParams).toMutableMap().also {
                arrayWillSendListeners.forEach { listener ->
                    listener.willSendRequest(
                        "ping",
                        videoAdapter,
                        it
                    )
                }
            }

        // Adding MandatoryParams
        val mandatoryHeadParams: MutableList<String> = LinkedList()
        mandatoryHeadParams.addAll(MANDATORY_PARAMS)
        // The returned map is what the core sends and what the success callback reports to
        // diagnostics.
        return videoGettersMixin.getParams(mandatoryHeadParams, params).toMutableMap()
    }

    /**
     * The order matters. Cancelling first lets the loop exit once the queue is drained, the
     * sentinel wakes a take blocked on an empty queue, and setting isDestroying stops execute from
     * queueing more.
     */
    fun destroy() {
        if (!isDestroying && !isDestroyed) {
            try {
                coroutineScope.cancel()
            } catch (ignore: Exception) {
            }
            requestQueue.put(DESTROY_SERVICE_REQUEST)
            isDestroying = true
            destroyScope.launch {
                try {
                    // Waits at most one second, yielding on the destroy scope, for the request
                    // job's completion handler to set isDestroyed.
                    withTimeout(1000L) {
                        // Wait until the request job has drained the queue and finished
                        while (!isDestroyed) {
                            yield()
                        }
                    }
                } catch (ex: TimeoutCancellationException) {
                    Log.analytics
                        .warn("Timeout while waiting for VideoPlayerNqsRequestHandler to be destroyed.")
                    // On timeout, pending requests are dropped and a fresh sentinel is queued, so
                    // a loop that is still running discards anything else.
                    requestQueue.clear()
                    requestQueue.add(DESTROY_SERVICE_REQUEST)
                }
                // Set whether or not the wait timed out, so the handler counts as destroyed within
                // about a second.
                isDestroyed = true
            }.invokeOnCompletion {
                try {
                    // The destroy scope is only used once, so it is cancelled as soon as the wait
                    // coroutine completes.
                    destroyScope.cancel(
                        "VideoPlayerNqsRequestHandler(${videoAdapter.identifier}) " +
                                "instance destroyed through destroy()"
                    )
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * Unlike the other public methods, this runs even after destroy. Clearing the snapshot makes
     * the next start or ping send every entity.
     */
    fun stopPings(viewId: String) {
        coreAnalytics.unregisterPeriodicPush("${pingKey}-$viewId")
        lastEntities.clear()
    }

    /**
     * The snapshot is replaced completely rather than merged, so it always matches the latest full
     * read.
     */
    private fun updateLastEntities(newEntities: Map<String, String>) {
        lastEntities.clear()
        lastEntities.putAll(newEntities)
    }

}
