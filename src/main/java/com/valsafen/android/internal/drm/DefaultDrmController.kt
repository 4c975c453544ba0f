/*
 * Manages one Widevine MediaDrm instance and the DefaultDrmSession objects opened on it, for both
 * playback and offline licenses. openSession creates the MediaDrm lazily and opens sessions,
 * provisioning the device first when needed. It tracks them in sessions, which each session's
 * close listener keeps current. dispatchRequestEvent decides whether new DRM info needs a license
 * request event, and acquireSession picks the session that decrypts a key. releaseResources tears
 * everything down so that the next openSession starts fresh.
 */
package com.valsafen.android.internal.drm

import android.media.MediaCryptoException
import android.media.MediaDrm
import android.media.NotProvisionedException
import android.media.ResourceBusyException
import android.os.Build
import com.valsafen.android.api.cache.CachingTaskError
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.core.player.Callback
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.android.internal.drm2.DefaultDrmSession
import com.valsafen.android.internal.drm2.DrmInfoParser
import com.valsafen.android.internal.drm2.LicenseRequestThread
import com.valsafen.mediacodec.bridge.DrmController
import com.valsafen.mediacodec.bridge.DrmOfflineSessionStorage
import com.valsafen.mediacodec.bridge.DrmSession
import com.valsafen.mediacodec.drm.widevine.DrmInfo
import com.valsafen.mediacodec.event.DrmOfflineSessionEvent
import com.valsafen.mediacodec.event.DrmRequestEvent
import com.valsafen.mediacodec.event.DrmRequestEventHelper
import com.valsafen.mediacodec.event.EventDispatcher
import com.valsafen.mediacodec.playerext.AVSynchronizer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.UUID

