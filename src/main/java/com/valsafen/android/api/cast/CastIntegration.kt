package com.valsafen.android.api.cast

import com.valsafen.android.api.Integration
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback
import com.valsafen.android.api.cast.chromecast.PlayerCastState

/**
 * CastIntegrationFactory returns null instead of an instance when casting cannot be used, so
 * holders of this type must handle its absence.
 */
interface CastIntegration : Integration {

    /**
     * The name of the currently targeted Chromecast receiver.
     */
    fun getReceiverName(): String?

    /**
     * The current error of the receiver.
     */
    fun getError(): CastError?

    fun getState(): PlayerCastState

    fun join()

    fun leave()

    fun start()

    fun stop()

    fun isCasting(): Boolean

    fun setConnectionCallback(connectionCallback: ChromecastConnectionCallback)
}
