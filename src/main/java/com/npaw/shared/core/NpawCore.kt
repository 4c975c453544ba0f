package com.npaw.shared.core

import com.npaw.core.params.CoreParams
import java.util.concurrent.Future

/**
 * What the NPAW products (video analytics, app analytics, balancer) use of the core:
 * sending data events, periodic pushes, and variables shared between products.
 */
interface NpawCore {

    /** Gives the parameters of a periodic push, asked again at every tick. */
    fun interface RequestParams {
        operator fun invoke(): Any?
    }

    val accountCode: String

    val coreParams: CoreParams

    /** The NQS session token of the current FastData configuration */
    val token: String

    /** Seconds between pings */
    val pingTime: Int

    fun pushData(
        eventConsumer: EventConsumer?,
        service: String?,
        method: HttpMethod?,
        data: Map<*, *>?,
        onSuccessCallback: (() -> Unit)?,
        onFailCallback: (() -> Unit)?,
    )

    fun pushPeriodicDataFromCallback(
        key: String?,
        eventConsumer: EventConsumer?,
        service: String?,
        intervalMS: Long?,
        method: HttpMethod?,
        requestParams: RequestParams?,
        onSuccessCallback: (() -> Unit)? = null,
        onFailCallback: (() -> Unit)? = null,
    )

    fun unregisterPeriodicPush(key: String?)

    /** Sends nothing; completes with 0 sent events. */
    fun sendNoOfflineEvents(): Future<Int>

    /** Sends every stored offline event; completes with the number sent. */
    fun sendAllOfflineEvents(): Future<Int>

    fun getCommonVariable(product: String?, key: String?): Any?

    fun registerCommonVariable(product: String?, key: String?, value: Any?)

    fun unregisterCommonVariable(product: String?, key: String?)

    fun destroy()
}
