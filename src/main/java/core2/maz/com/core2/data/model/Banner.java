package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * A banner of a banner group of the app feed.
 */
public class Banner implements Serializable {

    private String name;
    private String asset;
    private int[] sizes;
    private String imageAltTag;
    private String actionUrl;

    public String getName() {
        return name;
    }

    public String getAsset() {
        return asset;
    }

    public int[] getSizes() {
        return sizes;
    }

    public String getImageAltTag() {
        return imageAltTag;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
