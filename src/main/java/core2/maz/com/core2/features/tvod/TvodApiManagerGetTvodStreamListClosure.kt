/*
 * Goes through every page of the TVOD stream list. Each page's response is handed to RememberSpot
 * for storage, and page+1 is requested through TvodApiManager.getTvodStreamList until a page
 * reports last_page.
 */
package core2.maz.com.core2.features.tvod

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import core2.maz.com.core2.features.tvod.TvodApiManager.TAG
import core2.maz.com.core2.features.tvod.model.responseModel.StreamResponseModel
import core2.maz.com.core2.features.usersync.RememberSpot

class TvodApiManagerGetTvodStreamListClosure(private val context: Context, private val page: Int) : TvodConnectAPICallback<StreamResponseModel>() {

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }

    override fun onError(errorMessage: String) { }

    override fun onSuccess(response: StreamResponseModel?) {
        Log.d(TAG, "onSuccess Response")
        Log.d("streamList", "" + Gson().toJson(response))
        RememberSpot.getInstance(context).saveStreamResponse(response)
        // A null response is still passed to saveStreamResponse, but it ends the paging.
        if ( response != null && !response.last_page)
            TvodApiManager.getTvodStreamList(context, page+1)
    }
}
