package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.UnifiedLoginColor;
import core2.maz.com.core2.data.model.UnifiedLoginStrings;

/**
 * The texts, colours and header image of the new-subscription screen.
 */
public class NewSubResponse {

    private UnifiedLoginStrings strings;
    private UnifiedLoginColor colors;
    private String headerImage;
    private String headerImageAltTag;

    public UnifiedLoginStrings getStrings() {
        return strings;
    }

    public UnifiedLoginColor getColors() {
        return colors;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getHeaderImageAltTag() {
        return headerImageAltTag;
    }
}
