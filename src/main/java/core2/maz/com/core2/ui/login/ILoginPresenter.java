package core2.maz.com.core2.ui.login;

/**
 * What the log-in screen asks of its presenter: the log-in and sign-up calls of each kind (email, Facebook,
 * Twitter, Google) and the screen's links and dialogs.
 */
public interface ILoginPresenter {

    /**
     * Logs in ({@code isUserRegister} 0) or signs up (1) with an email and a password.
     */
    void handleLogInSignupWithEmail(String strEmailAddress, String strPassword, int isUserRegister, String fullname, String confirmPassword);

    void handleTwitterApiCall(String strTwitterToken, String strTwitterSecret, int isUserRegister);

    void handleGoogleSignInApiCall(String token, String idToken, int isUserRegister);

    void performClickOnFacebookButton();

    void performClickOnWebButton();

    void handleFaceBookApiCall();

    void performCancelLoginDialogOperation();

    void performClickToOpenEmailPrivacyPolicy();

    void performClickToOpenTermsOfUse();

    void performClickToOpenFaceBookPrivacyPolicy();

    void performClickToShowCreateAnAccountDialog();

    void performClickToShowForgotPasswordDialog();

    void handleClickOnHaveAccount();

    void handleClickOnDoNotHaveAccount();
}
