/*
 * Answers whether an encryption scheme and a DRM key system can be used on this device. Key-system
 * answers from MediaDrm are cached per UUID, so the first mimeType asked for a UUID decides all
 * later answers for it. The playReadyUuid key always reports unsupported.
 */
package com.valsafen.android.core.player.drm

import android.media.MediaDrm
import android.os.Build
import java.util.UUID

private const val TAG = "DrmSupportChecker"

internal val playReadyUuid: UUID by lazy {
    UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95")
}

class DrmSupportChecker {
    private val supportedUuids = HashMap<UUID, Boolean>()

    fun supportsEncryptionScheme(encryptionScheme: String?): Boolean {
        return when (encryptionScheme) {
            "cenc" -> true
            "cbcs" -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
            // cbcs-1-9 is not supported
            "cbcs-1-9" -> false
            else -> false
        }
    }

    fun supportsKeySystem(rawUuid: String, mimeType: String): Boolean {
        val uuid = UUID.fromString(rawUuid)
        return if (playReadyUuid == uuid) {
            false
        } else {
            supportedUuids.getOrPut(uuid) { MediaDrm.isCryptoSchemeSupported(uuid, mimeType) }
        }
    }
}
