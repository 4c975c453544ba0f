/*
 * Turns the completion of any remote media request into a status change dispatch on the given
 * player, whatever the result.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

internal class CastResultCallback(private val mediaClient: CastPlayer) :
    ResultCallback<RemoteMediaClient.MediaChannelResult> {

    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        mediaClient.dispatchStatusChange()
    }
}
