/*
 * Keeps a saved set of subscribed podcast parents and downloads their new audio episodes.
 * Subscription state lives in two PersistentManager stores: a list of parent identifiers, and a
 * map from each identifier to the last downloaded item id. updatePodCastSubscriberList toggles
 * both stores together and writes both back on every call. When the device is online,
 * downloadSubscribedPodCastItems walks the list, and downloadLatestItems fetches each parent's
 * menus, downloads the audio items newer than the stored id and then moves that id forward.
 */
package core2.maz.com.core2.ui.themes.podcast;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PodCastUtils {

    // subscribe or unsubscribe audio pod cast
    static void updatePodCastSubscriberList(String parentIdentifier, String lastItem) {
        List<String> podCastSubscribeList = PersistentManager.getPodCastSubscribeList();
        HashMap<String, String> podCastSubscribeListItem = PersistentManager.getPodCastSubscribeListItem();
        // An empty list makes both stores start afresh, so any entries left in the item map are
        // dropped. Otherwise, a parent already in the list is unsubscribed and any other parent is
        // subscribed with lastItem as its starting point.
        if (!AppUtils.isEmpty(podCastSubscribeList)) {
            if (podCastSubscribeList.contains(parentIdentifier)) {
                podCastSubscribeList.remove(parentIdentifier);
                podCastSubscribeListItem.remove(parentIdentifier);
            } else {
                podCastSubscribeList.add(parentIdentifier);
                podCastSubscribeListItem.put(parentIdentifier, lastItem);
            }
        } else {
            podCastSubscribeList = new ArrayList<>();
            podCastSubscribeListItem = new HashMap<>();

            podCastSubscribeList.add(parentIdentifier);
            podCastSubscribeListItem.put(parentIdentifier, lastItem);
        }

        // Both stores are saved on every path, which keeps the list and the map in step.
        PersistentManager.podCastSubscribeList(podCastSubscribeList);
        PersistentManager.podCastSubscribeListItem(podCastSubscribeListItem);
    }

    static boolean isPodCastSubscribed(String parentIdentifier) {
        List<String> podCastSubscribeList = PersistentManager.getPodCastSubscribeList();

        if (!AppUtils.isEmpty(podCastSubscribeList)) {
            return podCastSubscribeList.contains(parentIdentifier);
        }
        return false;
    }

    // download subscribed pod cast items
    public static void downloadSubscribedPodCastItems() {
        if (AppUtils.isInternetAvailableOnDevice()) {
            List<String> podCastSubscribeList = PersistentManager.getPodCastSubscribeList();
            HashMap<String, String> podCastSubscribeListItem = PersistentManager.getPodCastSubscribeListItem();
            if (!AppUtils.isEmpty(podCastSubscribeList)) {
                for (String parentIdentifier : podCastSubscribeList) {
                    // The stored last item id for the parent is the threshold for what counts as
                    // new.
                    downloadLatestItems(parentIdentifier, podCastSubscribeListItem.get(parentIdentifier));
                }
            }
        }
    }

    private static void downloadLatestItems(String parentIdentifier, String lastDownloadedItem) {
        boolean updateLastItemDownloaded = false;
        ArrayList<Menu> items = AppFeedManager.getMenus(parentIdentifier);
        // Items are checked in order, and the loop stops at the first one that is not newer. For
        // example, with a last id of 100 and ids 105, 103, 100, 98, the loop checks 105 and 103
        // and stops at 100.
        if(!AppUtils.isEmpty(items)){
            for (Menu subMenu : items) {
                if(isItemNew(subMenu, lastDownloadedItem)){
                    if ("audio".equalsIgnoreCase(subMenu.getType())) {
                        DownloadUtils.downloadAudioFile(subMenu);
                        updateLastItemDownloaded = true;
                    }
                } else {
                    break;
                }
            }
            // The first item's id becomes the new threshold, but only if at least one audio file
            // was started. In the example above, the map would now hold 105.
            if(updateLastItemDownloaded) {
                HashMap<String, String> podCastSubscribeListItem = PersistentManager.getPodCastSubscribeListItem();
                boolean isTVODApp = AppConstants.isTvodApp();
                Menu menu = items.get(0);
                podCastSubscribeListItem.put(parentIdentifier, isTVODApp ? menu.getCid() : menu.getIdentifier());
                PersistentManager.podCastSubscribeListItem(podCastSubscribeListItem);
            }
        }
    }

    /**
     * Ids are compared as integers, using the cid in TVOD apps and the identifier otherwise. A
     * null item counts as not new.
     */
    private static boolean isItemNew(Menu subMenu, String lastItem) {
        return null != subMenu && Integer.parseInt(AppConstants.isTvodApp() ? subMenu.getCid() : subMenu.getIdentifier()) > Integer.parseInt(lastItem);
    }
}
