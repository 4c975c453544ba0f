package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.ErrorCode
import com.valsafen.android.internal.event3.PlayEventImpl
import java.util.Date

/**
 * Callback handling the result of loading media on the receiver
 */
internal class MediaLoadCallback(private val castPlayer: CastMediaController) : ResultCallback<RemoteMediaClient.MediaChannelResult> {

    override fun onResult(mediaChannelResult: RemoteMediaClient.MediaChannelResult) {
        /**
         * Typically, onResult is called when the media has been loaded or an error has occurred.
         */
        if (mediaChannelResult.status.isSuccess) {
            // The loader is told first; the play event then carries the player's current time when
            // the result arrives.
            castPlayer.castLoader.onLoadSucceeded()
            val playEvent = PlayEventImpl(Date(), castPlayer.player.currentTimeInternal)
            castPlayer.player.dispatchEvent(playEvent)
        } else {
            // The receiver's reason is used when present, else a generic message.
            val msg = mediaChannelResult.mediaError?.reason ?: "Error while loading"
            val castError = CastError(ErrorCode.LOAD_MEDIA_FAILED, msg)
            // A failed load reaches only the error listener; no play event is dispatched.
            castPlayer.castErrorListener.onError(castError)
        }
    }
}
