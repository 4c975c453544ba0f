/*
 * Package-private, read-only holder for a gradient's top and bottom colors, kept as strings, plus
 * an image URL.
 */
package core2.maz.com.core2.features.onboarding.model;

class Gradient {
    private String topColor;
    private String bottomColor;

    public String getTopColor() {
        return topColor;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    private String imageUrl;
}
