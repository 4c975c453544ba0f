/*
 * Holds one menu node of the app's content tree: its child menus in menus, its content items in
 * itemList, and the flags and strings that drive locking, sharing, layout, ads, PDF or hpub
 * downloads and live streams. Nearly every member is a plain getter or setter over one field.
 * getThumbnailOrientationCode is the only member that computes anything; it falls back to another
 * menu's orientation and then to a fixed code. The ad flags start from set defaults rather than
 * false. patternType is transient, so Java serialization skips it.
 */
package core2.maz.com.core2.data.model;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.responsemodel.ArticleCoverModel;
import core2.maz.com.core2.data.api.responsemodel.LiveStreamProvider;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Menu extends Item {

    private String label;
    /**
     * Kept as a raw string; nothing in this class parses it, so its format is whatever the setter
     * was given.
     */
    private String coverDate;
    private boolean locked;
    private boolean shareable;
    private boolean shareLink;
    private boolean isDefault;
    private boolean isHideTitle;
    /**
     * Access window, IAP and bundle list for this menu, held in one MenuAccess; null until
     * setMenuAccess is called.
     */
    private MenuAccess menuAccess;
    private boolean lastViewed;

    private String layout;
    private String layoutPattern;
    private String thumbOrientation;
    private boolean isSection;
    private String bannerId;
    private String customUrl;
    /**
     * Another Menu held by reference, so a menu can point at any node of the same tree;
     * setLastMenu stores the given object as is.
     */
    private Menu lastMenu;
    private boolean customVisited;
    private ArticleCoverModel logo;
    private boolean noMenu;
    private String modified;
    private String feedTitle;
    /**
     * Starts as an empty list, so addItem works on a fresh Menu without a prior setItemList call,
     * because field initializers run before any constructor body.
     */
    private ArrayList<Item> itemList = new ArrayList<>();
    private int isSortingKey = 0;

    private String pdfUrl;

    private boolean special;

    private boolean registerWall;
    /**
     * Ads are on by default: a Menu whose showAd is never set reports isShowAd() as true, not
     * false.
     */
    private boolean showAd = true;
    /**
     * Evaluated once per instance when the Menu is created, so video ads default to off when
     * AppConstants.isTvodApp() is true and on otherwise; a later change in that flag does not
     * touch Menus that already exist.
     */
    private boolean showVideoAd = !AppConstants.isTvodApp();
    private boolean phoneIsDefaultPDFView;


    private boolean padIsDefaultPDFView;
    private boolean isTabletDefault;

    /**
     * Null until setBlockCountries is called; the getter returns the stored list itself.
     */
    private List<String> blockCountries;

    private String contentNavBarTitleType;
    private String downloadUrl;


    private String hpubUrl;
    private String hpubInfo;
    private String hpubModified;
    private boolean webViewDefault;
    /**
     * Child menus have no initial value, so getMenus returns null until setMenus is called, unlike
     * itemList, which starts empty.
     */
    private ArrayList<Menu> menus;


    private boolean showDownload;

    /**
     * These three ad key-value maps keep their values as Object, so callers must cast each value
     * to the type they expect; all three stay null until set.
     */
    private Map<String, Object> spotxKvp;
    private Map<String, Object> googleAdsKvp;
    private Map<String, Object> videoAdsKvp;

    private String sectionName;
    private boolean autoCaching;

    private ArticleCoverModel liveFeedImage;
    private LiveStreamProvider liveStreamProvider;

    private String mazIDSectionType;
    private boolean showVideoDownload;
    private String shareLinkUrl;

    /**
     * Stored as a plain Item, so it can be any Item subtype, a Menu included.
     */
    private Item trailer;

    /**
     * Null until setBundleTokens is called; the getter hands back the stored list itself.
     */
    private ArrayList<String> bundleTokens;
    private boolean isDynamicList;
    /**
     * Kept as a raw long in whatever unit the setter is given; nothing in this class reads or
     * converts it.
     */
    private long expires_at;

    public ArrayList<Menu> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<Menu> menus) {
        this.menus = menus;
    }

    /**
     * Replaces the list object rather than copying into it, so the caller's list and this Menu see
     * each other's later changes. Pass a list, not null, because addItem and any caller iterating
     * getItemList() dereference it.
     */
    public void setItemList(ArrayList<Item> itemList) {
        this.itemList = itemList;
    }

    public boolean isHideTitle() {
        return isHideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        isHideTitle = hideTitle;
    }

    private boolean displayFeaturedHeader;

    public boolean isDisplayFeaturedHeader() {
        return displayFeaturedHeader;
    }

    public void setDisplayFeaturedHeader(boolean displayFeaturedHeader) {
        this.displayFeaturedHeader = displayFeaturedHeader;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    private String published;

    public Map<String, Object> getSpotxKvp() {
        return spotxKvp;
    }

    public void setSpotxKvp(Map<String, Object> spotxKvp) {
        this.spotxKvp = spotxKvp;
    }

    public Map<String, Object> getGoogleAdsKvp() {
        return googleAdsKvp;
    }

    public void setGoogleAdsKvp(Map<String, Object> googleAdsKvp) {
        this.googleAdsKvp = googleAdsKvp;
    }

    public Map<String, Object> getVideoAdsKvp() {
        return videoAdsKvp;
    }

    public void setVideoAdsKvp(Map<String, Object> videoAdsKvp) {
        this.videoAdsKvp = videoAdsKvp;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }


    public boolean isShowDownload() {
        return showDownload;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }


    public int getIsSortingKey() {
        return isSortingKey;
    }

    public void setIsSortingKey(int isSortingKey) {
        this.isSortingKey = isSortingKey;
    }

    public String getHpubModified() {
        return hpubModified;
    }

    public void setHpubModified(String hpubModified) {
        this.hpubModified = hpubModified;
    }

    public boolean isWebViewDefault() {
        return webViewDefault;
    }

    public void setWebViewDefault(boolean webViewDefault) {
        this.webViewDefault = webViewDefault;
    }

    public String getHpubUrl() {
        return hpubUrl;
    }

    public void setHpubUrl(String hpubUrl) {
        this.hpubUrl = hpubUrl;
    }

    public String getHpubInfo() {
        return hpubInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setHpubInfo(String hpubInfo) {
        this.hpubInfo = hpubInfo;
    }

    /**
     * Returns the live list, not a copy: adding or removing through the result changes this Menu's
     * items.
     */
    public ArrayList<Item> getItemList() {
        return itemList;
    }

    /**
     * Appends at the end with no duplicate check, so the same Item can appear twice.
     */
    public void addItem(Item item) {
        itemList.add(item);
    }

    public String getCoverDate() {
        return coverDate;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isShareLink() {
        return shareLink;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public MenuAccess getMenuAccess() {
        return menuAccess;
    }

    public String getLayout() {
        return layout;
    }

    public String getLayoutPattern() {
        return layoutPattern;
    }

    public void setLayoutPattern(String layoutPattern) {
        this.layoutPattern = layoutPattern;
    }

    public String getThumbOrientation() {
        return thumbOrientation;
    }

    /**
     * Picks the orientation code for this menu's thumbnails. When AppUtils.isEmpty says this menu
     * has no orientation, lastSelectedSection's orientation is used instead; if that is empty too,
     * the fixed code 2 comes back. Example: this menu empty and the last section holding a value v
     * gives getOrientationCode(v); both empty gives 2. lastSelectedSection is dereferenced only on
     * the fallback path, so it may be null only while this menu has its own orientation.
     */
    public int getThumbnailOrientationCode(Menu lastSelectedSection) {
        if (AppUtils.isEmpty(this.getThumbOrientation())) {

            String thumbOrientation = lastSelectedSection.getThumbOrientation();
            if (!AppUtils.isEmpty(thumbOrientation)) {
                return GenericUtilsKt.getOrientationCode(thumbOrientation);
            } else {
                // Default when neither menu supplies an orientation; it is returned directly,
                // without going through getOrientationCode.
                return 2;
            }
        }
        // This menu's own orientation wins, and lastSelectedSection is not consulted on this path.
        return GenericUtilsKt.getOrientationCode(this.getThumbOrientation());
    }

    public void setThumbOrientation(String thumbOrientation) {
        this.thumbOrientation = thumbOrientation;
    }

    public boolean isSection() {
        return isSection;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public boolean isCustomVisited() {
        return customVisited;
    }

    public Menu getLastMenu() {
        return lastMenu;
    }

    public ArticleCoverModel getLogo() {
        return logo;
    }

    public boolean isNoMenu() {
        return noMenu;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isRegisterWall() {
        return registerWall;
    }

    public void setRegisterWall(boolean registerWall) {
        this.registerWall = registerWall;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public String getLabel() {
        return label;
    }

    public boolean isShowVideoAd() {
        return showVideoAd;
    }

    public boolean isLastViewed() {
        return lastViewed;
    }

    public boolean isPhoneIsDefaultPDFView() {
        return phoneIsDefaultPDFView;
    }

    public boolean isPadIsDefaultPDFView() {
        return padIsDefaultPDFView;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setShareLink(boolean shareLink) {
        this.shareLink = shareLink;
    }

    public void setCoverDate(String coverDate) {
        this.coverDate = coverDate;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setMenuAccess(MenuAccess menuAccess) {
        this.menuAccess = menuAccess;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public void setCustomVisited(boolean customVisited) {
        this.customVisited = customVisited;
    }

    public void setLastMenu(Menu lastMenu) {
        this.lastMenu = lastMenu;
    }

    public void setLogo(ArticleCoverModel logo) {
        this.logo = logo;
    }

    public void setNoMenu(boolean noMenu) {
        this.noMenu = noMenu;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastViewed(boolean lastViewed) {
        this.lastViewed = lastViewed;
    }

    public void setShowVideoAd(boolean showVideoAd) {
        this.showVideoAd = showVideoAd;
    }

    public void setPadIsDefaultPDFView(boolean padIsDefaultPDFView) {
        this.padIsDefaultPDFView = padIsDefaultPDFView;
    }

    public void setPhoneIsDefaultPDFView(boolean phoneIsDefaultPDFView) {
        this.phoneIsDefaultPDFView = phoneIsDefaultPDFView;
    }

    public boolean isTabletDefault() {
        return isTabletDefault;
    }

    public void setTabletDefault(boolean tabletDefault) {
        isTabletDefault = tabletDefault;
    }

    public List<String> getBlockCountries() {
        return blockCountries;
    }

    public void setBlockCountries(List<String> blockCountries) {
        this.blockCountries = blockCountries;
    }

    public String getContentNavBarTitleType() {
        return contentNavBarTitleType;
    }

    public void setContentNavBarTitleType(String contentNavBarTitleType) {
        this.contentNavBarTitleType = contentNavBarTitleType;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public boolean isAutoCaching() {
        return autoCaching;
    }

    public void setAutoCaching(boolean autoCaching) {
        this.autoCaching = autoCaching;
    }

    public String getMazIDSectionType() {
        return mazIDSectionType;
    }

    public void setMazIDSectionType(String mazIDSectionType) {
        this.mazIDSectionType = mazIDSectionType;
    }

    public LiveStreamProvider getLiveStreamProvider() {
        return liveStreamProvider;
    }

    public void setLiveStreamProvider(LiveStreamProvider liveStreamProvider) {
        this.liveStreamProvider = liveStreamProvider;
    }

    public ArticleCoverModel getLiveFeedImage() {
        return liveFeedImage;
    }

    public void setLiveFeedImage(ArticleCoverModel liveFeedImage) {
        this.liveFeedImage = liveFeedImage;
    }

    public boolean isShowVideoDownload() {
        return showVideoDownload;
    }

    public void setShowVideoDownload(boolean showVideoDownload) {
        this.showVideoDownload = showVideoDownload;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public Item getTrailer() {
        return trailer;
    }

    public void setTrailer(Item trailer) {
        this.trailer = trailer;
    }

    public ArrayList<String> getBundleTokens() {
        return bundleTokens;
    }

    public void setBundleTokens(ArrayList<String> bundleTokens) {
        this.bundleTokens = bundleTokens;
    }

    public boolean isDynamicList() {
        return isDynamicList;
    }

    public void setDynamicList(boolean dynamicList) {
        isDynamicList = dynamicList;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    /** The card style ThemeUtils picked for this item in a patterned layout (0 before it picks one); not in the feed. */
    private transient int patternType;

    /**
     * After Java deserialization this reads 0, whatever value was set before, because the field is
     * transient.
     */
    public int getPatternType() {
        return patternType;
    }

    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }
}
