/*
 * Holds one content entry as a serializable bean of plain fields with getters and setters, and
 * links entries to each other through a parent reference and an optional nested preview Item.
 * Identity rests on the identifier alone: equals and hashCode ignore every other field, so two
 * instances with the same identifier are interchangeable in sets and as map keys. The parent link
 * is transient and has to be restored with setParent after Java deserialization, while previewInfo
 * is written along with the object. Except for the alt-tag fallback, getters return stored values
 * unchanged. isDfpAd from ItemNAd is overridden to report false.
 */
package core2.maz.com.core2.data.model;

import core2.maz.com.core2.data.api.responsemodel.ArticleCoverModel;
import core2.maz.com.core2.data.api.responsemodel.CaptionModel;
import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.Role;
import core2.maz.com.core2.utills.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Because the class implements Serializable, Java serialization writes every non-transient field,
 * including the nested previewInfo and the collections and maps, so their runtime contents must
 * also be serializable for writing to succeed.
 */
public class Item extends ItemNAd implements Serializable {
    /**
     * Sole key for equals and hashCode. It may be null, in which case the item equals only other
     * items whose identifier is also null.
     */
    private String identifier;
    private String cid;
    private String type;
    private String catalog;
    private String title;
    private String contentUrl;
    private String summary;
    private String image;
    private String imageAltTag;
    private String iconUrl;
    private String subtitle;
    private int height;
    private int width;
    private boolean isFirstArticle;
    private String sourceUrl;
    /**
     * Transient, so Java serialization skips it and a deserialized Item has a null parent until
     * setParent is called again; this also means a child never writes its chain of ancestors
     * through this field.
     */
    private transient Item parent;
    private String tocCustomUrl;
    private boolean showCover;
    private boolean showContent;
    private boolean showHome;
    /**
     * Like previewSizes, stored by reference: setSizes keeps the caller's array rather than a
     * copy, so later edits to that array show through getSizes and toString.
     */
    private int[] sizes;
    private ArrayList<CaptionModel> closedCaptions;
    private Map<String, Object> videoAdTag;
    private int seasonNum;
    private int episodeNum;
    private Role role;
    private String copyright;
    private String rating;
    private Map<String,String> countryRatings;
    private String duration;
    private String genre;
    private boolean showInterstitial;
    /**
     * Held as numbers, while the epg start and end times below are held as strings; nothing in
     * this class converts between the two forms.
     */
    private long startTime;
    private long endTime;
    private int epgId;
    private String epgStartTime;
    private String epgEndTime;
    private String epgName;
    private long epgTempDuration;
    private String cuePoints;
    private boolean supportTimezone;
    private String category;
    private String previewType;
    /**
     * Declared as Object, yet setPreviewImage accepts only a String, so any other type can reach
     * this field only through code other than that setter; callers of getPreviewImage must check
     * the type before casting.
     */
    private Object previewImage;
    private int previewWidth;
    private int previewHeight;
    private String previewAltTag;
    private int[] previewSizes;
    /**
     * Read and written only through getConvertedToUtc and setConvertedToUtc; no method here
     * changes it on its own.
     */
    private boolean isConvertedToUtc;
    private String countryGroupId;
    private ArrayList<String> badgeIds;
    private String action;
    private String value;
    private String placeholder;
    private String placeholderValue;
    private String icon;
    private ArrayList<ItemResponseModel> extras;
    private boolean previewAudio;
    /**
     * A nested Item that, unlike parent, is not transient, so it is serialized together with this
     * item and printed in full by toString.
     */
    private Item previewInfo;
    private ArticleCoverModel cover;
    private boolean allowDownload;
    private boolean sectionAutoStream;
    private boolean notAvailableInYourRegion;
    private String catalogType;
    /**
     * Explicitly false, the same as the default for a boolean field; it stays false unless the
     * setter is called or a deserializer writes it.
     */
    private boolean openInNativeBrowserEnabled = false;
    private String countries;
    private boolean mature;

    /**
     * Compares by identifier only: two items with identifier "a1" and different titles are equal.
     * Using getClass rather than instanceof means an instance of a subclass never equals a plain
     * Item, even with the same identifier, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        Item otherItem = (Item) o;
        return identifier != null ? identifier.equals(otherItem.identifier) : otherItem.identifier == null;
    }

    /**
     * Consistent with equals: equal identifiers give equal hashes, and a null identifier hashes to
     * 0. Changing the identifier with setIdentifier while the item is held in a HashSet or used as
     * a HashMap key leaves it filed under the old hash, so lookups will no longer find it.
     */
    @Override
    public int hashCode() {
        return identifier != null ? identifier.hashCode() : 0;
    }

    public boolean isNotAvailableInYourRegion() {
        return notAvailableInYourRegion;
    }

    public void setNotAvailableInYourRegion(boolean notAvailableInYourRegion) {
        this.notAvailableInYourRegion = notAvailableInYourRegion;
    }

