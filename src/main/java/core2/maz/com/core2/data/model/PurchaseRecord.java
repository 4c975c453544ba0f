package core2.maz.com.core2.data.model;

import java.util.ArrayList;

/**
 * The stored list of the user's purchases.
 */
public class PurchaseRecord {

    private ArrayList<PurchaseBean> purchasesList;

    public ArrayList<PurchaseBean> getPurchasesList() {
        return purchasesList;
    }

    public void setPurchasesList(ArrayList<PurchaseBean> purchasesList) {
        this.purchasesList = purchasesList;
    }
}
