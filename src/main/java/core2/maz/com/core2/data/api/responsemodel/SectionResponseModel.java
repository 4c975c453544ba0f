/*
 * Describes one section of the content tree. It holds the layout and layout pattern, a deep link,
 * an access model, cover, logo and icon images, child items in contentArray, extra items and
 * blocked countries. It also holds flags for cover, content, title, featured header, PDF view and
 * caching. The class mostly exposes plain getters and setters with no checks, and its child and
 * extra items are ItemResponseModel objects rather than this type. Unset flags read as false and
 * unset references read as null.
 */
package core2.maz.com.core2.data.api.responsemodel;

import java.util.ArrayList;
import java.util.List;

public class SectionResponseModel extends BaseItemResponseModel {

    /**
     * Field names and accessor names differ in several places: regularLayout is read by getLayout,
     * deeplinkUrl by getCustomUrl, access by getMenuAccessModel, and contentArray by getContents
     * and setContents. Renaming one side therefore leaves the other unchanged.
     */
    private boolean isTabletDefault;
    private String regularLayout;
    private String layoutPattern;
    private String thumbOrientation;
    private String deeplinkUrl;
    private boolean registerWall;
    private boolean shareLink;
    private MenuAccessModel access;
    private String iconUrl;
    private String label;
    private String summary;
    /**
     * The extra items sit beside contentArray and have only a getter, so they cannot be replaced
     * through this class.
     */
    private ArrayList<ItemResponseModel> extras;
    private boolean lastViewed;
    private boolean webViewDefault;
    private String feedTitle;
    private boolean phoneIsDefaultPDFView; // phone view.
    private boolean padIsDefaultPDFView; // tab view.
    private String pdfUrl;

    private boolean showCover; // section cover should be shown or not.
    private boolean showContent; // section content should be shown or not.
    private String tocCustomUrl;
    private boolean showHome;
    /**
     * Holds the section's child items. setContents stores the given list reference itself, so
     * later edits the caller makes to that list show up here, and passing null clears the
     * children.
     */
    private ArrayList<ItemResponseModel> contentArray;

    private boolean hideTitle;
    private boolean displayFeaturedHeader;
    /**
     * These three flags have getters but no setters, so each keeps the value that was read in, or
     * false if none was provided.
     */
    private boolean autoCaching;

    private String mazIDSectionType;
    private ArticleCoverModel cover;
    private ArticleCoverModel logo;

    /**
     * The country list has both a getter and a setter. The getter returns the stored list, which
     * is null when none was set.
     */
    private List<String> blockCountries;
    private String contentNavBarTitleType;


    public ArticleCoverModel getCover() { return cover; }

    public void setCover(ArticleCoverModel cover) { this.cover = cover; }
    /**
     * Works like getCover: both return the same field, so setCover changes what either one
     * returns.
     */
    public ArticleCoverModel getArticleCoverModel() { return cover; }


    public ArticleCoverModel getLogo() { return logo; }

    public void setLogo(ArticleCoverModel logo) { this.logo = logo; }
    public String getMazIDSectionType() {
        return mazIDSectionType;
    }

    public ArrayList<ItemResponseModel> getContents() {
        return contentArray;
    }

    public void setContents(ArrayList<ItemResponseModel> contentArray) {
        this.contentArray = contentArray;
    }

    /**
     * showCover and showContent each have a setter, so code can change them after the section has
     * been loaded.
     */
    public boolean isShowCover() {
        return showCover;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public String getTocCustomUrl() {
        return tocCustomUrl;
    }

    public void setTocCustomUrl(String tocCustomUrl) {
        this.tocCustomUrl = tocCustomUrl;
    }

    public boolean isShowHome() {
        return showHome;
    }

    public void setShowHome(boolean showHome) {
        this.showHome = showHome;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public boolean isWebViewDefault() {
        return webViewDefault;
    }

    public void setWebViewDefault(boolean webViewDefault) {
        this.webViewDefault = webViewDefault;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public ArrayList<ItemResponseModel> getExtras() {
        return extras;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLayout() {
        return regularLayout;
    }

    public String getLayoutPattern() {
        return layoutPattern;
    }

    public String getThumbOrientation() {
        return thumbOrientation;
    }

    /**
     * Shares its name with getCustomUrl on SaveArticleResponseModel and SearchItemResponseModel,
     * but here it reads deeplinkUrl, because this class has no customUrl field.
     */
    public String getCustomUrl() {
        return deeplinkUrl;
    }

    public boolean isRegisterWall() {
        return registerWall;
    }

    public boolean isShareLink() {
        return shareLink;
    }

    public MenuAccessModel getMenuAccessModel() {
        return access;
    }

    public boolean isLastViewed() {
        return lastViewed;
    }

    /**
     * Reads the field named isTabletDefault, which is false when no value was provided.
     */
    public boolean isTabletDefault() {
        return isTabletDefault;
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


    public boolean isPhoneIsDefaultPDFView() {
        return phoneIsDefaultPDFView;
    }

    public void setPhoneIsDefaultPDFView(boolean phoneIsDefaultPDFView) {
        this.phoneIsDefaultPDFView = phoneIsDefaultPDFView;
    }

    public boolean isPadIsDefaultPDFView() {
        return padIsDefaultPDFView;
    }

    public void setPadIsDefaultPDFView(boolean padIsDefaultPDFView) {
        this.padIsDefaultPDFView = padIsDefaultPDFView;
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

    /**
     * Produces a debug string of most fields. extras is wrapped in single quotes like the string
     * fields, and child items print through their own toString, so a large section yields a long
     * string.
     */
    @Override
    public String toString() {
        return "SectionResponseModel{" +
                "isTabletDefault=" + isTabletDefault +
                ", regularLayout='" + regularLayout + '\'' +
                ", layoutPattern='" + layoutPattern + '\'' +
                ", thumbOrientation='" + thumbOrientation + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                ", registerWall=" + registerWall +
                ", shareLink=" + shareLink +
                ", access=" + access +
                ", iconUrl='" + iconUrl + '\'' +
                ", label='" + label + '\'' +
                ", summary='" + summary + '\'' +
                ", extras='" + extras + '\'' +
                ", lastViewed=" + lastViewed +
                ", webViewDefault=" + webViewDefault +
                ", feedTitle='" + feedTitle + '\'' +
                ", phoneIsDefaultPDFView=" + phoneIsDefaultPDFView +
                ", padIsDefaultPDFView=" + padIsDefaultPDFView +
                ", pdfUrl='" + pdfUrl + '\'' +                ", showCover=" + showCover +
                ", showContent=" + showContent +
                ", tocCustomUrl='" + tocCustomUrl + '\'' +
                ", showHome=" + showHome +
                ", contentArray=" + contentArray +
                ", hideTitle=" + hideTitle +
                ", displayFeaturedHeader=" + displayFeaturedHeader +
                ", autoCaching=" + autoCaching +
                ", mazIDSectionType='" + mazIDSectionType + '\'' +
                ", blockCountries=" + blockCountries +
                ", contentNavBarTitleType='" + contentNavBarTitleType + '\'' +
                '}';
    }
}
