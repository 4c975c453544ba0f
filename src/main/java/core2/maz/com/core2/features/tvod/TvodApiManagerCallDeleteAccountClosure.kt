/*
 * Turns the account-deletion response into a single call of onSuccessListener, with a success flag
 * and a message.
 */
package core2.maz.com.core2.features.tvod

import core2.maz.com.core2.data.api.responsemodel.MasterResponse
import core2.maz.com.core2.utills.AppUtils

class TvodApiManagerCallDeleteAccountClosure(private val onSuccessListener: (Boolean, String) -> Unit):
    TvodConnectAPICallback<MasterResponse>() {

    override fun onSuccess(response: MasterResponse?) {
        // When isSuccess is present, it is forwarded with an empty message. Otherwise false is
        // sent with the server's error text, or an empty string if there is none.
        if (!AppUtils.isEmpty(response?.isSuccess))
            onSuccessListener(response?.isSuccess?:false, "")
        else
            onSuccessListener(false, response?.error?:"")
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
        onSuccessListener(false, "")
    }

    override fun onError(error: String) {
        onSuccessListener(false, error)
    }

}
