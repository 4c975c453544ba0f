package com.valsafen.android.api.source.metadata;

/**
 * An image of a {@link ChromecastMetadataDescription}.
 */
public class ChromecastMetadataImage {
    private final String src;
    private final Integer width;
    private final Integer height;

    public ChromecastMetadataImage(String src, Integer width, Integer height) {
        this.src = src;
        this.width = width;
        this.height = height;
    }

    public String getSrc() {
        return src;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
