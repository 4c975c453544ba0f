package com.valsafen.android.internal.license

import com.valsafen.android.internal.license2.LicenseException
import com.valsafen.android.internal.license2.LicenseHolder
import com.valsafen.android.internal.license2.LicenseManager

/**
 * Task to select a Player License with a [LicenseHolder] and a [LicenseManager].
 *
 * If successful, the [licenseHolder] will be updated.
 */
class SelectPlayerLicenseTask(
    private val licenseHolder: LicenseHolder,
    private val licenseSelector: LicenseManager
) : SelectLicenseTask {

    override suspend fun selectLicense(callback: SelectLicenseTask.Callback?) {
        try {
            val license = licenseSelector.selectPlayerLicense()
            // The holder is updated before the callback, so the callback and later source tasks
            // see the new license.
            licenseHolder.updateLicense(license)
            callback?.onLicenseSelected(license)
        } catch (licenseException: LicenseException) {
            callback?.onException(licenseException)
        }
    }

}
