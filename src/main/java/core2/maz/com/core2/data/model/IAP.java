package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * An in-app product of the store: its product identifier and price.
 */
public class IAP implements Serializable {

    private String identifier;
    private float price;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
