/*
 * Callback for choosing a maturity rating. The lambda gets true with the server's success text, or
 * false with an error message. A successful change then starts a fresh parental lock check through
 * TvodApiManager.
 */
package core2.maz.com.core2.features.tvod

import android.content.Context

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.responsemodel.ParentalLockResponse
import core2.maz.com.core2.utills.AppUtils

class TvodApiManagerSetSelectedMaturerRatingClosure(
    private val onSuccessListener: (isSuccess: Boolean, message: String) -> Unit,
    private val mContext: Context?
) : TvodConnectAPICallback<ParentalLockResponse>() {

    override fun onSuccess(response: ParentalLockResponse?) {

        if (!AppUtils.isEmpty(response?.success)) {
            onSuccessListener.invoke(true, response?.success ?: "")
            // This check starts only after the lambda has run.
            TvodApiManager.isParentalLockConfigured(null)
        } else {
            onSuccessListener.invoke(false, response?.error ?: "")
        }
    }

    override fun onError(error: String) {
        onSuccessListener.invoke(false, error)
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
        // Logout starts first, and with no context the message is empty.
        onSuccessListener.invoke(false, mContext?.getString(R.string.kUnauthorised) ?: "")
    }
}
