package com.npaw.shared.diagnostics

/** A data event as it was sent: its service and parameters. */
data class DataEventInfo(
    val service: String,
    val params: Map<String, String>,
    val timestamp: Long = System.currentTimeMillis(),
)
