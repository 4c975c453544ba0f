/*
 * Application subclass that, when the process starts, stores itself in static fields, reads the
 * country and configuration JSON assets, and then starts optional SDKs by reflection, the API
 * clients, purchases, Facebook, Firebase analytics and lifecycle observers. An inner
 * ActivityLifecycleTracker counts started activities, so the NPAW plugin starts with the first
 * activity and is torn down with the last one. The same tracker starts the feed refresh countdown
 * on each resume and cancels it on each pause. Static flags for the lock and audio state are read
 * and written from elsewhere through static getters and setters.
 */
package core2.maz.com.core2.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import coil.ImageLoader;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.npaw.NpawPluginProvider;

import core2.maz.com.core2.BuildConfig;
import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.apiclient.BConnectAPIClient;
import core2.maz.com.core2.data.api.apiclient.BConnectAPIRequest;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIRequest;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.model.ConfigurationObject;
import core2.maz.com.core2.data.model.CountryList;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.analytics.NpawWrapper;
import core2.maz.com.core2.features.audioplayer.audioutils.GlobalPlayerManager;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
import core2.maz.com.core2.features.feedrefresh.RefreshFeedTimer;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.purchases.google.GooglePurchaseManager;
import core2.maz.com.core2.features.tvod.TvodConnectAPIClient;
import core2.maz.com.core2.features.tvod.TvodConnectAPIRequest;
import core2.maz.com.core2.features.workmanager.WorkerHelperKt;
import core2.maz.com.core2.managers.FacebookManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.RetryActivity;
import core2.maz.com.core2.utills.AppLifecycleObserver;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.BConnectPreference;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.LocationUtils;
import core2.maz.com.core2.utills.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

import kotlinx.coroutines.Job;

