/*
 * Holds one app configuration as a mutable bean: colours and labels for theme and saved items,
 * banner groups, subscriptions, ad placement and video-ad settings, country and parental-rating
 * data, and nested models such as VideoAds, TVOD, Tve, EPG and Extras. Callers fill it through its
 * setters and read it back through matching getters. Nearly every accessor only stores or returns
 * a field, with no validation or copying. The exception is setCountryRatingImages, which also
 * passes each rating image path to a loader once per process, guarded by a static flag in
 * AppConstants shared by every Feed instance.
 */
package core2.maz.com.core2.data.model;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.responsemodel.ArticleCoverModel;
import core2.maz.com.core2.data.api.responsemodel.Badges;
import core2.maz.com.core2.data.api.responsemodel.DeleteAccount;
import core2.maz.com.core2.data.api.responsemodel.Download;
import core2.maz.com.core2.data.api.responsemodel.EPG;
import core2.maz.com.core2.data.api.responsemodel.Extras;
import core2.maz.com.core2.data.api.responsemodel.FontItemModel;
import core2.maz.com.core2.data.api.responsemodel.ParentalControlModel;
import core2.maz.com.core2.data.api.responsemodel.SSAIVideoAds;
import core2.maz.com.core2.data.api.responsemodel.SettingsMetadata;
import core2.maz.com.core2.data.api.responsemodel.StandardMenuUI;
import core2.maz.com.core2.data.api.responsemodel.TVOD;
import core2.maz.com.core2.data.api.responsemodel.Tve;
import core2.maz.com.core2.data.api.responsemodel.VideoAds;
import core2.maz.com.core2.features.onboarding.model.OnboardingMetadata;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Unset object and String fields stay null and unset booleans stay false, so readers must handle
 * missing values themselves.
 */
public class Feed {
    private Sponsor sponsor;
    private CtaModel ctaModel;
    /**
     * All fourteen Strings in this declaration start as null; none has a default colour or label,
     * so a missing value reaches callers as null.
     */
    private String primaryColor, secondaryColor, bgColor, textColor, borderColor, savedLabel, buttonColor, tabBarColor
            , savedBgColor, savedEmptyText, savedTextColor, favoriteButtonLabel, savedIconUrl, savedFillIconUrl;
    /**
     * Keys name banner groups and each maps to its ordered list of banners; getBannerGroups hands
     * out this same map, so edits made through the getter change this Feed.
     */
    private HashMap<String, ArrayList<Banner>> bannerGroups;
    private BannerGroupSegmentation bannerGroupSegmentation;
    private ArrayList<Subscriptions> subscriptions;
    private ArrayList<FontItemModel> fonts;
    /**
     * isLightTheme and rtl are set through setLightTheme and setRtl and read through isLightTheme
     * and isRtl.
     */
    private boolean isLightTheme, rtl;
    private boolean hasSearch;
    private ArticleCoverModel logo;
    private String subscriptionTitle;
    private String subscriptionLabel;
    private boolean subscriptionAllAccess;
    private boolean hideSubscriberLogin;
    private String settingIconUrl;
    private String spotxId;
    private String subscriptionIconUrl;
    /**
     * Maps a key to a rating image path; setCountryRatingImages walks the values of this map when
     * it loads images.
     */
    private HashMap<String, String> countryRatingImages;
    /**
     * Maps a key to a list of rating strings; it is set and read through setCountryParentalRatings
     * and getCountryParentalRatings, with no other processing.
     */
    private HashMap<String, ArrayList<String>> countryParentalRatings;
    private String searchIconUrl;
    private String splashBackgroundColor, logoPlacement;
    /**
     * -1 marks a value that was never set, so readers can tell it apart from a real 0.
     */
    private int adFrequency = -1;
    /**
     * Also starts at -1 until setFirstAdIndex replaces it.
     */
    private int firstAdIndex = -1;
    /**
     * Only videoAdSkipAfter gets the -1 initializer; videoAdFrequency and firstVideoAdIndex start
     * at Java's default 0. For example, a Feed whose ad fields are never set returns -1 from
     * getVideoAdSkipAfter but 0 from getVideoAdFrequency and getFirstVideoAdIndex.
     */
    private int videoAdFrequency, videoAdSkipAfter = -1, firstVideoAdIndex;
    private boolean isGeoFence, hasSavedSection, forcedLoginBeforePurchase;
    private String defaultCountry, defaultCountryName;
    private boolean singleSignOn, userSync;
    private boolean hasMazIdFeed;
    private boolean requestAdEverytimeForLive, nonVmapCuePointKey;
    /**
     * Key-value pairs returned as-is by getPlaybackMacros, with nothing in this class reading or
     * changing them.
     */
    private HashMap<String, String> playbackMacros;
    private VideoAds videoAds;
    private SSAIVideoAds ssaiVideoAds;
    private boolean ccMenu;
    private String videoGridTextColor, videoGridBgColor;
    private Download download;
    private TVOD tvod;
    private Tve tve;
    private DeleteAccount deleteAccount;
    private int nonVmapAdBreakFrequency;
    /**
     * Named country groups, each a list of strings; the getter returns this same map instance.
     */
    private HashMap<String, ArrayList<String>> countryGroups;
    private OnboardingMetadata onboardingMetadata;
    private Extras extras;
    private EPG epg;
    private ArrayList<Badges> badges;
    private StandardMenuUI standardMenuUI;
    /**
     * Boxed Boolean, unlike the other flags, so it holds three states: true, false, or null when
     * never set.
     */
    private Boolean hasSettingsSection;
    private boolean hasSearchSection;
    private SubscriptionHelp subscriptionHelp;
    private String streamOnEntryInstructionsText;
    private String streamOnEntryTextColor;
    private boolean showInterstitialOnBack;
    private SettingsMetadata settingsMetadata;
    private ParentalControlModel parentalControls;
    public CtaModel getCtaModel() {
        return ctaModel;
    }

