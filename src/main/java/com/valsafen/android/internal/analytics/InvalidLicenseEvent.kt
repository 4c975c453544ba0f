/*
 * Analytics event for an invalid license, serialized as the array [sequenceNumber, type id,
 * eventTime, error]; BaseEvent treats it as immediate.
 */
package com.valsafen.android.internal.analytics

import com.google.gson.JsonArray
import com.google.gson.JsonElement

class InvalidLicenseEvent(private val error: String,
                          eventTime: Long = System.currentTimeMillis(), sequenceNumber: Long = 0)
    : BaseEvent(EventType2.VALSAFEN_INVALID_LICENSE, eventTime, sequenceNumber) {
    override fun serialize(): JsonElement {
        val array = JsonArray()
        // sequenceNumber is read when serializing, so any value assigned after construction is the
        // one written.
        array.add(this.sequenceNumber)
        array.add(this.eventType.id)
        array.add(this.eventTime)
        array.add(this.error)
        return array
    }
}
