package core2.maz.com.core2.data.api.responsemodel;

/**
 * The colours, header and header image of the subscription screens.
 */
public class SubscriptionUiMetaData {

    private String bgColor;
    private String highlightColor;
    private String borderColor;
    private String headerTextColor;
    private String buttonTextColor;
    private String loginHeader;
    private String headerImageUrl;

    public String getBgColor() {
        return bgColor;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getLoginHeader() {
        return loginHeader;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }
}
