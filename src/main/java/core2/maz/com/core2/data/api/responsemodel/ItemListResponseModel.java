package core2.maz.com.core2.data.api.responsemodel;

import java.util.ArrayList;

/**
 * A section's items, as stored on the device.
 */
public class ItemListResponseModel {

    private ArrayList<ItemResponseModel> items;

    public ArrayList<ItemResponseModel> getItems() {
        return items;
    }

    public ItemListResponseModel(ArrayList<ItemResponseModel> items) {
        this.items = items;
    }
}
