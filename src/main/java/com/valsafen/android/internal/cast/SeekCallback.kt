/*
 * Ends the seek flow started by CastPlayer.seekTo: a successful seek result dispatches seeked with
 * the player's current position, and a failed seek dispatches nothing.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.valsafen.android.internal.event3.SeekedEventImpl
import java.util.Date

internal class SeekCallback(private val player: CastPlayer) : ResultCallback<Result> {

    override fun onResult(p0: Result) {
        // Throws ClassCastException if the result is not a MediaChannelResult.
        val result = (p0 as RemoteMediaClient.MediaChannelResult)
        if (result.status.isSuccess) {
            val event: SeekedEventImpl =
                SeekedEventImpl(Date(), player.getPositionSeconds())
            player.nativePlayer.dispatchEvent(event)
        }
    }
}
