/*
 * Wraps a cue's text in a JSON object under the "content" key, logging a warning and returning the
 * object without that key if the put fails.
 */
package com.valsafen.android.internal.sideload

import android.util.Log
import com.valsafen.android.internal.cues.Cue
import org.json.JSONException
import org.json.JSONObject

private val TAG = "SideloadedTextTrack"

/**
 * Encodes the cue for storage in the cue content.
 */
fun encodeCueContent(cue: Cue): JSONObject {
    val jo = JSONObject()
    try {
        jo.put("content", cue.text)
    } catch (error: JSONException) {
        Log.w(TAG, "Failed to encode cue content")
    }
    return jo
}
