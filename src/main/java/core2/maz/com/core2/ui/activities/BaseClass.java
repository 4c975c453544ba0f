/*
 * Builds the call-to-action (CTA) paywall shown over content and routes users to purchase, login,
 * registration or subscription screens. Texts and colors come from the cached app feed's CTA model
 * with string-resource fallbacks, and texts are split at "^" into the parts before and after a
 * price. The populate methods fill the two subscription rows from their configured types. The
 * metering methods compare MeteringManager's viewed count with the register-after and free-view
 * limits, then either let content open or launch a wall. View fields, mFeed and mPurchaseHelper
 * must be set first, and AppConstants flags carry wall state between calls.
 */
package core2.maz.com.core2.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.SplitterBean;
import core2.maz.com.core2.data.model.SubscriptionInfo;
import core2.maz.com.core2.data.model.Subscriptions;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.CtaUtils;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Holds no lifecycle setup of its own beyond onSaveInstanceState, so whatever extends it has to
 * inflate the CTA layout and assign the protected view fields.
 */
public class BaseClass extends AppCompatActivity {

    /**
     * Root and row containers of the CTA panel. Nothing in this class assigns them, so they must
     * be bound before showCta, hideCta or any populate method, all of which dereference them
     * without null checks.
     */
    protected RelativeLayout mRootCtaLayout, subscriptionFirstLayout, subscriptionSecondLayout, time_view_layout, iap_layout;
    /**
     * Each row shows its price text between a left and a right text view, filled from the two
     * halves of a "^"-split CTA text. In this class the left and right views are only ever made
     * visible, never hidden again.
     */
    protected TextView tv_subscriptionFirst_price_text, tv_subscriptionFirst_left, tv_subscriptionFirst_right;
    protected TextView tv_subscriptionSecond_price_text, tv_subscriptionSecond_left, tv_subscriptionSecond_right;
    protected TextView tv_iap_price_text, tv_iap_left, tv_iap_right;
    protected TextView tv_time_view_price_text, tv_time_view_left, tv_time_view_right;

    protected View mBottomView, mTopView;
    /**
     * Feed used for subscriptions and CTA button titles. Only the two isViewedCount methods load
     * it on demand; the populate, perform and local-price methods dereference mFeed and its CTA
     * model directly, so it must already hold a feed with a CTA model.
     */
    protected Feed mFeed;

    /**
     * In this class only isExpired and isLocked fill this on demand from the singleton; every
     * other method that uses it assumes it is already set.
     */
    public PurchaseHelper mPurchaseHelper;
    public Menu mCtaMenu;

    /**
     * Delegates the expiry rule to AppUtils with the lazily obtained purchase helper, so calling
     * this also initialises mPurchaseHelper for later methods.
     */
    public boolean isExpired(Menu menu) {
        if (mPurchaseHelper == null)
            mPurchaseHelper = PurchaseHelper.getInstance();
        return AppUtils.isExpired(menu, mPurchaseHelper);
    }

    /**
     * Initialises mPurchaseHelper on first use, then asks it whether the menu is locked.
     * deepLinkHandlingForHPub calls isLocked on its MainActivity context with either the item or
     * its parent.
     */
    public boolean isLocked(Menu menu) {

        if (mPurchaseHelper == null)
            mPurchaseHelper = PurchaseHelper.getInstance();
        return mPurchaseHelper.isLocked(menu);
    }

    protected void showCta() {
        mRootCtaLayout.setVisibility(View.VISIBLE);
    }

    public void hideCta() {
        Log.e("cta", "BaseActivity hide cta");
        mRootCtaLayout.setVisibility(View.GONE);
    }

    /**
     * Clearing the bundle after super has written to it drops the saved view and fragment state,
     * so a recreated activity receives an empty saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    public boolean isActivePrintSubscription() {
        boolean isPrintSubActive = false;
        // Any exception, including one from a null mPurchaseHelper, is swallowed and reported as
        // no active print subscription. This lets the populate methods call it before the helper
        // exists.
        try {
            isPrintSubActive = mPurchaseHelper.isPrintSubActive();
        } catch (Exception e) {

        }

        return isPrintSubActive;
    }

    public boolean checkIAPExistAndPruchasedBoth(Menu menu) {
        // The && short-circuits, so the purchase database is only queried when the menu has an
        // IAP. A non-empty result from checkDatabase counts as purchased, and an empty one as not
        // purchased.
        return AppFeedManager.isIapAvail(menu) && !TextUtils.isEmpty(mPurchaseHelper.checkDatabase(menu.getMenuAccess().getIap().getIdentifier()));
    }

    public int getCtaBackGroundColor() {

        // Uses the feed's CTA background color if set, else the default resource;
        // CachingManager.getColor turns the chosen string into a color int.
        Feed feed = CachingManager.getAppFeed();
        String color;

        if (feed != null && feed.getCtaModel() != null && !TextUtils.isEmpty(feed.getCtaModel().getBgColor()))
            color = feed.getCtaModel().getBgColor();
        else
            color = getResources().getString(R.string.default_cta_background_color);

        return CachingManager.getColor(color);
    }

    protected int getCtaBorderColor() {

        Feed feed = CachingManager.getAppFeed();
        String color;

        // Unlike the other color getters, the border color is read from the feed itself rather
        // than its CTA model, so a feed without a CTA model can still supply it.
        if (feed == null || TextUtils.isEmpty(feed.getBorderColor()))
            color = getResources().getString(R.string.default_cta_border_color);
        else
            color = feed.getBorderColor();

        return CachingManager.getColor(color);
    }

    public int getCtaTextColor() {

        Feed feed = CachingManager.getAppFeed();
        String color;

        // Same fallback chain as the background: a null feed, a null CTA model or an empty value
        // each fall back to the resource default.
        if (feed != null && feed.getCtaModel() != null && !TextUtils.isEmpty(feed.getCtaModel().getTextColor()))
            color = feed.getCtaModel().getTextColor();
        else
            color = getResources().getString(R.string.default_cta_text_color);

        return CachingManager.getColor(color);
    }

    public int getCtaButtonBackgroundColor() {

        Feed feed = CachingManager.getAppFeed();
        String color;

        // Uses the CTA model's button color when present; otherwise it falls back to the same
        // resource as getCtaTextColor.
        if (feed != null && feed.getCtaModel() != null && !TextUtils.isEmpty(feed.getCtaModel().getButtonColor()))
            color = feed.getCtaModel().getButtonColor();
        else
            color = getResources().getString(R.string.default_cta_text_color);

        return CachingManager.getColor(color);
    }

    public void setStrokeColor(View view) {

        StateListDrawable stateListDrawable;
        // Requires the view background to be a StateListDrawable whose first state child is a
        // GradientDrawable; any other background fails on these casts. Only child 0 gets the
        // button color, and GradientDrawable.setColor changes its fill, not its stroke.
        stateListDrawable = (StateListDrawable) view.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] drawableItem = dcs.getChildren();
        GradientDrawable gradientDrawableItem = (GradientDrawable) drawableItem[0];
        gradientDrawableItem.setColor(getCtaButtonBackgroundColor());
    }

    protected String replaceTextInString(String content, String doller, String price) {
        // String.replace swaps every literal occurrence, not a regex match. For example ("Only $ a
        // month", "$", "4.99") gives "Only 4.99 a month".
        return content.replace(doller, price);
    }

    private boolean isContains(String content, String specialString) {

        return content.contains(specialString);
    }

    /**
     * Splits the model value at each "^" into left and right parts. A token that the whole value
     * starts with becomes the left part; any other token becomes the right part, with later tokens
     * overwriting earlier ones. For example "Subscribe for ^ a month " yields left "Subscribe for
     * " and right " a month ", while "^ a month" sets only the right part. A value with no "^"
     * sets neither part.
     */
    private void splitContent(SplitterBean model) {

        // The delimiter flag is stored before tokenizing, so it is recorded even when the value
        // has no "^" and no parts are set. Each getter builds a fresh SplitterBean, so no old
        // parts carry over.
        boolean isSpecialCharFound = isContains(model.getValue(), "^");
        model.setDelimeterAvailable(isSpecialCharFound);

        if (isSpecialCharFound) {

            StringTokenizer st = new StringTokenizer(model.getValue(), "^");

            // StringTokenizer skips empty tokens, so "^^" or a leading "^" produces no empty left
            // part.
            while (st.hasMoreTokens()) {

                String content = st.nextToken();
                if (model.getValue().startsWith(content)) {

                    model.setLeftContentPart(content);
                } else {
                    model.setRightContentPart(content);
                }
            }
        }
    }

