package core2.maz.com.core2.constants;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.model.ConfigurationObject;
import core2.maz.com.core2.data.model.DfpAdsConfig;
import core2.maz.com.core2.data.model.MobileConfig;
import core2.maz.com.core2.data.model.SubscriptionConfig;

/**
 * The app's configuration, as static fields. They are taken from assets/configuration.json, which
 * {@link MyApplication} reads into {@link MyApplication#configurationObject} when it is created, before anything
 * uses this class.
 * <p>
 * The server addresses and the keys sent to the servers may be overridden by a Java system property named as their
 * configuration.json key (e.g. {@code -DkBaseUrl=http://127.0.0.1:8080}), so that a run points at this machine.
 */
public class AppConfig {

    public static String kAppType;
    public static String AppId;
    public static String kAppName;
    public static String TVOD_API_KEY;
    public static boolean IS_STAGING;
    public static boolean isAnalyticsLogs;
    public static boolean isStaticSavedSection;
    public static int EPG_HEADER_TIME;
    public static String kAndroidAppBundleId;
    public static String kAndroidSubscriptionTermsText;
    public static String kAmazonSubscriptionTermsText;
    public static boolean IS_FIREBASE_ANALYTICS_ENABLED;
    public static boolean IS_MAZ_REPORTING;
    public static boolean kEnableControlsLivePlayer;
    public static String APP_K_SITE_NAME;
    public static String APP_K_SITE_ID;
    public static boolean IS_GA_USER_BEACONING;
    public static String kGA4MeasurementID;
    public static String kGA4ApiKey;
    public static String npawAppCode;
    public static String npawAccountCode;
    public static boolean kHaveAccessToConsumerEmails;
    public static boolean USE_CUSTOM_USER_AGENT;

    // "mobile"
    public static String kVersionName;
    public static String GA_TRACKING_ID = "";
    public static String MASTER_TRACKING_ID = "";
    public static String KLOCALYTICS_APP_KEY;
    public static String KGOOGLE_LICENSE_KEY;
    public static boolean isEnableFaceBookAnalytics;
    public static int kAutoCacheItemLimitCount;
    public static boolean kEnableClippings;
    public static String MEDIA_MELON_CUSTOMER_ID;
    public static String ONE_SIGNAL_APP_ID;
    public static boolean iskTheoAltaVexAndroidSDK;
    public static boolean DFP_BANNER_SIZE;
    public static boolean DFP_MEDIUM_RECT_SIZE;
    public static boolean DFP_LARGE_BANNER_SIZE;

    // "subscription"
    public static String[][] kSubscriberLoginPlaceHolders;
    public static String[] SUBSCRIBER_LOGIN_TYPE_NAMES;
    public static String MINIMUM_DAYS_TO_VERIFY_LOGIN;

    // the servers
    public static String kBaseUrl;
    public static String kTvodBaseUrl;
    public static String kBConnectBaseUrl;
    public static String kAdobeBaseUrl;
    public static String kMazApiKey;
    public static String kSubscriberStatusAPIUrl;

    /**
     * The EPG header's time step, in minutes, when configuration.json gives none.
     */
    private static final int DEFAULT_EPG_HEADER_TIME = 30;

    static {
        load(MyApplication.configurationObject);
    }

