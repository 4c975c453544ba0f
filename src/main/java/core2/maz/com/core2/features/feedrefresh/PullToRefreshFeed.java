/*
 * Refreshes the cached feed under one parent menu and reports back through RefreshFeed when done.
 * startPullToRefresh takes one of three paths: a MAZ ID section feed, a dynamic list, or a plain
 * item-feed request whose response is saved into AppFeedManager's shared maps and written to
 * storage. On the plain path, child menus whose modified date is newer than the stored copy get
 * follow-up requests, which apiCallCount tracks. Each follow-up callback decrements the count, and
 * the callback that brings it to zero reports the finish and then starts auto-caching or the
 * podcast download. Both the counter and the auto-cache list are instance fields, so overlapping
 * refreshes on one instance share them.
 */
package core2.maz.com.core2.features.feedrefresh;

import android.text.TextUtils;

import com.google.gson.Gson;

import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.responsemodel.ItemListResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ModulesResponseModel;
import core2.maz.com.core2.data.api.responsemodel.StoryResponseModel;
import core2.maz.com.core2.data.model.KeyListModel;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.autocache.AutoCacheUtils;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
import core2.maz.com.core2.ui.themes.podcast.PodCastUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PullToRefreshFeed {

    /**
     * Collects identifiers of refreshed menus flagged for auto-caching. It is cleared at the start
     * of each non-empty top-level response and passed to AutoCacheUtils once every child request
     * has returned.
     */
    private ArrayList<String> autoCacheList = new ArrayList<>();
    /**
     * Number of child feed requests still pending. handleItemFeed increments it before each
     * request and checkIfFeedParsingDone decrements it.
     */
    private int apiCallCount = 0;

    private RefreshFeed refreshFeed;
    private Menu parentMenu;

    public PullToRefreshFeed(RefreshFeed refreshFeed) {
        this.refreshFeed = refreshFeed;
    }

    /**
     * Returns without reporting anything when parentMenu is empty. The menu is stored so that
     * callFinishRefresh can report it whichever path ends the refresh.
     */
    public void startPullToRefresh(Menu parentMenu) {
        if (AppUtils.isEmpty(parentMenu))
            return;

        this.parentMenu = parentMenu;
        String mazIdType = parentMenu.getMazIDSectionType();

        // A non-empty MAZ ID section type takes precedence over the other two paths. That path and
        // the dynamic-list path finish through their own callbacks and do not use apiCallCount or
        // autoCacheList.
        if (mazIdType != null && !mazIdType.isEmpty()) {

            AppFeedManager.handleMazIdFeeds(mazIdType, new RefreshMazIdFeed() {
                @Override
                public void finishMazIdFeedRefresh() {
                    callFinishRefresh();
                }
            });

        } else if (DynamicListUtils.isDynamicListFeed(parentMenu, false)) {
            DynamicListUtils.callDynamicListForMenu(parentMenu.getCid(),
                    () -> callFinishRefresh(), null);
        } else {
            String param = AppFeedManager.getSignature();

            // The request URL comes from the stored copy of the menu, whose content URL is read
            // without a null check, so the menu must already be in AppFeedManager. Saving uses the
            // passed menu's identifier.
            Menu parent = AppFeedManager.getItem(parentMenu.getIdentifier());
            getRefreshedItemFeed(parent, parent.getContentUrl() + param,
                    parentMenu.getIdentifier());
        }


    }

    private void getRefreshedItemFeed(final Menu parent, final String url, final String localMenuIdentifier) {

        MazConnectAPIClient.getRequest().getItemFeed(url).enqueue(new MazConnectAPICallback<List<ItemResponseModel>>() {
            @Override
            public void onSuccess(List<ItemResponseModel> response) {

                // An empty response leaves apiCallCount as it was, so the check below reports the
                // finish when the count is zero.
                if (AppUtils.isEmpty(response)) {
                    AppFeedManager.handleEmptyMenu(parent.getIdentifier(), response);
                } else {
                    try {
                        // Reset before saving because saveRefreshItemResponse may start child
                        // requests that increment it. If no child menu changed, it stays zero and
                        // the refresh finishes immediately below.
                        apiCallCount = 0;

                        if (autoCacheList != null) {
                            autoCacheList.clear();
                        } else {
                            autoCacheList = new ArrayList<>();
                        }

                        // The cast requires the response list to be an ArrayList. Any exception
                        // here or while saving is printed, and the finish check below still runs.
                        saveRefreshItemResponse(parent, localMenuIdentifier, (new ItemListResponseModel((ArrayList<ItemResponseModel>) response)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A nonzero count means child requests are pending, and the last one finishes the
                // refresh through checkIfFeedParsingDone. When none were started, neither
                // auto-caching nor the podcast download runs.
                if (apiCallCount == 0) {
                    callFinishRefresh();
                }
            }

            @Override
            public void onError(String error) {
                callFinishRefresh();
            }
        });

    }

    /**
     * Does nothing when no RefreshFeed was given to the constructor.
     */
    private void callFinishRefresh() {
        if (refreshFeed != null) {
            refreshFeed.finishRefresh(parentMenu);
        }
    }

    /**
     * Called once for each child response, on success or error. The finish is reported before
     * auto-caching or the podcast download begins.
     */
    private void checkIfFeedParsingDone() {
        apiCallCount--;

        if (apiCallCount == 0) {
            callFinishRefresh();
            if (autoCacheList != null && autoCacheList.size() > 0) {
                AutoCacheUtils.autoCacheFeed(autoCacheList);
            } else {
                //call if no autocache
                PodCastUtils.downloadSubscribedPodCastItems();
            }
        }
    }

    /**
     * Parents with a module layout are skipped entirely: nothing is saved and no child requests
     * start. For other parents, the first loop compares dates while AppFeedManager still holds the
     * previous copies, and only the second loop overwrites them.
     */
    private void saveRefreshItemResponse(Menu parent, String saveIdentifier, ItemListResponseModel response) {
        if (!parent.getLayout().equalsIgnoreCase("module")) {
            String stringToSave = new Gson().toJson(response);
            ArrayList<Menu> menuArrayList = AppFeedManager.prepareMenuList(response.getItems(), null, false , false);

            ArrayList<ItemResponseModel> refreshedItems = response.getItems();

            for (Menu menu : menuArrayList) {

                // Menus without a modified value are never refetched here. The others are
                // refetched when isMenuModified finds no stored copy or an older stored date.
                if (!TextUtils.isEmpty(menu.getModified())) {
                    if (isMenuModified(menu, AppFeedManager.getItem(menu.getIdentifier()))) {
                        ArrayList<Menu> singleItem = new ArrayList<>();
                        singleItem.add(menu);
                        handleItemFeed(singleItem);
                    }
                }
            }

            KeyListModel keyListModel = new KeyListModel();
            ArrayList<String> keyList = new ArrayList<>();

            for (Menu menu : menuArrayList) {
                // Each child is mapped to saveIdentifier as its parent, and its identifier is
                // appended to the ordered key list stored under that same key. writeMenu then
                // stores the full response JSON under that key.
                AppFeedManager.myMap.put(menu.getIdentifier(), menu);
                AppFeedManager.parentMap.put(menu.getIdentifier(), saveIdentifier);
                keyList.add(menu.getIdentifier());

                // Only locked "menu" or "fake" entries that carry a non-empty IAP identifier are
                // added to the locked list.
                if (("menu".equalsIgnoreCase(menu.getType()) || "fake".equalsIgnoreCase(menu.getType())) && (menu.isLocked() && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null && menu.getMenuAccess().getIap().getIdentifier() != null && !menu.getMenuAccess().getIap().getIdentifier().isEmpty())) {
                    AppFeedManager.lockedItemList.add(menu.getMenuAccess().getIap().getIdentifier());
                }
            }

            keyListModel.setKeyList(keyList);
            AppFeedManager.keyHashMap.put(saveIdentifier, keyListModel);
            AppFeedManager.writeMenu(saveIdentifier, stringToSave);
        }
    }

    /**
     * Entries with a null type are skipped. For "menu" and "fake" entries, the count is raised
     * before the request is enqueued, so every request is counted before its callback can subtract
     * it.
     */
    private void handleItemFeed(ArrayList<Menu> menuArrayList) {

        String signature = AppFeedManager.getSignature();
        for (Menu menu : menuArrayList) {
            if (menu.getType() != null) {
                AppFeedManager.myMap.put(menu.getIdentifier(), menu);
                if (menu.isAutoCaching()) {
                    autoCacheList.add(menu.getIdentifier());
                }

                if (menu.getType().equalsIgnoreCase("menu") || menu.getType().equals("fake")) {
                    try {
                        String url = menu.getContentUrl() + signature;
                        apiCallCount++;
                        if (!menu.getLayout().equalsIgnoreCase("module")) {
                            getItemFeed(menu, url);
                        } else {
                            getModuleItemFeed(menu, url);
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    private void getItemFeed(final Menu menu, final String url) {
        MazConnectAPIClient.getRequest().getItemFeed(url)
                .enqueue(new MazConnectAPICallback<List<ItemResponseModel>>() {
                    @Override
                    public void onSuccess(List<ItemResponseModel> response) {

                        if (!AppUtils.isEmpty(response)) {
                            try {
                                saveItemFeedResponse(menu, new ItemListResponseModel((ArrayList<ItemResponseModel>) response));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Runs after saveItemFeedResponse so that any grandchild requests started
                        // there are counted before this one is subtracted. In the other order, the
                        // count could reach zero while those requests are still pending.
                        checkIfFeedParsingDone();
                    }

                    @Override
                    public void onError(String error) {
                            checkIfFeedParsingDone();
                    }
                });
    }


    /**
     * Every nested "menu" or "fake" entry is fetched again through handleItemFeed, whatever its
     * modified date, so a changed menu's whole subtree of menus is refreshed. Other entries are
     * stored in myMap directly.
     */
    private void saveItemFeedResponse(Menu menu, ItemListResponseModel response) {
        String str = new Gson().toJson(response);
        ArrayList<Menu> menuArrayList = AppFeedManager.prepareMenuList(response.getItems(), null, false, false);
        for (Menu menu1 : menuArrayList) {

            if (menu1 != null && (menu1.getType().equalsIgnoreCase("menu") || menu1.getType().equalsIgnoreCase("fake"))) {
                ArrayList<Menu> singleMenuItem = new ArrayList<>();
                singleMenuItem.add(menu1);
                handleItemFeed(singleMenuItem);
            } else {
                AppFeedManager.myMap.put(menu1.getIdentifier(), menu1);
                if (menu1.isLocked() && menu1.getMenuAccess() != null && menu1.getMenuAccess().getIap() != null && menu1.getMenuAccess().getIap().getIdentifier() != null && !menu1.getMenuAccess().getIap().getIdentifier().isEmpty()) {
                    AppFeedManager.lockedItemList.add(menu1.getMenuAccess().getIap().getIdentifier());
                }
            }

        }
        KeyListModel keyListModel = new KeyListModel();
        ArrayList<String> keyList = new ArrayList<>();
        for (Menu m : menuArrayList) {
            // Children are recorded under this menu in parentMap and keyHashMap, matching how
            // saveRefreshItemResponse records the top level.
            AppFeedManager.parentMap.put(m.getIdentifier(), menu.getIdentifier());
            keyList.add(m.getIdentifier());
        }
        keyListModel.setKeyList(keyList);
        AppFeedManager.keyHashMap.put(menu.getIdentifier(), keyListModel);
        AppFeedManager.writeMenu(menu.getIdentifier(), str);

        // The menu itself also joins the locked list when it is locked and has a non-empty IAP
        // identifier.
        if (menu.isLocked() && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null && menu.getMenuAccess().getIap().getIdentifier() != null && !menu.getMenuAccess().getIap().getIdentifier().isEmpty()) {
            AppFeedManager.lockedItemList.add(menu.getMenuAccess().getIap().getIdentifier());
        }
    }


    /**
     * Menus with a module layout use the module endpoint. This path follows the same counting rule
     * as getItemFeed but starts no further child requests.
     */
    private void getModuleItemFeed(final Menu menu, String url) {

        MazConnectAPIClient.getRequest().getModuleItemFeed(url)
                .enqueue(new MazConnectAPICallback<List<ModuleResponseModel>>() {
                    @Override
                    public void onSuccess(List<ModuleResponseModel> response) {

                        if (!AppUtils.isEmpty(response)) {
                            try {
                                saveModuleItemFeedResponse(menu, new ModulesResponseModel((ArrayList<ModuleResponseModel>) response));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        checkIfFeedParsingDone();
                    }

                    @Override
                    public void onError(String error) {
                        checkIfFeedParsingDone();

                    }
                });

    }

    /**
     * Stores the response in modulesResponseModelHashMap only when it has at least one module, yet
     * writes the JSON in every case. Each story is mapped to this menu in parentMap, and so is the
     * paired story of any "2up" story.
     */
    private static void saveModuleItemFeedResponse(Menu menu, ModulesResponseModel response) {
        String str1 = new Gson().toJson(response);
        ArrayList<Object> childModuleList = new ArrayList<>();

        childModuleList.addAll(response.getModulesResponseModels());

        if (!childModuleList.isEmpty()) {
            AppFeedManager.modulesResponseModelHashMap.put(menu.getIdentifier(), response);
            for (Object obj : childModuleList) {
                ModuleResponseModel moduleResponseModel = (ModuleResponseModel) obj;

                if (moduleResponseModel != null) {
                    ArrayList<StoryResponseModel> stories = moduleResponseModel.getStories();

                    if (stories != null && !stories.isEmpty()) {
                        for (StoryResponseModel mStory : stories) {

                              AppFeedManager.parentMap.put(mStory.getIdentifier(), menu.getIdentifier());

                          if ("2up".equalsIgnoreCase(mStory.getaType())) {
                                AppFeedManager.parentMap.put(mStory.getPair().getIdentifier(), menu.getIdentifier());
                            }
                        }
                    }
                }
            }
        }

        AppFeedManager.writeMenu(menu.getIdentifier(), str1);
    }


    /**
     * A missing stored copy or a stored copy with an empty modified value counts as modified.
     * Otherwise only a strictly later incoming date does, so an unchanged timestamp starts no
     * child request.
     */
    private boolean isMenuModified(Menu incomingMenuModel, Menu storedMenu) {
        if (storedMenu == null || TextUtils.isEmpty(storedMenu.getModified())) {
            return true;
        }
        Date refreshModifiedDate = DateUtils.getDateWithTimeZoneObject(incomingMenuModel.getModified(), "yyyy-MM-dd hh:mm:ss");
        Date storedModifiedDate = DateUtils.getDateWithTimeZoneObject(storedMenu.getModified(), "yyyy-MM-dd hh:mm:ss");
        return refreshModifiedDate.after(storedModifiedDate);
    }

    /**
     * Like isMenuModified, but compared against an ItemResponseModel, and only a null stored value
     * is treated as modified without parsing.
     */
    private boolean isModifiedDate(Menu incomingMenuModel, ItemResponseModel storedModule) {
        if (storedModule == null) {
            return true;
        }

        Date refreshModifiedDate = DateUtils.getDateWithTimeZoneObject(incomingMenuModel.getModified(), "yyyy-MM-dd hh:mm:ss");
        Date storedModifiedDate = DateUtils.getDateWithTimeZoneObject(storedModule.getModified(), "yyyy-MM-dd hh:mm:ss");

        if (refreshModifiedDate.after(storedModifiedDate)) {
            return true;
        } else {
            return false;
        }

    }

}
