/*
 * Keeps app-wide data in the ApplicationCache singleton and exposes it through static methods, so
 * callers never hold the instance themselves; most methods store or read one cached value, so a
 * value set here is what every later getter sees. Theme colors come from the given or cached Feed,
 * fall back to resource colors when the feed or its color string is missing, and fall back to
 * black when a color string cannot be parsed. Module responses are flattened into Menu lists
 * through AppFeedManager. Whether a global call-to-action shows depends on the menu layout,
 * subscriber state, stored print-subscription purchases and the feed's CTA or subscription
 * settings.
 */
package core2.maz.com.core2.data.cache;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.Ccpa;
import core2.maz.com.core2.data.api.responsemodel.Download;
import core2.maz.com.core2.data.api.responsemodel.EPG;
import core2.maz.com.core2.data.api.responsemodel.GdprData;
import core2.maz.com.core2.data.api.responsemodel.ItemListResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.Legal;
import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData;
import core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ResetPasswordResponse;
import core2.maz.com.core2.data.api.responsemodel.StandardMenuUI;
import core2.maz.com.core2.data.api.responsemodel.StoryResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SubscriberTypeMetaData;
import core2.maz.com.core2.data.api.responsemodel.SubscriptionUiMetaData;
import core2.maz.com.core2.data.model.CtaModel;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.PurchaseBean;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Has no fields of its own; each member is static, and all state lives in ApplicationCache.
 */
public class CachingManager {

    /**
     * Replaces the cached feed; getPrimaryColor(Context), getAdTagUrl and showGlobalCta read this
     * value the next time they run.
     */
    public static void setAppFeed(Feed appFeed) {
        ApplicationCache.getInstance().setFeed(appFeed);
    }

    public static Feed getAppFeed() {
        return ApplicationCache.getInstance().getFeed();
    }

    public static void setSections(ArrayList<Menu> sections) {
        ApplicationCache.getInstance().setSections(sections);
    }

    public static ArrayList<Menu> getSections() {
        return ApplicationCache.getInstance().getSections();
    }

    public static void setFontsMap(HashMap<String, String> fontsMap) {
        ApplicationCache.getInstance().setFontsMap(fontsMap);
    }

    public static HashMap<String, String> getFontsMap() {
        return ApplicationCache.getInstance().getFontsMap();
    }

    public static void setSearchResult(ArrayList<Menu> searchResult) {
        ApplicationCache.getInstance().setSearchResult(searchResult);
    }

    public static ArrayList<Menu> getSearchResult() {
        return ApplicationCache.getInstance().getSearchResult();
    }

    public static void clearSeacrhResult() {
        ApplicationCache.getInstance().clearSearchResult();
    }

    public static ArrayList<String> getSaveList() {
        return ApplicationCache.getInstance().getSaveList();
    }

    public static void setSaveList(ArrayList<String> saveList) {
        ApplicationCache.getInstance().setSaveList(saveList);
    }

    public static ArrayList<Menu> getSaveItemList() {
        return ApplicationCache.getInstance().getSaveItemList();
    }

    public static void setSaveItemList(ArrayList<Menu> saveItemList) {
        ApplicationCache.getInstance().setSaveItemList(saveItemList);
    }

    /**
     * Returns the map held by the cache, and setPriceList writes into that same map.
     */
    public static HashMap<String, String> getPriceList() {
        return ApplicationCache.getInstance().getPriceList();
    }

    /**
     * Writes straight into the cached price map, so a repeated subscriptionId overwrites the
     * earlier price. It relies on ApplicationCache already holding a non-null map.
     */
    public static void setPriceList(String subscriptionId, String price) {
        ApplicationCache.getInstance().getPriceList().put(subscriptionId, price);
    }

    /**
     * A null feed or an empty primary color gives the default blue resource. Any other string goes
     * through getColor, so a malformed value such as "#12" yields black, not the default blue.
     */
    public static int getPrimaryColor(Feed appFeed, Context mContext) {
        return (appFeed == null || TextUtils.isEmpty(appFeed.getPrimaryColor())) ? ContextCompat.getColor(mContext, R.color.default_maz_blue_color) : getColor(appFeed.getPrimaryColor());
    }

    /**
     * Applies the same fallback rule as the overload above, but reads the feed currently held in
     * the cache.
     */
    public static int getPrimaryColor(Context mContext) {
        Feed appFeed = getAppFeed();
        return (appFeed == null || TextUtils.isEmpty(appFeed.getPrimaryColor())) ? ContextCompat.getColor(mContext, R.color.default_maz_blue_color) : getColor(appFeed.getPrimaryColor());
    }

