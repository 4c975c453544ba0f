/*
 * Downloads articles, videos and images ahead of time so they can be opened without a connection.
 * autoCacheFeed does nothing when offline. When caching is switched off in settings it only
 * downloads subscribed podcast items; otherwise it hands the menu ids to an AutoCache task. The
 * package-level helpers expand a menu into its children, save each cacheable child's cover image
 * and skip any file already on disk. isAutoCacheAvailable tells whether an item can be shown
 * offline.
 */
package core2.maz.com.core2.features.autocache;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.themes.podcast.PodCastUtils;
import core2.maz.com.core2.utills.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class AutoCacheUtils {
    public static void autoCacheFeed(ArrayList<String> menuIdsArrayList) {
        if (!AppUtils.isInternetAvailableOnDevice()) return;
        // Caching counts as enabled when the user never set the preference or when the user turned
        // it on.
        if (!isAutoCachingEnabledInSettings()) {
            PodCastUtils.downloadSubscribedPodCastItems();
            return;
        }
        new AutoCache(menuIdsArrayList).execute();
    }

    protected static boolean isNotLocked(Menu menu){
        return !PurchaseHelper.getInstance().isLocked(menu);
    }

    protected static void autoCacheArticlesForOffline(Menu menu) {
        // Menus with the "module" layout get their children from the modular feed lookup; every
        // other layout uses the plain child list.
        ArrayList<Menu> menuList = !menu.getLayout().equalsIgnoreCase("module")
                ? AppFeedManager.getMenus(menu.getIdentifier())
                : AppFeedManager.getModularMenuList(menu.getIdentifier());
        if (menuList == null || menuList.isEmpty()) return;
        ArrayList<String> localList = new ArrayList<>();
        for (Menu innerMenu : menuList) {
            if (innerMenu == null) continue;
            if (isAutoCacheType(innerMenu)) {
                localList.add(innerMenu.getIdentifier());
                AppUtils.saveCoverImageForOffline(innerMenu,menu);
                autoCacheItems(innerMenu);
                // Only cacheable children count toward the limit, so with a limit of 5 the loop
                // stops after the fifth article, video or image, however many other children it
                // passes.
                if (localList.size() == AppConfig.kAutoCacheItemLimitCount)
                    return;
            }
        }
    }

    private static void autoCacheItems(Menu menu) {
        // Articles and videos share the article file path; a file that already exists is not
        // downloaded again.
        if ("article".equalsIgnoreCase(menu.getType()) || "video".equalsIgnoreCase(menu.getType())) {
            File file = AppUtils.getAutoCachedArticleFile(menu);
            if (!file.exists()) {
                AppUtils.savedArticleForOffline(menu, false);
            }
        } else if ("image".equalsIgnoreCase(menu.getType())) {
            File file = AppUtils.getAutoCachedImageFile(menu);
            if (!file.exists()) {
                AppUtils.saveImageForOffline(menu);
            }
        }
    }

    /**
     * Returns true only when the device is offline, the item is a cacheable type not already
     * flagged offline, and its article or image file exists; in every other case it returns
     * isOfflineItem unchanged.
     */
    public static boolean isAutoCacheAvailable(Menu menu, boolean isOfflineItem) {
        if (menu != null) {
            if (!AppUtils.isInternetAvailableOnDevice() && isAutoCacheType(menu) && !isOfflineItem) {
                File articleFile = AppUtils.getAutoCachedArticleFile(menu);
                File imageFile = AppUtils.getAutoCachedImageFile(menu);
                if (articleFile.exists() || imageFile.exists()) {
                    return true;
                }
            }
        }
        return isOfflineItem;
    }
    
    private static boolean isAutoCachingEnabledInSettings() {
        return !PersistentManager.isAutoCacheUserEnabled()
                || PersistentManager.isAutoCacheEnabled();
    }
    
    private static boolean isAutoCacheType(Menu menu) {
        return "article".equalsIgnoreCase(menu.getType())
                || "video".equalsIgnoreCase(menu.getType())
                || "image".equalsIgnoreCase(menu.getType());
    }
}
