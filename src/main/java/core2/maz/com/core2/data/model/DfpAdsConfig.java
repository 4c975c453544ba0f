package core2.maz.com.core2.data.model;

/**
 * The banner sizes the app requests from Google Ad Manager ("kDFPAds" of configuration.json's "mobile").
 */
public class DfpAdsConfig {

    private boolean kBannerSize320x50;
    private boolean kMediumRectSize300x250;
    private boolean kLargeBannerSize320x100;

    public boolean iskBannerSize320x50() {
        return kBannerSize320x50;
    }

    public boolean iskMediumRectSize300x250() {
        return kMediumRectSize300x250;
    }

    public boolean iskLargeBannerSize320x100() {
        return kLargeBannerSize320x100;
    }
}
