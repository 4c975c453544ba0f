package core2.maz.com.core2.data.api.responsemodel;

/**
 * A subscription of a BConnect user.
 */
public class SubscriptionResponseModel {

    private boolean active;

    public boolean isActive() {
        return active;
    }
}
