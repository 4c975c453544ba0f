/*
 * Finishes a TVOD logout. On success or error, TvodApiManager is told first and then the optional
 * listener. An authorization failure does nothing, so this callback never calls logout again.
 */
package core2.maz.com.core2.features.tvod

import core2.maz.com.core2.utills.OnApiSuccessListener

class TvodApiManagerLogoutClosure(private val onApiSuccessListener: OnApiSuccessListener?) : TvodConnectAPICallback<Void>() {
    override fun onSuccess(response: Void?) {
        TvodApiManager.onLogoutSuccess()
        onApiSuccessListener?.onSuccess()
    }

    override fun onError(errorMessage: String) {
        TvodApiManager.onLogoutFailed()
        onApiSuccessListener?.onError()
    }

    override fun onAuthorizationFailed() {

    }
}