/**
 * It is application class for the maintain application life cycle and to set intial of various
 * objects for editing case.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Null until onCreate runs, so getAppContext returns null before then.
     */
    private static Context appContext = null;
    /**
     * Taken from BuildConfig.POLLING_TIME, which is 900000; startRefreshTimer replaces it with
     * 60000 on staging.
     */
    public static final int REFRESH_TIME = BuildConfig.POLLING_TIME;
    public static final int COUNT_DOWN_INTERVAL = 1000;
    private static MyApplication mInstance;
    public static ImageLoader imageLoader;
    public static HashMap<String, Job> downloadFileIdentifierMap = new HashMap<>();
    public static FirebaseAnalytics mFirebaseAnalytics;
    private static int scale = 0;
    private static boolean isLocked = false;
    private static boolean isAudioPlay = false;
    private static boolean isAudioPlaying = false; // TO monitor if audio is playing for our App.
    private static boolean isLockedAudioPlaying = false;
    private static AppEventsLogger mLogger;

    private static boolean isToBeResumed = false; //To manage audio player for call

    /**
     * Flag to maintain ga4 session_id
     */
    public static String ga4SessionId = "";

    /**
     * Set at the end of onCreate to the launch time in whole seconds.
     */
    public static String  uniqueTimeStampID = "";


    /**
     * Object representing Configuration loaded from configuration JSON file
     */
    public static ConfigurationObject configurationObject;


    /**
     * Null when no countdown exists: startRefreshTimer creates it lazily, and cancelFeedCountTimer
     * cancels it and sets it back to null.
     */
    private RefreshFeedTimer feedCountDown;
    /**
     * Count of activities between onStart and onStop, used to spot the first start and the last
     * stop.
     */
    private int numStarted = 0;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns null if called before onCreate has stored the instance.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else in onCreate, so the code below that calls getAppContext gets a
        // non-null context.
        appContext = this;

        // Instantiate the singleton
        mInstance = this;

        // Read the JSON files from the assets folder.
        loadJSONFromAsset();
        // The country list load just above runs on a background thread, so its cache entry may
        // still be missing after onCreate returns. This call reads on the calling thread, so
        // configurationObject is set, or left as it was on failure, before the rest of onCreate
        // runs.
        readConfigJson();


        // The wrapper is looked up by name through reflection, so a missing class only raises
        // ClassNotFoundException, which is printed while startup goes on.
        if (AppConfig.KLOCALYTICS_APP_KEY != null && !TextUtils.isEmpty(AppConfig.KLOCALYTICS_APP_KEY)) {
            try {
                Class c = Class.forName("core2.maz.com.core2.features.analytics.LocalyticsWrapper");
                Method m = c.getDeclaredMethod("integrateLocalytics", Application.class);
                m.invoke(c, this);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }

        }

        if (!AppUtils.isEmpty(AppConfig.ONE_SIGNAL_APP_ID)) {
            try {
                Class c = Class.forName("core2.maz.com.core2.features.onesignal.OneSignalManager");
                Method m = c.getDeclaredMethod("initializeOneSignalSDK");
                // A null argument array counts as no arguments for Method.invoke, which matches
                // the no-parameter method looked up above.
                m.invoke(c, (Object[]) null);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // Runs again from onActivityResumed whenever the billing client is not connected and the
        // app is not a TVOD app.
        PurchaseHelper.getInstance().purchasesSetup(appContext);
        BConnectAPIClient.init(BConnectAPIRequest.class, getApplicationContext());
        BConnectPreference.init(getApplicationContext());
        MazConnectAPIClient.init(MazConnectAPIRequest.class);
        TvodConnectAPIClient.init(TvodConnectAPIRequest.class);
        GenericUtilsKt.intitateImageLoader();

        // Facebook starts only when both the app id and client token resources are non-empty; the
        // event logger also needs isEnableFaceBookAnalytics.
        if (!TextUtils.isEmpty(getString(R.string.kFacebookAppId)) && !TextUtils.isEmpty(getString(R.string.kFacebookClientToken))) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            FacebookManager.initializeCallbackManager();
            if (AppConfig.isEnableFaceBookAnalytics) {
                AppEventsLogger.activateApp(this); // Enable app Event Logger
            }
        }

        LocationUtils.fillCountryMapData(); //Fill Country Map data..

        // A new random UUID is passed on every launch, so the value set here differs each time the
        // process starts.
        PersistentManager.setAppUniqueId(UUID.randomUUID().toString());

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        AppLifecycleObserver observer = new AppLifecycleObserver(getApplicationContext());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        initializeFireBaseAnalytics();

        /*Enable auto play at the first time
         * */
        GenericUtilsKt.enableAutoPlayForFirstTime();

        // Dynamic list data is cached at startup only for TVOD apps whose user authentication is
        // already done.
        if (AppConstants.isTvodApp() && PersistentManager.isUserAuthenticationDone()) {
            DynamicListUtils.cacheDynamicListData();
        }
        // The long division drops the milliseconds before rounding, so for example 5678 ms gives
        // "5".
        uniqueTimeStampID = String.valueOf(Math.round(System.currentTimeMillis()/1000));
    }

    /**
     * Initialization of Firebase analytics
     * Property of GA4 Events "app_version", "app_name", "platform_name".
     *
     */
    private void initializeFireBaseAnalytics() {
        // When analytics is disabled, ga4SessionId keeps its initial value and mFirebaseAnalytics
        // stays null, so callers must handle a null instance.
        if(AppConfig.IS_FIREBASE_ANALYTICS_ENABLED) {
            /* Set Default value for session id
            **/
            ga4SessionId = String.valueOf(Math.round(System.currentTimeMillis()/1000));

            // Initialize App to be used across App

            if (FirebaseApp.getApps(this).isEmpty()) {
                // The app is initialised only when none exists yet, because setting up the default
                // FirebaseApp a second time fails.
                FirebaseApp.initializeApp(/*context=*/this);
            }
            // Get GA instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // user property to pass app_name,app_version,platform_name
            mFirebaseAnalytics.setUserProperty("app_name", AppConfig.kAppName);
            mFirebaseAnalytics.setUserProperty("app_version", BuildConfig.VERSION_NAME);
            mFirebaseAnalytics.setUserProperty("platform_name", GoogleAnalyaticHandler.getPlatformType());
        }
    }

    /**
     * Reuses a live countdown if there is one. Because each pause cancels the countdown and sets
     * it to null, a resume usually builds a new one of 900000 (60000 on staging) that ticks every
     * 1000.
     */
    private void startRefreshTimer() {
        if (feedCountDown == null) {
            long refreshTime = REFRESH_TIME;
            if (AppConfig.IS_STAGING) {
                refreshTime = 60000;
            }
            feedCountDown = new RefreshFeedTimer(refreshTime, COUNT_DOWN_INTERVAL);
            feedCountDown.setContext(this);
        }
        feedCountDown.start();
    }

    /**
     * Created on first use and then shared through the static field for the rest of the process.
     */
    public AppEventsLogger getAppLoggerInstance() {
        if (mLogger == null) {
            mLogger = AppEventsLogger.newLogger(this);
        }

        return mLogger;
    }

    /**
     * Method to parse JSON with Country code and set up it in Application cache
     */
    private void loadJSONFromAsset() {
        // The read and parse run off the calling thread; the cache gets the country list only if
        // no IOException occurs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json;
                try {
                    InputStream is = getApplicationContext().getAssets().open("Country-code.json");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    // The bytes are decoded as UTF-8 before being parsed into CountryList.
                    json = new String(buffer, "UTF-8");
                    CountryList countryList = AppUtils.parseJson(json, CountryList.class);
                    ApplicationCache.getInstance().setCountryList(countryList);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Reads the display density straight from resources; it throws NullPointerException if called
     * before onCreate has set mInstance.
     */
    public static float getScale() {
        return mInstance.getResources().getDisplayMetrics().density;
    }

    /**
     * Setting the field to null makes the next startRefreshTimer build a new countdown instead of
     * restarting this one.
     */
    private void cancelFeedCountTimer() {
        if (feedCountDown != null) {
            feedCountDown.cancel();
            feedCountDown = null;
        }
    }

    /**
     * Declared as an inner class, not a static one, so its callbacks change the outer numStarted
     * and feedCountDown directly.
     */
    class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.d(TAG, "onActivityPaused: ");
            // Each pause cancels the countdown, so it runs only between the resume of an activity
            // that is not a RetryActivity and the next pause.
            cancelFeedCountTimer();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The saved language is applied to every activity as it resumes, as long as one is
            // set.
            if (!TextUtils.isEmpty(PersistentManager.getPreferenceApplicationLanguage())) {
                Utils.updateLanguageLocale(activity, PersistentManager.getPreferenceApplicationLanguage());
            }
            Log.d(TAG, "onActivityResumed: ");
            if (!GooglePurchaseManager.getBillingClientConnectionState() && !AppConstants.isTvodApp()) {
                Log.d("BillingClientStatus:- ", "calling");
                PurchaseHelper.getInstance().purchasesSetup(appContext);
            }
            // A RetryActivity never starts the countdown, so none runs while it is in front.
            if (!(activity instanceof RetryActivity)) {
                startRefreshTimer();
            }
            // Runs on every resume, whatever the billing and activity checks above decided.
            WorkerHelperKt.callValidPurchaseWorker(appContext);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (0 to 1, NPAW initialised), B starts (1 to 2), A stops (2 to 1), B
            // stops (1 to 0, teardown).
            if (numStarted == 0) {
                NpawWrapper.initializeNpawPlugin();
            }
            numStarted++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.d(TAG, "onActivityStopped: ");
            numStarted--;
            // When the count reaches zero: NPAW is ended, a locked audio player is removed, and
            // the feed refresh worker is scheduled.
            if (numStarted == 0) {
                // NPAW is ended and destroyed only when an account code is set and a plugin
                // instance exists.
                if (!AppUtils.isEmpty(AppConfig.npawAccountCode) && NpawPluginProvider.getInstance() != null) {
                    NpawPluginProvider.getInstance().getAppAnalytics().end();
                    NpawPluginProvider.destroy();
                }
                if (isIsLockedAudioPlaying()) {
                    GlobalPlayerManager.sendRemovePlayer(appContext, "");
                }

                // Schedule the feed refresh worker
                WorkerHelperKt.callRefreshFeedWorker(getAppContext());
            }
        }

    }


    public boolean hasGA() {
        // Needs more than one character, so a one-character id counts as no tracking id.
        return AppConfig.GA_TRACKING_ID.length() > 1;
    }

    public static boolean isIsLocked() {
        return isLocked;
    }

    public static void setIsLocked(boolean isLocked) {
        MyApplication.isLocked = isLocked;
    }

    // To check audio play
    public static boolean isAudioPlaying() {
        // Returns isAudioPlay, which setAudioPlay sets; the isAudioPlaying field is reached
        // through isIsAudioPlaying instead.
        return isAudioPlay;
    }

    public static void setAudioPlay(boolean isAudioPlay) {
        MyApplication.isAudioPlay = isAudioPlay;
    }

    // To check any audio is running on any direct pass
    public static boolean isIsAudioPlaying() {
        return isAudioPlaying;
    }

    public static void setIsAudioPlaying(boolean isAudioPlaying) {
        MyApplication.isAudioPlaying = isAudioPlaying;
    }

    // To check any locked audio is running

    public static boolean isIsLockedAudioPlaying() {
        return isLockedAudioPlaying;
    }

    public static void setIsLockedAudioPlaying(boolean isLockedAudioPlaying) {
        MyApplication.isLockedAudioPlaying = isLockedAudioPlaying;
    }

    /**
     * To check if we need to resume the player for call
     */
    public static boolean isIsToBeResumed() {
        return isToBeResumed;
    }

    public static void setIsToBeResumed(boolean isToBeResumed) {
        MyApplication.isToBeResumed = isToBeResumed;
    }

    /**
     * Reads configuration.json line by line and joins the lines without separators. Any exception,
     * such as a missing asset or malformed JSON, is printed and leaves configurationObject
     * unchanged, which means null on the first launch.
     */
    private void readConfigJson() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("configuration.json")));
            String mLine;
            StringBuilder stringBuilder = new StringBuilder();
            while ((mLine = reader.readLine()) != null) {
                stringBuilder.append(mLine);
            }
            // Gson maps the whole joined text onto ConfigurationObject in a single parse.
            configurationObject = new Gson().fromJson(stringBuilder.toString(), ConfigurationObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
