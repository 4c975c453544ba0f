package core2.maz.com.core2.managers;

import android.content.Context;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.ViewModel;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.MeterSynUtils;
import core2.maz.com.core2.utills.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Metering of locked content: the feed's "ctaModel.metering" gives a number of free views (and after how many views
 * the user must register, and after how many days the count starts again). Each locked item the user opens takes a
 * view, once; an item already viewed may be opened again. The viewed items are kept on the device (and synced with
 * the MAZ server by {@link MeterSynUtils}).
 */
public class MeteringManager {

    private static ViewModel getMetering() {
        Feed feed = CachingManager.getAppFeed();
        if (feed == null || feed.getCtaModel() == null) return null;
        return feed.getCtaModel().getMetering();
    }

    /**
     * Whether the app meters its locked content: the feed gives free views.
     */
    public static boolean isMeteringExist() {
        return getFreeViewsCount() > 0;
    }

    public static int getFreeViewsCount() {
        ViewModel metering = getMetering();
        return metering == null ? 0 : metering.getFreeViews();
    }

    public static int getRegisterAfterCount() {
        ViewModel metering = getMetering();
        return metering == null ? 0 : metering.getRegisterAfter();
    }

    private static HashMap<String, Integer> getViewCountObject() {
        HashMap<String, Integer> viewed = PersistentManager.getFreeViewedCountState();
        return viewed == null ? new HashMap<>() : viewed;
    }

    /**
     * Replaces the viewed items (the ones the MAZ server keeps for the user).
     */
    public static void setViewCountObject(HashMap<String, Integer> viewCountObject) {
        PersistentManager.setFreeViewedCountState(viewCountObject == null ? new HashMap<>() : viewCountObject);
    }

    /**
     * The number of views taken.
     */
    public static int getViewedCount() {
        return getViewCountObject().size();
    }

    public static boolean isAlreadyContentViewed(String identifier) {
        return identifier != null && getViewCountObject().containsKey(identifier);
    }

    public static ArrayList<String> getViewedIdentifierList() {
        return new ArrayList<>(getViewCountObject().keySet());
    }

    /**
     * The user opened a locked item: it takes a view, unless it was viewed before or no free view is left (a view
     * beyond the allowance is not counted, so that the item is not taken as viewed). The first view starts the
     * period after which the count starts again.
     */
    public static void updateViewCount(String identifier) {
        if (identifier == null || isAlreadyContentViewed(identifier)) return;
        HashMap<String, Integer> viewed = getViewCountObject();
        if (viewed.size() >= getFreeViewsCount()) return;
        viewed.put(identifier, 1);
        setViewCountObject(viewed);
        ViewModel metering = getMetering();
        if (PersistentManager.getResetDate() == 0 && metering != null && metering.getResetAfter() > 0) {
            PersistentManager.setResetDate(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(metering.getResetAfter())));
        }
        if (Utils.isAnyTypeUserExist()) {
            MeterSynUtils.sendRequestForSaveMeter("app_views", identifier, "");
        }
    }

    /**
     * Once the reset date has passed, the views start again from none.
     */
    public static void resetDate(Context context) {
        long resetDate = PersistentManager.getResetDate();
        if (resetDate != 0 && System.currentTimeMillis() >= resetDate) {
            clearCtaCahceLocally(context);
            if (Utils.isAnyTypeUserExist()) {
                MeterSynUtils.sendRequestForResetViewMeterOnServer();
            }
        }
    }

    /**
     * Forgets the metering state kept on the device: the viewed items, the reset date and the expired state.
     */
    public static void clearCtaCahceLocally(Context context) {
        setViewCountObject(new HashMap<>());
        PersistentManager.setResetDate(null);
        PersistentManager.setMeterExpiredState(false);
    }

    /**
     * After a purchase the metering state is forgotten, on the device and on the MAZ server.
     */
    public static void clearCtaCahce() {
        clearCtaCahceLocally(MyApplication.getAppContext());
        if (Utils.isAnyTypeUserExist()) {
            MeterSynUtils.sendRequestForResetViewMeterOnServer();
        }
    }

    /**
     * The saved section shows the metering call to action to users who have no subscription.
     */
    public static boolean isCtaVisbleInSavedSection() {
        return isMeteringExist() && !PurchaseHelper.getInstance().isAnySubcriptionPurchasedByUser();
    }

    /**
     * Whether a locked item may be saved or shared (or clipped) under metering: by a subscriber, when it is not
     * locked, when the user has already viewed it, or, for saving, while free views are left.
     */
    public static boolean isAllowedSavedAndSharingInCaseOfMetereing(boolean isSave, String identifier) {
        if (!isMeteringExist()) return true;
        PurchaseHelper purchaseHelper = PurchaseHelper.getInstance();
        if (purchaseHelper.isAnySubcriptionPurchasedByUser()) return true;
        Menu parent = AppFeedManager.getParent(identifier);
        if (parent != null && !purchaseHelper.isLocked(parent)) return true;
        if (isAlreadyContentViewed(identifier)) return true;
        return isSave && getViewedCount() < getFreeViewsCount();
    }

    /**
     * The items a metered pager may move through: the opened item and the ones after it.
     */
    public static ArrayList<Menu> getPostListOfMenuItem(ArrayList<Menu> menus, int position) {
        ArrayList<Menu> list = new ArrayList<>();
        if (menus == null || menus.isEmpty()) return list;
        int start = position < 0 || position >= menus.size() ? 0 : position;
        list.addAll(menus.subList(start, menus.size()));
        return list;
    }

    /**
     * The position of an item in a list, or -1.
     */
    public static int getPositionForMenu(ArrayList<Menu> menus, String identifier) {
        if (menus == null || identifier == null) return -1;
        for (int i = 0; i < menus.size(); i++) {
            Menu menu = menus.get(i);
            if (menu != null && !menu.isDfpAd() && identifier.equalsIgnoreCase(menu.getIdentifier())) return i;
        }
        return -1;
    }
}
