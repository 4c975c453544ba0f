/*
 * Fires a broadcast for the video's fileNameID, but only while AppFeedManager still holds a
 * progress entry for that file.
 */
package core2.maz.com.core2.features.offline

import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.utills.Utils

import kotlinx.coroutines.CoroutineScope

internal class DownloadVideoExecuteClosure2x1(private val video: DownloadVideo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A file whose progress entry has been removed, for example after it finishes, gets no
        // broadcast.
        if (AppFeedManager.progressMap.containsKey(video.fileNameID))
            Utils.fireBroadcast(video.fileNameID)
    }
}
