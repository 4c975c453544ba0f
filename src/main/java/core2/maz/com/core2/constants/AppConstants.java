package core2.maz.com.core2.constants;

import android.content.Context;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel;
import core2.maz.com.core2.data.model.Menu;

/**
 * App-wide constants and the small state the screens share.
 */
public class AppConstants {

    /**
     * Whether this build is the Amazon Appstore one (string resource "isAmazon", "true" or "false").
     */
    public static boolean isAmazon = isAmazonBuild();

    public static final String APP_ID = AppConfig.AppId;
    public static final String MAZ_API_KEY = AppConfig.kMazApiKey;

    public static final String CURRENCY_SYMBOL = "$";

    // Beacon periods
    public static final int APP_USAGE_BEACON_TIME = 60; // seconds
    public static final int VIDEO_STREAMING_BEACON_TIME = 60; // seconds
    public static final long TVOD_APP_USAGE_BEACON_TIME = 60000; // milliseconds

    // Shared preference keys
    public static final String PASS = "pass";
    public static final String PURCHASE_END_DATE_DATA = "purchase_end_date_data";
    public static final String PREF_ON_BOARDING_SHOWN = "pref_on_boarding_shown";
    public static final String TEMP_SKIP = "temp_skip";
    public static final String FOREVER_SKIP = "forever_skip";
    public static final String SAVE_ENTILEMENT_DATA = "save_entitlement_data";
    public static final String FALLBACK_SAVE_ENTILEMENT_DATA = "fallback_save_entitlement_data";
    public static final String PRIVACY_POLICY_NATIVE_DATA = "privacy_policy_native_data";
    public static final String IS_USER_NOTIFICATION_ENABLED_FOR_DEVICE = "is_user_notification_enabled_for_device";
    public static final String IS_NOTIFICATION_ENABLED_FOR_DEVICE = "is_notification_enabled_for_device";
    public static final String IS_AUTO_PLAY_ENABLED_FOR_DEVICE = "is_auto_play_enabled_for_device";
    public static final String IS_ANALYTICS_TRACKING_ENABLED_FOR_DEVICE = "is_analytics_tracking_enabled_for_device";
    public static final String PDF_SHARED_PREFERENC_KEY = "pdf_shared_preference";

    // Purchase dialog extras
    public static final String IS_SKU_DATA = "is_sku_data";
    public static final String IS_TYPE_DATA = "is_type_data";

    // TVOD bundle types (the "type" of an entitlement or of an item's access bundle)
    public static final String SUBSCRIPTIONS = "subscriptions";
    public static final String PURCHASES = "purchases";
    public static final String RENTALS = "rentals";
    public static final String EXTERNALS = "externals";
    public static final String EVENTS = "events";
    /**
     * A user who is not logged in but bought the item in the store is treated as a subscriber.
     */
    public static final String BUNDLE_TYPE_NON_LOGGED = SUBSCRIPTIONS;
    public static final String BUNDLE_TOKEN_NON_LOGGED = "non_logged_in";

    // Parental lock: the argument key of the screen to show, and the screens
    public static final String UI_TO_SHOW = "UI_TO_SHOW";
    public static final int SET_NEW_PARENTAL_LOCK_CODE = 1;
    public static final int VALIDATE_PARENTAL_LOCK_CODE = 2;
    public static final int PARENTAL_LOCK_CODE_SUCCESSFULLY_SET_MESSAGE = 3;
    public static final int SHOW_DO_YOU_WANT_TO_SET_NEW_PLC_MESSAGE = 5;
    public static final int WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE = 6;
    public static final int TOO_MANY_ATTEMPTS_RESET_PLC_MESSAGE = 7;
    public static final int INVALID_PARENTAL_LOCK_CODE_MESSAGE = 8;
    public static final int SHOW_INVALID_PLC_SHOW_REMOVE_UPDATE_PLC_MESSAGE = 9;
    public static final int SHOW_REMOVE_UPDATE_PLC_MESSAGE = 10;
    public static final int SHOW_INCORRECT_PLC_DOESNT_MATCH_PREVIOUS_CODE_MESSAGE = 12;
    public static final int CHECK_CONFIG_VALIDATE_PLC_SHOW_REMOVE_UPDATE_PLC_MESSAGE = 13;
    public static final int SHOW_SET_RESET_OPTIONS_SETTINGS = 19;
    public static final int MAX_PLC_CONFIRM_CODE_INCORRECT_COUNT = 3;

