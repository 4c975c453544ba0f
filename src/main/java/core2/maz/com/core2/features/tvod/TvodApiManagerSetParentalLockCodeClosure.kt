/*
 * Callback for setting a parental lock code. The code given at construction is saved only on
 * success. Both errors and authorization failures clear the saved code to null before the
 * listener's onError runs.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log

import core2.maz.com.core2.data.api.responsemodel.ParentalLockResponse
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.OnApiSuccessListener

class TvodApiManagerSetParentalLockCodeClosure(
    private val accessCode: String?,
    private val responseListener: OnApiSuccessListener
) : TvodConnectAPICallback<ParentalLockResponse>() {

    override fun onSuccess(response: ParentalLockResponse?) {
        Log.d(javaClass.simpleName, "onSuccess: ${response?.success}")
        PersistentManager.setParentalLockCodeDownload(accessCode)
        responseListener.onSuccess()
    }

    override fun onError(error: String) {
        Log.d(javaClass.simpleName, "onError:sa $error")
        PersistentManager.setParentalLockCodeDownload(null)
        responseListener.onError()
    }

    /**
     * No logout happens here, and the failure is reported to the listener the same way as onError.
     */
    override fun onAuthorizationFailed() {
        Log.d(javaClass.simpleName, "onAuthorizationFailed ds")
        PersistentManager.setParentalLockCodeDownload(null)
        responseListener.onError()
    }
}