    /**
     * Uses the CTA full text, or the default resource when the feed, its CTA model or the text is
     * missing or empty, then splits it at "^".
     */
    public SplitterBean getFullTextData() {

        SplitterBean model = new SplitterBean();
        Feed feed = CachingManager.getAppFeed();
        String text;

        if (feed == null || feed.getCtaModel() == null || TextUtils.isEmpty(feed.getCtaModel().getFullText()))
            text = getResources().getString(R.string.default_full_text_key);
        else {
            text = feed.getCtaModel().getFullText();
        }
        model.setValue(text);
        splitContent(model);
        return model;
    }

    /**
     * Same fallback and split as getFullTextData, applied to the remaining-text string.
     */
    public SplitterBean getRemainingTextData() {

        SplitterBean model = new SplitterBean();

        Feed feed = CachingManager.getAppFeed();
        String text;

        if (feed == null || feed.getCtaModel() == null || TextUtils.isEmpty(feed.getCtaModel().getRemainingText()))
            text = getResources().getString(R.string.default_remaining_text_key);
        else {
            text = feed.getCtaModel().getRemainingText();
        }
        model.setValue(text);
        splitContent(model);
        return model;
    }

    /**
     * Same fallback and split for the completed text; getCompleteText returns the same string
     * unsplit.
     */
    public SplitterBean getCompleteTextData() {

        SplitterBean model = new SplitterBean();
        Feed feed = CachingManager.getAppFeed();
        String text;

        if (feed == null || feed.getCtaModel() == null || TextUtils.isEmpty(feed.getCtaModel().getCompletedText()))
            text = getResources().getString(R.string.default_complete_text_key);
        else {
            text = feed.getCtaModel().getCompletedText();
        }
        model.setValue(text);
        splitContent(model);
        return model;
    }

    /**
     * Returns the raw completed text, "^" included, for callers that show it without splitting.
     */
    protected String getCompleteText() {

        Feed feed = CachingManager.getAppFeed();
        String text;

        if (feed == null || feed.getCtaModel() == null || TextUtils.isEmpty(feed.getCtaModel().getCompletedText()))
            text = getResources().getString(R.string.default_complete_text_key);
        else {
            text = feed.getCtaModel().getCompletedText();
        }

        return text;
    }

    /**
     * Each branch appends a trailing space, so the part after "^" always ends with one; for
     * example a feed value "Unlock for ^ now" becomes the right part " now ". The three fallback
     * branches all use the same default resource.
     */
    public SplitterBean getLockedSub1Text() {

        SplitterBean model = new SplitterBean();
        Feed feed = CachingManager.getAppFeed();
        String lockedTextValue;

        if (feed == null) {
            lockedTextValue = getResources().getString(R.string.default_locked_subscription_text_key) + " ";
        } else if (feed.getCtaModel() == null) {
            lockedTextValue = getResources().getString(R.string.default_locked_subscription_text_key) + " ";
        } else if (!TextUtils.isEmpty(feed.getCtaModel().getLockedSub1Text())) {
            lockedTextValue = feed.getCtaModel().getLockedSub1Text() + " ";
        } else {
            lockedTextValue = getResources().getString(R.string.default_locked_subscription_text_key) + " ";
        }
        model.setValue(lockedTextValue);
        splitContent(model);
        return model;
    }

    /**
     * Builds the first row's text the same way as getLockedSub1Text, with its own default
     * resource; populateSubscriptionFirstDetail chooses between the two.
     */
    public SplitterBean getSub1Text() {

        SplitterBean model = new SplitterBean();
        Feed feed = CachingManager.getAppFeed();
        String text;

        if (feed == null) {
            text = getResources().getString(R.string.default_subscription_text_key) + " ";
        } else if (feed.getCtaModel() == null) {
            text = getResources().getString(R.string.default_subscription_text_key) + " ";
        } else if (!TextUtils.isEmpty(feed.getCtaModel().getSub1Text())) {
            text = feed.getCtaModel().getSub1Text() + " ";
        } else {
            text = getResources().getString(R.string.default_subscription_text_key) + " ";
        }
        model.setValue(text);
        splitContent(model);
        return model;
    }

    /**
     * Returns the first row's type, or "" when the feed, CTA model or value is missing. The
     * populate methods hide the row on "", while performFirstSubscriptionAction sends "" to its
     * final branch as a product identifier.
     */
    public String getSub1Type() {
        String text = "";
        Feed feed = CachingManager.getAppFeed();

        if (feed != null &&
                feed.getCtaModel() != null &&
                !TextUtils.isEmpty(feed.getCtaModel().getAndroidSub1Type())) {
            text = feed.getCtaModel().getAndroidSub1Type();
        }
        return text;
    }

    /**
     * Locked-content text with the usual fallback, split at "^". Unlike the row texts, no trailing
     * space is added.
     */
    public SplitterBean getLockedText() {

        SplitterBean model = new SplitterBean();
        Feed feed = CachingManager.getAppFeed();
        String text;

        if (feed == null || feed.getCtaModel() == null || TextUtils.isEmpty(feed.getCtaModel().getLockedText()))
            text = getResources().getString(R.string.default_locked_content_text_key);
        else {
            text = feed.getCtaModel().getLockedText();

        }
        model.setValue(text);
        splitContent(model);
        return model;
    }

