/*
 * Saves menu HTML for offline reading on a background coroutine. It calls
 * AppUtils.saveHtmlResponse for a single article and AppUtils.saveAllHtmlResponse otherwise,
 * passing the same response container to both. doInBackground returns at once without waiting for
 * the save.
 */
package core2.maz.com.core2.utills.asynctasks

import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.data.model.SaveHtmlResponseContainer
import core2.maz.com.core2.utills.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SaveOffline(private val isSingleArticle: Boolean, val menu: Menu, private val saveHtmlResponseContainer: SaveHtmlResponseContainer) {

    fun doInBackground() {
        GlobalScope.launch(Dispatchers.Default){ // launches coroutine on a background thread
            if (isSingleArticle) {
                AppUtils.saveHtmlResponse(menu, saveHtmlResponseContainer)
            } else {
                AppUtils.saveAllHtmlResponse(menu, saveHtmlResponseContainer)
            }
        }


    }
}
