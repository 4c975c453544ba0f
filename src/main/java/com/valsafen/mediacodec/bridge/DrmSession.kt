/*
 * Contract for a DRM session identified by an integer id: license requests, key updates, closing
 * and removal report outcomes as Result values, and registered EventsListener instances receive
 * messages, closure and key-update notices.
 */
package com.valsafen.mediacodec.bridge

import com.valsafen.android.internal.util.Result
import java.nio.ByteBuffer

interface DrmSession {

    fun getId(): Int

    interface EventsListener {
        fun onMessage(type: String, message: ByteBuffer?)

        fun onClose()

        fun onKeysUpdated()
    }

    fun queryKeyStatus(): Map<String, String>?

    fun update(keys: ByteArray): Result<Unit>

    fun close(): Result<Unit>

    fun remove(): Result<Unit>

    fun generateRequest(dataType: Int, data: ByteArray): Result<Unit>

    fun setCreatingOfflineLicense()

    fun addEventsListener(listener: EventsListener)

    fun removeEventsListener(listener: EventsListener)
}
