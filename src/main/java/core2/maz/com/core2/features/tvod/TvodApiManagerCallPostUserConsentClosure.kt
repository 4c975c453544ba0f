/*
 * After the consent post succeeds, saves the consent value that was sent and notifies the optional
 * listener. A null consent is stored as false, and errors change nothing.
 */
package core2.maz.com.core2.features.tvod

import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.OnApiSuccessListener

class TvodApiManagerCallPostUserConsentClosure(private val consent: Boolean?, private val onApiSuccessListener: OnApiSuccessListener?):
    TvodConnectAPICallback<Void>() {

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }

    override fun onError(error: String) {

    }

    override fun onSuccess(response: Void?) {
        PersistentManager.setIsUserConsent(consent == true)
        onApiSuccessListener?.onSuccess()
    }

}
