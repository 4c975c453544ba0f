/*
 * Wraps the TVOD backend calls: a policy fetch at startup, stream lists, saved items,
 * entitlements, downloads, parental lock, account deletion and privacy consent. Nearly every
 * method reads the auth token from Utils and the locale and language from the stored signature
 * info, builds a request, and enqueues it. A dedicated closure class or an anonymous
 * TvodConnectAPICallback then handles the asynchronous reply. getSignatureTvod is the one blocking
 * call, and it stores the policy that the other calls later read through
 * PersistentManager.getSignatureInfo(). State is shared only through PersistentManager,
 * CachingManager and AppConstants flags such as isGetConsentCalled.
 */
package core2.maz.com.core2.features.tvod

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.facebook.login.LoginManager
import com.google.gson.Gson

import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.DownloadFeedManager
import core2.maz.com.core2.data.api.responsemodel.AppUsageRequestModal
import core2.maz.com.core2.data.api.responsemodel.DeleteDownloadModel
import core2.maz.com.core2.data.api.responsemodel.GetDownloadUrlModel
import core2.maz.com.core2.data.api.responsemodel.GetDownloadsModel
import core2.maz.com.core2.data.api.responsemodel.GetDownloadsModelResponse
import core2.maz.com.core2.data.api.responsemodel.ParentalLockConfiguredResponse
import core2.maz.com.core2.data.api.responsemodel.ParentalLockRequest
import core2.maz.com.core2.data.api.responsemodel.PostDownloadModel
import core2.maz.com.core2.data.api.responsemodel.PrivacyForm
import core2.maz.com.core2.data.api.responsemodel.ResetParentalLockNoEmailRequest
import core2.maz.com.core2.data.api.responsemodel.ResetParentalLockNoEmailResponse
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel
import core2.maz.com.core2.data.api.responsemodel.SetMaturityRatingRequest
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel
import core2.maz.com.core2.data.api.responsemodel.UserConsentRequest
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.features.analytics.NpawWrapper
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils
import core2.maz.com.core2.features.feedrefresh.RefreshMazIdFeed
import core2.maz.com.core2.features.tvod.model.requestModel.PolicyRequestModel
import core2.maz.com.core2.features.tvod.model.requestModel.SaveAnonymousStreamRequestModel
import core2.maz.com.core2.features.tvod.model.requestModel.SaveItemRequestModel
import core2.maz.com.core2.features.tvod.model.requestModel.SaveStreamRequestModel
import core2.maz.com.core2.features.usersync.RememberSpot
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.RetryActivity
import core2.maz.com.core2.ui.activities.SplashActivity
import core2.maz.com.core2.ui.fragments.SaveFragment
import core2.maz.com.core2.ui.themes.downloads.PostDownloadCallback
import core2.maz.com.core2.ui.themes.interstitial.SaveEntitlementCallback
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.AppUtils.isEmpty
import core2.maz.com.core2.utills.AppUtils.isInternetAvailableOnDevice
import core2.maz.com.core2.utills.AppUtils.isTvodUserLoggedIn
import core2.maz.com.core2.utills.BConnectPreference
import core2.maz.com.core2.utills.allDeleteDownloads
import core2.maz.com.core2.utills.deleteTVODDownloadDataOnLogout
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.getPlatform
import core2.maz.com.core2.utills.isDownloadSectionAvailable
import core2.maz.com.core2.utills.isGdprUserConsent
import core2.maz.com.core2.utills.isPrivacyEnabled
import core2.maz.com.core2.utills.OnApiStringResponseListener
import core2.maz.com.core2.utills.OnApiSuccessListener
import core2.maz.com.core2.utills.OnParentalLockConfigured
import core2.maz.com.core2.utills.OnParentalLockSuccessListener
import core2.maz.com.core2.utills.OnTvodApiSuccessListener
import core2.maz.com.core2.utills.SignInUtils
import core2.maz.com.core2.utills.Utils

import java.io.IOException
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Singleton holding no fields besides the log tag, so every call reads its token, locale and
 * language fresh from persistent storage at the moment it runs.
 */
object TvodApiManager {

    /**
     * Log tag used by the download-list callback below.
     */
    internal val TAG = "TvodApiManager"

