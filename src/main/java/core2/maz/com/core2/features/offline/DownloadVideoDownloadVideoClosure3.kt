/*
 * Forwards one integer progress value to the video's publishProgress and then stores it in
 * lastProgress. This closure does no completion or cleanup handling.
 */
package core2.maz.com.core2.features.offline

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

internal class DownloadVideoDownloadVideoClosure3(private val video: DownloadVideo, private val progress: Int, private val lastProgress: AtomicReference<Int?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        video.publishProgress(progress)
        lastProgress.set(progress)
    }
}
