/*
 * Walks the feed keys on a background coroutine and auto-caches each item that resolves and is not
 * locked. Keys with no item are skipped. After the loop, it starts downloads of subscribed podcast
 * items on the main thread.
 */
package core2.maz.com.core2.features.autocache

import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.ui.themes.podcast.PodCastUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoCache(private val feedList: ArrayList<String>) {

    fun execute() {
        GlobalScope.launch(Dispatchers.Default) {
            // Iterates over a copy of the list, so changes to feedList during the loop do not
            // affect it.
            for (feedItem in CopyOnWriteArrayList(feedList)) {
                AppFeedManager.getItem(feedItem)?.let {
                    if (AutoCacheUtils.isNotLocked(it)) {
                        AutoCacheUtils.autoCacheArticlesForOffline(it)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                PodCastUtils.downloadSubscribedPodCastItems()
            }
        }
    }

}
