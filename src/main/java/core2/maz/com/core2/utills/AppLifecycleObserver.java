/*
 * Starts and stops usage beacons as the observed lifecycle moves between started and stopped. On
 * start it resets the subscriber call count and, when either analytics flag is set, logs a screen
 * view and starts the user-activity beacon. It then starts the app-usage and TVOD beacons. On stop
 * it cancels the video, app-usage, user-activity and TVOD beacons. Each start helper reuses or
 * creates a beacon in its field, and each cancel helper cancels it and clears the field. The
 * constructor stores its context in a static field that the app-usage and video beacons receive,
 * so an instance must exist before startVideoBeaconing is called.
 */
package core2.maz.com.core2.utills;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.beacon.AppUsageBeacon;
import core2.maz.com.core2.features.beacon.TvodAppUsageBeacon;
import core2.maz.com.core2.features.beacon.UserActivityBeacon;
import core2.maz.com.core2.features.beacon.VideoStreamingBeacon;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.tracking.MazReporting;
import core2.maz.com.core2.managers.PersistentManager;

public class AppLifecycleObserver implements LifecycleObserver {
    public static final String TAG = AppLifecycleObserver.class.getName();

    private UserActivityBeacon userActivityBeacon;
    private AppUsageBeacon appUsageBeacon;

    /**
     * Static so video screens can start and stop it through the static methods without holding
     * this observer.
     */
    public static VideoStreamingBeacon videoBeacon;
    private TvodAppUsageBeacon tvodAppUsageBeacon;

    public static Context context;

    public AppLifecycleObserver(Context con) {
        context = con;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        AppConstants.subscriberCall = 0;
        if (AppConfig.IS_GA_USER_BEACONING || AppConfig.IS_FIREBASE_ANALYTICS_ENABLED) {
            GoogleAnalyaticHandler.logScreenView("User Activity Beacon", "");
            startBeacon();
        }
        startAppUsageBeacon();
        startTVODAppUsageBeacon();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        // The event action is recorded before the video beacon is cancelled and reported.
        PersistentManager.setEventAction("video_exited");
        cancelVideoStreamingBeacon();
        cancelAppUsageBeacon();
        cancelBeacon();
        cancelTVODAppUsageBeacon();
    }

    private void startBeacon() {
        Log.e("startBeacon", "yes");
        // cancelBeacon clears the field, so each start builds a fresh beacon and no earlier one is
        // left running.
        cancelBeacon();
        if (null == userActivityBeacon) {
            userActivityBeacon = new UserActivityBeacon(240000L, 1000);
        }
        userActivityBeacon.start();
    }

    private void cancelBeacon() {
        Log.e("cancelBeacon", "yes");
        if (null != userActivityBeacon) {
            userActivityBeacon.cancel();
            userActivityBeacon = null;
        }
    }

    private void startAppUsageBeacon() {

        if (AppConfig.IS_MAZ_REPORTING) {
            // Start and end are both stamped with the current time, so the stored usage span
            // begins at zero; when reporting is off nothing here runs, including the beacon.
            PersistentManager.setAppUsageStartTime(System.currentTimeMillis());
            PersistentManager.setAppUsageEndTime(System.currentTimeMillis());
            MazReporting.sendActiveUser();
            if (PurchaseHelper.getInstance().checkSubscriber()) {
                MazReporting.sendActiveSubScriber();
            }

            Log.e("startAppUsageBeacon", "yes : " + PurchaseHelper.getInstance().checkSubscriber());
            // The field is cleared on stop, so after each background and foreground cycle a new
            // beacon is built.
            if (null == appUsageBeacon) {
                appUsageBeacon = new AppUsageBeacon(AppConstants.APP_USAGE_BEACON_TIME * 1000, 1000, context);
            }
            appUsageBeacon.start();
        }
    }

    private void startTVODAppUsageBeacon() {
        if (null == tvodAppUsageBeacon) {
            tvodAppUsageBeacon = new TvodAppUsageBeacon(AppConstants.TVOD_APP_USAGE_BEACON_TIME, 1000);
        }
        tvodAppUsageBeacon.start();
    }

    private void cancelTVODAppUsageBeacon() {
        if (null != tvodAppUsageBeacon) {
            tvodAppUsageBeacon.cancel();
            tvodAppUsageBeacon = null;
        }
    }

    private void cancelAppUsageBeacon() {

        if (AppConfig.IS_MAZ_REPORTING) {
            Log.e("cancelAppUsageBeacon", "yes");
            // The end time is saved before sendAppUsage is called; the beacon is cancelled only
            // when reporting is enabled, the same condition under which it was started.
            PersistentManager.setAppUsageEndTime(System.currentTimeMillis());

            MazReporting.sendAppUsage();

            if (null != appUsageBeacon) {
                appUsageBeacon.cancel();
                appUsageBeacon = null;
            }
        }
    }

    public static void startVideoBeaconing() {
        if (AppConfig.IS_MAZ_REPORTING) {
            // Resetting both times makes the video span start at zero; an existing beacon is
            // reused rather than replaced.
            PersistentManager.setVideoStartTime(System.currentTimeMillis());
            PersistentManager.setVideoEndTime(System.currentTimeMillis());
            if (null == videoBeacon) {
                videoBeacon = new VideoStreamingBeacon(AppConstants.VIDEO_STREAMING_BEACON_TIME * 1000, 1000, context);
            }
            videoBeacon.start();
        }
    }

    public static void cancelVideoStreamingBeacon() {
        if (null != videoBeacon && AppConfig.IS_MAZ_REPORTING) {
            PersistentManager.setVideoEndTime(System.currentTimeMillis());
            // When the stored duration reads "0" nothing is reported and the beacon is not
            // cancelled, so it stays in the field and a later startVideoBeaconing reuses it.
            if (!MazReporting.getVideoDuration().equalsIgnoreCase("0")) {
                MazReporting.reportVideoStreaming();
                videoBeacon.cancel();
                videoBeacon = null;
            }
        }
    }


}
