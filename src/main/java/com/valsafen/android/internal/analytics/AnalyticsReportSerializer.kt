/*
 * Turns an AnalyticsReport into one positional JSON array for Gson: six header fields in a fixed
 * order, followed by a nested array that holds each event's own serialized array.
 */
package com.valsafen.android.internal.analytics

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsafen.android.internal.analytics.AnalyticsReport

import java.lang.reflect.Type

class AnalyticsReportSerializer: JsonSerializer<AnalyticsReport> {
    override fun serialize(src: AnalyticsReport, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val array = JsonArray()
        array.add(src.reportingTime)
        array.add(src.sessionId)
        array.add(src.licenseKey)
        array.add(src.version)
        array.add(src.impressionId)
        array.add(src.mimeType)
        val eventArray = JsonArray()
        val events = src.events
        // A null events list still adds an empty nested array, so the result always has seven
        // elements and readers can rely on positions.
        if (events != null) {
            for (event in events) {
                eventArray.add(event.serialize())
            }
        }
        array.add(eventArray)
        return array
    }
}
