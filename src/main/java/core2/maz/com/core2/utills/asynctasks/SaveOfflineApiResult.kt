/*
 * Caches images and articles from a menu list for offline use on a background coroutine. Any item
 * whose Archive folder or auto-cached file already exists is skipped.
 */
package core2.maz.com.core2.utills.asynctasks

import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.utills.AppUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SaveOfflineApiResult(private val saveItemList: java.util.ArrayList<Menu>, private val isSingleArticle: Boolean) {
    fun doInBackground() {
        GlobalScope.launch(Dispatchers.Default){ // launches coroutine on a background thread
            // The loop runs over a copy taken when it starts, so later changes to saveItemList do
            // not affect this pass.
            for (menu in CopyOnWriteArrayList(saveItemList)) {
                val dir = FileManager.getFolderOnExternalDirectory("Archive")
                val folder = File(dir.toString() + File.separator + menu.identifier)
                if (!folder.exists()) {
                    // Only items typed image or article, compared ignoring case, are saved; items
                    // of any other type are skipped.
                    if ("image".equals(menu.type, ignoreCase = true) && !AppUtils.getAutoCachedImageFile(menu).exists()) {
                        AppUtils.saveImageForOffline(menu)
                    } else if ("article".equals(menu.type, ignoreCase = true) && !AppUtils.getAutoCachedArticleFile(menu).exists()) {
                        AppUtils.savedArticleForOffline(menu, isSingleArticle)
                    }
                }
            }
        }

    }

}
