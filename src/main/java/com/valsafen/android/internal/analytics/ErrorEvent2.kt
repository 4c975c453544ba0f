/*
 * Analytics event for an error message, serialized as the array [sequenceNumber, type id,
 * eventTime, currentTime, error].
 */
package com.valsafen.android.internal.analytics

import com.google.gson.JsonArray
import com.google.gson.JsonElement

class ErrorEvent2(private val error: String, private val currentTime: Long,
                   eventTime: Long = System.currentTimeMillis(), sequenceNumber: Long = 0)
    : BaseEvent(EventType2.VALSAFEN_ERROR, eventTime, sequenceNumber) {
    override fun serialize(): JsonElement {
        val array = JsonArray()
        array.add(this.sequenceNumber)
        array.add(this.eventType.id)
        array.add(this.eventTime)
        // currentTime is a separate value supplied by the caller, unlike eventTime, which defaults
        // to construction time.
        array.add(this.currentTime)
        array.add(this.error)
        return array
    }
}
