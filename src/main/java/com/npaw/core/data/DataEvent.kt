package com.npaw.core.data

/** A request to an NQS service ([name]) with its parameters. */
data class DataEvent(
    val accountCode: String,
    val name: String,
    val data: Map<String, String>,
    val timestamp: Long = System.currentTimeMillis(),
)