    /**
     * The secondary color falls back to the same default blue resource as the primary color.
     */
    public static int getSecondaryColor(Feed appFeed, Context mContext) {
        return (appFeed == null || TextUtils.isEmpty(appFeed.getSecondaryColor())) ? ContextCompat.getColor(mContext, R.color.default_maz_blue_color) : getColor(appFeed.getSecondaryColor());
    }

    /**
     * When AppUtils.isEmpty treats the feed as empty, the theme counts as dark, because the result
     * is false.
     */
    public static boolean isLightTheme(Feed appFeed) {
        if (!AppUtils.isEmpty(appFeed))
            return appFeed.isLightTheme();
        return false;
    }

    /**
     * The default here is the opposite of isLightTheme: with no usable feed, search is enabled.
     */
    public static boolean hasSearch(Feed appFeed) {
        if (!AppUtils.isEmpty(appFeed))
            return appFeed.hasSearch();
        return true;
    }

    /**
     * With no feed or splash color, this uses the dedicated splash resource color, not the default
     * blue.
     */
    public static int getSplashBackgroundColor(Feed appFeed, Context mContext) {
        return (appFeed == null || TextUtils.isEmpty(appFeed.getSplashBackgroundColor())) ? ContextCompat.getColor(mContext, R.color.kSplashBackgroundColor) : getColor(appFeed.getSplashBackgroundColor());
    }

    public static int getMazDefaultColor(Context context) {
        return ContextCompat.getColor(context, R.color.default_maz_blue_color);
    }

    /**
     * Accepts "0x"/"0X"-prefixed, "#"-prefixed or bare hex and always returns an int. Black is
     * returned for null input, short input or input that cannot be parsed.
     */
    public static int getColor(String color) {
        try {
            // Rewrites the prefix so Color.parseColor gets "#" form. For example, "0xFF0000"
            // becomes "#FF0000", and "ff0000" becomes "#ff0000". A one-character string skips this
            // step.
            if (!TextUtils.isEmpty(color) && color.length() > 1) {
                if (color.charAt(0) == '0' && color.charAt(1) == 'x'
                        || color.charAt(0) == '0' && (color.charAt(1) == 'X'))
                    color = "#" + color.substring(2);
                else if (color.charAt(0) != '#') color = "#" + color;
            }
            // Anything shorter than seven characters after normalizing, such as "#fff" or "1",
            // returns black before parseColor is tried.
            if (color == null) return Color.parseColor("#000000");
            else if (color.length() < 7) return Color.parseColor("#000000");
            return Color.parseColor(color);
        } catch (Exception e) {
            // Color.parseColor throws for input it does not accept, such as "#GGGGGG" or a bad
            // length like "#12345678A". The exception is printed and black is returned instead of
            // being thrown to the caller.
            e.printStackTrace();
            return Color.parseColor("#000000");
        }
    }

    /**
     * Inserts extra just before the last dot. For example, "img/photo.jpg" with "_thumb" gives
     * "img/photo_thumb.jpg". A null or empty url, or one with no dot, returns an empty string.
     */
    public static String appendTextInUrl(String url, String extra) {

        StringBuilder urlBuilder = new StringBuilder();
        if (url != null && url.length() > 0) {
            int index = url.lastIndexOf(".");
            if (index != -1) {
                urlBuilder = new StringBuilder(url);
                urlBuilder.insert(index, extra);
            }
        }
        return urlBuilder.toString();
    }

    /**
     * Builds one flat Menu list from all modules, in module order and story order. A null argument
     * gives an empty list.
     */
    public static ArrayList<Menu> getMenuList(ArrayList<ModuleResponseModel> arrayList) {
        ArrayList<Menu> resposne = new ArrayList<>();
        if (arrayList != null) {
            for (ModuleResponseModel stories : arrayList) {
                ArrayList<ItemResponseModel> ItemResponseModels = new ArrayList<>();
                // Skips null stories. A story whose aType equals "2up" (case-insensitive) is
                // followed directly by its paired story, so one story can add two items.
                for (StoryResponseModel storyResponseModel : stories.getStories()) {
                    if (storyResponseModel != null) {
                        ItemResponseModels.add(storyResponseModel);
                        if ("2up".equalsIgnoreCase(storyResponseModel.getaType())) {
                            ItemResponseModels.add(storyResponseModel.getPair()); //a "2up" story also brings its paired story
                        }
                    }
                }
                // Each module is converted separately by AppFeedManager.prepareMenuList, and the
                // results are appended to the list built so far.
                ItemListResponseModel responseModel = new ItemListResponseModel(ItemResponseModels);
                ArrayList<Menu> list = AppFeedManager.prepareMenuList(responseModel.getItems(), null,
                        false, true);
                resposne.addAll(list);
            }
        }
        return resposne;
    }

