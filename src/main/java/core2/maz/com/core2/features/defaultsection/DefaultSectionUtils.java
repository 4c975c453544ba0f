package core2.maz.com.core2.features.defaultsection;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;

/**
 * Opens by itself the item a section's feed marks as default ("isDefault" on phones, "isTabletDefault" on tablets),
 * once: the mark is cleared when it has been opened.
 */
public class DefaultSectionUtils {

    /**
     * Opens the default item of a list of items and ads.
     */
    public static void openDefaultSectionHandling(Context context, ArrayList<ItemNAd> itemNAds, DefaultSectionCallback callback) {
        if (itemNAds == null || callback == null) return;
        for (int position = 0; position < itemNAds.size(); position++) {
            ItemNAd item = itemNAds.get(position);
            if (item != null && !item.isDfpAd() && isDefault(context, (Menu) item)) {
                openDefault(callback, (Menu) item, position);
                return;
            }
        }
    }

    /**
     * Opens the default item of a list of items.
     */
    public static void openDefaultSectionHandlingMenu(Context context, ArrayList<Menu> menus, DefaultSectionCallback callback) {
        int position = getDefaultPosition(context, menus);
        if (position != -1 && callback != null) {
            openDefault(callback, menus.get(position), position);
        }
    }

    /**
     * Moves a paged section (detail, carousel) to its default page when the section is the one on screen; the
     * page then opens the item, and the section clears the mark.
     */
    public static void openDefaultSectionHandlingDetail(Activity activity, ArrayList<Menu> menus, int sectionIdentifier, DefaultSectionCallback callback) {
        if (activity == null || callback == null) return;
        View viewPager = activity.findViewById(R.id.viewpager);
        if (viewPager instanceof ViewPager2 && ((ViewPager2) viewPager).getCurrentItem() != sectionIdentifier) return;
        int position = getDefaultPosition(activity, menus);
        if (position != -1) {
            callback.openDefaultSection(menus.get(position), position);
        }
    }

    private static int getDefaultPosition(Context context, ArrayList<Menu> menus) {
        if (menus == null) return -1;
        for (int position = 0; position < menus.size(); position++) {
            Menu menu = menus.get(position);
            if (menu != null && !menu.isDfpAd() && isDefault(context, menu)) return position;
        }
        return -1;
    }

    private static boolean isDefault(Context context, Menu menu) {
        return AppUtils.isSmartPhone(context) ? menu.isDefault() : menu.isTabletDefault();
    }

    private static void openDefault(DefaultSectionCallback callback, Menu menu, int position) {
        AppFeedManager.setIsDefaultStateGetForSpecificTheme(menu.getIdentifier());
        menu.setDefault(false);
        menu.setTabletDefault(false);
        callback.openDefaultSection(menu, position);
    }
}
