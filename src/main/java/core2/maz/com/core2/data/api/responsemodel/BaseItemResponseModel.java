package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.model.Item;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The fields every item of a feed has (section, item, story, search result or saved item).
 */
public class BaseItemResponseModel implements Serializable {

    private String identifier;
    private String cid;
    private String type;
    private String title;
    private String subtitle;
    private String items;
    private String sourceUrl;
    private String catalog;
    private String countries;
    private String countryGroupId;
    private String modified;
    private String published;
    private boolean isDefault;
    private boolean locked;
    private boolean shareable;
    private String shareLinkUrl;
    private boolean showAd = true;
    private boolean showVideoAd = !AppConstants.isTvodApp();
    private boolean showVideoDownload;
    private boolean allowDownload;
    private String bannerId;
    private String coverDate;
    private String action;
    private String value;
    private String placeholder;
    private String placeholderValue;
    private String icon;
    private String duration;
    private int epgId;
    private String epgName;
    private String epgStartTime;
    private String epgEndTime;
    private boolean supportTimezone;
    private String cuePoints;
    private ArrayList<CaptionModel> closedCaptions;
    private Map<String, Object> videoAdTag;
    private Map<String, Object> spotxKvp;
    private Map<String, Object> googleAdsKvp;
    private Map<String, Object> videoAdsKvp;
    private LiveStreamProvider liveStreamProvider;
    private ArticleCoverModel liveFeedImage;
    private int seasonNum;
    private int episodeNum;
    private Role role;
    private String copyright;
    private String rating;
    private Map<String, String> countryRatings;
    private String genre;
    private String category;
    private boolean showInterstitial;
    private Item trailer;
    private ArrayList<String> bundleTokens;
    private String previewType;
    private ArticleCoverModel previewImage;
    private boolean previewAudio;
    private Item previewInfo;
    private ArrayList<String> badgeIds;
    private boolean mature;
    private long expires_at;

    public String getIdentifier() {
        return identifier;
    }

    public String getCid() {
        return cid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getItems() {
        return items;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getCountries() {
        return countries;
    }

    public String getCountryGroupId() {
        return countryGroupId;
    }

    public String getModified() {
        return modified;
    }

    public String getPublished() {
        return published;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isShareable() {
        return shareable;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public boolean isShowVideoAd() {
        return showVideoAd;
    }

    public boolean isShowVideoDownload() {
        return showVideoDownload;
    }

    public boolean getAllowDownload() {
        return allowDownload;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getCoverDate() {
        return coverDate;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getPlaceholderValue() {
        return placeholderValue;
    }

    public String getIcon() {
        return icon;
    }

    public String getDuration() {
        return duration;
    }

    public int getEpgId() {
        return epgId;
    }

    public String getEpgName() {
        return epgName;
    }

    public String getEpgStartTime() {
        return epgStartTime;
    }

    public String getEpgEndTime() {
        return epgEndTime;
    }

    public ArrayList<CaptionModel> getClosedCaptions() {
        return closedCaptions;
    }

    public Map<String, Object> getVideoAdTag() {
        return videoAdTag;
    }

    public Map<String, Object> getSpotxKvp() {
        return spotxKvp;
    }

    public Map<String, Object> getGoogleAdsKvp() {
        return googleAdsKvp;
    }

    public Map<String, Object> getVideoAdsKvp() {
        return videoAdsKvp;
    }

    public LiveStreamProvider getLiveStreamProvider() {
        return liveStreamProvider;
    }

    public ArticleCoverModel getLiveFeedImage() {
        return liveFeedImage;
    }

    public int getSeasonNum() {
        return seasonNum;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public Role getRole() {
        return role;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getRating() {
        return rating;
    }

    public Map<String, String> getCountryRatings() {
        return countryRatings;
    }

    public String getGenre() {
        return genre;
    }

    public String getCategory() {
        return category;
    }

    public boolean getShowInterstitial() {
        return showInterstitial;
    }

    public Item getTrailer() {
        return trailer;
    }

    public ArrayList<String> getBundleTokens() {
        return bundleTokens;
    }

    public String getPreviewType() {
        return previewType;
    }

    public ArticleCoverModel getPreviewImage() {
        return previewImage;
    }

    public boolean getPreviewAudio() {
        return previewAudio;
    }

    public Item getPreviewInfo() {
        return previewInfo;
    }

    public ArrayList<String> getBadgeIds() {
        return badgeIds;
    }

    public boolean isMature() {
        return mature;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSupporttimezone() {
        return supportTimezone;
    }

    public String getCuepoints() {
        return cuePoints;
    }
}
