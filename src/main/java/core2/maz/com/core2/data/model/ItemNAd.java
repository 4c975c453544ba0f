package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * An entry of a section's list: an item ({@link Item}) or the place of a banner ad ({@link DfpAd}).
 */
public abstract class ItemNAd implements Serializable {

    public abstract boolean isDfpAd();
}