    /**
     * Case-insensitive linear search on identifier, which returns the first matching index. For
     * example, with identifiers ["a", "B"], position "b" gives 1. The result is -1 for a null or
     * empty list or no match. Position must be non-null whenever the list has entries.
     */
    public static int getMenuPositionInCaseModularData(ArrayList<Menu> resposne, String position) {
        if (resposne != null && resposne.size() > 0) {
            for (int index = 0; index < resposne.size(); index++) {
                if (position.equalsIgnoreCase(resposne.get(index).getIdentifier())) {
                    return index;
                }
            }

        }
        return -1;
    }

    public static void setLoginUiMetaData(LoginUiMetaData loginUiMetaData) {
        ApplicationCache.getInstance().setLoginUiMetaData(loginUiMetaData);
    }

    public static LoginUiMetaData getLoginUiMetaData() {
        return ApplicationCache.getInstance().getLoginUiMetaData();
    }

    public static void setRestorePasswordMetaData(ResetPasswordResponse resetPasswordResponse) {
        ApplicationCache.getInstance().setResetPasswordResponse(resetPasswordResponse);
    }

    public static ResetPasswordResponse getRestorePasswordMetaData() {
        return ApplicationCache.getInstance().getResetPasswordResponse();
    }

    public static void setSubscriptionUiMetaData(SubscriptionUiMetaData subscriptionUiMetaData) {
        ApplicationCache.getInstance().setSubscriptionUiMetaData(subscriptionUiMetaData);
    }

    public static SubscriptionUiMetaData getSubscriptionUiMetaData() {
        return ApplicationCache.getInstance().getSubscriptionUiMetaData();
    }

    public static void setSubscriberTypeMeatData(SubscriberTypeMetaData subscriberTypeMetaData) {
        ApplicationCache.getInstance().setSubscriberTypeMetaData(subscriberTypeMetaData);
    }

    public static SubscriberTypeMetaData getSubscriberTypeMetaData() {
        return ApplicationCache.getInstance().getSubscriberTypeMetaData();
    }

    public static void setGdprData(GdprData gdprData) {
        ApplicationCache.getInstance().setGdprData(gdprData);
    }

    public static GdprData getGdprData() {
        return ApplicationCache.getInstance().getGdprData();
    }

    public static void setCcpa(Ccpa ccpa) {
        ApplicationCache.getInstance().setCcpa(ccpa);
    }

    public static Ccpa getCcpa() {
        return ApplicationCache.getInstance().getCcpa();
    }

    public static void setLegal(Legal legal) {
        ApplicationCache.getInstance().setLegal(legal);
    }

    public static Legal getLegal() {
        return ApplicationCache.getInstance().getLegal();
    }

    public static void setSpotxKeys(List<String> spotxKeys) {
        ApplicationCache.getInstance().setSpotxKeys(spotxKeys);
    }

    public static List<String> getSpotxKeys() {
        return ApplicationCache.getInstance().getSpotxKeys();
    }

    public static void setGoogleAdsKeys(List<String> googleAdsKeys) {
        ApplicationCache.getInstance().setGoogleAdsKeys(googleAdsKeys);
    }

    public static List<String> getGoogleAdsKeys() {
        return ApplicationCache.getInstance().getGoogleAdsKeys();
    }

    public static void setVideoAdsKeys(List<String> videoAdsKeys) {
        ApplicationCache.getInstance().setVideoAdsKeys(videoAdsKeys);
    }

    public static List<String> getVideoAdsKeys() {
        return ApplicationCache.getInstance().getVideoAdsKeys();
    }

    public static void setCcMenu(boolean ccMenu) {
        ApplicationCache.getInstance().setCcMenu(ccMenu);
    }

    public static boolean isCcMenu() {
        return ApplicationCache.getInstance().isCcMenu();
    }

    public static void setSingleSignOn(boolean singleSignOn) {
        ApplicationCache.getInstance().setSingleSignOn(singleSignOn);
    }

