/*
 * Base class for ads that belong to a custom integration. It holds the id and skip offset, which
 * keep their defaults until update copies in the non-null fields of an AdInit. It also keeps a
 * link to the break that owns it. Subclasses supply the type and extend update.
 */
package com.valsafen.android.internal.ads2

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdInit
import com.valsafen.android.api.ads.CompanionAd
import com.valsafen.android.api.event.ads.AdIntegrationKind

internal abstract class CustomAd(override val customIntegration: String,
                                 val adBreak: CustomAdBreak)
    : Ad {

    override val integration: AdIntegrationKind
        get() = AdIntegrationKind.CUSTOM

    final override var id: String = ""
        private set

    override val companions: List<CompanionAd> = mutableListOf()

    /**
     * Stays -1 until an update carries a skip offset.
     */
    final override var skipOffset: Int = -1
        private set

    override abstract val type: String

    var played: Boolean = false
    var progress: Double = 0.0

    open fun update(props: AdInit) {
        props.id?.let {
            id = it
        }
        props.skipOffset?.let {
            skipOffset = it.toInt()
        }
    }

}
