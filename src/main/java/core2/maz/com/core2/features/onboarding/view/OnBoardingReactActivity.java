/*
 * Hosts the React Native onboarding screen and turns its local broadcasts into native navigation.
 * onCreate reads the deeplink extras, serializes the cached feed's onboarding metadata to JSON and
 * starts the "OnboardingView" component with it as a prop. While the activity is resumed, a
 * receiver handles launch_next, launch_main and launch_register. It hands off to
 * OnBoardingManager, MainActivity or LoginBarrierActivity and passes the deeplink flag and URL
 * along. Lifecycle and back-press events are forwarded to the shared ReactInstanceManager so the
 * JS side can pause, resume and handle back itself.
 */
package core2.maz.com.core2.features.onboarding.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.Gson;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.onboarding.controller.OnBoardingManager;
import core2.maz.com.core2.features.onboarding.model.OnboardingMetadata;
import core2.maz.com.core2.features.react.ReactInstanceBuilder;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.login.barrier.LoginBarrierActivity;
import core2.maz.com.core2.utills.GenericUtilsKt;

public class OnBoardingReactActivity extends Activity implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager mReactInstanceManager;

    /**
     * Deeplink flag and URL from the launching intent; both are passed unchanged to whichever
     * screen follows onboarding.
     */
    private boolean hasDeeplinkAction = false;
    private String deeplinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts a timed analytics event that ends when a CTA broadcast is handled; its label is
        // the metadata button title, or empty.
        GoogleAnalyaticHandler.startOnBoardingTimedEvent("Onboarding", "Tap CTA", getEventLabel(), "");

        Intent intent = getIntent();
        // Without an intent, the deeplink fields keep false and null.
        if(intent != null){
            hasDeeplinkAction = intent.getBooleanExtra("deeplinkAction", false);
            deeplinkUrl = intent.getStringExtra("actionUrl");
        }

        ReactRootView mReactRootView = new ReactRootView(this);

        // The manager comes from ReactInstanceBuilder, and every lifecycle callback below forwards
        // to it.
        mReactInstanceManager = ReactInstanceBuilder.getInstance(this, getApplication());

        Bundle bundle = new Bundle();
        // Initial props for the JS component; the value is null when no feed or onboarding
        // metadata is cached.
        bundle.putString("onboardingMetadata",getOnBoardingMetadata());

        // This name must match the component registered on the JS side.
        mReactRootView.startReactApplication(mReactInstanceManager, "OnboardingView", bundle);

        setContentView(mReactRootView);
    }

    private String getOnBoardingMetadata() {
        Feed feed = CachingManager.getAppFeed();
        Gson gson = new Gson();

        if (feed != null && feed.getOnboardingMetadata() != null) {
            OnboardingMetadata onboardingMetadata = feed.getOnboardingMetadata();
            // Overwrites the skip title with the current resource string and records the layout
            // direction before serializing, so the JSON carries both.
            onboardingMetadata.setSkipButtonTitle(getString(R.string.kSkip));
            onboardingMetadata.setShowRTL(GenericUtilsKt.isRTL());
            return gson.toJson(onboardingMetadata);
        } else {
            return null;
        }
    }

    /**
     * Falls back to an empty string when the feed, metadata or button title is missing, so
     * analytics always gets a non-null label.
     */
    private String getEventLabel() {
        Feed feed = CachingManager.getAppFeed();

        if (feed != null) {
            OnboardingMetadata onboardingMetadata = feed.getOnboardingMetadata();
            if (onboardingMetadata != null && onboardingMetadata.getButtonTitle() != null) {
                return onboardingMetadata.getButtonTitle();
            }
        }

        return "";
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JS does not consume the back press; it runs Activity's
        // default back handling and skips the override below.
        super.onBackPressed();
    }

    private BroadcastReceiver broadcastReceiver;

    {
        // Created in an instance initializer, so each activity has its own receiver, bound to its
        // fields, before onCreate runs.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // launch_next closes the timed event, logs the CTA tap and lets
                    // OnBoardingManager pick the next screen from the metadata.
                    if (null != intent.getAction() && intent.getAction().equals("launch_next")) {
                        GoogleAnalyaticHandler.endOnBoardingTimedEvent("Tap CTA");
                        GoogleAnalyaticHandler.logEventOnBoarding("Onboarding", "Tap CTA",getEventLabel());
                        OnBoardingManager onBoardingManager = new OnBoardingManager();
                        onBoardingManager.launchBasedOnMetadata(OnBoardingReactActivity.this,
                                hasDeeplinkAction, deeplinkUrl);

                    } else if (null != intent.getAction() && intent.getAction().equals("launch_main")) {
                        // launch_main records that onboarding was shown, then opens MainActivity
                        // with from_react and the deeplink extras.
                        PersistentManager.SetOnBoardingFlowShown();
                        Intent mainActIntent = new Intent(OnBoardingReactActivity.this, MainActivity.class);
                        mainActIntent.putExtra("from_react", true);
                        mainActIntent.putExtra("actionUrl", deeplinkUrl);
                        mainActIntent.putExtra("deeplinkAction", hasDeeplinkAction);
                        startActivity(mainActIntent);
                    } else if (null != intent.getAction() && intent.getAction().equals("launch_register")) {
                        // launch_register: a null cached feed throws here and ends in the
                        // NullPointerException catch. A secondary action of register_url or
                        // login_url goes to the login barrier; any other value, or missing
                        // metadata, takes OnBoardingManager's secondary-action path.
                        OnboardingMetadata onboardingMetadata = CachingManager.getAppFeed().getOnboardingMetadata();
                        if (onboardingMetadata != null) {
                            String secondaryAction = onboardingMetadata.getSecondaryAction();
                            if (secondaryAction != null && (secondaryAction.equals("register_url")
                                    || secondaryAction.equals("login_url"))) {
                                launchLoginBarrierActivity();
                            }else {
                                launchBasedOnCondition();
                            }
                        } else {
                            launchBasedOnCondition();
                        }
                    }

                } catch (NullPointerException e) {
                    // A NullPointerException from any branch is printed and swallowed instead of
                    // crashing the activity.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Ends the CTA timed event and logs the tap the same way launch_next does, then delegates to
     * the secondary-action launch.
     */
    private void launchBasedOnCondition() {
        GoogleAnalyaticHandler.endOnBoardingTimedEvent("Tap CTA");
        GoogleAnalyaticHandler.logEventOnBoarding("Onboarding", "Tap CTA",getEventLabel());
        OnBoardingManager onBoardingManager = new OnBoardingManager();

        onBoardingManager.launchBasedOnMetadataSecondaryAction(OnBoardingReactActivity.this,
                hasDeeplinkAction, deeplinkUrl);
    }

    /**
     * Passes the configured secondary action under customised_url; it falls back to register_url
     * when the feed, metadata or action is missing.
     */
    private void launchLoginBarrierActivity() {
        String secondaryAction = "register_url";

        Feed feed = CachingManager.getAppFeed();
        if (feed != null) {
            OnboardingMetadata onboardingMetadata = feed.getOnboardingMetadata();
            if (onboardingMetadata != null && onboardingMetadata.getSecondaryAction() != null) {
                secondaryAction = onboardingMetadata.getSecondaryAction();
            }
        }

        Intent intent = new Intent(this, LoginBarrierActivity.class);
        intent.putExtra("customised_url", secondaryAction);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering in onPause pairs with registering in onResume, so broadcasts are handled
        // only while this activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only these three actions reach the receiver; because they go through
        // LocalBroadcastManager, only this process can send them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("launch_next");
        intentFilter.addAction("launch_register");
        intentFilter.addAction("launch_main");
        LocalBroadcastManager.getInstance(this).registerReceiver
                (broadcastReceiver, intentFilter);
        if (mReactInstanceManager != null) {
            // Passing this as the back-button handler lets React call invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }

    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // React sends the press to JS first and falls back to invokeDefaultOnBackPressed.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer options
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            // Returning true consumes the key, so the default handling does not also run.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
