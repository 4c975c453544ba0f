/*
 * Runs one progress update of a download on a coroutine. It publishes the progress as a whole
 * number and records the raw value in lastProgress. Once the value passes 99, it marks the file
 * finished under its fileNameID, drops its tracking entries and cancels its job. The state and
 * progress maps are saved after every call.
 */
package core2.maz.com.core2.features.offline

import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

internal class DownloadVideoDownloadTvodVideoClosure3(
    private val video: DownloadVideo,
    private val progress: Double,
    private val lastProgress: AtomicReference<Double?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toInt truncates, so 99.6 is published as 99 even though the check below already treats
        // it as finished.
        video.publishProgress(progress.toInt())
        lastProgress.set(progress)
        if (progress > 99){
            AppFeedManager.progressMap.remove(video.fileNameID)
            AppFeedManager.downloadURLMap.remove(video.fileNameID)
            // 1004 marks the download as finished
            AppFeedManager.downloadStateMap[video.fileNameID] = 1004
            PersistentManager.clearSharedPreferenceEntry(video.fileNameID)
            val job = MyApplication.downloadFileIdentifierMap[video.fileNameID]
            job?.cancel()
        }
        // Runs after the cleanup, so a finished file is saved without its progress entry.
        AppUtils.saveDownloadStateAndProgress(AppFeedManager.progressMap, AppFeedManager.downloadStateMap)
    }
}
