package core2.maz.com.core2.data.api.responsemodel;

/**
 * A font of the app feed: the name the app's styles use and the font file.
 */
public class FontItemModel {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
