package com.npaw.analytics.diagnostics

import com.npaw.analytics.video.VideoAdapter
import com.npaw.balancer.Balancer
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.diagnostics.DataEventInfo
import com.npaw.shared.diagnostics.DiagnosticOptions
import java.util.ArrayDeque
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the requests a view sent and, when diagnostics are enabled, reports them at the end of the
 * view to `infinity/video/pluginLogs`, with the balancer's stats.
 */
class VideoDiagnostics internal constructor(
    private val videoAdapter: VideoAdapter,
    private val options: DiagnosticOptions,
    private val eventConsumer: EventConsumer,
    private val balancer: Balancer,
) {

    private val sentEvents = ArrayDeque<DataEventInfo>()

    fun registerAsSent(event: DataEventInfo) {
        if (!options.enabled) return
        synchronized(sentEvents) {
            sentEvents.addLast(event)
            while (sentEvents.size > options.maxEvents) sentEvents.removeFirst()
        }
    }

    fun report() {
        if (!options.enabled || eventConsumer == EventConsumer.BLACK_HOLE) return
        val events = synchronized(sentEvents) {
            sentEvents.toList().also { sentEvents.clear() }
        }
        if (events.isEmpty()) return
        val logs = JSONArray().apply {
            events.forEach { event ->
                put(JSONObject().put("service", event.service).put("timestamp", event.timestamp).put("params", JSONObject(event.params)))
            }
        }
        videoAdapter.videoPlayerNqsRequestHandler.execute(
            "infinity/video/pluginLogs",
            mapOf("logs" to logs.toString(), "balancerStats" to balancer.stats.toString())
        )
    }
}
