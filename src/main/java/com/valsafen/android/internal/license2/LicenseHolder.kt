package com.valsafen.android.internal.license2

/**
 * Holds the licence selected for the player, read by the analytics and by the source licence selection.
 */
class LicenseHolder {
    @Volatile
    private var license: License? = null

    fun updateLicense(license: License?) {
        this.license = license
    }

    fun license(): License? = license
}
