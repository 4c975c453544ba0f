package com.npaw.core.consumers.persistance

import com.npaw.core.consumers.nqs.NqsAnalyticsService
import com.npaw.core.consumers.persistance.db.DataEventDatabaseRepository
import com.npaw.core.data.DataEvent
import com.npaw.core.data.OfflineEvent
import com.npaw.shared.extensions.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** Keeps the events of offline views in the database and sends them to NQS on demand. */
class OfflineEventsController(
    private val accountCode: String,
    private val scope: CoroutineScope,
    private val dataEventRepository: DataEventDatabaseRepository,
    private val nqsAnalyticsService: NqsAnalyticsService,
) {

    fun store(event: DataEvent, onSuccess: () -> Unit, onFail: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            runCatching { dataEventRepository.insert(event) }
                .onSuccess { if (it >= 0) onSuccess() else onFail() }
                .onFailure {
                    Log.core.warn("Could not store offline event ${event.name}: ${it.message}")
                    onFail()
                }
        }
    }

    /** Sends the stored events in one upload and deletes them once sent; returns how many were sent. */
    suspend fun sendOfflineEvents(): Int {
        val events = withContext(Dispatchers.IO) { dataEventRepository.getAll(accountCode) }
        if (events.isEmpty()) return 0

        val body = JSONArray().apply {
            events.values.forEach { event ->
                put(JSONObject(event.data).put("request", event.name).put("unixtime", event.timestamp))
            }
        }.toString()

        val offlineEvent = OfflineEvent(accountCode, events.keys.toList(), body)
        return nqsAnalyticsService.asyncSend(offlineEvent).fold(
            onSuccess = {
                withContext(Dispatchers.IO) { dataEventRepository.delete(offlineEvent.ids) }
                offlineEvent.ids.size
            },
            onFailure = {
                Log.core.warn("Could not send offline events: ${it.message}")
                0
            }
        )
    }
}
