package com.valsafen.android.internal.license

import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.license2.LicenseException
import com.valsafen.android.internal.license2.LicenseHolder
import com.valsafen.android.internal.license2.LicenseManager

/**
 * Task to select a Source License with a [LicenseHolder] and a [LicenseManager].
 *
 * When selecting the license, the license currently held by the [LicenseHolder] is passed along with the provided [SourceDescription].
 * When finished, the [LicenseHolder] will be updated with the selected Source License.
 */
class SelectSourceLicenseTask(
    private val licenseHolder: LicenseHolder,
    private val licenseSelector: LicenseManager,
    private val sourceDescription: SourceDescription?
) : SelectLicenseTask {

    override suspend fun selectLicense(callback: SelectLicenseTask.Callback?) {
        try {
            // The source license is derived from the held license, so the player license must have
            // been stored first.
            val currentLicense = licenseHolder.license()
            val license = licenseSelector.selectSourceLicense(currentLicense, sourceDescription)
            // This replaces the held license, so a later source selection starts from this source
            // license, not the player license.
            licenseHolder.updateLicense(license)
            callback?.onLicenseSelected(license)
        } catch (licenseException: LicenseException) {
            callback?.onException(licenseException)
        }
    }

}
