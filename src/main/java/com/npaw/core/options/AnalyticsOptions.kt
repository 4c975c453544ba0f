package com.npaw.core.options

import com.npaw.shared.core.params.Param

/**
 * Options of NPAW analytics, for the app and for every view (a view's [com.npaw.analytics.video.VideoOptions]
 * come first). Its values are request parameters too.
 */
class AnalyticsOptions {

    /**
     * Base URL of FastData, which gives each session its NQS host. Set by the app, or by the
     * `npaw.analytics.host` system property; with none, nothing is sent.
     */
    var host: String? = System.getProperty(HOST_PROPERTY)

    /** Events are stored on the device, to be sent later with `sendAllOfflineEvents()` */
    var isOffline: Boolean = false

    /** Stops the view when the app goes to the background */
    var isAutoDetectBackground: Boolean = true

    var isForceInit: Boolean? = null
    var waitForMetadata: Boolean? = null
    var pendingMetadata: List<String>? = null
    var parseCdnNodeRequestDelayed: Boolean? = null

    @get:Param(key = "appName", priority = 8)
    var appName: String? = null

    @get:Param(key = "appReleaseVersion", priority = 8)
    var appReleaseVersion: String? = null

    @get:Param(key = "userType", priority = 8)
    var userType: String? = null

    @get:Param(key = "username", priority = 8)
    var username: String? = null

    @get:Param(key = "param1", priority = 7)
    var contentCustomDimension1: String? = null

    @get:Param(key = "param2", priority = 7)
    var contentCustomDimension2: String? = null

    var contentCdn: String? = null
    var adTitle: String? = null
    var adResource: String? = null

    var deviceBrand: String? = null
    var deviceModel: String? = null
    var deviceType: String? = null
    var deviceCode: String? = null
    var deviceOsName: String? = null
    var deviceOsVersion: String? = null

    companion object {
        const val HOST_PROPERTY = "npaw.analytics.host"
    }
}
