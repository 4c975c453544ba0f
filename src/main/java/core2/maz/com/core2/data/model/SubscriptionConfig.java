package core2.maz.com.core2.data.model;

/**
 * Subscriber log-in settings ("subscription" of configuration.json).
 */
public class SubscriptionConfig {

    /**
     * One row a log-in type: its type number first, then the place holders of its fields.
     */
    private String[][] kSubscriberLoginPlaceHolders;
    /**
     * The name of each log-in type, in the order of the log-in pages.
     */
    private String[] kSubscriberLoginTypeNames;
    /**
     * Days after which a subscriber's log-in is verified again.
     */
    private String kMinimumDaysToVerifyLogin;

    public String[][] getkSubscriberLoginPlaceHolders() {
        return kSubscriberLoginPlaceHolders;
    }

    public String[] getkSubscriberLoginTypeNames() {
        return kSubscriberLoginTypeNames;
    }

    public String getkMinimumDaysToVerifyLogin() {
        return kMinimumDaysToVerifyLogin;
    }
}
