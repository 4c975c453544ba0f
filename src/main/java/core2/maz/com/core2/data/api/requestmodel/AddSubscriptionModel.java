package core2.maz.com.core2.data.api.requestmodel;

/**
 * A digital subscription registered with Bloomberg BConnect.
 */
public class AddSubscriptionModel {

    private String provider;
    private String type;
    private String subscriptionId;
    private String subscriptionEmail;
    private AdditionalProviderData additionalProviderData;

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionEmail(String subscriptionEmail) {
        this.subscriptionEmail = subscriptionEmail;
    }

    public AdditionalProviderData getAdditionalProviderData() {
        return additionalProviderData;
    }

    public void setAdditionalProviderData(AdditionalProviderData additionalProviderData) {
        this.additionalProviderData = additionalProviderData;
    }
}
