/*
 * Stores the user's entitlements as JSON in PersistentManager and then notifies the listener. This
 * happens only when the server reports success, the data list is not empty and a TVOD user is
 * still logged in. In every other case, the stored list and the listener are left alone.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import com.google.gson.Gson
import core2.maz.com.core2.data.api.responsemodel.GetEntitlementResponseModel
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnApiSuccessListener

class TvodApiManagerGetEntitlementClosure(private val onApiSuccessListener: OnApiSuccessListener?): TvodConnectAPICallback<GetEntitlementResponseModel?>() {
    override fun onSuccess(response: GetEntitlementResponseModel?) {
        Log.d(TAG, "EntitlementResp: " + response)
        val isDataEmpty = response?.data.isNullOrEmpty()
        // The login check means a response that arrives after logout is not stored.
        if (response?.success == true && isDataEmpty.not() && AppUtils.isTvodUserLoggedIn()) {
            Log.e("entitlements:- ", "" + response.data)
            PersistentManager.setSavedEntitlementList("")
            PersistentManager.setSavedEntitlementList(Gson().toJson(response.data))
            onApiSuccessListener?.onSuccess()
        }
    }

    override fun onError(error: String?) {
        Log.d(TAG, "onError: " + error)
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
