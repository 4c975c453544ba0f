package com.valsafen.android.internal.license

import com.valsafen.android.internal.license2.License
import com.valsafen.android.internal.license2.LicenseException

/**
 * Task to select a License, either for the Player or for a Source
 */
interface SelectLicenseTask {

    /**
     * Select a License and notifies the provided callback, if any.
     */
    suspend fun selectLicense(callback: Callback?)

    /**
     * Callback to be notified when a license was selected, or if an error occurred during selection.
     */
    interface Callback {
        // In the shown tasks this runs only after the selected license has been stored in the
        // holder.
        fun onLicenseSelected(licenseData: License)
        // Only a LicenseException is delivered here; other exceptions escape selectLicense.
        fun onException(exception: LicenseException)
    }
}
