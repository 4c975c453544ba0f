package com.valsafen.android.internal.license2

import com.valsafen.android.core.player.env.SessionStorage
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.android.internal.http.UrlHttpRequest
import java.net.URL

/**
 * Where licences come from: the licence cached in the session storage, and the licence server, which answers a
 * GET of the licence URL with the encoded licence.
 */
class LicenseManager2(private val sessionStorage: SessionStorage) {

    /**
     * The cached licence, or null when there is none or it cannot be decoded.
     */
    val cachedLicense: License?
        get() {
            val encoded = sessionStorage.getProperty(LICENSE_KEY) ?: return null
            return try {
                License.createFromEncoded(encoded)
            } catch (e: LicenseException) {
                null
            }
        }

    fun cacheLicense(encodedLicense: String) {
        sessionStorage.setProperty(LICENSE_KEY, encodedLicense)
    }

    fun clearCachedLicense() {
        sessionStorage.clearProperty(LICENSE_KEY)
    }

    /**
     * The encoded licence the server answers, or null when there is no URL, the server cannot be reached or it
     * refuses.
     */
    suspend fun getLicenseFromServer(licenseUrl: String?): String? {
        if (licenseUrl.isNullOrEmpty()) {
            return null
        }
        return try {
            val response = UrlHttpRequest("GET", URL(licenseUrl), HashMap()).open()
            val body = response.getBody().decodeToString().trim()
            if (response.status == 200 && body.isNotEmpty()) body else null
        } catch (e: Exception) {
            TheoLog.logWarning(TAG, "License server not reachable: ${e.message}")
            null
        }
    }

    /**
     * A new licence from the server, or null when none could be had.
     */
    suspend fun tryRenewLicense(licenseUrl: String?): License? {
        val encoded = getLicenseFromServer(licenseUrl) ?: return null
        return try {
            License.createFromEncoded(encoded)
        } catch (e: LicenseException) {
            null
        }
    }

    companion object {
        private const val TAG = "THEO_License"
        private const val LICENSE_KEY = "license"
    }
}
