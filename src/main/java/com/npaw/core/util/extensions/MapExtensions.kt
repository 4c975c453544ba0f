package com.npaw.core.util.extensions

import com.npaw.core.util.NPAWUtil

/**
 * Puts the `triggeredEvents` of [params] in this map, or where the caller was triggered from
 * when [params] has none.
 * @param depth frames of the caller's own to skip
 */
fun HashMap<String, String>.addTriggeredEvents(params: Map<String, String>, depth: Int): HashMap<String, String> {
    val triggeredEvents = params["triggeredEvents"] ?: NPAWUtil.getTriggeredEventTrace(depth + 1)
    triggeredEvents?.let { this["triggeredEvents"] = it }
    return this
}

/** Puts the entries of [other] whose keys this map has not. */
fun <K, V> MutableMap<K, V>.putAllIfAbsent(other: Map<K, V>) {
    other.forEach { (key, value) ->
        if (!containsKey(key)) put(key, value)
    }
}
