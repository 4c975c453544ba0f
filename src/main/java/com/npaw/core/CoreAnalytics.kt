package com.npaw.core

import android.app.Activity
import android.app.Application
import android.os.Build
import com.npaw.core.consumers.nqs.NqsAnalyticsService
import com.npaw.core.consumers.nqs.fastdata.FastDataConfig
import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.core.consumers.persistance.CoreSharedPreferences
import com.npaw.core.consumers.persistance.OfflineEventsController
import com.npaw.core.consumers.persistance.db.DataEventDatabaseRepository
import com.npaw.core.consumers.persistance.db.DatabaseHelper
import com.npaw.core.data.DataEvent
import com.npaw.core.listeners.background.BackgroundDetectionLifecycleCallback
import com.npaw.core.listeners.background.BackgroundDetectionListener
import com.npaw.core.options.CoreOptions
import com.npaw.core.params.CoreParams
import com.npaw.core.util.Timer
import com.npaw.core.util.extensions.CoroutineFuture
import com.npaw.core.util.extensions.putAllIfAbsent
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.NpawCore
import com.npaw.shared.core.params.Param
import com.npaw.shared.extensions.Log
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.future.future
import okhttp3.OkHttpClient

/**
 * A core analytics class to handle data events and different endpoints
 *
 * @param defaultFastDataConfig a FastData data config object
 * @param userAgent a value for User-Agent header
 */
