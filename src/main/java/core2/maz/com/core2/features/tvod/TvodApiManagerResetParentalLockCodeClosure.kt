/*
 * Reports the result of a parental-lock code reset to a listener. Unlike the other TVOD callbacks
 * here, an authorization failure is reported as an error and does not log the user out.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import core2.maz.com.core2.data.api.responsemodel.ParentalLockResponse
import core2.maz.com.core2.utills.OnApiSuccessListener

class TvodApiManagerResetParentalLockCodeClosure(private val responseListener: OnApiSuccessListener): TvodConnectAPICallback<ParentalLockResponse?>() {

    override fun onSuccess(response: ParentalLockResponse?) {
        Log.d(this::class.java.simpleName, "onSuccess: " + response?.success)
        // The success flag inside the response is only logged; any response that reaches onSuccess
        // counts as success.
        responseListener.onSuccess()
    }

    override fun onError(error: String) {
        Log.d(this::class.java.simpleName, "onError: " + error)
        responseListener.onError()
    }

    override fun onAuthorizationFailed() {
        Log.d(this::class.java.simpleName, "onAuthorizationFailed")
        responseListener.onError()
    }

}
