/*
 * Receives cast errors; CastController reports session start and resume failures through it.
 */
package com.valsafen.android.internal.cast

import com.valsafen.android.api.cast.chromecast.CastError

internal interface CastErrorListener {
    fun onError(e: CastError)
}
