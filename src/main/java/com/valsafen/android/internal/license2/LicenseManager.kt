/*
 * Picks the licence the player runs with, using a token from the config, the session cache and a
 * licence server, in that order. LicenseChecker validates each candidate. LicenseManager2 owns the
 * cache, server fetches and renewals. renewLicense keeps the cache in step with whatever renewal
 * returns.
 */
package com.valsafen.android.internal.license2

import com.valsafen.android.api.ValsaFenConfig
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.core.jsenv.AppContextHelper

class LicenseManager(
    private val playerConfig: ValsaFenConfig,
    private val licenseChecker: LicenseChecker,
    private val licenseSource: LicenseManager2,
) {

    constructor(playerConfig: ValsaFenConfig) : this(
        playerConfig,
        LicenseChecker(),
        LicenseManager2(AppContextHelper.getSingleTon().sessionStorage)
    )

    /**
     * With no token and no URL, the default licence is returned without any network call. Without
     * a URL, a token builds one from DEFAULT_LICENSE_URL plus its key. A malformed token throws
     * before the cache is read.
     */
    @Throws(LicenseException::class)
    suspend fun selectPlayerLicense(): License {
        var licenseUrl = playerConfig.licenseUrl
        val licenseToken = playerConfig.license
        var configLicense: License? = null

        if (licenseToken != null && licenseToken.isNotEmpty()) {
            configLicense = License.createFromEncoded(licenseToken)
            if (licenseUrl == null || licenseUrl.isEmpty()) {
                licenseUrl = DEFAULT_LICENSE_URL + configLicense.key
            }
        } else {
            if (licenseUrl == null || licenseUrl.isEmpty()) {
                return License.createDefaultLicense()
            }
        }

        // This is read once, before any server call, so later cache updates do not change it.
        val cachedLicense = licenseSource.cachedLicense

        var validationResult: LicenseChecker.ValidationResult? = null
        if (configLicense != null) {
            validationResult = licenseChecker.checkPlayerLicense(configLicense)
        }

        // Check config license
        if (configLicense == null || validationResult != LicenseChecker.ValidationResult.VALID) {
            if (cachedLicense != null) {
                val result = licenseChecker.checkPlayerLicense(cachedLicense)
                if (result == LicenseChecker.ValidationResult.VALID) {
                    return if (cachedLicense.isAboutToExpire()) {
                        // A failed renewal clears the cache, but the cached licence already held
                        // here is still returned.
                        renewLicense(licenseUrl) ?: cachedLicense
                    } else {
                        cachedLicense
                    }
                } else {
                    licenseSource.clearCachedLicense() // Cache contains invalid license
                }
            }

            val serverLicenseEncoded = licenseSource.getLicenseFromServer(licenseUrl)
            if (serverLicenseEncoded != null) {
                val serverLicense = License.createFromEncoded(serverLicenseEncoded)
                validationResult = licenseChecker.checkPlayerLicense(serverLicense)
                if (validationResult == LicenseChecker.ValidationResult.VALID) {
                    licenseSource.cacheLicense(serverLicenseEncoded)
                    return serverLicense
                }
            }

            // validationResult comes from the server licence, or from the config licence when the
            // server returned nothing. If there was neither, it is null and this throws
            // LICENSE_ERROR. The exception carries the config licence.
            if (validationResult == LicenseChecker.ValidationResult.EXPIRED) {
                throw LicenseException.buildFromErrorCode(ErrorCode.LICENSE_EXPIRED, configLicense)
            }
            throw LicenseException.buildFromErrorCode(ErrorCode.LICENSE_ERROR, configLicense)
        } else {
            // Now refresh the license if it is nearly expired
            if (configLicense.isAboutToExpire() && (cachedLicense == null || cachedLicense.isAboutToExpire())) {
                // A valid cached licence that is not near expiry skips renewal. If renewal fails,
                // the still-valid config licence is kept.
                return renewLicense(licenseUrl) ?: configLicense
            }
        }
        return configLicense
    }

    /**
     * With no source description, the licence is returned unchecked and unrenewed. Otherwise a
     * licence near expiry is renewed first, then checked as a player licence and against every
     * source.
     */
    @Throws(LicenseException::class)
    suspend fun selectSourceLicense(license: License?, sourceDescription: SourceDescription?): License {
        var validLicense = license
        if (validLicense == null) {
            throw LicenseException.buildFromErrorCode(ErrorCode.LICENSE_ERROR, null)
        }

        if (sourceDescription == null) {
            return validLicense
        }

        val currentLicense = validLicense
        var licenseUrl: String? = null
        if (currentLicense.isAboutToExpire()) {
            licenseUrl = playerConfig.licenseUrl
            if (licenseUrl == null || licenseUrl.isEmpty()) {
                licenseUrl = DEFAULT_LICENSE_URL + currentLicense.key
            }

            val newLicense = renewLicense(licenseUrl)
            if (newLicense != null) {
                validLicense = newLicense
            }
        }

        val result = licenseChecker.checkPlayerLicense(validLicense)

        if (result == LicenseChecker.ValidationResult.INVALID) {
            throw LicenseException.buildFromErrorCode(ErrorCode.LICENSE_ERROR, validLicense)
        } else if (result == LicenseChecker.ValidationResult.EXPIRED) {
            throw LicenseException.buildFromErrorCode(ErrorCode.LICENSE_EXPIRED, validLicense)
        }

        // Licences with an empty domain list or a "*" entry pass. Otherwise the src of every
        // source must match a listed domain.
        val sourceResult = licenseChecker.checkPlayerLicenseForSource(validLicense, sourceDescription)
        if (sourceResult == LicenseChecker.ValidationResult.INVALID) {
            throw LicenseException.buildFromErrorCode(ErrorCode.LICENSE_INVALID_SOURCE, validLicense)
        }

        return validLicense
    }

    /**
     * Only a VALID renewal is cached, re-encoded through License.encode. A null or failing one
     * clears the cache and returns null.
     */
    suspend fun renewLicense(licenseUrl: String?): License? {
        val license = licenseSource.tryRenewLicense(licenseUrl)
        if (license != null && licenseChecker.checkPlayerLicense(license) == LicenseChecker.ValidationResult.VALID) {
            licenseSource.cacheLicense(license.encode())
            return license
        }
        licenseSource.clearCachedLicense()
        return null
    }

    companion object {
        const val DEFAULT_LICENSE_URL = "https://license-validation.example/1/"
    }

}
