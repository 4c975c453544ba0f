/*
 * Read-only content for one onboarding page: background color, title, summary, image and the
 * image's alt text.
 */
package core2.maz.com.core2.features.onboarding.model;

public class Screen {
    private String bgColor;
    private String title;
    private String summary;
    private Object image;
    private String imageAltTag;

    public String getBgColor() {
        return bgColor;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    public Object getImage() {
        return image;
    }

    public String getImageAltTag() {
        return imageAltTag;
    }
}