    public boolean getConvertedToUtc() {
        return isConvertedToUtc;
    }

    public void setConvertedToUtc(boolean convertedToUtc) {
        isConvertedToUtc = convertedToUtc;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    /**
     * These accessors read and write the supportTimezone field even though their names use a
     * lower-case t, so name-based bean introspection sees the property as supporttimezone rather
     * than supportTimezone.
     */
    public boolean isSupporttimezone() {
        return supportTimezone;
    }

    public void setSupporttimezone(boolean supporttimezone) {
        this.supportTimezone = supporttimezone;
    }

    /**
     * As with the timezone accessors, the names spell cuepoints in lower case while the field is
     * cuePoints, so name-based mapping sees a property called cuepoints.
     */
    public String getCuepoints() {
        return cuePoints;
    }

    public void setCuepoints(String cuepoints) {
        this.cuePoints = cuepoints;
    }

    public int getEpgId() {
        return epgId;
    }

    public void setEpgId(int epgid) {
        this.epgId = epgid;
    }

    public String getEpgStartTime() {
        return epgStartTime;
    }

    public void setEpgStartTime(String epgStartTime) {
        this.epgStartTime = epgStartTime;
    }

    public String getEpgEndTime() {
        return epgEndTime;
    }

    public void setEpgEndTime(String epgEndTime) {
        this.epgEndTime = epgEndTime;
    }

    public String getEpgName() {
        return epgName;
    }

    public void setEpgName(String epgName) {
        this.epgName = epgName;
    }

    public long getEpgTempDuration() {
        return epgTempDuration;
    }

    public void setEpgTempDuration(long epgTempDuration) {
        this.epgTempDuration = epgTempDuration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to its elements change this
     * item's state.
     */
    public int[] getSizes() {
        return sizes;
    }

    public void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    public boolean isShowHome() {
        return showHome;
    }

    public void setShowHome(boolean showHome) {
        this.showHome = showHome;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public String getTocCustomUrl() {
        return tocCustomUrl;
    }

    public void setTocCustomUrl(String tocCustomUrl) {
        this.tocCustomUrl = tocCustomUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getType() {
        return type;
    }

    public boolean getAllowDownload() {
        return allowDownload;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null for an item that was created, or deserialized, without a later setParent call,
     * so callers must handle a missing parent.
     */
    public Item getParent() {
        return parent;
    }

    public String getImage() {
        return image;
    }

    /**
     * Falls back to the literal "image" whenever AppUtils.isEmpty reports the stored tag as empty.
     * The setter keeps the raw value and toString prints that raw field, so the printed value and
     * this getter's result can differ.
     */
    public String getImageAltTag() {
        return AppUtils.isEmpty(imageAltTag) ? "image" : imageAltTag;
    }

    public void setImageAltTag(String imageAltTag) {
        this.imageAltTag = imageAltTag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isFirstArticle() {
        return isFirstArticle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Because parent is transient, this has to be called again after deserialization to relink the
     * item to its parent.
     */
    public void setParent(Item parent) {
        this.parent = parent;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFirstArticle(boolean firstArticle) {
        isFirstArticle = firstArticle;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing captions through it changes
     * this item.
     */
    public ArrayList<CaptionModel> getClosedCaptions() {
        return closedCaptions;
    }

    public void setClosedCaptions(ArrayList<CaptionModel> closedCaptions) {
        this.closedCaptions = closedCaptions;
    }

    public Map<String, Object> getVideoAdTag() {
        return videoAdTag;
    }

    public void setVideoAdTag(Map<String, Object> videoAdTag) {
        this.videoAdTag = videoAdTag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getSeasonNum() {
        return seasonNum;
    }

    public void setSeasonNum(int seasonNum) {
        this.seasonNum = seasonNum;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Map<String, String> getCountryRatings() {
        return countryRatings;
    }

    public void setCountryRatings(Map<String, String> countryRatings) {
        this.countryRatings = countryRatings;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public boolean getShowInterstitial() {
        return showInterstitial;
    }

    public void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPreviewType() {
        return previewType;
    }

    public void setPreviewType(String previewType) {
        this.previewType = previewType;
    }

    public Object getPreviewImage() {
        return previewImage;
    }

    /**
     * Takes a String although the field and getter are typed Object, so a value set here comes
     * back as Object and needs a cast.
     */
    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public String getPreviewAltTag() {
        return previewAltTag;
    }

    public void setPreviewAltTag(String previewAltTag) {
        this.previewAltTag = previewAltTag;
    }

    public int[] getPreviewSizes() {
        return previewSizes;
    }

    public void setPreviewSizes(int[] previewSizes) {
        this.previewSizes = previewSizes;
    }

    public void setCountryGroupId(String countryGroupId) {
        this.countryGroupId = countryGroupId;
    }

    public String getCountryGroupId() {
        return countryGroupId;
    }

    /**
     * Returns the stored list itself; changes made through it change this item's badges.
     */
    public ArrayList<String> getBadgeIds() {
        return badgeIds;
    }

    public void setBadgeIds(ArrayList<String> badgeIds) {
        this.badgeIds = badgeIds;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlaceholderValue() {
        return placeholderValue;
    }

    public void setPlaceholderValue(String placeholderValue) {
        this.placeholderValue = placeholderValue;
    }

    /**
     * Returns the live list of response models, not a copy, so changes made through it are seen by
     * every holder of this item.
     */
    public ArrayList<ItemResponseModel> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<ItemResponseModel> extras) {
        this.extras = extras;
    }

    public boolean getPreviewAudio() {
        return previewAudio;
    }

    public void setPreviewAudio(boolean previewAudio) {
        this.previewAudio = previewAudio;
    }

    public void setPreviewInfo(Item previewInfo) {
        this.previewInfo = previewInfo;
    }

    public Item getPreviewInfo() {
        return previewInfo;
    }

    public void setCover(ArticleCoverModel cover) {
        this.cover = cover;
    }

    public ArticleCoverModel getCover() {
        return cover;
    }

    public boolean isSectionAutoStream() {
        return sectionAutoStream;
    }

    public void setSectionAutoStream(boolean sectionAutoStream) {
        this.sectionAutoStream = sectionAutoStream;
    }

    public boolean isMature() {
        return mature;
    }

    public void setMature(boolean mature) {
        this.mature = mature;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public boolean isOpenInNativeBrowserEnabled() {
        return openInNativeBrowserEnabled;
    }

    public void setOpenInNativeBrowserEnabled(boolean openInNativeBrowserEnabled) {
        this.openInNativeBrowserEnabled = openInNativeBrowserEnabled;
    }

    /**
     * Builds a single-line dump of every field. The two int arrays go through Arrays.toString so
     * their contents print instead of an identity hash, and parent and previewInfo print through
     * their own toString, so the output grows with the depth of linked items.
     */
    @Override
    public String toString() {
        return "Item{" +
                "identifier='" + identifier + '\'' +
                ", cid='" + cid + '\'' +
                ", type='" + type + '\'' +
                ", catalog='" + catalog + '\'' +
                ", title='" + title + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", summary='" + summary + '\'' +
                ", image='" + image + '\'' +
                ", imageAltTag='" + imageAltTag + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", isFirstArticle=" + isFirstArticle +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", parent=" + parent +
                ", tocCustomUrl='" + tocCustomUrl + '\'' +
                ", showCover=" + showCover +
                ", showContent=" + showContent +
                ", showHome=" + showHome +
                ", sizes=" + Arrays.toString(sizes) +
                ", closedCaptions=" + closedCaptions +
                ", videoAdTag=" + videoAdTag +
                ", seasonNum=" + seasonNum +
                ", episodeNum=" + episodeNum +
                ", role=" + role +
                ", copyright='" + copyright + '\'' +
                ", rating='" + rating + '\'' +
                ", countryRatings=" + countryRatings +
                ", duration='" + duration + '\'' +
                ", genre='" + genre + '\'' +
                ", showInterstitial=" + showInterstitial +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", epgId=" + epgId +
                ", epgStartTime='" + epgStartTime + '\'' +
                ", epgEndTime='" + epgEndTime + '\'' +
                ", epgName='" + epgName + '\'' +
                ", epgTempDuration=" + epgTempDuration +
                ", cuePoints='" + cuePoints + '\'' +
                ", supportTimezone=" + supportTimezone +
                ", category='" + category + '\'' +
                ", previewType='" + previewType + '\'' +
                ", previewImage=" + previewImage +
                ", previewWidth=" + previewWidth +
                ", previewHeight=" + previewHeight +
                ", previewAltTag='" + previewAltTag + '\'' +
                ", previewSizes=" + Arrays.toString(previewSizes) +
                ", isConvertedToUtc=" + isConvertedToUtc +
                ", countryGroupId='" + countryGroupId + '\'' +
                ", badgeIds=" + badgeIds +
                ", action='" + action + '\'' +
                ", value='" + value + '\'' +
                ", placeholder='" + placeholder + '\'' +
                ", placeholderValue='" + placeholderValue + '\'' +
                ", icon='" + icon + '\'' +
                ", extras=" + extras +
                ", previewAudio=" + previewAudio +
                ", previewInfo=" + previewInfo +
                ", cover=" + cover +
                ", allowDownload=" + allowDownload +
                ", sectionAutoStream=" + sectionAutoStream +
                ", notAvailableInYourRegion=" + notAvailableInYourRegion +
                ", catalogType='" + catalogType + '\'' +
                ", openInNativeBrowserEnabled=" + openInNativeBrowserEnabled +
                ", countries='" + countries + '\'' +
                ", mature=" + mature +
                '}';
    }

    /**
     * Overrides the ItemNAd check to report that an Item is never a DFP ad.
     */
    @Override
    public boolean isDfpAd() {
        return false;
    }
}
