/*
 * Holds the app's configuration values as a MasterResponse subtype: identifiers, feature flags,
 * analytics keys, server addresses, and nested mobile and subscription configs. Most getters
 * return their field as is. Three apply rules: the TVOD key falls back to a placeholder, the
 * reporting flag can default from AppConfig.IS_STAGING and is written back, and the static saved
 * section is forced off for "tvod" apps. Only a few fields have setters, and none of the others is
 * assigned anywhere in this class.
 */
package core2.maz.com.core2.data.model;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.responsemodel.MasterResponse;
import core2.maz.com.core2.utills.AppUtils;

public class ConfigurationObject extends MasterResponse {

    /**
     * Exposed through getMobileConfig, whose name differs from the field's.
     */
    private MobileConfig mobile;
    /**
     * Exposed through getSubscriptionConfig.
     */
    private SubscriptionConfig subscription;
    private String kSupportEmail;
    private String kAppId;
    private String kAppType;

    private int kStagingServer;
    private String kEnvironment;
    private String kAppName;
    private boolean kHasMRSS;
    private boolean kStaging;
    private boolean kAnalyticsLogs;
    private boolean kHasStaticSavedSection;
    private int kEpgHeaderTime;
    private String kAmazonMobileStoreId;
    private String kAndroidAppBundleId;
    private String kAndroidSubscriptionTermsText;
    private String kAmazonSubscriptionTermsText;
    private boolean kFirebaseAnalyticsEnabled;
    private boolean kEnableMazReporting;
    private boolean kEnableControlsLivePlayer;
    private String kSiteName;
    private String kSiteId;
    private String kTVODApiKey;
    private boolean kEnableGAUserBeaconing;
    private String kGA4MeasurementID;
    private String kGA4ApiKey;
    private String npawAppCode;
    private String npawAccountCode;
    private boolean kHaveAccessToConsumerEmails;
    private boolean kUseCustomUserAgent;

    /**
     * Boxed so that it can be null when unset. getkHasRestore returns that null unchanged, so
     * callers must handle it.
     */
    private Boolean kHasRestore;

    // Server addresses and the MAZ API key (AppConfig lets a system property of the same name override them)
    private String kBaseUrl;
    private String kTvodBaseUrl;
    private String kBConnectBaseUrl;
    private String kAdobeBaseUrl;
    private String kMazApiKey;
    private String kSubscriberStatusAPIUrl;



    public String getkSiteName() {
        return kSiteName;
    }

    public String getkSiteId() {
        return kSiteId;
    }

    /**
     * Callers get the literal placeholder "YOUR_TVOD_API_KEY" whenever AppUtils.isEmpty reports
     * the stored key empty, so a missing key never comes back as null from here.
     */
    public String getkTVODApiKey() {
        if (AppUtils.isEmpty(kTVODApiKey)){
            return "YOUR_TVOD_API_KEY";
        }
        return kTVODApiKey;
    }

    public void setkTVODApiKey(String kTVODApiKey) {
        this.kTVODApiKey = kTVODApiKey;
    }

    public String getkAppType() {
        return kAppType;
    }

    public boolean iskFirebaseAnalyticsEnabled() {
        return kFirebaseAnalyticsEnabled;
    }

    public void setkFirebaseAnalyticsEnabled(boolean kFirebaseAnalyticsEnabled) {
        this.kFirebaseAnalyticsEnabled = kFirebaseAnalyticsEnabled;
    }

    /**
     * When AppUtils.isEmpty treats the current value as empty, the field is set to the opposite of
     * AppConfig.IS_STAGING. For example, with staging true it becomes false. Because the value is
     * stored back, later calls and the setter see it too.
     */
    public boolean iskEnableMazReporting() {
        if (AppUtils.isEmpty(kEnableMazReporting)){
            kEnableMazReporting = !AppConfig.IS_STAGING;
        }
        return kEnableMazReporting;
    }

    public void setkEnableMazReporting(boolean kEnableMazReporting) {
        this.kEnableMazReporting = kEnableMazReporting;
    }