    public static boolean isSingleSignOn() {
        return ApplicationCache.getInstance().isSingleSignOn();
    }

    /**
     * Returns the Android entry of the cached feed's video ads. The result is null when the feed
     * is empty or has no video ads object.
     */
    public static String getAdTagUrl() {
        if (!AppUtils.isEmpty(getAppFeed()) && getAppFeed().getVideoAds() != null)
            return getAppFeed().getVideoAds().getAndroid();
        return null;
    }

    public static void setEPG(EPG epg) {
        ApplicationCache.getInstance().setEPG(epg);
    }

    public static EPG getEPG() {
        return ApplicationCache.getInstance().getEPG();
    }

    public static void setDownload(Download download) {
        ApplicationCache.getInstance().setDownload(download);
    }

    public static Download getDownload() {
        return ApplicationCache.getInstance().getDownload();
    }

    public static void setStandardMenuUI(StandardMenuUI standardMenuUI) {
        ApplicationCache.getInstance().setStandardMenuUI(standardMenuUI);
    }

    public static StandardMenuUI getStandardMenuUI() {
        return ApplicationCache.getInstance().getStandardMenuUI();
    }

    /**
     * All of these must hold for a true result: the menu layout is "videoGrid", the user is not a
     * subscriber, no print subscription is active now, and the cached feed has either CTA metering
     * or a subscriptions entry. The checks run in this order and stop at the first that fails. A
     * null menu returns false.
     */
    public static boolean showGlobalCta(Menu menu) {
        if (menu == null || !menu.getLayout().equals("videoGrid"))
            return false;
        if (PurchaseHelper.getInstance().checkSubscriber())
            return false;
        if (!noAvailablePrintSub())
            return false;
        Feed appFeed = getAppFeed();
        if (appFeed != null) {
            CtaModel ctaModel = appFeed.getCtaModel();
            // CTA metering is enough on its own. Without it, the feed's subscriptions being
            // non-null also shows the CTA, even if the CTA model is missing.
            if (ctaModel != null && ctaModel.getMetering() != null)
                return true;
            else if (appFeed.getSubscriptions() != null)
                return true;
        }
        return false;
    }

    /**
     * Returns true when there is no print-subscription user info, no stored purchase records, or
     * no stored purchase that is active at this moment.
     */
    private static boolean noAvailablePrintSub() {
        if (PersistentManager.getPrintSubUserInfo() == null)
            return true;
        ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();
        if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0)
            return true;

        // Null records are skipped, and the first purchase active right now ends the loop with
        // false.
        for (PurchaseBean purchaseBean : purchasedStoredRecords) {
            if (purchaseBean == null)
                continue;
            // The purchase and expiry timestamps are turned into Date objects through DateUtils
            // formatting and re-parsing, so the comparison below uses those reformatted dates.
            Date startDate = DateUtils.getDateWithTimeZoneObject(DateUtils.convertLongToDate(purchaseBean.getPurchaseDateTime(), "dd/MM/yyyy hh:mm:ss"), "MM/dd/yyyy");
            Date endDate = DateUtils.getDateWithTimeZoneObject(DateUtils.convertLongToDate(purchaseBean.getExpiracyDateTime(), "dd/MM/yyyy hh:mm:ss"), "MM/dd/yyyy");
            Date currentDate = Calendar.getInstance().getTime();
            // Both comparisons are strict, so a current time exactly equal to the start or end
            // date does not count as active.
            if (currentDate.after(startDate) && currentDate.before(endDate))
                return false;
        }
        return true;
    }

    /**
     * Returns the set stored for boxId. A fresh empty set, which is not stored, is returned only
     * when the whole map is empty. A boxId missing from a non-empty map returns whatever the map's
     * get gives, typically null. The cast is unchecked.
     */
    public static LinkedHashSet<Menu> getDynamicList(String boxId) {
        if (!AppUtils.isEmpty(ApplicationCache.getInstance().getDynamicListHashMaps()))
            return (LinkedHashSet<Menu>) ApplicationCache.getInstance().getDynamicListHashMaps().get(boxId);
        return new LinkedHashSet<Menu>();
    }

    /**
     * Replaces any set already stored under the same boxId. This relies on the cache's map being
     * non-null.
     */
    public static void setDynamicList(String boxId, LinkedHashSet<Menu> dynamicLists) {
        ApplicationCache.getInstance().getDynamicListHashMaps().put(boxId, dynamicLists);
    }

}
