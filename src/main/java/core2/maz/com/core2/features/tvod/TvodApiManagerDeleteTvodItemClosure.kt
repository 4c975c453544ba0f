/*
 * Callback for deleting a TVOD item. Success only logs the returned text, and an authorization
 * failure logs the user out.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG

class TvodApiManagerDeleteTvodItemClosure : TvodConnectAPICallback<String?>() {

    override fun onSuccess(response: String?) {
        Log.d(TAG, "onSuccess: " + response)
    }

    override fun onError(error: String?) {

    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
