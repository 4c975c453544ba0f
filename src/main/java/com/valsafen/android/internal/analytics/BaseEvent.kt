/*
 * Common base for analytics events: holds the type, timestamp and a mutable sequence number, and
 * leaves each subclass to write its own JSON array.
 */
package com.valsafen.android.internal.analytics

import com.google.gson.JsonElement

abstract class BaseEvent(val eventType: EventType2, val eventTime: Long = System.currentTimeMillis(),
                         var sequenceNumber: Long = 0) {

    /**
     * Only new-impression and invalid-license events count as immediate.
     */
    fun isImmediateEvent(): Boolean {
        return eventType == EventType2.NEW_IMPRESSION || eventType == EventType2.VALSAFEN_INVALID_LICENSE
    }

    abstract fun serialize(): JsonElement
}
