/*
 * Read-only holder for the onboarding background: an image URL and a Gradient, with no setters.
 */
package core2.maz.com.core2.features.onboarding.model;

public class Background {
    private String imageUrl;

    private Gradient gradient;


    public String getImageUrl() {
        return imageUrl;
    }

    public Gradient getGradient() {
        return gradient;
    }
}
