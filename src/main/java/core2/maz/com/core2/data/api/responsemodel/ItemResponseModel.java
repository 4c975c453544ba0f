package core2.maz.com.core2.data.api.responsemodel;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a section's feed (the JSON array a section's contentUrl gives); a "menu" item is a sub-section.
 */
public class ItemResponseModel extends BaseItemResponseModel {

    private String regularLayout;
    private String layoutPattern;
    private String thumbOrientation;
    private boolean isTabletDefault;
    private String deeplinkUrl;
    private MenuAccessModel access;
    private ArticleCoverModel cover;
    private ArticleCoverModel logo;
    private String summary;
    private String label;
    private boolean special;
    private boolean registerWall;
    private boolean shareLink;
    private boolean lastViewed;
    private boolean webViewDefault;
    private boolean phoneIsDefaultPDFView;
    private boolean padIsDefaultPDFView;
    private String pdfUrl;
    private boolean showCover;
    private boolean showContent;
    private boolean showHome;
    private String tocCustomUrl;
    private boolean hideTitle;
    private boolean displayFeaturedHeader;
    private boolean autoCaching;
    private String mazIDSectionType;
    private List<String> blockCountries;
    private String contentNavBarTitleType;
    private String hpubUrl;
    private String hpubInfo;
    private String hpubModified;
    private String sectionName;
    private String downloadUrl;
    private boolean showDownLoad;
    private ArrayList<ItemResponseModel> extras;
    private ArrayList<ItemResponseModel> contents;

    public String getLayoutPattern() {
        return layoutPattern;
    }

    public String getThumbOrientation() {
        return thumbOrientation;
    }

    public ArticleCoverModel getCover() {
        return cover;
    }

    public ArticleCoverModel getLogo() {
        return logo;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isRegisterWall() {
        return registerWall;
    }

    public boolean isShareLink() {
        return shareLink;
    }

    public boolean isLastViewed() {
        return lastViewed;
    }

    public boolean isWebViewDefault() {
        return webViewDefault;
    }

    public boolean isPhoneIsDefaultPDFView() {
        return phoneIsDefaultPDFView;
    }

    public boolean isPadIsDefaultPDFView() {
        return padIsDefaultPDFView;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public boolean isShowHome() {
        return showHome;
    }

    public String getTocCustomUrl() {
        return tocCustomUrl;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public boolean isDisplayFeaturedHeader() {
        return displayFeaturedHeader;
    }

    public boolean isAutoCaching() {
        return autoCaching;
    }

    public String getMazIDSectionType() {
        return mazIDSectionType;
    }

    public List<String> getBlockCountries() {
        return blockCountries;
    }

    public String getContentNavBarTitleType() {
        return contentNavBarTitleType;
    }

    public String getHpubUrl() {
        return hpubUrl;
    }

    public String getHpubInfo() {
        return hpubInfo;
    }

    public String getHpubModified() {
        return hpubModified;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isShowDownLoad() {
        return showDownLoad;
    }

    public ArrayList<ItemResponseModel> getExtras() {
        return extras;
    }

    public ArrayList<ItemResponseModel> getContents() {
        return contents;
    }

    public String getLayout() {
        return regularLayout;
    }

    public boolean isTabletDefault() {
        return isTabletDefault;
    }

    public String getCustomUrl() {
        return deeplinkUrl;
    }

    public MenuAccessModel getMenuAccessModel() {
        return access;
    }

    public ArticleCoverModel getArticleCoverModel() {
        return cover;
    }

    public String getDescription() {
        return summary;
    }
}
