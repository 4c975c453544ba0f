package core2.maz.com.core2.features.analytics;

import android.text.TextUtils;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.SubscriptionInfo;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics events (screens, events, timed events, purchases), sent to Google Analytics and Firebase
 * through {@link GAMPWrapper} when the app has either. A timed event (time in a feed, a video, an article, a PDF,
 * a track, the search, the onboarding) is sent when it ends, with the time since it started.
 */
public class GoogleAnalyaticHandler {

    private static final String TIME_IN_FEED = "Time In Feed";
    private static final String METERED_TIME_IN_FEED = "Time In Feed (Metered)";
    private static final String VIDEO = "Video";
    private static final String AUDIO = "Audio";
    private static final String ARTICLE = "Article";
    private static final String ARTICLE_LINK = "Article Link";
    private static final String PDF = "PDF";
    private static final String ONBOARDING = "Onboarding";

    private static final class TimedEvent {
        private final String category, action, label, contentUrl, videoType, videoId;
        private long startTime = System.currentTimeMillis();

        private TimedEvent(String category, String action, String label, String contentUrl, String videoType, String videoId) {
            this.category = category;
            this.action = action;
            this.label = label;
            this.contentUrl = contentUrl;
            this.videoType = videoType;
            this.videoId = videoId;
        }
    }

    private static final Map<String, TimedEvent> timedEvents = new HashMap<>();

    private static boolean isAnalyticsEnabled() {
        return !TextUtils.isEmpty(AppConfig.GA_TRACKING_ID) || AppConfig.IS_FIREBASE_ANALYTICS_ENABLED;
    }

    private static synchronized void start(String key, String category, String action, String label, String contentUrl,
                                           String videoType, String videoId) {
        timedEvents.put(key, new TimedEvent(category, action, label, contentUrl, videoType, videoId));
    }

    private static synchronized void end(String key) {
        TimedEvent event = timedEvents.remove(key);
        if (event != null && isAnalyticsEnabled()) {
            GAMPWrapper.getInstance().sendTimedEvent(event.category, event.action, event.label,
                    System.currentTimeMillis() - event.startTime, event.contentUrl, event.videoType, event.videoId);
        }
    }

    private static String lockedAction(String action, boolean isLocked) {
        return action + (isLocked ? " (Locked)" : " (Unlocked)");
    }

    private static String getLabel(Menu menu, boolean isLocked, boolean isSave, boolean isSearch) {
        return isSave || isSearch ? Utils.getSearchScreenLabel(isSave, isLocked, menu) : getItemPath(menu);
    }

    // Platform, paths, prices

    public static String getPlatformType() {
        String platform = AppConstants.isAmazon ? "Amazon" : "Android";
        return platform + (AppUtils.isSmartPhone(MyApplication.getAppContext()) ? " Phone" : " Tablet");
    }

    /**
     * The titles from the top section down to the item, as "Section | Sub-section | Item".
     */
    public static String getItemPath(Menu menu) {
        if (menu == null) return "";
        StringBuilder path = new StringBuilder(Utils.getTitleForAnalytics(menu));
        Menu parent = AppFeedManager.getParent(menu.getIdentifier());
        while (parent != null) {
            path.insert(0, Utils.getTitleForAnalytics(parent) + " | ");
            parent = AppFeedManager.getParent(parent.getIdentifier());
        }
        return path.toString();
    }

    /**
     * The path of an item as an event label: the section shown and the item's path.
     */
    public static String getCompletePath(Menu menu) {
        String path = getItemPath(menu);
        return TextUtils.isEmpty(AppFeedManager.sectionTitle) || path.startsWith(AppFeedManager.sectionTitle + " | ")
                ? path : AppFeedManager.sectionTitle + " | " + path;
    }

