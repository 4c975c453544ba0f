/*
 * Non-linear ad of a custom integration. Its update applies the shared fields, then sets the
 * click-through and resource URI only from non-null values. Each of the two keeps its last value,
 * starting empty, when an update leaves it out.
 */
package com.valsafen.android.internal.ads2

import com.valsafen.android.api.ads.AdInit
import com.valsafen.android.api.ads.NonLinearAd

internal class CustomNonLinearAd(integration: String, adBreak: CustomAdBreak)
    : CustomAd(integration, adBreak), NonLinearAd {

    override val type: String
        get() = "nonlinear"

    override var clickThrough: String = ""
        private set

    override var resourceURI: String = ""
        private set

    override fun update(props: AdInit) {
        super.update(props)
        props.clickThrough?.let {
            clickThrough = it
        }
        props.resourceURI?.let {
            resourceURI = it
        }
    }

}
