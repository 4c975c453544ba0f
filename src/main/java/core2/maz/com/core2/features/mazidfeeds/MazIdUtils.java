package core2.maz.com.core2.features.mazidfeeds;

import android.text.TextUtils;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.managers.PersistentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * MAZ ID sections: sections of the feed whose items are the user's own, kept by the MAZ server ("mazIDSectionType":
 * "save" for the saved items, "progress" for the items being watched or read, "history" for the ones opened).
 */
public class MazIdUtils {

    /**
     * The feed has a MAZ ID section of the saved items (items may then be saved even without a saved section).
     */
    public static boolean isMazIdFeedSaved;

    private static boolean isSaveType(String type) {
        return "save".equalsIgnoreCase(type) || "saved".equalsIgnoreCase(type);
    }

    /**
     * Whether a section is a MAZ ID section, or with checkChild, has one among its sections.
     */
    public static boolean isMazIdFeedType(Menu menu, boolean checkChild) {
        if (menu == null) return false;
        if (!TextUtils.isEmpty(menu.getMazIDSectionType())) return true;
        if (checkChild && "menu".equalsIgnoreCase(menu.getType())) {
            for (Menu child : AppFeedManager.getMenus(menu.getIdentifier())) {
                if (child != null && !TextUtils.isEmpty(child.getMazIDSectionType())) return true;
            }
        }
        return false;
    }

    public static boolean isMazIdFeedTypeSave(Menu menu) {
        return menu != null && isSaveType(menu.getMazIDSectionType());
    }

    /**
     * The items of a MAZ ID section.
     */
    public static ArrayList<Menu> getMazIdFeedItems(Menu menu) {
        ArrayList<Menu> items = new ArrayList<>();
        if (menu == null) return items;
        String type = menu.getMazIDSectionType();
        List<Menu> list;
        if (isSaveType(type)) {
            if (CachingManager.getSaveItemList() == null) {
                ArrayList<Menu> kept = PersistentManager.getSavedItemList(); // the ones kept on the device
                if (kept != null) ApiManager.cacheSavedItems(kept);
            }
            list = CachingManager.getSaveItemList();
        } else if ("progress".equalsIgnoreCase(type)) {
            list = getProgressItems();
        } else if ("history".equalsIgnoreCase(type)) {
            list = getHistoryItems();
        } else {
            list = null;
        }
        if (list != null) {
            for (Menu item : list) {
                // the device's copies keep no parent: the item's section in the feed, which may lock it
                if (item.getParent() == null) item.setParent(AppFeedManager.getParent(item.getIdentifier()));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Gets from the server the items of every MAZ ID section of the feed (after a log-in, or once the user exists).
     */
    public static void callMazIdFeedApis() {
        Set<String> types = new LinkedHashSet<>();
        ArrayList<Menu> sections = CachingManager.getSections();
        if (sections != null) {
            for (Menu section : sections) {
                if (section == null) continue;
                addType(types, section);
                if ("menu".equalsIgnoreCase(section.getType())) {
                    for (Menu child : AppFeedManager.getMenus(section.getIdentifier())) {
                        addType(types, child);
                    }
                }
            }
        }
        isMazIdFeedSaved = false;
        for (String type : types) {
            if (isSaveType(type)) isMazIdFeedSaved = true;
        }
        if (AppConstants.isTvodApp()) {
            if (!types.isEmpty()) AppFeedManager.handleMazIdFeeds(types.iterator().next(), null);
            return;
        }
        for (String type : types) {
            AppFeedManager.handleMazIdFeeds(type, null);
        }
    }

    private static void addType(Set<String> types, Menu menu) {
        if (menu != null && !TextUtils.isEmpty(menu.getMazIDSectionType())) {
            types.add(menu.getMazIDSectionType().toLowerCase());
        }
    }

    /**
     * An item was played or read: it goes first in the history.
     */
    public static void addHistoryItem(Menu menu) {
        getHistoryItems();
        ApplicationCache.getInstance().addHistoryItem(menu);
        PersistentManager.historyItems(ApplicationCache.getInstance().getHistoryItemList());
    }

    /**
     * An item was left before its end: it goes first in the items in progress.
     */
    public static void addProgressItem(Menu menu) {
        getProgressItems();
        ApplicationCache.getInstance().addProgressItem(menu);
        PersistentManager.progressItems(ApplicationCache.getInstance().getProgressItemList());
    }

    /**
     * An item was played or read to its end: it is no longer in progress.
     */
    public static void removeProgressItem(Menu menu) {
        getProgressItems();
        ApplicationCache.getInstance().removeProgressItem(menu);
        PersistentManager.progressItems(ApplicationCache.getInstance().getProgressItemList());
    }

    /**
     * The items in progress, read from the device the first time.
     */
    private static LinkedList<Menu> getProgressItems() {
        ApplicationCache cache = ApplicationCache.getInstance();
        if (cache.getProgressItemList() == null || cache.getProgressList() == null) {
            LinkedList<Menu> items = toList(PersistentManager.getProgressItemList());
            cache.setProgressItemList(items);
            cache.setProgressList(identifiers(items));
        }
        return cache.getProgressItemList();
    }

    /**
     * The items of the history, read from the device the first time.
     */
    private static LinkedList<Menu> getHistoryItems() {
        ApplicationCache cache = ApplicationCache.getInstance();
        if (cache.getHistoryItemList() == null || cache.getHistoryList() == null) {
            LinkedList<Menu> items = toList(PersistentManager.getHistoryItemList());
            cache.setHistoryItemList(items);
            cache.setHistoryList(identifiers(items));
        }
        return cache.getHistoryItemList();
    }

    private static LinkedList<Menu> toList(List<Menu> menus) {
        LinkedList<Menu> list = new LinkedList<>();
        if (menus != null) {
            for (Menu menu : menus) {
                if (menu != null) list.add(menu);
            }
        }
        return list;
    }

    private static LinkedList<String> identifiers(LinkedList<Menu> menus) {
        LinkedList<String> identifiers = new LinkedList<>();
        for (Menu menu : menus) identifiers.add(menu.getIdentifier());
        return identifiers;
    }
}