    /**
     * Fetches the policy synchronously with execute(), so it blocks the calling thread and lets
     * network IOExceptions propagate to the caller. isRefresh is only forwarded to the feed fetch,
     * and isOnlySignature true stops after the policy is stored.
     */
    @Throws(IOException::class)
    fun getSignatureTvod(isRefresh: Boolean, isOnlySignature: Boolean) {
        // Starts from the device locale's language and switches to the user's in-app choice only
        // when one has been saved as a non-empty string.
        var langCode = Locale.getDefault().language
        if (!TextUtils.isEmpty(PersistentManager.getUserSelectedApplicationLanguage())) {
            langCode = PersistentManager.getUserSelectedApplicationLanguage()
        }
        // body() yields null for a non-successful HTTP response, which the empty check below
        // treats the same as a missing language list.
        val responseJson =
            TvodConnectAPIClient.getRequest().getPolicy(
                PolicyRequestModel(
                    AppConstants.APP_ID,
                    AppConfig.TVOD_API_KEY,
                    langCode
                )
            ).execute().body()
        Log.d("PolicyResp:- ", Gson().toJson(responseJson))
        // A failed policy only diverts the user when no app feed is cached; with a cached feed the
        // method returns quietly and the app keeps using the old data.
        if (isEmpty(responseJson) || responseJson?.languages == null) {
            if (isEmpty(AppFeedManager.readAppFeed())) {
                // Cancels every queued and running request on the shared OkHttp client before
                // showing the retry screen, so stale replies do not arrive behind it.
                TvodConnectAPIClient.okHttpClient.dispatcher.cancelAll()
                val retryIntent =
                    Intent(MyApplication.getAppContext(), RetryActivity::class.java)
                // NEW_TASK is required because the activity is started from the application
                // context, and CLEAR_TASK drops the whole existing back stack.
                retryIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                MyApplication.getAppContext().startActivity(retryIntent)
            }
        } else {
            // Persists the policy response and returns the signature model that the feed fetch
            // needs.
            val signatureInfoModel =
                AppFeedManager.storeDataInSharedPreference(
                    responseJson
                )

            // Compares the remembered language with the one getAppLanguage derives from the new
            // response. For example, remembered "en" and response language "es" (or nothing
            // remembered yet) stores "es", blanks device token and feed date, and restarts at
            // SplashActivity.
            val rememberedApplicationLanguage = PersistentManager.getPreferenceApplicationLanguage()
            if (!isEmpty(langCode) && (isEmpty(rememberedApplicationLanguage) ||
                        !rememberedApplicationLanguage.equals(getAppLanguage(responseJson)))
            ) {
                PersistentManager.setPreferenceApplicationLanguage(getAppLanguage(responseJson))
                PersistentManager.setDeviceToken("")
                PersistentManager.setFeedDate("")
                val splashIntent =
                    Intent(MyApplication.getAppContext(), SplashActivity::class.java)
                splashIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK
                // The splash restart does not end this method; the feed fetch below still runs
                // unless isOnlySignature is set.
                MyApplication.getAppContext().startActivity(splashIntent)
            }
            if (!isOnlySignature)
                AppFeedManager.getAppFeed(signatureInfoModel, isRefresh)
        }

    }

    /**
     * Requests one page of streams, passing the token as it is stored, and hands context and page
     * to the closure that processes the result.
     */
    fun getTvodStreamList(context: Context, page: Int) {
        val token = Utils.getTvodAuthToken()
        val signatureInfo: SignatureResponseModel = PersistentManager.getSignatureInfo()
        TvodConnectAPIClient.getRequest().getStreams(
            token,
            page,
            signatureInfo.locale_id,
            getAppLanguage(signatureInfo)
        ).enqueue(TvodApiManagerGetTvodStreamListClosure(context, page))
    }

    /**
     * Only one of the two request models is used: the logged-in variant when a TVOD user is logged
     * in, otherwise the anonymous one, which is sent without any token.
     */
    fun saveStreamList(
        saveStreamRequestModel: SaveStreamRequestModel?,
        saveAnonymousStreamRequestModel: SaveAnonymousStreamRequestModel?,
        onApiSuccessListener: OnTvodApiSuccessListener?
    ) {
        val token = Utils.getTvodAuthToken()
        val call = if (isTvodUserLoggedIn()) {
            TvodConnectAPIClient.getRequest().saveStreams(token, saveStreamRequestModel)
        } else {
            TvodConnectAPIClient.getRequest()
                .saveAnonymousStreams(saveAnonymousStreamRequestModel)
        }
        call.enqueue(TvodApiManagerSaveStreamListClosure(onApiSuccessListener))
    }

