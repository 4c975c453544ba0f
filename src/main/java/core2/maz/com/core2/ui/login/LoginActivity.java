package core2.maz.com.core2.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.responsemodel.BBLoginResponse;
import core2.maz.com.core2.data.api.responsemodel.FirstSaveResponseModel;
import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData;
import core2.maz.com.core2.data.api.responsemodel.NewRegistrationFields;
import core2.maz.com.core2.data.api.responsemodel.TvodLoginResponseModel;
import core2.maz.com.core2.data.api.responsemodel.Tve;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.LoginResponseModel;
import core2.maz.com.core2.data.model.RegisterUserModel;
import core2.maz.com.core2.data.model.UnifiedLoginStrings;
import core2.maz.com.core2.data.model.UserModel;
import core2.maz.com.core2.databinding.LayoutForgotPasswordBinding;
import core2.maz.com.core2.databinding.LoginActivityLayoutBinding;
import core2.maz.com.core2.features.gdpr.DataPrivacyActivity;
import core2.maz.com.core2.managers.FacebookManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.managers.ValidationManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.login.pin.LoginInterface;
import core2.maz.com.core2.ui.login.pin.TokenResponse;
import core2.maz.com.core2.ui.login.pin.WebPresenter;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.BConnectPreference;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.exception.CoreException;

/**
 * The log-in and sign-up screen of every wall (registration, first save, purchase, parental lock, onboarding):
 * the email form (the TVOD one on TVOD apps), Facebook, the code log-in on the publisher's website and the TV
 * provider's. LoginPresenter makes the calls; once one has logged the user in, its progress dialog closes with this
 * screen as listener ({@link #onDismiss}) and the screen answers RESULT_OK with what its caller needs to go on
 * (the item and event it was opened for, or the parental lock action of ORIGIN_KEY 13/14). From the onboarding it
 * goes on to the home screen instead. The build has no Google sign-in or Twitter library: those buttons stay hidden.
 */
