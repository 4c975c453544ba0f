package com.npaw.core.consumers.nqs

import android.os.SystemClock
import com.npaw.core.consumers.nqs.fastdata.FastDataConfig
import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.core.data.DataEvent
import com.npaw.core.data.OfflineEvent
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.extensions.Log
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class NqsAnalyticsService(
    private val coroutineScope: CoroutineScope,
    defaultFastDataConfig: FastDataConfig,
    fastDataService: FastDataService,
    internal val httpClient: OkHttpClient,
    internal val userAgent: String
) {
    @Volatile
    private var isDestroyed: Boolean = false

    var fastDataConfig: FastDataConfig = defaultFastDataConfig
        /**
         * Every assignment, including restoring the default after a stop, restarts the expiry
         * window.
         */
        private set(value) {
            field = value
            lastNqsResponseElapsedRealtime = SystemClock.elapsedRealtime()
        }

    internal var lastNqsResponseElapsedRealtime: Long = 0

    internal val requestQueue = LinkedBlockingDeque<NqsRequest>()

    /**
     * Initializes a NqsAnalyticsService instance.
     *
     * Launches the coroutine that takes queued requests and processes them
     * until the scope is no longer active and the queue is empty, or until
     * a destroy request is taken.
     */
    init {
        lastNqsResponseElapsedRealtime = SystemClock.elapsedRealtime()

        val job = coroutineScope.launch {
            val retryRequests = ArrayDeque<NqsEventRequest>(MAX_RETRY_REQUESTS)

            fun retryOrFail(
                request: NqsEventRequest,
                retryRequests: ArrayDeque<NqsEventRequest>,
                exception: Throwable
            ) {
                // Only events whose name exactly matches one of `RETRYABLE_SERVICES` are kept for
                // retry, and at most 25 at once. Any other failure is reported at once.
                if (request.event.name in RETRYABLE_SERVICES && retryRequests.size < MAX_RETRY_REQUESTS) {
                    // if it can retry and there is capacity, then add it to the retryRequests queue
                    retryRequests.add(request)
                } else {
                    // simply fail
                    request.onFailCallback(exception)
                }
            }

            // Once the scope is cancelled the loop keeps running until the queue is drained.
            while (this.isActive || requestQueue.size > 0) {
                // Update the Fast Data Config if necessary
                if (!isValid(fastDataConfig)) {
                    fastDataConfig = fastDataService.requestConfig()
                }

                // First process elements in `retryRequests`
                // Stop processing after the first failing request so that
                // the remaining requests keep their order for a later retry
                var hasAnyRequestFailed = false
                // Retries run before the next queued request, but only when the loop comes round,
                // which waits on `take()`.
                while (!hasAnyRequestFailed && retryRequests.isNotEmpty()) {
                    retryRequests
                        .removeFirst()
                        .also { request ->
                            processRequest(request)
                                .onSuccess { request.onSuccessCallback() }
                                .onFailure { exception ->
                                    hasAnyRequestFailed = true
                                    // A retry that fails again goes to the back of `retryRequests`
                                    // if there is room, otherwise its fail callback fires.
                                    retryOrFail(request, retryRequests, exception)
                                }
                        }
                }

                // Take a new `NqsRequest`
                val request = withContext(Dispatchers.IO) {
                    // `take()` blocks the thread until a request arrives, so it runs on the IO
                    // dispatcher.
                    requestQueue.take()
                }
                // The sentinel is matched by identity. Requests queued before it are still
                // processed first.
                if (request === DestroyRequest) {
                    val exception = IllegalStateException("NQS Analytics service is destroyed")
                    // Pending retries are failed so that no caller is left waiting.
                    retryRequests.forEach { it.onFailCallback(exception) }
                    // Stop `while loop`
                    break
                } else if (request is NqsEventRequest) {
                    // Try to process it
                    processRequest(request)
                        .onSuccess { request.onSuccessCallback() }
                        .onFailure { exception ->
                            retryOrFail(request, retryRequests, exception)
                        }

                    // after each stop event restore the default Fast Data Config
                    if ("infinity/session/stop" == request.event.name) {
                        fastDataConfig = defaultFastDataConfig
                    }
                }
            }
        }

        // This marks the service destroyed however the job ends, including cancellation, so `send`
        // stops queueing.
        job.invokeOnCompletion { isDestroyed = true }
    }

    /**
     * True if host is not blank, token is not empty and current session's NQS token has not expired.
     */
    private fun isValid(config: FastDataConfig): Boolean {
        // Expiry is measured from the last `fastDataConfig` assignment on the monotonic clock, so
        // with a 120000 ms timeout a config set at 10000 is expired from 130001 on.
        val isExpired: Boolean = (SystemClock.elapsedRealtime() - lastNqsResponseElapsedRealtime) > DEFAULT_SESSION_TIMEOUT_MS
        return config.host.isNotBlank() && !config.token.isNullOrEmpty() && !isExpired
    }

    /**
     * Returns true if current session's NQS token has expired.
     */
    fun isFasDataConfigExpired(): Boolean = !isValid(fastDataConfig)

    fun isDestroyed(): Boolean = isDestroyed

    /**
     * @param dataEvent the event object to send
     * @param method the HTTP Method type
     * @param onSuccessCallback invoked when the request has been performed successfully
     * @param onFailCallback invoked when the request has failed
     *
     * This method does not present any support for offline mode.
     */
    fun send(
        dataEvent: DataEvent,
        method: HttpMethod,
        onSuccessCallback: () -> Unit,
        onFailCallback: () -> Unit
    ) {
        // After destroy the event is dropped and neither callback is invoked.
        if (isDestroyed) return

        val request = NqsDataEventRequest(
            event = dataEvent,
            httpMethod = method,
            onSuccessCallback = onSuccessCallback,
            onFailCallback = { onFailCallback() }
        )

        requestQueue.put(request)
    }

    /**
     * @param offlineEvent the offline event to send
     *
     * Suspends until the request has succeeded or failed and returns the outcome as a [Result].
     */
    suspend fun asyncSend(offlineEvent: OfflineEvent): Result<Unit> = coroutineScope {
        runCatching {
            // The `IllegalStateException` from `check` is caught by `runCatching` and returned as
            // a failed `Result`.
            check(!isDestroyed) {
                "NQS Analytics service is destroyed"
            }

            suspendCancellableCoroutine<Unit> { cont ->
                val onSuccessCallback: () -> Unit = { cont.resume(Unit) }
                val onFailCallback: (Throwable) -> Unit = { exception -> cont.resumeWithException(exception) }

                val request = NqsOfflineEventRequest(offlineEvent, onSuccessCallback, onFailCallback)

                requestQueue.put(request)
            }
        }
    }

    private suspend fun processRequest(request: NqsEventRequest): Result<Unit> = coroutineScope {
        processRequestBlock(request, this@NqsAnalyticsService)
    }

    fun destroy() {
        if (isDestroyed) return

        isDestroyed = true
        Log.core.verbose("NQSAnalyticsService instance destroyed through destroy()")
        // `add` appends to the tail, behind requests that are already queued.
        requestQueue.add(DestroyRequest)
    }

    companion object {
        private const val MAX_RETRY_REQUESTS = 25
        private const val DEFAULT_SESSION_TIMEOUT_MS: Long = 2 * 60 * 1_000 // 2 mins. hard coded token expiration time
        private val RETRYABLE_SERVICES = arrayOf("stop", "error", "adError")
    }
}
