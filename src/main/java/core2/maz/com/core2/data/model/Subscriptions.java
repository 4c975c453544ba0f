package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * A subscription the app sells ("subscriptions" of the app feed).
 */
public class Subscriptions implements Serializable {

    private String skuCode;
    private int duration;
    private int freeTrial;
    private boolean isDefault;
    private IAP iap;

    public String getSkuCode() {
        return skuCode;
    }

    public int getDuration() {
        return duration;
    }

    public int getFreeTrial() {
        return freeTrial;
    }

    public IAP getIap() {
        return iap;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
