package com.npaw.analytics.video

/** A request of a view, queued to be sent to its NQS [service]. */
internal class VideoAnalyticsRequest(
    val service: String,
    val params: Map<String, String>,
    val onSuccessCallback: () -> Unit = {},
    val onFailCallback: () -> Unit = {},
)
