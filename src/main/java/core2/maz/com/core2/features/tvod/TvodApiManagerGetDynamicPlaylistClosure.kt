/*
 * Loads the dynamic playlist for container cId one page per request. Each page is merged into the
 * cached dynamic list and saved. A page that is not the last requests page+1 through
 * TvodApiManager.getDynamicPlaylist, and the last page notifies the listener and refreshes the
 * MazId feeds. Paging must start at page 1 so the cache is cleared first.
 */
package core2.maz.com.core2.features.tvod

import core2.maz.com.core2.data.api.mazapiclient.ApiManager
import core2.maz.com.core2.data.api.mazapiclient.ApiUtils
import core2.maz.com.core2.data.api.responsemodel.SavedArticlesResponseModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils
import core2.maz.com.core2.features.feedrefresh.RefreshMazIdFeed
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnApiSuccessListener

class TvodApiManagerGetDynamicPlaylistClosure(private val page: Int,
                                 private val cId: String,
                                 private val onApiSuccessListener: OnApiSuccessListener?,
                                 private val refreshMazIdFeed: RefreshMazIdFeed?):
    TvodConnectAPICallback<SavedArticlesResponseModel>() {

    override fun onSuccess(response: SavedArticlesResponseModel?) {
        // An empty response ends the chain with no callback and no feed refresh.
        if (!AppUtils.isEmpty(response)) {
            val menuList = ApiUtils.prepareMenuList(response?.contents)
            menuList?.let { list ->
                // Save items in the list
                if (page == 1) {
                    // Page 1 resets the cache, so items from an earlier fetch are not merged in.
                    CachingManager.setDynamicList(cId, LinkedHashSet())
                } else if (!AppUtils.isEmpty(CachingManager.getDynamicList(cId))) {
                    // Later pages add the cached items after the new ones; for example, 10 new
                    // items plus 20 cached items saves 30.
                    list.addAll(CachingManager.getDynamicList(cId))
                }
                DynamicListUtils.saveDynamicListResponse(LinkedHashSet(list), cId, list)
            }

            if (response?.lastPage == true) {
                onApiSuccessListener?.onSuccess()
                ApiManager.pullRefreshMazIdFeeds(refreshMazIdFeed)
            } else {
                TvodApiManager.getDynamicPlaylist(cId, refreshMazIdFeed, onApiSuccessListener, page+1)
            }
        }
    }

    override fun onError(error: String?) {
        onApiSuccessListener?.onError()
        ApiManager.pullRefreshMazIdFeeds(refreshMazIdFeed)
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }


}