    /**
     * Returns without touching the listener when no auth token is stored, so a caller waiting on
     * it gets no callback in that case.
     */
    fun logout(onApiSuccessListener: OnApiSuccessListener?) {
        if (isEmpty(Utils.getTvodAuthToken())) {
            return
        }
        val token = Utils.getTvodAuthToken()
        TvodConnectAPIClient.getRequest().signOutTvOd("Bearer $token")
            .enqueue(TvodApiManagerLogoutClosure(onApiSuccessListener))

    }

    /**
     * Clears all local session state after sign-out: subscriber counter, CCPA and GDPR flags,
     * social logins, saved items, tokens, entitlements, preferences, remembered positions and
     * downloads.
     */
    internal fun onLogoutSuccess() {
        AppConstants.subscriberCall = 0
        PersistentManager.setIsCcpaEnabled(false)
        PersistentManager.setIsGdprConsent(false)
        PersistentManager.setIsThirdPartyGdprConsent(false)
        // Re-reads the privacy form with isDefaultValue true, so the stored consent flag is reset
        // to the server's default value once that reply arrives.
        if (AppConstants.isTvodApp() && isPrivacyEnabled())
            callGetPrivacyInfo(true)
        // Facebook and Google sign-outs run only when a token for that provider is stored; the
        // Google token is also blanked here.
        if (!isEmpty(PersistentManager.getFBToken())) {
            val loginManager = LoginManager.getInstance()
            loginManager.logOut()
        }
        if (!isEmpty(PersistentManager.getGoogleToken())) {
            SignInUtils.signOutGoogle()
            PersistentManager.setGoogleToken("")

        }
        PersistentManager.clearFBData()
        GoogleAnalyaticHandler.sendLogoutEventToGA()
        // Saved lists are cleared only when the cached save list exists and holds items, and the
        // persisted copy is then replaced by an empty list.
        if (CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty()) {
            CachingManager.getSaveItemList().clear()
            CachingManager.getSaveList().clear()
            PersistentManager.saveItems(ArrayList())
        }
        PersistentManager.setAuthToken("")
        PersistentManager.setSavedEntitlementList("")
        PersistentManager.setSavedFallBackEntitlementData("")
        PersistentManager.setProfileIdentifier("")
        // Wipes everything held in BConnectPreference, not only login-related keys.
        BConnectPreference.get().clear()
        DynamicListUtils.resetDynamicListBasedOnCids()
        // Drops every remembered playback position for the app context.
        RememberSpot.getInstance(MyApplication.getAppContext()).clearRememeberedData(null, true)
        SaveFragment.isLaunchLoginActivity = true
        // Deletes downloaded content and then reinitialises the NPAW plugin, after all user data
        // above has already been cleared.
        allDeleteDownloads()
        NpawWrapper.initializeNpawPlugin()
    }

    /**
     * A null cId is sent as an empty string, and a null language also becomes "".
     */
    fun saveTvodItem(cId: String?) {
        val authToken = Utils.getTvodAuthToken()
        val signatureInfo = PersistentManager.getSignatureInfo()
        TvodConnectAPIClient.getRequest().saveItem(
            "Bearer $authToken",
            SaveItemRequestModel(
                cId ?: "",
                signatureInfo.locale_id,
                getAppLanguage(signatureInfo) ?: ""
            )
        ).enqueue(TvodApiManagerSaveTvodItemClosure())
    }

    /**
     * Unlike saveTvodItem, the language is passed on as it is and may be null.
     */
    fun deleteTvodItem(cId: String) {
        val authToken = Utils.getTvodAuthToken()
        val signatureInfo = PersistentManager.getSignatureInfo()
        TvodConnectAPIClient.getRequest().deleteItem(
            "Bearer $authToken",
            cId,
            signatureInfo.locale_id,
            getAppLanguage(signatureInfo)
        ).enqueue(TvodApiManagerDeleteTvodItemClosure())
    }

