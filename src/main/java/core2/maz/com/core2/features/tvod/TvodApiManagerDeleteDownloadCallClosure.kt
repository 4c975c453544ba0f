/*
 * Passes the result of a delete-download request on to an OnApiSuccessListener and logs both
 * outcomes. An authorization failure logs the TVOD user out and does not notify the listener.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG
import core2.maz.com.core2.utills.OnApiSuccessListener

class TvodApiManagerDeleteDownloadCallClosure(private val callback: OnApiSuccessListener): TvodConnectAPICallback<Void>() {
    override fun onSuccess(response: Void?) {
        Log.d(TAG, "onSuccess: "+ response)
        callback.onSuccess()
    }

    override fun onError(error: String?) {
        Log.d(TAG, "onError: "+ error)
        callback.onError()
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
