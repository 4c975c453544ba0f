/*
 * Drives a device-code sign-in screen: it gets a code and sign-in URL, shows them through
 * loginInterface, then polls the server every five seconds until the user finishes signing in
 * elsewhere, the attempt times out, or the session expires. getToken serves the non-TVOD path,
 * while getTvodToken either asks TVOD for device codes directly or first chains three Adobe calls
 * (client registration, client-credentials token, registration code) whose results feed that
 * request. getUserData creates ottTimer, so it must run before cancelPolling or any poll, since
 * cancelOttTimer touches the lateinit timer. mOttSuccessCode is shared between the timer loop and
 * the poll callbacks so polling stops once a login succeeds.
 */
package core2.maz.com.core2.ui.login.pin

import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.Toast
import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.mazapiclient.ApiManager
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient
import core2.maz.com.core2.data.api.responsemodel.AdobeAccessTokenResponse
import core2.maz.com.core2.data.api.responsemodel.AdobeClientRegistrationRequest
import core2.maz.com.core2.data.api.responsemodel.AdobeClientRegistrationResponse
import core2.maz.com.core2.data.api.responsemodel.AdobeRegisterCodeResponse
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.GdprModel
import core2.maz.com.core2.data.model.LoginResponseModel
import core2.maz.com.core2.data.model.RegisterUserModel
import core2.maz.com.core2.data.model.UserModel
import core2.maz.com.core2.features.analytics.NpawWrapper
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.features.tvod.TvodConnectAPICallback
import core2.maz.com.core2.features.tvod.TvodConnectAPIClient
import core2.maz.com.core2.features.tvod.model.requestModel.AppUser
import core2.maz.com.core2.features.tvod.model.requestModel.TvodWebsiteLoginRequest
import core2.maz.com.core2.features.tvod.model.responseModel.TvodPollingLoginResponse
import core2.maz.com.core2.features.usersync.RememberSpot
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.getPlatform
import core2.maz.com.core2.utills.isGdprUserConsent
import retrofit2.Call
import java.util.Timer
import java.util.TimerTask

class WebPresenter(val context: Context, val loginInterface: LoginInterface) : WebPresenterInterface {
    /**
     * Interval between polls in milliseconds (5000 ms).
     */
    private val POLLING_PERIOD = 5*1000
    /**
     * Delay before the first poll; 0 means the first tick fires as soon as the timer is scheduled.
     */
    private var DELAY = 0
    /**
     * Maximum number of polls; at 5000 ms apart, 60 polls give the user about five minutes before
     * the screen is closed as failed.
     */
    internal val DURATION_COUNT = 60
    /**
     * Assigned anew by each getUserData call; cancelOttTimer cancels whichever timer was assigned
     * last.
     */
    lateinit var ottTimer: Timer
    /**
     * Set true by a successful poll response; the next tick then stops the timer instead of
     * polling again.
     */
    internal var mOttSuccessCode = false


