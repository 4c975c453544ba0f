package core2.maz.com.core2.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.Coroutine;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.features.apprate.AppRatePreference;
import core2.maz.com.core2.features.onboarding.controller.OnBoardingManager;
import core2.maz.com.core2.features.onboarding.model.OnboardingMetadata;
import core2.maz.com.core2.features.onboarding.view.OnBoardingReactActivity;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.features.workmanager.WorkerHelperKt;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.asynctasks.GetAppFeed;
import core2.maz.com.core2.utills.asynctasks.WriteLocaleFonts;

/**
 * The launcher. Shows the splash (the stored feed's colour and logo) while the feed loads: GetAppFeed gets the
 * signature and the app feed (TVOD apps through TvodApiManager's policy call) with the sections' items. Then the
 * onboarding decides where to go: its screens (OnBoardingReactActivity) the first time, else OnBoardingManager
 * (log-in, subscription, log-in barrier or the home screen). With no feed at all, RetryActivity. A link the app
 * was opened with (a notification's "l_url", an app link) goes along to the home screen. With the feed loaded, an
 * app with user sync starts MeterSyncWorker, and the signed-in user's reading and watching progress is read back.
 */
public class SplashActivity extends AppCompatActivity implements Coroutine {

    private ProgressBar loadingSpinner;
    private boolean hasDeeplinkAction;
    private String deeplinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        loadingSpinner = findViewById(R.id.loadingSpinner);
        readDeepLink(getIntent());
        AppRatePreference.autoIncrementLaunchCount(); // a launch, counted for the rating prompt (AppRate)
        showStoredSplash();
        new WriteLocaleFonts(this).execute();
        preExecute();
        new GetAppFeed(true, this).execute();
    }

    private void readDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getData() != null) {
            deeplinkUrl = intent.getData().toString();
        } else if (intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("l_url"))) {
            deeplinkUrl = intent.getExtras().getString("l_url");
        }
        hasDeeplinkAction = !TextUtils.isEmpty(deeplinkUrl);
    }

    /**
     * The splash of the feed loaded last time, if there is one.
     */
    private void showStoredSplash() {
        Feed feed = CachingManager.getAppFeed();
        if (feed == null) {
            return;
        }
        if (!TextUtils.isEmpty(feed.getSplashBackgroundColor())) {
            findViewById(R.id.backgroundImage).setBackgroundColor(CachingManager.getColor(feed.getSplashBackgroundColor()));
        }
        if (feed.getLogo() != null && !TextUtils.isEmpty(feed.getLogo().getUrl())) {
            ((MazImageView) findViewById(R.id.imageViewSplashMainLogo)).loadImage(feed.getLogo().getUrl());
        }
    }

    @Override
    public void preExecute() {
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public String run(String... params) {
        return null;
    }

    /**
     * The feed is loaded (or could not be): go on.
     */
    @Override
    public void postExecute(String result) {
        if (isFinishing()) {
            return;
        }
        loadingSpinner.setVisibility(View.GONE);
        Feed feed = CachingManager.getAppFeed();
        if (feed == null || AppUtils.isEmpty(CachingManager.getSections())) {
            Intent retryIntent = new Intent(this, RetryActivity.class);
            retryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(retryIntent);
            finish();
            return;
        }
        showStoredSplash();
        if (AppUtils.isUserSyncOn()) {
            WorkerHelperKt.callMeterSyncWorker(getApplicationContext()); // the device's user, its meters and purchases
        }
        RememberSpot.getInstance(getApplicationContext()).syncData(); // the signed-in user's progress, from the server
        launchNextScreen(feed);
    }

    private void launchNextScreen(Feed feed) {
        OnboardingMetadata onboardingMetadata = feed.getOnboardingMetadata();
        boolean showOnboarding = onboardingMetadata != null && (!PersistentManager.IsOnBoardingFlowShown()
                || (Boolean.TRUE.equals(onboardingMetadata.getOnboardingWall()) && !PersistentManager.isUserAuthenticationDone()));
        if (!showOnboarding) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("actionUrl", deeplinkUrl);
            intent.putExtra("deeplinkAction", hasDeeplinkAction);
            startActivity(intent);
            finish();
        } else if (onboardingMetadata.getScreens() != null && !onboardingMetadata.getScreens().isEmpty()) {
            Intent intent = new Intent(this, OnBoardingReactActivity.class);
            intent.putExtra("actionUrl", deeplinkUrl);
            intent.putExtra("deeplinkAction", hasDeeplinkAction);
            startActivity(intent);
            finish();
        } else {
            new OnBoardingManager().launchBasedOnMetadata(this, hasDeeplinkAction, deeplinkUrl);
        }
    }

    @Override
    public void progressUpdate(int values) {
    }

    @Override
    public void cancleExecute() {
        loadingSpinner.setVisibility(View.GONE);
    }
}
