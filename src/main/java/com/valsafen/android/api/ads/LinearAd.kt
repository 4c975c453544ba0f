package com.valsafen.android.api.ads

/**
 * An ad that interrupts the content.
 */
interface LinearAd : Ad {
    /** In seconds. */
    val duration: Int

    val mediaFiles: List<MediaFile>
}
