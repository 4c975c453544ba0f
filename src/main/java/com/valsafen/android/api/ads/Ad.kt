package com.valsafen.android.api.ads

import com.valsafen.android.api.event.ads.AdIntegrationKind

/**
 * An advertisement.
 */
interface Ad {
    /** The integration that plays the ad. */
    val integration: AdIntegrationKind

    /** The identifier of a custom integration, or null. */
    val customIntegration: String?

    val id: String

    /** "linear" or "nonlinear". */
    val type: String

    val companions: List<CompanionAd>

    /** When the ad may be skipped, in seconds, or -1 when it can't. */
    val skipOffset: Int
}
