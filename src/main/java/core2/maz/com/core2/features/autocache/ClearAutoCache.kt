/*
 * Deletes cached files on a background coroutine, then finishes on the main thread. The Archive
 * folder is always cleared. The Audios and .Videos folders are cleared only when isDialog is true.
 * A deletion error is printed and does not stop the main-thread step.
 */
package core2.maz.com.core2.features.autocache

import android.app.Activity
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.UiUtil
import core2.maz.com.core2.utills.allDeleteDownloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClearAutoCache(var activity: Activity?, private val isDialog: Boolean) {

    fun execute() {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val zipFile = FileManager.getFolderOnExternalDirectory("Archive")
                if (zipFile.exists()) {
                    AppUtils.deleteRecursiveCache(zipFile)
                }
                if (isDialog) {
                    val audios = FileManager.getFolderOnExternalDirectory("Audios")
                    if (audios.exists()) {
                        AppUtils.deleteRecursiveCache(audios)
                    }
                    val videos = FileManager.getFolderOnExternalDirectory(".Videos")
                    if (videos.exists()) {
                        AppUtils.deleteRecursiveCache(videos)
                    }
                }

            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            // Runs whether or not deletion threw, so re-caching starts after the folders were
            // cleared.
            withContext(Dispatchers.Main) {
                activity?.let { act ->
                    if (isDialog)
                        // The confirmation appears only on the dialog path and only if an Activity
                        // is still held.
                        UiUtil.showAlertDialog(
                            act,
                            act.getString(R.string.txt_cache_deleted),
                            false,
                            ""
                        )
                }
                // Drops the Activity once used, so this object does not keep it alive.
                activity = null
                // Re-caching is skipped when no auto-cache feed list is set.
                AppFeedManager.autoCacheFeedList?.let { AutoCacheUtils.autoCacheFeed(it) }
                allDeleteDownloads()
            }

        }
    }
}
