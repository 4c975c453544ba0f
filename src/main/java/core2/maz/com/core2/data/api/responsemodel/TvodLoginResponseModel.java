/*
 * Configures the TVOD login screen: a header image and its alt text, whether skipping is allowed,
 * four flags (fb, em, tw and go), display strings, registration fields and the auth type.
 * getAuthViewType turns the raw authType string into an AuthType for the UI. Most fields have
 * setters, but headerImageAltTag and go can only be read.
 */
package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.UnifiedLoginStrings;
import core2.maz.com.core2.ui.login.AuthType;

public class TvodLoginResponseModel {

    private String headerImage;

    private String headerImageAltTag;

    private boolean allowSkip;

    private boolean fb;

    private boolean em;

    private boolean tw;

    private boolean go;

    private UnifiedLoginStrings strings;

    private String authType;

    private NewRegistrationFields registerUI;

    public String getHeaderImage() {
        return headerImage;
    }

    public String getHeaderImageAltTag() {
        return headerImageAltTag;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }

    public void setAllowSkip(boolean allowSkip) {
        this.allowSkip = allowSkip;
    }

    public boolean isFb() {
        return fb;
    }

    public void setFb(boolean fb) {
        this.fb = fb;
    }

    public boolean isEm() {
        return em;
    }

    public void setEm(boolean em) {
        this.em = em;
    }

    public boolean isTw() {
        return tw;
    }

    public void setTw(boolean tw) {
        this.tw = tw;
    }

    public boolean isGo() {
        return go;
    }

    public UnifiedLoginStrings getUnifiedLoginStrings() {
        return strings;
    }

    public void setUnifiedLoginStrings(UnifiedLoginStrings strings) {
        this.strings = strings;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * Only the exact, case-sensitive string website selects AUTH_WEBSITE. Null, an empty string,
     * or any other value such as Website falls back to AUTH_ONSCREEN. The null check comes first
     * so that equals is never called on null.
     */
    public AuthType getAuthViewType() {
        if(getAuthType() != null && getAuthType().equals("website")) {
            return AuthType.AUTH_WEBSITE;
        } else {
            return AuthType.AUTH_ONSCREEN;
        }
    }

    public NewRegistrationFields getRegisterUI() {
        return registerUI;
    }

    public void setRegisterUI(NewRegistrationFields registerUI) {
        this.registerUI = registerUI;
    }


}
