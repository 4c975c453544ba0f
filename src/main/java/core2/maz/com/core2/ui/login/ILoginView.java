package core2.maz.com.core2.ui.login;

import android.app.Activity;
import android.os.Bundle;

import core2.maz.com.core2.data.api.responsemodel.BBLoginResponse;
import core2.maz.com.core2.utills.exception.CoreException;

/**
 * The log-in screen as its presenter sees it. {@link #getLoginActivity()} is also the listener told when the
 * presenter's progress dialog closes after a call that went through.
 */
public interface ILoginView {

    Activity getLoginActivity();

    void showAlertDialog(int messageId);

    void showAlertDialog(String message);

    /**
     * An alert about the form (an empty or wrong field).
     */
    void showAlertDialogWithListener(int messageId);

    void passCoreExceptionObjectToView(CoreException coreException);

    /**
     * Asks for the privacy consent before the log-in or sign-up whose details the bundle holds.
     */
    void callDataPrivacyPolicy(Bundle bundle);

    void facebookButtonClick();

    void webButtonCLick();

    void cancelLoginDialog();

    void openEmailPrivacyPolicy();

    void openTermsOfUse();

    void openFacebookPrivacyPolicy();

    void showCreateAccountDialog();

    void showForgotPasswordDialog();

    void clickOnHaveAccount();

    void clickOnDoNotHaveAccount();

    /**
     * Keeps the Bloomberg account the BConnect log-in answered with.
     */
    void saveUserData(BBLoginResponse bbLoginResponse);

    boolean checkIfFromPrintSub();

    boolean isLoginSkip();

    String getHeaderTitle();

    int getViewPagerItem();

    void showToastOnUiThread(String message);
}
