package core2.maz.com.core2.data.model;

/**
 * The privacy policy and terms of use pages of the log-in screens.
 */
public class UnifiedLoginUrls {

    private String policyUrl;
    private String termsUrl;

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }
}
