/*
 * Drives sign-in and sign-up for email, Facebook, Twitter and Google accounts, checking the email
 * form and then sending requests to one of several backends chosen by AppConstants flags. When
 * isTvodApp() is true, requests go through tvodSignInUpCall. Otherwise they go through
 * executeCommonLoginAsyncTask to the MazConnect register or login endpoints. When isBloomberg() is
 * also true, a second BConnect request runs alongside. All requests share one progress dialog and
 * the count, apiCalls and isAPISuccess counters, so setApiCallCount (or the equivalent reset) must
 * run before the requests start for the dialog to close at the right time. On success, tokens,
 * user data and flags are written to PersistentManager, and follow-up sync and analytics calls are
 * started.
 */
package core2.maz.com.core2.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.apiclient.BConnectAPICallback;
import core2.maz.com.core2.data.api.apiclient.BConnectAPIClient;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.Info;
import core2.maz.com.core2.data.api.requestmodel.LoginUser;
import core2.maz.com.core2.data.api.responsemodel.BBLoginResponse;
import core2.maz.com.core2.data.api.responsemodel.FBUserRequest;
import core2.maz.com.core2.data.api.responsemodel.FBUserRequestParent;
import core2.maz.com.core2.data.api.responsemodel.GoogleUserRequest;
import core2.maz.com.core2.data.api.responsemodel.GoogleUserRequestParent;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.api.responsemodel.TwitterUserRequest;
import core2.maz.com.core2.data.api.responsemodel.TwitterUserRequestParent;
import core2.maz.com.core2.data.model.GdprModel;
import core2.maz.com.core2.data.model.LoginResponseModel;
import core2.maz.com.core2.data.model.RegisterUserModel;
import core2.maz.com.core2.data.model.SubscriberDataModel;
import core2.maz.com.core2.data.model.UserModel;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.analytics.NpawWrapper;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.onboarding.OnBoardingUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.features.tvod.TvodConnectAPICallback;
import core2.maz.com.core2.features.tvod.TvodConnectAPIClient;
import core2.maz.com.core2.features.tvod.model.requestModel.AppUsers;
import core2.maz.com.core2.features.tvod.model.requestModel.LoginRequest;
import core2.maz.com.core2.features.tvod.model.responseModel.LoginResponse;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.managers.ValidationManager;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.exception.CoreException;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

public class LoginPresenter implements ILoginPresenter {

    /**
     * Number of request callbacks that have reached dismissProgressDialog since the last reset.
     */
    private int count = 0;
    /**
     * Shared progress dialog, created lazily by showProgressDialog and set back to null once the
     * last expected callback has closed it.
     */
    public Dialog dialog;
    /**
     * Number of callbacks to wait for before the dialog is closed: 2 when isBloomberg() adds a
     * BConnect request, otherwise 1.
     */
    private int apiCalls = 0;
    /**
     * Becomes false as soon as any callback reports failure, and stays false until the next reset,
     * so the dismiss listener is dropped before the final dismissal.
     */
    private boolean isAPISuccess = true;
    private CoreException coreException;
    /**
     * Chooses which registration analytics event storeDataInSharedPreference sends.
     */
    private boolean isIntentFromReact;

    private ILoginView iLoginView;

    public LoginPresenter(ILoginView iLoginView, boolean isIntentFromReact) {
        this.iLoginView = iLoginView;
        this.isIntentFromReact = isIntentFromReact;
    }

