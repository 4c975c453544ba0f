package com.valsafen.android.internal.analytics

/**
 * A report of analytics events for the player's licence, serialised by [AnalyticsReportSerializer].
 */
class AnalyticsReport(
    val reportingTime: Long,
    val sessionId: String,
    val licenseKey: String?,
    val version: String,
    val impressionId: String?,
    val mimeType: String?,
    val events: List<BaseEvent>?
)
