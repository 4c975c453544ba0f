package core2.maz.com.core2.data.api.requestmodel;

/**
 * The store data of a subscription registered with BConnect.
 */
public class AdditionalProviderData {

    private GoogleModel google;

    public GoogleModel getGoogle() {
        return google;
    }

    public void setGoogle(GoogleModel google) {
        this.google = google;
    }
}
