package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.AdError

/**
 * Ad event that also carries the IMA error. adError is nullable even on this type.
 */
interface GoogleImaAdErrorEvent: GoogleImaAdEvent {
    /**
     * Get a reference to any ad error that might have happened during ad playback.
     * @return the ad error.
     */
    val adError: AdError?
}
