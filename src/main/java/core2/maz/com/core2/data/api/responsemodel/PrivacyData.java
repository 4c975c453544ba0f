/*
 * Groups three privacy entries (partner, third_party and maz) with the GDPR required-consent
 * settings. Only getters are exposed, so the fields cannot be changed through this class and stay
 * null if they are never filled.
 */
package core2.maz.com.core2.data.api.responsemodel;

public class PrivacyData {

    private PrivacyItemData partner;
    private PrivacyItemData third_party;
    private PrivacyItemData maz;
    private GdprRequiredConsent gdpr_required_consent;

    public PrivacyItemData getPartner() {
        return partner;
    }

    public PrivacyItemData getThird_party() {
        return third_party;
    }

    public PrivacyItemData getMaz() {
        return maz;
    }

    public GdprRequiredConsent getGdpr_required_consent() {
        return gdpr_required_consent;
    }

    @Override
    public String toString() {
        return "PrivacyData{" +
                "partner=" + partner +
                ", third_party=" + third_party +
                ", maz=" + maz +
                ", gdpr_required_consent=" + gdpr_required_consent +
                '}';
    }
}
