/*
 * Handles the response of a TVOD stream request and turns it into a single onSuccess call on the
 * optional listener. That call carries DRM playback data, a plain stream URL, or only the error
 * text. Every success first saves the video id in PersistentManager. A 403 error is reduced to an
 * integer code for the listener's onError, and any other error reaches onSuccess with empty
 * playback fields.
 */
package core2.maz.com.core2.features.tvod

import android.util.Log

import com.google.gson.Gson

import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.features.tvod.model.responseModel.StreamPostResponseModel
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnTvodApiSuccessListener

class TvodApiManagerSaveStreamListClosure(private val onApiSuccessListener: OnTvodApiSuccessListener?) :
    TvodConnectAPICallback<StreamPostResponseModel>() {

    override fun onSuccess(response: StreamPostResponseModel?) {
        Log.d(TvodApiManager.TAG, "onSuccess Response")
        Log.d("streamList", "" + String)
        Log.d("StreamResponse:- ", Gson().toJson(response))
        val dash = response?.url
        // This value is saved even when the response or its id is null, and in that case an empty
        // string is saved.
        var video_id = response?.video_id ?: ""
        PersistentManager.setVideoId(video_id)
        // The first branch, taken when a Widevine license URL is present, passes that URL along
        // with the stream URL and token. The next falls back to the bare URL alone, and the last
        // to error text only.
        if (!AppUtils.isEmpty(response)
            && !AppUtils.isEmpty(response?.drm?.widevine)
            && !AppUtils.isEmpty(response?.drm?.widevine?.license_acquisition_url)
        ) {
            onApiSuccessListener?.onSuccess(
                response?.drm?.widevine?.license_acquisition_url,
                response?.url,
                response?.token,
                response?.error ?: "",
                response?.video_id ?: "",
                response?.episode_number ?: ""
            )
        } else if (!AppUtils.isEmpty(dash)) {
            onApiSuccessListener?.onSuccess(
                "",
                dash,
                "",
                response?.error ?: "",
                response?.video_id ?: "",
                response?.episode_number ?: ""
            )
        } else {
            onApiSuccessListener?.onSuccess(
                "",
                "",
                "",
                response?.error ?: "",
                response?.video_id ?: "",
                response?.episode_number ?: ""
            )

        }
    }

    override fun onError(error: String?) {
        Log.d("error", "" + error)
        val str = error.toString()
        // For "403:7" the split gives ["403", "7"], so 7 goes to onError. If the second part is
        // not a plain integer, such as " 7", the listener gets no call at all.
        if (error != null && str.contains("403", true)) {
            val code = str.split(":")
            if (code.size > 1) {
                code[1].toIntOrNull()?.let { onApiSuccessListener?.onError(it) }
            }
        } else {
            onApiSuccessListener?.onSuccess("", "", "", if (error.isNullOrEmpty()) MyApplication.getAppContext().getString(R.string.error_message) else error, "", "")
        }
    }

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }
}
