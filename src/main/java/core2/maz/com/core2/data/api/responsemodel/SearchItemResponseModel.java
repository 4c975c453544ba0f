/*
 * Carries one search result: its layout, summary, custom link, cover and logo images, access
 * model, thumbnail orientation, feed title and parent menu. Several accessors read a field with a
 * different name: getLayout returns regularLayout, getDescription returns summary and
 * getMenuAccessModel returns access. Only cover and logo can be set, and getArticleCoverModel
 * returns the same object as getCover.
 */
package core2.maz.com.core2.data.api.responsemodel;

public class SearchItemResponseModel extends BaseItemResponseModel {

    private MenuAccessModel access;
    private String regularLayout;
    private String summary;
    private String customUrl;
    private boolean special;
    private ArticleCoverModel cover;
    private ArticleCoverModel logo;
    private String thumbOrientation;
    private String feedTitle;
    private ItemResponseModel parentMenu;

    public ArticleCoverModel getCover() { return cover; }

    public void setCover(ArticleCoverModel cover) { this.cover = cover; }
    public ArticleCoverModel getLogo() { return logo; }

    public void setLogo(ArticleCoverModel logo) { this.logo = logo; }
    public ArticleCoverModel getArticleCoverModel() { return cover; }

    public MenuAccessModel getMenuAccessModel() {
        return access;
    }

    public String getLayout() {
        return regularLayout;
    }

    public String getDescription() {
        return summary;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public boolean isSpecial() {
        return special;
    }

    public String getThumbOrientation() {
        return thumbOrientation;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public ItemResponseModel getParentMenu(){
        return parentMenu;
    }
}
