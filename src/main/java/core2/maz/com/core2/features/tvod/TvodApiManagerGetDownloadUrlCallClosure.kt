/*
 * Turns a download-URL response into one onSuccess call that carries only the URL. A null response
 * produces no callback at all, and errors report Int.MIN_VALUE.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import core2.maz.com.core2.data.api.responsemodel.GetDownloadUrlModelResponse
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG
import core2.maz.com.core2.utills.OnTvodApiSuccessListener

class TvodApiManagerGetDownloadUrlCallClosure(private val callback: OnTvodApiSuccessListener) : TvodConnectAPICallback<GetDownloadUrlModelResponse?>() {
    override fun onSuccess(response: GetDownloadUrlModelResponse?) {
        Log.d(TAG, "onSuccess: " + response)
        response?.let {
            // Only the second argument holds data; the other five are empty strings.
            callback.onSuccess("", response.url, "", "","","")
        }
    }

    override fun onError(error: String?) {
        Log.d(TAG, "onError: " + error)
        callback.onError(Int.MIN_VALUE)
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