    /**
     * Second-row text with the same three-way fallback and trailing space as getSub1Text, using
     * its own default resource.
     */
    public SplitterBean getSub2Text() {

        SplitterBean model = new SplitterBean();
        Feed feed = CachingManager.getAppFeed();
        String text;

        if (feed == null) {
            text = getResources().getString(R.string.default_sub2Text_key) + " ";
        } else if (feed.getCtaModel() == null) {
            text = getResources().getString(R.string.default_sub2Text_key) + " ";
        } else if (!TextUtils.isEmpty(feed.getCtaModel().getSub2Text())) {
            text = feed.getCtaModel().getSub2Text() + " ";
        } else {
            text = getResources().getString(R.string.default_sub2Text_key) + " ";
        }
        model.setValue(text);
        splitContent(model);
        return model;
    }

    /**
     * Same lookup as getSub1Type for the second row; "" hides that row.
     */
    public String getSub2Type() {
        String text = "";
        Feed feed = CachingManager.getAppFeed();

        if (feed != null &&
                feed.getCtaModel() != null &&
                !TextUtils.isEmpty(feed.getCtaModel().getAndroidSub2Type())) {
            text = feed.getCtaModel().getAndroidSub2Type();
        }
        return text;
    }

    /**
     * Static, so it can be called without a BaseClass instance. It counts a metered view for the
     * identifier before starting WebActivity with the URL and the identifier as extras.
     */
    public static void callInternalWebActivity(String urlToShow, MainActivity Context, String identifier) {
        MeteringManager.updateViewCount(identifier);
        Intent intent = new Intent(Context, WebActivity.class);
        intent.putExtra("web_url_key", urlToShow);
        intent.putExtra("identifier", identifier);
        Context.startActivity(intent);
    }


    public boolean isRegisterTypeCustomUrl(Menu menu) {

        return !TextUtils.isEmpty(menu.getCustomUrl()) && (menu.getCustomUrl().contains("register") || menu.getCustomUrl().contains("login"));
    }


