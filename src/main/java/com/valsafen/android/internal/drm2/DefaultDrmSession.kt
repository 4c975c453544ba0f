/*
 * Wraps one MediaDrm session and its MediaCrypto, and drives the license exchange for it.
 * generateRequest turns init data into a key request and hands it to listeners as a
 * "license-request" message. update then feeds the license response back into MediaDrm, marks keys
 * loaded and starts the AV synchronizer. Key IDs, key statuses, the loaded, offline and expired
 * flags and the session ID are state shared by these calls, and renew swaps the session ID and
 * MediaCrypto in place. In offline mode, update saves the returned key set ID to offline storage
 * and reports through DrmOfflineSessionEvent, while restoreOfflineKeys reloads such a key set.
 */
package com.valsafen.android.internal.drm2

import android.media.MediaCrypto
import android.media.MediaDrm
import com.valsafen.android.api.cache.CachingTaskError
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.android.internal.util.Result
import com.valsafen.ext.org.mp4parser.tools.UUIDConverter
import com.valsafen.mediacodec.bridge.DrmOfflineSessionStorage
import com.valsafen.mediacodec.bridge.DrmSession
import com.valsafen.mediacodec.event.DrmOfflineSessionEvent
import com.valsafen.mediacodec.event.EventDispatcher
import com.valsafen.mediacodec.playerext.AVSynchronizer
import java.nio.ByteBuffer
import java.util.UUID

