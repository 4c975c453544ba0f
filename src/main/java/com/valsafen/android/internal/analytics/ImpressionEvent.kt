/*
 * Analytics event for a new impression, serialized as the array [sequenceNumber, type id,
 * eventTime, source].
 */
package com.valsafen.android.internal.analytics

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.valsafen.android.api.source.SourceType

/**
 * sourceType is public but is not written by serialize; only the source string goes into the
 * array.
 */
class ImpressionEvent(private val source: String, val sourceType: SourceType?,
                      eventTime: Long = System.currentTimeMillis(), sequenceNumber: Long = 0) :
    BaseEvent(EventType2.NEW_IMPRESSION, eventTime, sequenceNumber) {
    override fun serialize(): JsonElement {
        val array = JsonArray()
        array.add(this.sequenceNumber)
        array.add(this.eventType.id)
        array.add(this.eventTime)
        array.add(this.source)
        return array
    }
}