    /**
     * Hours the EPG timeline covers; the EPG grid sets it from the programmes it shows.
     */
    public static int EPG_TIMELINE_HRS = 24;

    // State shared by the screens
    public static Menu currDeeplinkMenu;
    public static boolean isDeeplinkAccessed;
    public static boolean isComeFromWebvieActivity;
    public static boolean isAlreadyShowedRegisterationWall;
    public static boolean isAlreadyShowedSubscritpionWall;
    public static boolean isSubscritpionPurchasedChecked;
    public static boolean IS_AUTO_PLAY_FROM_SECTION;
    public static boolean isPauseFromAd;
    public static boolean isResumedFromAd;
    public static boolean showAd = true;
    public static String videoResolution = "";
    public static int currVideoNum;
    public static int simulatedLiveVideoNum;
    public static int simulatedLiveLastVideoNum = -1;
    public static int currentDetailItemPosition;
    public static int onActivityResult;
    public static int subscriberCall;
    public static boolean isGetConsentCalled;
    public static boolean isCountryRatingsImageLoaded;
    public static boolean sendNetworkChangeBroadcast = true;

    private static SaveEntitlementRequestModel entitlementRequestModel;

    public static boolean isTvodApp() {
        return "tvod".equalsIgnoreCase(AppConfig.kAppType);
    }

    public static boolean isBloomberg() {
        return "bloomberg".equalsIgnoreCase(AppConfig.kAppType);
    }

    /**
     * Whether a switch from Wi-Fi to cellular is to be announced (set again once the device is on Wi-Fi).
     */
    public static void isSendNetworkChangeBroadcast(boolean send) {
        sendNetworkChangeBroadcast = send;
    }

    /**
     * The entitlement of the TVOD purchase in progress, sent to the TVOD server once the store confirms it.
     */
    public static SaveEntitlementRequestModel getEntitlementRequestModel() {
        return entitlementRequestModel;
    }

    public static void setEntitlementRequestModel(SaveEntitlementRequestModel entitlementRequestModel) {
        AppConstants.entitlementRequestModel = entitlementRequestModel;
    }

    /**
     * The MAZ server (feeds, user_sync, analytics).
     */
    public static String getBaseUrl() {
        return AppConfig.kBaseUrl;
    }

    /**
     * The TVOD server.
     */
    public static String getTvodBaseUrl() {
        return AppConfig.kTvodBaseUrl;
    }

    /**
     * The Bloomberg BConnect server.
     */
    public static String getBConnectBaseUrl() {
        return AppConfig.kBConnectBaseUrl;
    }

    /**
     * The Adobe Pass server of TV provider log-in.
     */
    public static String getAdobeBaseUrlTvOd() {
        return AppConfig.kAdobeBaseUrl;
    }

    /**
     * The search URL, to which the query and its parameters are appended: the TVOD server's search on TVOD apps,
     * else BConnect's.
     */
    public static String baseSearch() {
        return (isTvodApp() ? getTvodBaseUrl() : getBConnectBaseUrl()) + "/search?q=";
    }

    public static String baseAnalytics() {
        return getBaseUrl() + "/analytics";
    }

    /**
     * Where the Amazon build sends its Firebase events (in the form of GA4's measurement protocol).
     */
    public static String baseAmazonAnalytics() {
        return getBaseUrl() + "/mp/collect";
    }

    /**
     * Where print subscribers' purchases are posted.
     */
    public static String getMazPostOrderAPIUrl() {
        return getBaseUrl() + "/user_sync/api/v2/print_orders";
    }

    private static boolean isAmazonBuild() {
        Context context = MyApplication.getAppContext();
        return context != null && Boolean.parseBoolean(context.getString(R.string.isAmazon));
    }
}
