package com.npaw.balancer.models.p2p

import android.os.SystemClock

/** A downloaded segment kept to be shared with peers, by its data spec key [id]. */
class SegmentInfo(
    val id: String,
    val url: String,
) {
    lateinit var data: ByteArray

    /** When a peer or the player last used it (elapsed realtime) */
    var lastUsedAt: Long = SystemClock.elapsedRealtime()

    fun isDataInitialized(): Boolean = this::data.isInitialized
}
