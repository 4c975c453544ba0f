package core2.maz.com.core2.data.api.responsemodel;

import java.io.Serializable;

/**
 * An image of the feed: its URL, size, the widths it is served in, and its alternative text.
 */
public class ArticleCoverModel implements Serializable {

    private String url;
    private int width;
    private int height;
    private int[] sizes;
    private String imageAltTag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int[] getSizes() {
        return sizes;
    }

    public void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    public String getImageAltTag() {
        return imageAltTag;
    }

    public void setImageAltTag(String imageAltTag) {
        this.imageAltTag = imageAltTag;
    }
}