    /**
     * Reuses the existing dialog if one is present, so several requests started in a row share a
     * single spinner instead of stacking several.
     */
    public void showProgressDialog() {
        if (dialog == null) {
            dialog = UiUtil.showProgressDialog(iLoginView.getLoginActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The login activity must implement DialogInterface.OnDismissListener, otherwise this cast
        // throws; that listener is what reacts when the dialog finally closes.
        dialog.setOnDismissListener((DialogInterface.OnDismissListener) iLoginView.getLoginActivity());
    }

    /**
     * Closes the dialog only after the expected number of callbacks has arrived. For example, with
     * apiCalls = 2, the first callback leaves count at 1 and the dialog stays open; the second
     * brings count to 2 and closes it.
     */
    public void dismissProgressDialog(boolean isSuccess) {
        count++;
        if (!isSuccess) {
            isAPISuccess = false;
        }
        if (count >= apiCalls && dialog != null) {
            // After any failure, the activity's dismiss listener is removed before dismissing, so
            // its on-dismiss handling does not run for a failed login.
            if (!isAPISuccess) {
                dialog.setOnDismissListener(null);
            }
            UiUtil.dismissDialog(dialog);
            // Cleared again after dismissal, and the field is nulled, so the next
            // showProgressDialog builds a new dialog with the listener attached again.
            dialog.setOnDismissListener(null);
            dialog = null;
        }
    }

    /**
     * Checks the form in a fixed order and shows only the first failed check; for example, an
     * empty email triggers the blank-email alert before the password is looked at. isUserRegister
     * 1 means sign-up, and the name and confirm-password checks apply only then.
     */
    @Override
    public void handleLogInSignupWithEmail(final String strEmailAddress, final String strPassword, final int isUserRegister, final String fullname, final String confirmPassword) {
        if (GenericUtilsKt.isEnableExtraCreateAccountFields() && (isUserRegister == 1) && AppUtils.isEmpty(fullname)) {
            iLoginView.showAlertDialogWithListener(R.string.kEnterValidName);
        } else if (TextUtils.isEmpty(strEmailAddress)) {
            iLoginView.showAlertDialogWithListener(R.string.kBlankEmailIdMessage);
        } else if (!ValidationManager.isValidEmail(strEmailAddress)) {
            iLoginView.showAlertDialogWithListener(R.string.kEnterValidEmail);
        } else if (TextUtils.isEmpty(strPassword)) {
            iLoginView.showAlertDialogWithListener(R.string.kInvalidPasswordText);
        } else if (!AppConstants.isBloomberg() && strPassword.length() < 6) {
            iLoginView.showAlertDialogWithListener(R.string.validation_password);
        } else if (GenericUtilsKt.isEnableExtraCreateAccountFields() && (isUserRegister == 1) &&
                !AppConstants.isBloomberg() && !strPassword.equals(confirmPassword)) {
            iLoginView.showAlertDialogWithListener(R.string.kConfirmPasswordInvalidDescription);
        } else if (!AppUtils.isInternetAvailableOnDevice()) {
            iLoginView.showAlertDialog(R.string.no_internet_avaialble);
        } else {
            // Continues straight away only if GDPR consent is given and third-party consent is
            // given too, or the user has no print subscription; any other case goes to the privacy
            // screen first.
            if (PersistentManager.isGdprConsent() && (PersistentManager.isThirdPartyGdprConsent() || !AppUtils.hasPrintSubscription())) {
                makeCreateLoginCall(strEmailAddress, strPassword, isUserRegister, fullname);
            } else {
                // Carries the form values under these keys so the privacy-policy screen can resume
                // the same login once consent is collected.
                Bundle bundle = new Bundle();
                bundle.putString("email",strEmailAddress);
                bundle.putString("password",strPassword);
                bundle.putString("fullName",fullname);
                bundle.putInt("loginType",isUserRegister);
                iLoginView.callDataPrivacyPolicy(bundle);
            }
        }

    }

    /**
     * Resets the dialog counters first, because both backend paths below report to
     * dismissProgressDialog.
     */
    public void makeCreateLoginCall(String strEmailAddress, String strPassword, int isUserRegister, String fullname) {
        setApiCallCount();
        // The TVOD path shows the dialog here because tvodSignInUpCall does not show it;
        // executeCommonLoginAsyncTask shows it itself.
        if (AppConstants.isTvodApp()) {
            showProgressDialog();
            tvodSignInUpCall(strEmailAddress, strPassword, isUserRegister, "", "", "", fullname);
        } else {
            executeCommonLoginAsyncTask(strEmailAddress, strPassword, "", "", "", isUserRegister);
        }
        // Adds the second request that setApiCallCount counted when isBloomberg() is true; 0 maps
        // to the BConnect login and 1 to account creation.
        if (AppConstants.isBloomberg()) {
            if (isUserRegister == 0) {
                callUserLoginEmailApi(strEmailAddress, strPassword);
            } else if (isUserRegister == 1) {
                callUserCreateApi(strEmailAddress, strPassword);
            }
        }
    }

    /**
     * isUserRegister selects the request: 0 email login, 1 email registration, 2 Facebook, 4
     * Twitter, 6 Google. Any other value builds no call and returns before anything is enqueued.
     */
    private void tvodSignInUpCall(String strEmailAddress, String strPassword, int isUserRegister, String twitterAccessToken, String twitterSecret, String googleToken, String fullname) {
        SignatureResponseModel signatureResponse = PersistentManager.getSignatureInfo();
        int localeId = 0;
        String lang = "";
        // Without stored signature info, the request goes out with locale id 0 and an empty
        // language string.
        if (!AppUtils.isEmpty(signatureResponse)) {
            lang = GenericUtilsKt.getAppLanguage(signatureResponse);
            localeId = signatureResponse.getLocale_id();
        }
        Call<LoginResponse> callResponse = null;
        // The full name is sent only when the extra account fields are enabled and a name was
        // typed; otherwise null is passed. requireNonNull throws if getAppLanguage returned null.
        LoginRequest loginRequest = new LoginRequest(new AppUsers(strEmailAddress, strPassword, AppConfig.AppId,
                GenericUtilsKt.isEnableExtraCreateAccountFields() && !AppUtils.isEmpty(fullname) ? fullname : null),
                localeId, Objects.requireNonNull(lang), GenericUtilsKt.getPlatform(), AppConfig.TVOD_API_KEY);
        if (isUserRegister == 0) {
            callResponse = TvodConnectAPIClient.getRequest().emailLoginTvod(loginRequest);
        } else if (isUserRegister == 1) {
            callResponse = TvodConnectAPIClient.getRequest().registerUserTvod(loginRequest);
        } else if (isUserRegister == 2) {
            FBUserRequest fbUserRequest = new FBUserRequest(strEmailAddress, PersistentManager.getFBToken(), AppConfig.AppId);
            FBUserRequestParent fbUserRequestParent = new FBUserRequestParent(fbUserRequest, AppConfig.TVOD_API_KEY, GenericUtilsKt.getPlatform(), localeId, lang);
            callResponse = TvodConnectAPIClient.getRequest().postFBLoginUserData(fbUserRequestParent);
        } else if (isUserRegister == 4) {
            TwitterUserRequest twitterUserRequest = new TwitterUserRequest(AppConfig.AppId, twitterAccessToken, twitterSecret);
            TwitterUserRequestParent twitterUserRequestParent = new TwitterUserRequestParent(twitterUserRequest, AppConfig.TVOD_API_KEY, GenericUtilsKt.getPlatform(), localeId, lang);
            callResponse = TvodConnectAPIClient.getRequest().postTwitterLoginUserData(twitterUserRequestParent);
        } else if (isUserRegister == 6) {
            GoogleUserRequest googleUserRequest = new GoogleUserRequest(strEmailAddress, googleToken, AppConfig.AppId);
            GoogleUserRequestParent googleUserRequestParent = new GoogleUserRequestParent(googleUserRequest, AppConfig.TVOD_API_KEY, GenericUtilsKt.getPlatform(), localeId, lang);
            callResponse = TvodConnectAPIClient.getRequest().postGoogleLoginUserData(googleUserRequestParent);
        }
        if (callResponse == null) {
            return;
        }
        final int finalIsUserRegister = isUserRegister;
        callResponse.enqueue(new TvodConnectAPICallback<LoginResponse>() {

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A non-empty token is what counts as success here; a response without a token is
                // shown through showError with its error text.
                if (!AppUtils.isEmpty(loginResponse.getToken())) {
                    PersistentManager.setAuthToken(loginResponse.getToken());
                    PersistentManager.setIsUserAuthenticationDone(true);
                    // When there are several profiles, only the first profile's identifier is
                    // stored.
                    if (!AppUtils.isEmpty(loginResponse.getProfiles())) {
                        PersistentManager.setProfileIdentifier(loginResponse.getProfiles().get(0).getIdentifier());
                    }
                    OnBoardingUtils.INSTANCE.setOnBoardingStateToSeen();
                    ApiManager.makePushNotificationApiCall(iLoginView.getLoginActivity());
                    if (finalIsUserRegister == 1) {
                        GoogleAnalyaticHandler.logEventToGA("Registration", "Register", "Email", "", "");
                    }
                    if (AppConstants.isTvodApp()) {
                        GenericUtilsKt.postGen1MigrationPurchaseToServer();
                    }
                    callGetEntitlements();
                    if (GenericUtilsKt.isGdprUserConsent()) {
                        TvodApiManager.INSTANCE.callPostUserConsent(PersistentManager.getUserSelectedConsent(), null);
                    }
                    DynamicListUtils.getDynamicListBasedOnCids();
                    if (GenericUtilsKt.isDownloadSectionAvailable()) {
                        TvodApiManager.isParentalLockConfigured(null);
                    }
                    NpawWrapper.initializeNpawPlugin();

                } else {
                    showError(loginResponse.getError());
                }

                // Called with true in every callback branch, including error and authorization
                // failure, so a TVOD failure does not detach the activity's dismiss listener.
                dismissProgressDialog(true);
            }

            @Override
            public void onAuthorizationFailed() {
                dismissProgressDialog(true);
            }

            @Override
            public void onError(String message) {
                // The dialog is closed before the error is passed on, so the view reports the
                // error with no spinner left showing.
                dismissProgressDialog(true);
                showError(message);

            }

        });
    }

    /**
     * Starts the TVOD entitlement fetch with a null callback, so this method does not handle its
     * result.
     */
    public void callGetEntitlements() {
        TvodApiManager.INSTANCE.getEntitlement(null);
    }

    /**
     * Wraps every server or network message in a CoreException with code "2008" for the view to
     * present.
     */
    private void showError(String message) {
        CoreException exceptionObject = new CoreException("2008", message);
        iLoginView.passCoreExceptionObjectToView(exceptionObject);
    }

    /**
     * Always uses login type 4, whatever isUserRegister holds. In the non-TVOD path, the email
     * passed on is null, so storeDataInSharedPreference leaves the stored FB email unchanged.
     */
    @Override
    public void handleTwitterApiCall(String strTwitterToken, String strTwitterSecret, int isUserRegister) {
        setApiCallCount();
        if (AppConstants.isTvodApp()) {
            // This TVOD branch does not call showProgressDialog, unlike the email and Google
            // paths.
            tvodSignInUpCall("", "", 4, strTwitterToken, strTwitterSecret, "", null);
        } else {
            executeCommonLoginAsyncTask(null, null, strTwitterToken, strTwitterSecret, "", 4);
        }
        if (AppConstants.isBloomberg()) {
            callTwitterLoginApi(strTwitterToken, strTwitterSecret);
        }
    }

    /**
     * Sets the counters directly to a single expected callback, since this method never starts a
     * BConnect request. The token argument fills the email slot of the request, and idToken is
     * sent as the Google token.
     */
    @Override
    public void handleGoogleSignInApiCall(String token, String idToken, int isUserRegister) {
        count = 0;
        apiCalls = 1;
        isAPISuccess = true;
        if (AppConstants.isTvodApp()) {
            showProgressDialog();
            tvodSignInUpCall(token, "", 6, "", "", idToken, null);
        } else {
            executeCommonLoginAsyncTask(token, null, "", "", idToken, 6);
        }
    }

    /**
     * Resets the counters before the view starts the Facebook flow, so that handleFaceBookApiCall,
     * which does not reset them, finds them ready.
     */
    @Override
    public void performClickOnFacebookButton() {
        setApiCallCount();
        iLoginView.facebookButtonClick();
    }

    @Override
    public void performClickOnWebButton() {
        iLoginView.webButtonCLick();
    }

    /**
     * Uses the Facebook email and token already stored in PersistentManager. The non-TVOD request
     * passes a null email, so storeDataInSharedPreference does not overwrite the stored FB email
     * afterwards.
     */
    @Override
    public void handleFaceBookApiCall() {
        if (AppConstants.isTvodApp()) {
            showProgressDialog();
            tvodSignInUpCall(PersistentManager.getFBEmail(), "", 2, "", "", "", null);
        } else {
            executeCommonLoginAsyncTask(null, null, "", "", "", 2);
        }


        // This second request is the one counted by setApiCallCount through
        // performClickOnFacebookButton when isBloomberg() is true.
        if (AppConstants.isBloomberg()) {
            callFacebookLoginApi(PersistentManager.getFBToken());
        }
    }

    @Override
    public void performCancelLoginDialogOperation() {
        iLoginView.cancelLoginDialog();
    }

    @Override
    public void performClickToOpenEmailPrivacyPolicy() {
        iLoginView.openEmailPrivacyPolicy();
    }

    @Override
    public void performClickToOpenTermsOfUse() {
        iLoginView.openTermsOfUse();
    }

    @Override
    public void performClickToOpenFaceBookPrivacyPolicy() {
        iLoginView.openFacebookPrivacyPolicy();
    }

    @Override
    public void performClickToShowCreateAnAccountDialog() {
        iLoginView.showCreateAccountDialog();
    }

    @Override
    public void performClickToShowForgotPasswordDialog() {
        iLoginView.showForgotPasswordDialog();
    }

    @Override
    public void handleClickOnHaveAccount() {
        iLoginView.clickOnHaveAccount();
    }

    @Override
    public void handleClickOnDoNotHaveAccount() {
        iLoginView.clickOnDoNotHaveAccount();
    }

    /**
     * Sends no request when email or password is empty, so dismissProgressDialog receives one
     * callback fewer.
     */
    private void callUserLoginEmailApi(String strEmailId, String strPassword) {
        if (!TextUtils.isEmpty(strEmailId) && !TextUtils.isEmpty(strPassword)) {
            Info info = new Info();
            info.setEmail(strEmailId);
            info.setPassword(strPassword);

            LoginUser loginUser = new LoginUser();
            loginUser.setInfo(info);
            try {
                userLoginEmailAPI(loginUser);
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failure reports false to dismissProgressDialog, which removes the activity's dismiss
     * listener once the last expected callback arrives; success saves the returned user data
     * through the view.
     */
    private void userLoginEmailAPI(LoginUser loginUser) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        Call<BBLoginResponse> call = BConnectAPIClient.getRequest().userLoginEmail(loginUser);
        call.enqueue(new BConnectAPICallback<BBLoginResponse>() {

            @Override
            public void onSuccess(BBLoginResponse bbLoginResponse) {
                iLoginView.saveUserData(bbLoginResponse);
                dismissProgressDialog(true);
                AppUtils.showToast(bbLoginResponse.toString());
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog(false);
                iLoginView.showAlertDialog(message);
            }
        });
    }

    private void callUserCreateApi(String strEmailId, String strPassword) {
        if (!TextUtils.isEmpty(strEmailId) && !TextUtils.isEmpty(strPassword)) {
            Info info = new Info();
            info.setEmail(strEmailId);
            info.setPassword(strPassword);

            LoginUser loginUser = new LoginUser();
            loginUser.setInfo(info);
            try {
                userCreateAPI(loginUser);
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    private void userCreateAPI(LoginUser loginUser) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        Call<BBLoginResponse> call = BConnectAPIClient.getRequest().userCreate(loginUser);
        call.enqueue(new BConnectAPICallback<BBLoginResponse>() {

            @Override
            public void onSuccess(BBLoginResponse bbLoginResponse) {
                iLoginView.saveUserData(bbLoginResponse);
                dismissProgressDialog(true);
                AppUtils.showToast(bbLoginResponse.toString());
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog(false);
                iLoginView.showAlertDialog(message);
            }
        });
    }

    /**
     * Unlike the email variants, this sends the request even when the token or secret is empty.
     */
    private void callTwitterLoginApi(String strTwitterToken, String strTwitterSecret) {
        Info info = new Info();
        info.setToken(strTwitterToken);
        info.setTwitterSecret(strTwitterSecret);
        LoginUser loginUser = new LoginUser();
        loginUser.setInfo(info);
        try {
            userTwitterLoginAPI(loginUser);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog itself, which reuses the dialog already open from the common login call if
     * there is one.
     */
    private void userTwitterLoginAPI(LoginUser loginUser) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        showProgressDialog();
        Call<BBLoginResponse> call = BConnectAPIClient.getRequest().userTwitterLogin(loginUser);
        call.enqueue(new BConnectAPICallback<BBLoginResponse>() {

            @Override
            public void onSuccess(BBLoginResponse bbLoginResponse) {
                iLoginView.saveUserData(bbLoginResponse);
                dismissProgressDialog(true);
                AppUtils.showToast(bbLoginResponse.toString());
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog(false);
                AppUtils.showToast(message);
                iLoginView.showAlertDialog(message);
            }
        });
    }

    /**
     * Carries only the Facebook token; no email is sent on this path.
     */
    private void callFacebookLoginApi(String strFacebookToken) {
        Info info = new Info();
        info.setToken(strFacebookToken);
        LoginUser loginUser = new LoginUser();
        loginUser.setInfo(info);
        try {
            userFacebookLoginAPI(loginUser);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void userFacebookLoginAPI(LoginUser loginUser) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        Call<BBLoginResponse> call = BConnectAPIClient.getRequest().userFacebookLogin(loginUser);
        call.enqueue(new BConnectAPICallback<BBLoginResponse>() {

            @Override
            public void onSuccess(BBLoginResponse bbLoginResponse) {
                iLoginView.saveUserData(bbLoginResponse);
                dismissProgressDialog(true);
                AppUtils.showToast(bbLoginResponse.toString());
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog(false);
                iLoginView.showAlertDialog(message);
            }
        });
    }

    /**
     * Must run before any request is started: it clears the callback tally and sets how many
     * callbacks will close the dialog, 2 when the BConnect request also runs and 1 otherwise.
     */
    public void setApiCallCount() {
        count = 0;
        apiCalls = (AppConstants.isBloomberg()) ? 2 : 1;
        isAPISuccess = true;
    }

    /**
     * Maps loginType to a MazConnect request in the same way as the TVOD method: 0 email login, 1
     * email sign-up, 2 Facebook, 4 Twitter, 6 Google. Every path except non-isBloomberg() email
     * login goes to callRegisterUserApi, and any other type shows the dialog but sends nothing.
     */
    private void executeCommonLoginAsyncTask(String strEmail, String strPassword, String twitterToken, String twitterSecret, String googleToken, int loginType) {
        showProgressDialog();
        // Under isBloomberg(), an email login is sent to the register endpoint with force set, not
        // to the login endpoint.
        if (loginType == 0) {
            // login with email
            UserModel userModel = new UserModel(loginType, strEmail, strPassword, "", "", "", "");
            userModel.setGdpr(new GdprModel(PersistentManager.isGdprConsent(),PersistentManager.isThirdPartyGdprConsent()));

            RegisterUserModel registerUserModel = new RegisterUserModel();

            if (AppConstants.isBloomberg()) {
                registerUserModel.setForce(true);
            }
            registerUserModel.setApp_user(userModel);
            if (AppConstants.isBloomberg()) {
                callRegisterUserApi(registerUserModel, 1, strEmail, "Email");
            } else {
                callLoginUserApi(registerUserModel, 0, strEmail, "Email");
            }
        } else if (loginType == 1) {
            // signup with email
            RegisterUserModel registerUserModel = new RegisterUserModel();
            registerUserModel.setApp_user(new UserModel(loginType, strEmail, strPassword, "", "", "", ""));

            if (AppConstants.isBloomberg()) {
                registerUserModel.setForce(true);

            }
            callRegisterUserApi(registerUserModel, 1, strEmail, "Email");
        } else if (loginType == 2) {
            //facebook login
            RegisterUserModel registerUserModel = new RegisterUserModel();
            // Reads the Facebook email and token from PersistentManager instead of the arguments,
            // which are null on this path.
            registerUserModel.setApp_user(new UserModel(loginType, PersistentManager.getFBEmail(), "", PersistentManager.getFBToken(), "", "", ""));
            callRegisterUserApi(registerUserModel, 1, strEmail, "Facebook");

        } else if (loginType == 4) {
            //twitter login
            RegisterUserModel registerUserModel = new RegisterUserModel();
            // strEmail is null when this is reached from handleTwitterApiCall.
            registerUserModel.setApp_user(new UserModel(loginType, strEmail, "", "", twitterToken, twitterSecret, ""));
            callRegisterUserApi(registerUserModel, 1, strEmail, "Twitter");
        } else if (loginType == 6) {
            //google login
            RegisterUserModel registerUserModel = new RegisterUserModel();
            // Here strEmail holds the first argument of handleGoogleSignInApiCall.
            registerUserModel.setApp_user(new UserModel(loginType, strEmail, "", "", "", "", googleToken));
            callRegisterUserApi(registerUserModel, 1, strEmail, "Google");
        }
    }

    /**
     * A response that is missing or has isSuccess false is treated as a failed login. A successful
     * one is stored with the "login" label, then the MazId feeds are refreshed and remembered
     * positions are synced.
     */
    public void callLoginUserApi(RegisterUserModel model, int isUserRegistered, String strEmailId, String strLoginType) {
        Call<LoginResponseModel> call = MazConnectAPIClient.getRequest().loginUser(model);
        call.enqueue(new MazConnectAPICallback<LoginResponseModel>() {

            @Override
            public void onSuccess(LoginResponseModel loginResponseModel) {
                if (AppUtils.isEmpty(loginResponseModel) || !loginResponseModel.isSuccess()) {
                    // A failure response can ask for the digital-subscription prompt instead of an
                    // error message.
                    if (loginResponseModel != null && loginResponseModel.isShow_digital_sub()) {
                        // The listener is removed so that closing the spinner below does not
                        // trigger the activity's dismiss handling while the subscription prompt is
                        // open.
                        if (dialog != null) {
                            dialog.setOnDismissListener(null);
                        }
                        UiUtil.showDigitalSub(iLoginView.getLoginActivity(), loginResponseModel.getTitle(), loginResponseModel.getDescription());
                    }  else {
                        parseLoginError(loginResponseModel);
                    }
                } else {
                    Log.e(this.getClass().getSimpleName(), "onSuccess Response");
                    storeDataInSharedPreference(loginResponseModel, "login", strEmailId, strLoginType);
                    MazIdUtils.callMazIdFeedApis();        //Refresh the MazId widget/feeds after login.
                    RememberSpot.getInstance(MyApplication.getAppContext()).syncData();
                }
                // Reports true even for failed responses, because the error has already been shown
                // and only the dialog tally needs to advance.
                dismissProgressDialog(true);
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgressDialog(true);
                showError(errorMessage);
            }
        });
    }

    /**
     * Used for sign-up and for social logins; getLoginType turns the label such as "Facebook" into
     * the lowercase analytics name.
     */
    public void callRegisterUserApi(RegisterUserModel model, int isUserRegistered, String strEmailId, String strLoginType) {
        // Overwrites any GDPR model already set on the user, so the consent flags sent are always
        // the ones stored at call time.
        GdprModel gdprModel = new GdprModel(PersistentManager.isGdprConsent() ,PersistentManager.isThirdPartyGdprConsent() );
        model.getApp_user().setGdpr(gdprModel);
        Call<LoginResponseModel> call = MazConnectAPIClient.getRequest().registerUser(model);
        call.enqueue(new MazConnectAPICallback<LoginResponseModel>() {

            @Override
            public void onSuccess(LoginResponseModel loginResponseModel) {
                if (AppUtils.isEmpty(loginResponseModel) || !loginResponseModel.isSuccess()) {
                    parseLoginError(loginResponseModel);
                } else {
                    Log.e(this.getClass().getSimpleName(), "onSuccess Response");
                    storeDataInSharedPreference(loginResponseModel, getLoginType(strLoginType), strEmailId, strLoginType);
                }
                dismissProgressDialog(true);
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgressDialog(true);
                Log.e(this.getClass().getSimpleName(), "onError");
                showError(errorMessage);
            }
        });
    }

    /**
     * The error can arrive as a single string or as a list, in which case only its first entry is
     * shown. For example, an error list of ["Email taken"] shows "Email taken". The errors field
     * is checked only when error is null, and a null response shows nothing.
     */
    private void parseLoginError(LoginResponseModel loginResponseModel) {
        if (loginResponseModel == null) {
            return;
        }
        if (loginResponseModel.getError() != null) {
            if (loginResponseModel.getError() instanceof String) {
                showError((String) loginResponseModel.getError());
            } else if (loginResponseModel.getError() instanceof ArrayList) {
                showError((String) ((ArrayList) loginResponseModel.getError()).get(0));
            }
        } else {
            if (loginResponseModel.getErrors() != null) {
                if (loginResponseModel.getErrors() instanceof ArrayList) {
                    showError((String) ((ArrayList) loginResponseModel.getErrors()).get(0));
                }
            }
        }
    }

    /**
     * Labels other than the four cases fall back to "email". A null label would throw, because
     * switch on a String dereferences it.
     */
    private String getLoginType(String loginType) {
        String strLoginType = "email";
        switch (loginType) {
            case "Email":
                strLoginType = "email";
                break;
            case "Facebook":
                strLoginType = "facebook";
                break;
            case "Twitter":
                strLoginType = "twitter";
                break;
            case "Google":
                strLoginType = "google";
                break;
        }
        return strLoginType;
    }

    /**
     * Every step is inside one try with an empty catch, so an exception halfway stops the rest
     * silently while keeping whatever was already written to PersistentManager.
     */
    private void storeDataInSharedPreference(LoginResponseModel loginResponseModel, String strLoginType, String strEmailId, String pStrContentText) {
        try {
            if (AppConfig.isEnableFaceBookAnalytics) {
                logFBLoginEvent(pStrContentText);
            }
            SaveFragment.isLaunchLoginActivity = false;
            // Sends the subscriber-login analytics event only when the login came from the
            // print-subscription screen, was not skipped, and isBloomberg() is false. The label
            // pairs the header title with the name at the current pager index.
            if (iLoginView.checkIfFromPrintSub() && !iLoginView.isLoginSkip() && !AppConstants.isBloomberg()) {
                GoogleAnalyaticHandler.logEventToGA("Subscriptions", "Authenticated Access", iLoginView.getHeaderTitle() + " | " + AppConfig.SUBSCRIBER_LOGIN_TYPE_NAMES[iLoginView.getViewPagerItem()], "", "");
            }
            PersistentManager.setUserId(loginResponseModel.getUser_id());
            PersistentManager.setAuthToken(loginResponseModel.getAuth_token());
            PersistentManager.setIsUnifiedLogin(loginResponseModel.isUnified_login());
            PersistentManager.setDisplayName(loginResponseModel.getDisplay_name());
            // Subscriber data is optional. A print subscription is recorded only when both the
            // start and end dates are present, and the all-access flag is only ever set to true
            // here, never cleared.
            if (loginResponseModel != null && loginResponseModel.getSubscriberdata() != null) {
                SubscriberDataModel subscriberDataModel = loginResponseModel.getSubscriberdata();
                if (!AppUtils.isEmpty(subscriberDataModel.getStartdate()) && !AppUtils.isEmpty(subscriberDataModel.getEnddate())) {
                    PurchaseHelper.getInstance().insertPrintSubscription(subscriberDataModel.getStartdate(), subscriberDataModel.getEnddate());
                }
                if(subscriberDataModel.isAllAccessActive()){
                    PersistentManager.setPrintSubAllAccessValue(true);
                }
                if (!TextUtils.isEmpty(loginResponseModel.getSubscriberdata().getUserMessageDescription())) {
                    iLoginView.showToastOnUiThread(loginResponseModel.getSubscriberdata().getUserMessageDescription());
                }
            }
            // Any non-null email is stored under the FB email key, including emails from email
            // logins.
            if (strEmailId != null) {
                PersistentManager.setFBEmail(strEmailId);
            }
            PersistentManager.setIsUserAuthenticationDone(true);
            OnBoardingUtils.INSTANCE.setOnBoardingStateToSeen();
            // Links an existing print-subscription user to this login when that info is stored;
            // otherwise it fetches the purchases this user has made.
            if (!AppConstants.isBloomberg()) {
                if (!AppUtils.isEmpty(PersistentManager.getPrintSubUserInfo())) {
                    PurchaseSynUtils.linkPrintSubToLoginAppUserRequest();
                } else {
                    PurchaseSynUtils.callGetPurchasesMadeByUser(true);
                }
            }
            // Login started from the React flow sends the onboarding version of the registration
            // event; both versions pass whether the account already existed.
            if (isIntentFromReact) {
                GoogleAnalyaticHandler.sendOnBoardingRegistrationEventToGA(strLoginType, loginResponseModel.isAlready_exists());
            } else {
                GoogleAnalyaticHandler.sendRegistrationEventToGA(strLoginType, loginResponseModel.isAlready_exists());
            }
        } catch (Exception e) {

        }
    }


    /**
     * Records the registration with the login label, such as "Email" or "Google", as the
     * registration method.
     */
    private void logFBLoginEvent(String pStrContentText) {
        Bundle parametersRegistration = new Bundle();
        parametersRegistration.putString("fb_registration_method", pStrContentText);
        logFbEvent("fb_mobile_complete_registration", parametersRegistration);
    }

    private void logFbEvent(String eventName, Bundle parameters) {
        MyApplication.getInstance().getAppLoggerInstance().logEvent(eventName, parameters);
    }

}
