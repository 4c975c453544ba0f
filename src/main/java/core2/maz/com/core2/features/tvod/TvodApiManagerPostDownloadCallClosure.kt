/*
 * Passes a post-download response's success and error lists to PostDownloadCallback, or passes the
 * error text on failure. An authorization failure logs the TVOD user out and does not call back.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import core2.maz.com.core2.data.api.responsemodel.PostDownloadModelResponse
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG
import core2.maz.com.core2.ui.themes.downloads.PostDownloadCallback

class TvodApiManagerPostDownloadCallClosure(private val callback: PostDownloadCallback) : TvodConnectAPICallback<PostDownloadModelResponse?>() {
    override fun onSuccess(response: PostDownloadModelResponse?) {
        Log.d(TAG, "onSuccess: " + response)
        // A null response still counts as success, with both lists null.
        callback.onPostDownloadSuccess(response?.success_list, response?.error_list)
    }

    override fun onError(error: String?) {
        Log.d(TAG, "onError: " + error)
        callback.onPostDownloadFailed(error.toString())
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
