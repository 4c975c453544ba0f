/*
 * Callback for saving a TVOD item. A successful response is only logged, and an authorization
 * failure logs the user out through TvodApiManager with a null argument.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log

import core2.maz.com.core2.features.tvod.model.responseModel.SaveItemResponseModel

class TvodApiManagerSaveTvodItemClosure : TvodConnectAPICallback<SaveItemResponseModel>() {

    override fun onSuccess(response: SaveItemResponseModel?) {
        Log.d(TvodApiManager.TAG, "onSuccess: $response")
    }

    override fun onError(error: String?) {
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }

}