public class LoginActivity extends AppCompatActivity implements ILoginView, LoginInterface,
        DialogInterface.OnDismissListener, View.OnClickListener {

    static final int REQUEST_DATA_PRIVACY = 501;
    static final int ORIGIN_PARENTAL_LOCK_PLAY = 13;
    static final int ORIGIN_PARENTAL_LOCK_SETTINGS = 14;

    private LoginActivityLayoutBinding binding;
    private ILoginPresenter loginPresenter;
    private WebPresenter webPresenter;
    private Dialog codeDialog;
    private Bundle pendingPrivacyLogin;

    private boolean isRegisterMode;
    private boolean isIntentFromReact;
    private boolean allowSkip;
    private boolean isFirstSave;
    private boolean isFromPrintSub;
    private boolean isSkipPressed;
    private boolean isLoginDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        isIntentFromReact = intent.getBooleanExtra("request_from_react", false) || intent.getBooleanExtra("from_react", false);
        allowSkip = intent.getBooleanExtra("allow_skip", false);
        isFirstSave = intent.getBooleanExtra("isFirstSave", false);
        isFromPrintSub = intent.getBooleanExtra("isFromPrintSub", false) || intent.getBooleanExtra("isFromPrintSubs", false)
                || intent.getBooleanExtra("isFromPrint", false);
        isRegisterMode = intent.getBooleanExtra("isRegistrationLoginWall", false) && !intent.getBooleanExtra("keyIsLogin", false);
        loginPresenter = new LoginPresenter(this, isIntentFromReact);
        webPresenter = new WebPresenter(this, this);

        setUpToolbar();
        setUpHeader();
        setUpLoginOptions();
        showMode();

        binding.tvCancel.setOnClickListener(this);
        binding.textViewLogInWithEmail.setOnClickListener(this);
        binding.loginTvodTextView.setOnClickListener(this);
        binding.signUpTvodTextView.setOnClickListener(this);
        binding.textViewHaveAccount.setOnClickListener(this);
        binding.textViewDonotHaveAccount.setOnClickListener(this);
        binding.textViewHaveTvodAccount.setOnClickListener(this);
        binding.textViewCreateAccount.setOnClickListener(this);
        binding.textViewEmailForgotPassword.setOnClickListener(this);
        binding.textViewEmailForgotTvodPassword.setOnClickListener(this);
        binding.linLayFacebook.setOnClickListener(this);
        binding.linLayWeb.setOnClickListener(this);
        binding.tvProviderSignIn.setOnClickListener(this);
        binding.tvTermsOfUse.setOnClickListener(this);
        binding.textViewFacebookPrivacyPolicy.setOnClickListener(this);
        binding.printSubLoginButton.setVisibility(View.GONE);
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Feed feed = CachingManager.getAppFeed();
        if (feed != null) {
            binding.toolbar.setBackgroundColor(CachingManager.getPrimaryColor(feed, this));
            if (feed.getLogo() != null && !TextUtils.isEmpty(feed.getLogo().getUrl())) {
                binding.toolBarHeader.loadImage(feed.getLogo().getUrl());
            }
        }
        GenericUtilsKt.showToolbarShadow(binding.tabBarShadowView);
        // from the onboarding the screen can only be left by logging in, unless the feed lets the user skip it
        boolean canLeave = !isIntentFromReact || allowSkip;
        binding.tvCancel.setVisibility(canLeave ? View.VISIBLE : View.GONE);
        binding.tvCancel.setText(isFirstSave || (isIntentFromReact && allowSkip) ? R.string.kSkip : R.string.kCancel);
    }

    private void setUpHeader() {
        LoginUiMetaData metaData = CachingManager.getLoginUiMetaData();
        UnifiedLoginStrings strings = null;
        String headerImage = null;
        if (metaData != null && AppConstants.isTvodApp() && metaData.getTvodLogin() != null) {
            strings = metaData.getTvodLogin().getUnifiedLoginStrings();
            headerImage = metaData.getTvodLogin().getHeaderImage();
        } else if (metaData != null && isFirstSave && metaData.getFirstSaveResponseModel() != null) {
            FirstSaveResponseModel firstSave = metaData.getFirstSaveResponseModel();
            strings = firstSave.getUnifiedLoginStrings();
        } else if (metaData != null && metaData.getNewSub() != null) {
            strings = metaData.getNewSub().getStrings();
            headerImage = metaData.getNewSub().getHeaderImage();
        }
        String header = strings != null ? strings.getLoginHeader() : null;
        if (getIntent().getBooleanExtra("isNewSubscriber", false) && TextUtils.isEmpty(header)) {
            header = getString(R.string.kHeadingTextNewSubscriber);
        }
        setTextOrHide(binding.tvLoginText, header);
        setTextOrHide(binding.tvLoginDescription, isFirstSave && strings != null ? strings.getTxtFirstSave() : null);
        if (!TextUtils.isEmpty(headerImage)) {
            binding.imageEmailHeader.loadImage(headerImage);
        } else {
            binding.imageEmailHeader.setVisibility(View.GONE);
        }
    }

    private static void setTextOrHide(android.widget.TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Which ways to log in the app offers: the email form, Facebook (with the SDK's app id), the code log-in on
     * the website (a TVOD app whose log-in is the website's) and the TV provider (a feed with TVE).
     */
    private void setUpLoginOptions() {
        boolean isTvod = AppConstants.isTvodApp();
        TvodLoginResponseModel tvodLogin = getTvodLogin();
        boolean isWebsiteLogin = isTvod && tvodLogin != null && tvodLogin.getAuthViewType() == AuthType.AUTH_WEBSITE;
        boolean hasEmail = !isWebsiteLogin && (!isTvod || tvodLogin == null || tvodLogin.isEm());
        boolean hasFacebook = !TextUtils.isEmpty(getString(R.string.kFacebookAppId)) && FacebookManager.getCallbackManager() != null
                && (!isTvod || tvodLogin == null || tvodLogin.isFb());

        binding.emailTvodBackground.setVisibility(isTvod && hasEmail ? View.VISIBLE : View.GONE);
        binding.emailBackground.setVisibility(!isTvod && hasEmail ? View.VISIBLE : View.GONE);
        binding.emailContainer.setVisibility(!isTvod && hasEmail ? View.VISIBLE : View.GONE);
        binding.linLayFacebook.setVisibility(hasFacebook ? View.VISIBLE : View.GONE);
        binding.fbContainer.setVisibility(hasFacebook ? View.VISIBLE : View.GONE);
        binding.textViewFacebookPrivacyPolicy.setVisibility(hasFacebook ? View.VISIBLE : View.GONE);
        binding.linLayGoogle.setVisibility(View.GONE);
        binding.linLayTwitter.setVisibility(View.GONE);
        binding.linLayWeb.setVisibility(isWebsiteLogin ? View.VISIBLE : View.GONE);
        if (isWebsiteLogin && tvodLogin.getUnifiedLoginStrings() != null && !TextUtils.isEmpty(tvodLogin.getUnifiedLoginStrings().getWebsiteButton())) {
            binding.tvWeb.setText(tvodLogin.getUnifiedLoginStrings().getWebsiteButton());
        }
        binding.orTextView.setVisibility(hasEmail && (hasFacebook || isWebsiteLogin) ? View.VISIBLE : View.GONE);
        binding.tvOtherLoginOptions.setVisibility(hasFacebook || isWebsiteLogin ? View.VISIBLE : View.GONE);
        // the TVOD server keeps its users' passwords: the MAZ reset does not reach them
        binding.textViewEmailForgotTvodPassword.setVisibility(View.GONE);

        Feed feed = CachingManager.getAppFeed();
        Tve tve = feed != null ? feed.getTve() : null;
        binding.clTVProvider.setVisibility(isTvod && tve != null ? View.VISIBLE : View.GONE);
        if (isTvod && tve != null && tve.getLocalisedMetadata() != null) {
            setTextIfAny(binding.tvProviderTitle, tve.getLocalisedMetadata().getKAccessThrough());
            setTextIfAny(binding.tvProviderSignIn, tve.getLocalisedMetadata().getKSign());
            setTextIfAny(binding.tvKor, tve.getLocalisedMetadata().getKOr());
            setTextIfAny(binding.tvProviderText, tve.getLocalisedMetadata().getKIMSub());
        }
    }

    private static void setTextIfAny(android.widget.TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private TvodLoginResponseModel getTvodLogin() {
        LoginUiMetaData metaData = CachingManager.getLoginUiMetaData();
        return metaData != null ? metaData.getTvodLogin() : null;
    }

    /**
     * Shows the log-in or the sign-up form.
     */
    private void showMode() {
        UnifiedLoginStrings strings = getTvodLogin() != null ? getTvodLogin().getUnifiedLoginStrings() : null;
        String login = strings != null && !TextUtils.isEmpty(strings.getTxtLogin()) ? strings.getTxtLogin() : getString(R.string.login);
        String signUp = strings != null && !TextUtils.isEmpty(strings.getTxtSignUp()) ? strings.getTxtSignUp() : getString(R.string.kSignUp);
        binding.textViewLogInWithEmail.setText(isRegisterMode ? signUp : login);
        binding.textViewCreateAccount.setVisibility(View.GONE);
        binding.textViewDonotHaveAccount.setVisibility(isRegisterMode ? View.GONE : View.VISIBLE);
        binding.textViewHaveAccount.setVisibility(isRegisterMode ? View.VISIBLE : View.GONE);
        binding.textViewEmailForgotPassword.setVisibility(isRegisterMode ? View.GONE : View.VISIBLE);

        binding.loginTvodTextView.setText(login);
        binding.signUpTvodTextView.setText(signUp);
        binding.loginTvodTextView.setVisibility(isRegisterMode ? View.GONE : View.VISIBLE);
        binding.signUpTvodTextView.setVisibility(isRegisterMode ? View.VISIBLE : View.GONE);
        String haveAccount = strings != null ? (isRegisterMode ? strings.getTxtExistingAccount() : strings.getTxtNoAccount()) : null;
        binding.textViewHaveTvodAccount.setText(!TextUtils.isEmpty(haveAccount) ? haveAccount
                : getString(isRegisterMode ? R.string.kAlreadyHaveAnAccount : R.string.kDoNotHaveAnAccount));
        boolean extraFields = isRegisterMode && GenericUtilsKt.isEnableExtraCreateAccountFields();
        binding.editTextLoginTvodFullName.setVisibility(extraFields ? View.VISIBLE : View.GONE);
        binding.editTextLoginTvodConfirmPassword.setVisibility(extraFields ? View.VISIBLE : View.GONE);
        NewRegistrationFields registerUI = getTvodLogin() != null ? getTvodLogin().getRegisterUI() : null;
        if (extraFields && registerUI != null) {
            binding.editTextLoginTvodFullName.setHint(registerUI.getFullNamePlaceholder());
            binding.editTextLoginTvodConfirmPassword.setHint(registerUI.getConfirmPasswordPlaceholder());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            loginPresenter.performCancelLoginDialogOperation();
        } else if (id == R.id.textViewLogInWithEmail) {
            loginPresenter.handleLogInSignupWithEmail(text(binding.editTextLoginEmail), text(binding.editTextLoginPassword),
                    isRegisterMode ? 1 : 0, "", "");
        } else if (id == R.id.loginTvodTextView || id == R.id.signUpTvodTextView) {
            loginPresenter.handleLogInSignupWithEmail(text(binding.editTextLoginTvodEmail), text(binding.editTextLoginTvodPassword),
                    isRegisterMode ? 1 : 0, text(binding.editTextLoginTvodFullName), text(binding.editTextLoginTvodConfirmPassword));
        } else if (id == R.id.textViewHaveAccount) {
            loginPresenter.handleClickOnHaveAccount();
        } else if (id == R.id.textViewDonotHaveAccount || id == R.id.textViewCreateAccount) {
            loginPresenter.handleClickOnDoNotHaveAccount();
        } else if (id == R.id.textViewHaveTvodAccount) {
            if (isRegisterMode) {
                loginPresenter.handleClickOnHaveAccount();
            } else {
                loginPresenter.handleClickOnDoNotHaveAccount();
            }
        } else if (id == R.id.textViewEmailForgotPassword || id == R.id.textViewEmailForgotTvodPassword) {
            loginPresenter.performClickToShowForgotPasswordDialog();
        } else if (id == R.id.linLay_facebook) {
            loginPresenter.performClickOnFacebookButton();
        } else if (id == R.id.linLay_web) {
            loginPresenter.performClickOnWebButton();
        } else if (id == R.id.tvProviderSignIn) {
            webPresenter.getTvodToken(true);
        } else if (id == R.id.tv_terms_of_use) {
            loginPresenter.performClickToOpenTermsOfUse();
        } else if (id == R.id.textViewFacebookPrivacyPolicy) {
            loginPresenter.performClickToOpenFaceBookPrivacyPolicy();
        }
    }

    private static String text(android.widget.EditText editText) {
        return editText.getText().toString().trim();
    }

    // region ILoginView

    @Override
    public Activity getLoginActivity() {
        return this;
    }

    @Override
    public void showAlertDialog(int messageId) {
        showAlertDialog(getString(messageId));
    }

    @Override
    public void showAlertDialog(String message) {
        if (isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.kOk, null).show();
    }

    @Override
    public void showAlertDialogWithListener(int messageId) {
        showAlertDialog(messageId);
    }

    @Override
    public void passCoreExceptionObjectToView(CoreException coreException) {
        showAlertDialog(coreException.getMessage());
    }

    @Override
    public void callDataPrivacyPolicy(Bundle bundle) {
        pendingPrivacyLogin = bundle;
        Intent intent = new Intent(this, DataPrivacyActivity.class);
        // with the consent given before, only the third party's is asked (it is what a print subscription needs)
        intent.putExtra("type", PersistentManager.isGdprConsent() ? 2 : 1);
        startActivityForResult(intent, REQUEST_DATA_PRIVACY);
    }

    @Override
    public void facebookButtonClick() {
        if (!FacebookSdk.isInitialized() || FacebookManager.getCallbackManager() == null) {
            return;
        }
        LoginManager.getInstance().registerCallback(FacebookManager.getCallbackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                PersistentManager.setFBToken(accessToken.getToken());
                GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                    if (object != null) {
                        PersistentManager.setFBEmail(object.optString("email"));
                    }
                    loginPresenter.handleFaceBookApiCall();
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showAlertDialog(error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void webButtonCLick() {
        if (AppConstants.isTvodApp()) {
            webPresenter.getTvodToken(false);
        } else {
            webPresenter.getToken("");
        }
    }

    @Override
    public void cancelLoginDialog() {
        if (isFirstSave) {
            askToSkip();
        } else if (isIntentFromReact) {
            launchMainScreen();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Skipping the log-in of a first save saves the item on the device only; "forever" stops asking.
     */
    private void askToSkip() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.text_are_you_sure_to_skip)
                .setPositiveButton(R.string.text_yes_skip, (dialog, which) -> skip(false))
                .setNeutralButton(R.string.text_skip_forever, (dialog, which) -> skip(true))
                .setNegativeButton(R.string.text_dont_skip, null)
                .show();
    }

    private void skip(boolean forever) {
        if (forever) {
            PersistentManager.setForeverSkip(true);
        }
        isSkipPressed = true;
        setResult(RESULT_OK, getResultData());
        finish();
    }

    @Override
    public void openEmailPrivacyPolicy() {
        openPolicyUrl();
    }

    @Override
    public void openTermsOfUse() {
        LoginUiMetaData metaData = CachingManager.getLoginUiMetaData();
        if (metaData != null && metaData.getUnifiedLoginUrls() != null && !TextUtils.isEmpty(metaData.getUnifiedLoginUrls().getTermsUrl())) {
            AppUtils.openIntentForURL(this, metaData.getUnifiedLoginUrls().getTermsUrl());
        }
    }

    @Override
    public void openFacebookPrivacyPolicy() {
        openPolicyUrl();
    }

    private void openPolicyUrl() {
        LoginUiMetaData metaData = CachingManager.getLoginUiMetaData();
        String url = metaData != null && metaData.getUnifiedLoginUrls() != null ? metaData.getUnifiedLoginUrls().getPolicyUrl() : null;
        if (TextUtils.isEmpty(url)) {
            url = getString(R.string.kPrivacyUrl);
        }
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openIntentForURL(this, url);
        }
    }

    @Override
    public void showCreateAccountDialog() {
        clickOnDoNotHaveAccount();
    }

    /**
     * Asks for the address to which the MAZ server sends the link that resets the password.
     */
    @Override
    public void showForgotPasswordDialog() {
        LayoutForgotPasswordBinding forgotBinding = LayoutForgotPasswordBinding.inflate(getLayoutInflater());
        forgotBinding.chooseForgotPasswordType.setVisibility(View.GONE);
        forgotBinding.resetPasswordContainer.setVisibility(View.VISIBLE);
        forgotBinding.editTextResetEmail.setText(text(binding.editTextLoginEmail));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(forgotBinding.getRoot()).create();
        forgotBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
        forgotBinding.textViewResetPassword.setOnClickListener(v -> {
            String email = text(forgotBinding.editTextResetEmail);
            if (!ValidationManager.isValidEmail(email)) {
                showAlertDialog(R.string.kEnterValidEmail);
                return;
            }
            dialog.dismiss();
            callResetPassword(email);
        });
        dialog.show();
    }

    private void callResetPassword(String email) {
        if (!AppUtils.isInternetAvailableOnDevice()) {
            showAlertDialog(R.string.no_internet_avaialble);
            return;
        }
        RegisterUserModel model = new RegisterUserModel();
        model.setApp_user(new UserModel(0, email, "", "", "", "", ""));
        binding.progressBarDialog.progressContainer.setVisibility(View.VISIBLE);
        MazConnectAPIClient.getRequest().resetPassword(model).enqueue(new MazConnectAPICallback<LoginResponseModel>() {
            @Override
            public void onSuccess(LoginResponseModel response) {
                binding.progressBarDialog.progressContainer.setVisibility(View.GONE);
                showAlertDialog(R.string.txt_email_sent_message);
            }

            @Override
            public void onError(String message) {
                binding.progressBarDialog.progressContainer.setVisibility(View.GONE);
                showAlertDialog(message);
            }
        });
    }

    @Override
    public void clickOnHaveAccount() {
        isRegisterMode = false;
        showMode();
    }

    @Override
    public void clickOnDoNotHaveAccount() {
        isRegisterMode = true;
        showMode();
    }

    @Override
    public void saveUserData(BBLoginResponse bbLoginResponse) {
        if (bbLoginResponse != null && BConnectPreference.get() != null) {
            BConnectPreference.get().setUserData(bbLoginResponse.getUserId(), bbLoginResponse.getUserKey());
        }
    }

    @Override
    public boolean checkIfFromPrintSub() {
        return isFromPrintSub;
    }

    @Override
    public boolean isLoginSkip() {
        return isSkipPressed;
    }

    @Override
    public String getHeaderTitle() {
        String title = getIntent().getStringExtra("headerTitle");
        return title == null ? "" : title;
    }

    @Override
    public int getViewPagerItem() {
        return getIntent().getIntExtra("viewPagerItem", 0);
    }

    @Override
    public void showToastOnUiThread(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    // endregion

    // region LoginInterface (the code log-in)

    @Override
    public void showSignInUrlUi(TokenResponse tokenResponse) {
        if (isFinishing()) {
            return;
        }
        String message = getString(R.string.text_enter_code_here) + "\n" + tokenResponse.getCode() + "\n" + tokenResponse.getUrl();
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.txt_web_sign_in)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.kOnWebsite, null)
                .setNegativeButton(R.string.kCancel, (dialog, which) -> webPresenter.cancelPolling())
                .show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                AppUtils.openIntentForURL(this, tokenResponse.getUrl()));
        codeDialog = alertDialog;
        webPresenter.getUserData(tokenResponse);
    }

    @Override
    public void hideSignInUrlUi(boolean isLoggedIn) {
        if (codeDialog != null) {
            codeDialog.dismiss();
            codeDialog = null;
        }
        if (isLoggedIn) {
            onLoginSuccess();
        }
    }

    @Override
    public void showProgressBar(boolean show) {
        binding.progressBarDialog.progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // endregion

    /**
     * The presenter's progress dialog closed after a call that went through: the user is logged in when it
     * logged the user in.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PersistentManager.isUserAuthenticationDone()) {
            onLoginSuccess();
        }
    }

    private void onLoginSuccess() {
        if (isLoginDone || isFinishing()) {
            return;
        }
        isLoginDone = true;
        Toast.makeText(this, R.string.kLoginMessage, Toast.LENGTH_SHORT).show();
        if (isIntentFromReact) {
            launchMainScreen();
            return;
        }
        setResult(RESULT_OK, getResultData());
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * What the caller needs to go on: the parental lock action it asked for, or the item and event it opened this
     * screen for.
     */
    Intent getResultData() {
        Intent data = new Intent();
        int origin = getIntent().getIntExtra("ORIGIN_KEY", 0);
        if (origin == ORIGIN_PARENTAL_LOCK_PLAY) {
            data.putExtra("LOGIN_ACTIVITY_RESULT_ACTION", 1);
        } else if (origin == ORIGIN_PARENTAL_LOCK_SETTINGS) {
            data.putExtra("SETTINGS_ACTIVITY_RESULT_ACTION", AppConstants.SET_NEW_PARENTAL_LOCK_CODE);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data.putExtras(extras);
        }
        data.putExtra("is_skipped_pressed", isSkipPressed);
        return data;
    }

    private void launchMainScreen() {
        PersistentManager.SetOnBoardingFlowShown();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from_react", true);
        intent.putExtra("actionUrl", getIntent().getStringExtra("actionUrl"));
        intent.putExtra("deeplinkAction", getIntent().getBooleanExtra("deeplinkAction", false));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DATA_PRIVACY) {
            Bundle login = pendingPrivacyLogin;
            pendingPrivacyLogin = null;
            if (resultCode == RESULT_OK && login != null) {
                ((LoginPresenter) loginPresenter).makeCreateLoginCall(login.getString("email"), login.getString("password"),
                        login.getInt("loginType"), login.getString("fullName"));
            }
        } else if (FacebookManager.getCallbackManager() != null) {
            FacebookManager.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (isIntentFromReact && !allowSkip) {
            return;
        }
        loginPresenter.performCancelLoginDialogOperation();
    }

    @Override
    protected void onDestroy() {
        if (codeDialog != null) {
            webPresenter.cancelPolling();
        }
        super.onDestroy();
    }
}
