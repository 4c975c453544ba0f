package com.npaw.core.data

/**
 * Stored events of views played offline, sent together to NQS's `offlineEvents` service.
 * @param ids database ids of the stored events this upload holds
 * @param body JSON array of the events
 */
data class OfflineEvent(
    val accountCode: String,
    val ids: List<Long>,
    val body: String,
) {
    val name: String
        get() = SERVICE

    companion object {
        const val SERVICE = "offlineEvents"
    }
}
