package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.UnifiedLoginStrings;

/**
 * The log-in barrier shown on the first save: its texts, and whether the user may skip it.
 */
public class FirstSaveResponseModel {

    private UnifiedLoginStrings strings;
    private boolean allowSkip;

    public UnifiedLoginStrings getUnifiedLoginStrings() {
        return strings;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }
}