    public void setCtaModel(CtaModel ctaModel) {
        this.ctaModel = ctaModel;
    }

    public int getNonVmapAdBreakFrequency() {
        return nonVmapAdBreakFrequency;
    }

    public void setNonVmapAdBreakFrequency(int nonVmapAdBreakFrequency) {
        this.nonVmapAdBreakFrequency = nonVmapAdBreakFrequency;
    }

    public OnboardingMetadata getOnboardingMetadata() {
        return onboardingMetadata;
    }

    public void setOnboardingMetadata(OnboardingMetadata onboardingMetadata) {
        this.onboardingMetadata = onboardingMetadata;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getSavedLabel() {
        return savedLabel;
    }

    public void setSavedLabel(String savedLabel) {
        this.savedLabel = savedLabel;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public boolean isLightTheme() {
        return isLightTheme;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setLightTheme(boolean lightTheme) {
        isLightTheme = lightTheme;
    }

    /**
     * Reads hasSearch; the separate hasSearchSection flag has its own accessors and is never
     * synchronised with this one.
     */
    public boolean hasSearch() {
        return hasSearch;
    }

    public void setHasSearch(boolean hasSearch) {
        this.hasSearch = hasSearch;
    }

    /**
     * Stores the caller's list directly; later changes to that list show up through getSections.
     */
    public void setSections(ArrayList<Menu> sections) {
        this.sections = sections;
    }

    public void setSponsor(Sponsor sponsor) {
        this.sponsor = sponsor;
    }

    public void setBannerGroups(HashMap<String, ArrayList<Banner>> bannerGroups) {
        this.bannerGroups = bannerGroups;
    }

    public void setSubscriptionTitle(String subscriptionTitle) {
        this.subscriptionTitle = subscriptionTitle;
    }

    public void setSubscriptionLabel(String subscriptionLabel) {
        this.subscriptionLabel = subscriptionLabel;
    }

    public void setSubscriptionAllAccess(boolean subscriptionAllAccess) {
        this.subscriptionAllAccess = subscriptionAllAccess;
    }

    public void setHideSubscriberLogin(boolean hideSubscriberLogin) {
        this.hideSubscriberLogin = hideSubscriberLogin;
    }

    public void setSubscriptions(ArrayList<Subscriptions> appSubscriptions) {
        this.subscriptions = appSubscriptions;
    }

    /**
     * Package-private and declared after its setter; Java allows this, and code in the same
     * package can read or replace it without the accessors.
     */
    ArrayList<Menu> sections;

    /**
     * Returns null until setSections has been called.
     */
    public ArrayList<Menu> getSections() {
        return sections;
    }

    public Sponsor getSponsor() {
        return sponsor;
    }
    public void setLogo(ArticleCoverModel logo) {
        this.logo = logo;
    }

    /**
     * Replaces the -1 default; any int is accepted, including 0 or negatives.
     */
    public void setAdFrequency(int adFrequency) {
        this.adFrequency = adFrequency;
    }

    public void setFirstAdIndex(int firstAdIndex) {
        this.firstAdIndex = firstAdIndex;
    }

    public void setFirstVideoAdIndex(int firstVideoAdIndex) {
        this.firstVideoAdIndex = firstVideoAdIndex;
    }

    public void setVideoAdFrequency(int videoAdFrequency) {
        this.videoAdFrequency = videoAdFrequency;
    }

    public void setSpotxId(String spotxId) {
        this.spotxId = spotxId;
    }

    public HashMap<String, ArrayList<Banner>> getBannerGroups() {
        return bannerGroups;
    }

    public String getSubscriptionTitle() {
        return subscriptionTitle;
    }

    public String getSubscriptionLabel() {
        return subscriptionLabel;
    }

    public boolean isSubscriptionAllAccess() {
        return subscriptionAllAccess;
    }

    public boolean isHideSubscriberLogin() {
        return hideSubscriberLogin;
    }

    public ArrayList<Subscriptions> getSubscriptions() {
        return subscriptions;
    }

    public ArticleCoverModel getLogo() {
        return logo;
    }

    /**
     * Returns -1 when setAdFrequency was never called.
     */
    public int getAdFrequency() {
        return adFrequency;
    }

    /**
     * Returns -1 when setFirstAdIndex was never called.
     */
    public int getFirstAdIndex() {
        return firstAdIndex;
    }

    /**
     * Returns 0, not -1, when unset, because firstVideoAdIndex has no initializer.
     */
    public int getFirstVideoAdIndex() {
        return firstVideoAdIndex;
    }

    /**
     * Returns 0 when unset, for the same reason as getFirstVideoAdIndex.
     */
    public int getVideoAdFrequency() {
        return videoAdFrequency;
    }

    public String getSpotxId() {
        return spotxId;
    }

    public boolean isGeoFence() {
        return isGeoFence;
    }

    public void setGeoFence(boolean geoFence) {
        isGeoFence = geoFence;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }

    public void setDefaultCountry(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public String getDefaultCountryName() {
        return defaultCountryName;
    }

    public void setDefaultCountryName(String name) {
        this.defaultCountryName = name;
    }

    /**
     * The accessor names keep the field's leading k as it stands; the field is declared after
     * these methods, which Java allows.
     */
    public boolean iskTotalWatchedTimeBeaconing() {
        return kTotalWatchedTimeBeaconing;
    }

    public void setkTotalWatchedTimeBeaconing(boolean kTotalWatchedTimeBeaconing) {
        this.kTotalWatchedTimeBeaconing = kTotalWatchedTimeBeaconing;
    }

    /**
     * Defaults to false until setkTotalWatchedTimeBeaconing is called.
     */
    private boolean kTotalWatchedTimeBeaconing;

    public boolean isHasMazIdFeed() {
        return hasMazIdFeed;
    }

    public void setHasMazIdFeed(boolean hasMazIdFeed) {
        this.hasMazIdFeed = hasMazIdFeed;
    }

    public boolean isRequestAdEverytimeForLive() {
        return requestAdEverytimeForLive;
    }

    public void setRequestAdEverytimeForLive(boolean requestAdEverytimeForLive) {
        this.requestAdEverytimeForLive = requestAdEverytimeForLive;
    }

    public boolean isNonVmapCuePointKey() {
        return nonVmapCuePointKey;
    }

    public void setNonVmapCuePointKey(boolean nonVmapCuePointKey) {
        this.nonVmapCuePointKey = nonVmapCuePointKey;
    }

    public boolean isHasSavedSection() {
        return hasSavedSection;
    }

    public void setHasSavedSection(boolean hasSavedSection) {
        this.hasSavedSection = hasSavedSection;
    }

    public String getSavedIconUrl() {
        return savedIconUrl;
    }

    public void setSavedIconUrl(String savedIconUrl) {
        this.savedIconUrl = savedIconUrl;
    }

    public String getSavedBgColor() {
        return savedBgColor;
    }

    public void setSavedBgColor(String savedBgColor) {
        this.savedBgColor = savedBgColor;
    }

    public String getSavedEmptyText() {
        return savedEmptyText;
    }

    public void setSavedEmptyText(String savedEmptyText) {
        this.savedEmptyText = savedEmptyText;
    }

    public String getFavoriteButtonLabel() {
        return favoriteButtonLabel;
    }

    public void setFavoriteButtonLabel(String favoriteButtonLabel) {
        this.favoriteButtonLabel = favoriteButtonLabel;
    }

    public String getSavedTextColor() {
        return savedTextColor;
    }

    public void setSavedTextColor(String savedTextColor) {
        this.savedTextColor = savedTextColor;
    }

    public String getSubscriptionIconUrl() {
        return subscriptionIconUrl;
    }

    public void setSubscriptionIconUrl(String subscriptionIconUrl) {
        this.subscriptionIconUrl = subscriptionIconUrl;
    }

    public String getSettingIconUrl() {
        return settingIconUrl;
    }

    public void setSettingIconUrl(String settingIconUrl) {
        this.settingIconUrl = settingIconUrl;
    }

    public String getSearchIconUrl() {
        return searchIconUrl;
    }

    public String getTabBarColor() {
        return tabBarColor;
    }

    public void setTabBarColor(String tabBarColor) {
        this.tabBarColor = tabBarColor;
    }

    public void setSearchIconUrl(String searchIconUrl) {
        this.searchIconUrl = searchIconUrl;
    }

    public String getSplashBackgroundColor() {
        return splashBackgroundColor;
    }

    public String getLogoPlacement() {
        return logoPlacement;
    }

    public void setLogoPlacement(String logoPlacement) {
        this.logoPlacement = logoPlacement;
    }

    public String getSavedFillIconUrl() {
        return savedFillIconUrl;
    }

    public void setSavedFillIconUrl(String savedFillIconUrl) {
        this.savedFillIconUrl = savedFillIconUrl;
    }

    public void setSplashBackgroundColor(String splashBackgroundColor) {
        this.splashBackgroundColor = splashBackgroundColor;
    }

    /**
     * Returns -1 when setVideoAdSkipAfter was never called, so callers can tell an unset value
     * from 0.
     */
    public int getVideoAdSkipAfter() {
        return videoAdSkipAfter;
    }

    public void setVideoAdSkipAfter(int videoAdSkipAfter) {
        this.videoAdSkipAfter = videoAdSkipAfter;
    }

    /**
     * Returns the stored list itself, or null when unset.
     */
    public ArrayList<FontItemModel> getFonts() {
        return fonts;
    }

    public void setFonts(ArrayList<FontItemModel> fonts) {
        this.fonts = fonts;
    }

    public BannerGroupSegmentation getBannerGroupSegmentation() {
        return bannerGroupSegmentation;
    }

    public void setBannerGroupSegmentation(BannerGroupSegmentation bannerGroupSegmentation) {
        this.bannerGroupSegmentation = bannerGroupSegmentation;
    }

    public boolean isSingleSignOn() {
        return singleSignOn;
    }

    public void setSingleSignOn(boolean singleSignOn) {
        this.singleSignOn = singleSignOn;
    }

    public boolean isUserSync() {
        return userSync;
    }

    public void setUserSync(boolean userSync) {
        this.userSync = userSync;
    }

    public boolean isForcedLoginBeforePurchase() {
        return forcedLoginBeforePurchase;
    }

    public void setForcedLoginBeforePurchase(boolean forcedLoginBeforePurchase) {
        this.forcedLoginBeforePurchase = forcedLoginBeforePurchase;
    }
    public VideoAds getVideoAds() {
        return videoAds;
    }

    public void setVideoAds(VideoAds videoAds) {
        this.videoAds = videoAds;
    }

    public boolean isCcMenu() {
        return ccMenu;
    }

    public void setCcMenu(boolean ccMenu) {
        this.ccMenu = ccMenu;
    }

    public String getVideoGridTextColor() {
        return videoGridTextColor;
    }

    public void setVideoGridTextColor(String videoGridTextColor) {
        this.videoGridTextColor = videoGridTextColor;
    }

    public String getVideoGridBgColor() {
        return videoGridBgColor;
    }

    public void setVideoGridBgColor(String videoGridBgColor) {
        this.videoGridBgColor = videoGridBgColor;
    }

    public TVOD getTvod() {
        return tvod;
    }

    public void setTvod(TVOD tvod) {
        this.tvod = tvod;
    }

    public DeleteAccount getDeleteAccount() {
        return deleteAccount;
    }

    public void setDeleteAccount(DeleteAccount deleteAccount) {
        this.deleteAccount = deleteAccount;
    }

    public SSAIVideoAds getSsaiVideoAds() {
        return ssaiVideoAds;
    }

    public void setSsaiVideoAds(SSAIVideoAds ssaiVideoAds) {
        this.ssaiVideoAds = ssaiVideoAds;
    }

    public Tve getTve() {
        return tve;
    }

    public void setTve(Tve tve) {
        this.tve = tve;
    }

    public Download getDownload() {
        return download;
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    /**
     * Returns the map itself, so callers that add or remove groups change this Feed's data.
     */
    public HashMap<String, ArrayList<String>> getCountryGroups() {
        return countryGroups;
    }

    public void setCountryGroups(HashMap<String, ArrayList<String>> countryGroups) {
        this.countryGroups = countryGroups;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /**
     * Accessor names use EPG while the field is epg; any naming-based mapping has to follow these
     * method names.
     */
    public EPG getEPG() {
        return epg;
    }

    public void setEPG(EPG epg) {
        this.epg = epg;
    }

    /**
     * Returns the stored list itself, or null when setBadges was never called.
     */
    public ArrayList<Badges> getBadges() {
        return badges;
    }

    public void setBadges(ArrayList<Badges> badges) {
        this.badges = badges;
    }

    public StandardMenuUI getStandardMenuUI() {
        return standardMenuUI;
    }

    public void setStandardMenuUI(StandardMenuUI standardMenuUI) {
        this.standardMenuUI = standardMenuUI;
    }


    /**
     * Returns the boxed field, so the result can be null; assigning it to a boolean or using it
     * directly in an if statement then throws NullPointerException, so callers should compare it
     * with Boolean.TRUE.
     */
    public Boolean isHasSettingsSection() {
        return hasSettingsSection;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setHasSettingsSection(Boolean hasSettingsSection) {
        this.hasSettingsSection = hasSettingsSection;
    }
    public boolean isHasSearchSection() {
        return hasSearchSection;
    }

    public void setHasSearchSection(boolean hasSearchSection) {
        this.hasSearchSection = hasSearchSection;
    }

    /**
     * The map itself is returned, not a copy.
     */
    public HashMap<String, String> getPlaybackMacros() {
        return playbackMacros;
    }

    public void setPlaybackMacros(HashMap<String, String> playbackMacros) {
        this.playbackMacros = playbackMacros;
    }

    public SubscriptionHelp getSubscriptionHelp() {
        return subscriptionHelp;
    }

    public void setSubscriptionHelp(SubscriptionHelp subscriptionHelp) {
        this.subscriptionHelp = subscriptionHelp;
    }

    public HashMap<String, String> getCountryRatingImages() {
        return countryRatingImages;
    }

    /**
     * Besides storing the map, this setter may load images; it writes static state in
     * AppConstants, so its effect reaches every Feed in the process, not just this one.
     */
    public void setCountryRatingImages(HashMap<String, String> countryRatingImages) {
        this.countryRatingImages = countryRatingImages;
        // Preload the rating images only the first time they are set
        if(countryRatingImages != null && countryRatingImages.size() > 0 && !AppConstants.isCountryRatingsImageLoaded){
            // Only the values are used; the keys play no part in loading.
            for (Map.Entry<String, String> entry : countryRatingImages.entrySet()) {
                String imagePath = entry.getValue();
                // Skips empty paths before they reach the loader; AppUtils.isEmpty is called for
                // every value.
                if(!AppUtils.isEmpty(imagePath)){
                    GenericUtilsKt.load(imagePath);
                }
            }
        }
        // Runs after every call, including ones with a null or empty map, so only the first call
        // in the process can ever load images. If that first call carries no paths, later calls
        // with real paths still load nothing until the static flag is set back to false elsewhere.
        AppConstants.isCountryRatingsImageLoaded=true;
    }

    public String getStreamOnEntryInstructionsText() {
        return streamOnEntryInstructionsText;
    }

    public void setStreamOnEntryInstructionsText(String streamOnEntryInstructionsText) {
        this.streamOnEntryInstructionsText = streamOnEntryInstructionsText;
    }

    public String getStreamOnEntryTextColor() {
        return streamOnEntryTextColor;
    }

    public void setStreamOnEntryTextColor(String streamOnEntryTextColor) {
        this.streamOnEntryTextColor = streamOnEntryTextColor;
    }

    /**
     * The accessor names say ParentalControlModel while the field is parentalControls; both refer
     * to the same value.
     */
    public void setParentalControlModel(ParentalControlModel parentalControls) {
        this.parentalControls=parentalControls;
    }
    public ParentalControlModel getParentalControlModel() {
        return parentalControls;
    }

    /**
     * Stores the given map with no copy and no image loading, unlike setCountryRatingImages.
     */
    public void setCountryParentalRatings(HashMap<String, ArrayList<String>> countryParentalRatings) {
        this.countryParentalRatings=countryParentalRatings;
    }
    public HashMap<String, ArrayList<String>> getCountryParentalRatings() {
        return countryParentalRatings;
    }

    /**
     * Uses a get prefix rather than is, unlike the other boolean getters, so code that looks
     * accessors up by name has to use this exact name.
     */
    public boolean getShowInterstitialOnBack() {
        return showInterstitialOnBack;
    }

    public void setShowInterstitialOnBack(boolean showInterstitialOnBack) {
        this.showInterstitialOnBack = showInterstitialOnBack;
    }

    /**
     * Returns false until setRtl(true) is called; nothing else in this class reads it.
     */
    public boolean isRtl() {
        return rtl;
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }

    /**
     * Returns null when setSettingsMetadata was never called.
     */
    public SettingsMetadata getSettingsMetadata() {
        return settingsMetadata;
    }

    public void setSettingsMetadata(SettingsMetadata settingsMetadata) {
        this.settingsMetadata = settingsMetadata;
    }
}
