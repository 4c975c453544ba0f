/*
 * Reports app analytics by building Google Analytics Measurement Protocol hit URLs and, when
 * Firebase analytics is enabled, mirroring several of those hits as Firebase events. Each send
 * method assembles a parameter line that begins with a hit-type value. makeApiCall then prefixes
 * it with the collect endpoint, a tracking id and the shared client, platform, app and user-agent
 * parameters, and queues it through MazConnectAPIClient. The Firebase side fills a Bundle from
 * getCommonParamsForFireBase and hands it to logEventToFirebase, which on Amazon builds posts a
 * GA4 payload instead of calling the Firebase SDK. All fields are static, so the single instance
 * from getInstance carries no per-object state.
 */
package core2.maz.com.core2.features.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.gson.JsonObject;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.AnalyticsDataForAmazon;
import core2.maz.com.core2.data.api.requestmodel.AnalyticsRequestModel;
import core2.maz.com.core2.data.api.requestmodel.AppName;
import core2.maz.com.core2.data.api.requestmodel.AppVersion;
import core2.maz.com.core2.data.api.requestmodel.Events;
import core2.maz.com.core2.data.api.requestmodel.PlatformName;
import core2.maz.com.core2.data.api.requestmodel.UserProperties;
import core2.maz.com.core2.data.model.GAMPResponseModel;
import core2.maz.com.core2.data.model.ResponseModel;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class GAMPWrapper {
    public static final String TAG = GAMPWrapper.class.getSimpleName();
    /**
     * The tracking id from getTrackingId is appended directly after tid=, so every other parameter
     * in the hit must start with an ampersand.
     */
    private static final String kGAMPBaseUrl = "https://www.google-analytics.com/collect?v=1&tid=";
    private static final String kMobileType = GoogleAnalyaticHandler.getPlatformType();
    /**
     * Read once from the application context when the class loads, then URL-encoded into every hit
     * by getCommonUrlPart.
     */
    private static final String userAgent = WebSettings.getDefaultUserAgent(MyApplication.getAppContext());

    //Custom dimension usage
    private static final String kHitType = "&t=";
    private static final String kClientId = "&cid=";
    private static final String kContentUrl = "&cd2=";
    /**
     * Uses the same cd2 key as kContentUrl, so onboarding hits put the fixed value Onboarding in
     * the dimension that other events use for a content URL.
     */
    private static final String kOnBoardingType = "&cd2=Onboarding";
    private static final String kScreenName = "&cd=";
    private static final String kPlatformType = "&cd1=";
    private static final String kAppName = "&an=";
    private static final String kAppVersion = "&av=";
    private static final String kAppSession = "&sc=";
    private static final String kUserAgent = "&ua=";
    private static final String kAppId = "&aid=";

    private static final String kEventCategory = "&ec=";
    private static final String kEventAction = "&ea=";
    private static final String kEventLabel = "&el=";
    private static final String kEventValue = "&ev=";

    private static final String kTimingCategory = "&utc=";
    private static final String kTimingAction = "&utv=";
    private static final String kTimingLabel = "&utl=";
    private static final String kTimingTime = "&utt=";

    private static final String kTransactionId = "&ti=";
    private static final String kTransactionAffiliation = "&ta=";
    private static final String kTransactionRevenue = "&tr=";
    private static final String kTransactionShipping = "&ts=";
    private static final String kTransactionTax = "&tt=";
    private static final String kTransactionProductId = "&ic=";
    private static final String kTransactionProductName = "&in=";
    private static final String kTransactionProductPrice = "&ip=";
    /**
     * Quantity, purchase action and currency carry their values inline, so builders append these
     * three without a following value.
     */
    private static final String kTransactionProductQuantity = "&iq=1";
    private static final String kTransactionProductAction = "&pa=purchase";
    private static final String kTransactionProductCurrency = "&cu=USD";

    public static final String kUserActivityBeacon = "User Activity Beacon";
    private static final String kVideoType = "Video_Type";

    /**
     * Set lazily by getInstance; the constructor checks it so that a second construction throws.
     */
    private static GAMPWrapper mInstance = null;

    //Firebase event name and key name
    private static final String kEventCategoryFA = "Category";
    private static final String kEventScreenViewFA = "Screen View";
    private static final String kEventValueFA = "value";
    private static final String kEventLabelFA = "Label";
    private static final String kEventContentUrlFA = "ContentUrl";
    private static final String kEventVideoId = "VideoId";
    /**
     * Added only on Amazon builds, for the user activity beacon screen event.
     */
    private static final String kEngagementTime = "engagement_time_msec";

    /**
     * Each hit-type value opens a parameter line; getCommonUrlPart writes the whole line right
     * after &t=, so this value becomes t and the rest of the line follows as further parameters.
     */
    private static final String kHitTypeScreenView = "screenview";
    private static final String kHitTypeEvent = "event";
    private static final String kHitTypeTiming = "timing";
    private static final String kHitTypeTransaction = "transaction";
    private static final String kHitTypeItem = "item";

    public static GAMPWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new GAMPWrapper();
        }

        return mInstance;
    }

    /**
     * Rejects construction once the singleton exists, so getInstance stays the only way to obtain
     * an instance.
     */
    private GAMPWrapper() {
        super();

        if (mInstance != null)
            throw new IllegalStateException("Already instantiated");
    }

    /**
     * The argument is the full parameter line, not just a type. For example "event&ec=X&ea=Y&el=Z"
     * yields "&cid=<android id>&t=event&ec=X&ea=Y&el=Z&cd1=...&an=...&av=7.0&ua=...", so the hit's
     * own parameters sit between t and the common ones.
     */
    private String getCommonUrlPart(String type) {
        return new StringBuilder()
                .append(kClientId).append(Utils.getAndroidId(MyApplication.getAppContext()))
                .append(kHitType).append(type)
                .append(kPlatformType).append(encode(kMobileType))
                .append(kAppName).append(encode(AppConfig.kAppName))
                .append(kAppVersion).append("7.0")
                .append(kUserAgent).append(encode(userAgent)).toString();
    }

    /**
     * Returns null for null input, which StringBuilder.append writes as the text null. UTF-8 is a
     * required Java charset, so the raw-value fallback only runs if the runtime lacks it.
     */
    private static String encode(String value) {
        if (value == null)
            return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Master selects the app-wide tracker used by makeMasterApiCall; every other hit uses the
     * per-app GA tracker.
     */
    private String getTrackingId(boolean isMaster) {
        return (isMaster ? AppConfig.MASTER_TRACKING_ID : AppConfig.GA_TRACKING_ID);
    }

    /**
     * Sends a screenview only to the regular tracker, with no Firebase mirror, and uses sc=start
     * or sc=end to open or close the session.
     */
    public void sendAppSession(boolean isLaunch) {
        StringBuilder sb = new StringBuilder(kHitTypeScreenView);
        sb.append(kScreenName).append(isLaunch ? "App Session Start" : "App Session End")
                .append(kAppSession).append(isLaunch ? "start" : "end");

        makeApiCall(sb.toString());
    }

    /**
     * Firebase is logged first, then the same event line goes to both the regular and the master
     * tracker.
     */
    public void sendAppLaunch() {
        if (AppConfig.IS_FIREBASE_ANALYTICS_ENABLED)
            sendAppLaunchToFireBase();

        String apiParamLine = new StringBuilder()
                .append(kHitTypeEvent)
                .append(kEventCategory).append("MAZ Internal")
                .append(kEventAction).append("App Launched")
                .append(kEventLabel).append("App Launched").toString();
        makeApiCall(apiParamLine);
        // The master copy also gets &aid with the app id, since the master tracker receives hits
        // from more than one app.
        makeMasterApiCall(apiParamLine);
    }

    /**
     * The label becomes the GA screen name; on the Firebase side it is sent as the Label of a
     * Screen View event.
     */
    public void sendScreenData(String label) {
        if (AppConfig.IS_FIREBASE_ANALYTICS_ENABLED)
            sendScreenDataToFireBase(label);

        StringBuilder sb = new StringBuilder(kHitTypeScreenView);
        sb.append(kScreenName).append(encode(label));

        makeApiCall(sb.toString());
    }
    /**
     * videoType and videoId reach only Firebase; the GA hit adds cd2 only when contentUrl is
     * non-empty.
     */
    void sendEventData(String category, String action, String label, String contentUrl, String videoType, String videoId) {
        if (AppConfig.IS_FIREBASE_ANALYTICS_ENABLED)
            sendEventDataToFireBase(category, action, label, contentUrl,videoType,videoId);

        String apiParamLine = new StringBuilder()
                .append(kHitTypeEvent)
                .append(kEventCategory).append(encode(category))
                .append(kEventAction).append(encode(action))
                .append(kEventLabel).append(encode(label))
                .append(!AppUtils.isEmpty(contentUrl) ? kContentUrl + encode(contentUrl) : "").toString();
        makeApiCall(apiParamLine);
    }
    void sendOnBoardingEventData(String category, String action, String label) {
        if (AppConfig.IS_FIREBASE_ANALYTICS_ENABLED)
            sendOnBoardingEventDataToFireBase(category, action, label);

        String apiParamLine = new StringBuilder()
                .append(kHitTypeEvent)
                .append(kEventCategory).append(encode(category))
                .append(kEventAction).append(encode(action))
                .append(kEventLabel).append(encode(label))
                .append(kOnBoardingType).toString();
        makeApiCall(apiParamLine);
    }

    /**
     * Sends watched time as an event value with a fixed action and no Firebase mirror.
     * sendTimedEvent passes its action as the label here, and contentUrl is appended without an
     * emptiness check, which holds there because that caller only comes in with a non-empty URL.
     */
    void sendEventDataValue(String category, String label, Integer value, String contentUrl) {
        Log.d("analytics", "duration: " + System.currentTimeMillis() + " " + value);

        String apiParamLine = new StringBuilder()
                .append(kHitTypeEvent)
                .append(kEventCategory).append(encode(category))
                .append(kEventAction).append("Total Watched Time (In Seconds)")
                .append(kEventLabel).append(encode(label))
                .append(kEventValue).append(value)
                .append(kContentUrl).append(encode(contentUrl)).toString();
        makeApiCall(apiParamLine);
    }

    /**
     * Firebase receives the label before the ampersand replacement below. The GA timing hit sends
     * the duration in milliseconds, unlike the seconds used for the video value event.
     */
    void sendTimedEvent(String category, String action, String label, long duration, String contentUrl, String videoType, String videoId) {

        if (AppConfig.IS_FIREBASE_ANALYTICS_ENABLED)
            sendTimedEventToFirebase(category, action, label, duration, contentUrl,videoType,videoId);

        Log.d("analytics", "endTimedEvent: " + System.currentTimeMillis() + " " + duration);

        boolean captureContentUrlAsValue = false;
        String contentUrlPart = "";
        // Video timings with a URL also send a seconds-based event, truncated by integer division:
        // 65400 ms gives 65. The URL is attached to the timing hit as cd2 as well.
        if ("Video".equalsIgnoreCase(category) && !AppUtils.isEmpty(contentUrl)) {
            captureContentUrlAsValue = true;
            contentUrlPart = kContentUrl + encode(contentUrl);
           sendEventDataValue(category,action,(int)(duration/1000),contentUrl);
        }

        // Encoding would keep a literal ampersand, but it is rewritten to "and" before encoding,
        // so "Q&A" becomes "QandA".
        if(!AppUtils.isEmpty(label)){
            label = label.replace("&","and");
        }

        String apiParamLine = new StringBuilder()
                .append(kHitTypeTiming)
                .append(kTimingCategory).append(encode(category))
                .append(kTimingAction).append(encode(action))
                .append(kTimingLabel).append(encode(label))
                .append(kTimingTime).append(duration)
                .append(captureContentUrlAsValue ? contentUrlPart : "").toString();
        makeApiCall(apiParamLine);
    }
    /**
     * Does nothing for an empty action. On Amazon, events go out over REST only when a GA4
     * measurement id is configured; otherwise the Firebase SDK receives the formatted name.
     */
    private void logEventToFirebase(String action, Bundle bundle) {
        if (!TextUtils.isEmpty(action)) {
            if(AppConstants.isAmazon){
                if(!TextUtils.isEmpty(AppConfig.kGA4MeasurementID))
                    sendAnalyticsDataForAmazon(action,bundle);
            }else {
                MyApplication.mFirebaseAnalytics.logEvent(getFormattedEventName(action), bundle);
            }
        }
    }

    /**
     * TVOD apps use the profile identifier and other apps use the numeric user id, each only after
     * authentication. The guest id takes the last four characters of the Android ID, so that ID
     * must be at least four characters long.
     */
    public static String getUserId(){
        String authId = "";
        if (AppConstants.isTvodApp() && PersistentManager.isUserAuthenticationDone() && !AppUtils.isEmpty(PersistentManager.getProfileIdentifier()))
            authId = PersistentManager.getProfileIdentifier();
        if (!AppConstants.isTvodApp() && PersistentManager.isUserAuthenticationDone() && PersistentManager.getUserId() > 0L)
            authId = String.valueOf(PersistentManager.getUserId());
        if(authId.equalsIgnoreCase("")){
            String androidId = Utils.getAndroidId(MyApplication.getAppContext());
            // For an Android ID ending in "9f3c", the result is "Guest9f3c" followed by
            // AppConfig.AppId.
            authId = "Guest" + androidId.substring(androidId.length() - 4) + AppConfig.AppId;
        }
        return authId;
    }

    /**
     * Strips punctuation, collapses whitespace to single underscores and squeezes underscore runs;
     * "Play / Pause & More" becomes "Play_Pause_More", and "a _ b" becomes "a___b" and then "a_b".
     */
    private String getFormattedEventName(String action){
        return  action.trim()
                .replaceAll("[-+^!)(/@#$&*=,.%]*","")
                .replaceAll("\\s+", " ")
                .replaceAll(" ", "_")
                .replaceAll("[_]{2,}", "_")
                .replaceAll(">","Greater_Than");
    }
    private void sendAppLaunchToFireBase() {
        Bundle params = getCommonParamsForFireBase();
        params.putString(kEventCategoryFA, "MAZ Internal");
        params.putString(kEventLabelFA, "App Launched");
        logEventToFirebase("App Launched", params);
    }

    private void sendScreenDataToFireBase(String label) {
        Bundle params = getCommonParamsForFireBase();
        params.putString(kEventLabelFA, getEventValueInLimit(label));
        // Only on Amazon and only for the user activity beacon label is an engagement time added,
        // stored as a string.
        if(AppConstants.isAmazon && label.equalsIgnoreCase(kUserActivityBeacon)){
            params.putString(kEngagementTime,"240000");
        }
        logEventToFirebase(kEventScreenViewFA, params);
    }

    private void sendOnBoardingEventDataToFireBase(String category, String action, String label) {
        Bundle params = getCommonParamsForFireBase();
        params.putString(kEventCategoryFA, category);
        params.putString(kEventLabelFA, getEventValueInLimit(label));
        logEventToFirebase(action, params);
    }

    /**
     * The ContentUrl key is always present, empty when no URL is given, while Video_Type and
     * VideoId are added only when non-empty.
     */
    private void sendEventDataToFireBase(String category, String action, String label, String contentUrl, String videoType, String videoId) {
        Bundle params = getCommonParamsForFireBase();
        params.putString(kEventCategoryFA, category);
        if (!TextUtils.isEmpty(videoType)){
            params.putString(kVideoType, videoType);
        }
        params.putString(kEventLabelFA, getEventValueInLimit(label));
        if (!AppUtils.isEmpty(contentUrl)) {
            // Outside Amazon, a URL longer than 100 characters is cut to its first 99, so a
            // 150-character URL becomes 99 characters while one of exactly 100 is kept whole.
            if(AppConstants.isAmazon || contentUrl.length() <= 100) {
                params.putString(kEventContentUrlFA, contentUrl);
            }else{
                params.putString(kEventContentUrlFA, contentUrl.substring(0,99));
            }
        }else{
            params.putString(kEventContentUrlFA, "");
        }
        if (!AppUtils.isEmpty(videoId)) {
            params.putString(kEventVideoId, videoId);
        }
        logEventToFirebase(action, params);
    }

    /**
     * Converts milliseconds to whole seconds once and reuses the value for both Firebase events.
     */
    private void sendTimedEventToFirebase(String category, String action, String label, long duration, String contentUrl, String videoType, String videoId) {
        int durationTime = (int) (duration / 1000);
        Bundle params = getCommonParamsForFireBase();
        params.putString(kEventCategoryFA, category);
        params.putString(kEventLabelFA, getEventValueInLimit(label));
        // Amazon payloads carry the value as a string; the Firebase SDK gets an int.
        if(AppConstants.isAmazon)
        params.putString(kEventValueFA, String.valueOf(durationTime));
        else
            params.putInt(kEventValueFA, durationTime);
        if (!TextUtils.isEmpty(videoType)){
            params.putString(kVideoType, videoType);
        }
        if (!AppUtils.isEmpty(contentUrl)) {
            if(AppConstants.isAmazon || contentUrl.length() <= 100) {
                params.putString(kEventContentUrlFA, contentUrl);
            }else{
                params.putString(kEventContentUrlFA, contentUrl.substring(0,99));
            }
        }else{
            params.putString(kEventContentUrlFA, "");
        }
        if (!AppUtils.isEmpty(videoId)) {
            params.putString(kEventVideoId, videoId);
        }
        logEventToFirebase(action, params);

        // Mirrors the GA video value event here, because sendEventDataValue itself never logs to
        // Firebase.
        if ("Video".equalsIgnoreCase(category) && !AppUtils.isEmpty(contentUrl)) {
            sendEventDataValueToFireBase(category, label, durationTime, contentUrl, videoId);
        }
    }

    private void sendEventDataValueToFireBase(String category, String label, int durationTime, String contentUrl, String videoId) {
        Bundle params = getCommonParamsForFireBase();
        params.putString(kEventCategoryFA, category);
        params.putString(kEventLabelFA, getEventValueInLimit(label));
        if(AppConstants.isAmazon)
            params.putString(kEventValueFA, String.valueOf(durationTime));
        else
            params.putInt(kEventValueFA, durationTime);
        if (!AppUtils.isEmpty(contentUrl)) {
            if(AppConstants.isAmazon || contentUrl.length() <= 100) {
                params.putString(kEventContentUrlFA, contentUrl);
            }else{
                params.putString(kEventContentUrlFA, contentUrl.substring(0,99));
            }
        }else{
            params.putString(kEventContentUrlFA, "");
        }
        if (!AppUtils.isEmpty(videoId)) {
            params.putString(kEventVideoId, videoId);
        }
        logEventToFirebase("Total Watched Time (In Seconds)", params);
    }

    /**
     * Revenue and item price both take the single price, with tax and shipping fixed at zero and
     * quantity at one, matching the GA transaction and item hits.
     */
    private void sendPurchaseEventToFirebase(String productName, String productId, double price, String transId, String affiliation) {
        Bundle params = getCommonParamsForFireBase();
        params.putString("transaction_id", transId);
        params.putString("affiliation", affiliation);
        params.putDouble("revenue", price);
        params.putInt("tax", 0);
        params.putInt("shipping", 0);
        params.putString("item_id", productId);
        params.putString(kEventLabelFA, getEventValueInLimit(productName));
        params.putDouble("price", price);
        params.putInt("quantity", 1);

        logEventToFirebase("Transaction", params);
    }

    /**
     * Builds a fresh Bundle each call, so callers can add keys without affecting other events.
     */
    private Bundle getCommonParamsForFireBase() {
        Bundle bundle = new Bundle();

        // Common Property
        bundle.putString("App_Id", AppConfig.AppId);
        bundle.putString("Client_Id", Utils.getAndroidId(MyApplication.getAppContext()));
        if(AppConstants.isAmazon)
        bundle.putString("session_id", MyApplication.ga4SessionId);

        bundle.putString("Platform_Type", GoogleAnalyaticHandler.getPlatformType());
        bundle.putString("App_Name", AppConfig.kAppName);
        bundle.putString("App_Version", "7.0");

        // Falls back to Global when no signature info is stored.
        if (!AppUtils.isEmpty(PersistentManager.getSignatureInfo())) {
            bundle.putString("Region", PersistentManager.getSignatureInfo().getRegion());
        } else {
            bundle.putString("Region", "Global");
        }

        String defaultLanguage = String.valueOf(Locale.getDefault());
        // The default locale's toString, such as en_US, is used only when the signature info
        // yields no app language.
        bundle.putString("Language", !AppUtils.isEmpty(GenericUtilsKt.getAppLanguage(PersistentManager.getSignatureInfo())) ? GenericUtilsKt.getAppLanguage(PersistentManager.getSignatureInfo()) : defaultLanguage);
        bundle.putString("Authentication_Status", PersistentManager.isUserAuthenticationDone() ? "Authenticated" : "Not Authenticated");

        if (PersistentManager.isUserAuthenticationDone() && !AppUtils.isEmpty(PersistentManager.getIDPDescription())) {
            bundle.putString("Affiliate", PersistentManager.getIDPDescription());
        }

        // Profile_Id and User_Id follow the same TVOD split as getUserId, so at most one of them
        // is set.
        if (AppConstants.isTvodApp() && PersistentManager.isUserAuthenticationDone() && !AppUtils.isEmpty(PersistentManager.getProfileIdentifier())) {
            bundle.putString("Profile_Id", PersistentManager.getProfileIdentifier());
        }

        if (!AppConstants.isTvodApp() && PersistentManager.isUserAuthenticationDone() && PersistentManager.getUserId() > 0L) {
            bundle.putString("User_Id", String.valueOf(PersistentManager.getUserId()));
        }

        return bundle;
    }

    /**
     * Null or empty becomes an empty string; values of 100 characters or more keep their first
     * 100, so a 130-character label becomes 100.
     */
    private String getEventValueInLimit(String value) {
        if (AppUtils.isEmpty(value))
            return "";

        if (value.length() >= 100) {
            value = value.substring(0, 100);
        }
        return value;
    }

    /**
     * Sends the GA transaction hit only, with no Firebase event; it repeats the product fields and
     * uses the price as revenue.
     */
    void sendPurchaseTransactionEvent(String productName, String productId, double price, String transId, String affiliation) {
        String apiParamLine = new StringBuilder()
                .append(kHitTypeTransaction)
                .append(kTransactionId).append(encode(transId))
                .append(kTransactionAffiliation).append(encode(affiliation))
                .append(kTransactionProductId).append(encode(productId))
                .append(kTransactionRevenue).append(price)
                .append(kTransactionProductName).append(encode(productName))
                .append(kTransactionProductQuantity)
                .append(kTransactionProductPrice).append(price)
                .append(kTransactionProductCurrency).toString();
        makeApiCall(apiParamLine);
    }

    /**
     * The Firebase purchase event is sent from here, so pairing this with
     * sendPurchaseTransactionEvent logs one Firebase Transaction per purchase.
     */
    void sendPurchaseItemEvent(String productName, String productId, double price, String transId, String affiliation) {
        if (AppConfig.IS_FIREBASE_ANALYTICS_ENABLED)
            sendPurchaseEventToFirebase(productName, productId, price,transId,affiliation);

        String apiParamLine = new StringBuilder()
                .append(kHitTypeItem)
                .append(kTransactionId).append(encode(transId))
                .append(kTransactionProductId).append(encode(productId))
                .append(kTransactionProductName).append(encode(productName))
                .append(kTransactionProductQuantity)
                .append(kTransactionProductPrice).append(price)
                .append(kTransactionProductCurrency).toString();
        makeApiCall(apiParamLine);
    }

    /**
     * Every regular hit goes through here, so changes to the common part or tracking id affect all
     * GA events.
     */
    private void makeApiCall(String apiParamLine) {
        String commonUrlPart = getCommonUrlPart(apiParamLine);
        String prefixUrl = kGAMPBaseUrl + getTrackingId(false);

        String url = prefixUrl + commonUrlPart;

        Log.d("makeApiCall", "" + url);

        sendGAMPPayload(url);
        // The analytics-log copy gets &aid added by sendAnalyticsData; the GA hit itself does not.
        if (AppConfig.isAnalyticsLogs) {
            sendAnalyticsData(url);
        }
    }

    private void makeMasterApiCall(String apiParamLine) {
        String commonUrlPart = getCommonUrlPart(apiParamLine);
        String prefixUrl = kGAMPBaseUrl + getTrackingId(true);
        String url = prefixUrl + commonUrlPart + kAppId + AppConfig.AppId;

        sendGAMPPayload(url);
    }

    /**
     * Queued asynchronously; both callbacks only log, so a failed hit is dropped without retry.
     */
    private void sendGAMPPayload(String url) {
        MazConnectAPIClient.getRequest().sendGAMPHit(url).enqueue(new MazConnectAPICallback<GAMPResponseModel>() {
            @Override
            public void onSuccess(GAMPResponseModel response) {
                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, "onError: ");
            }
        });
    }
    private void sendAnalyticsData(String url) {
        // The full GA URL plus the app id goes as a string inside the request model, together with
        // the API key.
        AnalyticsRequestModel request = new AnalyticsRequestModel(url + kAppId + AppConfig.AppId, AppConstants.MAZ_API_KEY);
        MazConnectAPIClient.getRequest().sendAnalyticsData(AppConstants.baseAnalytics(), request).enqueue(new MazConnectAPICallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel response) {
                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, "onError: ");
            }
        });
    }
    /**
     * Rebuilds the Bundle as a JSON object for the GA4 request sent on Amazon builds instead of
     * the Firebase SDK.
     */
    private void sendAnalyticsDataForAmazon(String message, Bundle bundle) {
        JsonObject eventProperties = new JsonObject();

        for (String key : bundle.keySet()) {
            try {
                // Only String, Integer and Double values are copied; other value types are
                // skipped, and an error on one key is printed without stopping the loop.
                if (bundle.get(key) instanceof String) {
                    eventProperties.addProperty(key, (String) JSONObject.wrap(bundle.get(key)));
                } else if (bundle.get(key) instanceof Integer) {
                    eventProperties.addProperty(key, (Integer) JSONObject.wrap(bundle.get(key)));
                } else if (bundle.get(key) instanceof Double) {
                    eventProperties.addProperty(key, (Double) JSONObject.wrap(bundle.get(key)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses the same name formatting as the Firebase SDK path, so both platforms report
        // identical event names.
        Events events = new Events(getFormattedEventName(message), eventProperties);
        List<Events> eventList = new ArrayList<>();
        eventList.add(events);

        UserProperties userProperties = new UserProperties(new AppName(AppConfig.kAppName), new AppVersion("7.0"), new PlatformName(GoogleAnalyaticHandler.getPlatformType()));
        // The Android ID serves as the client id and getUserId supplies the user id, falling back
        // to the guest form when no one is signed in.
        AnalyticsDataForAmazon request = new AnalyticsDataForAmazon(Utils.getAndroidId(MyApplication.getAppContext()), getUserId(), eventList, userProperties);

        MazConnectAPIClient.getRequest().sendAnalyticsDataForAmazon(AppConstants.baseAmazonAnalytics(), AppConfig.kGA4MeasurementID, AppConfig.kGA4ApiKey, request).enqueue(new MazConnectAPICallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel response) {
                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, "onError: ");
            }
        });
    }
}