    /**
     * Takes the values of the configuration read from configuration.json (none when it could not be read).
     */
    static void load(ConfigurationObject configuration) {
        // The servers and keys first: AppConstants, which MobileConfig reaches below, copies the app id and MAZ key.
        kBaseUrl = setting("kBaseUrl", configuration != null ? configuration.getkBaseUrl() : null);
        kTvodBaseUrl = setting("kTvodBaseUrl", configuration != null ? configuration.getkTvodBaseUrl() : null);
        kBConnectBaseUrl = setting("kBConnectBaseUrl", configuration != null ? configuration.getkBConnectBaseUrl() : null);
        kAdobeBaseUrl = setting("kAdobeBaseUrl", configuration != null ? configuration.getkAdobeBaseUrl() : null);
        kMazApiKey = setting("kMazApiKey", configuration != null ? configuration.getkMazApiKey() : null);
        kSubscriberStatusAPIUrl = setting("kSubscriberStatusAPIUrl", configuration != null ? configuration.getkSubscriberStatusAPIUrl() : null);
        AppId = setting("kAppId", configuration != null ? configuration.getkAppId() : null);
        if (configuration != null) {
            kAppType = configuration.getkAppType();
            kAppName = configuration.getkAppName();
            IS_STAGING = configuration.isStaging();
            TVOD_API_KEY = setting("kTVODApiKey", configuration.getkTVODApiKey());
            isAnalyticsLogs = configuration.iskAnalyticsLogs();
            isStaticSavedSection = configuration.iskHasStaticSavedSection();
            EPG_HEADER_TIME = configuration.getkEpgHeaderTime() > 0 ? configuration.getkEpgHeaderTime() : DEFAULT_EPG_HEADER_TIME;
            kAndroidAppBundleId = configuration.getkAndroidAppBundleId();
            kAndroidSubscriptionTermsText = configuration.getkAndroidSubscriptionTermsText();
            kAmazonSubscriptionTermsText = configuration.getkAmazonSubscriptionTermsText();
            IS_FIREBASE_ANALYTICS_ENABLED = configuration.iskFirebaseAnalyticsEnabled();
            IS_MAZ_REPORTING = configuration.iskEnableMazReporting();
            kEnableControlsLivePlayer = configuration.iskEnableControlsLivePlayer();
            APP_K_SITE_NAME = configuration.getkSiteName();
            APP_K_SITE_ID = configuration.getkSiteId();
            IS_GA_USER_BEACONING = configuration.iskEnableGAUserBeaconing();
            kGA4MeasurementID = configuration.getkGA4MeasurementID();
            kGA4ApiKey = configuration.getkGA4ApiKey();
            npawAppCode = configuration.getNpawAppCode();
            npawAccountCode = configuration.getNpawAccountCode();
            kHaveAccessToConsumerEmails = configuration.getkHaveAccessToConsumerEmails();
            USE_CUSTOM_USER_AGENT = configuration.iskUseCustomUserAgent();

            MobileConfig mobile = configuration.getMobileConfig();
            if (mobile != null) {
                kVersionName = mobile.getVersionName();
                GA_TRACKING_ID = valueOrEmpty(mobile.getkAndroidGATrackingId());
                MASTER_TRACKING_ID = valueOrEmpty(mobile.getkMasterGATrackingId());
                KLOCALYTICS_APP_KEY = mobile.getkLocalyticsAppKey();
                KGOOGLE_LICENSE_KEY = mobile.getGoogle_license_key();
                isEnableFaceBookAnalytics = mobile.iskEnableFaceBookAnalytics();
                kAutoCacheItemLimitCount = mobile.getkAutoCacheItemLimitCount();
                kEnableClippings = mobile.iskEnableClippings();
                MEDIA_MELON_CUSTOMER_ID = mobile.getkAltaVexCustomerId();
                ONE_SIGNAL_APP_ID = mobile.getkOneSignalAndroidAppId();
                iskTheoAltaVexAndroidSDK = mobile.iskTheoAltaVexAndroidSDK();
                DfpAdsConfig dfpAdsConfig = mobile.getDfpAdsConfig();
                if (dfpAdsConfig != null) {
                    DFP_BANNER_SIZE = dfpAdsConfig.iskBannerSize320x50();
                    DFP_MEDIUM_RECT_SIZE = dfpAdsConfig.iskMediumRectSize300x250();
                    DFP_LARGE_BANNER_SIZE = dfpAdsConfig.iskLargeBannerSize320x100();
                }
            }

            SubscriptionConfig subscription = configuration.getSubscriptionConfig();
            if (subscription != null) {
                kSubscriberLoginPlaceHolders = subscription.getkSubscriberLoginPlaceHolders();
                SUBSCRIBER_LOGIN_TYPE_NAMES = subscription.getkSubscriberLoginTypeNames();
                MINIMUM_DAYS_TO_VERIFY_LOGIN = subscription.getkMinimumDaysToVerifyLogin();
            }
        }
    }

    /**
     * The value of a configuration.json key, or of the system property of the same name when it is set.
     */
    private static String setting(String key, String value) {
        return System.getProperty(key, value);
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
