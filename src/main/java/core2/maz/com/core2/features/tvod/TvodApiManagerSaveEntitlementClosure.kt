/*
 * Passes a save-entitlement response to SaveEntitlementCallback. On error, it passes the error
 * text, with null replaced by an empty string. A null response triggers neither callback, and an
 * authorization failure logs the TVOD user out.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementResponseModel
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG
import core2.maz.com.core2.ui.themes.interstitial.SaveEntitlementCallback

class TvodApiManagerSaveEntitlementClosure(private val callback: SaveEntitlementCallback) : TvodConnectAPICallback<SaveEntitlementResponseModel?>() {
    override fun onSuccess(response: SaveEntitlementResponseModel?) {
        Log.d(TAG, "onSuccess: $response")
        response?.let {
            callback.onEntitlementSaveSuccess(response)
        }
    }

    override fun onError(error: String?) {
        Log.d(TAG, "onError: " + error)
        callback.onEntitlementSaveFailed(error ?: "")
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
