package core2.maz.com.core2.utills;

import java.util.Comparator;

import core2.maz.com.core2.data.model.Menu;

/**
 * Orders items by their cover date, the earliest first (AppUtils walks the locked items in this order to find the
 * first one dated at or after a time).
 */
public class ListComparator implements Comparator<Menu> {

    @Override
    public int compare(Menu first, Menu second) {
        return Long.compare(AppUtils.getMilliSeconds(first.getCoverDate()), AppUtils.getMilliSeconds(second.getCoverDate()));
    }
}
