package com.npaw.balancer.stats

import android.os.SystemClock
import com.npaw.balancer.providers.ProviderFactory
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/**
 * Times each balanced call from its start to the end of its response body and tells the providers,
 * which count the calls they served.
 */
class BalancerOkHttpEventListener(private val providerFactories: List<ProviderFactory>) : EventListener() {

    class Factory(private val providerFactories: List<ProviderFactory>) : EventListener.Factory {
        override fun create(call: Call): EventListener = BalancerOkHttpEventListener(providerFactories)
    }

    private var callStartElapsedRealtime = 0L

    private val providers
        get() = providerFactories.flatMap { it.getCurrentProviders() }

    override fun callStart(call: Call) {
        callStartElapsedRealtime = SystemClock.elapsedRealtime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        val responseTime = (SystemClock.elapsedRealtime() - callStartElapsedRealtime).coerceAtLeast(1L)
        providers.forEach { it.onResponseBodyEnd(call, call.request(), responseTime, byteCount) }
    }

    override fun callEnd(call: Call) {
        providers.forEach { it.onCallEnd(call) }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        providers.forEach { it.onCallFailed(call, ioe) }
    }
}
