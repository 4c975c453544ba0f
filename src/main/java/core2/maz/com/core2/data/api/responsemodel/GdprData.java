package core2.maz.com.core2.data.api.responsemodel;

/**
 * The GDPR consents the app asks for.
 */
public class GdprData {

    private PrivacyData privacy;

    public PrivacyData getPrivacy() {
        return privacy;
    }
}