class DefaultDrmSession(
    private val mediaDrm: MediaDrm,
    sessionId: ByteArray,
    private val identifier: Int,
    private val synchronizer: AVSynchronizer,
    private val eventDispatcher: EventDispatcher
) : DrmSession {

    @JvmField
    internal var keysLoaded: Boolean = false
    internal var offline: Boolean = false
    internal var expired: Boolean = false
    internal var sessionId: ByteArray = sessionId
    @JvmField
    internal var mediaCrypto: MediaCrypto = MediaCrypto(DrmInfoParser.WIDEVINE_UUID, sessionId)

    /**
     * Filled by generateRequest or restoreOfflineKeys and emptied by remove. It is consulted by
     * hasKeyId and saved alongside an offline key set.
     */
    private val keyIds: MutableList<UUID> = mutableListOf()
    internal val listeners: MutableList<DrmSession.EventsListener> = mutableListOf()
    /**
     * Maps a key ID, decoded as UTF-8 text, to its status name. After renew it holds one
     * session-wide entry instead of per-key entries.
     */
    private val keyStatuses: MutableMap<String, String> = mutableMapOf()

    override fun addEventsListener(listener: DrmSession.EventsListener) {
        listeners.add(listener)
    }

    override fun generateRequest(requestId: Int, data: ByteArray): Result<Unit> {
        TheoLog.logVerbose(TAG, "Generate request: $requestId Data length: ${data.size}")

        // The map is cleared before the try, so even a failed request leaves no stale statuses.
        keyStatuses.clear()
        return try {
            val protectionSystemId = DrmInfoParser.parseSystemHeader(data)
            keyIds.clear()
            // The key IDs parsed from this init data replace the previous list.
            DrmInfoParser.extractKeyIds(protectionSystemId).toCollection(keyIds)

            for (uuid in keyIds) {
                TheoLog.logVerbose(TAG, "KeyId = $uuid")
            }

            // The key type follows the offline flag, so setCreatingOfflineLicense must run before
            // this call to get an offline license.
            val keyRequest =
                mediaDrm.getKeyRequest(sessionId, data, null, if (offline) MediaDrm.KEY_TYPE_OFFLINE else MediaDrm.KEY_TYPE_STREAMING, null)
            val message = keyRequest.data
            // Every listener receives the request bytes, wrapped without copying, before this
            // method returns.
            for (listener in listeners) {
                listener.onMessage(
                    "license-request",
                    ByteBuffer.wrap(message)
                )
            }
            Result.success(Unit)
        } catch (e: Exception) {
            TheoLog.logError(TAG, "Get drm request exception: $e")
            // Offline failures are also reported as a caching error event, not just as a failed
            // Result.
            if (offline) {
                eventDispatcher.dispatchEvent(
                    DrmOfflineSessionEvent(
                        null,
                        CachingTaskError(
                            ErrorCode.CACHE_CONTENT_PROTECTION_ERROR,
                            "Get drm request exception: ${e.message}"
                        )
                    )
                )
            }
            Result.failure(e)
        }
    }

    override fun queryKeyStatus(): Map<String, String> {
        // Returns a snapshot, so later changes to the map do not reach the caller.
        return HashMap(keyStatuses)
    }

    override fun removeEventsListener(listener: DrmSession.EventsListener) {
        listeners.remove(listener)
    }

    /**
     * update, renew and hasActiveKeys share this object's lock. generateRequest and
     * applyKeyStatuses do not take it.
     */
    @Synchronized
    override fun update(keys: ByteArray): Result<Unit> {
        return try {
            TheoLog.logVerbose(TAG, "Starting updates. Keys length: ${keys.size}")
            // The returned key set ID is only used on the offline path; the check below skips it
            // when it is null or empty.
            val offlineLicenseKeySetId = mediaDrm.provideKeyResponse(sessionId, keys);
            val keyStatus = mediaDrm.queryKeyStatus(sessionId);

            TheoLog.logVerbose(TAG, "DRM key response successful. Key map size: ${keyStatus.size} SessionId: ${sessionId.contentToString()} Status: $keyStatus")
            keysLoaded = true
            // The synchronizer starts only after MediaDrm has accepted the response; if an
            // exception is thrown, it is never started.
            synchronizer.drmStart()
            TheoLog.logVerbose(TAG, "Finishing session updates OK. Session id = ${offlineLicenseKeySetId.contentToString()} Offline: $offline")
            if (offline && offlineLicenseKeySetId != null && offlineLicenseKeySetId.isNotEmpty()) {
                val offlineSessionStorage = DrmOfflineSessionStorage.getInstance()
                // When no storage instance exists, an error event is sent, but update still
                // returns success because the keys are loaded.
                if (offlineSessionStorage != null) {
                    offlineSessionStorage.saveSessions(keyIds, offlineLicenseKeySetId, mediaDrm)
                    eventDispatcher.dispatchEvent(DrmOfflineSessionEvent(keyIds, null))
                } else {
                    eventDispatcher.dispatchEvent(
                        DrmOfflineSessionEvent(
                            null,
                            CachingTaskError(ErrorCode.CACHE_CONTENT_PROTECTION_ERROR, "No license storage")
                        )
                    )
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            TheoLog.logError(TAG, "Exception on drm key response providing: $e")
            if (offline) {
                eventDispatcher.dispatchEvent(
                    DrmOfflineSessionEvent(
                        null,
                        CachingTaskError(
                            ErrorCode.CACHE_CONTENT_PROTECTION_ERROR,
                            "Exception on drm key response providing: ${e.message}"
                        )
                    )
                )
            }
            Result.failure(e)
        }
    }

    override fun getId(): Int {
        return identifier
    }

    fun getKeysLoaded(): Boolean {
        return keysLoaded
    }

    fun getExpired(): Boolean {
        return expired
    }

    fun getSessionId(): ByteArray {
        return sessionId
    }

    fun getMediaCrypto(): MediaCrypto {
        return mediaCrypto
    }

    @Synchronized
    fun hasActiveKeys(): Boolean {
        return keysLoaded && keyIds.isEmpty()
    }

    override fun remove(): Result<Unit> {
        // The flag and key IDs are reset before the keys are removed. The session itself stays
        // open.
        keysLoaded = false
        keyIds.clear()
        mediaDrm.removeKeys(sessionId)
        return Result.success(Unit)
    }

    override fun close(): Result<Unit> {
        mediaDrm.closeSession(sessionId)
        mediaCrypto.release()
        for (listener in listeners) {
            listener.onClose()
        }
        listeners.clear()
        return Result.success(Unit)
    }
    /**
     * Listeners are cleared first, so the following close() sends onClose to none of them.
     */
    fun releaseSession(): Result<Unit> {
        listeners.clear()
        close()
        return Result.success(Unit)
    }
    fun renewIfNeeded() {
        // Listeners hear of an update only when renew actually ran, which requires keys to have
        // been loaded.
        if (renew()) {
            notifyKeysUpdated()
        }
    }
    @Synchronized
    fun renew(): Boolean {
        // If keys are loaded, the old session is closed and a new one opened, and statuses become
        // a single "expired" entry, then true is returned. If reopening throws, the status becomes
        // "internal-error" but the result is still true and keysLoaded stays false.
        if (keysLoaded) {
            keysLoaded = false
            try {
                mediaDrm.closeSession(sessionId)
                mediaCrypto.release()
                sessionId = mediaDrm.openSession()
                mediaCrypto = MediaCrypto(DrmInfoParser.WIDEVINE_UUID, sessionId);
                keyStatuses.clear()
                keyStatuses[""] = "expired"
            } catch (e: Exception) {
                TheoLog.logError(TAG, "Renew session exception: $e");
                keyStatuses.clear()
                keyStatuses[""] = "internal-error"
            }
            return true
        } else {
            return false
        }
    }

    fun notifyKeysUpdated() {
        for (listener in listeners) {
            listener.onKeysUpdated()
        }
    }

    /**
     * Affects only key requests made after this call.
     */
    override fun setCreatingOfflineLicense() {
        offline = true;
    }

    fun markExpired() {
        expired = true
    }

    /**
     * The raw key ID bytes are converted to a UUID and compared with each stored ID. Without
     * loaded keys the result is always false.
     */
    fun hasKeyId(keyId: ByteArray): Boolean {
        if (keysLoaded && keyIds.isNotEmpty()) {
            val drmKeyId = UUIDConverter.convert(keyId)
            for (keyId in keyIds) {
                if (keyId == drmKeyId) {
                    return true
                }
            }
        }
        return false
    }

    fun applyKeyStatuses(status: List<MediaDrm.KeyStatus>) {
        // Status reports are ignored until keys are loaded. Codes that DrmStatus cannot name are
        // skipped.
        if (keysLoaded) {
            for (keyStatus in status) {
                val keyId = String(keyStatus.keyId, Charsets.UTF_8)
                val statusName: String? = DrmStatus.statusName(keyStatus.statusCode)
                if (statusName != null) {
                    if (keyStatus.statusCode == MediaDrm.KeyStatus.STATUS_EXPIRED) {
                        // An expired key renews the whole session instead of recording its status
                        renewIfNeeded()
                        return
                    } else {
                        // Entries recorded before an expired key appears are later wiped by
                        // renew's clear.
                        keyStatuses.put(keyId, statusName)
                    }
                }
            }
            notifyKeysUpdated()
        }
    }

    /**
     * On success, the given IDs replace the stored ones and keys count as loaded. On any
     * exception, both are reset and false is returned.
     */
    fun restoreOfflineKeys(keyIds: List<UUID>, offlineKeySetId: ByteArray): Boolean {
        return try {
            mediaDrm.restoreKeys(sessionId, offlineKeySetId)
            this.keyIds.clear()
            this.keyIds.addAll(keyIds)
            keysLoaded = true
            TheoLog.logVerbose(TAG, "Restore key success")
            true
        } catch (e: java.lang.Exception) {
            keysLoaded = false
            this.keyIds.clear()
            false
        }
    }

    companion object {
        private const val TAG = "DefaultDrmSession"
    }
}
