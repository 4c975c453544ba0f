package com.npaw.core.consumers.nqs

import com.npaw.core.data.DataEvent
import com.npaw.core.data.OfflineEvent
import com.npaw.shared.core.HttpMethod
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** What the NQS service's queue holds. */
sealed interface NqsRequest

/** Ends the NQS service's queue. */
object DestroyRequest : NqsRequest

sealed class NqsEventRequest(
    val event: DataEvent,
    val onSuccessCallback: () -> Unit,
    val onFailCallback: (Throwable) -> Unit,
) : NqsRequest

class NqsDataEventRequest(
    event: DataEvent,
    val httpMethod: HttpMethod,
    onSuccessCallback: () -> Unit,
    onFailCallback: (Throwable) -> Unit,
) : NqsEventRequest(event, onSuccessCallback, onFailCallback)

class NqsOfflineEventRequest(
    val offlineEvent: OfflineEvent,
    onSuccessCallback: () -> Unit,
    onFailCallback: (Throwable) -> Unit,
) : NqsEventRequest(DataEvent(offlineEvent.accountCode, offlineEvent.name, emptyMap()), onSuccessCallback, onFailCallback)

private val JSON = "application/json; charset=utf-8".toMediaType()

/**
 * Sends one request to NQS, at `{host}/{service}` of the current FastData configuration, with the
 * account code (`system`) and session `token` as query parameters:
 * - a data event by GET, its parameters in the query, or by POST, its parameters as a JSON object;
 * - stored offline events by POST to `offlineEvents`, a JSON array of the events.
 */
internal suspend fun processRequestBlock(request: NqsEventRequest, service: NqsAnalyticsService): Result<Unit> =
    withContext(Dispatchers.IO) {
        runCatching {
            val config = service.fastDataConfig
            val url = config.host.takeIf { it.isNotBlank() }?.trimEnd('/')?.toHttpUrlOrNull()
                ?: throw IOException("No NQS host to send ${request.event.name} to")
            val urlBuilder = url.newBuilder()
                .addPathSegments(request.event.name)
                .addQueryParameter("system", request.event.accountCode)
                .addQueryParameter("token", config.token)
            val builder = Request.Builder().header("User-Agent", service.userAgent)
            when (request) {
                is NqsDataEventRequest -> when (request.httpMethod) {
                    HttpMethod.GET -> {
                        request.event.data.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
                        builder.get()
                    }
                    HttpMethod.POST -> builder.post(JSONObject(request.event.data).toString().toRequestBody(JSON))
                }
                is NqsOfflineEventRequest -> builder.post(request.offlineEvent.body.toRequestBody(JSON))
            }
            service.httpClient.newCall(builder.url(urlBuilder.build()).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("NQS answered ${response.code} to ${request.event.name}")
                }
            }
        }
    }