    /**
     * Fetches one page of the user's saved items; the closure receives both the listener and the
     * feed-refresh hook.
     */
    fun makeTvodSaveArticlesApi(
        onApiSuccessListener: OnApiSuccessListener?,
        refreshMazIdFeed: RefreshMazIdFeed?,
        page: Int
    ) {
        val authToken = Utils.getTvodAuthToken()
        val signatureInfo = PersistentManager.getSignatureInfo()
        TvodConnectAPIClient.getRequest().getSavedItemList(
            "Bearer $authToken",
            page,
            signatureInfo.locale_id,
            getAppLanguage(signatureInfo)
        ).enqueue(TvodApiManagerMakeTvodSaveArticlesApiClosure(onApiSuccessListener, refreshMazIdFeed))
    }

    /**
     * Mutates the caller's request model, overwriting its locale_id and language with the stored
     * signature values before sending.
     */
    fun saveEntitlement(
        saveEntitlementRequestModel: SaveEntitlementRequestModel,
        callback: SaveEntitlementCallback
    ) {
        val authToken = Utils.getTvodAuthToken()
        val signatureInfo = PersistentManager.getSignatureInfo()
        saveEntitlementRequestModel.locale_id = signatureInfo.locale_id
        saveEntitlementRequestModel.language = getAppLanguage(signatureInfo) ?: ""
        TvodConnectAPIClient.getRequest().saveEntitlement(
            "Bearer $authToken", saveEntitlementRequestModel
        ).enqueue(TvodApiManagerSaveEntitlementClosure(callback))
    }

    /**
     * Silently skips the request when there is no auth token, and the listener is not called.
     */
    fun getEntitlement(onApiSuccessListener: OnApiSuccessListener?) {
        if (isEmpty(Utils.getTvodAuthToken())) {
            return
        }
        val authToken = Utils.getTvodAuthToken()
        TvodConnectAPIClient.getRequest().getEntitlement("Bearer $authToken")
            .enqueue(TvodApiManagerGetEntitlementClosure(onApiSuccessListener))
    }

    /**
     * Reports app usage without an auth token, keyed by the MAZ API key; the stored session id is
     * attached only when it is positive, otherwise the model keeps its default.
     */
    fun sendAppUsageCallToServer() {
        val sessionId = PersistentManager.getPreferenceAppSessionID()
        val modal = AppUsageRequestModal()
        modal.app_id = AppConstants.APP_ID
        modal.locale_id = PersistentManager.getSignatureInfo().locale_id
        modal.key = AppConstants.MAZ_API_KEY
        if (sessionId > 0)
            modal.session_id = sessionId
        TvodConnectAPIClient.getRequest().sendTvodAppUsage(modal)
            .enqueue(TvodApiManagerSendAppUsageCallToServerClosure())
    }

    /**
     * page defaults to 1. The platform is sent as "amazon_mobile" on Amazon builds and
     * "android_mobile" otherwise, with device type "mobile".
     */
    fun getDynamicPlaylist(
        cId: String,
        refreshMazIdFeed: RefreshMazIdFeed?,
        onApiSuccessListener: OnApiSuccessListener?,
        page: Int = 1
    ) {
        val authToken = Utils.getTvodAuthToken()
        val signatureInfo = PersistentManager.getSignatureInfo()
        TvodConnectAPIClient.getRequest().fetchDynamicList(
            "Bearer $authToken",
            cId,
            signatureInfo.locale_id,
            getAppLanguage(signatureInfo) ?: "",
            AppConstants.APP_ID,
            "mobile",
            AppConstants.MAZ_API_KEY,
            if (AppConstants.isAmazon) "amazon_mobile" else "android_mobile",
            page
        ).enqueue(
            TvodApiManagerGetDynamicPlaylistClosure(
                page,
                cId,
                onApiSuccessListener,
                refreshMazIdFeed
            )
        )
    }

    //Post Download API Call
    fun postDownloadCall(postDownloadModel: PostDownloadModel, callback: PostDownloadCallback) {
        // Registers a download with the server; the result goes to PostDownloadCallback through
        // the closure.
        val authToken = Utils.getTvodAuthToken()
        TvodConnectAPIClient.getRequest().postDownload(
            "Bearer $authToken", postDownloadModel
        ).enqueue(TvodApiManagerPostDownloadCallClosure(callback))
    }

