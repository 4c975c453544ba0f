package com.npaw.core.util

import org.json.JSONObject

object StringUtil {

    /** The map as a JSON object string. */
    @JvmStatic
    fun toString(map: Map<String, *>?): String = JSONObject(map ?: emptyMap<String, Any?>()).toString()
}
