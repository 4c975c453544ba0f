package com.npaw.analytics.video.params

import com.npaw.NpawPlugin
import com.npaw.analytics.app.params.AppParams
import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoOptions
import com.npaw.analytics.video.cdn.CdnParseService
import com.npaw.core.CoreAnalytics
import com.npaw.shared.core.params.repository.ParamsProviders
import com.npaw.shared.core.params.repository.ParamsRepository

/**
 * The parameters of a view's requests: from the view, its options, its player and ad adapters,
 * the CDN parse, the analytics options, the app and the core.
 */
internal class VideoGettersMixin(
    private val coreAnalytics: CoreAnalytics,
    private val npawPlugin: NpawPlugin,
    private val options: VideoOptions,
    private val videoAdapter: VideoAdapter,
    private val cdnParseService: CdnParseService,
    private val appParams: AppParams,
) : ParamsProviders {

    private val repository = ParamsRepository(this)
    private var providedPlayerAdapter: Any? = null
    private var providedAdAdapter: Any? = null

    override fun getProviders(): List<Any> = listOf(
        videoAdapter,
        options,
        videoAdapter.playerAdapter,
        videoAdapter.adAdapter,
        cdnParseService,
        npawPlugin.analyticsOptions,
        appParams,
        coreAnalytics,
        coreAnalytics.coreParams,
    )

    fun refreshProviders() {
        providedPlayerAdapter = videoAdapter.playerAdapter
        providedAdAdapter = videoAdapter.adAdapter
        repository.refresh()
    }

    private fun refreshIfAdaptersChanged() {
        if (providedPlayerAdapter !== videoAdapter.playerAdapter || providedAdAdapter !== videoAdapter.adAdapter) {
            refreshProviders()
        }
    }

    fun getParam(key: String): Any? {
        refreshIfAdaptersChanged()
        return repository.getParam(key)
    }

    fun getParams(keys: List<String>, extraParams: Map<String, String>): Map<String, String> {
        refreshIfAdaptersChanged()
        return repository.getParams(keys, extraParams)
    }
}
