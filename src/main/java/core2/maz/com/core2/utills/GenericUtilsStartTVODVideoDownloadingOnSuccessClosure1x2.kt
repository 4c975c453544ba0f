/*
 * Callback that runs after a TVOD video download finishes. It holds the menu item and the
 * activity. If the item's cid is absent from the error list, it asks TvodApiManager for the
 * downloads list, using the signature's locale id, the app language and 1. If the cid is listed,
 * or the download failed, it deletes the local file.
 */
package core2.maz.com.core2.utills

import androidx.fragment.app.FragmentActivity

import core2.maz.com.core2.data.api.responsemodel.GetDownloadsModel
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.offline.DownloadVideo
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.themes.downloads.PostDownloadCallback

class GenericUtilsStartTVODVideoDownloadingOnSuccessClosure1x2 internal constructor(
    private val menu: Menu,
    private val fragmentActivity: FragmentActivity
) : PostDownloadCallback {
    override fun onPostDownloadSuccess(success_list: List<String>?, error_list: List<String>?) {
        // A null or empty error list counts as success, the same as a list that lacks this item's
        // cid.
        if (error_list == null || error_list.isEmpty() || !error_list.contains(menu.cid)) {
            TvodApiManager.getDownloadsList(
                GetDownloadsModel(
                    PersistentManager.getSignatureInfo().locale_id,
                    getAppLanguage(PersistentManager.getSignatureInfo()),
                    1
                )
            )
        } else {
            // The file to delete is found from the item's identifier and content URL.
            DownloadVideo(fragmentActivity, menu.identifier, menu.contentUrl).deleteFile()
        }
    }

    override fun onPostDownloadFailed(error: String) {
        DownloadVideo(fragmentActivity, menu.identifier, menu.contentUrl).deleteFile()
    }
}