    public void openUrlInExternalBrowser(final String contentUrl) {
        // When no installed app can handle ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException. That exception is only logged, so the tap does nothing
        // visible.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {

            Log.e(getClass().getSimpleName(), "Exception in mainPageDeepLinkingActivity");
        }
    }

    public void UpdateCarouselPosition(String identifier, int position) {

        // Reads the whole persisted map, puts the position under the identifier and writes the
        // whole map back; a missing map starts a new one. A repeated identifier overwrites its
        // earlier position.
        HashMap<String, Integer> carouselPositionMap = PersistentManager.getCarouselFragmentPosition();

        if (carouselPositionMap == null) {
            carouselPositionMap = new HashMap<>();
            carouselPositionMap.put(identifier, position);
        } else {
            carouselPositionMap.put(identifier, position);
        }

        PersistentManager.setCarouselFragmentPosition(carouselPositionMap);
    }

    public int getCarouselFragmentPosition(String Identifier) {

        // Defaults to 0 when nothing is persisted or the identifier has no entry, so an unseen
        // carousel starts at its first item.
        int mCurrentCarouselPosition = 0;

        HashMap<String, Integer> carouselPositionMap = PersistentManager.getCarouselFragmentPosition();

        if (carouselPositionMap == null)
            return mCurrentCarouselPosition;

        if (carouselPositionMap.containsKey(Identifier)) {
            mCurrentCarouselPosition = carouselPositionMap.get(Identifier);
        }

        return mCurrentCarouselPosition;
    }

    public void launchActivity(Context context, Class<?> activityClass, Bundle bundle) {

        // The context only sets the target component; the activity is started from this activity.
        // A null bundle just means no extras are added.
        Intent intent = new Intent(context, activityClass);

        if (bundle != null)
            intent.putExtras(bundle);

        startActivity(intent);
    }

    public void launchActivityForResult(Context context, Class<?> activityClass, Bundle bundle, int requestCode) {

        // Same as launchActivity but started for a result with the given request code; the
        // metering and action methods here use 60 and 80.
        Intent intent = new Intent(context, activityClass);

        if (bundle != null)
            intent.putExtras(bundle);

        startActivityForResult(intent, requestCode);
    }

    public void deepLinkHandlingForHPub(Menu menu, int viewedCount, Context mContext) {

        // Without metering, the deep link always opens. With metering, the lock is checked on the
        // parent for any item whose type is not "menu", and on the item itself otherwise. A locked
        // item opens only if isMeteringConditionVerify on the MainActivity passes, and an unlocked
        // one opens directly.
        if (MeteringManager.isMeteringExist()) {

            boolean isLocked = false;
            if (!"menu".equalsIgnoreCase(menu.getType())) {

                Menu parent = AppFeedManager.getParent(menu.getIdentifier());
                // mContext is cast to MainActivity here and below, so passing any other context
                // throws ClassCastException.
                isLocked = ((MainActivity) mContext).isLocked(parent);
            } else
                isLocked = ((MainActivity) mContext).isLocked(menu);

            if (isLocked) {
                // viewedCount is passed in the position argument, with no menu and a fixed event
                // type.
                if (((MainActivity) mContext).isMeteringConditionVerify(null, menu.getIdentifier(), viewedCount, menu.getType(), "deep_link_event_for_hpub_type", menu.getContentUrl(), false)) {
                    DeepLinkUtils.handleDeeplink((MainActivity) mContext, menu.getContentUrl());
                }
            } else {

                if (!isLocked) {
                    DeepLinkUtils.handleDeeplink((MainActivity) mContext, menu.getContentUrl());
                }
            }
        } else {
            DeepLinkUtils.handleDeeplink((MainActivity) mContext, menu.getContentUrl());
        }
    }


    public void saveInAppPurchaseInfoToSendGA(View v, float price) {

        // The clicked view's tag must be a Menu, such as the one the populate methods put on the
        // price text. An untagged view records nothing, and a tag of another type fails the cast.
        // The info is persisted for a later analytics report under category "Purchases", with an
        // empty label.
        Menu mSubs = (Menu) v.getTag();

        if (mSubs == null)
            return;
        SubscriptionInfo mSubscriptionInfo = new SubscriptionInfo();
        mSubscriptionInfo.setCategoryName("Purchases");
        mSubscriptionInfo.setPrice(price);
        mSubscriptionInfo.setIdentifier(mSubs.getIdentifier());
        mSubscriptionInfo.setLable("");
        PersistentManager.setSubscriptionInfo(mSubscriptionInfo);
    }

    public void saveSubscriptionInfoToSendGA(View v, float price) {

        // Same as the in-app variant but filed under "Subscriptions"; the perform methods call it
        // just before startPurchaseProcess.
        Menu mSubs = (Menu) v.getTag();

        if (mSubs == null)
            return;

        SubscriptionInfo mSubscriptionInfo = new SubscriptionInfo();
        mSubscriptionInfo.setCategoryName("Subscriptions");
        mSubscriptionInfo.setPrice(price);
        mSubscriptionInfo.setIdentifier(mSubs.getIdentifier());
        mSubscriptionInfo.setLable("");
        PersistentManager.setSubscriptionInfo(mSubscriptionInfo);
    }

    /*
    Method to prapare tabUrl.
     */

    public String prepareTabUrl(String Url) {

        // Inserts the tab_icon_size resource string just before the last dot, so "img/tab.png"
        // with a resource value S becomes "img/tab" + S + ".png". A null, empty or dot-less URL
        // returns "".
        StringBuilder size = new StringBuilder();
        if (Url != null && Url.length() > 0) {
            int index = Url.lastIndexOf(".");
            if (index != -1) {

                size = new StringBuilder(Url);
                size.insert(index, getResources().getString(R.string.tab_icon_size));
            }
        }
        return size.toString();
    }

    /*
        Shows the registration or subscription wall after coming back from the web activity.
     */

    public void specialHandlingInCaseOfBloomberg() {

        // Runs only when the app-variant check in AppConstants is on, metering exists and the user
        // has just come back from the web activity. An unauthenticated non-subscriber goes to
        // login once the viewed count reaches a positive register-after count. Otherwise the
        // subscription wall opens once the count reaches the free views. Each wall is skipped if
        // its AppConstants flag says it was already shown. With register-after 3, free views 5,
        // viewed 5 and an authenticated user, the subscription wall opens. If the login condition
        // holds but that wall was already shown, nothing opens, because the subscription branch is
        // an else-if.
        if (AppConstants.isBloomberg() && MeteringManager.isMeteringExist() && AppConstants.isComeFromWebvieActivity) {

            // A zero free-view count skips both walls.
            if (!mPurchaseHelper.isPrintSubActive() && !mPurchaseHelper.checkSubscriber() && MeteringManager.getFreeViewsCount() != 0) {

                if (MeteringManager.getRegisterAfterCount() > 0 && MeteringManager.getViewedCount() >= MeteringManager.getRegisterAfterCount()
                        && !PersistentManager.isUserAuthenticationDone()) {
                    if (!AppConstants.isAlreadyShowedRegisterationWall)
                        launchLoginActivity(0, "shave_click", "", "", true, false);

                } else if (MeteringManager.getViewedCount() >= MeteringManager.getFreeViewsCount() && !AppConstants.isAlreadyShowedSubscritpionWall) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRegistrationWall", true);
                    bundle.putBoolean("isRegistrationLoginWall", true);
                    launchActivityForResult(this, SubscriptionActivity.class, bundle, 80);
                }
            }
            // The flags are reset whether or not a wall opened, so this handling runs once per
            // return and the next inner-level wall starts with fresh flags.
            AppConstants.isAlreadyShowedSubscritpionWall = false;
            AppConstants.isAlreadyShowedRegisterationWall = false;
            AppConstants.isComeFromWebvieActivity = false;
        }
    }

    /**
     * Opens login as a registration wall for result 60 with a slide-up transition; nothing happens
     * when user sync is off.
     */
    public void launchLoginActivity() {

        //Condition to trigger login flow on menu
        if (AppUtils.isUserSyncOn()) {

            Intent intent = new Intent(BaseClass.this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRegistrationWall", true);
            bundle.putBoolean("isRegistrationLoginWall", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 60);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    /**
     * Chooses the login screen mode from the event and the viewed count, then passes position,
     * identifier, event type and deep-link URL through as extras. Request code 65 marks the CTA
     * flow and 60 is used otherwise. Nothing opens when user sync is off, and eventType must not
     * be null.
     */
    public void launchLoginActivity(int position, String eventType, String identifier, String deepLinkUrl, boolean isBb, boolean takeCTAFlow) {

        if (AppUtils.isUserSyncOn()) {

            Intent intent = new Intent(BaseClass.this, LoginActivity.class);
            Bundle bundle = new Bundle();
            // For save, row and audio clicks with register-after 3, viewed 2 gives isFirstSave,
            // and viewed 3 or more gives the registration wall flags.
            if (eventType.equalsIgnoreCase("shave_click") || eventType.equalsIgnoreCase("row_click") || eventType.equalsIgnoreCase("audio_click")) {

                if (MeteringManager.getViewedCount() < MeteringManager.getRegisterAfterCount()) {
                    bundle.putBoolean("isFirstSave", true);
                } else {
                    bundle.putBoolean("isRegistrationWall", true);
                    bundle.putBoolean("isRegistrationLoginWall", true);
                }
            } else {
                // Other events get the wall flags only while viewed is at most register-after;
                // with register-after 3, viewed 4 sets neither flag.
                if (MeteringManager.getViewedCount() <= MeteringManager.getRegisterAfterCount()) {
                    bundle.putBoolean("isRegistrationWall", true);
                    bundle.putBoolean("isRegistrationLoginWall", true);
                }
            }
            bundle.putBoolean("isBb", isBb);
            bundle.putInt("position", position);
            bundle.putString("identifier", identifier);
            bundle.putString("event_type", eventType);
            bundle.putString("deep_link_content_url", deepLinkUrl);
            intent.putExtras(bundle);
            startActivityForResult(intent, takeCTAFlow ? 65 : 60);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    protected void incrementViewCount(Menu menu, String identifier) {
        // Only locked content is counted, and only when metering exists; free content is not
        // counted here.
        if (mPurchaseHelper.isLocked(menu)) {
            if (MeteringManager.isMeteringExist())
                updateViewCounter(identifier);
        }
    }

    /**
     * Lazily loads mFeed, then requires a CTA model with metering settings. Returns true when
     * viewed is positive, register-after is positive, viewed has reached it (>=, not only equal)
     * and the user is unauthenticated; register-after 3 with viewed 4 returns true.
     */
    protected boolean isViewedCountEqualToRegisterAfter() {
        if (mFeed == null) {
            mFeed = CachingManager.getAppFeed();
        }
        if (MeteringManager.getViewedCount() > 0
                && mFeed.getCtaModel().getMetering().getRegisterAfter() > 0
                && MeteringManager.getViewedCount() >= mFeed.getCtaModel().getMetering().getRegisterAfter()
                && !PersistentManager.isUserAuthenticationDone())
            return true;
        return false;
    }

    /**
     * Unlike the register-after check, this one needs exact equality: with free views 5, viewed 5
     * returns true but viewed 6 returns false. The feed must have a CTA model with metering
     * settings.
     */
    protected boolean isViewedCountEqualToFreeViews() {
        if (mFeed == null) {
            mFeed = CachingManager.getAppFeed();
        }
        if (MeteringManager.getViewedCount() > 0 && mFeed.getCtaModel().getMetering().getFreeViews() > 0
                && MeteringManager.getViewedCount() == mFeed.getCtaModel().getMetering().getFreeViews())
            return true;
        return false;
    }

    protected void updateViewCounter(String identifier) {
        MeteringManager.updateViewCount(identifier);
    }

    /**
     * Returns true when content may open. Zero free views block without opening any screen.
     * Otherwise the registration check opens login, and reaching the free views opens the register
     * screen; both skip content already viewed and items of type "menu". It makes no subscription
     * check of its own.
     */
    public boolean isMeteringConditionVerifyRegistrationOnly(String identifier, int viewedCount, String type, String eventType, String deepLinkContentUrl, boolean isBb) {

        if (MeteringManager.getFreeViewsCount() == 0)
            return false;
        //Cross verify registration condition

        if (MeteringManager.getRegisterAfterCount() > 0 && MeteringManager.getViewedCount() >= MeteringManager.getRegisterAfterCount()
                && !PersistentManager.isUserAuthenticationDone()
                && !MeteringManager.isAlreadyContentViewed(identifier) && !"menu".equalsIgnoreCase(type)
                && AppUtils.isUserSyncOn()) {

            launchLoginActivity(viewedCount, eventType, identifier, deepLinkContentUrl, true, false);
            return false;
        } else if (MeteringManager.getViewedCount() >= MeteringManager.getFreeViewsCount()
                && !MeteringManager.isAlreadyContentViewed(identifier) && !"menu".equalsIgnoreCase(type)) {
            //Simply registration wall
            AppUtils.launchRegisterActivity(this, true, false);
            return false;
        }

        return true;
    }

    /**
     * Print subscribers, subscribers and secret-code holders pass first. There is no positive
     * guard on register-after here, so a register-after of 0 sends every unauthenticated user to
     * login when sync is on. Otherwise the subscription screen opens, without a result, only when
     * viewed exactly equals the free views. For example, free views 5 with viewed 6 and an
     * authenticated user returns true.
     */
    public boolean isMeteringConditionVerify() {

        if (mPurchaseHelper.isPrintSubActive())
            return true;

        if (mPurchaseHelper.checkSubscriber() || mPurchaseHelper.hasSecretCode())
            return true;

        if (MeteringManager.getViewedCount() >= MeteringManager.getRegisterAfterCount() && !PersistentManager.isUserAuthenticationDone()
                && AppUtils.isUserSyncOn()) {
            launchLoginActivity();
            return false;
        } else if (MeteringManager.getViewedCount() == MeteringManager.getFreeViewsCount()) {
            launchActivity(this, SubscriptionActivity.class, null);
            return false;
        }

        return true;
    }

    /**
     * Gatekeeper for opening an item: true lets it open, and false means it was blocked and a wall
     * may have been launched. Entitlements pass first, then zero free views block outright. With
     * free views 5 and register-after 3: viewed 4, an unauthenticated user, sync on and a new
     * non-menu item open login. Viewed 5 with an authenticated user opens the subscription wall.
     * An item already viewed passes at any count.
     */
    public boolean isMeteringConditionVerify(Menu menu, String identifier, int position, String type, String eventType, String deepLinkContentUrl, boolean isBb) {

        if (mPurchaseHelper.isPrintSubActive())
            return true;

        if (mPurchaseHelper.checkSubscriber() || mPurchaseHelper.hasSecretCode())
            return true;

        if (MeteringManager.getFreeViewsCount() == 0)
            return false;

        //Cross verify registration condition

        if (MeteringManager.getRegisterAfterCount() > 0 && MeteringManager.getViewedCount() >= MeteringManager.getRegisterAfterCount()
                && !PersistentManager.isUserAuthenticationDone()
                && !MeteringManager.isAlreadyContentViewed(identifier) && !"menu".equalsIgnoreCase(type)
                && AppUtils.isUserSyncOn()) {

            // When the menu only needs registration, the register screen replaces both login and
            // the subscription wall.
            if (CtaUtils.isOnlyRegistrationWall(menu)) {
                AppUtils.launchRegisterActivity(this, true, false);
            } else {
                launchLoginActivity(position, eventType, identifier, deepLinkContentUrl, true, false);
            }
            return false;
        } else if (MeteringManager.getViewedCount() >= MeteringManager.getFreeViewsCount()
                && !MeteringManager.isAlreadyContentViewed(identifier) && !"menu".equalsIgnoreCase(type)) {
            //Simply registration wall

            if (CtaUtils.isOnlyRegistrationWall(menu))
                AppUtils.launchRegisterActivity(this, true, false);
            else {
                // The subscription wall gets the same position, identifier, event and deep-link
                // extras the login screen receives, under request code 60.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRegistrationWall", true);
                bundle.putBoolean("isRegistrationLoginWall", true);
                bundle.putInt("position", position);
                bundle.putString("identifier", identifier);
                bundle.putString("event_type", eventType);
                bundle.putString("deep_link_content_url", deepLinkContentUrl);
                launchActivityForResult(this, SubscriptionActivity.class, bundle, 60);
            }
            return false;
        }

        return true;
    }

    /**
     * Inner-level variant without the type or already-viewed checks, so every item counts. The
     * login branch always uses event "shave_click", which with register-after reached selects the
     * registration wall mode in launchLoginActivity.
     */
    public boolean isMeteringConditionVerificationAtInnerLevel(String identifier, int position) {

        if (mPurchaseHelper.isPrintSubActive())
            return true;

        if (mPurchaseHelper.checkSubscriber() || mPurchaseHelper.hasSecretCode())
            return true;

        if (MeteringManager.getFreeViewsCount() == 0)
            return false;

        //Metering condition
        if (MeteringManager.getRegisterAfterCount() > 0 && MeteringManager.getViewedCount() >= MeteringManager.getRegisterAfterCount()
                && !PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {

            // Marking the walls as shown lets the return-from-web handling above skip showing the
            // same wall again; that handling resets these flags afterwards.
            AppConstants.isAlreadyShowedRegisterationWall = true;
            launchLoginActivity(position, "shave_click", identifier, "", true, false);
            return false;
        } else if (MeteringManager.getViewedCount() >= MeteringManager.getFreeViewsCount()) {

            AppConstants.isAlreadyShowedRegisterationWall = true;
            AppConstants.isAlreadyShowedSubscritpionWall = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRegistrationWall", true);
            bundle.putBoolean("isRegistrationLoginWall", true);
            bundle.putInt("position", position);
            bundle.putString("identifier", identifier);
            launchActivityForResult(this, SubscriptionActivity.class, bundle, 80);
            return false;
        }

        return true;
    }

    /**
     * Fills the second row. Entitled users lose the row, and the whole CTA also hides if the
     * menu's IAP is purchased. Otherwise the row type selects the price label: "default" uses the
     * best-value subscription, "print", "subscribe" and "register" show fixed labels, and any
     * other value is looked up as a subscription identifier. A non-empty button title from the CTA
     * model overrides each label.
     */
    protected void populateSubscriptionSecondDetail(Menu menu) {

        if (MainActivity.isActiveSubscription || isActivePrintSubscription() || PersistentManager.getPrintSubAllAccessValue()) {
            subscriptionSecondLayout.setVisibility(View.GONE);

            if (checkIAPExistAndPruchasedBoth(menu)) {
                Log.d("BaseClass", "populateSubscriptionSecondDetail: ");
                mRootCtaLayout.setVisibility(View.GONE);
            }

        } else {

            // An empty type hides the row; the CTA itself hides only when the menu's IAP is also
            // purchased.
            String sub2 = getSub2Type();

            // if Sub type empty
            if (TextUtils.isEmpty(sub2)) {
                subscriptionSecondLayout.setVisibility(View.GONE);

                if (checkIAPExistAndPruchasedBoth(menu))
                    mRootCtaLayout.setVisibility(View.GONE);

            } else {

                if (menu != null) {
                    // The menu is stored as the price view's tag so that the save…ToSendGA methods
                    // can read it back from the clicked view.
                    tv_subscriptionSecond_price_text.setTag(menu);
                }

                subscriptionSecondLayout.setVisibility(View.VISIBLE);

                // "default" and "print" are matched case-sensitively, while "subscribe" and
                // "register" ignore case; a differently cased "Default" falls through to the
                // identifier lookup.
                if ("default".equals(sub2)) {
                    Subscriptions defaultSubscription = AppUtils.getBestValue(mFeed.getSubscriptions());

                    if (defaultSubscription != null) {
                        tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(mFeed.getCtaModel().getSub2ButtonTitle())) {
                            tv_subscriptionSecond_price_text.setText(AppConstants.CURRENCY_SYMBOL + defaultSubscription.getIap().getPrice());
                        } else
                            tv_subscriptionSecond_price_text.setText(mFeed.getCtaModel().getSub2ButtonTitle());

                    } else
                        tv_subscriptionSecond_price_text.setVisibility(View.GONE);

                    // Runs even when no best-value subscription exists; the local-price step then
                    // does nothing because it requires a subscription.
                    displayLocalPricesForSecondSubcriptionRow(defaultSubscription);

                } else if ("print".equals(sub2)) {

                    tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub2ButtonTitle()))
                        tv_subscriptionSecond_price_text.setText("Free");
                    else
                        tv_subscriptionSecond_price_text.setText(mFeed.getCtaModel().getSub2ButtonTitle());

                } else if ("subscribe".equalsIgnoreCase(sub2)) {

                    tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub2ButtonTitle()))
                        tv_subscriptionSecond_price_text.setText("Login");
                    else
                        tv_subscriptionSecond_price_text.setText(mFeed.getCtaModel().getSub2ButtonTitle());
                } else if ("register".equalsIgnoreCase(sub2)) {

                    tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub2ButtonTitle()))
                        tv_subscriptionSecond_price_text.setText("Register");
                    else
                        tv_subscriptionSecond_price_text.setText(mFeed.getCtaModel().getSub2ButtonTitle());
                } else {
                    // Any other type is treated as a subscription identifier; when it matches
                    // none, the price view is hidden.
                    Subscriptions subscription2 = AppUtils.getSubscritpionOnTheBasisOfIdentifier(mFeed.getSubscriptions(), sub2);

                    if (subscription2 != null) {

                        tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(mFeed.getCtaModel().getSub2ButtonTitle())) {
                            tv_subscriptionSecond_price_text.setText(AppConstants.CURRENCY_SYMBOL + subscription2.getIap().getPrice());

                        } else
                            tv_subscriptionSecond_price_text.setText(mFeed.getCtaModel().getSub2ButtonTitle());
                    } else
                        tv_subscriptionSecond_price_text.setVisibility(View.GONE);

                    displayLocalPricesForSecondSubcriptionRow(subscription2);
                }

                SplitterBean subText2Content = getSub2Text();

                // Left and right views are only shown when their part is non-empty; a text without
                // "^" leaves both as they were.
                if (!TextUtils.isEmpty(subText2Content.getLeftContentPart())) {
                    tv_subscriptionSecond_left.setVisibility(View.VISIBLE);
                    tv_subscriptionSecond_left.setText(subText2Content.getLeftContentPart());
                }

                if (!TextUtils.isEmpty(subText2Content.getRightContentPart())) {
                    tv_subscriptionSecond_right.setVisibility(View.VISIBLE);
                    tv_subscriptionSecond_right.setText(subText2Content.getRightContentPart());
                }

                // The content description is built after the texts are final, so it covers the
                // whole row.
                setContentDescription(subscriptionSecondLayout, tv_subscriptionSecond_price_text, tv_subscriptionSecond_left, tv_subscriptionSecond_right);
            }
        }
    }

    /**
     * Records the IAP price for analytics, then starts an "inapp" purchase of the menu's IAP
     * identifier; a menu without access or IAP does nothing.
     */
    public void performIapAction(View view, Menu menu) {

        if (menu != null && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null) {
            //save IAP purchase info to send GA
            saveInAppPurchaseInfoToSendGA(view, menu.getMenuAccess().getIap().getPrice());
            //purchase procces is call over here
            mPurchaseHelper.startPurchaseProcess(BaseClass.this, menu.getMenuAccess().getIap().getIdentifier(), "inapp", false);
        }
    }

    /**
     * True only for a non-null menu flagged as a register wall.
     */
    private boolean isRegistrationLocked(Menu menu) {
        if (menu != null) {
            if (menu.isRegisterWall()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a tap on the first row by its type. For "print", the existing-subscriber screen
     * opens under the app-variant check. Otherwise, with sync on, it opens register for
     * registration-only menus, login when a print subscription exists, or register for
     * register-wall menus, and does nothing else. "register" opens registration when sync is on,
     * and "default" buys the best-value subscription. "subscribe" opens the subscription screen
     * for result 60, and any other type is bought as a "subs" product with that identifier.
     */
    public void performFirstSubscriptionAction(Context Context, View view, Menu menu) {

        String sub1 = getSub1Type();

        if ("print".equals(sub1)) {

            if (AppConstants.isBloomberg()) {
                launchActivity(Context, BloombergExistingSubscriberActivity.class, null);
            } else if (AppUtils.isUserSyncOn()) {
                if (CtaUtils.isOnlyRegistrationWall(menu)) {
                    AppUtils.launchRegisterActivity(this, true, true);
                }
                //with a print subscription the user is taken to the login screen
                else if (AppUtils.hasPrintSubscription()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (isRegistrationLocked(menu)) {
                    AppUtils.launchRegisterActivity(this, true, true);
                }
            }
        } else if ("register".equals(sub1)) {
            if (AppUtils.isUserSyncOn()) {
                AppUtils.launchRegisterActivity(this, true, false);
            }
        } else if ("default".equals(sub1)) {

            // The best-value subscription is used without a null check, so the feed must contain
            // one when the type is "default".
            Subscriptions defaultSubscription = AppUtils.getBestValue(mFeed.getSubscriptions());
            //save subscription info to send GA
            saveSubscriptionInfoToSendGA(view, defaultSubscription.getIap().getPrice());
            //start purchasing process (google in app)
            mPurchaseHelper.startPurchaseProcess(BaseClass.this, defaultSubscription.getIap().getIdentifier(), "subs", false);
        } else if ("subscribe".equalsIgnoreCase(sub1)) {
            // No extras are sent, unlike the metering walls.
            launchActivityForResult(this, SubscriptionActivity.class, null, 60);
        } else {
            //save subscription info to send GA
            saveSubscriptionInfoToSendGA(view, GoogleAnalyaticHandler.getSubscriptionPrice(sub1));
            //start purchasing process (google in app)
            mPurchaseHelper.startPurchaseProcess(BaseClass.this, sub1, "subs", false);
        }
    }

    /**
     * Same branches in the same order as performFirstSubscriptionAction, driven by the second
     * row's type.
     */
    public void performSecondSubscriptionAction(Context Context, View view, Menu menu) {

        String sub2 = getSub2Type();

        if ("print".equals(sub2)) {

            if (AppConstants.isBloomberg()) {
                launchActivity(Context, BloombergExistingSubscriberActivity.class, null);
            } else if (AppUtils.isUserSyncOn()) {

                if (CtaUtils.isOnlyRegistrationWall(menu)) {
                    AppUtils.launchRegisterActivity(this, true, true);
                }
                //with a print subscription the user is taken to the login screen
                else if (AppUtils.hasPrintSubscription()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (isRegistrationLocked(menu)) {
                    AppUtils.launchRegisterActivity(this, true, true);
                }
            }
        } else if ("register".equals(sub2)) {
            if (AppUtils.isUserSyncOn()) {
                AppUtils.launchRegisterActivity(this, true, false);
            }
        } else if ("default".equals(sub2)) {

            Subscriptions defaultSubscription = AppUtils.getBestValue(mFeed.getSubscriptions());
            //save subscription info to send GA
            saveSubscriptionInfoToSendGA(view, defaultSubscription.getIap().getPrice());
            //start purchasing process (google in app)
            mPurchaseHelper.startPurchaseProcess(BaseClass.this, defaultSubscription.getIap().getIdentifier(), "subs", false);
        } else if ("subscribe".equalsIgnoreCase(sub2)) {
            launchActivityForResult(this, SubscriptionActivity.class, null, 60);
        } else {
            //save subscription info to send GA
            saveSubscriptionInfoToSendGA(view, GoogleAnalyaticHandler.getSubscriptionPrice(sub2));
            //start purchasing process (google in app)
            mPurchaseHelper.startPurchaseProcess(BaseClass.this, sub2, "subs", false);
        }
    }

    /**
     * Unless the store flag in AppConstants is set, replaces the feed price with the cached store
     * price for the subscription's IAP identifier. A button title still wins, and a missing cached
     * price falls back to the currency symbol plus the feed price. Nothing happens when no price
     * list is cached or the subscription or its IAP is null.
     */
    private void displayLocalPricesForSecondSubcriptionRow(Subscriptions subscription) {
        if (!AppConstants.isAmazon) {
            if (CachingManager.getPriceList() != null) {
                if (CachingManager.getPriceList() != null && subscription != null && subscription.getIap() != null) {

                    if (!TextUtils.isEmpty(mFeed.getCtaModel().getSub2ButtonTitle()))
                        tv_subscriptionSecond_price_text.setText(mFeed.getCtaModel().getSub2ButtonTitle());
                    else {

                        // The cached list is keyed by IAP identifier; a missing key returns null
                        // and takes the fallback below.
                        String subscriptionPrice = CachingManager.getPriceList().get(subscription.getIap().getIdentifier());
                        if (subscriptionPrice != null && subscription != null) {
                            tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);
                            tv_subscriptionSecond_price_text.setText(subscriptionPrice);

                        } else {
                            tv_subscriptionSecond_price_text.setText(AppConstants.CURRENCY_SYMBOL + subscription.getIap().getPrice());
                        }
                    }
                }
            }
        }
    }

    /**
     * First-row counterpart of populateSubscriptionSecondDetail, with the same entitlement, type
     * and price handling; only the choice of text differs, as shown below.
     */
    protected void populateSubscriptionFirstDetail(Menu menu) {

        if (MainActivity.isActiveSubscription || isActivePrintSubscription() || PersistentManager.getPrintSubAllAccessValue()) {
            subscriptionFirstLayout.setVisibility(View.GONE);
            if (checkIAPExistAndPruchasedBoth(menu)) {
                Log.d("BaseClass", "populateSubscriptionSecondDetail: ");
                mRootCtaLayout.setVisibility(View.GONE);
            }

        } else {

            String sub1 = getSub1Type();
            if (TextUtils.isEmpty(sub1)) {
                subscriptionFirstLayout.setVisibility(View.GONE);
                if (checkIAPExistAndPruchasedBoth(menu))
                    mRootCtaLayout.setVisibility(View.GONE);
            } else {

                if (menu != null) {
                    tv_subscriptionFirst_price_text.setTag(menu);
                }
                subscriptionFirstLayout.setVisibility(View.VISIBLE);

                if ("default".equals(sub1)) {
                    Subscriptions defaultSubscription = AppUtils.getBestValue(mFeed.getSubscriptions());

                    if (defaultSubscription != null) {
                        tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle())) {
                            tv_subscriptionFirst_price_text.setText(AppConstants.CURRENCY_SYMBOL + defaultSubscription.getIap().getPrice());

                        } else
                            tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());

                    } else
                        tv_subscriptionFirst_price_text.setVisibility(View.GONE);

                    displayLocalPricesForFirstSubcriptionRow(defaultSubscription);

                } else if ("print".equals(sub1)) {
                    tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle()))
                        tv_subscriptionFirst_price_text.setText("Free");
                    else
                        tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());

                } else if ("subscribe".equalsIgnoreCase(sub1)) {
                    tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle()))
                        tv_subscriptionFirst_price_text.setText("Login");
                    else
                        tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                } else if ("register".equalsIgnoreCase(sub1)) {

                    tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle()))
                        tv_subscriptionFirst_price_text.setText("Register");
                    else
                        tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                } else {
                    Subscriptions subscription1 = AppUtils.getSubscritpionOnTheBasisOfIdentifier(mFeed.getSubscriptions(), sub1);
                    if (subscription1 != null) {
                        tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle())) {
                            tv_subscriptionFirst_price_text.setText(AppConstants.CURRENCY_SYMBOL + subscription1.getIap().getPrice());
                        } else
                            tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                    } else
                        tv_subscriptionFirst_price_text.setVisibility(View.GONE);

                    displayLocalPricesForFirstSubcriptionRow(subscription1);
                }

                // purchasedIapId is "" when the menu has no IAP, so only an available IAP with no
                // purchase record counts as unpurchased.
                boolean isIAPAvail = AppFeedManager.isIapAvail(menu);
                String purchasedIapId = (menu != null && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null) ? mPurchaseHelper.checkDatabase(menu.getMenuAccess().getIap().getIdentifier()) : "";
                // locked text only for an unpurchased IAP without metering
                boolean isEnergizeRuleVerified = !MeteringManager.isMeteringExist() && isIAPAvail && TextUtils.isEmpty(purchasedIapId);

                // With no metering and an available, unbought IAP, the locked subscription text is
                // picked; with metering, or once the IAP is bought, the normal first-row text is
                // used.
                SplitterBean subText1Content = isEnergizeRuleVerified ? getLockedSub1Text() : getSub1Text();

                if (!TextUtils.isEmpty(subText1Content.getLeftContentPart())) {
                    tv_subscriptionFirst_left.setVisibility(View.VISIBLE);
                    tv_subscriptionFirst_left.setText(subText1Content.getLeftContentPart());
                }

                if (!TextUtils.isEmpty(subText1Content.getRightContentPart())) {
                    tv_subscriptionFirst_right.setVisibility(View.VISIBLE);
                    tv_subscriptionFirst_right.setText(subText1Content.getRightContentPart());
                }

                setContentDescription(subscriptionFirstLayout, tv_subscriptionFirst_price_text, tv_subscriptionFirst_left, tv_subscriptionFirst_right);
            }
        }
    }

    /**
     * Menu-less version of the first-row fill, with no tag, no locked-text choice and no content
     * description. Entitled users lose the row, and the whole CTA hides only when PurchaseHelper's
     * singleton reports a subscriber.
     */
    protected void populateSubscriptionDetail() {


        if (MainActivity.isActiveSubscription || isActivePrintSubscription() || PersistentManager.getPrintSubAllAccessValue()) {

            subscriptionFirstLayout.setVisibility(View.GONE);

            if (PurchaseHelper.getInstance().checkSubscriber()) {
                Log.d("BaseClass", "populateSubscriptionSecondDetail: ");
                mRootCtaLayout.setVisibility(View.GONE);
            }

        } else {

            String sub1 = getSub1Type();
            if (TextUtils.isEmpty(sub1))
                subscriptionFirstLayout.setVisibility(View.GONE);
            else {
                subscriptionFirstLayout.setVisibility(View.VISIBLE);

                if ("default".equals(sub1)) {
                    Subscriptions defaultSubscription = AppUtils.getBestValue(mFeed.getSubscriptions());
                    if (defaultSubscription != null) {
                        tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle())) {
                            tv_subscriptionFirst_price_text.setText(AppConstants.CURRENCY_SYMBOL + defaultSubscription.getIap().getPrice());
                        } else
                            tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                    } else
                        tv_subscriptionFirst_price_text.setVisibility(View.GONE);

                    displayLocalPricesForFirstSubcriptionRow(defaultSubscription);

                } else if ("print".equals(sub1)) {
                    tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle()))
                        tv_subscriptionFirst_price_text.setText("Free");
                    else
                        tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());

                } else if ("subscribe".equalsIgnoreCase(sub1)) {

                    tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle()))
                        tv_subscriptionFirst_price_text.setText("Login");
                    else
                        tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                } else if ("register".equalsIgnoreCase(sub1)) {
                    tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle()))
                        tv_subscriptionFirst_price_text.setText("Register");
                    else
                        tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                } else {
                    Subscriptions subscription1 = AppUtils.getSubscritpionOnTheBasisOfIdentifier(mFeed.getSubscriptions(), sub1);
                    if (subscription1 != null) {
                        tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle())) {
                            tv_subscriptionFirst_price_text.setText(AppConstants.CURRENCY_SYMBOL + subscription1.getIap().getPrice());
                        } else
                            tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                    } else
                        tv_subscriptionFirst_price_text.setVisibility(View.GONE);

                    displayLocalPricesForFirstSubcriptionRow(subscription1);
                }

                SplitterBean subText1Content = getSub1Text();

                // Only the right part is shown; the left part of the split text is never written
                // here.
                if (!TextUtils.isEmpty(subText1Content.getRightContentPart())) {
                    //left view is made visible as well, without text
                    tv_subscriptionFirst_left.setVisibility(View.VISIBLE);
                    tv_subscriptionFirst_right.setVisibility(View.VISIBLE);
                    tv_subscriptionFirst_right.setText(subText1Content.getRightContentPart());
                }
            }
        }
    }

    /**
     * First-row version of the local-price step: the first button title wins, then the cached
     * store price, then the currency symbol plus the feed price. It is skipped when the store flag
     * is set, no price list is cached or the subscription has no IAP.
     */
    private void displayLocalPricesForFirstSubcriptionRow(Subscriptions subscription) {
        if (!AppConstants.isAmazon) {
            if (CachingManager.getPriceList() != null) {
                if (CachingManager.getPriceList() != null && subscription != null && subscription.getIap() != null) {

                    if (!TextUtils.isEmpty(mFeed.getCtaModel().getSub1ButtonTitle()))
                        tv_subscriptionFirst_price_text.setText(mFeed.getCtaModel().getSub1ButtonTitle());
                    else {
                        String subscriptionPrice = CachingManager.getPriceList().get(subscription.getIap().getIdentifier());

                        if (subscriptionPrice != null && subscription != null) {
                            tv_subscriptionFirst_price_text.setVisibility(View.VISIBLE);
                            tv_subscriptionFirst_price_text.setText(subscriptionPrice);
                        } else
                            tv_subscriptionFirst_price_text.setText(AppConstants.CURRENCY_SYMBOL + subscription.getIap().getPrice());
                    }
                }
            }
        }
    }

    /**
     * Builds one description from the visible left text, the price text and the visible right
     * text, and sets it on the layout, the price view and each visible side. For example left
     * "Subscribe for ", price "4.99" and right " a month " give "Subscribe for 4.99 a month ".
     */
    public void setContentDescription(RelativeLayout subscriptionlayout, TextView tv_price_text, TextView tv_left, TextView tv_right) {

        // Hidden side views add nothing, but the price text is always included, even when its view
        // is gone.
        StringBuilder contentDescription = new StringBuilder().append(tv_left.getVisibility() == View.VISIBLE ? tv_left.getText().toString() : "")
                .append(tv_price_text.getText().toString())
                .append(tv_right.getVisibility() == View.VISIBLE ? tv_right.getText().toString() : "");

        subscriptionlayout.setContentDescription(contentDescription.toString());
        tv_price_text.setContentDescription(contentDescription.toString());

        if (tv_left.getVisibility() == View.VISIBLE)
            tv_left.setContentDescription(contentDescription.toString());

        if (tv_right.getVisibility() == View.VISIBLE)
            tv_right.setContentDescription(contentDescription.toString());
    }
}
