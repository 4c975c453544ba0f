/*
 * Collects an email and a PIN for a terminal-style digital subscription, validates them on the
 * server, and links the subscription to the signed-in account. Submitting from the button or the
 * keyboard runs doneCalled. It checks the fields locally, may first send the user to the consent
 * screen, and then calls validateSub. If validation succeeds and the user is not yet
 * authenticated, LoginActivity is started and addSubscription runs once it returns OK. Otherwise
 * addSub runs at once. The emailId, pinString, userId and userKey fields carry the input across
 * these asynchronous steps and activity results.
 */
package core2.maz.com.core2.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.api.apiclient.BConnectAPICallback;
import core2.maz.com.core2.data.api.apiclient.BConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.AddSubscriptionModel;
import core2.maz.com.core2.data.api.responsemodel.GdprData;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.ValidationError;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.gdpr.DataPrivacyActivity;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.managers.ValidationManager;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.BConnectPreference;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.UiUtil;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class BBAnywhereSub extends AppCompatActivity {
    EditText email;
    EditText pin;
    LinearLayout bbBg;
    TextView titleText;
    ProgressBar progressBar;
    /**
     * Snapshot of the email taken in doneCalled and reused after the login screen returns, when
     * the EditText may no longer be read.
     */
    String emailId;
    String pinString;
    TextView rightButton;
    TextView toolbarText;
    /**
     * Read from BConnectPreference just before addSub, because the values only exist after
     * authentication has completed.
     */
    String userId;
    String userKey;
    View tabBarShadowView;
    private BConnectPreference bConnectPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbanywhere_sub);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tabBarShadowView = findViewById(R.id.tabBarShadowView);
        GenericUtilsKt.showToolbarShadow(tabBarShadowView);
        AppUtils.setToolBarAndStatusBarColor(toolbar, this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbarText = findViewById(R.id.toolbar_title);
        ImageView back = findViewById(R.id.backBBAny);
        TextView done = findViewById(R.id.nextButton);
        // Must run before ColorUtils and handleBloombergUI, which use toolbarText and rightButton
        // and the fields that initializeView looks up.
        initializeView();
        ColorUtils.setLightThemeColors(toolbarText, back, null, done);
        handleBloombergUI();

    }

    @Override
    protected void onResume() {
        // Screen name is built from the upper-cased title text, so changing the title string
        // changes the logged analytics name.
        GoogleAnalyaticHandler.logScreenView("Authenticated Access | " + titleText.getText().toString().toUpperCase(), "");
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after the super call means no view or fragment state is restored on
        // recreation; the fields start empty again.
        outState.clear();
    }

    private void initializeView() {
        email = findViewById(R.id.anywhereEmail);
        pin = findViewById(R.id.pin);
        bbBg = findViewById(R.id.linearBBBg);
        titleText = findViewById(R.id.titleText);
        rightButton = findViewById(R.id.nextButton);

        progressBar = AppUtils.addProgressBar(this);
        // One dp converted to pixels and truncated to int, used as the stroke width of both input
        // boxes.
        int borderSize = (int) AppUtils.dipToPixels(this, 1);

        int backGroundColor = Color.parseColor("#F1F1F5");
        int backGroundCardColor = Color.parseColor("#FFFFFF");

        int strokeColor = Color.parseColor("#E3E3E4");
        int textColor = Color.parseColor("#000000");


        bbBg.setBackgroundColor(backGroundColor);
        titleText.setTextColor(textColor);
        // The cast assumes the layout gives the email field a GradientDrawable background; any
        // other drawable type would throw ClassCastException here.
        GradientDrawable backGround = (GradientDrawable) email.getBackground().getCurrent();
        backGround.setStroke(borderSize, strokeColor);
        backGround.setColor(backGroundCardColor);

        pin.setHint("APP<GO>PIN");
        GradientDrawable backGround1 = (GradientDrawable) pin.getBackground().getCurrent();
        backGround1.setStroke(borderSize, strokeColor);
        backGround1.setColor(backGroundCardColor);

        pin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on a hardware Enter key or on the IME Done action. Returning false lets
                // the editor carry on with its default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    doneCalled();
                }
                return false;
            }
        });
        Drawable drawable = progressBar.getIndeterminateDrawable();
        GenericUtilsKt.setColorFilterForDrawable(drawable, Color.parseColor("#000000"), Mode.SRC_IN);
    }


    private void handleBloombergUI() {
        bConnectPreference = BConnectPreference.get();
        // Unauthenticated users see step one of two and a Next label, because login follows
        // validation. Authenticated users get their stored email prefilled instead.
        if (!PersistentManager.isUserAuthenticationDone()) {
            toolbarText.setText(MyApplication.getAppContext().getString(R.string.text_step_one_of_two));
            rightButton.setText(MyApplication.getAppContext().getString(R.string.text_next));
        } else {
            email.setText(PersistentManager.getFBEmail());
        }
    }

    public void bbDoneCall(View view) {
        finish();
    }

    private void doneCalled() {
        emailId = email.getText().toString();
        pinString = pin.getText().toString();
        // When either field is empty, both are passed through the print-sub validator and the
        // method returns without calling the server. If both report errors, the PIN gets focus
        // last because its check runs second.
        if (emailId.equals("") || pinString.equals("")) {
            ValidationError error = ValidationManager.validatePrintSubFields(emailId);
            if (error != null) {
                email.setError(error.getValidationMessage());
                email.requestFocus();
            }
            ValidationError errorPin = ValidationManager.validatePrintSubFields(pinString);
            if (errorPin != null) {
                pin.setError(errorPin.getValidationMessage());
                pin.requestFocus();
            }
            return;
        }
        // Email format is checked only once both fields are non-empty.
        ValidationError emailError = ValidationManager.validateEmailId(emailId);
        if (emailError != null) {
            email.setError(emailError.getValidationMessage());
            email.requestFocus();
            return;
        }
        // Chooses between validating at once and opening the consent screen. With no cached
        // consent data, or with both consents recorded, validation starts directly. If main
        // consent is done but third-party consent is missing and third-party data exists, the type
        // is 2. If main consent is missing and data exists, the type stays 0.
        int gdprConsentCheckType = 0;
        GdprData gdprData = CachingManager.getGdprData();
        Intent chooseFromLibIntent = new Intent(this, DataPrivacyActivity.class);
        boolean isGdpr = true;
        boolean isGdprDone = PersistentManager.isGdprConsent();
        if (isGdprDone || AppUtils.isEmpty(gdprData)) {
            boolean isThirdPartyGdprDone = PersistentManager.isThirdPartyGdprConsent();
            if (isThirdPartyGdprDone || AppUtils.isEmpty(gdprData) || AppUtils.isEmpty(gdprData.getPrivacy()) || AppUtils.isEmpty(gdprData.getPrivacy().getThird_party())) {
                callValidateSubscription();
                isGdpr = false;
            } else {
                gdprConsentCheckType = 2;
            }
        }
        if (isGdpr) {
            chooseFromLibIntent.putExtra("type", gdprConsentCheckType);
            // Request code 616 is matched in onActivityResult, which starts validation only on
            // RESULT_OK. Cancelling consent leaves the form as it was.
            startActivityForResult(chooseFromLibIntent, 616);
        }
    }

    private void callValidateSubscription() {
        AppUtils.showProgressBar(progressBar);
        hideKeyBoard();
        validateSubscription();
        // The button stays disabled until an error callback or a cancelled login re-enables it,
        // which blocks duplicate submissions while requests are in flight.
        rightButton.setEnabled(false);
    }

    public void bbNextCall(View view) {
        doneCalled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the LoginActivity started from validateSub. On OK the credentials now in
        // preferences are used to add the subscription. On any other result the button is enabled
        // again so the user can retry.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                userId = bConnectPreference.getUserId();
                userKey = bConnectPreference.getUserKey();
                AppUtils.showProgressBar(progressBar);
                addSubscription();
            } else {
                rightButton.setEnabled(true);
            }
        } else if (requestCode == 616 && resultCode == RESULT_OK) {
            callValidateSubscription();
        }

    }

    private void addSubscription() {
        AddSubscriptionModel addSubscriptionModel = new AddSubscriptionModel();
        addSubscriptionModel.setProvider("TERMINAL");
        addSubscriptionModel.setType("DIGITAL");
        addSubscriptionModel.setSubscriptionEmail(emailId);
        addSubscriptionModel.setSubscriptionId(pinString);
        try {
            addSub(addSubscriptionModel);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void addSub(final AddSubscriptionModel addSubscriptionModel) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Needs userKey and userId to be set first. Both callers read them from BConnectPreference
        // right before calling.
        BConnectAPIClient.getRequest().addUserSubscriptions(userKey, userId, addSubscriptionModel).enqueue(new BConnectAPICallback<Object>(this) {
            @Override
            public void onSuccess(Object response) {
                Log.d("Success", "onSuccess() called with: o = [" + response + "]");
                AppUtils.showToast("Request: " + addSubscriptionModel.toString() + " Response: " + response.toString());
                AppUtils.hideProgressBar(progressBar);
                try {
                    // Exceptions from getSub are only printed, so the next validation date and
                    // RESULT_OK are still stored and set even if it fails.
                    AppUtils.getSub(BBAnywhereSub.this, addSubscriptionModel);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                AppUtils.storeDateForPrintSubValidation(BBAnywhereSub.this, AppUtils.getNextValidationDate());
                // RESULT_OK lets the launching activity, which waits on request 811, finish as
                // well.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errors) {
                AppUtils.hideProgressBar(progressBar);
                rightButton.setEnabled(true);
                Log.d("Error", "onError() called with: errors = [" + errors + "]");
                // The progress bar is hidden and the button re-enabled first, so the user can edit
                // and resubmit after dismissing the dialog.
                UiUtil.showAlertDialog(BBAnywhereSub.this, errors, false, "");
            }
        });
    }

    private void validateSubscription() {
        try {
            validateSub();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void validateSub() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Builds the same provider, type, email and PIN payload as addSubscription, and passes it
        // on to addSub in the authenticated branch.
        final AddSubscriptionModel addSubscriptionModel = new AddSubscriptionModel();
        addSubscriptionModel.setProvider("TERMINAL");
        addSubscriptionModel.setType("DIGITAL");
        addSubscriptionModel.setSubscriptionEmail(emailId);
        addSubscriptionModel.setSubscriptionId(pinString);
        BConnectAPIClient.getRequest().validateUserSubscriptions(addSubscriptionModel).enqueue(new BConnectAPICallback<Object>(this) {
            @Override
            public void onSuccess(Object response) {
                Log.d("Success", "onSuccess() called with: o = [" + response + "]");
                AppUtils.showToast("Request: " + addSubscriptionModel.toString() + " Response: " + response.toString());
                if (!PersistentManager.isUserAuthenticationDone()) {
                    Intent accountIntent = new Intent(BBAnywhereSub.this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromPrint", true);
                    bundle.putBoolean("isRegistrationWall", true);
                    bundle.putBoolean("isRegistrationLoginWall", true);
                    accountIntent.putExtras(bundle);
                    // The progress bar is hidden here while login runs. The button stays disabled
                    // until onActivityResult handles request 1.
                    startActivityForResult(accountIntent, 1);
                    AppUtils.hideProgressBar(progressBar);
                } else {
                    userId = bConnectPreference.getUserId();
                    userKey = bConnectPreference.getUserKey();
                    try {
                        // No progress hide on this path. The spinner shown by
                        // callValidateSubscription stays up until addSub's callback hides it.
                        addSub(addSubscriptionModel);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errors) {
                rightButton.setEnabled(true);
                AppUtils.hideProgressBar(progressBar);
                UiUtil.showAlertDialog(BBAnywhereSub.this, errors, false, "");
                Log.d("Error", "onError() called with: errors = [" + errors + "]");
            }
        });
    }

    private void hideKeyBoard() {
        // The keyboard is hidden only when some view has focus. With none, there is no window
        // token to pass.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
