package com.valsafen.android.api.source.metadata;

import java.util.List;
import java.util.Map;

/**
 * Metadata shown by a Chromecast receiver: type, title, subtitle, release date and images.
 */
public class ChromecastMetadataDescription extends MetadataDescription {
    private final ChromecastMetadataType type;
    private final String title;
    private final String subtitle;
    private final String releaseDate;
    private final List<ChromecastMetadataImage> images;

    public ChromecastMetadataDescription(Map<String, Object> data, ChromecastMetadataType type, String title, String subtitle, String releaseDate, List<ChromecastMetadataImage> images) {
        super(data);
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.releaseDate = releaseDate;
        this.images = images;
    }

    public ChromecastMetadataType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<ChromecastMetadataImage> getImages() {
        return images;
    }
}