open class DefaultDrmController(
    val synchronizer: AVSynchronizer,
    val eventDispatcher: EventDispatcher
) : DrmController, MediaDrm.OnEventListener, DrmRequestEventHelper {
    /**
     * Created lazily by openSession and set back to null by releaseResources. openDrmSession,
     * provisionDevice, logKeyStatuses and isOfflineLicenseUsable dereference it with !!, so it
     * must exist before they run.
     */
    var mediaDrm: MediaDrm? = null
    /**
     * Open sessions in opening order: openDrmSession appends and each session's onClose listener
     * removes it, so index 0 is the oldest session still open.
     */
    val sessions = ArrayList<DefaultDrmSession>()
    /**
     * Post-incremented per opened session, so sessions are numbered 0, 1, 2 and so on in opening
     * order.
     */
    var sessionCounter = 0
    /**
     * Last DRM info accepted by dispatchRequestEvent, compared against new info to suppress
     * repeated license requests for the same key.
     */
    var currentDrmInfo: DrmInfo? = null
    /**
     * Once set by setCreatingOfflineLicense, nothing in this class clears it. While it is true,
     * new sessions are marked offline and openSession failures also dispatch a
     * DrmOfflineSessionEvent.
     */
    var creatingOfflineLicense = false

    /**
     * Restores stored offline keys for each key id in the stream's system header, opening one
     * session per key id. It returns false on missing storage, a missing keyset id or session, a
     * failed restore, an unusable license or any exception.
     */
    override fun createDrmOfflineSession(streamData: ByteArray): Boolean {
        return try {
            val storage: DrmOfflineSessionStorage = DrmOfflineSessionStorage.getInstance() ?: return false
            val initData = DrmInfoParser.parseSystemHeader(streamData)
            val keyIds: List<UUID> = DrmInfoParser.extractKeyIds(initData)
            for (uuid in keyIds) {
                val offlineSessionId: ByteArray = storage.getOfflineKeySetId(uuid) ?: return false
                val session: DefaultDrmSession = openSession("", null) ?: return false
                // A session is kept only when its keys restore and the license passes
                // isOfflineLicenseUsable; otherwise it is closed before returning false.
                if (session.restoreOfflineKeys(keyIds, offlineSessionId) && isOfflineLicenseUsable(offlineSessionId)) {
                    session.expired = true
                } else {
                    session.close()
                    return false
                }
            }
            true
        } catch (exception: Exception) {
            TheoLog.logError(LOG_TAG, "Exception on creating offline session: $exception")
            false
        }
    }

    /**
     * Registered as the MediaDrm event listener when the instance is created; events it receives
     * are ignored.
     */
    @Synchronized
    override fun onEvent(drm: MediaDrm, sessionId: ByteArray?, event: Int, extra: Int, data: ByteArray?) {
    }

    override fun openSession(
        rawSessionType: String?,
        callback: Callback<DrmSession>?
    ): DefaultDrmSession? {
        TheoLog.logInfo(LOG_TAG, "openSession call. sessionType: $rawSessionType")
        // Error events go out only while creating offline licenses; during playback only the
        // callback learns about failures.
        fun dispatchErrorEvent(message: String) {
            if (creatingOfflineLicense) {
                eventDispatcher.dispatchEvent(
                    DrmOfflineSessionEvent(
                        null, CachingTaskError(
                            ErrorCode.CACHE_CONTENT_PROTECTION_ERROR,
                            message
                        )
                    )
                )
            }
        }

        // The instance is created once and reused by later calls, and its key status listener
        // routes status updates to the session whose id matches.
        if (mediaDrm == null) {
            try {
                mediaDrm = MediaDrm(DrmInfoParser.WIDEVINE_UUID)
                mediaDrm!!.setOnEventListener(this)
                mediaDrm!!.setOnKeyStatusChangeListener(object : MediaDrm.OnKeyStatusChangeListener {
                    override fun onKeyStatusChange(
                        drm: MediaDrm,
                        keySetId: ByteArray,
                        keyStatusList: MutableList<MediaDrm.KeyStatus>,
                        hasNewUsableKeys: Boolean
                    ) {
                        val session = findSessionByKeySetId(keySetId)
                        session?.applyKeyStatuses(keyStatusList)
                    }
                }, null)
            } catch (exception: Exception) {
                // A creation failure is reported to the callback and, in offline mode, to the
                // event dispatcher; no session is returned.
                TheoLog.logError(LOG_TAG, "creating DRM session exception: $exception")
                callback?.onError(ErrorCode.CONTENT_PROTECTION_ERROR, "Media Drm request error")
                dispatchErrorEvent("Media Drm creation error: ${exception.message}")
                return null
            }
        }
        try {
            // On this synchronous path the caller gets the session both as the return value and
            // through onSuccess.
            val session = openDrmSession()
            callback?.onSuccess(session)
            return session
        } catch (e: NotProvisionedException) {
            provisionDevice(object : Callback<Void?> {
                override fun onError(errorCode: ErrorCode, detailedError: String) {
                    callback?.onError(errorCode, detailedError)
                }

                override fun onSuccess(data: Void?) {
                    try {
                        val session = openDrmSession()
                        callback?.onSuccess(session)
                    } catch (exception: Exception) {
                        dispatchErrorEvent("Media Drm provisioning error: ${exception.message}")
                        callback?.onError(ErrorCode.CONTENT_PROTECTION_ERROR, exception.message)
                    }
                }
            })
        } catch (exception: Exception) {
            callback?.onError(ErrorCode.CONTENT_PROTECTION_ERROR, exception.message)
        }
        return null
    }

    @Throws(ResourceBusyException::class, NotProvisionedException::class, MediaCryptoException::class)
    @Synchronized
    fun openDrmSession(): DefaultDrmSession {
        TheoLog.logInfo(LOG_TAG, "Opening DRM session ")
        // Requires mediaDrm from openSession. The declared MediaDrm exceptions propagate, which
        // lets openSession start provisioning on NotProvisionedException.
        val drmSessionId = mediaDrm!!.openSession()
        TheoLog.logInfo(
            LOG_TAG,
            "Ending Opening DRM session Drm session id = " + Arrays.toString(drmSessionId)
        )
        val session =
            DefaultDrmSession(mediaDrm!!, drmSessionId, sessionCounter++, synchronizer, eventDispatcher)
        if (creatingOfflineLicense) {
            session.offline = true
        }
        // Only onClose acts: it removes the session from sessions so that later lookups and
        // eviction no longer see it.
        val l: DrmSession.EventsListener = object : DrmSession.EventsListener {
            override fun onMessage(message: String, data: ByteBuffer?) {
            }

            override fun onClose() {
                sessions.remove(session)
            }

            override fun onKeysUpdated() {
            }
        }
        session.listeners.add(l)
        sessions.add(session)
        return session
    }

    @Synchronized
    override fun dispatchRequestEvent(drmInfo: DrmInfo) {
        // Empty DRM info never changes state or raises a request.
        if (drmInfo.isEmpty) {
            return
        }
        // When earlier info exists, a key id already held by an open session, or equal to the
        // current key id, only refreshes currentDrmInfo and sends no new request. The first call
        // always falls through to dispatch.
        if (currentDrmInfo != null) {
            for (session in sessions) {
                if (session.hasKeyId(drmInfo.drmKeyId)) {
                    currentDrmInfo = drmInfo
                    return
                }
            }
            if (currentDrmInfo!!.drmKeyId.contentEquals(drmInfo.drmKeyId)) {
                currentDrmInfo = drmInfo
                return
            }
        }
        // More than MAX_SESSIONS open sessions, for example 21, closes the oldest at index 0
        // before a new request goes out; at exactly 20 nothing is closed.
        if (sessions.size > MAX_SESSIONS) {
            sessions[0].close()
        }
        currentDrmInfo = drmInfo
        eventDispatcher.dispatchEvent(DrmRequestEvent(drmInfo))
    }

    override fun setCreatingOfflineLicense() {
        creatingOfflineLicense = true
    }

    /**
     * Releases every session, empties the list and releases the MediaDrm. mediaDrm ends up null
     * even if release throws, so the next openSession builds a new instance.
     */
    open fun releaseResources() {
        for (session in sessions) {
            session.releaseSession()
        }
        sessions.clear()
        try {
            if (mediaDrm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm!!.release()
                } else {
                    @Suppress("DEPRECATION")
                    mediaDrm!!.release()
                }
                mediaDrm = null
            }
        } catch (exception: Exception) {
            mediaDrm = null
        }
    }

    /**
     * The session that decrypts samples of the key id: one holding the key, else another active session.
     */
    fun acquireSession(keyId: ByteArray, current: DefaultDrmSession?): DefaultDrmSession? {
        return findReusableSession(keyId, current)
    }

    /**
     * Makes two passes over the open sessions, skipping except by identity. The first pass looks
     * for a session holding the key id, the second for any session with active keys. With A as
     * except and B holding the key, B is returned. If only C has active keys without the key, C is
     * returned; otherwise the result is null.
     */
    @Synchronized
    open fun findReusableSession(sessionId: ByteArray, except: DefaultDrmSession?): DefaultDrmSession? {
        for (session in sessions) {
            if (session !== except && session.hasKeyId(sessionId)) {
                return session
            }
        }
        for (session in sessions) { // if we do not find session with given keyId in loop above then return any active session.
            if (session !== except && session.hasActiveKeys()) {
                return session
            }
        }
        return null
    }

    /**
     * Compares the id received by the key status listener against each open session's id by
     * content, and returns null when none matches.
     */
    @Synchronized
    open fun findSessionByKeySetId(keySetId: ByteArray): DefaultDrmSession? {
        for (session in sessions) {
            if (session.sessionId.contentEquals(keySetId)) {
                return session
            }
        }
        return null
    }

    fun logKeyStatuses(keyId: UUID, session: DefaultDrmSession) {
        // Requires an existing mediaDrm. It logs the queried status for keyId, then every key and
        // status in the map returned for the session.
        val queryKeyStatus: Map<String, String> = mediaDrm!!.queryKeyStatus(session.sessionId)
        val keys: Collection<String> = queryKeyStatus.keys
        TheoLog.logInfo(LOG_TAG, "Key: $keyId status: " + (queryKeyStatus as Map<*, String>)[keyId])
        for (key in keys) {
            TheoLog.logInfo(LOG_TAG, "Key: $key status: " + queryKeyStatus[key])
        }
    }

    /**
     * Hands the provisioning request's default URL and data to a LicenseRequestThread and feeds
     * the response from onLicense to mediaDrm before calling onSuccess. Failures at each stage
     * reach the callback as CONTENT_PROTECTION_ERROR.
     */
    fun provisionDevice(callback: Callback<Void?>) {
        val requestListener = object : LicenseRequestThread.LicenseRequestListener {
            override fun onError(errorMessage: String?) {
                callback.onError(ErrorCode.CONTENT_PROTECTION_ERROR, errorMessage)
            }

            override fun onLicense(data: ByteArray) {
                try {
                    mediaDrm!!.provideProvisionResponse(data)
                    callback.onSuccess(null)
                } catch (exception: Exception) {
                    TheoLog.logError(LOG_TAG, "Exception on drm provisioning response providing: $exception")
                    callback.onError(ErrorCode.CONTENT_PROTECTION_ERROR, exception.message)
                }
            }
        }
        try {
            val provisionRequest = mediaDrm!!.provisionRequest
            val thread = LicenseRequestThread(
                requestListener,
                provisionRequest.defaultUrl,
                provisionRequest.data
            )
            thread.start()
        } catch (exception: Exception) {
            TheoLog.logError(LOG_TAG, "Get drm provisioning exception: $exception")
            callback.onError(ErrorCode.CONTENT_PROTECTION_ERROR, exception.message)
        }
    }

    /**
     * Below API 29 the license state cannot be queried, so the license counts as usable; from API
     * 29 on, only the USABLE state passes.
     */
    fun isOfflineLicenseUsable(keySetId: ByteArray): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || mediaDrm!!.getOfflineLicenseState(keySetId) == MediaDrm.OFFLINE_LICENSE_STATE_USABLE)
    }

    /**
     * A no-op below API 29, where MediaDrm has no offline license removal.
     */
    open fun removeOfflineLicense(mediaDrm: MediaDrm, keySetId: ByteArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaDrm.removeOfflineLicense(keySetId)
        }
    }

    /**
     * Acts only on API 29 and up, reusing the controller's MediaDrm or opening a temporary one
     * that it releases afterwards; if creation fails, nothing happens. With 6 stored ids and a
     * limit of 5, every stored key set id goes to removeOfflineLicense; with 5 or fewer, none do.
     */
    open fun removeExcessOfflineLicenses(maxOfflineAssets: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val mediaDrm = mediaDrm ?: try {
                MediaDrm(DrmInfoParser.WIDEVINE_UUID)
            } catch (exception: Exception) {
                return
            }
            val keySetIds = mediaDrm.offlineLicenseKeySetIds
            if (keySetIds.size > maxOfflineAssets) {
                for (keySetId in keySetIds) {
                    removeOfflineLicense(mediaDrm, keySetId)
                }
            }
            if (this.mediaDrm == null) {
                mediaDrm.release()
            }
        }

    }

    companion object {
        const val LOG_TAG = "DefaultDrmController"
        /**
         * Threshold above which dispatchRequestEvent closes the oldest session.
         */
        const val MAX_SESSIONS = 20
    }
}