    public boolean iskEnableControlsLivePlayer() {
        return kEnableControlsLivePlayer;
    }

    public void setkEnableControlsLivePlayer(boolean kEnableControlsLivePlayer) {
        this.kEnableControlsLivePlayer = kEnableControlsLivePlayer;
    }

    public int getkStagingServer() {
            return kStagingServer;
    }

    public String getkAppName() {
        return kAppName;
    }

    public String getkAppId() {
        return kAppId;
    }

    public String getkAndroidSubscriptionTermsText() {
        return kAndroidSubscriptionTermsText;
    }

    public void setkAndroidSubscriptionTermsText(String kAndroidSubscriptionTermsText) {
        this.kAndroidSubscriptionTermsText = kAndroidSubscriptionTermsText;
    }

    public String getkAmazonSubscriptionTermsText() {
        return kAmazonSubscriptionTermsText;
    }

    public void setkAmazonSubscriptionTermsText(String kAmazonSubscriptionTermsText) {
        this.kAmazonSubscriptionTermsText = kAmazonSubscriptionTermsText;
    }

    public String getkEnvironment() {
        return kEnvironment;
    }

    /**
     * Returns kStaging, even though the name drops the k prefix.
     */
    public boolean isStaging() {
        return kStaging;
    }

    public boolean iskAnalyticsLogs() {
        return kAnalyticsLogs;
    }

    public boolean iskHasMRSS() {
        return kHasMRSS;
    }


    public String getkSupportEmail() {
        return kSupportEmail;
    }

    public MobileConfig getMobileConfig(){
        return mobile;
    }

    public SubscriptionConfig getSubscriptionConfig(){
        return subscription;
    }

    /**
     * The type check is case-insensitive. "TVOD" returns false whatever the flag says, while a
     * null app type falls through to the stored flag.
     */
    public boolean iskHasStaticSavedSection() {
        if ("tvod".equalsIgnoreCase(getkAppType())) {
            return false;
        }
        return kHasStaticSavedSection;
    }

    public String getkAndroidAppBundleId() {
        return kAndroidAppBundleId;
    }

    public String getkAmazonMobileStoreId() {
        return kAmazonMobileStoreId;
    }

    public int getkEpgHeaderTime() {
        return kEpgHeaderTime;
    }

    public boolean iskEnableGAUserBeaconing() {
        return kEnableGAUserBeaconing;
    }

    public String getkGA4MeasurementID() {
        return kGA4MeasurementID;
    }

    public void setkGA4MeasurementID(String kGA4MeasurementID) {
        this.kGA4MeasurementID = kGA4MeasurementID;
    }

    public String getkGA4ApiKey() {
        return kGA4ApiKey;
    }

    public void setkGA4ApiKey(String kGA4ApiKey) {
        this.kGA4ApiKey = kGA4ApiKey;
    }

    public String getNpawAppCode() {
        return npawAppCode;
    }

    public String getNpawAccountCode() {
        return npawAccountCode;
    }

    /**
     * This boolean getter uses the get prefix rather than is, which matters when looking it up by
     * name.
     */
    public boolean getkHaveAccessToConsumerEmails() {
        return kHaveAccessToConsumerEmails;
    }

    public boolean iskUseCustomUserAgent() {
        return kUseCustomUserAgent;
    }

    public Boolean getkHasRestore() {
        return kHasRestore;
    }

    public void setkHasRestore(Boolean kHasRestore) {
        this.kHasRestore = kHasRestore;
    }

    /**
     * The URL getters return the stored values with no override applied in this class.
     */
    public String getkBaseUrl() {
        return kBaseUrl;
    }

    public String getkTvodBaseUrl() {
        return kTvodBaseUrl;
    }

    public String getkBConnectBaseUrl() {
        return kBConnectBaseUrl;
    }

    public String getkAdobeBaseUrl() {
        return kAdobeBaseUrl;
    }

    public String getkMazApiKey() {
        return kMazApiKey;
    }

    public String getkSubscriberStatusAPIUrl() {
        return kSubscriberStatusAPIUrl;
    }
}
