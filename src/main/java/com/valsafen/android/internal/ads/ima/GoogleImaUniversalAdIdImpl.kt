/*
 * Wraps an IMA UniversalAdId behind the player's GoogleImaUniversalAdId interface and reads the
 * registry and value from the wrapped object on each call.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.UniversalAdId
import com.valsafen.android.api.ads.ima.GoogleImaUniversalAdId

internal class GoogleImaUniversalAdIdImpl(imaUniversalAdId: UniversalAdId) : GoogleImaUniversalAdId {

    private val imaUniversalAdId: UniversalAdId

    init {
        this.imaUniversalAdId = imaUniversalAdId;
    }

    /**
     * Returns the wrapped IMA object itself.
     */
    override fun getImaUniversalAdId(): UniversalAdId {
        return imaUniversalAdId
    }

    override fun getUniversalAdIdRegistry(): String {
        return imaUniversalAdId.getAdIdRegistry()
    }

    override fun getUniversalAdIdValue(): String {
        return imaUniversalAdId.getAdIdValue()
    }

}
