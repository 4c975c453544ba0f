/*
 * Base screen logic for activities that show the paywall call-to-action bar, open content items
 * and hand video to a cast device. onCreate registers a cast session listener that keeps
 * mCastSession current, and onDestroy removes it. initialiseCtaVariable must run after the layout
 * is set, because the CTA methods (populateInAppPurchaseDetail, handleViewCount,
 * showCtaForSaveSection) write straight into the views it looks up. A tap on a list item goes
 * through handleClickEvent, which weighs expiry, metering, lock state and subscriptions, then
 * either shows a locked-item message or calls launchActivity. launchActivity picks the target
 * screen from a numeric content type.
 */
package core2.maz.com.core2.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.constants.Constant;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.DfpAd;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.SplitterBean;
import core2.maz.com.core2.data.model.ViewModel;
import core2.maz.com.core2.features.apprate.AppRate;
import core2.maz.com.core2.features.casting.CastingManager;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.CtaUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.annotation.Nullable;

/**
 * Abstract base for content screens; the CTA view fields, mPurchaseHelper, mCtaMenu and mFeed it
 * uses are inherited from BaseClass.
 */
public abstract class BaseActivity extends BaseClass implements View.OnClickListener {

    /**
     * Set to this activity in onCreate; launchActivity tests its runtime type to reach
     * MainActivity or SearchActivity player-fragment methods.
     */
    protected Context mContext;
    /**
     * Static, so a single value is shared by every activity instance rather than held per screen.
     */
    public static String sku;
    private CastContext mCastContext;
    /**
     * Last cast session reported as started or resumed; it is not cleared on disconnect, so
     * callers check isConnected before use.
     */
    private CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Cast objects are only fetched and the listener only registered when casting is
        // available; otherwise mCastContext stays null and onDestroy skips the removal.
        if (CastingManager.getInstance().hasCasting()) {
            mCastContext = CastingManager.getInstance().getmCastContext(MyApplication.getAppContext());
            mCastSession = CastingManager.getInstance().getmCastSession();
            setupCastListener();
            // The cast context can come back null even with casting available, so the listener is
            // added only when one exists.
            if (mCastContext != null) {
                mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
            }
        }
    }

    private void fetchFeed() {
        // The feed is refreshed only when none is cached; any exception from the refresh is
        // printed and swallowed, so the screen keeps running without a feed.
        if (CachingManager.getAppFeed() == null) {
            try {
                AppFeedManager.refreshFeed(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the framework just saved, including view and
        // fragment state, so a recreated activity starts from an empty bundle.
        outState.clear();

    }

    /**
     * Must be called after setContentView with a layout holding these ids; otherwise findViewById
     * returns null and the following setters throw. Only the three price buttons get this activity
     * as click listener, which onClick then dispatches by id.
     */
    public void initialiseCtaVariable() {
        mRootCtaLayout = findViewById(R.id.cta);
        mRootCtaLayout.setBackgroundColor(getCtaBackGroundColor());
        mTopView = findViewById(R.id.topView);
        mBottomView = findViewById(R.id.bottomView);
        mTopView.setBackgroundColor(getCtaBorderColor());
        mBottomView.setBackgroundColor(getCtaBorderColor());
        time_view_layout = findViewById(R.id.time_view_layout);
        iap_layout = findViewById(R.id.iap_layout);
        subscriptionFirstLayout = findViewById(R.id.subscriptionFirstLayout);
        subscriptionSecondLayout = findViewById(R.id.subscriptionSecondLayout);
        tv_time_view_right = findViewById(R.id.tv_time_view_right);
        tv_time_view_left = findViewById(R.id.tv_time_view_left);
        tv_time_view_price_text = findViewById(R.id.tv_time_view_price_text);
        tv_iap_left = findViewById(R.id.tv_iap_left);
        tv_iap_price_text = findViewById(R.id.tv_iap_price_text);
        tv_iap_right = findViewById(R.id.tv_iap_right);
        tv_subscriptionFirst_left = findViewById(R.id.tv_subscriptionFirst_left);
        tv_subscriptionFirst_price_text = findViewById(R.id.tv_subscriptionFirst_price_text);
        tv_subscriptionFirst_right = findViewById(R.id.tv_subscriptionFirst_right);
        tv_subscriptionSecond_left = findViewById(R.id.tv_subscriptionSecond_left);
        tv_subscriptionSecond_right = findViewById(R.id.tv_subscriptionSecond_right);
        tv_subscriptionSecond_price_text = findViewById(R.id.tv_subscriptionSecond_price_text);
        tv_iap_price_text.setOnClickListener(this);
        tv_subscriptionFirst_price_text.setOnClickListener(this);
        tv_subscriptionSecond_price_text.setOnClickListener(this);
    }

    protected void populateInAppPurchaseDetail(Menu menuObject) {
        // A missing menu, access block or IAP entry hides the single-purchase row.
        if (menuObject == null || menuObject.getMenuAccess() == null || menuObject.getMenuAccess().getIap() == null) {
            iap_layout.setVisibility(View.GONE);
        } else {
            // A non-empty database result for the IAP identifier is treated as already owned: the
            // buy row is hidden, and for special items the whole CTA bar is hidden too.
            if (!TextUtils.isEmpty(mPurchaseHelper.checkDatabase(menuObject.getMenuAccess().getIap().getIdentifier()))) {
                iap_layout.setVisibility(View.GONE);
                if (menuObject.isSpecial()) {
                    mRootCtaLayout.setVisibility(View.GONE);
                }
            } else {
                iap_layout.setVisibility(View.VISIBLE);
                tv_iap_price_text.setVisibility(View.VISIBLE);
                if (menuObject != null) {
                    // The menu is stored as the view tag so the tapped price view carries the item
                    // it belongs to.
                    tv_iap_price_text.setTag(menuObject);
                }
                // Starts with the feed price behind the currency symbol; on non-Amazon builds this
                // text is replaced below by the cached store price string for the same identifier
                // when one exists.
                tv_iap_price_text.setText(AppConstants.CURRENCY_SYMBOL + menuObject.getMenuAccess().getIap().getPrice());
                SplitterBean model = getLockedText();
                // The left and right labels are only made visible when there is text; they are
                // never hidden here, so a previous visible state persists.
                if (!TextUtils.isEmpty(model.getLeftContentPart())) {
                    tv_iap_left.setVisibility(View.VISIBLE);
                    tv_iap_left.setText(model.getLeftContentPart());
                }
                if (!TextUtils.isEmpty(model.getRightContentPart())) {
                    tv_iap_right.setVisibility(View.VISIBLE);
                    tv_iap_right.setText(model.getRightContentPart());
                }
                if (!AppConstants.isAmazon && menuObject.getMenuAccess() != null && menuObject.getMenuAccess().getIap() != null) {
                    String skuDetail = CachingManager.getPriceList().get(menuObject.getMenuAccess().getIap().getIdentifier());
                    if (skuDetail != null) {
                        tv_iap_price_text.setVisibility(View.VISIBLE);
                        tv_iap_price_text.setText(skuDetail);
                    }
                }
                setContentDescription(iap_layout, tv_iap_price_text, tv_iap_left, tv_iap_right);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each purchase action receives mCtaMenu, the menu the CTA
        // currently describes, not the view tag.
        int id = v.getId();
        if (id == R.id.tv_iap_price_text) {
            performIapAction(v, this.mCtaMenu);
        } else if (id == R.id.tv_subscriptionFirst_price_text) {
            performFirstSubscriptionAction(v.getContext(), v, this.mCtaMenu);
        } else if (id == R.id.tv_subscriptionSecond_price_text) {
            performSecondSubscriptionAction(v.getContext(), v, this.mCtaMenu);
        }
    }

    /**
     * Chooses one of three text models from the current viewed count. Example with freeViews 5:
     * viewed 0 shows the full text and "5"; viewed 2 shows the remaining text and "3"; viewed 5 or
     * more shows the completed text. With freeViews 0 and viewed 0 neither of the first tests
     * passes, so the completed branch is used.
     */
    protected void handleViewCount(ViewModel ctaModel) {
        time_view_layout.setVisibility(View.VISIBLE);
        tv_time_view_price_text.setVisibility(View.VISIBLE);
        SplitterBean model;
        if (MeteringManager.getViewedCount() == 0 && ctaModel.getFreeViews() > 0) {
            model = getFullTextData();
            tv_time_view_price_text.setText(String.valueOf(ctaModel.getFreeViews()));
        } else if (MeteringManager.getViewedCount() > 0 && MeteringManager.getViewedCount() < ctaModel.getFreeViews()) {
            model = getRemainingTextData();
            int count = ctaModel.getFreeViews() - MeteringManager.getViewedCount();
            if (count > 0) {
                tv_time_view_price_text.setText(String.valueOf(count));
            }
        } else {
            model = getCompleteTextData();
            // With no delimiter the completed message is one piece and goes straight into the
            // middle view; with a delimiter the middle shows the reset date, or nothing when
            // resetAfter is 0.
            if (!model.isDelimeterAvailable()) {
                tv_time_view_price_text.setText(model.getValue());
            } else {
                if (ctaModel.getResetAfter() == 0) {
                    tv_time_view_price_text.setText("");
                } else {
                    tv_time_view_price_text.setText(getResetAfterDate());
                }
            }
        }
        if (!TextUtils.isEmpty(model.getLeftContentPart())) {
            tv_time_view_left.setVisibility(View.VISIBLE);
            tv_time_view_left.setText(getMessageString(model.getLeftContentPart(), ctaModel));
        }
        if (!TextUtils.isEmpty(model.getRightContentPart())) {
            tv_time_view_right.setVisibility(View.VISIBLE);
            tv_time_view_right.setText(getMessageString(model.getRightContentPart(), ctaModel));
        }

        setContentDescription(time_view_layout, tv_time_view_price_text, tv_time_view_left, tv_time_view_right);
    }

    /**
     * Singularizes the word only when exactly one free view is left, e.g. freeViews 5 and viewed 4
     * gives count 1 so "2 articles" style text becomes "article". Only the first matching case
     * variant is replaced, checked in the order lower, title, upper.
     */
    private String getMessageString(String text, ViewModel ctaModel) {
        int count = ctaModel.getFreeViews() - MeteringManager.getViewedCount();
        if (count == 1) {
            if (text.contains("articles"))
                return text.replaceAll("articles", "article");
            else if (text.contains("Articles"))
                return text.replaceAll("Articles", "Article");
            else if (text.contains("ARTICLES"))
                return text.replaceAll("ARTICLES", "ARTICLE");
        }
        return text;
    }

    @Override
    protected void showCta() {
        mRootCtaLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCta() {
        Log.e("cta", "BaseActivity hide cta");
        mRootCtaLayout.setVisibility(View.GONE);
    }

    @Override
    protected void updateViewCounter(String identifier) {
        MeteringManager.updateViewCount(identifier);
    }

    public String getResetAfterDate() {
        long resetDate = PersistentManager.getResetDate();
        // A stored reset time of 0 means none is set, so today's date is formatted instead.
        Date resetToDate = new Date();
        if (resetDate != 0)
            resetToDate = new Date(resetDate);
        // Formats as abbreviated month and two-digit day in the default locale, e.g. "Jan 05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
        return dateFormat.format(resetToDate.getTime());
    }

    @Override
    public void incrementViewCount(Menu menuObj, String identifier) {
        // Views are counted only for items the purchase helper reports as locked, and only while
        // metering is configured.
        boolean isNeedtoBeCheck = mPurchaseHelper.isLocked(menuObj);
        if (isNeedtoBeCheck && MeteringManager.isMeteringExist()) {
            updateViewCounter(identifier);
        }
    }

    protected boolean isViewedCountEqualToRegisterAfter(String identifier) {
        // Loads the cached feed lazily on first use; the checks below dereference it and its
        // metering model without null tests.
        if (mFeed == null) {
            mFeed = CachingManager.getAppFeed();
        }
        // Despite the name this is a threshold test: true once the viewed count is positive and at
        // least registerAfter (which must be positive), the item has not been viewed before, and
        // the user has not authenticated. Example: registerAfter 3 and viewed 4 on a new item
        // returns true.
        return MeteringManager.getViewedCount() > 0 && mFeed.getCtaModel().getMetering().getRegisterAfter() > 0 &&
                MeteringManager.getViewedCount() >= mFeed.getCtaModel().getMetering().getRegisterAfter() && !MeteringManager.isAlreadyContentViewed(identifier) && !PersistentManager.isUserAuthenticationDone();
    }

    @Override
    protected boolean isViewedCountEqualToFreeViews() {
        if (mFeed == null) {
            mFeed = CachingManager.getAppFeed();
        }
        // Unlike the register check this needs exact equality, e.g. freeViews 5 is true only at
        // viewed 5, not at 6.
        return MeteringManager.getViewedCount() > 0 && mFeed.getCtaModel().getMetering().getFreeViews() > 0 &&
                MeteringManager.getViewedCount() == mFeed.getCtaModel().getMetering().getFreeViews();
    }

    public void launchLoginActivity(int listPosition, String event_type, String identifier, String deepLinkUrl, boolean isComingFromInterstitial) {
        // Does nothing unless user sync is enabled.
        if (AppUtils.isUserSyncOn()) {

            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
            Bundle arguments = new Bundle();

            // A save tap opens the login screen in first-save mode; otherwise registration-wall
            // flags are set while the viewed count has not passed the register-after count.
            if (event_type.equalsIgnoreCase("shave_click")) {
                arguments.putBoolean("isFirstSave", true);
            } else if (MeteringManager.getViewedCount() <= MeteringManager.getRegisterAfterCount()) {
                arguments.putBoolean("isRegistrationWall", true);
                arguments.putBoolean("isRegistrationLoginWall", true);
            }

            arguments.putInt("position", listPosition);
            arguments.putString("identifier", identifier);
            arguments.putString("event_type", event_type);
            arguments.putBoolean("is_From_Interstitial", isComingFromInterstitial);
            arguments.putString("deep_link_content_url", deepLinkUrl);
            intent.putExtras(arguments);
            // Request code 60 separates results of this variant from the shorter overload, which
            // uses 10003.
            startActivityForResult(intent, 60);
        }
    }

    /**
     * Same as the positional overload but without list position or interstitial extras, and with a
     * different request code.
     */
    public void launchLoginActivity(String event_type, String identifier, String deepLinkUrl) {
        if (AppUtils.isUserSyncOn()) {
            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
            Bundle arguments = new Bundle();
            if (event_type.equalsIgnoreCase("shave_click")) {
                arguments.putBoolean("isFirstSave", true);
            } else if (MeteringManager.getViewedCount() <= MeteringManager.getRegisterAfterCount()) {
                arguments.putBoolean("isRegistrationWall", true);
                arguments.putBoolean("isRegistrationLoginWall", true);
            }
            arguments.putString("identifier", identifier);
            arguments.putString("event_type", event_type);
            arguments.putString("deep_link_content_url", deepLinkUrl);
            intent.putExtras(arguments);
            startActivityForResult(intent, 10003);
        }
    }

    public void launchActivity(String identifier, ArrayList<Menu> menuItemList, final int position, final int contentType,
                               String sourceView, boolean isComingFrom, boolean isFromModule, boolean deepLinkFlag,
                               String mazIdFeedIdentifier, boolean autoPlayStatus, ArrayList<ItemNAd> menuList, @Nullable String videoPlayTime, @Nullable String mediaDuration, boolean isFromSearch) {
        Log.e("menu itemlist", menuItemList + "," + menuList);
        // Nothing opens when both lists are empty; when menuList is non-empty it is used in
        // preference to menuItemList throughout.
        if (AppUtils.isEmpty(menuItemList) && AppUtils.isEmpty(menuList)) {
            return;
        }

        // Content type codes handled here: 10 web view, 20 PDF, 30 video activity, 70 in-screen
        // player fragment, 40 and 50 image viewer; any other value opens nothing.
        if (contentType == 10)// webview
        {
            Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
            if (AppUtils.isEmpty(menuList)) {
                intent.putExtra("menu", menuItemList.get(position));
            } else {
                // With an item list the web menu is looked up by identifier in the feed rather
                // than by position, since that list can hold non-menu entries.
                intent.putExtra("menu", AppFeedManager.getItem(identifier));
            }
            intent.putExtra("mazIdFeedIdentifier", mazIdFeedIdentifier);
            intent.putExtra("position", position);
            intent.setAction(Intent.ACTION_VIEW);
            if (isComingFrom) {
                // sourceView is used as an extra key, set to true, so the target screen can tell
                // where it was opened from.
                intent.putExtra(sourceView,
                        true);
            }

            if (isFromModule) {
                if (AppUtils.isEmpty(menuList)) {
                    intent.putExtra("menus", menuItemList);
                } else {
                    intent.putExtra("menus", menuList);
                }
                intent.putExtra("isFromModule", true);
            }
            if (deepLinkFlag) {
                intent.putExtra("isComingFromDeepLink", deepLinkFlag);
            }
            startActivity(intent);
        } else if (contentType == 20)// pdf view
        {
            Intent intent = new Intent(BaseActivity.this, PdfViewerActivity.class);
            if (AppUtils.isEmpty(menuList)) {
                // The PDF viewer receives its item under the capitalized key "Menu", unlike the
                // other screens.
                intent.putExtra("Menu", menuItemList.get(position));
            } else {
                intent.putExtra("Menu", menuList.get(position));
            }
            intent.putExtra("position", position);
            intent.setAction(Intent.ACTION_VIEW);
            if (isComingFrom) {
                intent.putExtra(sourceView, true);
            }
            startActivity(intent);
        } else if (contentType == 30)// video player
        {
            Menu menuObject = AppUtils.isEmpty(menuList) ? menuItemList.get(position) : (Menu) menuList.get(position);
            int index = position;
            // A "fake" item stands for a playlist: its child videos from the feed replace the
            // active list and playback starts at index 0. For any other item, menuObject becomes
            // its parent, which drives the lock check below.
            if ("fake".equalsIgnoreCase(menuObject.getType())) {
                ArrayList<Menu> videos = AppFeedManager.getMenus(menuObject.getIdentifier());
                if (AppUtils.isEmpty(menuList)) {
                    menuItemList = new ArrayList<>(videos);
                } else {
                    menuList = new ArrayList<>(videos);
                }
                index = 0;
            } else {
                menuObject = AppFeedManager.getParent(menuObject.getIdentifier());
            }

            // Stops when no parent was found and there is no item list, except in TVOD apps which
            // continue to local playback.
            if (menuObject == null && AppUtils.isEmpty(menuList) && !AppConstants.isTvodApp()) {
                return;
            }

            boolean isOpenLockedContent = (menuObject != null) && mPurchaseHelper != null && mPurchaseHelper.isLocked(menuObject);

            // Unlocked content with a connected cast session is sent to the cast device instead of
            // opening a local player.
            if (!isOpenLockedContent && mCastSession != null && mCastSession.isConnected()) {
                //handle casting
                RememberSpot mRememberSpotDb = RememberSpot.getInstance(BaseActivity.this);
                Menu castMenu = AppUtils.isEmpty(menuList) ? menuItemList.get(index) : (Menu) menuList.get(index);
                float seekTo = mRememberSpotDb.getCurrentTimeInSeconds(castMenu);
                // A stored percentage of 1 or more means the video was finished, so it restarts
                // from 0.
                if (mRememberSpotDb.getPercentage(castMenu) >= 1) {
                    seekTo = 0;
                }
                int mRemoteMediaCurrentPosition = 0;
                if (seekTo > 0) {
                    // Seconds to milliseconds, e.g. a saved spot of 12.5 s gives 12500.
                    mRemoteMediaCurrentPosition = (int) (seekTo * 1000);
                }
                // The item list is cast to a Menu list without checking, so every entry at this
                // point is expected to be a Menu.
                ArrayList<Menu> menu = AppUtils.isEmpty(menuList) ? new ArrayList<Menu>(menuItemList) : (ArrayList<Menu>) (Object) menuList;

                if (CastingManager.getInstance().hasCasting()) {
                    // The last argument is true only when a play time was supplied.
                    CastingManager.getInstance().loadRemoteMedia(mRemoteMediaCurrentPosition, (ArrayList) menu, index, false, AppUtils.isEmpty(videoPlayTime) ?
                            false : true);
                }
                return;
            }

            // Any inline player fragment in the host is removed before the full-screen player
            // opens.
            if (mContext instanceof MainActivity) {
                (((MainActivity) mContext)).removePlayerFragment();
            } else if (mContext instanceof SearchActivity) {
                ((SearchActivity) mContext).removePlayerFragment();
            }
            // The player activity is chosen by a feature flag; both get the item at index, which
            // is 0 for a playlist.
            Intent intent = new Intent(BaseActivity.this, GenericUtilsKt.isValsaFenEnabled() ? ValsaFenActivity.class : VideoActivity.class);
            if (AppUtils.isEmpty(menuList)) intent.putExtra("menu", menuItemList.get(index));
            else intent.putExtra("menu", menuList.get(index));
            intent.putExtra("identifier", identifier);
            intent.putExtra("mazIdFeedIdentifier", mazIdFeedIdentifier);
            intent.putExtra("isSearch", isFromSearch);
            intent.putExtra("position", index);
            if (!AppUtils.isEmpty(videoPlayTime))
                intent.putExtra("epgVideoPlayTime", String.valueOf(videoPlayTime));

            if (!AppUtils.isEmpty(mediaDuration))
                intent.putExtra("epg_video_duration", mediaDuration);
            if (isComingFrom) {
                intent.putExtra(sourceView,
                        true);
            }
            startActivity(intent);
        } else if (contentType == 70)// video player
        {
            // Type 70 plays inside the host screen; sourceView is forwarded only when isComingFrom
            // is set, and hosts other than MainActivity or SearchActivity do nothing.
            if (mContext instanceof MainActivity) {
                (((MainActivity) mContext)).loadPlayerFragment(identifier, position, isComingFrom ? sourceView : "", mazIdFeedIdentifier,
                        autoPlayStatus, true);
            } else if (mContext instanceof SearchActivity) {
                ((SearchActivity) mContext).loadPlayerFragment(identifier, position, isComingFrom ? sourceView : "");
            }
        } else if (contentType == 40)// image view
        {
            Intent intent = new Intent(BaseActivity.this, ImageViewActivity.class);
            if (AppUtils.isEmpty(menuList)) {
                intent.putExtra("menu", menuItemList.get(position));
            } else {
                intent.putExtra("menu", menuList.get(position));
            }
            intent.putExtra("mazIdFeedIdentifier", mazIdFeedIdentifier);
            intent.putExtra("position", position);
            intent.setAction(Intent.ACTION_VIEW);
            if (isComingFrom) {
                intent.putExtra(sourceView,
                        true);
            }
            startActivity(intent);
        } else if (contentType == 50)// image viewer
        {
            // Same image screen as type 40 but without the feed identifier extra.
            Intent intent = new Intent(BaseActivity.this, ImageViewActivity.class);
            if (AppUtils.isEmpty(menuList)) {
                intent.putExtra("menu", menuItemList.get(position));
            } else {
                intent.putExtra("menu", menuList.get(position));
            }
            intent.putExtra("position", position);
            intent.setAction(Intent.ACTION_VIEW);
            if (isComingFrom) {
                intent.putExtra(sourceView,
                        true);
            }
            startActivity(intent);
        }
    }

    private void setupCastListener() {
        // Started and resumed sessions become the current session here and in CastingManager; end
        // and failure callbacks reach an empty handler, so the last session object stays stored.
        mSessionManagerListener = new SessionManagerListener<CastSession>() {

            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
            }

            private void onApplicationConnected(CastSession castSession) {
                mCastSession = castSession;
                CastingManager.getInstance().setmCastSession(castSession);
            }

            private void onApplicationDisconnected() {
            }
        };
    }

    /**
     * Returns a new list without DfpAd entries, keeping order; positions in it differ from the
     * input whenever ads preceded an item.
     */
    private ArrayList<ItemNAd> getItemNdaDfpLessList(ArrayList<ItemNAd> itemNAds) {
        ArrayList<ItemNAd> list = new ArrayList<>();
        for (ItemNAd itemNAd : itemNAds) {
            if (!(itemNAd instanceof DfpAd)) {
                list.add(itemNAd);
            }
        }
        return list;
    }

    public void handleClickEvent(String identifier, Activity activity, ArrayList<Menu> menuItemList, final int position, final int contentType,
                                 String sourceView, boolean isComingFrom, boolean isFromModule, boolean isFromMenuList, ArrayList<ItemNAd> menuList,
                                 String mazIdFeedIdentifier, boolean isComingFromDeepLink, String deepLinkUrl, boolean autoPlayStatus, @Nullable String videoPlayTime, @Nullable String mediaDuration, boolean isFromSearch) {

        // Resolves the clicked item's type from whichever list the click came from; an empty list
        // gives "".
        String conType = "";
        try {
            if (isFromMenuList && !AppUtils.isEmpty(menuItemList)) {
                conType = menuItemList.get(position).getType();
            } else {
                conType = AppUtils.isEmpty(menuList) ? "" : ((Menu) menuList.get(position)).getType();
            }
        } catch (ClassCastException e) {
            // the list may contain ads, look the item up in the list without them
            menuList = getItemNdaDfpLessList(menuList);
            // The same position is re-read in the ad-free list, and that filtered list is what
            // later goes to launchActivity.
            conType = ((Menu) menuList.get(position)).getType();
        }
        // The lock and expiry checks use the parent of the identifier, except for menu, pdf and
        // apdf types, where the clicked item itself is checked.
        Menu parentItem = AppFeedManager.getParent(identifier);
        if (isFromMenuList) {
            if (isTypeMenuPdf(conType)) {
                parentItem = menuItemList.get(position);
            }
        } else {
            if (isTypeMenuPdf(conType)) {
                parentItem = (Menu) menuList.get(position);
            }
        }
        // TVOD apps never treat an item as expired.
        boolean isShowExpired = AppConstants.isTvodApp() ? false : isExpired(parentItem);
        boolean isMeteringExisted = MeteringManager.isMeteringExist();
        // Without metering, or in TVOD apps, only expiry matters: expired items show the locked
        // message and everything else opens directly.
        if (!isMeteringExisted || AppConstants.isTvodApp()) {
            if (isShowExpired && !AppConstants.isTvodApp()) {
                CtaUtils.handleLockedItemClickMessage(activity, parentItem);
            } else {
                // In this call and the others below deepLinkUrl fills launchActivity's
                // mazIdFeedIdentifier parameter, and only one list is passed, chosen by
                // isFromMenuList.
                launchActivity(identifier, isFromMenuList ? menuItemList : null, position, contentType, sourceView,
                        isComingFrom, isFromModule, isComingFromDeepLink, deepLinkUrl, false,
                        !isFromMenuList ? menuList : null, videoPlayTime, mediaDuration, isFromSearch);
            }
        } else {
            boolean isOpenLockedContent = isLocked(parentItem);
            boolean isLockedView = isOpenLockedContent;
            PurchaseHelper purchaseHelper = PurchaseHelper.getInstance();
            if (isLockedView) {
                // A locked item only proceeds when this metering check returns true; otherwise
                // nothing is opened here.
                boolean isNeedToBeCheck = isMeteringConditionVerify(parentItem, identifier, position, conType,
                        mazIdFeedIdentifier, "", isComingFrom);

                if (isNeedToBeCheck) {
                    boolean isSubscriptionPurchaseByUser = purchaseHelper.isAnySubcriptionPurchasedByUser();
                    if (isSubscriptionPurchaseByUser) {
                        // With a subscription the item opens unless it sits behind a
                        // registration-only wall that the user has neither passed by logging in
                        // nor by the registration metering check.
                        if (!CtaUtils.isOnlyRegistrationWall(parentItem) ||
                                (PersistentManager.isUserAuthenticationDone() ||
                                        isMeteringConditionVerifyRegistrationOnly(identifier, position, conType, mazIdFeedIdentifier, "", isComingFrom)))
                            launchActivity(identifier, isFromMenuList ? menuItemList : null, position, contentType, sourceView,
                                    isComingFrom, isFromModule, isComingFromDeepLink, deepLinkUrl, false, !isFromMenuList ? menuList : null, videoPlayTime, mediaDuration, isFromSearch);
                    } else {
                        // Without a subscription, locked pdf, apdf and hpub items show the locked
                        // message instead of opening.
                        if ("pdf".equalsIgnoreCase(conType) || "apdf".equalsIgnoreCase(conType) || "hpub".equalsIgnoreCase(conType)) {
                            CtaUtils.handleLockedItemClickMessage(activity, parentItem);
                        } else {//handles video and story
                            // For stories and videos from a menu list the list is narrowed to the
                            // post list for that position; non-media types then locate the item by
                            // identifier in it, while media types (30, 70) keep the full list and
                            // original position. Only this branch forwards autoPlayStatus.
                            ArrayList<Menu> menus = isFromMenuList ? MeteringManager.getPostListOfMenuItem(menuItemList, position) : null;
                            launchActivity(identifier, isFromMenuList ? isTypeMedia(contentType) ? menuItemList : menus : null,
                                    !isTypeMedia(contentType) && menus != null ? MeteringManager.getPositionForMenu(menus, identifier) : position,
                                    contentType, sourceView, isComingFrom, isFromModule, isComingFromDeepLink, deepLinkUrl,
                                    autoPlayStatus, !isFromMenuList ? menuList : null, videoPlayTime, mediaDuration, isFromSearch);
                        }
                    }
                }
            } else {
                boolean isUnLocked = !isOpenLockedContent;
                if (isUnLocked) {
                    boolean isSubscriptionPurchased = purchaseHelper.isAnySubcriptionPurchasedByUser();
                    if (isSubscriptionPurchased) {
                        launchActivity(identifier, isFromMenuList ? menuItemList : null, position, contentType, sourceView, isComingFrom, isFromModule, isComingFromDeepLink,
                                deepLinkUrl, false, !isFromMenuList ? menuList : null, videoPlayTime, mediaDuration, isFromSearch);
                    } else {
                        // Same list narrowing as the locked path, with autoplay forced off.
                        ArrayList<Menu> menus = isFromMenuList ? MeteringManager.getPostListOfMenuItem(menuItemList, position) : null;
                        launchActivity(identifier, isFromMenuList ? isTypeMedia(contentType) ? menuItemList : menus : null,
                                !isTypeMedia(contentType) && menus != null ? MeteringManager.getPositionForMenu(menus, identifier) : position,
                                contentType, sourceView, isComingFrom, isFromModule, isComingFromDeepLink,
                                deepLinkUrl, false, !isFromMenuList ? menuList : null, videoPlayTime, mediaDuration, isFromSearch);
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive, e.g. "PDF" and "Menu" both match.
     */
    private boolean isTypeMenuPdf(String type) {
        return "menu".equalsIgnoreCase(type) || "pdf".equalsIgnoreCase(type) || "apdf".equalsIgnoreCase(type);
    }

    /**
     * Resets all four CTA rows to hidden and empty and restyles them, then handleViewCount shows
     * the view-count row again from the feed's metering model and both subscription rows are
     * repopulated with no menu. Requires initialiseCtaVariable and a cached feed.
     */
    public void showCtaForSaveSection() {
        showCta();
        mRootCtaLayout.setBackgroundColor(getCtaBackGroundColor());
        time_view_layout.setVisibility(View.GONE);
        tv_time_view_left.setText("");
        tv_time_view_right.setText("");
        tv_time_view_price_text.setText("");
        tv_time_view_left.setVisibility(View.GONE);
        tv_time_view_right.setVisibility(View.GONE);
        tv_time_view_price_text.setVisibility(View.GONE);

        iap_layout.setVisibility(View.GONE);
        tv_iap_left.setText("");
        tv_iap_right.setText("");
        tv_iap_price_text.setText("");
        tv_iap_left.setVisibility(View.GONE);
        tv_iap_right.setVisibility(View.GONE);
        tv_iap_price_text.setVisibility(View.GONE);

        subscriptionFirstLayout.setVisibility(View.GONE);
        tv_subscriptionFirst_left.setText("");
        tv_subscriptionFirst_right.setText("");
        tv_subscriptionFirst_price_text.setText("");
        tv_subscriptionFirst_left.setVisibility(View.GONE);
        tv_subscriptionFirst_right.setVisibility(View.GONE);
        tv_subscriptionFirst_price_text.setVisibility(View.GONE);

        subscriptionSecondLayout.setVisibility(View.GONE);
        tv_subscriptionSecond_left.setText("");
        tv_subscriptionSecond_right.setText("");
        tv_subscriptionSecond_price_text.setText("");
        tv_subscriptionSecond_left.setVisibility(View.GONE);
        tv_subscriptionSecond_right.setVisibility(View.GONE);
        tv_subscriptionSecond_price_text.setVisibility(View.GONE);

        tv_time_view_left.setTextColor(getCtaTextColor());
        tv_time_view_left.setTypeface(Typeface.DEFAULT_BOLD);
        tv_time_view_right.setTextColor(getCtaTextColor());
        tv_time_view_right.setTypeface(Typeface.DEFAULT_BOLD);
        tv_time_view_price_text.setTextColor(getCtaTextColor());
        tv_time_view_price_text.setTypeface(Typeface.DEFAULT_BOLD);
        tv_iap_left.setTextColor(getCtaTextColor());
        // Price buttons get the tap styling and the background colour as text colour, so they read
        // as inverted buttons against the bar.
        AppUtils.setCTAColorForTap(tv_iap_price_text);
        tv_iap_price_text.setTextColor(getCtaBackGroundColor());
        tv_iap_right.setTextColor(getCtaTextColor());
        setStrokeColor(tv_iap_price_text);
        tv_iap_price_text.setTypeface(Typeface.DEFAULT_BOLD);

        tv_subscriptionFirst_left.setTextColor(getCtaTextColor());

        AppUtils.setCTAColorForTap(tv_subscriptionFirst_price_text);
        tv_subscriptionFirst_price_text.setTextColor(getCtaBackGroundColor());
        tv_subscriptionFirst_right.setTextColor(getCtaTextColor());
        setStrokeColor(tv_subscriptionFirst_price_text);
        tv_subscriptionFirst_price_text.setTypeface(Typeface.DEFAULT_BOLD);

        tv_subscriptionSecond_left.setTextColor(getCtaTextColor());

        AppUtils.setCTAColorForTap(tv_subscriptionSecond_price_text);
        tv_subscriptionSecond_price_text.setTextColor(getCtaBackGroundColor());
        tv_subscriptionSecond_right.setTextColor(getCtaTextColor());
        setStrokeColor(tv_subscriptionSecond_price_text);
        tv_subscriptionSecond_price_text.setTypeface(Typeface.DEFAULT_BOLD);

        handleViewCount(ApplicationCache.getInstance().getFeed().getCtaModel().getMetering());
        populateSubscriptionFirstDetail(null);
        populateSubscriptionSecondDetail(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a feed lost while the app was in the background is reloaded.
        fetchFeed();
    }

    @Override
    protected void onDestroy() {
        // Removal mirrors the registration in onCreate and runs before super so the listener
        // cannot outlive the activity.
        if (mCastContext != null && mSessionManagerListener != null) {
            mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
        super.onDestroy();
    }


    public void callRateUsDialog() {
        AppRate appRate = new AppRate(this);
        appRate.init();
    }

    public void callRateUsBroadCastIntent() {
        // Sent through the local broadcast manager, so only receivers registered in this app
        // process get it.
        Intent localIntent = new Intent(Constant.RATE_US_DIALOG_BROADCAST_EVENT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    /**
     * Types 70 and 30 are the two video kinds; handleClickEvent keeps the full list and original
     * position for them.
     */
    private boolean isTypeMedia(int contentType) {
        return contentType == 70 || contentType == 30;
    }
}