    /**
     * Sends the register request built from url and passes a non-null response to the UI, which
     * shows the sign-in URL; a null body is ignored.
     */
    override fun getToken(url: String) {
        MazConnectAPIClient.getRequest().getToken(buildRegisterUserModel(url)).enqueue(object : MazConnectAPICallback<TokenResponse>() {
            override fun onSuccess(response: TokenResponse?) {
                response?.let { loginInterface.showSignInUrlUi(it) }
            }

            override fun onError(error: String) {
                Toast.makeText(context, R.string.text_call_failed, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The Adobe path shows the progress bar and runs registerAdobeClient, requestAdobeAccessToken,
     * requestAdobeRegisterCode and then getDeviceCodes in turn, each step starting from the
     * previous callback; the plain path asks for device codes directly without showing progress.
     */
    override fun getTvodToken(useAdobePrimeTimeFlow : Boolean) {
        /*to get first code from website*/
        if (useAdobePrimeTimeFlow)
        {
            loginInterface.showProgressBar(true);
            registerAdobeClient()
        }
        else
        {
            getDeviceCodes(useAdobePrimeTimeFlow = false)
        }
    }

    /**
     * The three adobe_* arguments are only read when useAdobePrimeTimeFlow is true; in the plain
     * flow only requestObject is sent.
     */
    private fun getDeviceCodes(adobe_device_id : String? = null ,
                                     adobe_device_code : String? = null  ,
                                     adobe_device_info : String? = null  ,
                                     useAdobePrimeTimeFlow : Boolean = false)
    {
        val signatureResponseModel = PersistentManager.getSignatureInfo()
        val appUser = AppUser(AppConfig.AppId)
         // Step 1: Construct the request object
        val requestObject = TvodWebsiteLoginRequest(
                               app_user = appUser,
                               locale_id = signatureResponseModel.locale_id,
                               language =  getAppLanguage(signatureResponseModel)!!.toString(),
                               platform = getPlatform(),
                               key = AppConfig.TVOD_API_KEY
        )

        val responseApi:Call<TokenResponse> =if (useAdobePrimeTimeFlow)
        {
            // The provider sent with the Adobe device-code request comes from the app feed's tve
            // section.
            val adobeTve= CachingManager.getAppFeed().tve

             TvodConnectAPIClient.getRequest().getDeviceCodesForAdobePrimeTime(adobeTve.provider , adobe_device_id, adobe_device_code,
        adobe_device_info, requestObject)
        }else
        TvodConnectAPIClient.getRequest().getToken(requestObject)

        responseApi.enqueue(object : TvodConnectAPICallback<TokenResponse>() {
            override fun onSuccess(response: TokenResponse?) {
                // The progress bar is hidden whenever a body arrives, but the sign-in UI is shown
                // only when success is true; a null body leaves the progress bar unchanged.
                response?.let { response ->
                    if (response.success==true)
                    {
                        loginInterface.showSignInUrlUi(response)
                    }
                    loginInterface.showProgressBar(false)
                }
            }

            // Hides progress without any message to the user.
            override fun onAuthorizationFailed() {
                loginInterface.showProgressBar(false)
            }

            override fun onError(error: String) {
                loginInterface.showProgressBar(false)
                Toast.makeText(context, "Call Failed", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Registers a client using the software_statement from the app feed's tve data; the returned
     * client_id and client_secret go to the token step.
     */
    private fun registerAdobeClient() {
         val adobeTve= CachingManager.getAppFeed().tve
        val adobeSecret= adobeTve.data?.software_statement


        // Step 1: Construct the request object
        val requestObject = AdobeClientRegistrationRequest(
            adobeSecret
        )
        TvodConnectAPIClient.getRequest().registerAdobeClient(AppConstants.getAdobeBaseUrlTvOd() +  "/o/client/register",requestObject)
                .enqueue(object : TvodConnectAPICallback<AdobeClientRegistrationResponse>() {
                    override fun onSuccess(response: AdobeClientRegistrationResponse?) {
                            // A null response passes null id and secret onward rather than
                            // stopping the chain.
                            requestAdobeAccessToken(response?.client_id,response?.client_secret);
                    }

                    override fun onError(error: String?) {
                        loginInterface.showProgressBar(false)
                         error?.let {
                             Log.e("registerAdobeClient",it) }

                    }

                    override fun onAuthorizationFailed() {
                        loginInterface.showProgressBar(false)
                    }
                })
    }
    /**
     * Exchanges the client id and secret for an access token using the standard OAuth
     * client_credentials grant; errors are logged under the same tag as the registration step.
     */
    private fun requestAdobeAccessToken(client_id: String?,client_secret: String?) {

        TvodConnectAPIClient.getRequest().requestAdobeAccessToken(AppConstants.getAdobeBaseUrlTvOd() +  "/o/client/token", client_id, client_secret, "client_credentials")
            .enqueue(object : TvodConnectAPICallback<AdobeAccessTokenResponse>() {
                override fun onSuccess(response: AdobeAccessTokenResponse?) {
                    requestAdobeRegisterCode(response?.access_token)
                }

                override fun onError(error: String?) {
                    loginInterface.showProgressBar(false)
                    error?.let {
                        Log.e("registerAdobeClient",it) }

                }

                override fun onAuthorizationFailed() {
                    loginInterface.showProgressBar(false)
                }
            })
    }
    /**
     * Requests a registration code with the access token as a bearer header and a device id taken
     * from the current time in milliseconds.
     */
    private fun requestAdobeRegisterCode(access_token: String?) {

        var deviceId=System.currentTimeMillis().toString()
        TvodConnectAPIClient.getRequest().requestAdobeRegisterCode(AppConstants.getAdobeBaseUrlTvOd() +  "/reggie/v1/TVOne/regcode", "Bearer $access_token", deviceId)
            .enqueue(object : TvodConnectAPICallback<AdobeRegisterCodeResponse>() {
                override fun onSuccess(response: AdobeRegisterCodeResponse?) {
                    // The same deviceId sent to the registration-code call is passed on, so the
                    // device codes request matches the code Adobe issued.
                    getDeviceCodes(deviceId , response?.code , response?.info?.deviceInfo ,  useAdobePrimeTimeFlow = true)
                }

                override fun onError(error: String?) {
                    loginInterface.showProgressBar(false)
                    error?.let {
                        Log.e("registerAdobeClient",it) }

                }

                override fun onAuthorizationFailed() {
                    loginInterface.showProgressBar(false)
                }
            })
    }
    /**
     * Only stops the timer; the UI is left as it is.
     */
    override fun cancelPolling() {
        cancelOttTimer()
    }

    /**
     * The count lives in a one-element array so the TimerTask closure can increment it. Timer
     * ticks run on a background thread, and the Handler posts each tick to the thread whose Looper
     * created it, so counting and UI calls happen there.
     */
    override fun getUserData(tokenResponse: TokenResponse) {
        val count = intArrayOf(0)
        val handler = Handler()
        ottTimer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                handler.post(Runnable {
                    if (!mOttSuccessCode) {
                        try {
                            // Worked example: ticks at 0 s through 295 s send 60 polls; the tick
                            // at 300 s finds count 60, stops the timer and hides the sign-in UI
                            // with false.
                            if (count[0] == DURATION_COUNT) {
                                cancelOttTimer()
                                loginInterface.hideSignInUrlUi(false)
                            } else {
                                // TVOD builds poll the absolute polling URL; other builds poll the
                                // user-sync path on the base URL.
                                val isTvOd=AppConstants.isTvodApp()
                                if (isTvOd)
                                {
                                    sendTvodOttPollingRequest(tokenResponse)
                                }
                                else
                                sendOttPollingRequest(tokenResponse)
                                // Incremented after starting a poll; requests are asynchronous, so
                                // a response may arrive after later ticks have fired.
                                count[0]++
                            }
                        } catch (e: Exception) {

                        }

                    } else {
                        // Reached when a tick runs after a poll has set the success flag; it stops
                        // the timer and calls hideSignInUrlUi with false.
                        cancelOttTimer()
                        loginInterface.hideSignInUrlUi(false)
                    }
                })
            }
        }
        // Timer.schedule with a period runs with fixed delay, so a late tick pushes the following
        // ticks back.
        ottTimer.schedule(timerTask, DELAY.toLong(), POLLING_PERIOD.toLong())
    }

    /**
     * Attaches the stored GDPR consent flags to the app user, sets force only when
     * AppConstants.isBloomberg() is true, and sets the custom auth URL only when the onboarding
     * action or secondaryAction is login_url or register_url.
     */
    private fun buildRegisterUserModel(url: String): RegisterUserModel {
        val registerUserModel = RegisterUserModel()
        val app_user = UserModel(7, "", "", "", "", "", "")
        app_user.gdpr = GdprModel(PersistentManager.isGdprConsent(), PersistentManager.isThirdPartyGdprConsent())
        if (AppConstants.isBloomberg()) {
            registerUserModel.force = true
        }
        registerUserModel.app_user = app_user
        val appFeed = CachingManager.getAppFeed()
        appFeed?.onboardingMetadata?.let {
            if (it.secondaryAction == "login_url" || it.secondaryAction == "register_url" || it.action=="login_url" || it.action=="register_url") {
                registerUserModel.setAuth_customised_url(url)
            }
        }
        return registerUserModel
    }

    /**
     * cancel stops future ticks and purge removes cancelled tasks from the timer queue; this
     * throws if getUserData has not yet assigned ottTimer.
     */
    internal fun cancelOttTimer() {
        ottTimer.cancel()
        ottTimer.purge()
    }


    internal fun sendOttPollingRequest(tokenResponse: TokenResponse) {
        // pollingUrl is appended as-is to the base URL plus the user-sync path.
        val url = AppConstants.getBaseUrl() + "/user_sync/api/v2/app_users" + tokenResponse.pollingUrl
        MazConnectAPIClient.getRequest().sendOttLoginPollingRequest(url).enqueue(object : MazConnectAPICallback<LoginResponseModel>() {
            override fun onSuccess(response: LoginResponseModel) {

                // On success the login is stored with its email, feed and sync calls are
                // triggered, and polling stops; a non-success response is ignored and the next
                // tick polls again.
                if (!AppUtils.isEmpty(response) && response.isSuccess) {
                    mOttSuccessCode = true
                    AppUtils.storeDataInSharedPreference(response, "login", response.getEmail(), "Email")

                    MazIdUtils.callMazIdFeedApis()
                    RememberSpot.getInstance(MyApplication.getAppContext()).syncData()
                    cancelOttTimer()
                    loginInterface.hideSignInUrlUi(true)
                }
            }

            // Errors are ignored, so polling continues until the tick limit.
            override fun onError(error: String) {

            }
        })
    }


    internal fun sendTvodOttPollingRequest(tokenResponse: TokenResponse) {
        val urlParams= when {
            // Chooses the separator for the API key: a URL without "?" gets "?key=", one with a
            // query gets "&key="; for example "/poll" becomes "/poll?key=K" and "/poll?c=1"
            // becomes "/poll?c=1&key=K".
            tokenResponse.pollingUrl!=null && !tokenResponse.pollingUrl.contains("?") -> {
                "?key="
            }
            else -> {
                "&key="
            }
        }
        val url = tokenResponse.pollingUrl + urlParams +  AppConfig.TVOD_API_KEY
        TvodConnectAPIClient.getRequest().sendTvodOttLoginPollingRequest(url)
            .enqueue(object : TvodConnectAPICallback<TvodPollingLoginResponse>() {
                // Authorization failures during polling are ignored, so the next tick polls again.
                override fun onAuthorizationFailed() {
                }

                override fun onSuccess(response: TvodPollingLoginResponse?) {

                    if (response!=null)
                    {
                        // Login counts as done only when polling_success is true and a non-empty
                        // token is returned.
                        if (response.polling_success && !response.token.isNullOrEmpty()) {
                            mOttSuccessCode = true
                            // Store data in shared preference
                            if (!response.token.isNullOrEmpty()) {
                                PersistentManager.setAuthToken(response.token)
                                PersistentManager.setIDPDescription(response.idp?.description)
                                PersistentManager.setIDPSessionManager(response.idp?.sessionManager)
                                // Only the first profile's identifier is stored.
                                if (!response.profiles.isNullOrEmpty()) PersistentManager.setProfileIdentifier(response.profiles[0].identifier)
                                PersistentManager.setIsUserAuthenticationDone(true)
                                // Stored consent is posted only when GDPR consent applies to this
                                // user.
                                if(isGdprUserConsent()) {
                                    TvodApiManager.callPostUserConsent(PersistentManager.getUserSelectedConsent(), null)
                                }
                                // The geofence flag is false when no app feed is cached.
                                ApiManager.sendPushNotificationCall(response.token, CachingManager.getAppFeed() != null && CachingManager.getAppFeed().isGeoFence)
                                DynamicListUtils.getDynamicListBasedOnCids()
                            }
                            cancelOttTimer()
                            loginInterface.hideSignInUrlUi(true)
                            // The analytics plugin is initialized only after a successful login.
                            NpawWrapper.initializeNpawPlugin()
                        }
                        else if (!response.polling_success && response.session_expires) {
                            // Session is expired
                            cancelOttTimer()
                            // An expired session stops polling as a failure; polling_success false
                            // without expiry leaves polling running.
                            loginInterface.hideSignInUrlUi(false)
                        }
                    }

                }

                override fun onError(error: String) {

                }
            })
    }
}
