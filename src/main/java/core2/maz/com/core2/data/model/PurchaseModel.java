package core2.maz.com.core2.data.model;

import java.util.ArrayList;

/**
 * The purchases the MAZ server holds for the user (valid_purchases).
 */
public class PurchaseModel {

    private ArrayList<String> content;
    private ArrayList<SubscriptionModel> subscriptions;

    public ArrayList<String> getContent() {
        return content;
    }

    public ArrayList<SubscriptionModel> getSubscriptions() {
        return subscriptions;
    }
}
