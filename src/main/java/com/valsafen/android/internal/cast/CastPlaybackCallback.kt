package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

/**
 * Callback that dispatches a playback status change once a command result arrives
 */
internal class CastPlaybackCallback(private val castPlayer: CastMediaController) : ResultCallback<RemoteMediaClient.MediaChannelResult> {

    /**
     * The result status is ignored, so success and failure both dispatch; with no
     * playbackController nothing happens.
     */
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        castPlayer.playbackController?.dispatchStatusChange()
    }
}
