package core2.maz.com.core2.data.model;

import java.util.ArrayList;

/**
 * A subscription of the user, as the MAZ server's valid_purchases lists it.
 */
public class SubscriptionModel {

    private String product_id;
    private boolean is_active;
    private String provider;
    private ArrayList<DurationModel> durations;

    public String getProduct_id() {
        return product_id;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public String getProvider() {
        return provider;
    }

    public ArrayList<DurationModel> getDurations() {
        return durations;
    }
}
