/*
 * Callback for checking a parental lock code. On success the checked code is saved and the
 * listener is told. Errors pass their text to the listener without touching the saved code.
 */
package core2.maz.com.core2.features.tvod

import android.content.Context
import android.util.Log

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.responsemodel.ParentalLockResponse
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.OnParentalLockSuccessListener

class TvodApiManagerValidateParentalLockCodeClosure(
    private val accessCode: String?,
    private val responseListener: OnParentalLockSuccessListener,
    private val context: Context?
) : TvodConnectAPICallback<ParentalLockResponse>() {

    override fun onSuccess(response: ParentalLockResponse?) {
        Log.d(javaClass.simpleName, "onSuccess: ${response?.success}")
        PersistentManager.setParentalLockCodeDownload(accessCode)
        responseListener.onSuccess()
    }

    override fun onError(error: String) {
        Log.d(javaClass.simpleName, "onError: $error")
        responseListener.onError(error)
    }

    /**
     * There is no logout and no change to the saved code here. With a null context, the listener
     * receives a null message.
     */
    override fun onAuthorizationFailed() {
        Log.d(javaClass.simpleName, "onAuthorizationFailed")
        responseListener.onError(context?.getString(R.string.invalid_login_unauthorized_access))
    }
}