    /**
     * The price of a store product as the store gave it, as a number (0 when unknown).
     */
    public static float getSubscriptionPrice(String sku) {
        HashMap<String, String> prices = CachingManager.getPriceList();
        String price = sku == null || prices == null ? null : prices.get(sku);
        if (TextUtils.isEmpty(price)) return 0;
        try {
            return Float.parseFloat(price.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Screens and events

    public static void logScreenView(String screenName, String contentUrl) {
        if (isAnalyticsEnabled() && !TextUtils.isEmpty(screenName)) {
            GAMPWrapper.getInstance().sendScreenData(screenName);
        }
    }

    public static void screenNameLogEvent(Menu menu, boolean isLocked) {
        if (menu != null) logScreenView(getItemPath(menu), menu.getContentUrl());
    }

    public static void logEventToGA(String category, String action, String label) {
        logEventToGA(category, action, label, "", "");
    }

    public static void logEventToGA(String category, String action, String label, String contentUrl, String videoId) {
        if (isAnalyticsEnabled()) {
            GAMPWrapper.getInstance().sendEventData(category, action, label == null ? "" : label, contentUrl, "", videoId);
        }
    }

    /**
     * The first content of a locked feed the user could open (the feed was unlocked for the user).
     */
    public static void sendMazInternalEvent(Menu section) {
        if (section != null) logEventToGA("MAZ Internal", "Locked Feed Consumed", getItemPath(section), section.getContentUrl(), "");
    }

    public static void logEventOnBoarding(String category, String action, String label) {
        if (isAnalyticsEnabled()) GAMPWrapper.getInstance().sendOnBoardingEventData(category, action, label);
    }

    public static void startOnBoardingTimedEvent(String category, String action, String label, String contentUrl) {
        start(ONBOARDING + action, category, action, label, contentUrl, "", "");
    }

    public static void endOnBoardingTimedEvent(String action) {
        end(ONBOARDING + action);
    }

    public static void startTimedEvent(String category, String action, String label, String contentUrl, String videoType, String videoId) {
        start(category, category, action, label, contentUrl, videoType, videoId);
    }

    public static void endTimedEvent(String category) {
        end(category);
    }

    // Registration

    public static void sendRegistrationEventToGA(String method, boolean isAlreadyExists) {
        logEventToGA("Registration", isAlreadyExists ? "Login" : "Register", method);
    }

    public static void sendOnBoardingRegistrationEventToGA(String method, boolean isAlreadyExists) {
        logEventOnBoarding(ONBOARDING, isAlreadyExists ? "Login" : "Register", method);
    }

    public static void sendLogoutEventToGA() {
        logEventToGA("Registration", "Logout", "");
    }

    // Purchases

    /**
     * An in-app purchase went through: the product and the price saved when it was started.
     */
    public static void purchaseLogEvent(String sku) {
        sendPurchase("Purchases", sku);
    }

    public static void subscriptionLogEvent(String sku, boolean isIntentFromReact) {
        sendPurchase("Subscriptions", sku);
        if (isIntentFromReact) logEventOnBoarding(ONBOARDING, "Subscribe", sku);
    }

    private static void sendPurchase(String category, String sku) {
        SubscriptionInfo info = PersistentManager.getSubscriptionInfo();
        float price = info != null && info.getPrice() > 0 ? info.getPrice() : getSubscriptionPrice(sku);
        logEventToGA(category, "Purchase", sku);
        if (isAnalyticsEnabled()) {
            String transactionId = sku + "-" + System.currentTimeMillis();
            GAMPWrapper.getInstance().sendPurchaseTransactionEvent(sku, sku, price, transactionId, AppConfig.kAppName);
            GAMPWrapper.getInstance().sendPurchaseItemEvent(sku, sku, price, transactionId, AppConfig.kAppName);
        }
    }

    // Time in a feed and metering

    public static void TimeInFeedStartLogEvent(Menu section, String action, String catalog, String contentUrl, String videoId) {
        start(TIME_IN_FEED, TIME_IN_FEED, action, getItemPath(section), contentUrl, catalog, videoId);
    }

    /**
     * A content shown as a section (a video section) counts as time in its feed.
     */
    public static void loggedTimeInFeedEventForContentAsSection(Menu menu, String action, Menu section, String catalog, String contentUrl, String videoId) {
        TimeInFeedStartLogEvent(section != null ? section : menu, action, catalog, contentUrl, videoId);
    }

    public static void endTimeInFeedEvent() {
        end(TIME_IN_FEED);
    }

    /**
     * A locked feed was unlocked for a time (timed metering): its time is counted apart until it expires.
     */
    public static void meteringStartLogEvent(Menu section, Menu menu) {
        PersistentManager.setMparticleMeteringCategoryInfo(METERED_TIME_IN_FEED);
        start(METERED_TIME_IN_FEED, METERED_TIME_IN_FEED, "Metering", getItemPath(section), "", "", "");
        logEventToGA("Metering", "Metering Start", getItemPath(menu));
    }

    public static void meteringExpiredLogEvent(Menu menu) {
        end(METERED_TIME_IN_FEED);
        PersistentManager.setMparticleMeteringCategoryInfo("");
        PersistentManager.setMeterExpiredState(true);
        logEventToGA("Metering", "Metering Expired", getItemPath(menu));
    }

    // Video

    public static void setVideoStartTimeEvent(boolean isLocked, Menu menu, int position, boolean isSave, boolean isAutoPlay,
                                              boolean isSearch, String catalog, String videoUrl, String videoId) {
        if (menu == null) return;
        String action = lockedAction(isAutoPlay ? "Video Autoplay" : "Video Play", isLocked);
        String contentUrl = TextUtils.isEmpty(videoUrl) ? menu.getContentUrl() : videoUrl;
        String label = getLabel(menu, isLocked, isSave, isSearch);
        logEventToGA(VIDEO, action, label, contentUrl, videoId);
        start(VIDEO, VIDEO, action, label, contentUrl, catalog, videoId);
    }

    public static void setVideoEndTimeEvent(boolean isLocked, Menu menu, int position, boolean isSave, boolean isAutoPlay,
                                            boolean isSearch, String catalog) {
        end(VIDEO);
    }

    public static void sendVideoPlayedInPercentageEvent(String label, int percentage, String contentUrl, String videoId) {
        logEventToGA(VIDEO, "Video Played Percentage", label + " | " + percentage + "%", contentUrl, videoId);
    }

    /**
     * The watched time of the video playing so far; the count goes on from now.
     */
    public static synchronized void saveWatchedTime() {
        TimedEvent video = timedEvents.get(VIDEO);
        if (video == null || !isAnalyticsEnabled()) return;
        long now = System.currentTimeMillis();
        GAMPWrapper.getInstance().sendEventDataValue(VIDEO, video.label, (int) ((now - video.startTime) / 1000), video.contentUrl);
        video.startTime = now;
    }

    // Audio

    public static void setAudioStartTimeEvent(boolean isLocked, Menu menu, int audioTrackTime, boolean isSave, boolean isFromSearch, boolean isSearch) {
        if (menu == null) return;
        String label = getLabel(menu, isLocked, isSave, isFromSearch || isSearch);
        String action = lockedAction("Audio Play", isLocked);
        logEventToGA(AUDIO, action, label, menu.getContentUrl(), "");
        start(AUDIO, AUDIO, action, label, menu.getContentUrl(), "", "");
    }

    public static void setAudioEndTimeEvent(boolean isLocked, Menu menu, int audioTrackTime, boolean isSave, boolean isFromSearch, boolean isSearch) {
        end(AUDIO);
    }

    public static void sendAudioPlayedInPercentageEvent(String label, int percentage, String contentUrl) {
        logEventToGA(AUDIO, "Audio Played Percentage", label + " | " + percentage + "%", contentUrl, "");
    }

    // Articles and PDFs

    public static void setArticleViewStartTimeEvent(boolean isLocked, Menu menu, boolean isSave, boolean isSearch, boolean isArticleSwipe) {
        if (menu == null) return;
        String action = lockedAction(isArticleSwipe ? "Article Swipe" : "Article View", isLocked);
        start(ARTICLE, ARTICLE, action, getLabel(menu, isLocked, isSave, isSearch), menu.getContentUrl(), "", "");
    }

    public static void setArticleViewEndTimeEvent(boolean isLocked, boolean isSave, boolean isSearch, boolean isArticleSwipe) {
        end(ARTICLE);
    }

    public static void setArticleLinkOpenViewEndTimeEvent() {
        end(ARTICLE_LINK);
    }

    public static void sendArticleViewInPercentageEvent(Menu menu, int percentage, boolean isSave, boolean isSearch) {
        if (menu == null) return;
        logEventToGA(ARTICLE, "Article Read Percentage", getLabel(menu, false, isSave, isSearch) + " | " + percentage + "%",
                menu.getContentUrl(), "");
    }

    public static void setPdfStartTimeEvent(boolean isLocked, Menu menu) {
        if (menu == null) return;
        start(PDF, PDF, lockedAction("PDF View", isLocked), getItemPath(menu), menu.getContentUrl(), "", "");
    }

    public static void setPdfEndTime(boolean isLocked) {
        end(PDF);
    }
}
