/*
 * Groups a menu list, a list of ItemNAd entries and a header count, all fixed at construction;
 * both lists are kept by reference, not copied.
 */
package core2.maz.com.core2.data.model;

import java.util.ArrayList;

public class NoHeaderMenuList {

    int headerCount;
    ArrayList<Menu> menus;
    ArrayList<ItemNAd> itemNAds;

    /**
     * headerCount comes last in the argument list.
     */
    public NoHeaderMenuList(ArrayList<Menu> menus, ArrayList<ItemNAd> itemNAds, int headerCount) {
        this.headerCount = headerCount;
        this.menus = menus;
        this.itemNAds = itemNAds;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public ArrayList<Menu> getMenus() {
        return menus;
    }

    public ArrayList<ItemNAd> getItemNAds() {
        return itemNAds;
    }
}
