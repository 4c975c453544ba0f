package com.valsafen.android.api.ads

import com.valsafen.android.api.event.ads.AdIntegrationKind

/**
 * A group of ads played at one moment of the content.
 */
interface AdBreak {
    val integration: AdIntegrationKind

    val customIntegration: String?

    /** When the break plays, in seconds of content. */
    val timeOffset: Int

    /** The ads of the break (a slot is null until its ad is known). */
    val ads: List<Ad?>

    /** The longest the break may last, in seconds, or -1. */
    val maxDuration: Int

    val maxRemainingDuration: Double
}
