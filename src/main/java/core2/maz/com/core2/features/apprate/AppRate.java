package core2.maz.com.core2.features.apprate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.concurrent.TimeUnit;

/**
 * Asks the user to rate the app in its store, at most once for each of: enough launches, two weeks of use, a
 * subscription bought; and never again once the user went to rate it ({@link AppRatePreference} keeps the state).
 */
public class AppRate {

    private static final String TAG = PrefsContract.TAG;
    static final int MIN_LAUNCH_COUNT = 5;
    static final long TWO_WEEKS = TimeUnit.DAYS.toMillis(14);

    private final Activity activity;

    public AppRate(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        if (activity == null || activity.isFinishing() || AppRatePreference.isAppRatignIsAlreadyDone()) return;
        if (AppRatePreference.getIsSubscriptionPurchase()
                && AppRatePreference.getLaunchCount() >= AppRatePreference.getLaunchCountAtTimeOfPurchasedSubscription()) {
            AppRatePreference.setIsSubscriptionPurchase(false);
            showRateDialog();
        } else if (!AppRatePreference.isMinimumLaunchConditionMeet() && AppRatePreference.getLaunchCount() >= MIN_LAUNCH_COUNT) {
            AppRatePreference.setMinimumLaunchConditionMeet(true);
            showRateDialog();
        } else if (!AppRatePreference.isAfterTwoWeekConditionMeet() && AppRatePreference.getFirstLaunchDate() > 0
                && System.currentTimeMillis() - AppRatePreference.getFirstLaunchDate() >= TWO_WEEKS) {
            AppRatePreference.setAfterTwoWeekConditionMeet(true);
            showRateDialog();
        }
    }

    private void showRateDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.rate_us_dialog, null);
        AlertDialog dialog = GenericUtilsKt.getAlertDialogBuilder(activity).setView(view).create();
        view.findViewById(R.id.buttonYes).setOnClickListener(v -> {
            AppRatePreference.setIsAppRatignIsAlreadyDone(true);
            openStore();
            dialog.dismiss();
        });
        view.findViewById(R.id.dismiss).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void openStore() {
        String packageName = activity.getPackageName();
        Uri uri = Uri.parse(AppConstants.isAmazon ? "amzn://apps/android?p=" + packageName : "market://details?id=" + packageName);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Log.e(TAG, "No store app: " + e);
        }
    }
}
