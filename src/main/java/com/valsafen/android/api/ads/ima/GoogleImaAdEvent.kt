package com.valsafen.android.api.ads.ima

import com.valsafen.android.api.ads.GoogleImaAd
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.ads.AdEvent

/**
 * The event type is narrowed to GoogleImaAdEvent, so listeners for these types receive this
 * interface directly without casting.
 */
interface GoogleImaAdEvent: AdEvent<GoogleImaAdEvent> {
    /**
     * Get a reference to the advertisement in case of an ad-related event.
     * @return the advertisement
     */
    val ad: GoogleImaAd?

    /**
     * Get the ad-related data, as provided by the server.
     * Note that this is IMA-specific content and should only be use when implementing 3rd party integrations.
     * @return the data as a map of key values.
     */
    val adData: Map<String, String?>?

    override val type: EventType<GoogleImaAdEvent>
}
