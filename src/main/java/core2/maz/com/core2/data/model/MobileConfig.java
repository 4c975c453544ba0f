/*
 * Holds app-wide settings for analytics, ads, push, licensing and caching. Most fields have only
 * getters, so this class never fills them itself; kTheoAltaVexAndroidSDK is the only field with a
 * setter.
 */
package core2.maz.com.core2.data.model;

import core2.maz.com.core2.constants.AppConstants;

public class MobileConfig {


    private String versionName;
    private DfpAdsConfig kDFPAds;
    private String kAndroidGATrackingId;// Tracking analytics
    private String kMasterGATrackingId;
    private String kLocalyticsAppKey;
    private String google_license_key;
    private boolean kEnableFaceBookAnalytics;
    private boolean removePoweredByMaz;
    private boolean kHasSubscription;
    /**
     * An int, so it reads 0 until a value is assigned.
     */
    private int kAutoCacheItemLimitCount;
    private boolean kEnableClippings;
    private String kAltaVexCustomerId;
    private String kOneSignalAndroidAppId;
    private String kOneSignalAmazonAppId;
    private boolean kTheoAltaVexAndroidSDK;

    public String getVersionName() {
        return versionName;
    }

    /**
     * Returns the kDFPAds field under a different name; it is null until that field is assigned.
     */
    public DfpAdsConfig getDfpAdsConfig() {
        return this.kDFPAds;
    }


    public String getkAndroidGATrackingId() {
        return kAndroidGATrackingId;
    }

    public String getkMasterGATrackingId() {
        return kMasterGATrackingId;
    }

    public String getkLocalyticsAppKey() {
        return kLocalyticsAppKey;
    }

    public String getGoogle_license_key() {
        return google_license_key;
    }

    public boolean iskEnableFaceBookAnalytics() {
        return kEnableFaceBookAnalytics;
    }

    public boolean isRemovePoweredByMaz() {
        return removePoweredByMaz;
    }

    public boolean iskHasSubscription() {
        return kHasSubscription;
    }

    public int getkAutoCacheItemLimitCount() {
        return kAutoCacheItemLimitCount;
    }

    public boolean iskEnableClippings() {
        return kEnableClippings;
    }

    public String getkAltaVexCustomerId() {
        return kAltaVexCustomerId;
    }

    /**
     * Despite the name, this returns the Amazon id when AppConstants.isAmazon is true and the Play
     * Store id otherwise, so callers get the id that matches the build without checking the store
     * themselves.
     */
    public String getkOneSignalAndroidAppId() {
        if (AppConstants.isAmazon)//Amazon App Id
            return kOneSignalAmazonAppId;
        return kOneSignalAndroidAppId;//Android(Play Store) App Id
    }

    public boolean iskTheoAltaVexAndroidSDK() {
        return kTheoAltaVexAndroidSDK;
    }

    public void setkTheoAltaVexAndroidSDK(boolean kTheoAltaVexAndroidSDK) {
        this.kTheoAltaVexAndroidSDK = kTheoAltaVexAndroidSDK;
    }
}
