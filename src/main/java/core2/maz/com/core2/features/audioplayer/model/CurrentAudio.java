package core2.maz.com.core2.features.audioplayer.model;

/**
 * The audio item the player plays: its identifier, title, image and publication date.
 */
public class CurrentAudio {

    private final String identifier;
    private final String title;
    private final String logoUrl;
    private final String logoAltTag;
    private final String publishedDate;

    public CurrentAudio(String identifier, String title, String logoUrl, String logoAltTag, String publishedDate) {
        this.identifier = identifier;
        this.title = title;
        this.logoUrl = logoUrl;
        this.logoAltTag = logoAltTag;
        this.publishedDate = publishedDate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLogoAltTag() {
        return logoAltTag;
    }

    public String getPublishedDate() {
        return publishedDate;
    }
}
