/*
 * Stores the TVOD saved-articles list fetched from the server. The response is turned into Menu
 * items, which may be written for offline use, then cached through ApiManager and saved through
 * PersistentManager before the listener is told. Every success or error ends by refreshing the
 * MazId feeds.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import core2.maz.com.core2.data.api.mazapiclient.ApiManager
import core2.maz.com.core2.data.api.mazapiclient.ApiUtils
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.feedrefresh.RefreshMazIdFeed
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG
import core2.maz.com.core2.features.tvod.model.responseModel.SavedItemsResponseModel
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnApiSuccessListener
import core2.maz.com.core2.utills.asynctasks.SaveOfflineApiResult

class TvodApiManagerMakeTvodSaveArticlesApiClosure(private val onApiSuccessListener: OnApiSuccessListener?,
                                   private val refreshMazIdFeed: RefreshMazIdFeed?
) : TvodConnectAPICallback<SavedItemsResponseModel?>() {

    override fun onSuccess(response: SavedItemsResponseModel?) {
        Log.d(TAG, "onSuccess: " + response)
        if (!AppUtils.isEmpty(response)) {
            val list: ArrayList<Menu>? = ApiUtils.prepareMenuList(response?.data)
            list?.let {
                // with a listener waiting, a smaller non-empty result does not replace the cached list
                if (onApiSuccessListener != null && CachingManager.getSaveItemList() != null &&
                        list.isNotEmpty() && list.size < CachingManager.getSaveItemList().size) {
                    onApiSuccessListener.onSuccess()
                    // return@let leaves only the let block, so the feed refresh below still runs.
                    return@let
                }
                if (list.isNotEmpty())
                    // doInBackground is called directly, so the offline save finishes before the
                    // list is cached.
                    SaveOfflineApiResult(list, true).doInBackground()
                //cache and save items locally
                ApiManager.cacheSavedItems(list)
                PersistentManager.saveItems(list)
                onApiSuccessListener?.onSuccess()
            }
        }
        ApiManager.pullRefreshMazIdFeeds(refreshMazIdFeed)
    }

    override fun onError(error: String?) {
        Log.d(TAG, "onError: " + error)
        onApiSuccessListener?.onError()
        ApiManager.pullRefreshMazIdFeeds(refreshMazIdFeed)
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