public class CoreAnalytics internal constructor(
    override val accountCode: String,
    defaultFastDataConfig: FastDataConfig,
    userAgent: String,
    httpClient: OkHttpClient,
    coreOptions: CoreOptions,
    val application: Application,
    fastDataService: FastDataService,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : NpawCore {

    // handling and storing background and foreground events
    private val backgroundDetectionListener: BackgroundDetectionLifecycleCallback =
        BackgroundDetectionLifecycleCallback()

    /**
     * Registered once at construction. destroy() unregisters the same instance.
     */
    init {
        // Registering activity lifecycle callback for activity lifecycle events
        application.registerActivityLifecycleCallbacks(backgroundDetectionListener)
    }

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope. The handler
     * only logs uncaught failures from launched coroutines.
     */
    private val coroutineScope = CoroutineScope(
        defaultDispatcher + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            Log.core.warn("Coroutine exception: ${throwable.message}")
        }
    )

    private val nqsService = NqsAnalyticsService(
        coroutineScope = coroutineScope,
        defaultFastDataConfig = defaultFastDataConfig,
        fastDataService = fastDataService,
        httpClient = httpClient,
        userAgent = userAgent,
    )

    private val dbHelper = DatabaseHelper(application)
    private val offlineEventsController = OfflineEventsController(
        accountCode = accountCode,
        scope = coroutineScope,
        dataEventRepository = DataEventDatabaseRepository(dbHelper),
        nqsAnalyticsService = nqsService,
    )

    /*
    * A map that stores common variables key-value pairs per product key.
    *
    * Format is the following
    *   {
    *       "VIDEO":
    *           {
    *               "appName" : "iOS",
    *               "appVersion" : "2.0.0"
    *           }
    *   }
    *
    */
    private val commonVariables: MutableMap<String, MutableMap<String, Any>> = mutableMapOf()

    /**
     * Keyed by the caller's timer key, and always accessed while holding this map's own monitor.
     */
    private val pushDataTimers: MutableMap<String, PushDataTimer> = mutableMapOf()

    val coreSharedPreferences = CoreSharedPreferences(application)

    /**
     * @see NpawCore.coreParams
     */
    override val coreParams: CoreParams = CoreParams(coreOptions, coreSharedPreferences)

    /**
     * Always reflects the NQS service's current config, so it can change between reads.
     */
    val fastDataConfig: FastDataConfig
        get() = nqsService.fastDataConfig

    /**
     * Flag for knowing if fast data config has expired
     */
    public val isFasDataConfigExpired: Boolean
        get() = nqsService.isFasDataConfigExpired()

    /**
     * @see NpawCore.token
     */
    override val token: String
        get() = fastDataConfig.token

    /**
     * @see NpawCore.pingTime
     */
    @get:Param(key = "pingTime", priority = 10)
    override val pingTime: Int
        get() = fastDataConfig.pingTime

    /**
     * @param eventConsumer defines where the call will be handled. [EventConsumer.NQS] is default.
     * @param service request URI defined without account code
     * @param method the HttpMethod to take (POST, GET, PUT...)
     * @param data body request parameters
     * @param onSuccessCallback callback for a request success call
     * @param onFailCallback callback for a request fail call
     *
     * @see NpawCore.pushData
     */
    override fun pushData(
        eventConsumer: EventConsumer?,
        service: String?,
        method: HttpMethod?,
        data: Map<*, *>?,
        onSuccessCallback: (() -> Unit)?,
        onFailCallback: (() -> Unit)?,
    ) {
        // Check for required parameters - invalid calls will be ignored
        if (service == null || method == null || data == null) {
            Log.core.warn(
                "PushData called with null parameters: " +
                        "service=${if (service == null) "null" else "set"}, " +
                        "method=${if (method == null) "null" else "set"}, " +
                        "data=${if (data == null) "null" else "set"}. " +
                        "Ignoring request."
            )
            // The fail callback runs synchronously on the caller's thread before returning.
            onFailCallback?.invoke()
            return
        }

        // NQS is the default eventConsumer
        val actualEventConsumer = eventConsumer ?: EventConsumer.NQS
        // Fallbacks only log, so handleData always receives non-null callbacks.
        val actualOnSuccessCallback = onSuccessCallback ?: {
            Log.core.verbose("Pushing data successfully when calling pushData")
        }
        val actualOnFailCallback = onFailCallback ?: {
            Log.core.verbose("Pushing data failed when calling pushData")
        }

        // Filter null values
        val actualData = data
            .filter { (key, value) -> key != null && value != null }
            .mapKeys { (key) -> key.toString() }
            .mapValues { (_, value) -> value.toString() }

        val dataEvent = DataEvent(
            accountCode = accountCode,
            name = service,
            data = actualData,
        )

        handleData(
            eventConsumer = actualEventConsumer,
            dataEvent = dataEvent,
            method = method,
            onSuccessCallback = actualOnSuccessCallback,
            onFailCallback = actualOnFailCallback
        )
    }

    /**
     * @param key the unique value of a developer defined timer. If a timer already exists,
     * the [key] will be used to identify it
     * @param eventConsumer defines where the call will be handled. [EventConsumer.NQS] is default.
     * @param service request URI defined without account code. If a timer already exists,
     * the [service] value will be overwritten by a new one
     * @param intervalMS time between timer ticks
     * @param method the HttpMethod to take (POST, GET, PUT...). If a timer already exists,
     * the [method] value will be overwritten by a new one
     * @param requestParams callback providing the request parameters on every tick
     * @param onSuccessCallback callback for a request success call
     * @param onFailCallback callback for a request fail call
     *
     * @see pushData
     */
    override fun pushPeriodicDataFromCallback(
        key: String?,
        eventConsumer: EventConsumer?,
        service: String?,
        intervalMS: Long?,
        method: HttpMethod?,
        requestParams: NpawCore.RequestParams?,
        onSuccessCallback: (() -> Unit)?,
        onFailCallback: (() -> Unit)?,
    ) {
        // Unlike pushData, an invalid call here invokes no callback and only logs.
        if (key == null || service == null || method == null || intervalMS == null || requestParams == null) {
            Log.core.warn(
                "Push Periodic Data called with null parameters: " +
                        "key=${if (key == null) "null" else "set"}, " +
                        "service=${if (service == null) "null" else "set"}, " +
                        "intervalMS=${if (intervalMS == null) "null" else "set"}, " +
                        "method=${if (method == null) "null" else "set"}, " +
                        "requestParams=${if (requestParams == null) "null" else "set"}. " +
                        "Ignoring request."
            )
            return
        }

        // NQS is the default eventConsumer
        val actualEventConsumer = eventConsumer ?: EventConsumer.NQS
        val actualOnSuccessCallback = onSuccessCallback ?: {
            Log.core.verbose("Pushing data successfully when calling pushPeriodicData")
        }
        val actualOnFailCallback = onFailCallback ?: {
            Log.core.verbose("Pushing data failed when calling pushPeriodicData")
        }

        // Avoiding values less than 1000
        val actualIntervalMS = intervalMS.coerceAtLeast(1000L)

        // The containsKey check and the create or replace run under one lock. The nested
        // synchronized blocks in unregisterPeriodicPush and createTimer take the same monitor
        // again, which JVM locks allow from the same thread.
        synchronized(pushDataTimers) {
            if (pushDataTimers.containsKey(key)) {
                // Replacing builds a new PushDataTimer, so the old request params and callbacks
                // are discarded, not merged.
                updatePushDataTimer(
                    key = key,
                    eventConsumer = actualEventConsumer,
                    service = service,
                    method = method,
                    intervalMS = actualIntervalMS,
                    requestParams = requestParams,
                    onSuccessCallback = actualOnSuccessCallback,
                    onFailCallback = actualOnFailCallback,
                )
            } else {
                createTimer(
                    key = key,
                    eventConsumer = actualEventConsumer,
                    service = service,
                    method = method,
                    intervalMS = actualIntervalMS,
                    requestParams = requestParams,
                    onSuccessCallback = actualOnSuccessCallback,
                    onFailCallback = actualOnFailCallback,
                )
            }
        }
    }

    /**
     * Stops and removes a timer, this timer will no longer be registered
     *
     * @param key the unique value of a developer defined timer
     */
    override fun unregisterPeriodicPush(key: String?) {
        synchronized(pushDataTimers) {
            // The timer is destroyed before removal so it stops ticking. A null or unknown key
            // makes both steps no-ops.
            pushDataTimers[key]?.timer?.destroy()
            pushDataTimers.remove(key)
        }
    }

    @Suppress("LongParameterList")
    private fun updatePushDataTimer(
        key: String,
        eventConsumer: EventConsumer,
        service: String,
        method: HttpMethod,
        intervalMS: Long,
        requestParams: NpawCore.RequestParams,
        onSuccessCallback: (() -> Unit) = { Log.core.verbose("Timer re-registered with new data") },
        onFailCallback: (() -> Unit) = { Log.core.verbose("Timer update failed") },
    ) {
        // If a timer already exists, we unregister it and create a new one
        unregisterPeriodicPush(key)
        createTimer(
            key = key,
            eventConsumer = eventConsumer,
            service = service,
            method = method,
            intervalMS = intervalMS,
            requestParams = requestParams,
            onSuccessCallback = onSuccessCallback,
            onFailCallback = onFailCallback,
        )
    }

    @Suppress("LongParameterList")
    private fun createTimer(
        key: String,
        eventConsumer: EventConsumer,
        service: String,
        method: HttpMethod,
        intervalMS: Long,
        requestParams: NpawCore.RequestParams,
        onSuccessCallback: (() -> Unit) = { Log.core.verbose("Timer created when calling pushPeriodicData") },
        onFailCallback: (() -> Unit) = { Log.core.verbose("Timer failed when calling pushPeriodicData") },
    ) {
        val pushDataTimer = PushDataTimer(
            key = key,
            service = service,
            interval = intervalMS,
        )

        /*
            Here we add the constant callback to the timer task
            If we have to unregister a callback in a future we can
            do it by setting an id to every callback call
         */
        pushDataTimer.timer.addTimerCallback(
            object : Timer.TimerEventListener {
                override fun onTimerEvent(delta: Long) {
                    // A tick already running when destroy() sets the flag is dropped here, because
                    // the timer thread reads the flag outside the lock.
                    if (isDestroyed) return
                    // Params are read from the timer on every tick, so the callbacks supply fresh
                    // data each time.
                    combineRequestParamsData(pushDataTimer.requestParams)?.let { data ->
                        handleData(
                            eventConsumer = eventConsumer,
                            dataEvent = DataEvent(
                                accountCode = accountCode,
                                name = pushDataTimer.service,
                                data = data,
                            ),
                            method = method,
                            onSuccessCallback = { pushDataTimer.onSuccessCallback.forEach { it.invoke() } },
                            onFailCallback = { pushDataTimer.onFailCallback.forEach { it.invoke() } },
                        )
                    }
                }
            },
        )

        // Register the necessary params for the push data call
        pushDataTimer.registerPushDataRequestParams(
            requestParams = requestParams,
            onSuccessCallback = onSuccessCallback,
            onFailCallback = onFailCallback,
        )

        // Start the timer
        pushDataTimer.timer.start()

        // The entry is written last, after the timer has already started.
        synchronized(pushDataTimers) {
            pushDataTimers[pushDataTimer.key] = pushDataTimer
        }
    }

    /**
     * @see NpawCore.sendNoOfflineEvents
     *
     * Use future.get() to block until the operation completes, or use the async methods
     * provided by Future if available.
     */
    override fun sendNoOfflineEvents(): Future<Int> {
        // kotlinx future() builds a CompletableFuture, which exists only from API 24 (N). Older
        // devices get CoroutineFuture instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Always completes with 0 and never touches stored events.
            coroutineScope.future {
                Log.core.verbose("No offline events to be sent")
                0
            }
        } else {
            CoroutineFuture(coroutineScope) {
                Log.core.verbose("No offline events to be sent")
                0
            }
        }
    }

    /**
     * @see NpawCore.sendAllOfflineEvents
     *
     * Use future.get() to block until the operation completes, or use the async methods
     * provided by Future if available.
     */
    override fun sendAllOfflineEvents(): Future<Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The future's value is whatever Int sendOfflineEvents returns.
            coroutineScope.future {
                // Get and send all offline events
                offlineEventsController.sendOfflineEvents()
            }
        } else {
            CoroutineFuture(coroutineScope) {
                offlineEventsController.sendOfflineEvents()
            }
        }
    }

    private fun handleData(
        eventConsumer: EventConsumer,
        dataEvent: DataEvent,
        method: HttpMethod,
        onSuccessCallback: () -> Unit,
        onFailCallback: () -> Unit,
    ) {
        when (eventConsumer) {
            EventConsumer.NQS -> {
                nqsService.send(
                    dataEvent = dataEvent,
                    method = method,
                    onSuccessCallback = onSuccessCallback,
                    onFailCallback = onFailCallback,
                )
            }
            EventConsumer.OFFLINE -> {
                offlineEventsController.store(
                    event = dataEvent,
                    onSuccess = onSuccessCallback,
                    onFail = onFailCallback,
                )
            }
            // A discarded event is still reported as a success.
            EventConsumer.BLACK_HOLE -> {
                Log.core.warn(
                    "Discarding event " +
                            "${dataEvent.name} with data ${dataEvent.data}",
                )

                onSuccessCallback.invoke()
            }
        }
    }

    /**
     * @see NpawCore.getCommonVariable
     */
    override fun getCommonVariable(productKey: String?, variableKey: String?): Any? {
        // A null key returns null, which is indistinguishable from an absent variable.
        if (productKey == null) return null
        if (variableKey == null) return null
        return synchronized(commonVariables) {
            commonVariables[productKey]?.get(variableKey)
        }
    }

    /**
     * @see NpawCore.registerCommonVariable
     */
    override fun registerCommonVariable(productKey: String?, variableKey: String?, value: Any?) {
        if (productKey == null) return
        if (variableKey == null) return
        // A null value is ignored rather than stored. Use unregisterCommonVariable to remove an
        // entry. An existing value is overwritten.
        if (value == null) return
        synchronized(commonVariables) {
            if (commonVariables.containsKey(productKey)) {
                commonVariables[productKey]?.set(key = variableKey, value = value)
            } else {
                // The per-product map is created on first registration.
                commonVariables[productKey] = mutableMapOf()
                commonVariables[productKey]?.set(key = variableKey, value = value)
            }
        }
    }

    /**
     * @see NpawCore.unregisterCommonVariable
     */
    override fun unregisterCommonVariable(productKey: String?, variableKey: String?) {
        if (productKey == null) return
        if (variableKey == null) return
        synchronized(commonVariables) {
            // Removing the last variable leaves an empty map for the product.
            commonVariables[productKey]?.remove(variableKey)
        }
    }

    /**
     * Returns the current application activity
     */
    public fun getCurrentActivity(): Activity? {
        return backgroundDetectionListener.currentActivity
    }

    /**
     * registers a background detection listener
     */
    public fun addBackgroundDetectionListener(listener: BackgroundDetectionListener) {
        backgroundDetectionListener.addBackgroundDetectionListener(listener)
    }

    /**
     * unregisters whatever background detection listener was registered
     */
    public fun removeBackgroundDetectionListener(listener: BackgroundDetectionListener) {
        backgroundDetectionListener.removeBackgroundDetectionListener(listener)
    }

    /**
     * Volatile because destroy() writes this under the pushDataTimers lock while timer callbacks
     * read it without that lock.
     */
    @Volatile
    private var isDestroyed = false

    @Suppress("UnusedPrivateProperty")
    inner class PushDataTimer(
        val key: String,
        val service: String,
        interval: Long,
    ) {
        val timer = Timer(intervalMS = interval)
        private val _requestParams = mutableListOf<NpawCore.RequestParams>()
        /**
         * These are read-only casts of the mutable lists, not copies, so later additions show
         * through.
         */
        val requestParams = _requestParams as List<NpawCore.RequestParams>
        private val _onSuccessCallback = mutableListOf<(() -> Unit)>()
        val onSuccessCallback = _onSuccessCallback as List<() -> Unit>
        private val _onFailCallback = mutableListOf<(() -> Unit)>()
        val onFailCallback = _onFailCallback as List<() -> Unit>

        fun registerPushDataRequestParams(
            requestParams: NpawCore.RequestParams,
            onSuccessCallback: (() -> Unit)?,
            onFailCallback: (() -> Unit)?,
        ) {
            this._requestParams.add(requestParams)
            onSuccessCallback?.let { this._onSuccessCallback.add(it) }
            onFailCallback?.let { this._onFailCallback.add(it) }
        }
    }

    private fun combineRequestParamsData(
        requestParamsList: List<NpawCore.RequestParams>,
    ): Map<String, String>? {
        // Entries are merged in list order and putAllIfAbsent keeps the first value per key, so
        // earlier params win. Example: [{a=1}, {a=2, b=3}] gives {a=1, b=3}. Non-String keys or
        // values are dropped, and a callback result that is not a Map is skipped.
        val combinedRequestParams = linkedMapOf<String, String>()
        requestParamsList.forEach { requestParams ->
            (requestParams() as? Map<*, *>)
                ?.filterKeys { it is String }
                ?.filterValues { it is String }
                ?.mapKeys { (key) -> key as String }
                ?.mapValues { (_, value) -> value as String }
                ?.also { combinedRequestParams.putAllIfAbsent(it) }
        }
        // An empty result becomes null so the timer tick sends nothing rather than an event with
        // no data.
        return if (combinedRequestParams.isEmpty()) null else combinedRequestParams
    }

    /**
     * Call this function when destroying your instance of Octopus, so resources and app activity will
     * be cleaned, examples: onDestroy() in Activity or killing the app.
     */
    override fun destroy() {
        Log.core.warn("CoreAnalytics instance destroyed through destroy()")
        // The flag and timer teardown share the lock used when timers are created and replaced.
        synchronized(pushDataTimers) {
            isDestroyed = true
            pushDataTimers.keys.forEach { key ->
                pushDataTimers[key]?.timer?.destroy()
            }
            pushDataTimers.clear()
        }
        // Shutdown of the NQS service and the database runs 100 ms later on the scope. Once that
        // job ends, normally or by failure, the whole scope is cancelled, which also stops any
        // other coroutine still running in it.
        coroutineScope.launch {
            delay(100L)
            nqsService.destroy()
            dbHelper.close()
        }.invokeOnCompletion {
            try {
                // Exceptions from cancelling are swallowed so completion handling never throws.
                coroutineScope.cancel()
            } catch (_: Exception) {}
        }
        // Undoes the registration made in init.
        application.unregisterActivityLifecycleCallbacks(backgroundDetectionListener)
        backgroundDetectionListener.destroy()
    }
}
