/*
 * Defines the exception raised for licence failures. It carries an error code, a readable reason
 * and, when one is known, the licence involved. buildFromErrorCode picks the reason text from the
 * error code.
 */
package com.valsafen.android.internal.license2

import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.error.ValsaFenException

class LicenseException(errorCode: ErrorCode, reason: String, val license: License?) : ValsaFenException(errorCode, reason) {

    companion object {

        const val INVALID_LICENSE_ERROR = "The license for this player is invalid."
        const val INVALID_LICENSE_FEATURE_ERROR = "The current feature is incompatible with the license for this player."
        const val EXPIRED_LICENSE_ERROR = "The usage license for this video player has expired."
        const val DECODE_ERROR = "The provided license could not be decoded correctly."
        const val INVALID_SOURCE_ERROR = "The provided video source is incompatible with the license for this player."

        /**
         * LICENSE_INVALID_SOURCE, LICENSE_EXPIRED and LICENSE_INVALID_FEATURE each get their own
         * message. Every other code, including LICENSE_ERROR, falls back to the generic
         * invalid-licence text.
         */
        fun buildFromErrorCode(errorCode: ErrorCode, license: License?): LicenseException {
            when (errorCode) {
                ErrorCode.LICENSE_INVALID_SOURCE -> return LicenseException(errorCode, INVALID_SOURCE_ERROR, license)
                ErrorCode.LICENSE_EXPIRED -> return LicenseException(errorCode, EXPIRED_LICENSE_ERROR, license)
                ErrorCode.LICENSE_INVALID_FEATURE -> return LicenseException(errorCode, INVALID_LICENSE_FEATURE_ERROR, license)
                else -> return LicenseException(errorCode, INVALID_LICENSE_ERROR, license)
            }
        }

    }

}
