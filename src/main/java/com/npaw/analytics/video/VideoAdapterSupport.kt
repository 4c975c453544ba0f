package com.npaw.analytics.video

import com.npaw.NpawPlugin
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.delay

/** Parameters a view needs before its start is sent (ten seconds after the join, it is sent anyway). */
internal val REQUIRED_METADATA = listOf("title")

/** Cancels the delayed-start checks of [future]. */
internal fun delayedStartCanceller(future: ScheduledFuture<*>): () -> Boolean = { future.cancel(false) }

/** Takes the destroyed view out of the plugin. */
internal fun VideoAdapter.cleanDestroyedVideoAction(npawPlugin: NpawPlugin): () -> Unit = {
    npawPlugin.removeVideo(identifier)
}

/** Waits until the requests of the view [scope] have all been handed on and its handler is destroyed. */
internal suspend fun delayedDestroyWait(scope: VideoAdapter) {
    while (!scope.videoPlayerNqsRequestHandler.isDestroyed) {
        delay(10L)
    }
}
