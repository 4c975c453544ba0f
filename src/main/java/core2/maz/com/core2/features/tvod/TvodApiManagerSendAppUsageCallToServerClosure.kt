/*
 * Callback for the app usage report. A non-null response has its session id saved, or
 * Int.MIN_VALUE when that id is null. Errors are only logged, and an authorization failure logs
 * the user out.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log

import core2.maz.com.core2.data.api.responsemodel.AppUsageResponseModal
import core2.maz.com.core2.managers.PersistentManager

class TvodApiManagerSendAppUsageCallToServerClosure :
    TvodConnectAPICallback<AppUsageResponseModal>() {
    override fun onSuccess(response: AppUsageResponseModal?) {
        if (response != null) {
            PersistentManager.setPreferenceAppSessionID(response.session_id ?: Int.MIN_VALUE)
        }
    }

    override fun onError(error: String?) {
        Log.d(TvodApiManager.TAG, "onError: $error")
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
