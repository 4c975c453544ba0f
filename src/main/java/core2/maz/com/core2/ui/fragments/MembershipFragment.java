/*
 * Builds and runs the subscription screen: it reads the cached app feed and login UI metadata,
 * fills up to four purchase rows with prices, duration labels and trial or best-value badges,
 * colors the views from metadata with fixed fallbacks, and lists print-subscriber login options. A
 * tap on a price stores the chosen plan in a SubscriptionInfo and passes the IAP identifier to
 * PurchaseHelper; a later RESULT_OK for request code 222 replays that same purchase. Each onResume
 * re-checks digital, print and login state and switches between purchase rows, an
 * active-subscription notice and a log-out button. Holding the restore button for three seconds
 * opens a code-entry dialog instead of restoring purchases. setOnBoardingProperties supplies the
 * onboarding flag and deeplink data that later hand-offs to MainActivity use.
 */
package core2.maz.com.core2.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.IAP;
import core2.maz.com.core2.data.model.SubscriptionInfo;
import core2.maz.com.core2.data.model.Subscriptions;
import core2.maz.com.core2.data.model.UnifiedLoginColor;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.features.onboarding.OnBoardingUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.BloombergExistingSubscriberActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.PrintSubActivity;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.BConnectPreference;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.OnApiSuccessListener;
import core2.maz.com.core2.utills.UiUtil;

import java.util.ArrayList;

/**
 * Serves as the click listener for the restore, price, privacy and terms views, and as a dialog
 * dismiss listener whose callback does nothing.
 */