    //Delete Downloads API Call
    fun deleteDownloadCall(deleteDownloadModel: DeleteDownloadModel, callback: OnApiSuccessListener) {
        // Tells the server to remove downloads described by the model, reporting to the listener
        // through the closure.
        val authToken = Utils.getTvodAuthToken()
        TvodConnectAPIClient.getRequest().deleteDownload(
            "Bearer $authToken", deleteDownloadModel
        ).enqueue(TvodApiManagerDeleteDownloadCallClosure(callback))
    }

    //Get Download Url
    fun getDownloadUrlCall(getDownloadUrlModel: GetDownloadUrlModel, callback: OnTvodApiSuccessListener) {
        // A missing locale_id in the model is sent as 0.
        val authToken = Utils.getTvodAuthToken()
        TvodConnectAPIClient.getRequest().getDownloadUrl(
            "Bearer $authToken",
            getDownloadUrlModel.cid,
            getDownloadUrlModel.language,
            getDownloadUrlModel.locale_id ?: 0,
            getDownloadUrlModel.platform
        ).enqueue(TvodApiManagerGetDownloadUrlCallClosure(callback))
    }

    //Get Downloads List
    @JvmStatic
    fun getDownloadsList(getDownloadsModel: GetDownloadsModel) {

        // Does nothing until an app feed is cached. If the download section is not available,
        // local TVOD download data is deleted instead of being fetched.
        if (!isEmpty(CachingManager.getAppFeed())) {
            if (isDownloadSectionAvailable()) {
                val authToken = Utils.getTvodAuthToken()
                // A null locale defaults to 0 and a null page defaults to 1.
                TvodConnectAPIClient.getRequest().getDownload(
                    "Bearer $authToken", getDownloadsModel.locale_id ?: 0,
                    getDownloadsModel.language,
                    getDownloadsModel.page ?: 1
                ).enqueue(object : TvodConnectAPICallback<GetDownloadsModelResponse>() {
                    override fun onSuccess(response: GetDownloadsModelResponse?) {
                        Log.d(TAG, "onSuccess: $response")
                        println("DownloadVideoLogs:-  Line 565: ${response?.content?.size}")
                        // Only a non-null response is saved; errors are just logged, and
                        // authorization failures are ignored.
                        response?.let { DownloadFeedManager.saveDownloadsListResponse(it) }
                    }

                    override fun onError(error: String?) {
                        Log.d(TAG, "onError: $error")
                    }

                    override fun onAuthorizationFailed() {}
                })
            } else {
                deleteTVODDownloadDataOnLogout()
            }
        }
    }


    //Start Maturity Rating
    @JvmStatic
    fun isParentalLockConfigured(responseListener: OnParentalLockConfigured?){
            // Caches the server's access code (possibly null) and rating (null becomes "")
            // locally, which lets validateParentalLockCode check codes offline.
            val authToken = "Bearer ${Utils.getTvodAuthToken()}"
            TvodConnectAPIClient.getRequest().isParentalLockConfigured(
                authToken
            ).enqueue(object : TvodConnectAPICallback<ParentalLockConfiguredResponse>() {
                override fun onSuccess(parentalLockConfiguredResponse: ParentalLockConfiguredResponse?) {
                    PersistentManager.setParentalLockCodeDownload(parentalLockConfiguredResponse?.access_code)
                    PersistentManager.setParentalLockSelectedRating(parentalLockConfiguredResponse?.access_rating?:"")
                    responseListener?.onConfigured(parentalLockConfiguredResponse)
                }

                override fun onError(error: String) {
                    responseListener?.onConfiguredFailed()
                }

                // An authorization failure is reported to the listener exactly like any other
                // error.
                override fun onAuthorizationFailed() {
                    Log.d(javaClass.simpleName, "onAuthorizationFailed")
                    responseListener?.onConfiguredFailed()
                }
            })
    }

