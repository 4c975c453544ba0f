/*
 * Describes one saved article or issue item: its layout, its links to custom, PDF, hpub, download
 * and table-of-contents content, its cover and logo images, access models, blocked countries and
 * display flags. Items can nest, because contents holds further instances of this same type and so
 * forms a tree. Almost every field has only a getter; cover, logo and access also have setters.
 * Unset booleans read as false and unset strings, lists and objects read as null, so callers must
 * guard before using them.
 */
package core2.maz.com.core2.data.api.responsemodel;

import java.util.ArrayList;
import java.util.List;

public class SaveArticleResponseModel extends BaseItemResponseModel {

    private boolean registerWall;// used to check article has registration wall or not
    private boolean isTabletDefault;
    /**
     * menuAccessModel and access are separate fields of different types. setAccess changes only
     * access, so getMenuAccessModel keeps returning whatever was read in.
     */
    private MenuAccessModelResponse menuAccessModel;
    private String layout;
    private String summary;
    private String customUrl;
    private String pdfUrl;
    private boolean special;
    private ArticleCoverModelResponse cover;
    private ArticleCoverModelResponse logo;
    private String label;
    private String hpubUrl;
    private String hpubInfo;
    private boolean lastViewed;
    private boolean showCover;
    private boolean showContent;
    private String tocCustomUrl;
    private boolean showHome;

    private ItemResponseModel parentMenu;
    private boolean phoneIsDefaultPDFView; // used in case device is mobile
    private boolean padIsDefaultPDFView; // used in case device is tablet
    /**
     * The getter returns the stored list itself, so a caller that edits it changes this model. The
     * value is null, not an empty list, when no list was provided.
     */
    private List<String> blockCountries;
    private boolean webViewDefault;
    private String hpubModified;
    private String contentNavBarTitleType;
    private String sectionName;

    private String downloadUrl;
    private boolean showDownLoad;

    /**
     * Child items of the same type, which lets an article hold nested entries. A null list means
     * the item has no children, so code that walks the tree recursively has to stop on null.
     */
    private ArrayList<SaveArticleResponseModel> contents;
    private String mazIDSectionType;
    private MenuAccessModel access;


    public ItemResponseModel getParentMenu(){
        return parentMenu;
    }
    /**
     * Returns the same cover object as getCover, so a setCover call is visible through both
     * accessors.
     */
    public ArticleCoverModelResponse getArticleCoverModel() {
        return cover;
    }

    public ArticleCoverModelResponse getCover() {
        return cover;
    }

    public void setCover(ArticleCoverModelResponse cover) {
        this.cover = cover;
    }

    public ArticleCoverModelResponse getLogo() { return logo; }

    public void setLogo(ArticleCoverModelResponse logo) { this.logo = logo; }
    public String getMazIDSectionType() {
        return mazIDSectionType;
    }

    public boolean isRegisterWall() {
        return registerWall;
    }

    /**
     * The boolean field is itself named isTabletDefault, so this accessor simply shares its name
     * and reads false when no value was provided.
     */
    public boolean isTabletDefault() {
        return isTabletDefault;
    }

    public MenuAccessModelResponse getMenuAccessModel() {
        return menuAccessModel;
    }

    public String getLayout() {
        return layout;
    }

    public String getSummary() {
        return summary;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public boolean isSpecial() {
        return special;
    }


    public String getLabel() {
        return label;
    }

    public String getHpubUrl() {
        return hpubUrl;
    }

    public String getHpubInfo() {
        return hpubInfo;
    }

    public boolean isLastViewed() {
        return lastViewed;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public String getTocCustomUrl() {
        return tocCustomUrl;
    }

    public boolean isShowHome() {
        return showHome;
    }

    public boolean isPhoneIsDefaultPDFView() {
        return phoneIsDefaultPDFView;
    }

    public boolean isPadIsDefaultPDFView() {
        return padIsDefaultPDFView;
    }

    public List<String> getBlockCountries() {
        return blockCountries;
    }

    public boolean isWebViewDefault() {
        return webViewDefault;
    }

    public String getHpubModified() {
        return hpubModified;
    }

    public String getContentNavBarTitleType() {
        return contentNavBarTitleType;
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

    /**
     * Hands out the live list, not a copy. A getter with the same name exists on
     * SectionResponseModel and SavedArticlesResponseModel, but there it returns their own element
     * types.
     */
    public ArrayList<SaveArticleResponseModel> getContents() {
        return contents;
    }

    public MenuAccessModel getAccess() {
        return access;
    }

    public void setAccess(MenuAccessModel access) {
        this.access = access;
    }

    /**
     * Builds a debug string of the flags, the strings, the access response model, the blocked
     * countries and the nested contents. Nested items print through this same method, so a deep
     * tree produces a long string.
     */
    @Override
    public String toString() {
        return "SaveArticleResponseModel{" +
                "registerWall=" + registerWall +
                ", isTabletDefault=" + isTabletDefault +
                ", menuAccessModel=" + menuAccessModel +
                ", layout='" + layout + '\'' +
                ", summary='" + summary + '\'' +
                ", customUrl='" + customUrl + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", special=" + special +
                ", label='" + label + '\'' +
                ", hpubUrl='" + hpubUrl + '\'' +
                ", hpubInfo='" + hpubInfo + '\'' +
                ", lastViewed=" + lastViewed +
                ", showCover=" + showCover +
                ", showContent=" + showContent +
                ", tocCustomUrl='" + tocCustomUrl + '\'' +
                ", showHome=" + showHome +
                ", phoneIsDefaultPDFView=" + phoneIsDefaultPDFView +
                ", padIsDefaultPDFView=" + padIsDefaultPDFView +
                ", blockCountries=" + blockCountries +
                ", webViewDefault=" + webViewDefault +
                ", hpubModified='" + hpubModified + '\'' +
                ", contentNavBarTitleType='" + contentNavBarTitleType + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", showDownLoad=" + showDownLoad +
                ", contents=" + contents +
                ", mazIDSectionType='" + mazIDSectionType + '\'' +
                '}';
    }
}
