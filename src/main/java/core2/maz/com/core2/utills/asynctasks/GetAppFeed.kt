/*
 * Runs an app feed refresh on a background coroutine and then reports back through the supplied
 * Coroutine callback on the main thread. The refresh flag passed in only matters when
 * PersistentManager.isAppUpdated() returns true. Afterwards the flag is replaced by
 * PersistentManager.getRefresh(), and that value alone picks the result string.
 */
package core2.maz.com.core2.utills.asynctasks

import android.app.Dialog
import core2.maz.com.core2.constants.Coroutine
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.managers.PersistentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAppFeed(var isRefresh: Boolean, var coroutine: Coroutine) {
    var exception: Exception? = null
    var dialog: Dialog? = null

    fun execute() {
        GlobalScope.launch(Dispatchers.Default){ // launches coroutine on a background thread
            try {
                if (!PersistentManager.isAppUpdated()) {
                    AppFeedManager.refreshFeed(false)
                } else {
                    AppFeedManager.refreshFeed(isRefresh!!)
                }
            } catch (e: Exception) {
                exception = e
                e.printStackTrace()
            }
            // This block runs even after a failed refresh, so postExecute is called either way. It
            // receives "result" when getRefresh() is true and an empty string otherwise.
            withContext(Dispatchers.Main){
                isRefresh = PersistentManager.getRefresh()
                var resultData = ""
                if(isRefresh!!){
                    resultData = "result"
                }
                coroutine!!.postExecute(resultData)
            }
        }
    }
    fun cancel(isCancel:Boolean){
        if(isCancel){
            GlobalScope.launch(Dispatchers.Main){
                coroutine!!.cancleExecute()
            }
        }
    }
}
