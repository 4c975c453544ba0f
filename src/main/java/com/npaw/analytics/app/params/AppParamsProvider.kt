/*
 * Lists the objects whose members supply parameter values: the options, the app analytics object
 * with its AppParams, and the core with its params.
 */
package com.npaw.analytics.app.params

import com.npaw.analytics.app.AppAnalytics
import com.npaw.core.CoreAnalytics
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.core.params.repository.ParamsProviders

internal class AppParamsProvider(
    private val analyticsOptions: AnalyticsOptions,
    private val core: CoreAnalytics,
    private val appAnalytics: AppAnalytics
) : ParamsProviders {

    override fun getProviders(): List<Any> {
        // Each call builds a new list in this fixed order, pairing each owner with its params
        // object.
        return mutableListOf<Any>().apply {
            add(analyticsOptions)

            add(appAnalytics)
            add(appAnalytics.appParams)

            add(core)
            add(core.coreParams)
        }
    }
}