    /**
     * A null code is sent as "", while the closure still receives the original, possibly null,
     * value.
     */
    fun setParentalLockCode(responseListener: OnApiSuccessListener, accessCode: String?) {
        val authToken = "Bearer ${Utils.getTvodAuthToken()}"
        TvodConnectAPIClient.getRequest().setParentalLockCode(
            authToken, ParentalLockRequest(access_code = (accessCode ?: ""))
        ).enqueue(TvodApiManagerSetParentalLockCodeClosure(accessCode, responseListener))
    }

    fun resetParentalLockCode(responseListener: OnApiSuccessListener) {
        val authToken = "Bearer ${Utils.getTvodAuthToken()}"
        TvodConnectAPIClient.getRequest().resetParentalLockCode(authToken)
            .enqueue(TvodApiManagerResetParentalLockCodeClosure(responseListener))
    }

    /**
     * Validates locally only when there is no internet, the download section is available and a
     * code was cached. For example, cached "1234" with input "1234" succeeds, while "1243" or a
     * null input reports the mismatch message. In every other case the server validates the code.
     */
    fun validateParentalLockCode(responseListener: OnParentalLockSuccessListener, context: Context?, accessCode: String?) {
        if (!isInternetAvailableOnDevice() && isDownloadSectionAvailable() &&
            !isEmpty(PersistentManager.getParentalLockCodeDownload())){
            val savedAccessCode = PersistentManager.getParentalLockCodeDownload()
            // The comparison is case-sensitive because ignoreCase is false.
            if (accessCode.equals(savedAccessCode, false)) {
                responseListener.onSuccess()
            }else{
                responseListener.onError(context?.getString(R.string.access_code_doesnt_match))
            }
        }else {
            val authToken = "Bearer ${Utils.getTvodAuthToken()}"
            TvodConnectAPIClient.getRequest().validateParentalLockCode(
                authToken,ParentalLockRequest(access_code = (accessCode?: ""))
            ).enqueue(TvodApiManagerValidateParentalLockCodeClosure(accessCode,responseListener, context ))
        }
    }

    //make api call to get users email id
    fun callGetUsersEmailIdAPI(){
        // Fetches the email only when a profile identifier exists and no email is stored yet, so
        // once an email is saved, later calls send nothing.
        val profileIdentifier = PersistentManager.getProfileIdentifier()
        if (!isEmpty(profileIdentifier) && !AppUtils.isNotEmpty(PersistentManager.getUsersEmailId())){
            val authToken = "Bearer ${Utils.getTvodAuthToken()}"
            TvodConnectAPIClient.getRequest().getUsersEmailId(authToken, profileIdentifier)
                .enqueue(TvodApiManagerCallGetUsersEmailIdAPIClosure())
        }
    }

    /**
     * A null rating is sent as ""; the lambda is invoked by the closure with a success flag and a
     * message.
     */
    fun setSelectedMaturerRating(
        access_rating: String?, mContext: Context?, onSuccessListener: (Boolean, String?) -> (Unit)
    ){
        val authToken = "Bearer ${Utils.getTvodAuthToken()}"
        TvodConnectAPIClient.getRequest().setRatingForParentalLock(
            authToken, SetMaturityRatingRequest(access_rating ?: "")
        ).enqueue(TvodApiManagerSetSelectedMaturerRatingClosure(onSuccessListener, mContext))
    }
    //End Maturity Rating


    @JvmStatic
    fun resetParentalCodeNoEmail(responseListener: OnApiStringResponseListener?, requestBody: ResetParentalLockNoEmailRequest, context: Context?) {
        val authToken = "Bearer ${Utils.getTvodAuthToken()}"
        TvodConnectAPIClient.getRequest().resetParentalCodeNoEmail(authToken,requestBody)
            .enqueue(object: TvodConnectAPICallback<ResetParentalLockNoEmailResponse>(){
                // Only an explicit success of true counts; the reset URL falls back to "" when
                // absent.
                override fun onSuccess(response: ResetParentalLockNoEmailResponse?) {
                    if (response?.success == true){
                        responseListener?.onSuccess(response.code_reset_url ?: "")
                    }else{
                        // Error text prefers the server's message, then the localized generic
                        // message, then "" when no context is given.
                        responseListener?.onError(response?.error ?:context?.getString(R.string.error_message) ?: "")
                    }
                }

                override fun onError(error: String?) {
                    responseListener?.onError(error ?: context?.getString(R.string.error_message) ?: "")
                }

                // Authorization failures map to the localized unauthorised message, or "" without
                // a context.
                override fun onAuthorizationFailed() {
                    responseListener?.onError(context?.getString(R.string.kUnauthorised) ?: "")
                }
            })
    }