public class MembershipFragment extends Fragment implements DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Set from the isSubSection argument in onActivityCreated. When true, the scroll view keeps a
     * 56 dp bottom margin, and fixTopBar drops it to 0 while a player fragment is present.
     */
    private boolean isSubSection = false;

    private LinearLayout subInfoLayout;
    private TextView restore;
    private View restoreBorderTop;
    private View restoreBorderBottom;
    private TextView margin1;
    private TextView margin2;
    /**
     * Posts timeRunnable 3000 ms after a finger goes down on the restore button; the touch
     * listener removes it again on lift or cancel.
     */
    Handler mHandler = new Handler();
    /**
     * Built in initializeView. When it runs it sets timeComplete and opens the code dialog.
     */
    Runnable timeRunnable;
    /**
     * True once the long press has fired; while true, lifting the finger does not start a restore.
     * The dialog's cancel button and a sent unlock call set it back to false.
     */
    boolean timeComplete = false;
    /**
     * Forwarded by launchMainFlow as the actionUrl extra; only setOnBoardingProperties writes it,
     * and hasDeeplinkAction travels beside it as the deeplinkAction extra.
     */
    private String deeplinkUrl;
    private boolean hasDeeplinkAction;
    private ScrollView mScrollView;

    /**
     * Active-subscription notice. hideSubscriptionViewsAfterPurchase shows it, and a
     * single-sign-on logout in handlePrintSubLogout hides it again.
     */
    public TextView mTextViewSubActive;

    private Feed mFeed;
    private LinearLayout mRootLayout;
    private RelativeLayout mRelativeLayoutSubsContainer1, mRelativeLayoutSubsContainer2,
            mRelativeLayoutSubsContainer3, mRelativeLayoutSubsContainer4,
            mRelativeLayoutSubsContainer5, mRelativeLayoutSubsRootContainer;
    private TextView mTextViewSubsPrice1, mTextViewSubsPrice2, mTextViewSubsPrice3,
            mTextViewSubsPrice4, mTextViewSubsPrice5;
    private TextView mTextViewSubsLeftLabel1, mTextViewSubsLeftLabel2, mTextViewSubsLeftLabel3,
            mTextViewSubsLeftLabel4, mTextViewSubsLeftLabel5;
    private TextView mTextViewSubsRightLabel1, mTextViewSubsRightLabel2, mTextViewSubsRightLabel3,
            mTextViewSubsRightLabel4, mTextViewSubsRightLabel5;
    private TextView mTextViewMembershipPrivacyPolicy, mTextViewMembershipTermsOfUse, mTextViewSubscriptionInfo;
    private TextView mTextViewMembershipOptions, mTextViewMembershipInfo;
    private MazImageView mImageViewLogo;

    private RelativeLayout mPrintSubLayout;
    private TextView mPrintSubLoginButton;
    private LinearLayout linearLayout;
    private BConnectPreference bConnectPreference;
    private boolean isLogin;
    private PurchaseHelper mPurchaseHelper;
    /**
     * The IAP and row position of the last price tap, kept so onActivityResult can replay the same
     * purchase for request code 222; -1 is the first price view, 0 to 3 are the rows filled from
     * the feed list.
     */
    private IAP iapOfViewClick;
    private int subPriceClickPosition = -1;
    private LoginUiMetaData loginUiMetaData;
    private TextView loginHeaderTextView;
    /**
     * Whether the screen was opened from the onboarding flow. It decides whether an active
     * subscription, a successful unlock or a print-subscriber result moves on to MainActivity, and
     * it is forwarded to the purchase call and child activities.
     */
    private boolean isIntentFromReact;
    private int sectionIdentifier;
    private LinearLayout linLayRestore;
    /**
     * From the show_digital_sub argument. When true, the print-subscriber login block stays hidden
     * even with user sync on.
     */
    private boolean isShowDigitalSub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.membership_frag_layout, container, false);

        // Both caches are read once and kept in fields; some later branches query CachingManager
        // again directly instead of using these copies.
        mFeed = CachingManager.getAppFeed();
        loginUiMetaData = CachingManager.getLoginUiMetaData();

        GoogleAnalyaticHandler.logScreenView("Subscribe Window", "");
        // Arguments are optional. Without them sectionIdentifier stays 0 and isShowDigitalSub
        // stays false.
        if (getArguments() != null) {
            sectionIdentifier = getArguments().getInt("sectionIdentifier");
            isShowDigitalSub = getArguments().getBoolean("show_digital_sub", false);
        }
        // Must come after the argument read, because initializeView uses isShowDigitalSub to
        // decide whether the print login block is shown.
        initializeView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Only a true isSubSection argument changes anything here: it sets the field and gives
            // the scroll view a 56 dp bottom margin. This runs after onCreateView, so mScrollView
            // is already bound.
            boolean isBackButtonHide = getArguments().getBoolean("isSubSection");
            if (isBackButtonHide) {
                isSubSection = getArguments().getBoolean("isSubSection");
                setBottomMargin(Math.round(AppUtils.dipToPixels(getActivity(), 56)));
            }
        }
    }

    /*
     * initialize view
     * */
    private void initializeView(View v) {

        restoreBorderBottom = v.findViewById(R.id.restore_border_bottom);
        restoreBorderTop = v.findViewById(R.id.restore_border_top);
        linearLayout = (LinearLayout) v.findViewById(R.id.listViewLoginOptions);
        mScrollView = v.findViewById(R.id.backgroundScrollView);
        mRootLayout = (LinearLayout) v.findViewById(R.id.rootLayout);
        subInfoLayout = v.findViewById(R.id.subInfoLayout);
        linLayRestore = v.findViewById(R.id.linLayRestore);
        mRelativeLayoutSubsContainer1 = (RelativeLayout) v.findViewById(R.id.relativeLayoutSubsContainer1);
        mRelativeLayoutSubsContainer2 = (RelativeLayout) v.findViewById(R.id.relativeLayoutSubsContainer2);
        mRelativeLayoutSubsContainer3 = (RelativeLayout) v.findViewById(R.id.relativeLayoutSubsContainer3);
        mRelativeLayoutSubsContainer4 = (RelativeLayout) v.findViewById(R.id.relativeLayoutSubsContainer4);
        mRelativeLayoutSubsContainer5 = (RelativeLayout) v.findViewById(R.id.relativeLayoutSubsContainer5);
        mRelativeLayoutSubsRootContainer = (RelativeLayout) v.findViewById(R.id.relativeLayoutSubsRootContainer);
        mTextViewSubActive = (TextView) v.findViewById(R.id.activeSubText);

        mTextViewSubsPrice1 = (TextView) v.findViewById(R.id.textViewSubsPrice1);
        mTextViewSubsPrice2 = (TextView) v.findViewById(R.id.textViewSubsPrice2);
        mTextViewSubsPrice3 = (TextView) v.findViewById(R.id.textViewSubsPrice3);
        mTextViewSubsPrice4 = (TextView) v.findViewById(R.id.textViewSubsPrice4);
        mTextViewSubsPrice5 = (TextView) v.findViewById(R.id.textViewSubsPrice5);

        mTextViewSubsLeftLabel1 = (TextView) v.findViewById(R.id.textViewSubsLeftLabel1);
        mTextViewSubsLeftLabel2 = (TextView) v.findViewById(R.id.textViewSubsLeftLabel2);
        mTextViewSubsLeftLabel3 = (TextView) v.findViewById(R.id.textViewSubsLeftLabel3);
        mTextViewSubsLeftLabel4 = (TextView) v.findViewById(R.id.textViewSubsLeftLabel4);
        mTextViewSubsLeftLabel5 = (TextView) v.findViewById(R.id.textViewSubsLeftLabel5);

        mTextViewSubsRightLabel1 = (TextView) v.findViewById(R.id.textViewSubsRightLabel1);
        mTextViewSubsRightLabel2 = (TextView) v.findViewById(R.id.textViewSubsRightLabel2);
        mTextViewSubsRightLabel3 = (TextView) v.findViewById(R.id.textViewSubsRightLabel3);
        mTextViewSubsRightLabel4 = (TextView) v.findViewById(R.id.textViewSubsRightLabel4);
        mTextViewSubsRightLabel5 = (TextView) v.findViewById(R.id.textViewSubsRightLabel5);

        mTextViewMembershipPrivacyPolicy = (TextView) v.findViewById(R.id.textViewMembershipPrivacyPolicy);
        mTextViewMembershipTermsOfUse = (TextView) v.findViewById(R.id.textViewMembershipTermsOfUse);
        mTextViewMembershipOptions = (TextView) v.findViewById(R.id.textViewMembershipOptions);

        mTextViewSubscriptionInfo = (TextView) v.findViewById(R.id.textViewSubscriptionInfo);
        mTextViewMembershipInfo = (TextView) v.findViewById(R.id.textViewMembershipInfo);
        String subsTermsText;
        // The store flag in AppConstants picks which terms text is used. An empty text leaves the
        // layout's own text in place.
        if (AppConstants.isAmazon) {
            subsTermsText = AppConfig.kAmazonSubscriptionTermsText;
        } else {
            subsTermsText = AppConfig.kAndroidSubscriptionTermsText;
        }
        if (!AppUtils.isEmpty(subsTermsText)) {
            mTextViewMembershipInfo.setText(subsTermsText);
        }
        restore = (TextView) v.findViewById(R.id.tvRestore);
        // Each link of the metadata chain is checked, so a partial response keeps the layout's
        // default restore label.
        if (!AppUtils.isEmpty(loginUiMetaData) && !AppUtils.isEmpty(loginUiMetaData.getNewSub()) && !AppUtils.isEmpty(loginUiMetaData.getNewSub().getStrings())
                && !AppUtils.isEmpty(loginUiMetaData.getNewSub().getStrings().getRestorePurchaseButtonText())) {
            restore.setText(loginUiMetaData.getNewSub().getStrings().getRestorePurchaseButtonText());
        }
        restore.setOnClickListener(this);
        margin1 = (TextView) v.findViewById(R.id.border1);
        margin2 = (TextView) v.findViewById(R.id.border2);
        mTextViewMembershipPrivacyPolicy.setOnClickListener(this);
        mTextViewMembershipTermsOfUse.setOnClickListener(this);

        mImageViewLogo = (MazImageView) v.findViewById(R.id.imageViewLogo);
        // A null feed counts as not all-access, so the duration-based info text is shown.
        if (mFeed != null ? mFeed.isSubscriptionAllAccess() : false) {
            mTextViewSubscriptionInfo.setText(getResources().getString(R.string.text_subs_all_access));
        } else {
            mTextViewSubscriptionInfo.setText(getResources().getString(R.string.text_subs_duraion_based));
        }
        // Rows are filled before the digital-subscriber check below, which can hide them again
        // straight away.
        updateSubscriptionsInUI();


        mPurchaseHelper = PurchaseHelper.getInstance();
        // setSubscriptionActive also calls launchMainFlow when isIntentFromReact is already true.
        // For that hand-off to happen here, setOnBoardingProperties must run before the view is
        // created.
        if (mPurchaseHelper.checkOnlyDigitalSubscriber()) {
            setSubscriptionActive();
        }


        mPrintSubLayout = (RelativeLayout) v.findViewById(R.id.printSubLogin);
        // The print-subscriber block shows only with user sync on and digital-only mode off.
        // updatePrintSubscriptionStatusOnUI repeats the same rule on resume when the block is
        // hidden.
        if (AppUtils.isUserSyncOn()) {
            if (isShowDigitalSub) {
                mPrintSubLayout.setVisibility(View.GONE);
            } else {
                mPrintSubLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mPrintSubLayout.setVisibility(View.GONE);
        }

        // The login option list is hidden under unified login and shown otherwise; resume logic
        // may hide it again once a user is authenticated.
        if (!PersistentManager.isUnifiedLogin()) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        mPrintSubLoginButton = (TextView) mPrintSubLayout.findViewById(R.id.printSubLoginButton);
        // printSubLoginCall routes by the button's tag: "1" opens the print-subscriber screen and
        // "2" logs out.
        mPrintSubLoginButton.setOnClickListener(this::printSubLoginCall);
        loginHeaderTextView = (TextView) mPrintSubLayout.findViewById(R.id.loginText);
        if (!AppUtils.isEmpty(loginUiMetaData) && !AppUtils.isEmpty(loginUiMetaData.getFirstSaveResponseModel())
                && !AppUtils.isEmpty(loginUiMetaData.getFirstSaveResponseModel().getUnifiedLoginStrings())
                && !AppUtils.isEmpty(loginUiMetaData.getFirstSaveResponseModel().getUnifiedLoginStrings().getSubscriberHeader())) {
            loginHeaderTextView.setText(loginUiMetaData.getFirstSaveResponseModel().getUnifiedLoginStrings().getSubscriberHeader());
        }
        // setColors writes to restore, mPrintSubLoginButton and loginHeaderTextView, so it has to
        // stay after those lookups.
        setColors();
        String imageUrl=null;
        if (loginUiMetaData!=null && loginUiMetaData.getNewSub() != null) {
            imageUrl = loginUiMetaData.getNewSub().getHeaderImage();
        }
        // A header image URL is used only when it is longer than one character. Otherwise the app
        // feed logo is tried, and with neither the logo view is hidden. Both paths fall back to
        // the alt text "logo".
        if (imageUrl != null && imageUrl.length() > 1) {
            mImageViewLogo.loadImage(imageUrl);
            String altTagImage = loginUiMetaData.getNewSub().getHeaderImageAltTag();
            altTagImage = AppUtils.isEmpty(altTagImage) ? "logo" : altTagImage;
            mImageViewLogo.setContentDescription(altTagImage);


        } else if (!AppUtils.isEmpty(CachingManager.getAppFeed())
                && !AppUtils.isEmpty(CachingManager.getAppFeed().getLogo())
                && !AppUtils.isEmpty(CachingManager.getAppFeed().getLogo().getUrl())) {
            String altTagLogo = CachingManager.getAppFeed().getLogo().getImageAltTag();
            altTagLogo = AppUtils.isEmpty(altTagLogo) ? "logo" : altTagLogo;
            mImageViewLogo.setContentDescription(altTagLogo);

            mImageViewLogo.loadImage(CachingManager.getAppFeed().getLogo().getUrl());
        } else {
            mImageViewLogo.setVisibility(View.GONE);
        }

        bConnectPreference = BConnectPreference.get();
        isLogin = PersistentManager.isUserAuthenticationDone();


        if (!AppUtils.isEmpty(loginUiMetaData) && !AppUtils.isEmpty(loginUiMetaData.getNewSub()) && !AppUtils.isEmpty(loginUiMetaData.getNewSub().getStrings())
                && !AppUtils.isEmpty(loginUiMetaData.getNewSub().getStrings().getLoginHeader())) {
            mTextViewMembershipOptions.setText(loginUiMetaData.getNewSub().getStrings().getLoginHeader());
        }

        // Login option rows are built only when both the type list and the name list exist and are
        // non-empty.
        if (CachingManager.getSubscriberTypeMetaData() != null
                && CachingManager.getSubscriberTypeMetaData().getLoginTypeNames() != null
                && !CachingManager.getSubscriberTypeMetaData().getLoginTypeNames().isEmpty() && CachingManager.getSubscriberTypeMetaData().getLoginTypes() != null &&
                !CachingManager.getSubscriberTypeMetaData().getLoginTypes().isEmpty()) {
            ArrayList<Integer> subsArrayList = CachingManager.getSubscriberTypeMetaData().getLoginTypes();
            final ArrayList<String> subsArrayListNames = CachingManager.getSubscriberTypeMetaData().getLoginTypeNames();

            // The loop runs over the type list but reads names at the same index, so the name list
            // must be at least as long as the type list.
            for (int i = 0; i < subsArrayList.size(); i++) {
                // With a null parent, the row's XML root layout params are not applied; addView
                // gives it the container's default params instead.
                @SuppressLint("InflateParams") View loginItem = LayoutInflater.from(getActivity()).inflate(R.layout.login_option_items, null);
                TextView loginTitle = loginItem.findViewById(R.id.login_title);
                View border = loginItem.findViewById(R.id.border);
                if (loginUiMetaData != null) {

                    if (loginUiMetaData.getUnifiedLoginColor() != null) {

                        loginTitle.setTextColor(CachingManager.getColor(loginUiMetaData.getUnifiedLoginColor().getTxtButtonColor()));
                    }
                    if (loginUiMetaData.getUnifiedLoginColor() != null
                            && loginUiMetaData.getUnifiedLoginColor().getBorderColor() != null) {
                        border.setBackgroundColor(CachingManager.getColor(loginUiMetaData.getUnifiedLoginColor().getBorderColor()));
                    }
                }
                loginTitle.setText(subsArrayListNames.get(i));
                loginItem.setTag(subsArrayListNames.get(i));
                linearLayout.addView(loginItem);
                // Copying i into a final local lets each row's listener send its own index as the
                // type extra; with three types the rows send 0, 1 and 2.
                final int loginTypeIndex = i;
                loginItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Under single sign-on a row opens the login screen directly. Otherwise it
                        // opens the print-subscriber screen with request code 1000, and
                        // onActivityResult turns that result into a login step.
                        if (CachingManager.isSingleSignOn()) {
                            AppUtils.launchLoginActivity(getActivity(), true, false);
                        } else {
                            Intent printSubScriberIntent = new Intent(getActivity(), PrintSubActivity.class);
                            printSubScriberIntent.putExtra("request_from_react", isIntentFromReact);
                            printSubScriberIntent.putExtra("type", loginTypeIndex);
                            printSubScriberIntent.putExtra("header", subsArrayListNames.get(loginTypeIndex));

                            Bundle bundle = new Bundle();
                            bundle.putString("headerTitle", "Print");
                            printSubScriberIntent.putExtras(bundle);

                            startActivityForResult(printSubScriberIntent, 1000);
                        }

                    }
                });
            }
            // The list's highlight background is applied only when metadata gives a non-empty
            // color string.
            if (CachingManager.getLoginUiMetaData() != null) {
                if (CachingManager.getLoginUiMetaData().getUnifiedLoginColor() != null) {
                    if (!TextUtils.isEmpty(CachingManager.getLoginUiMetaData().getUnifiedLoginColor().getBgHighlightColor())) {
                        linearLayout.setBackgroundColor(CachingManager.getColor(CachingManager.getLoginUiMetaData().getUnifiedLoginColor().getBgHighlightColor()));
                    }
                }
            }
        }


        // The brand check in AppConstants hides the login option list and the top restore border.
        // Every other build hides the print login button here, which
        // updatePrintSubscriptionStatusOnUI may show again on resume.
        if (AppConstants.isBloomberg()) {
            linearLayout.setVisibility(View.GONE);
            restoreBorderTop.setVisibility(View.GONE);
        } else {
            mPrintSubLoginButton.setVisibility(View.GONE);
        }

        // a long press on the restore button opens the secret unlock dialog
        timeRunnable = new Runnable() {
            // Runs on mHandler three seconds after ACTION_DOWN, unless ACTION_UP or ACTION_CANCEL
            // removes it first.
            public void run() {
                timeComplete = true;
                displaySecretUnlock();
            }
        };

        // The touch listener handles every event on the restore button, covering both a short tap
        // that restores and a long press that opens the code dialog.
        restore.setOnTouchListener(buttonOnTouchListener);
    }

    /**
     * Passed to the unlock call. On success onboarding is marked seen and the app moves on to
     * MainActivity; on error nothing happens and the screen stays.
     */
    OnApiSuccessListener onApiSuccessListener = new OnApiSuccessListener() {

        @Override
        public void onSuccess() {
            OnBoardingUtils.INSTANCE.setOnBoardingStateToSeen();
            launchMainFlow();

        }

        @Override
        public void onError() {
        }
    };

    /**
     * Shows a single-line code entry dialog. OK sends the code when a connection exists and then
     * closes; Cancel clears timeComplete and cancels.
     */
    public void displaySecretUnlock() {
        // Screen density, used to turn the dp paddings below into pixels.
        float dpi = getResources().getDisplayMetrics().density;
        final EditText input = new EditText(getContext());
        input.setMaxLines(1);
        input.setSingleLine();
        final AlertDialog dialog = GenericUtilsKt.getAlertDialogBuilder(getContext())
                .setTitle(getResources().getString(R.string.kAppName))
                .setMessage(R.string.text_enter_code_here)
                .setPositiveButton(R.string.kOk, new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String secreteCode = input.getText().toString();

                        // Without a connection the code is not sent and the dialog simply closes.
                        if (AppUtils.isInternetAvailableOnDevice()) {
                            ApiManager.makeSecretUnlockCall(secreteCode, true, onApiSuccessListener, isIntentFromReact);
                            timeComplete = false;
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.kCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        timeComplete = false;
                        dialog.cancel();
                    }
                })
                .create();
        // At density 2.0 the input gets 38 px left, 28 px right and 10 px top and bottom padding.
        // The int casts truncate, so 5 dp at density 1.5 gives 7 px.
        int padding_in_dp = 5;
        int padding_in_px_y = (int) (padding_in_dp * (dpi));
        int padding_in_px_x_left = (int) (19 * (dpi));
        int padding_in_px_x_right = (int) (14 * (dpi));
        dialog.setView(input, padding_in_px_x_left, padding_in_px_y, padding_in_px_x_right,
                padding_in_px_y);

        // The dialog is not shown when the host activity is gone or finishing, so no window is
        // added to an activity that is going away.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Marks onboarding seen, then starts MainActivity with the deeplink extras and finishes the
     * host activity, which removes it from the back stack. With no host activity it returns after
     * marking onboarding.
     */
    private void launchMainFlow() {
        OnBoardingUtils.INSTANCE.setOnBoardingStateToSeen();
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("actionUrl", deeplinkUrl);
        intent.putExtra("deeplinkAction", hasDeeplinkAction);
        // from_react is added only when true; otherwise the extra is absent.
        if (isIntentFromReact) {
            intent.putExtra("from_react", true);
        }
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Returns early with no feed. A missing or empty plan list hides the info, restore and terms
     * blocks. Otherwise the first default plan is moved to the front and each plan is passed to
     * updateSubscriptionView with its position.
     */
    private void updateSubscriptionsInUI() {

        if (AppUtils.isEmpty(mFeed)) return;
        ArrayList<Subscriptions> subscriptionsList = this.mFeed.getSubscriptions();
        if (subscriptionsList != null && subscriptionsList.size() > 0) {
            mRelativeLayoutSubsRootContainer.setVisibility(View.VISIBLE);
        } else {
            subInfoLayout.setVisibility(View.GONE);
            linLayRestore.setVisibility(View.GONE);
            mTextViewMembershipInfo.setVisibility(View.GONE);
            return;
        }

        // Taken before the reorder; removing one item and inserting it again leaves the size
        // unchanged.
        int subsCount = subscriptionsList.size();
        // For plans [A, B(default), C], B is removed at index 1 to give [A, C], then inserted at 0
        // to give [B, A, C]. The loop stops at the first default, so a later default stays in
        // place.
        for (int index = 0; index < subscriptionsList.size(); index++) {
            if (subscriptionsList.get(index).isDefault()) {
                Subscriptions defaultSubscription = subscriptionsList.get(index);
                subscriptionsList.remove(index);
                subscriptionsList.add(0, defaultSubscription);
                break;
            }
        }

        // Only positions 0 to 3 have rows. A fifth plan or later reaches the default case in
        // updateSubscriptionView and is not shown.
        for (int index = 0; index < subsCount; index++) {
            updateSubscriptionView(index, subscriptionsList.get(index));
        }

    }

    /**
     * Expects the scroll view's layout params to be MarginLayoutParams. setLayoutParams is called
     * again so the changed margin triggers a new layout pass.
     */
    private void setBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mScrollView.getLayoutParams();
        p.bottomMargin = margin;
        mScrollView.setLayoutParams(p);
    }

    /**
     * Starts from fixed default colors and replaces each one only when the unified login color set
     * has a non-empty value. Row name, price button and disclaimer colors come from the new-sub
     * color set instead. purNameColor and headerTextColor stay 0 unless metadata supplies them.
     */
    private void setColors() {

        int lineSize = (int) AppUtils.dipToPixels(getActivity(), 1);
        int purBGColor = Color.parseColor("#FFFFFF");
        int backgroundColor = CachingManager.getColor("#F1F1F5");
        int lineColor = Color.parseColor("#FFFFFF");
        int purNameColor = 0;
        int headerTextColor = 0;
        int disclaimerTextColor = Color.parseColor("#929292");
        int purButtonColor = Color.parseColor("#929292");
        int purButtonTextColor = Color.parseColor("#000000");


        if (!AppUtils.isEmpty(loginUiMetaData) && !AppUtils.isEmpty(loginUiMetaData.getUnifiedLoginColor())) {
            UnifiedLoginColor newSubColors = loginUiMetaData.getUnifiedLoginColor();
            // One button text color is shared by the print login button, restore, terms and
            // privacy links.
            if (newSubColors.getTxtButtonColor() != null) {
                mPrintSubLoginButton.setTextColor(CachingManager.getColor(newSubColors.getTxtButtonColor()));
                restore.setTextColor(CachingManager.getColor(newSubColors.getTxtButtonColor()));
                mTextViewMembershipTermsOfUse.setTextColor(CachingManager.getColor(newSubColors.getTxtButtonColor()));
                mTextViewMembershipPrivacyPolicy.setTextColor(CachingManager.getColor(newSubColors.getTxtButtonColor()));
            }

            if (newSubColors.getBgHighlightColor() != null) {
                restore.setBackgroundColor(CachingManager.getColor(newSubColors.getBgHighlightColor()));
            }

            // The new-sub color set is read only when the unified set exists, because this whole
            // block needs the unified set first.
            UnifiedLoginColor subColor = null;
            if (loginUiMetaData.getNewSub() != null) subColor = loginUiMetaData.getNewSub().getColors();
            if (!AppUtils.isEmpty(newSubColors.getBgColor()))
                backgroundColor = CachingManager.getColor(newSubColors.getBgColor());
            if (!AppUtils.isEmpty(newSubColors.getBgHighlightColor()))
                purBGColor = CachingManager.getColor(newSubColors.getBgHighlightColor());
            if (!AppUtils.isEmpty(newSubColors.getBorderColor()))
                lineColor = CachingManager.getColor(newSubColors.getBorderColor());
            if (!AppUtils.isEmpty(newSubColors.getHeaderTextColor()))
                headerTextColor = CachingManager.getColor(newSubColors.getHeaderTextColor());
            if (!AppUtils.isEmpty(newSubColors.getButtonTextColor()))
                purButtonTextColor = CachingManager.getColor(newSubColors.getButtonTextColor());

            // When the new-sub color set exists, all three of its colors replace the defaults
            // together.
            if (subColor != null) {
                purNameColor = CachingManager.getColor(subColor.getPurNameColor());
                purButtonColor = CachingManager.getColor(subColor.getPurButtonColor());
                disclaimerTextColor = CachingManager.getColor(subColor.getDisclaimerText());
            }
        }


        mRootLayout.setBackgroundColor(backgroundColor);
        mRelativeLayoutSubsRootContainer.setBackgroundColor(purBGColor);

        // getCurrent returns the drawable for the button's present state, and the cast needs it to
        // be a GradientDrawable. It gets a 1 dp stroke in the line color and the highlight fill.
        Drawable background = mPrintSubLoginButton.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) background.getCurrent();
        gradientDrawable.setStroke(lineSize, lineColor);
        gradientDrawable.setColor(purBGColor);


        margin1.setBackgroundColor(lineColor);
        margin2.setBackgroundColor(lineColor);
        mTextViewMembershipOptions.setTextColor(headerTextColor);
        loginHeaderTextView.setTextColor(headerTextColor);
        mTextViewSubsLeftLabel1.setTextColor(purNameColor);
        mTextViewSubsRightLabel1.setTextColor(purNameColor);
        mTextViewSubsLeftLabel2.setTextColor(purNameColor);
        mTextViewSubsRightLabel2.setTextColor(purNameColor);
        mTextViewSubsLeftLabel3.setTextColor(purNameColor);
        mTextViewSubsRightLabel3.setTextColor(purNameColor);
        mTextViewSubsLeftLabel4.setTextColor(purNameColor);
        mTextViewSubsRightLabel4.setTextColor(purNameColor);
        mTextViewSubsLeftLabel5.setTextColor(purNameColor);
        mTextViewSubsRightLabel5.setTextColor(purNameColor);

        mTextViewSubscriptionInfo.setTextColor(disclaimerTextColor);
        mTextViewMembershipInfo.setTextColor(disclaimerTextColor);

        // setColorForTap runs first on each price view, then setStrokeColor reads that view's
        // background as a StateListDrawable and sets its button color.
        AppUtils.setColorForTap(mTextViewSubsPrice1);
        setStrokeColor(mTextViewSubsPrice1, purButtonColor);
        AppUtils.setColorForTap(mTextViewSubsPrice2);
        setStrokeColor(mTextViewSubsPrice2, purButtonColor);
        AppUtils.setColorForTap(mTextViewSubsPrice3);
        setStrokeColor(mTextViewSubsPrice3, purButtonColor);
        AppUtils.setColorForTap(mTextViewSubsPrice4);
        setStrokeColor(mTextViewSubsPrice4, purButtonColor);
        AppUtils.setColorForTap(mTextViewSubsPrice5);
        setStrokeColor(mTextViewSubsPrice5, purButtonColor);

        restoreBorderBottom.setBackgroundColor(lineColor);
        restoreBorderTop.setBackgroundColor(lineColor);
    }

    /**
     * Sets the fill color of the first child drawable in the view's state list background. The
     * background must be a StateListDrawable whose first child is a GradientDrawable, or the casts
     * throw ClassCastException.
     */
    public void setStrokeColor(View view, int color) {
        StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();
        GradientDrawable buttonItem = (GradientDrawable) children[0];
        buttonItem.setColor(color);
    }

    /*
     * fills the subscription row for the given position
     * @receives row position and subscription
     * @return void
     * */
    public void updateSubscriptionView(int subScreenView, Subscriptions subscription) {

        int duration = subscription.getDuration();

        String durationLabel = AppUtils.getDurationStringForMembership(duration, getContext());
        IAP iap = subscription.getIap();
        String subId = iap.getIdentifier();
        boolean isDefaultSub = subscription.isDefault();
        int freeTrialDays = subscription.getFreeTrial();

        String freeTrialText = AppUtils.getFreeTrialText(freeTrialDays, getContext());
        float intPrice = iap.getPrice();
        // Apart from the flagged store, the price comes from the cached local price list by IAP
        // identifier. A miss, or that store, falls back to a dollar sign and the raw float, e.g.
        // 4.99 gives "$ 4.99".
        String currencyPrice = !AppConstants.isAmazon ? getLocalPrice(subscription) : null;
        currencyPrice = currencyPrice != null ? currencyPrice : "$ " + intPrice;


        switch (subScreenView) {
            case 0:
                mRelativeLayoutSubsContainer2.setVisibility(View.VISIBLE);
                mTextViewSubsLeftLabel2.setText(durationLabel + " " + mFeed.getSubscriptionLabel());
                mTextViewSubsPrice2.setText(currencyPrice);
                mTextViewSubsPrice2.setTag(iap);
                mTextViewSubsPrice2.setOnClickListener(this);
                int freeTrialDaysInTab0 = subscription.getFreeTrial();
                // A default plan with a 7-day trial shows the trial text, and with no trial it
                // shows the best-value label. A non-default plan shows the trial text only when it
                // is non-empty; otherwise the badge keeps its layout visibility.
                if (isDefaultSub) {
                    mTextViewSubsRightLabel2.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel2.setText(freeTrialDaysInTab0 > 0 ? freeTrialText : getBestValue());
                } else if (freeTrialText != null && !freeTrialText.isEmpty()) {
                    mTextViewSubsRightLabel2.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel2.setText(freeTrialText);
                }

                // Must run after the labels are set, because it reads their text and the badge's
                // visibility.
                setAdaContentDescription(mRelativeLayoutSubsContainer2, mTextViewSubsPrice2, mTextViewSubsLeftLabel2, mTextViewSubsRightLabel2);

                break;
            case 1:
                mRelativeLayoutSubsContainer3.setVisibility(View.VISIBLE);
                mTextViewSubsLeftLabel3.setText(durationLabel + " " + mFeed.getSubscriptionLabel());
                mTextViewSubsPrice3.setText(currencyPrice);
                mTextViewSubsPrice3.setTag(iap);
                mTextViewSubsPrice3.setOnClickListener(this);
                freeTrialDays = subscription.getFreeTrial();
                if (isDefaultSub) {
                    mTextViewSubsRightLabel3.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel3.setText(freeTrialDays > 0 ? freeTrialText : getBestValue());
                } else if (freeTrialText != null && !freeTrialText.isEmpty()) {
                    mTextViewSubsRightLabel3.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel3.setText(freeTrialText);
                }

                setAdaContentDescription(mRelativeLayoutSubsContainer3, mTextViewSubsPrice3, mTextViewSubsLeftLabel3, mTextViewSubsRightLabel3);
                break;
            case 2:
                mRelativeLayoutSubsContainer4.setVisibility(View.VISIBLE);
                mTextViewSubsLeftLabel4.setText(durationLabel + " " + mFeed.getSubscriptionLabel());
                mTextViewSubsPrice4.setText(currencyPrice);
                mTextViewSubsPrice4.setTag(iap);
                mTextViewSubsPrice4.setOnClickListener(this);
                freeTrialDays = subscription.getFreeTrial();
                if (isDefaultSub) {
                    mTextViewSubsRightLabel4.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel4.setText(freeTrialDays > 0 ? freeTrialText : getBestValue());
                } else if (freeTrialText != null && !freeTrialText.isEmpty()) {
                    mTextViewSubsRightLabel4.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel4.setText(freeTrialText);
                }

                setAdaContentDescription(mRelativeLayoutSubsContainer4, mTextViewSubsPrice4, mTextViewSubsLeftLabel4, mTextViewSubsRightLabel4);

                break;
            case 3:
                mRelativeLayoutSubsContainer5.setVisibility(View.VISIBLE);
                mTextViewSubsLeftLabel5.setText(durationLabel + " " + mFeed.getSubscriptionLabel());
                mTextViewSubsPrice5.setText(currencyPrice);
                mTextViewSubsPrice5.setTag(iap);
                mTextViewSubsPrice5.setOnClickListener(this);
                freeTrialDays = subscription.getFreeTrial();
                if (isDefaultSub) {
                    mTextViewSubsRightLabel5.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel5.setText(freeTrialDays > 0 ? freeTrialText : getBestValue());
                } else if (freeTrialText != null && !freeTrialText.isEmpty()) {
                    mTextViewSubsRightLabel5.setVisibility(View.VISIBLE);
                    mTextViewSubsRightLabel5.setText(freeTrialText);
                }

                setAdaContentDescription(mRelativeLayoutSubsContainer5, mTextViewSubsPrice5, mTextViewSubsLeftLabel5, mTextViewSubsRightLabel5);

                break;
            default:
                break;
        }


    }

    /**
     * Joins left label, price and, when visible, the right badge with no separator; "Monthly
     * plan", "$ 4.99" and "(best value)" become "Monthly plan$ 4.99(best value)". The same text
     * goes on the row and on each part, so a screen reader announces the whole offer from any of
     * them.
     */
    private void setAdaContentDescription(RelativeLayout positionLayout, TextView priceText, TextView labelOne, TextView labelTwo) {
        String buyButtonText = labelOne.getText().toString() + priceText.getText().toString() + (labelTwo.getVisibility() == View.VISIBLE ? labelTwo.getText().toString() : "");
        positionLayout.setContentDescription(buyButtonText);
        priceText.setContentDescription(buyButtonText);
        labelOne.setContentDescription(buyButtonText);
        if (labelTwo.getVisibility() == View.VISIBLE) {
            labelTwo.setContentDescription(buyButtonText);
        }
    }

    /**
     * Routes by view id. Price views map to the positions handlePurchaseSubsClick expects: rows 2
     * to 5 send 0 to 3, and the first price view sends -1.
     */
    @Override
    public void onClick(View v) {

        int viewId = v.getId();


        switch (viewId) {


            case R.id.tvRestore:
                handleRestorePurchases();
                // The toast is shown as soon as handleRestorePurchases returns.
                Toast.makeText(getActivity(), "Restore operation finished", Toast.LENGTH_SHORT).show();
                break;

            case R.id.textViewSubsPrice2:
                handlePurchaseSubsClick((IAP) v.getTag(), 0);
                break;

            case R.id.textViewSubsPrice3:
                handlePurchaseSubsClick((IAP) v.getTag(), 1);
                break;

            case R.id.textViewSubsPrice4:
                handlePurchaseSubsClick((IAP) v.getTag(), 2);
                break;

            case R.id.textViewSubsPrice5:
                handlePurchaseSubsClick((IAP) v.getTag(), 3);
                break;

            case R.id.textViewSubsPrice1:
                handlePurchaseSubsClick((IAP) v.getTag(), -1);
                break;

            case R.id.textViewMembershipPrivacyPolicy:
                // Missing metadata gives an empty URL, and the click returns without opening
                // anything.
                String url1 = CachingManager.getLoginUiMetaData() != null && CachingManager.getLoginUiMetaData().getUnifiedLoginUrls() != null
                        ? CachingManager.getLoginUiMetaData().getUnifiedLoginUrls().getPolicyUrl() : "";

                if (AppUtils.isEmpty(url1))
                    return;

                AppUtils.openIntentForURL(getActivity(), url1);

                break;

            case R.id.textViewMembershipTermsOfUse:
                // Same lookup and empty check as the privacy link, using the terms URL.
                String url = CachingManager.getLoginUiMetaData() != null && CachingManager.getLoginUiMetaData().getUnifiedLoginUrls() != null
                        ? CachingManager.getLoginUiMetaData().getUnifiedLoginUrls().getTermsUrl() : "";

                if (AppUtils.isEmpty(url))
                    return;

                AppUtils.openIntentForURL(getActivity(), url);

                break;
            default:
                break;
        }
    }


    /**
     * Fetches all purchases under the "Sub Window" screen name; nothing happens while
     * mPurchaseHelper is still null.
     */
    private void handleRestorePurchases() {
        if (mPurchaseHelper != null) {
            mPurchaseHelper.fetchAllPurchases("Sub Window", true);
        }
    }


    /**
     * Swaps the rows for the active notice, and during onboarding goes straight on to
     * MainActivity.
     */
    public void setSubscriptionActive() {
        hideSubscriptionViewsAfterPurchase();
        if (isIntentFromReact) {
            launchMainFlow();
        }
    }

    /**
     * Makes the surrounding blocks visible, replaces the info text with the active-subscription
     * notice and hides all five price rows.
     */
    private void hideSubscriptionViewsAfterPurchase() {
        subInfoLayout.setVisibility(View.VISIBLE);
        linLayRestore.setVisibility(View.VISIBLE);
        mTextViewMembershipInfo.setVisibility(View.VISIBLE);
        mRelativeLayoutSubsRootContainer.setVisibility(View.VISIBLE);
        mTextViewSubActive.setVisibility(View.VISIBLE);
        mTextViewSubscriptionInfo.setVisibility(View.GONE);
        mRelativeLayoutSubsContainer1.setVisibility(View.GONE);
        mRelativeLayoutSubsContainer2.setVisibility(View.GONE);
        mRelativeLayoutSubsContainer3.setVisibility(View.GONE);
        mRelativeLayoutSubsContainer4.setVisibility(View.GONE);
        mRelativeLayoutSubsContainer5.setVisibility(View.GONE);
    }

    /**
     * Records the tapped plan for a possible replay, stores a SubscriptionInfo describing it, then
     * starts the purchase for the IAP identifier.
     */
    private void handlePurchaseSubsClick(IAP iap, int subsClickPos) {

        subPriceClickPosition = subsClickPos;
        this.iapOfViewClick = iap;

        SubscriptionInfo subscriptionInfo = new SubscriptionInfo();
        subscriptionInfo.setCategoryName("Subscriptions");
        subscriptionInfo.setScreenName("Sub Window");
        subscriptionInfo.setIdentifier("");

        // Position -1, the first price view, reports the default plan: its price and trial text
        // are copied. With several defaults, the last one in the list wins.
        if (subsClickPos == -1) {
            String freeTrialText = "";
            if (mFeed != null && mFeed.getSubscriptions() != null &&
                    mFeed.getSubscriptions().size() > 0) {
                ArrayList<Subscriptions> subscriptionsList = mFeed.getSubscriptions();

                for (Subscriptions subscription : subscriptionsList) {
                    if (subscription.isDefault()) {
                        subscriptionInfo.setPrice(subscription.getIap().getPrice());
                        freeTrialText = AppUtils.getFreeTrialText(subscription.getFreeTrial(), getContext());
                    }
                }
            }
            subscriptionInfo.setLable(freeTrialText);
        } else {
            // Other positions index the feed's list directly, so the position must match the order
            // updateSubscriptionView used for the rows.
            subscriptionInfo.setPrice(iap.getPrice());
            if (mFeed != null && mFeed.getSubscriptions() != null
                    ) {
                Subscriptions subscription = mFeed.getSubscriptions().get(subsClickPos);
                subscriptionInfo.setLable(AppUtils.getDuration(subscription.getDuration()));

            }
        }

        PersistentManager.setSubscriptionInfo(subscriptionInfo);
        // "subs" is passed as the purchase type, together with the identifier and the onboarding
        // flag.
        PurchaseHelper.getInstance().startPurchaseProcess(getActivity(), iap.getIdentifier(), "subs", isIntentFromReact);

    }

    /**
     * With a player fragment present, the sub-section margin drops to 0 and MainActivity's toolbar
     * is fixed; the casts require the host to be MainActivity then. Without one, the 56 dp margin
     * is restored for a sub-section.
     */
    private void fixTopBar() {

        if (getActivity() != null) {
            PlayerFragment playerFragment = (PlayerFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
            if (playerFragment != null) {

                if (isSubSection) {
                    setBottomMargin(Math.round(AppUtils.dipToPixels(getActivity(), 0)));
                }
                ((MainActivity) getActivity()).fixToolbar(true);
                ((MainActivity) getActivity()).fixedCoordinatorLayout(false);

            } else {
                if (isSubSection) {
                    setBottomMargin(Math.round(AppUtils.dipToPixels(getActivity(), 56)));
                }

            }

        }
    }

    /**
     * Re-applies the margin and toolbar state each time the fragment's visibility hint changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fixTopBar();
    }

    /**
     * Public form for callers outside the fragment; it applies the 56 dp margin only to a
     * sub-section.
     */
    public void setBottomMargin() {
        if (isSubSection) {
            setBottomMargin(Math.round(AppUtils.dipToPixels(getActivity(), 56)));
        }
    }


    /**
     * Refreshes the subscription state before the layout fix, so the rows and buttons are current
     * on every return to the screen.
     */
    @Override
    public void onResume() {
        updatePrintSubscriptionStatusOnUI();
        fixTopBar();
        super.onResume();
    }

    /**
     * to hide subscription options when user subscription is active and in all
     * subscriptionScreen
     */
    public void updatePrintSubscriptionStatusOnUI() {
        boolean isDigitalSubscriberActive = mPurchaseHelper.checkOnlyDigitalSubscriber();
        if (AppConstants.isBloomberg()) {
            BConnectPreference bConnectPreference = BConnectPreference.get();
            // In the branded build, an active connected subscription without a digital one shows a
            // disabled button that says a subscription is already active.
            if (!isDigitalSubscriberActive && bConnectPreference != null && bConnectPreference.getIsActiveSub()) {
                TextView printSubLoginButton = (TextView) mPrintSubLayout.findViewById(R.id.printSubLoginButton);
                printSubLoginButton.setVisibility(View.VISIBLE);
                printSubLoginButton.setEnabled(false);
                //Change Login Button Text

                String color = "#000000";
                if (AppUtils.isEmpty(loginUiMetaData)) {

                } else {
                    if (!AppUtils.isEmpty(loginUiMetaData.getUnifiedLoginColor()) && !AppUtils.isEmpty(loginUiMetaData.getUnifiedLoginColor().getTxtButtonColor())) {
                        color = loginUiMetaData.getUnifiedLoginColor().getTxtButtonColor();
                    }
                }

                // A color shorter than seven characters is replaced by black. "#FF0000" splits
                // into "" and "FF0000" and becomes "#55FF0000"; "#80FF0000" has eight digits, so
                // its first two are dropped, giving the same "#55FF0000".
                if (color.length() < 7) {
                    color = "#000000";
                }
                String[] splitColortext = color.split("#");
                String transpColor = "#55";
                if (splitColortext[1].length() > 6) {
                    transpColor = transpColor + splitColortext[1].substring(2);
                } else {
                    transpColor = transpColor + splitColortext[1];
                }
                printSubLoginButton.setTextColor(Color.parseColor(transpColor));
                printSubLoginButton.setText(R.string.text_have_active_subscription);
            }
        } else {
            // An active print sub, or a finished single-sign-on or unified login, turns the button
            // into a log-out button with tag "2".
            if (mPurchaseHelper.isPrintSubActive()) {
                TextView printSubLoginButton = (TextView) mPrintSubLayout.findViewById(R.id.printSubLoginButton);
                printSubLoginButton.setVisibility(View.VISIBLE);
                printSubLoginButton.setTag("2");
                printSubLoginButton.setText(R.string.kLogOutText);
            } else if ((AppUtils.isSingleSignOn() || PersistentManager.isUnifiedLogin())
                    && PersistentManager.isUserAuthenticationDone()) {
                TextView printSubLoginButton = (TextView) mPrintSubLayout.findViewById(R.id.printSubLoginButton);
                printSubLoginButton.setVisibility(View.VISIBLE);
                printSubLoginButton.setTag("2");
                printSubLoginButton.setText(R.string.kLogOutText);

            } else {
                // The block is re-evaluated only while hidden, with the same rules initializeView
                // uses.
                if (mPrintSubLayout.getVisibility() == View.GONE) {
                    if (AppUtils.isUserSyncOn()) {
                        if (isShowDigitalSub) {
                            mPrintSubLayout.setVisibility(View.GONE);
                        } else {
                            mPrintSubLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mPrintSubLayout.setVisibility(View.GONE);
                    }

                    if (!PersistentManager.isUnifiedLogin()) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }

                }
                // With no active print sub or login, a remaining all-access flag triggers a
                // print-sub logout.
                if (PersistentManager.getPrintSubAllAccessValue()) {
                    mPurchaseHelper.logOutPrintSub();
                }
            }
        }
        // Rows are refilled on every resume, then hidden again if any subscription is active.
        updateSubscriptionsInUI();
        if (isDigitalSubscriberActive || PersistentManager.getPrintSubAllAccessValue()) {
            hideSubscriptionViewsAfterPurchase();
        }
        if (GenericUtilsKt.isHideSubscriptionOptionsText()) {
            mTextViewMembershipOptions.setVisibility(View.GONE);
        }
        // An active print sub, or a finished unified or single-sign-on login, hides the login
        // option list; the two login cases also show the log-out button.
        if (PurchaseSynUtils.isPrintSubActive()) {
            linearLayout.setVisibility(View.GONE);
        }
        if (PersistentManager.isUnifiedLogin() && PersistentManager.isUserAuthenticationDone()) {
            linearLayout.setVisibility(View.GONE);
            mPrintSubLoginButton.setVisibility(View.VISIBLE);
        }

        if (CachingManager.isSingleSignOn() && PersistentManager.isUserAuthenticationDone()) {
            linearLayout.setVisibility(View.GONE);
            mPrintSubLoginButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress dialog shown during the logout call and dismissed on both success and error.
     */
    private Dialog dialog;


    /**
     * Tells a short tap on restore from a three-second hold.
     */
    private View.OnTouchListener buttonOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 3000 ms is the long-press threshold.
                    mHandler.postDelayed(timeRunnable, 3000);
                    break;
                case MotionEvent.ACTION_UP:
                    // A lift before the threshold restores purchases; after it, the code dialog is
                    // already open and no restore runs.
                    if (!timeComplete) {
                        handleRestorePurchases();
                    }
                    mHandler.removeCallbacks(timeRunnable);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mHandler.removeCallbacks(timeRunnable);
                    break;
                default:
                    break;
            }
            // Returns true for every action so that this listener keeps receiving the rest of the
            // gesture.
            return true;
        }
    };

    /**
     * Looks up a display price string by IAP identifier in the cached price list. The value is
     * cast to String, and a missing entry returns null, which the caller replaces with the dollar
     * fallback.
     */
    private String getLocalPrice(Subscriptions subscriptions) {
        String price = (String) CachingManager.getPriceList().get(subscriptions.getIap().getIdentifier());
        return price;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * The branded build always opens the existing-subscriber screen. Other builds use the tag: "1"
     * opens the print-subscriber screen, "2" logs out.
     */
    public void printSubLoginCall(final View v) {
        if (AppConstants.isBloomberg()) {
            Intent intent = new Intent(getActivity(), BloombergExistingSubscriberActivity.class);
            startActivity(intent);
        } else {
            if (v.getTag().equals("1")) {
                Intent printSubScriberIntent = new Intent(getActivity(), PrintSubActivity.class);
                printSubScriberIntent.putExtra("request_from_react", isIntentFromReact);
                Bundle bundle = new Bundle();
                bundle.putString("headerTitle", "Print");
                printSubScriberIntent.putExtras(bundle);
                startActivity(printSubScriberIntent);
            } else if (v.getTag().equals("2")) {
                // Log out after login
                if (PersistentManager.isUserAuthenticationDone()) {
                    // The flag is cleared before the logout call and restored in onError, so a
                    // failed call leaves the user logged in.
                    PersistentManager.setIsUserAuthenticationDone(false);
                    dialog = UiUtil.showProgressDialog(getActivity());
                    ApiManager.logoutFromApp(getActivity(), new OnApiSuccessListener() {
                        @Override
                        public void onSuccess() {
                            UiUtil.dismissDialog(dialog);
                            handlePrintSubLogout(v);

                        }

                        @Override
                        public void onError() {
                            PersistentManager.setIsUserAuthenticationDone(true);
                            UiUtil.dismissDialog(dialog);
                        }
                    });
                } else {
                    // Already unauthenticated, so only the local print-sub logout runs.
                    handlePrintSubLogout(v);
                }
            }
        }
    }

    private void handlePrintSubLogout(View v) {
        mPurchaseHelper.logOutPrintSub();
        ((TextView) v).setTransformationMethod(null);
        // Tag "1" makes the next tap open the print-subscriber screen.
        v.setTag("1");
        // Under single sign-on the logout also clears stored social login data, the print-sub
        // table, the saved-items file and both cached save lists, then rebuilds the rows.
        if (AppUtils.isSingleSignOn()) {
            PersistentManager.clearFBData();
            mPurchaseHelper.deleteAllRecordFromPrintSubTable();
            // deleteFile removes the app-private file named "Save" followed by the app id.
            MyApplication.getAppContext().deleteFile("Save" + AppConfig.AppId);
            if (CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty()) {
                CachingManager.getSaveItemList().clear();
                CachingManager.getSaveList().clear();
            }
            mTextViewSubActive.setVisibility(View.GONE);
            updateSubscriptionsInUI();
        }
        // After any logout the button is hidden and the login option list is shown again.
        mPrintSubLoginButton.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the two request codes this fragment starts or replays; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    Log.e("SUBPricePos:- ", String.valueOf(subPriceClickPosition));
                    Log.e("Purchase:-", "Purchased Started......");
                    // RESULT_OK for 222 replays the last price tap with its stored IAP and
                    // position.
                    handlePurchaseSubsClick(iapOfViewClick, subPriceClickPosition);
                }
                break;
            // Result of the print-subscriber screen opened from a login option row.
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // Not yet authenticated: login opens as a registration wall, copying the
                    // print-sub flag, header and pager position from the returned extras when
                    // present.
                    if (!PersistentManager.isUserAuthenticationDone()) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("request_from_react", isIntentFromReact);
                        Bundle bundle = new Bundle();

                        if (!AppUtils.isEmpty(data) && !AppUtils.isEmpty(data.getExtras())) {
                            Bundle b = data.getExtras();
                            bundle.putBoolean("isFromPrintSub", b.getBoolean("isFromPrintSub"));
                            bundle.putString("headerTitle", b.getString("headerTitle"));
                            bundle.putInt("viewPagerItem", b.getInt("viewPagerItem"));
                        }
                        bundle.putBoolean("isRegistrationWall", true);
                        bundle.putBoolean("isFromPrintSubs", true);
                        intent.putExtras(bundle);
                        // Request code 10003 has no case in this switch, so its result is not
                        // handled here.
                        startActivityForResult(intent, 10003);
                    } else {
                        // Already authenticated: only the onboarding flow moves on to
                        // MainActivity.
                        if (isIntentFromReact) {
                            launchMainFlow();
                        }
                    }
                } else if (resultCode == 931) {
                    // Result code 931 finishes the host activity unless it is MainActivity.
                    FragmentActivity activity = getActivity();
                    if (activity != null && !(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns the metadata's best-value text when non-empty, otherwise "(best value)".
     */
    private String getBestValue() {
        String bestValue = "(best value)";
        if (CachingManager.getLoginUiMetaData() != null
                && CachingManager.getLoginUiMetaData().getNewSub() != null
                && CachingManager.getLoginUiMetaData().getNewSub().getStrings() != null
                && !TextUtils.isEmpty(CachingManager.getLoginUiMetaData().getNewSub().getStrings().getBestVal())) {
            bestValue = CachingManager.getLoginUiMetaData().getNewSub().getStrings().getBestVal();
        }
        return bestValue;
    }

    /**
     * Called after a purchase change. An active digital subscription hides the rows and then
     * either opens the login wall or, during onboarding, moves on to MainActivity.
     */
    public void purchaseUpdate() {
        boolean isSubscriberActive = mPurchaseHelper.checkOnlyDigitalSubscriber();
        if (isSubscriberActive) {
            hideSubscriptionViewsAfterPurchase();
            if (AppUtils.isOpenLoginPage()) {
                PurchaseHelper.getInstance().callLoginWallInCaseOfBloomberg(getActivity());
            } else if (isIntentFromReact) {
                launchMainFlow();
            }
        }

        // Onboarding is marked seen for a digital subscriber or a print all-access user, even when
        // no hand-off takes place.
        if (isSubscriberActive || PersistentManager.getPrintSubAllAccessValue()) {
            OnBoardingUtils.INSTANCE.setOnBoardingStateToSeen();
        }
    }

    /**
     * Sets the onboarding flag and deeplink data used by launchMainFlow, the purchase call and
     * child activities. Call it before the view is created if an already active subscriber should
     * be forwarded at once.
     */
    public void setOnBoardingProperties(boolean isIntentFromReact, boolean hasDeeplinkAction, String deeplinkUrl) {
        this.isIntentFromReact = isIntentFromReact;
        this.hasDeeplinkAction = hasDeeplinkAction;
        this.deeplinkUrl = deeplinkUrl;
    }
}
