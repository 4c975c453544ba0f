package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.IAP;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * How an item may be had: its event window, in-app product, TVOD bundles and timed unlock.
 */
public class MenuAccessModel implements Serializable {

    private String startsAt;
    private String endsAt;
    private IAP iap;
    private ArrayList<MenuAccessBundleModel> bundles;
    private int timed;

    public String getStartsAt() {
        return startsAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public int getTimed() {
        return timed;
    }

    public IAP getIapModel() {
        return iap;
    }

    public ArrayList<MenuAccessBundleModel> getMenuAccessBundleModel() {
        return bundles;
    }
}