    //Start Delete Account
    fun callDeleteAccount(onSuccessListener: (Boolean, String?) -> (Unit)) {
        // Sends the account deletion together with the current platform; the lambda reports the
        // outcome through the closure.
        val authToken = "Bearer ${Utils.getTvodAuthToken()}"
        TvodConnectAPIClient.getRequest().deleteAccountCall(authToken, getPlatform())
            .enqueue(TvodApiManagerCallDeleteAccountClosure(onSuccessListener))
    }
    //End Delete Account

    //Start GDPR API
    fun callPostUserConsent(consent: Boolean?,
                            onApiSuccessListener: OnApiSuccessListener?) {
        // A null consent is passed on unchanged in the request and to the closure.
        val authToken = "Bearer ${Utils.getTvodAuthToken()}"
        val userConsentRequest = UserConsentRequest(consent)
        TvodConnectAPIClient.getRequest().postUserConsent(
            authToken, userConsentRequest
        ).enqueue(TvodApiManagerCallPostUserConsentClosure(consent, onApiSuccessListener))
    }

    /**
     * isPostConsent and defaultValue are not used here; they are handed to the closure that
     * handles the reply.
     */
    fun callGetUserConsent(isPostConsent: Boolean, defaultValue: Boolean) {
        val authToken = "Bearer ${Utils.getTvodAuthToken()}"
        TvodConnectAPIClient.getRequest().getUserConsent(authToken)
            .enqueue(TvodApiManagerCallGetUserConsentClosure(isPostConsent, defaultValue))
    }

    @JvmStatic
    fun callGetPrivacyInfo(isDefaultValue : Boolean) {
        // Requests the privacy form without an auth token, using the current app language, app id
        // and TVOD API key.
        TvodConnectAPIClient.getRequest().getPrivacyInfo(
            getAppLanguage(PersistentManager.getSignatureInfo()), AppConfig.AppId,
            AppConfig.TVOD_API_KEY
        ).enqueue(object : TvodConnectAPICallback<PrivacyForm>() {

            override fun onSuccess(response: PrivacyForm) {
                // Ignores replies that are empty or have no GDPR section, leaving the cached GDPR
                // data unchanged.
                if (!isEmpty(response) && !isEmpty(response.gdpr)) {
                    if (isTvodUserLoggedIn()){
                        val gdprData = response.gdpr
                        // The consent lookup fires only for a logged-in user without local
                        // consent, when the form demands consent and isGetConsentCalled is still
                        // false.
                        if (!isGdprUserConsent() && !isEmpty(gdprData) &&
                                !isEmpty(gdprData?.privacy) && !isEmpty(gdprData?.privacy?.gdpr_required_consent) &&
                            !AppConstants.isGetConsentCalled) {
                            // Sets the flag before the request, so repeated privacy replies
                            // trigger the lookup at most once while the flag stays true.
                            AppConstants.isGetConsentCalled = true
                            // The default counts only when it is exactly true; a null default
                            // becomes false.
                            callGetUserConsent(true,
                                gdprData?.privacy?.gdpr_required_consent?.defaultValue == true)
                        }
                    }
                    // GDPR data is cached whether or not anyone is logged in.
                    CachingManager.setGdprData(response.gdpr)
                    if (isDefaultValue){
                    // With isDefaultValue, the stored consent is overwritten with the form's
                    // default, and a missing default is stored as false.
                    PersistentManager.setIsUserConsent(CachingManager.getGdprData()?.privacy?.gdpr_required_consent?.defaultValue == true)
                    }
                }
            }

            // Errors are ignored, so the previously cached GDPR data stays in place.
            override fun onError(error: String) {

            }

            // An authorization failure triggers a logout with no listener, which does nothing when
            // no token is stored.
            override fun onAuthorizationFailed() {
                logout(null)
            }
        })
    }

    // No action is taken when the logout call fails
    internal fun onLogoutFailed() {}
}
