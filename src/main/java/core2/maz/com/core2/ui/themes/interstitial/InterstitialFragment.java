package core2.maz.com.core2.ui.themes.interstitial;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.maz.customLayouts.image.CacheStrategy;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.Priority;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.DownloadFeedManager;
import core2.maz.com.core2.data.api.responsemodel.BadgeTitle;
import core2.maz.com.core2.data.api.responsemodel.Entitlements;
import core2.maz.com.core2.data.api.responsemodel.EventsModel;
import core2.maz.com.core2.data.api.responsemodel.ExternalsModel;
import core2.maz.com.core2.data.api.responsemodel.Extras;
import core2.maz.com.core2.data.api.responsemodel.MenuAccessBundleModel;
import core2.maz.com.core2.data.api.responsemodel.PurchasesModel;
import core2.maz.com.core2.data.api.responsemodel.RentalsModel;
import core2.maz.com.core2.data.api.responsemodel.Role;
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SubscriptionsMetaData;
import core2.maz.com.core2.data.api.responsemodel.SubscriptionsModel;
import core2.maz.com.core2.data.api.responsemodel.TVOD;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.LayoutFragmentInterstitialBinding;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.feedrefresh.PullToRefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshFeed;
import core2.maz.com.core2.features.parentallock.PLCInterstitialController;
import core2.maz.com.core2.features.parentallock.ParentalLockActivity;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.managers.PreviewManager;
import core2.maz.com.core2.managers.ShowCoverInterface;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SearchActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.ParentBaseFragment;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.themes.interstitial.adapter.InterstitialExtrasPagerAdapter;
import core2.maz.com.core2.ui.themes.interstitial.metadata.InterstitialMetaDataActivity;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.OnApiSuccessListener;
import core2.maz.com.core2.utills.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;

/**
 * The fragment is its own click listener, pull-to-refresh listener, preview cover callback and
 * parental-lock callback, so the views, the PreviewManager and PLCInterstitialController all
 * report back into this one instance and its shared fields.
 */
public class InterstitialFragment extends ParentBaseFragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ShowCoverInterface,
        PLCInterstitialController.ParentalLockUtilsCallback {

    /**
     * The item on screen; public and reassigned after a pull-to-refresh, so code must not cache it
     * across calls. The TVOD helpers below read it without null checks and rely on it being set
     * before they run.
     */
    public Menu menu = null;
    /**
     * Index of the item inside menus, passed to save actions, players and the result intent; reset
     * to 0 whenever menus is rebuilt as a one-item list.
     */
    private int position;
    private Typeface primaryFontTypeface;
    private Typeface secondaryFontTypeface;
    private RefreshFeed refreshFeed;
    /**
     * Host activity captured in onCreate and used for strings, dialogs, toasts and the local
     * broadcast manager.
     */
    private Activity mContext;
    /**
     * Sibling list handed to the players and click handlers; its source depends on how the page
     * was opened, as worked out in onViewCreated.
     */
    private ArrayList<Menu> menus;
    /**
     * Display size in pixels, read once in onViewCreated and used by setBannerImageData and
     * setPlayButtonDimensions to tell tablet portrait from landscape.
     */
    private int screenWidth = 0, height = 0;
    /**
     * Overwritten from AppConstants.isTvodApp() at the start of onViewCreated, before any view
     * setup branches on it.
     */
    private boolean isTvodTypeApp = true;
    /**
     * Created only for TVOD apps in onViewCreated; doIAPAndSendDataToHost starts store purchases
     * through it.
     */
    private PurchaseHelper purchaseHelper;
    /**
     * Tier catalogue taken from the cached app feed, or null when no feed is cached; the tier
     * helpers are only entered after a null check on it.
     */
    private TVOD tvodData;
    /**
     * Tier entries that match the item's access bundles, filled by showPrimaryCTAButton and the
     * getPlatform* helpers and read later through get(0) by the CTA setters, click handlers and
     * getSaveEntitlementRequestData; final, so matches are appended, not replaced.
     */
    private final ArrayList<SubscriptionsModel> primaryCTASubscriptionModel = new ArrayList<>();
    private final ArrayList<PurchasesModel> primaryCTAPurchaseModel = new ArrayList<>();
    private final ArrayList<ExternalsModel> primaryCTAExternalsModel = new ArrayList<>();
    private final ArrayList<EventsModel> primaryCTAEventsModel = new ArrayList<>();
    private final ArrayList<RentalsModel> primaryCTARentalModel = new ArrayList<>();
    /**
     * User entitlements reloaded from preferences at every setTvodData call, before the button
     * logic that reads them in the check*OnForBundleToken methods.
     */
    private ArrayList<Entitlements> entitlementResponseDataList = new ArrayList<>();
    /**
     * Request code chosen on a tier button click (920, 922 or 923) and read again for result 10003
     * in onActivityResult; stays -1 until a click sets it.
     */
    private int bundleType = -1;
    /**
     * Incoming event type from the arguments, returned in the result intent unless the page came
     * from a deep link.
     */
    private String eventType = null;
    /**
     * Season index from the arguments, only passed back in the result intent.
     */
    private int seriesSeasonPosition = 0;
    /**
     * When true the page plays from a list holding only its own item, and onResume leaves the
     * toolbar, tabs and CTA alone.
     */
    public boolean isFromSection = false;
    private boolean isComingFromSearch = false;
    /**
     * Copied from the parent BaseFragment in onViewCreated and used to hide that section's banner
     * and CTA and as the section for play navigation.
     */
    private int sectionIdentifier;
    private boolean isComingFromSave = false;
    /**
     * True when the item has access bundles but is neither free nor purchased; together with
     * isComingFromExtra it replaces every button with the locked-extras box.
     */
    private boolean isExtrasLocked = false;
    /**
     * True when the item's catalog is "extra"; such items play through playExtrasVideo, load no
     * preview, show no trailer or favourite and never build the extras tabs.
     */
    private boolean isComingFromExtra = false;
    private boolean isComingFromDownloads = false;
    private boolean isComingFromInterstitialExtra = false;
    private Menu extrasParentMenu = null;
    private boolean isComingFromDeepLink = false;
    private boolean isFlattenDeepLinkFromBanner = false;
    /**
     * The "parentId" argument, kept so the item can be looked up again after a refresh and passed
     * to the players and row clicks.
     */
    private String mazIdIdentifier = null;
    /**
     * Page last selected in the extras ViewPager2, recorded by its page callback and used by
     * onConfigurationChanged to restore it.
     */
    private int currentItemPager = 0;
    /**
     * Appended after the director, genre, season and episode labels.
     */
    private final String collenSeparator = ":";
    /**
     * Non-null only while a preview is loaded; stopPreviewManager stops it and sets it back to
     * null.
     */
    private PreviewManager previewManager = null;
    private ShowCoverInterface showCoverInterface = null;
    /**
     * Set by stopPreviewManager and cleared in onResume for TVOD apps; the pull-to-refresh
     * callback skips its rebuild while it is true.
     */
    private boolean isInterstitialInBG = false;
    /**
     * Created in onCreate and set to null in onDestroy; play requests go through it and its result
     * comes back through parentalLockSuccessCall.
     */
    private PLCInterstitialController plcInterstitialController = null;
    /**
     * Last isPlay passed to checkParentalControlAndPlayVideo; playVideo does nothing unless it is
     * true, and result 101 replays it after a login.
     */
    private boolean videoPlay = false;
    /**
     * Set in onViewCreated from GenericUtilsKt.isFromEPG(menu); when true the play-button paths
     * start playback at once instead of showing the badge and play button.
     */
    private Boolean isFromEPG = false;
    /**
     * View binding created in onCreateView; every view access in this class goes through it.
     */
    private LayoutFragmentInterstitialBinding binding;

    /**
     * The framework recreates fragments through this no-argument constructor, so every input comes
     * from the arguments Bundle read in onViewCreated.
     */
    public InterstitialFragment() {
        // Required empty public constructor
    }

    /**
     * Loads both typefaces before the view exists so setCustomFont can apply them; a failure is
     * only printed and leaves them null, which setCustomFont checks. The parental controller is
     * built once per instance here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Font loading is skipped when there is no host activity yet.
        if (!AppUtils.isEmpty(mContext)) {
            try {
                primaryFontTypeface = FontManger.getTypeface(FontManger.getPrimaryFontName(getContext()));
                secondaryFontTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        plcInterstitialController = new PLCInterstitialController(this);
    }

    /**
     * Only inflates; all data binding waits for onViewCreated so the arguments and feed caches are
     * read once the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LayoutFragmentInterstitialBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read first because setColors, setCustomFont, the save icon choice and the data setters
        // below all branch on it.
        isTvodTypeApp = AppConstants.isTvodApp();
        if (getArguments() != null)
            menus = (ArrayList<Menu>) getArguments().getSerializable("list");
        position = getArguments().getInt("position");
        mazIdIdentifier = getArguments().getString("parentId");
        // The item is resolved from the feed by the "parentId" argument, the same value kept in
        // mazIdIdentifier and reused after a refresh.
        menu = AppFeedManager.getItem(getArguments().getString("parentId"));
        eventType = getArguments().getString("event_type");
        isFromSection = getArguments().getBoolean("isFromSection");
        seriesSeasonPosition = getArguments().getInt("season_position");
        isComingFromSearch = getArguments().getBoolean("is_coming_from_search");
        isComingFromSave = getArguments().getBoolean("is_comimg_from_save_fragment");
        isComingFromDownloads = getArguments().getBoolean("is_coming_from_downloads");
        isComingFromInterstitialExtra = getArguments().getBoolean("isComingFromInterstitialExtra");
        isComingFromDeepLink = getArguments().getBoolean("isComingFromDeepLink");
        isFlattenDeepLinkFromBanner = getArguments().getBoolean("isFlattenLayoutFromDeepLink");

        // condition for to check EPG is getting from menuAccessBundleModel from top level to children or not
        isFromEPG = GenericUtilsKt.isFromEPG(menu);
        // Runs before the locked-extras check below so the free and purchased tests see the access
        // data this call assigns for EPG items.
        GenericUtilsKt.setMenuAccessFromParentForEPG(menu, isFromEPG);

        // An item is an extra when its catalog equals "extra", ignoring case; it counts as locked
        // only if it has access bundles, so an extra without bundles is never locked.
        if (menu != null && !AppUtils.isEmpty(menu.getCatalog())) {
            isComingFromExtra = "extra".equalsIgnoreCase(menu.getCatalog());
            if (menu.getMenuAccess() != null &&
                    !AppUtils.isEmpty(menu.getMenuAccess().getMenuAccessBundleModel())) {
                isExtrasLocked = !GenericUtilsKt.isItemFreeToWatch(menu) &&
                        !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
            }
        }

        //use the children of the item's parent as the list, unless opened from search, saved items or a section
        if (menu != null
                && !isComingFromSearch
                && !isComingFromSave
                && !isFromSection) {
            // The list is replaced only when the parent exists and has children; otherwise the
            // list from the arguments stays.
            if (AppFeedManager.getParent(menu.getIdentifier()) != null && !AppUtils.isEmpty(AppFeedManager.getMenus(AppFeedManager.getParent(menu.getIdentifier()).getIdentifier())))
                menus = AppFeedManager.getMenus(AppFeedManager.getParent(menu.getIdentifier()).getIdentifier());
        }

        // For TVOD apps, an item not found in the feed falls back to the copy kept by SaveUtils
        // under the same identifier.
        if (menu == null && AppConstants.isTvodApp())
            menu = SaveUtils.getSavedItemInCaseOfTvod(getArguments().getString("parentId"));
        // Search, saved and download lists are applied in that order, so when several flags are
        // set the later one wins.
        if (isComingFromSearch) {
            menus = CachingManager.getSearchResult();
        }
        if (isComingFromSave) {
            menus = CachingManager.getSaveItemList();
        }
        // Downloads replace menus with DownloadFeedManager's list; the refresh callback later
        // reloads from the same source for such pages.
        if (isComingFromDownloads) {
            if (menus == null)
                menus = new ArrayList<>();
            menus.clear();
            menus = DownloadFeedManager.INSTANCE.getDownloadItemsList();
        }
        // Pull-to-refresh is enabled only for TVOD apps; other apps disable it and stop any
        // spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        if (isTvodTypeApp)
            binding.swipeRefreshLayout.setEnabled(true);
        else {
            binding.swipeRefreshLayout.setEnabled(false);
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        // Handed to PullToRefreshFeed by onRefresh. It stops the spinner first, then rebuilds only
        // when the refreshed parent has an identifier and the page is not in the background.
        refreshFeed = refreshedMenu -> {
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.swipeRefreshLayout.setEnabled(true);
            }
            // replace menu data for full nested data after pull to refresh
            if (refreshedMenu != null && !TextUtils.isEmpty(refreshedMenu.getIdentifier()) && !isInterstitialInBG) {
                // Pages opened from downloads reload the download list; all others reload the
                // refreshed parent's children.
                if (isComingFromDownloads) {
                    menus = DownloadFeedManager.INSTANCE.getDownloadItemsList();
                } else {
                    menus = AppFeedManager.getMenus(refreshedMenu.getIdentifier());
                }
                // The item is fetched again by mazIdIdentifier so the page works on the refreshed
                // feed object.
                menu = AppFeedManager.getItem(mazIdIdentifier);
                // Passes false, so any entitlement check that reaches
                // checkParentalControlAndPlayVideo stores videoPlay false and playVideo then does
                // nothing; only the EPG path in showPlayButtonAndHideOthers passes true on its
                // own.
                setTvodData(false);

                // Visibility of trailer, favourite, download and share may have changed in the
                // rebuild, so the row margins are applied again.
                handleTVODActionIconsMargins();
                // The old player is stopped before checkAndLoadPreviewVideo creates a new one for
                // the reloaded item.
                if (previewManager != null) {
                    previewManager.stopPlayer();
                }
                // Creates a new preview only if the page is still the visible one and the item has
                // preview content.
                checkAndLoadPreviewVideo();

            }
        };
        // The parent is cast to BaseFragment, so nesting this fragment under any other parent type
        // throws a ClassCastException.
        if (getParentFragment() != null) {
            sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        }

        // A section page, or a page with no list, plays from a one-item list; position is reset to
        // 0 so it indexes that single item.
        if (menu != null && (isFromSection || AppUtils.isEmpty(menus))) {
            menus = new ArrayList<>();
            menus.add(menu);
            position = 0;
        }
        // Colours and fonts are set before the data setters so those can override visibility and
        // text colours afterwards.
        setColors();
        setCustomFont();
        // Pixel size of the display, used for the banner request width and the tablet play-button
        // width.
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getActivity());

        screenWidth = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // TVOD apps build the purchase helper and read the tiers before setTvodData, which needs
        // both; without a menu the TVOD views are left unfilled.
        if (isTvodTypeApp) {
            purchaseHelper = new PurchaseHelper();
            tvodData = !AppUtils.isEmpty(CachingManager.getAppFeed()) ? CachingManager.getAppFeed().getTvod() : null;
            if (menu != null)
                setTvodData(false);
        } else {
            // The plain path calls setData(menu) without a null check, so for non-TVOD apps the
            // item must have been resolved above.
            setData(menu);
        }

        // ivSave is made visible first and handleSaveStatus then decides the final state of the
        // icon for the layout in use.
        binding.ivSave.setVisibility(View.VISIBLE);
        // TVOD apps keep save state on ivTvodSave, other apps on ivSave; handleSaveStatus below
        // uses the same choice.
        SaveUtils.handleSaveStatus(menu, isTvodTypeApp ? binding.ivTvodSave : binding.ivSave, mContext);
        binding.linearLayoutDownload.setVisibility(GenericUtilsKt.isDownloadEnabledForTVOD(menu) ? View.VISIBLE : View.GONE);

        // Clicks for every action view are routed to onClick, which dispatches on the view id.
        binding.ivSave.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.relLayPlay.setOnClickListener(this);

        binding.tvodLLBundleTierSingleView.setOnClickListener(this);
        binding.tvodLLBundleTierMultipleView.setOnClickListener(this);
        binding.tvodLLMorePurchaseOptions.setOnClickListener(this);
        binding.tvodLLHowToWatch.setOnClickListener(this);
        binding.ivTvodSave.setOnClickListener(this);
        binding.ivTvodShare.setOnClickListener(this);
        binding.linearLayoutTrailer.setOnClickListener(this);
        binding.linearLayoutShare.setOnClickListener(this);
        binding.linearLayoutViewFavourite.setOnClickListener(this);
        binding.linearLayoutDownload.setOnClickListener(this);
        binding.ivTvodSave.setOnClickListener(this);
        binding.ivTvodDownload.setOnClickListener(this);
        binding.showMoreTextView.setOnClickListener(this);
        // Share visibility depends on the parent's shareable flag, so it is set after the list and
        // item are settled.
        handleShareIconVisibility();
        // When the save icon ended up hidden, its container's weight is set to 0 so the remaining
        // action items share the row.
        if (binding.ivSave.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.linLaySave.getLayoutParams();
            layoutParams.weight = 0;
            binding.linLaySave.setLayoutParams(layoutParams);
        }

        // Applied last, once every action view has its final visibility for this pass.
        handleTVODActionIconsMargins();
    }

    /**
     * Refreshes the download label and icon from the item's current download state; called from
     * setColors and on every progress broadcast, and margins are re-applied because the row
     * contents may have changed.
     */
    private void updateDownloadViewTVOD() {
        binding.tvTvodDonwload.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
        binding.tvTvodDonwload.setText(GenericUtilsKt.getDownloadTextTVOD(mContext, menu));
        binding.ivTvodDownload.setImageDrawable(GenericUtilsKt.getDownloadIconTVOD(mContext, menu));
        handleTVODActionIconsMargins();
    }

    /**
     * Interstitial page swipe refresh
     */
    @Override
    public void onRefresh() {
        // Refreshes the item's parent rather than the item, so refreshFeed can reload the sibling
        // list; with a null menu nothing happens.
        if (menu != null) {
            PullToRefreshFeed feed = new PullToRefreshFeed(refreshFeed);
            // The parent is passed to PullToRefreshFeed, which reports back through refreshFeed.
            if (!AppUtils.isEmpty(AppFeedManager.getParent(menu.getIdentifier())))
                feed.startPullToRefresh(AppFeedManager.getParent(menu.getIdentifier()));
            else {
                // With no parent there is nothing to refresh, so the spinner is stopped at once
                // and left enabled for another try.
                if (binding.swipeRefreshLayout != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.swipeRefreshLayout.setEnabled(true);
                }
            }
        }

    }

    /**
     * Sharing is allowed by the parent's shareable flag: TVOD apps show the labelled share row,
     * others the share icon, and a non-shareable parent hides both. With a null menu nothing
     * changes.
     */
    private void handleShareIconVisibility() {
        if (!AppUtils.isEmpty(menu)) {
            Menu parentItem = AppFeedManager.getParent(menu.getIdentifier());
            if (!AppUtils.isEmpty(parentItem) &&
                    parentItem.isShareable()) {
                if (isTvodTypeApp) {
                    binding.linearLayoutShare.setVisibility(View.VISIBLE);
                } else {
                    binding.ivShare.setVisibility(View.VISIBLE);
                }
            } else {
                binding.ivShare.setVisibility(View.GONE);
                binding.linearLayoutShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies theme colours and hides the save icon until handleSaveStatus decides its state;
     * called from onViewCreated before the data setters so they can still change visibility.
     */
    private void setColors() {
        SaveUtils.hideSaveIcon(isTvodTypeApp ? binding.ivTvodSave : binding.ivSave);
        binding.linearLayoutDownload.setVisibility(GenericUtilsKt.isDownloadEnabledForTVOD(menu) ? View.VISIBLE : View.GONE);
        // TVOD apps with an extras config colour both play backgrounds with the configured primary
        // button colour; otherwise the feed's primary colour is used. The backgrounds are cast to
        // GradientDrawable, so the layout must give these views shape drawables.
        if (isTvodTypeApp && CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null) {
            int primaryInterstitialCTAColor = CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor());
            ((GradientDrawable) binding.relLayPlay.getBackground()).setColor(primaryInterstitialCTAColor);
            ((GradientDrawable) binding.linLayPlay.getBackground()).setColor(primaryInterstitialCTAColor);
        } else if (!AppUtils.isEmpty(CachingManager.getAppFeed())) {
            // Reached for non-TVOD apps and for TVOD apps without an extras config, as long as a
            // feed is cached.
            int primaryInterstitialCTAColor = CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor());
            ((GradientDrawable) binding.relLayPlay.getBackground()).setColor(primaryInterstitialCTAColor);
            ((GradientDrawable) binding.linLayPlay.getBackground()).setColor(primaryInterstitialCTAColor);
        }
        // Button colour for the non-TVOD play label and icon, font colour for the TVOD action
        // icons and labels, and the background colour for the TVOD scroll view.
        int smartColorTVOD = CachingManager.getColor(AudioUtil.getButtonColor());
        int smartFontColorInterstitial = CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor());
        int appBackGroundColor = CachingManager.getColor(GenericUtilsKt.getBackgroundColor());
        // When corner radius is disabled, each rounded TVOD box and the play button get square
        // corners; every one of these backgrounds is cast to GradientDrawable.
        if (GenericUtilsKt.shouldDisableCornerRadius()) {
            ((GradientDrawable) binding.tvodLLBundleTierMultipleView.getBackground()).setCornerRadius(0);
            ((GradientDrawable) binding.tvodLLBundleTierSingleView.getBackground()).setCornerRadius(0);
            ((GradientDrawable) binding.tvodLLHowToWatch.getBackground()).setCornerRadius(0);
            ((GradientDrawable) binding.relLayPlay.getBackground()).setCornerRadius(0);
            ((GradientDrawable) binding.tvodLLMorePurchaseOptions.getBackground()).setCornerRadius(0);
            ((GradientDrawable) binding.tvodLLEventStartText.getBackground()).setCornerRadius(0);
            ((GradientDrawable) binding.tvodLLExtraLocked.getBackground()).setCornerRadius(0);
        }
        // Non-TVOD apps always label the play button with the default play string and tint its
        // icon with the button colour.
        if (!isTvodTypeApp) {
            binding.tvPlay.setText(mContext.getString(R.string.kISPlay));
            binding.tvPlay.setTextColor(smartColorTVOD);
            GenericUtilsKt.setColorFilterForImageView(binding.ivPlay, smartColorTVOD, Mode.SRC_ATOP);
        }

        //set TVOD colors data
        if (isTvodTypeApp) {

            // TVOD action icons are tinted with the primary font colour so they match their
            // labels.
            GenericUtilsKt.setColorFilterForImageView(binding.ivTvodSave, smartFontColorInterstitial, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivTvodDownload, smartFontColorInterstitial, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivTvodShare, smartFontColorInterstitial, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivTvodTrailer, smartFontColorInterstitial, Mode.SRC_ATOP);
            binding.scrollView.setBackgroundColor(appBackGroundColor);
            binding.tvPlay.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonTitleColor()));
            binding.tvTrailer.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvFavourite.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            // The favourite label comes from the feed when it is set and non-empty, else from the
            // default string resource.
            if (!AppUtils.isEmpty(CachingManager.getAppFeed())) {
                binding.tvFavourite.setText(!AppUtils.isEmpty(CachingManager.getAppFeed().getFavoriteButtonLabel()) ? CachingManager.getAppFeed().getFavoriteButtonLabel() : mContext.getString(R.string.KISFavouriteLabel));
            } else {
                binding.tvFavourite.setText(mContext.getString(R.string.KISFavouriteLabel));
            }

            // The download row is coloured and filled here as well, so it is correct before any
            // progress broadcast arrives.
            updateDownloadViewTVOD();
            binding.tvShare.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
        } else {
            GenericUtilsKt.setColorFilterForImageView(binding.ivSave, smartFontColorInterstitial, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivShare, smartFontColorInterstitial, Mode.SRC_ATOP);
        }
    }

    /**
     * used to set the custom fonts
     *
     */
    private void setCustomFont() {
        // Each typeface is applied only when its load in onCreate succeeded; otherwise the
        // layout's own font stays.
        if (primaryFontTypeface != null) {
            binding.tvTitle.setTypeface(primaryFontTypeface);

        }
        // The secondary typeface covers every body, button and metadata label of both the plain
        // and the TVOD layouts.
        if (secondaryFontTypeface != null) {
            binding.tvCopyright.setTypeface(secondaryFontTypeface);
            binding.tvDuration.setTypeface(secondaryFontTypeface);
            binding.tvRating.setTypeface(secondaryFontTypeface);
            binding.tvDetailSummary.setTypeface(secondaryFontTypeface);
            binding.tvCastActors.setTypeface(secondaryFontTypeface);
            binding.tvDirector.setTypeface(secondaryFontTypeface);
            binding.tvDirectorName.setTypeface(secondaryFontTypeface);
            binding.tvGenre.setTypeface(secondaryFontTypeface);
            binding.tvGenreName.setTypeface(secondaryFontTypeface);
            binding.tvPlay.setTypeface(secondaryFontTypeface);
            binding.tvodSubTitleText.setTypeface(secondaryFontTypeface);
            binding.tvodIncludedSubscriptionText.setTypeface(secondaryFontTypeface);
            binding.tvodBundleTierSingleViewText.setTypeface(secondaryFontTypeface);
            binding.tvodBundleTierMultipleViewText.setTypeface(secondaryFontTypeface);
            binding.tvodBundleTierMultipleViewExpireText.setTypeface(secondaryFontTypeface);
            binding.tvodEventStartDateTimeText.setTypeface(secondaryFontTypeface);
            binding.tvodDetailSummary.setTypeface(secondaryFontTypeface);

            //tVOD tab design
            binding.tvSeriesInfoTop.setTypeface(secondaryFontTypeface);
            binding.tvSeriesInfoBottom.setTypeface(secondaryFontTypeface);
            binding.tvodSubDetailDateText.setTypeface(secondaryFontTypeface);
            binding.tvodSubDetailDateTimeTop.setTypeface(secondaryFontTypeface);
            binding.tvodSubDetailDirectorText.setTypeface(secondaryFontTypeface);
            binding.tvodSubDetailStarringText.setTypeface(secondaryFontTypeface);
            binding.tvodMorePurchaseText.setTypeface(secondaryFontTypeface);
            binding.tvodHowToWatchText.setTypeface(secondaryFontTypeface);
            binding.tvTrailer.setTypeface(secondaryFontTypeface);
            binding.tvFavourite.setTypeface(secondaryFontTypeface);
            binding.tvTvodDonwload.setTypeface(secondaryFontTypeface);
            binding.tvShare.setTypeface(secondaryFontTypeface);

            binding.tvodExtraLockedTitle.setTypeface(secondaryFontTypeface);
        }
    }

    /**
     * used to set all the data to views that are coming from
     * server and setting colors
     * @param menu it contains everything about the selected item
     */
    private void setData(Menu menu) {

        // Plain-layout path. Title, banner and play-button width come first, then each info group
        // is shown when at least one of its fields is non-empty, and each row inside a group only
        // for its own non-empty field.
        setTitleData(menu.getTitle());
        setBannerImageData();
        setPlayButtonDimensions();

        if (!AppUtils.isEmpty(menu.getCopyright()) || !AppUtils.isEmpty(menu.getDuration()) || !AppUtils.isEmpty(menu.getRating())) {
            binding.linLayInfo.setVisibility(View.VISIBLE);
            if (!AppUtils.isEmpty(menu.getCopyright())) {
                binding.tvCopyright.setVisibility(View.VISIBLE);
                binding.tvCopyright.setText(menu.getCopyright());
            }
            if (!AppUtils.isEmpty(menu.getDuration())) {
                binding.tvDuration.setVisibility(View.VISIBLE);
                binding.tvDuration.setText(AppUtils.formatDuration(menu.getDuration(), getContext()));
            }
            if (!AppUtils.isEmpty(menu.getRating())) {
                binding.tvRating.setVisibility(View.VISIBLE);
                binding.tvRating.setText(menu.getRating());
            }
        }

        // The cast, director and genre group appears if the role has an actor or director, or the
        // item has a genre, even when the role is null.
        Role roleObject = menu.getRole();
        if ((!AppUtils.isEmpty(roleObject) && (!AppUtils.isEmpty(roleObject.getActor()) || !AppUtils.isEmpty(roleObject.getDirector()))) || !AppUtils.isEmpty(menu.getGenre())) {
            binding.linLayRoles.setVisibility(View.VISIBLE);

            if (!AppUtils.isEmpty(roleObject) && !AppUtils.isEmpty(roleObject.getActor())) {
                binding.linLayCast.setVisibility(View.VISIBLE);
                binding.tvCastActors.setText(roleObject.getActor());
            }

            if (!AppUtils.isEmpty(roleObject) && !AppUtils.isEmpty(roleObject.getDirector())) {
                binding.linLayDirector.setVisibility(View.VISIBLE);
                // A comma in the director text selects the plural label; for example "A, B" gets
                // the kISDirectors label followed by ":", while "A" gets kISDirector.
                if (!roleObject.getDirector().contains(",")) {
                    String directorTitle = getActivity().getResources().getString(R.string.kISDirector);
                    binding.tvDirector.setText(directorTitle + collenSeparator);
                } else {
                    String directorTitle = getActivity().getResources().getString(R.string.kISDirectors);
                    binding.tvDirector.setText(directorTitle + collenSeparator);
                }
                binding.tvDirectorName.setText(roleObject.getDirector());
            }

            if (!AppUtils.isEmpty(menu.getGenre())) {
                binding.linLayGenre.setVisibility(View.VISIBLE);
                // Same singular-or-plural rule for the genre label, decided by whether the genre
                // text contains a comma.
                if (!menu.getGenre().contains(",")) {
                    String genreTitle = getActivity().getResources().getString(R.string.kISGenre);
                    binding.tvGenre.setText(genreTitle + collenSeparator);
                } else {
                    String genreTitle = getActivity().getResources().getString(R.string.kISGenres);
                    binding.tvGenre.setText(genreTitle + collenSeparator);
                }
                binding.tvGenreName.setText(menu.getGenre());
            }
        }
        // The summary and the title font are applied last, after the metadata rows.
        setDescriptionData(menu);
        setDynamicFonts();
    }

    /**
     * Set description data to text view
     *
     * @param menu MenuItem data
     */
    private void setDescriptionData(Menu menu) {

        // A null summary leaves the text view unchanged.
        String summaryText = menu.getSummary();
        if (summaryText != null) {
            // Only text that AppUtils.validateHtml accepts is parsed as HTML; other text is shown
            // as it is.
            if (AppUtils.validateHtml(summaryText)) {
                Spanned result;
                // API 24 and later use the flags overload of Html.fromHtml with legacy mode; older
                // versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = Html.fromHtml(summaryText, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    result = Html.fromHtml(summaryText);
                }
                binding.tvDetailSummary.setText(result);
            } else {
                binding.tvDetailSummary.setText(summaryText);
            }
            // LinkMovementMethod makes links in the summary respond to taps.
            binding.tvDetailSummary.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Applies the primary font to the title
     *
     */
    private void setDynamicFonts() {
        // Re-applies the primary typeface to the title after setData has filled it.
        if (!AppUtils.isEmpty(primaryFontTypeface)) {
            binding.tvTitle.setTypeface(primaryFontTypeface);
        }
    }

    /**
     * Stop the player when move outside of fragment view
     *
     * @param isVisibleToUser It defines visibility of current Fragment View
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called by pager-style hosts when this page gains or loses visibility; nothing happens
        // before the fragment has an activity.
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            // The banner of this section is hidden on every call; the parent's activity is cast to
            // MainActivity, so it must be one.
            if (getParentFragment() != null && getParentFragment().getActivity() != null)
                ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
            // Leaving the page stops the preview so only the visible page plays.
            if (!isVisibleToUser) {
                if (getContext() != null) {
                    if (previewManager != null) {
                        previewManager.stopPlayer();
                    }
                }
            }
            // Gaining visibility starts a preview; checkAndLoadPreviewVideo also checks
            // getUserVisibleHint() itself.
            if (isVisibleToUser) {
                if (getContext() != null) {
                    checkAndLoadPreviewVideo();
                }
            }
        }
    }

    /**
     * Any broadcast with the progress action refreshes the download row; the intent's extras are
     * not read.
     */
    private final BroadcastReceiver downloadProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, Intent intent) {

            //Download listener for TVOD item
            updateDownloadViewTVOD();
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, so updates arrive only while the page is
     * resumed.
     */
    private void registerDownloadProgressReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.maz.progress_update_receiver");
        // Uses LocalBroadcastManager, so only broadcasts sent within this app through the same
        // manager reach the receiver.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(downloadProgressReceiver, filter);
    }

    /**
     * Order matters here: any leftover preview is stopped (which marks the page as backgrounded),
     * the receiver is registered, the host chrome is adjusted, and for TVOD the background flag is
     * cleared before a new preview loads.
     */
    @Override
    public void onResume() {
        super.onResume();

        // stop the player if not using for some reason
        stopPreviewManager();
        // Paired with the unregister call in onPause.
        registerDownloadProgressReceiver();

        // The banner is hidden only when this fragment's own activity is a MainActivity; the cast
        // goes through the parent's activity.
        if (getParentFragment() != null && getParentFragment().getActivity() != null &&
                getActivity() instanceof MainActivity)
            ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);

        // Toolbar and CTA handling need a non-empty list, a resolved item and a MainActivity host.
        if (menus != null && !menus.isEmpty() && menu != null && getActivity() instanceof MainActivity) {
            Menu parent = AppFeedManager.getParent(menu.getIdentifier());
            Menu globalParent = null;
            boolean isParentAvailable = false;

            // isParentAvailable is true only when the parent has its own parent and that
            // grandparent's layout is "videoGrid", ignoring case; only then can the global CTA be
            // shown.
            if (!AppUtils.isEmpty(parent)) {
                globalParent = AppFeedManager.getParent(parent.getIdentifier());
                isParentAvailable = !AppUtils.isEmpty(globalParent)
                        && globalParent.getLayout() != null && !AppUtils.isEmpty(globalParent)
                        && globalParent.getLayout().equalsIgnoreCase("videoGrid");

            }
            // Section pages keep the host's toolbar, tabs and CTA as they are.
            if (!isFromSection) {
                // TVOD pages hide the section CTA and the tab bar, show the search item when it
                // exists and reset the toolbar with an empty title and Integer.MIN_VALUE as the
                // second argument.
                if (isTvodTypeApp && !AppUtils.isEmpty(getActivity())) {
                    ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
                    ((MainActivity) getParentFragment().getActivity()).tabLayout.setVisibility(View.GONE);

                    // The search menu item may not have been created yet, so it is checked first.
                    if (((MainActivity) getParentFragment().getActivity()).search != null) {
                        ((MainActivity) getParentFragment().getActivity()).search.setVisible(true);
                    }
                    ((MainActivity) getParentFragment().getActivity()).setToolbarAndAppBarLayout("", Integer.MIN_VALUE);
                } else {
                    // Non-TVOD pages show the CTA for the parent's list; the global CTA flag also
                    // requires the videoGrid grandparent found above.
                    boolean isShowCTA = isParentAvailable && CachingManager.showGlobalCta(globalParent);
                    displayCtaHandling(menus, parent, sectionIdentifier, true, isShowCTA);
                }
            }
        }
        // The background flag is cleared after stopPreviewManager set it, so pull-to-refresh can
        // rebuild again, then a preview is loaded for the resumed page.
        if (isTvodTypeApp) {
            isInterstitialInBG = false;
            checkAndLoadPreviewVideo();
        }
    }

    /**
     * Unregistering here balances the registration in onResume, and the preview is stopped
     * whenever the page is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Uses mContext from onCreate, the same activity context the receiver was registered with.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(downloadProgressReceiver);

        //Player Clearing
        stopPreviewManager();
    }

    /**
     * The body is empty, so nothing is written to outState; on recreation the page is built again
     * from its arguments and the feed.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }


    /**
     * A second stop for cases where the page stops without a pause callback reaching the player;
     * stopPreviewManager does nothing when there is no player.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopPreviewManager();
    }

    /**
     * Stop the current player that is playing
     */
    public void stopPreviewManager() {
        // Does nothing when no preview exists. Marks the page as backgrounded before stopping, so
        // a refresh finishing later skips its rebuild, and drops the reference so the next
        // checkAndLoadPreviewVideo creates a new player.
        if (previewManager != null) {
            isInterstitialInBG = true;
            previewManager.setIsPreviewInBG(true);
            previewManager.stopPlayer();
            previewManager = null;
        }
    }

    /**
     * Dispatches on the clicked view id; TVOD and plain layouts share the save, share and play
     * cases through stacked labels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSave:
            case R.id.ivTvodSave:
            case R.id.linearLayoutViewFavourite:
                // Save is ignored without an item; the SaveActionItem carries the current position
                // and false for its four flags.
                if (menu != null) {
                    // When hosted by InterstitialActivity, SaveUtils gets null as its second
                    // argument; in every other host it gets this fragment.
                    if (getActivity() instanceof InterstitialActivity) {
                        SaveActionItem actionItem = new SaveActionItem(menu, position, false, false, false, false);
                        SaveUtils.onSavedIconClickEvent(mContext, null, actionItem);
                    } else {
                        SaveActionItem actionItem = new SaveActionItem(menu, position, false, false, false, false);
                        SaveUtils.onSavedIconClickEvent(mContext, this, actionItem);
                    }
                }

                break;
            case R.id.ivShare:
            case R.id.linearLayoutShare:
                if (menu != null) {
                    ShareUtils.shareItem(mContext, menu,false);
                }
                break;
            // Download clicks from the icon, row or label all go to
            // GenericUtilsKt.handleDownloadClickEventTVOD with the current item.
            case R.id.ivTvodDownload:
            case R.id.linearLayoutDownload:
            case R.id.tvTvodDonwload:
                //Download button click events for TVOD
                if (getActivity() != null)
                    GenericUtilsKt.handleDownloadClickEventTVOD(getActivity(), menu);
                break;
            case R.id.linearLayoutTrailer:
                // A trailer needs a connection; offline, an alert with the no-internet message is
                // shown instead.
                if (AppUtils.isInternetAvailableOnDevice()) {
                    GenericUtilsKt.navigateToPlayTrailer(menu, 0, getActivity(), mazIdIdentifier);
                } else if (getActivity() != null) {
                    UiUtil.showAlertDialog(getActivity(), getActivity().getString(R.string.no_internet_msg), false, "");
                }
                break;
            case R.id.relLayPlay:
                // Extras go straight to playExtrasVideo without the parental-control check; every
                // other item goes through checkParentalControlAndPlayVideo with isPlay true.
                if (isComingFromExtra) {
                    playExtrasVideo();
                } else {
                    checkParentalControlAndPlayVideo(true);
                }
                break;
            case R.id.showMoreTextView:
                // Opens the full metadata screen for the item's identifier; the button is shown
                // only when showMoreInterstitialMetaDataSetting finds an ellipsized title or
                // subtitle.
                startActivity(new Intent(getActivity(), InterstitialMetaDataActivity.class).putExtra("identifier", menu.getIdentifier()));
                break;
            case R.id.tvodLLBundleTierMultipleView:
                // The multiple-tier button shows either rental or event data, with rentals checked
                // first in showPrimaryCTAButtonDataForNonSubTier, so a non-empty rental list means
                // 920 (rental request) and an empty one 922 (event request) in
                // getSaveEntitlementRequestData.
                if (primaryCTARentalModel != null && !primaryCTARentalModel.isEmpty()) {
                    bundleType = 920;
                } else {
                    bundleType = 922;
                }
                doIAPAndSendDataToHost(bundleType);
                break;

            case R.id.tvodLLBundleTierSingleView:
                performBundleTierSingleViewClickEvent();
                break;

            case R.id.tvodLLHowToWatch:
                // The how-to-watch screen is started on the host activity with request code 908.
                if (getActivity() != null)
                    getActivity().startActivityForResult(new Intent(getActivity(), MoreWaysToWatchActivity.class),
                            908);
                break;
            case R.id.tvodLLMorePurchaseOptions:
                // The whole item is passed as "bundle_data_list" and the screen is started on the
                // host activity with request code 907, one of the codes onActivityResult answers
                // by rebuilding the TVOD data.
                Intent intent = new Intent(getActivity(), MorePurchaseOptionsActivity.class);
                intent.putExtra("bundle_data_list", menu);
                if (getActivity() != null)
                    getActivity().startActivityForResult(intent, 907);
                break;
        }
    }

    //Set Back data to previous activity
    private Intent getIntentObjectSendToPreviousActivity() {
        // Builds the RESULT_OK payload that playVideo sets on the host just before finishing it;
        // identifier, position and season always travel back.
        Intent resultIntentData = new Intent();
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("position", position);
        dataBundle.putString("identifier", menu.getIdentifier());
        // Deep-link opens report "row_click" instead of the incoming event type.
        dataBundle.putString("event_type", isComingFromDeepLink ? "row_click" : eventType);
        dataBundle.putInt("season_position", seriesSeasonPosition);
        //Incase of Audio coming from others fragments
        if ("audio".equals(menu.getType())) {
            dataBundle.putSerializable("menu", menu);
            dataBundle.putString("parentId", mazIdIdentifier);
            dataBundle.putBoolean("isSave", isComingFromSave);

        }
        // Deep-link opens are flagged as coming from this page.
        if (isComingFromDeepLink)
            dataBundle.putBoolean("is_From_Interstitial", true);

        // The flatten-layout flag is passed back only for TVOD apps.
        if (isFlattenDeepLinkFromBanner && AppConstants.isTvodApp()) {
            dataBundle.putBoolean("isFlattenLayoutFromDeepLink", true);
        }

        resultIntentData.putExtras(dataBundle);
        return resultIntentData;
    }

    /**
     * Callback from the save flow with the saved state for a position.
     */
    @Override
    public void onSaveMenuItemClick(int position, String menuId, boolean isSaved) {
        // A position of -1 or less means there is nothing to update; otherwise the current item
        // and isSaved go back to SaveUtils.
        boolean updated = position > -1;
        if (updated) {
            SaveActionItem actionItem = new SaveActionItem(menu, position, isSaved, false, false, false);
            SaveUtils.onSavedIconClickEvent(mContext, this, actionItem);
        }
    }

    /**
     * Handling the save icon status
     *
     * @param item it contains everything about the selected item
     */
    public void handleSaveStatus(Menu item) {
        // Public so save-state changes made elsewhere can refresh this page's icon; picks the TVOD
        // or plain icon the same way onViewCreated does.
        SaveUtils.handleSaveStatus(item, isTvodTypeApp ? binding.ivTvodSave : binding.ivSave, mContext);
    }

    private void setTitleData(String title) {
        // An empty or null title leaves the previous title text in place.
        if (!AppUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
        }
    }

    private void setSeriesInfo() {
        // Builds text like "<season label>: 2     <episode label>: 5"; numbers of 0 or less are
        // skipped, so season 2 with episode 0 gives "<season label>: 2" followed by five spaces.
        String seriesInfo = "";

        // isEmpty guards a null season number before it is compared with 0.
        if (!AppUtils.isEmpty(menu.getSeasonNum()) && menu.getSeasonNum() > 0) {
            seriesInfo = mContext.getString(R.string.kISSeason) + collenSeparator + " " + menu.getSeasonNum() + "     ";
        }

        if (!AppUtils.isEmpty(menu.getEpisodeNum()) && menu.getEpisodeNum() > 0) {
            seriesInfo += mContext.getString(R.string.kISEpisode) + collenSeparator + " " + menu.getEpisodeNum();
        }

        // With no season or episode text neither series view is touched; otherwise only the one at
        // the configured metadata position is shown.
        if (!seriesInfo.isEmpty()) {
            Extras extras = CachingManager.getAppFeed().getExtras();
            // "top", ignoring case, uses the top view; any other or missing position uses the
            // bottom one.
            if (extras != null && extras.getInterstitialMetadataPosition() != null &&
                    extras.getInterstitialMetadataPosition().equalsIgnoreCase("top")) {
                binding.tvSeriesInfoTop.setVisibility(View.VISIBLE);
                binding.tvSeriesInfoBottom.setVisibility(View.GONE);

                binding.tvSeriesInfoTop.setText(seriesInfo);
                binding.tvSeriesInfoTop.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            } else {
                binding.tvSeriesInfoTop.setVisibility(View.GONE);
                binding.tvSeriesInfoBottom.setVisibility(View.VISIBLE);

                binding.tvSeriesInfoBottom.setText(seriesInfo);
                binding.tvSeriesInfoBottom.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            }
        }
    }

    /**
     * Set the banner image
     */
    private void setBannerImageData() {
        // Picks the banner source in order: the preview info image, then a String preview image,
        // then the plain image; with none, or with no item, the "no image" text is shown instead.
        if (menu != null) {
            int width = screenWidth;

            // Phones always request the full screen width; tablets request full width in portrait
            // (height greater than width) and half width in landscape.
            if (!AppUtils.isSmartPhone(getActivity())) {
                // For example a 1600 by 1000 pixel landscape tablet requests 800 pixels, while the
                // same tablet in portrait requests its full 1000.
                width = height > screenWidth ? screenWidth : screenWidth / 2;
            }
            DisplayMetrics metrics = AppUtils.getDisplayMetrics(mContext);
            // Center-cropped, high-priority load with source caching on disk; the same options
            // serve all three image sources.
            ImageOptions imageOptions = new ImageOptions(Priority.HIGH, TransformImage.CENTER_CROP);
            imageOptions.setDiskStrategy(CacheStrategy.SOURCE);

            // The preview image wins whenever preview info holds a non-empty image, using its own
            // size list and alt text.
            if (!AppUtils.isEmpty(menu.getPreviewInfo()) &&
                    !AppUtils.isEmpty(menu.getPreviewInfo().getImage())) {
                // The width is converted from pixels to dp before choosing a size; for example 800
                // pixels at density 2.0 asks for 400.
                String image = ImageCoverHandler.getBestImageUrl(menu.getPreviewInfo().getSizes(), (int) (width / metrics.density), menu.getPreviewInfo().getImage());
                ImageCoverHandler.loadImageWithOptions(menu.getPreviewInfo().getImage(), image, binding.ivInterstitialHeader, imageOptions);
                binding.ivInterstitialHeader.setContentDescription(menu.getPreviewInfo().getImageAltTag());
                binding.ivInterstitialHeader.setVisibility(View.VISIBLE);
                binding.noImageTV.setVisibility(View.GONE);

            } else if (!AppUtils.isEmpty(menu.getPreviewImage()) && menu.getPreviewImage() instanceof String) {
                // Accepted only when getPreviewImage() is a String, since it is cast before use.
                String bannerImage = ImageCoverHandler.getBestImageUrl(menu.getPreviewSizes(), (int) (width / metrics.density), (String) menu.getPreviewImage());
                ImageCoverHandler.loadImageWithOptions((String) menu.getPreviewImage(), bannerImage, binding.ivInterstitialHeader, imageOptions);
                binding.ivInterstitialHeader.setContentDescription(menu.getPreviewAltTag());
                binding.ivInterstitialHeader.setVisibility(View.VISIBLE);
                binding.noImageTV.setVisibility(View.GONE);

            } else if (!AppUtils.isEmpty(menu.getImage())) {
                // Last choice: the item's main image with its own sizes and alt text.
                String bannerImage = ImageCoverHandler.getBestImageUrl(menu.getSizes(), (int) (width / metrics.density), menu.getImage());
                ImageCoverHandler.loadImageWithOptions(menu.getImage(), bannerImage, binding.ivInterstitialHeader, imageOptions);
                binding.ivInterstitialHeader.setContentDescription(menu.getImageAltTag());
                binding.ivInterstitialHeader.setVisibility(View.VISIBLE);
                binding.noImageTV.setVisibility(View.GONE);
            } else {
                // No usable image: the header is hidden and the placeholder text shown.
                binding.ivInterstitialHeader.setVisibility(View.GONE);
                binding.noImageTV.setVisibility(View.VISIBLE);
            }
        } else {
            // No item at all gives the same placeholder state.
            binding.ivInterstitialHeader.setVisibility(View.GONE);
            binding.noImageTV.setVisibility(View.VISIBLE);
        }

    }

    /**
     * used to set the play button width on tablets in landscape
     */
    private void setPlayButtonDimensions() {
        // Phones and portrait tablets keep the layout width; for example a 1600 by 1000 landscape
        // tablet gets an 800 pixel play button.
        if (!AppUtils.isSmartPhone(getActivity())) {
            // Landscape is detected as height smaller than width, using the values read in
            // onViewCreated.
            if (height < screenWidth) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.relLayPlay.getLayoutParams();
                layoutParams.width = screenWidth / 2;
                binding.relLayPlay.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * TVOD Interstitial buttons data
     */
    private void setTvodInterstitialButtonsData(boolean isPlay) {

        //Case for extras takes the priority that's is locked
        if (isExtrasLocked && isComingFromExtra) {

            // A locked extra hides every action button and only shows a message naming its parent
            // title; this check runs before all other access checks.
            hideAllInterstitialButtons();

            // With no parent found, the message ends with an empty title after the locked text and
            // a space.
            Menu extrasParentMenu = GenericUtilsKt.getExtraLockedParentMenu(menu);

            String extraLockedTitle = extrasParentMenu != null ? extrasParentMenu.getTitle() : "";
            String extraLockedText = mContext.getString(R.string.KISExtrasLocked) + " " + extraLockedTitle;
            binding.tvodExtraLockedTitle.setText(extraLockedText);
            binding.tvodExtraLockedTitle.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));

            // The message box is drawn as an outline: a 2 pixel stroke in the font colour when an
            // extras config exists, over a transparent fill.
            GradientDrawable gradientDrawable = (GradientDrawable) binding.tvodLLExtraLocked.getBackground();
            if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null)
                gradientDrawable.setStroke(2, CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            gradientDrawable.setColor(Color.TRANSPARENT);

            binding.tvodExtraLockedTitle.setVisibility(View.VISIBLE);
            binding.tvodLLExtraLocked.setVisibility(View.VISIBLE);
        } else {

            //Assign the menu access from top level to children in case of TVOD
            GenericUtilsKt.setMenuAccessFromParentForEPG(menu, isFromEPG);

            //check if tvod item is free to watch
            if (GenericUtilsKt.isItemFreeToWatch(menu)) {
                // A free item with no start or end time gets a plain play button; a free item with
                // both times is treated as an event with no token, so its badge stays hidden.
                if (AppUtils.isEmpty(menu.getMenuAccess()) || AppUtils.isEmpty(menu.getMenuAccess().getStartsAt()) || AppUtils.isEmpty(menu.getMenuAccess().getEndsAt())) {
                    binding.relLayPlay.setVisibility(View.VISIBLE);
                    binding.linearLayoutDownload.setVisibility(GenericUtilsKt.isDownloadEnabledForTVOD(menu) ? View.VISIBLE : View.GONE);
                    binding.ivPlay.getDrawable().setTint(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonTitleColor()));
                    binding.tvPlay.setText(mContext.getString(R.string.kISPlay));
                    handleTVODActionIconsMargins();
                } else {
                    // Null token: showFreeOrPurchasedEventBasedButtons then reports the event as
                    // not on.
                    showFreeOrPurchasedEventBasedButtons(null);
                }
                //check if tvod item is purchased for logged in user
            } else if (GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu)) {

                //Incase of Amazon Free tier app logged in case
                if (AppConstants.isAmazon && GenericUtilsKt.getMatchedAmazonSubscriptionSKU(menu)) {
                    // Amazon builds whose subscription SKU matches, and TVOD users who have not
                    // authenticated, use the non-logged bundle type and token.
                    performBundleTypeTVODButtonsShowHide(AppConstants.BUNDLE_TYPE_NON_LOGGED, AppConstants.BUNDLE_TOKEN_NON_LOGGED, isPlay);
                } //Incase of non logged in non-TVOD logged in case
                else if (AppConstants.isTvodApp() && !PersistentManager.isUserAuthenticationDone()) {
                    // Same non-logged type and token for a TVOD app whose user authentication is
                    // not done.
                    performBundleTypeTVODButtonsShowHide(AppConstants.BUNDLE_TYPE_NON_LOGGED, AppConstants.BUNDLE_TOKEN_NON_LOGGED, isPlay);
                } else {
                    // Otherwise the bundle type and token come from the stored entitlements
                    // matched against the item's bundles.
                    performBundleTypeTVODButtonsShowHide(GenericUtilsKt.getBundlePurchasedType(entitlementResponseDataList, menu.getMenuAccess().getMenuAccessBundleModel()), GenericUtilsKt.getBundlePurchasedToken(entitlementResponseDataList, menu.getMenuAccess().getMenuAccessBundleModel()), isPlay);
                }
            } else {
                /*
                    To show only non-linear event bundle type for non-logged in case
                 */
                binding.relLayPlay.setVisibility(View.GONE);
                // Not free and not purchased: play and the included badge are hidden before the
                // purchase options are worked out.
                binding.tvodIncludedSubscriptionText.setVisibility(View.GONE);
                // The validation value decides the event case; 0 is the value
                // checkEventCasesAndShowViews treats as ended.
                int eventStartEndTimeValidationType = GenericUtilsKt.eventStartEndTimeValidation(menu.getMenuAccess().getStartsAt(),
                        menu.getMenuAccess().getEndsAt());
                // An event with both times that validates as 0 shows the ended state. Otherwise
                // the more-purchase, primary CTA and how-to-watch passes run in that order, and
                // how-to-watch runs last so its hiding of the tier and play buttons overrides what
                // the primary CTA pass just showed.
                if (!AppUtils.isEmpty(menu.getMenuAccess()) &&
                        !AppUtils.isEmpty(menu.getMenuAccess().getStartsAt()) &&
                        !AppUtils.isEmpty(menu.getMenuAccess().getEndsAt()) &&
                        eventStartEndTimeValidationType == 0) {
                    // Ended events reach checkEventCasesAndShowViews with no token, so the badge
                    // is not treated as on.
                    showFreeOrPurchasedEventBasedButtons(null);
                } else {
                    //check if more purchase options should be displayed or not
                    showHideMorePurchaseOptionButton();
                    ///check what should be displayed in primary CTA button
                    showPrimaryCTAButton();
                    //show How to watch in Case 3 and Case 4
                    showHideHowToWatchOptionButtonCase3And4();
                }
            }
        }
    }

    /**
     * when tvod switch(subscription/purchase/external/rentals/event) is on for logged in users
     *
     * @param bundleType which type of bundle purchased
     * @param bundleToken its token
     */
    private void performBundleTypeTVODButtonsShowHide(String bundleType, String bundleToken, boolean isPlay) {
        // Dispatches by bundle type; an empty or unknown type changes nothing, leaving the buttons
        // as they were.
        if (!TextUtils.isEmpty(bundleType)) {
            // Events go straight to the event view logic; the other four types first check that
            // their entitlement is on.
            if (AppConstants.EXTERNALS.equals(bundleType)) {
                checkExternalsOnForBundleToken(bundleToken, isPlay);
            } else if (AppConstants.SUBSCRIPTIONS.equals(bundleType)) {
                checkSubscriptionOnForBundleToken(bundleToken, isPlay);
            } else if (AppConstants.PURCHASES.equals(bundleType)) {
                checkPurchaseOnForBundleToken(bundleToken, isPlay);
            } else if (AppConstants.RENTALS.equals(bundleType)) {
                checkRentalOnForBundleToken(bundleToken, isPlay);
            } else if (AppConstants.EVENTS.equals(bundleType)) {
                showFreeOrPurchasedEventBasedButtons(bundleToken);
            }
        }
    }

    /**
     * Incase externals switch on we need to show get started button and play button
     *
     * @param bundleToken bundle token
     */
    private void checkExternalsOnForBundleToken(String bundleToken, boolean isPlay) {
        //Incase of External entitlement check
        if (GenericUtilsKt.isExternalsOnFromEntitlements(bundleToken, entitlementResponseDataList)) {
            //Incase of EPG LIVE TVOD item then bundle token needs to check for Event off or not
            if (AppUtils.isEmpty(menu.getType()) || !"live".equalsIgnoreCase(menu.getType())) {
                // An externals entitlement that is on shows play; live items go to the event logic
                // instead, and an entitlement that is off changes nothing.
                showPlayButtonAndHideOthers();
                // EPG items skip the badge and play here because showPlayButtonAndHideOthers has
                // already started playback for them.
                if (!isFromEPG) {
                    // The externals badge text comes from
                    // GenericUtilsKt.getSubscriptionBadgeText() rather than from the BadgeTitle
                    // object used by the other types.
                    binding.tvodIncludedSubscriptionText.setText(GenericUtilsKt.getSubscriptionBadgeText());
                    binding.tvodIncludedSubscriptionText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
                    binding.tvodIncludedSubscriptionText.setVisibility(View.VISIBLE);

                    //play video normal
                    checkParentalControlAndPlayVideo(isPlay);
                }
            } else {
                showFreeOrPurchasedEventBasedButtons(bundleToken);
            }
        }
    }

    /**
     * Incase subscription switch on we need to show get started button and play button
     *
     * @param bundleToken bundle token
     */
    private void checkSubscriptionOnForBundleToken(String bundleToken, boolean isPlay) {
        //Incase of Subscription entitlement check
        if (GenericUtilsKt.isSubscriptionOnFromEntitlements(bundleToken, entitlementResponseDataList, menu)) {
            //Incase of EPG LIVE TVOD item then bundle token needs to check for Event off or not
            if (AppUtils.isEmpty(menu.getType()) || !"live".equalsIgnoreCase(menu.getType())) {
                // Same flow as externals for a subscription entitlement that is on for this item.
                showPlayButtonAndHideOthers();
                if (!isFromEPG) {
                    // The badge uses the feed's subscription text when present, else the default
                    // subscription string.
                    BadgeTitle badgeTitle = GenericUtilsKt.getSubscriptionBadgeTitle();
                    if (!AppUtils.isEmpty(badgeTitle)) {
                        String badgeText = badgeTitle.getSubscription();
                        if (!AppUtils.isEmpty(badgeText)) {
                            binding.tvodIncludedSubscriptionText.setText(badgeText);
                        } else {
                            binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_subscription);
                        }
                    } else {
                        binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_subscription);
                    }
                    binding.tvodIncludedSubscriptionText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
                    binding.tvodIncludedSubscriptionText.setVisibility(View.VISIBLE);
                    //play video normally
                    checkParentalControlAndPlayVideo(isPlay);
                }
            } else {
                showFreeOrPurchasedEventBasedButtons(bundleToken);
            }
        }
    }

    /**
     * Incase purchase switch on we need to show watch button and play button
     *
     * @param bundleToken bundle token
     */
    private void checkPurchaseOnForBundleToken(String bundleToken, boolean isPlay) {
        // Same flow for a purchase entitlement that is on for this item.
        if (GenericUtilsKt.isPurchaseOnFromEntitlements(bundleToken, entitlementResponseDataList, menu)) {
            // Non-live items, or items with no type, show play; live items use the event logic
            // with the same token.
            if (AppUtils.isEmpty(menu.getType()) || !"live".equalsIgnoreCase(menu.getType())) {
                //Show both buttons Play and Watch with is for no END date purchases
                showPlayButtonAndHideOthers();
                if (!isFromEPG) {

                    // The badge uses the feed's purchase text when present, else the default
                    // purchase string.
                    BadgeTitle badgeTitle = GenericUtilsKt.getSubscriptionBadgeTitle();
                    if (!AppUtils.isEmpty(badgeTitle)) {
                        String badgeText = badgeTitle.getPurchase();
                        if (!AppUtils.isEmpty(badgeText)) {
                            binding.tvodIncludedSubscriptionText.setText(badgeText);
                        } else {
                            binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_purchase);
                        }
                    } else {
                        binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_purchase);
                    }
                    binding.tvodIncludedSubscriptionText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
                    binding.tvodIncludedSubscriptionText.setVisibility(View.VISIBLE);
                    //play video normally
                    checkParentalControlAndPlayVideo(isPlay);
                }
            } else {
                showFreeOrPurchasedEventBasedButtons(bundleToken);
            }
        }
    }

    /**
     * Incase rental switch on we need to show get started button and play button
     *
     * @param bundleToken bundle token
     */
    private void checkRentalOnForBundleToken(String bundleToken, boolean isPlay) {
        //Incase of Rental entitlement check
        if (GenericUtilsKt.isRentalOnFromEntitlements(bundleToken, entitlementResponseDataList)) {
            //Incase of EPG LIVE TVOD item then bundle token needs to check for Event off or not
            if (AppUtils.isEmpty(menu.getType()) || !"live".equalsIgnoreCase(menu.getType())) {
                // Same flow for a rental entitlement that is on.
                showPlayButtonAndHideOthers();
                if (!isFromEPG) {
                    BadgeTitle badgeTitle = GenericUtilsKt.getSubscriptionBadgeTitle();
                    if (!AppUtils.isEmpty(badgeTitle)) {
                        String badgeText = badgeTitle.getRental();
                        if (!AppUtils.isEmpty(badgeText)) {
                            // The rental badge adds a local time from
                            // GenericUtilsKt.rentalUTCToLocalTime for this token, separated by a
                            // space; the default rental string gets no time.
                            badgeText = badgeText + " " + GenericUtilsKt.rentalUTCToLocalTime(bundleToken, entitlementResponseDataList);
                            binding.tvodIncludedSubscriptionText.setText(badgeText);
                        } else {
                            binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_rentals);
                        }
                    } else {
                        binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_rentals);
                    }

                    binding.tvodIncludedSubscriptionText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
                    binding.tvodIncludedSubscriptionText.setVisibility(View.VISIBLE);
                    //play video normally
                    checkParentalControlAndPlayVideo(isPlay);
                }
            } else {
                showFreeOrPurchasedEventBasedButtons(bundleToken);
            }
        }
    }

    /******
     *  Get event start and end date and
     *  if IDs matched with entitlements then check for start and end time validation
     *  to decide which buttons to show
     *  It also verifies event is on or not
     */
    private void showFreeOrPurchasedEventBasedButtons(String bundleToken) {
        // Reads the event window from the item's access data before the null check below.
        String startTime = menu.getMenuAccess().getStartsAt();
        String endTime = menu.getMenuAccess().getEndsAt();
        // checkEventCasesAndShowViews handles 0, 1 and 2; any other value only sets trailer
        // visibility.
        int validationCheck = GenericUtilsKt.eventStartEndTimeValidation(startTime, endTime);
        // The event counts as on only when a token is present and the entitlements mark the event
        // on for this window; otherwise isOn is false.
        if (!AppUtils.isEmpty(menu.getMenuAccess()) && !AppUtils.isEmpty(bundleToken)) {
            if (GenericUtilsKt.isEventOnFromEntitlements(bundleToken, entitlementResponseDataList, startTime, endTime)) {
                checkEventCasesAndShowViews(validationCheck, true);
            } else {
                checkEventCasesAndShowViews(validationCheck, false);
            }
        } else {
            checkEventCasesAndShowViews(validationCheck, false);
        }
    }

    /**
     * Builds the event view for a validation value: 0 shows the ended message, 1 the play button,
     * 2 the start time; isOn only controls whether the event badge is visible. Afterwards the
     * trailer row is shown only when a trailer exists and the value is neither 0 nor 2.
     */
    private void checkEventCasesAndShowViews(int validationCheck, boolean isOn) {
        // Ended event: play is hidden and the save icon and favourite row are removed.
        if (validationCheck == 0) {
            //hide other buttons except show more purchase option, how to watch and save option icon
            showPlayButtonAndHideOthers();
            // showPlayButtonAndHideOthers is called first to clear the tier buttons, then play is
            // hidden again.
            binding.relLayPlay.setVisibility(View.GONE);
            binding.tvodEventStartDateTimeText.setText(mContext.getString(R.string.the_event_has_ended));
            binding.tvodEventStartDateTimeText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodEventStartDateTimeText.setVisibility(View.VISIBLE);
            binding.tvodLLEventStartText.setVisibility(View.VISIBLE);

            // Same outlined style as the locked-extras box: a 2 pixel stroke in the font colour
            // and a transparent fill.
            GradientDrawable gradientDrawable = (GradientDrawable) binding.tvodLLEventStartText.getBackground();
            if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null)
                gradientDrawable.setStroke(2, CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            gradientDrawable.setColor(Color.TRANSPARENT);

            // Saving an ended event is not offered.
            binding.ivTvodSave.setVisibility(View.GONE);

            //hide Favourite option
            binding.linearLayoutViewFavourite.setVisibility(View.GONE);
            binding.tvFavourite.setVisibility(View.GONE);
        } else if (validationCheck == 1) {
            //Fully free or purchased Event item
            showPlayButtonAndHideOthers();
            // Value 1 uses the feed's event badge text, or the default event string when it is
            // missing or empty.
            BadgeTitle badgeTitle = GenericUtilsKt.getSubscriptionBadgeTitle();
            if (!AppUtils.isEmpty(badgeTitle)) {
                String badgeText = badgeTitle.getEvent();
                if (!AppUtils.isEmpty(badgeText)) {
                    binding.tvodIncludedSubscriptionText.setText(badgeText);
                } else {
                    binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_event);
                }
            } else {
                binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_event);
            }
            binding.tvodIncludedSubscriptionText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            // The badge is shown only when the event entitlement is on.
            binding.tvodIncludedSubscriptionText.setVisibility(isOn ? View.VISIBLE : View.GONE);
        } else if (validationCheck == 2) {
            // Value 2: play is hidden after the tier buttons are cleared, and the badge and start
            // time are shown.
            showPlayButtonAndHideOthers();
            binding.relLayPlay.setVisibility(View.GONE);

            // If the feed's badge object exists but its event text is empty, the badge text is
            // left as it was.
            BadgeTitle badgeTitle = GenericUtilsKt.getSubscriptionBadgeTitle();
            if (!AppUtils.isEmpty(badgeTitle)) {
                String badgeText = badgeTitle.getEvent();
                if (!AppUtils.isEmpty(badgeText)) {
                    binding.tvodIncludedSubscriptionText.setText(badgeText);
                }
            } else {
                binding.tvodIncludedSubscriptionText.setText(R.string.txt_badge_event);
            }
            binding.tvodIncludedSubscriptionText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodIncludedSubscriptionText.setVisibility(isOn ? View.VISIBLE : View.GONE);

            //Show Event start date time
            String eventDateTime = mContext.getString(R.string.event_start_at) + " " + AppUtils.convertIntoLocalTime(menu.getMenuAccess().getStartsAt());
            // The start text joins the event_start_at string and the local start time with a
            // space.
            binding.tvodEventStartDateTimeText.setText(eventDateTime);
            binding.tvodEventStartDateTimeText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodEventStartDateTimeText.setVisibility(View.VISIBLE);
            binding.tvodLLEventStartText.setVisibility(View.VISIBLE);

            GradientDrawable gradientDrawable = (GradientDrawable) binding.tvodLLEventStartText.getBackground();
            if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null)
                gradientDrawable.setStroke(2, CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            gradientDrawable.setColor(Color.TRANSPARENT);
        }

        //show trailer options for all above cases
        if (!AppUtils.isEmpty(menu.getTrailer()))
            binding.linearLayoutTrailer.setVisibility(validationCheck == 0 || validationCheck == 2 ? View.GONE : View.VISIBLE);
        else
            binding.linearLayoutTrailer.setVisibility(View.GONE);
    }

    /******
     *  This method is showing Play button and hiding other viewsVisibility
     */
    private void showPlayButtonAndHideOthers() {

        //check if EPG item need to show direct play page or interstitial
        if (isFromEPG) {
            // EPG items skip the interstitial buttons and start playback at once, with isPlay
            // true.
            checkParentalControlAndPlayVideo(true);
        } else {
            // Otherwise play is shown, the download row follows the item's download setting and
            // every tier button is hidden.
            binding.relLayPlay.setVisibility(View.VISIBLE);
            binding.linearLayoutDownload.setVisibility(GenericUtilsKt.isDownloadEnabledForTVOD(menu) ? View.VISIBLE : View.GONE);
            binding.ivPlay.getDrawable().setTint(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonTitleColor()));
            binding.tvPlay.setText(mContext.getString(R.string.kISPlay));

            //hide tvod buttons
            binding.tvodLLBundleTierMultipleView.setVisibility(View.GONE);
            binding.tvodLLBundleTierSingleView.setVisibility(View.GONE);
            binding.tvodLLMorePurchaseOptions.setVisibility(View.GONE);
            binding.tvodLLHowToWatch.setVisibility(View.GONE);
            handleTVODActionIconsMargins();
        }
    }

    /**
     * Hides play and all four tier buttons but leaves the action row untouched.
     */
    private void hideAllInterstitialButtons() {
        binding.relLayPlay.setVisibility(View.GONE);
        binding.tvodLLBundleTierMultipleView.setVisibility(View.GONE);
        binding.tvodLLBundleTierSingleView.setVisibility(View.GONE);
        binding.tvodLLMorePurchaseOptions.setVisibility(View.GONE);
        binding.tvodLLHowToWatch.setVisibility(View.GONE);
    }


    /**
     * to set the data for TVOD and also handle the EPG case for videoGrid
     *
     * @param isPlay
     */
    public void setTvodData(boolean isPlay) {
        // Rating images come first because their URL decides below whether the text rating is
        // shown.
        String imageUrl = setRatingImages();
        // The plain-layout views are hidden so only the TVOD views remain.
        hideRegularInterstitialViewsForTVOD();

        setTitleData(menu.getTitle());
        setSeriesInfo();
        setBannerImageData();

        // Tier and how-to-watch labels use the primary button title colour, the more-purchase
        // label the secondary one.
        binding.tvodBundleTierSingleViewText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonTitleColor()));
        binding.tvodBundleTierMultipleViewText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonTitleColor()));
        binding.tvodBundleTierMultipleViewExpireText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonTitleColor()));
        binding.tvodHowToWatchText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonTitleColor()));
        binding.tvodMorePurchaseText.setTextColor(CachingManager.getColor(GenericUtilsKt.getSecondaryButtonTitleColor()));
        // Entitlements are reloaded before the button logic, which reads them through
        // entitlementResponseDataList.
        entitlementResponseDataList = (ArrayList<Entitlements>) GenericUtilsKt.getEntitlementDataFromPreference();

        // isPlay is passed down to the entitlement checks, which may start playback through the
        // parental-control path.
        setTvodInterstitialButtonsData(isPlay);

        //set Trailer button visibility
        if (menu != null && menu.getTrailer() != null && !isComingFromExtra) {
            // The trailer row is forced visible here even when the event logic hid it, except for
            // extras.
            binding.linearLayoutTrailer.setVisibility(View.VISIBLE);
        }

        //set Subtitle view visibility
        if (!AppUtils.isEmpty(menu) && !TextUtils.isEmpty(menu.getSubtitle())) {
            // Subtitle and summary are shown only when non-empty, after formatting their HTML
            // tags.
            binding.tvodSubTitleText.setText(GenericUtilsKt.formatStringWithHtmlTags(menu.getSubtitle()));
            binding.tvodSubTitleText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodSubTitleText.setVisibility(View.VISIBLE);
        }
        //Set default description
        if (!AppUtils.isEmpty(menu) && (!TextUtils.isEmpty(menu.getSummary()))) {
            // A summary also reveals the detail-and-bottom container that the badges are added to
            // later.
            binding.tvodDetailSummary.setText(GenericUtilsKt.formatStringWithHtmlTags(menu.getSummary()));
            binding.tvodDetailSummary.setVisibility(View.VISIBLE);
            binding.tvodDetailSummary.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodLLDetailAndBottomViews.setVisibility(View.VISIBLE);
        }

        // Set save & share data visibility
        binding.tvodLLSaveAndShare.setVisibility(View.VISIBLE);
        //for epg liveGrid
        binding.linearLayoutViewFavourite.setVisibility((isFromEPG || isComingFromExtra
                || "extra".equalsIgnoreCase(menu.getCatalog())) ? View.GONE : View.VISIBLE);
        // The favourite row is hidden for EPG items and extras, and SaveUtils.hideSaveLayout may
        // hide it further.
        SaveUtils.hideSaveLayout(binding.linearLayoutViewFavourite);

        String copyrightDurationGenreCountry = "";
        String detailSummaryConcatinatedText = "";
        String rating = "";
        /// condition to show copyright info detail duration and geners under show extras support it will be cconcatinated
        //Initialize copyright duration and genre

        if (!TextUtils.isEmpty(menu.getCopyright())) {
            // getPipedText adds the " | " separator only when text already exists.
            copyrightDurationGenreCountry = getPipedText(copyrightDurationGenreCountry, menu.getCopyright());
        }
        // Initialize duration
        if (!TextUtils.isEmpty(menu.getDuration())) {
            // Duration is formatted by AppUtils.formatDurationForInterstitial before it is joined.
            copyrightDurationGenreCountry = getPipedText(copyrightDurationGenreCountry, AppUtils.formatDurationForInterstitial(menu.getDuration(), getContext()));
        }
        //set Genre value currently its just string comma separated
        if (!TextUtils.isEmpty(menu.getGenre())) {
            copyrightDurationGenreCountry = getPipedText(copyrightDurationGenreCountry, menu.getGenre());
        }

        //condition to show ratings only if the ratings images are empty
        if (AppUtils.isEmpty(imageUrl)) {
            // The text rating is used only when setRatingImages found no image for the user's
            // country.
            String countryRating = GenericUtilsKt.getContentCountryRating(menu);
            if (!TextUtils.isEmpty(countryRating)) {
                rating = countryRating;
                copyrightDurationGenreCountry = copyrightDurationGenreCountry + "\n" + rating.toUpperCase();
            }
        }
        //condition to show Country info detail
        if (!TextUtils.isEmpty(menu.getCountries())) {
            // Countries join the rating line with a pipe when a rating exists, e.g. "PG | US";
            // otherwise they start a new line.
            String countryInfo = menu.getCountries();
            //check if ratings is show in the metadata or not
            if (AppUtils.isEmpty(rating)) {
                // Without a rating, countries go on a new line, e.g. "C | D | G\nUS".
                copyrightDurationGenreCountry = copyrightDurationGenreCountry + "\n" + countryInfo;
            } else {
                // With a rating, countries are piped onto the rating line.
                copyrightDurationGenreCountry = getPipedText(copyrightDurationGenreCountry, countryInfo);
            }
        }

        /// condition to show the the singel date details below genre element for none extras support
        if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getInterstitialMetadataPosition() != null &&
                CachingManager.getAppFeed().getExtras().getInterstitialMetadataPosition().equalsIgnoreCase("top")) {

            //Incase of Extras Support this will be separate
            if (!AppUtils.isEmpty(menu) && ((menu.getRole()) != null)) {
                // Top position: starring and director each get their own view, with a tab after
                // the colon.
                Role role = menu.getRole();
                if (!TextUtils.isEmpty(role.getActor())) {
                    // Starring is shown only when the actor text is non-empty.
                    String actorKey = mContext.getString(R.string.kISStarring) + ":" + '\t' + role.getActor();
                    binding.tvodSubDetailStarringText.setText(actorKey);
                    binding.tvodSubDetailStarringText.setVisibility(View.VISIBLE);
                    binding.tvodSubDetailStarringText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));

                }

                if (!TextUtils.isEmpty(role.getDirector())) {
                    // A comma in the director text selects the plural label.
                    String directorKey = role.getDirector().contains(",") ? mContext.getString(R.string.kISDirectors) : mContext.getString(R.string.kISDirector);
                    directorKey += ":" + '\t' + role.getDirector();
                    binding.tvodSubDetailDirectorText.setText(directorKey);
                    binding.tvodSubDetailDirectorText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
                    binding.tvodSubDetailDirectorText.setVisibility(View.VISIBLE);
                }
            }

            // The metadata text goes to the top view, and the bottom text and bottom rating
            // container are hidden.
            binding.tvodSubDetailDateTimeTop.setText(copyrightDurationGenreCountry);
            binding.tvodSubDetailDateTimeTop.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodSubDetailDateTimeTop.setVisibility(View.VISIBLE);
            binding.countryRatingTop.setVisibility(View.VISIBLE);

            // Hidden so the same metadata is not shown twice.
            binding.tvodSubDetailDateText.setVisibility(View.GONE);
            binding.countryRatingBottom.setVisibility(View.GONE);

        } else {
            // Bottom position: roles are appended to the metadata text, separated by blank lines.
            if (!AppUtils.isEmpty(menu) && ((menu.getRole()) != null)) {
                Role role = menu.getRole();
                String rolesText = null;

                if (!TextUtils.isEmpty(role.getActor())) {
                    rolesText = mContext.getString(R.string.kISStarring) + ":" + '\t' + role.getActor();
                }

                if (!TextUtils.isEmpty(role.getDirector())) {
                    String directorKey = role.getDirector().contains(",") ? mContext.getString(R.string.kISDirectors) : mContext.getString(R.string.kISDirector);
                    directorKey += ":" + '\t' + role.getDirector();
                    // Director follows the starring line after a blank line, or stands alone when
                    // there is no actor text.
                    rolesText = (!AppUtils.isEmpty(rolesText)) ? rolesText + "\n\n" + directorKey : directorKey;
                }

                // Without role text only the metadata string is shown.
                detailSummaryConcatinatedText = (!AppUtils.isEmpty(rolesText)) ? copyrightDurationGenreCountry + "\n\n" + rolesText : copyrightDurationGenreCountry;
            } else {
                detailSummaryConcatinatedText = copyrightDurationGenreCountry;
            }
            binding.tvodSubDetailDateText.setText(detailSummaryConcatinatedText);
            binding.tvodSubDetailDateText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodSubDetailDateText.setVisibility(View.VISIBLE);
            binding.countryRatingBottom.setVisibility(View.VISIBLE);

            binding.tvodSubDetailDateTimeTop.setVisibility(View.GONE);
            binding.countryRatingTop.setVisibility(View.GONE);
        }

        //Extras support: show the extras tabs on interstitial page
        if (!AppUtils.isEmpty(menu.getType()) && !"fake".equalsIgnoreCase(menu.getType())) {
            // Extras tabs are built only for typed items that are not "fake" and have children in
            // the feed.
            ArrayList<Menu> extrasMenuChildren = AppFeedManager.getMenus(menu.getIdentifier());
            if (extrasMenuChildren != null && extrasMenuChildren.size() > 0) {
                // Extras never show their own extras tabs.
                if (!isComingFromExtra) {
                    binding.extrasViewLinearLayout.setVisibility(View.VISIBLE);
                    binding.extraBorder.setVisibility(View.VISIBLE);
                    setExtrasViewPagerAdapter(extrasMenuChildren);
                }
            }
        }

        //Badge UI for Interstitial page
        //If Fragment is attached to Activity then only Badge badge UI
        if (isAdded() && !AppUtils.isEmpty(getActivity())) {
            // Badges need an attached fragment and a host activity.
            GenericUtilsKt.setBadgeOnInterstitial(menu.getBadgeIds(), binding.tvodLLDetailAndBottomViews, getActivity());
        }
        // Icon position and the show-more check run last, once the title and subtitle texts are
        // final.
        setPlayIconPosition();
        // Decides the show-more button after the title and subtitle are laid out.
        showMoreInterstitialMetaDataSetting();
    }

    private void setExtrasViewPagerAdapter(ArrayList<Menu> extrasMenuChildren) {
        // Builds the extras pager only while the fragment is attached, because the adapter is
        // created with this fragment.
        if (isAdded()) {
            InterstitialExtrasPagerAdapter adapter = new InterstitialExtrasPagerAdapter(this, extrasMenuChildren,
                    menu, isComingFromSave, mazIdIdentifier);
            // Swiping is turned off, so pages change only through the tabs; one page is kept off
            // screen on each side.
            binding.extrasViewPager.setUserInputEnabled(false);
            binding.extrasViewPager.setOffscreenPageLimit(1);
            binding.extrasViewPager.setAdapter(adapter);
            // Each tab gets a custom TextView titled from the matching child; the first tab is
            // styled as selected.
            new TabLayoutMediator(binding.extrasTabLayout, binding.extrasViewPager, (tab, position) -> {
                if (!AppUtils.isEmpty(getActivity())) {
                    // The tab view is inflated with a null parent; the mediator attaches it as the
                    // tab's custom view.
                    View tabView = getActivity().getLayoutInflater().inflate(R.layout.custom_tab_text_view, null);
                    tab.setCustomView(tabView);
                    //first tab will be as selected by default
                    setTabCustomTextStyle(tabView, position == 0);
                    // The cast to TextView assumes custom_tab_text_view's root is a TextView.
                    if (tab.getCustomView() != null) {
                        ((TextView) tab.getCustomView()).setText(extrasMenuChildren.get(position).getTitle());
                    }
                }
            }).attach();
            // The selected page is recorded so onConfigurationChanged can restore it.
            binding.extrasViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    //set current tab position
                    currentItemPager = position;
                    super.onPageSelected(position);
                }
            });
            // Selection and unselection restyle the custom tab views; reselection does nothing.
            binding.extrasTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    setTabCustomTextStyle(tab.getCustomView(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    setTabCustomTextStyle(tab.getCustomView(), false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Starts on the first extras tab.
            binding.extrasViewPager.setCurrentItem(0);
        }
    }

    /**
     * This method is set text style and color for selected and unselected tabs
     *
     * @param view custom tab view
     * @param isSelected is selected boolean
     */
    private void setTabCustomTextStyle(View view, boolean isSelected) {
        // Views that are not TextViews are ignored.
        if (view instanceof TextView) {
            // Selected tabs use 18sp bold primary font; unselected tabs 14sp normal secondary
            // font; both use the primary font colour.
            if (isSelected) {
                ((TextView) view).setTextSize(18.0f);
                ((TextView) view).setTypeface(primaryFontTypeface, Typeface.BOLD);
            } else {
                ((TextView) view).setTextSize(14.0f);
                ((TextView) view).setTypeface(secondaryFontTypeface, Typeface.NORMAL);
            }
            ((TextView) view).setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
        }
    }

    /**
     * The extras pager is set off and back onto the current page after a rotation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait orientations trigger the reset.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // For example with page 2 shown it goes to 1 then back to 2; on page 0 both calls
            // target 0. Neither move is animated.
            int switchTab = currentItemPager > 0 ? currentItemPager - 1 : 0;
            binding.extrasViewPager.setCurrentItem(switchTab, false);
            binding.extrasViewPager.setCurrentItem(currentItemPager, false);
        }
    }

    /**
     * Method will set content rating images
     *
     * @return image URL
     */
    private String setRatingImages() {
        // The user's country comes from the stored signature info and is the key into the item's
        // country ratings.
        SignatureResponseModel signedData = PersistentManager.getSignatureInfo();
        // Stays empty when no image is found, which makes setTvodData show the text rating
        // instead.
        String imageUrl = "";
        if (!AppUtils.isEmpty(CachingManager.getAppFeed())) {

            // Maps a rating value to an image URL; both it and the extras config must exist to
            // look anything up.
            HashMap<String, String> contentRatingImageMap = CachingManager.getAppFeed().getCountryRatingImages();
            Extras extras = CachingManager.getAppFeed().getExtras();

            //check if content rating and rating image map available
            if (extras != null && contentRatingImageMap != null) {

                // check menu list have content rating for user country
                if (menu.getCountryRatings() != null && menu.getCountryRatings().containsKey(signedData.getCountry())) {

                    // For example a country mapped to "pg" looks up the image URL stored under
                    // "pg".
                    String mappedContent = menu.getCountryRatings().get(signedData.getCountry());
                    imageUrl = contentRatingImageMap.get(mappedContent);

                    //Loading all the images in Global level Code
                    if (!AppUtils.isEmpty(imageUrl)) {
                        // Both top and bottom rating image views get the image; only the one at
                        // the configured position stays visible.
                        GenericUtilsKt.loadImage(binding.ivCountryRatingTop, imageUrl);
                        GenericUtilsKt.loadImage(binding.ivCountryRatingBottom, imageUrl);
                    }

                    //check where interstitialMetaDataPosition is set or not
                    if (extras.getInterstitialMetadataPosition() != null && extras.getInterstitialMetadataPosition().equalsIgnoreCase("top")) {
                        // Top position shows the top image when there is one and always hides the
                        // bottom container.
                        if (!AppUtils.isEmpty(imageUrl)) {
                            binding.countryRatingTop.setVisibility(View.VISIBLE);
                            binding.ivCountryRatingTop.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivCountryRatingTop.setVisibility(View.GONE);
                        }
                        binding.ivCountryRatingBottom.setVisibility(View.GONE);
                        binding.countryRatingBottom.setVisibility(View.GONE);
                    } else {

                        // Any other position shows the bottom image when there is one and hides
                        // the top container.
                        if (!AppUtils.isEmpty(imageUrl)) {
                            binding.countryRatingBottom.setVisibility(View.VISIBLE);
                            binding.ivCountryRatingBottom.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivCountryRatingBottom.setVisibility(View.GONE);
                        }
                        binding.ivCountryRatingTop.setVisibility(View.GONE);
                        binding.countryRatingTop.setVisibility(View.GONE);

                    }
                }

            }
        } else {
            // Without a cached feed both rating image views are hidden.
            hideAllRatingImages();
        }
        // Returns the found image URL or an empty string.
        return imageUrl;
    }

    /**
     * Hides only the image views; their containers are left for setTvodData to manage.
     */
    private void hideAllRatingImages() {
        binding.ivCountryRatingBottom.setVisibility(View.GONE);
        binding.ivCountryRatingTop.setVisibility(View.GONE);
    }

    /**
     * Method to set Play icon Position next to text
     */
    private void setPlayIconPosition() {
        // "left", ignoring case, puts the icon before the label; any other or missing setting puts
        // the label before the icon.
        if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getInterstitialPlayIconPosition() != null && CachingManager.getAppFeed().getExtras().getInterstitialPlayIconPosition().equalsIgnoreCase("left")) {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivPlay.getLayoutParams();
            // Both constraints are cleared before one is set, so the opposite chain from an
            // earlier call does not linger.
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToStart = R.id.tvPlay;
            binding.ivPlay.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams formLayoutParams = (ConstraintLayout.LayoutParams) binding.tvPlay.getLayoutParams();
            formLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            formLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            formLayoutParams.startToEnd = R.id.ivPlay;
            binding.tvPlay.setLayoutParams(formLayoutParams);

        } else {

            // The label is chained to end at the icon, and the icon to start after the label.
            ConstraintLayout.LayoutParams formLayoutParams = (ConstraintLayout.LayoutParams) binding.tvPlay.getLayoutParams();
            formLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            formLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            formLayoutParams.endToStart = R.id.ivPlay;
            binding.tvPlay.setLayoutParams(formLayoutParams);


            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivPlay.getLayoutParams();
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToEnd = R.id.tvPlay;
            binding.ivPlay.setLayoutParams(layoutParams);
        }
    }

    /**
     * Method to set Piped data
     */
    private String getPipedText(String concatenatedText, String newText) {
        // For example "" and "abc" give "abc", then "abc" and "90 min" give "abc | 90 min".
        return concatenatedText.isEmpty() ? concatenatedText + newText : concatenatedText + " | " + newText;
    }

    /**
     * To hide regular interstitial data for TVOD
     */
    private void hideRegularInterstitialViewsForTVOD() {
        // Hides the plain layout's info, summary, roles and save-and-share rows.
        binding.linLayInfo.setVisibility(View.GONE);
        binding.tvDetailSummary.setVisibility(View.GONE);
        binding.linLayRoles.setVisibility(View.GONE);

        //handle save item
        binding.regularLLSaveAndShare.setVisibility(View.GONE);
    }


    /**
     * Show more purchase option
     */
    private void showHideMorePurchaseOptionButton() {
        // More purchase options appear only with tiers, more than one access bundle and more than
        // one tier active for the current store.
        if (tvodData != null && tvodData.getTiers() != null &&
                (menu.getMenuAccess() != null && !menu.getMenuAccess().getMenuAccessBundleModel().isEmpty()
                        && menu.getMenuAccess().getMenuAccessBundleModel().size() > 1
                        && morePurchaseOptionActiveForPlatform())) {
            //For external and more than one Tiers
            if (primaryCTAExternalsModel.isEmpty()) {
                // Shown only when no externals tier matched; an externals match hides it.
                binding.tvodMorePurchaseText.setText(mContext.getString(R.string.kISMorePurchase));
                binding.tvodLLMorePurchaseOptions.setVisibility(View.VISIBLE);

                if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null) {
                    int secondaryInterstitialCTAColor = CachingManager.getColor(GenericUtilsKt.getSecondaryButtonColor());
                    ((GradientDrawable) binding.tvodLLMorePurchaseOptions.getBackground()).setColor(secondaryInterstitialCTAColor);
                }
                //hide How to watch button
                binding.tvodLLHowToWatch.setVisibility(View.GONE);
            } else {
                // With an externals match the more-purchase button stays hidden.
                binding.tvodLLMorePurchaseOptions.setVisibility(View.GONE);
            }
        } else {
            // Below two bundles or two active tiers the button is hidden.
            binding.tvodLLMorePurchaseOptions.setVisibility(View.GONE);
        }
    }


    /**
     * Check platform is on for more then 1 tier type
     */
    private boolean morePurchaseOptionActiveForPlatform() {
        // One true is added for each matched tier that has an IAP for the current store: Amazon
        // builds need an Amazon entry, all others a Google one.
        ArrayList<Boolean> listOnOff = new ArrayList<>();
        // first call to check on for subscriptions tiers
        for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
            // For subscriptions the IAP sits in each metadata entry; the first entry with one adds
            // a single true for that tier.
            if (tvodData.getTiers() != null && tvodData.getTiers().getSubscriptions() != null &&
                    !tvodData.getTiers().getSubscriptions().isEmpty()) {
                for (SubscriptionsModel model1 : tvodData.getTiers().getSubscriptions()) {
                    if (Objects.equals(model.getIdentifier(), model1.getIdentifier())) {
                        if (model1.getMetadata() != null) {
                            for (SubscriptionsMetaData meta : model1.getMetadata()) {
                                if (meta.getIap() != null) {
                                    if ((!AppConstants.isAmazon && meta.getIap().getGoogle() != null)
                                            || (AppConstants.isAmazon && meta.getIap().getAmazon() != null)) {
                                        // This break leaves only the metadata loop, so one
                                        // subscription tier adds at most one true.
                                        listOnOff.add(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // second call to check on for rentals tiers
        for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
            // Rentals, events and purchases carry the IAP on the tier itself.
            if (tvodData.getTiers() != null && tvodData.getTiers().getRentals() != null &&
                    !tvodData.getTiers().getRentals().isEmpty()) {
                for (RentalsModel model1 : tvodData.getTiers().getRentals()) {
                    if (Objects.equals(model.getIdentifier(), model1.getIdentifier())) {
                        if (model1.getIap() != null) {
                            if ((!AppConstants.isAmazon && model1.getIap().getGoogle() != null)
                                    || (AppConstants.isAmazon && model1.getIap().getAmazon() != null)) {
                                listOnOff.add(true);
                                // This break leaves the rentals loop, so each bundle entry adds at
                                // most one rental true.
                                break;
                            }

                        }
                    }

                }
            }
        }

        //third call to check on for events tiers
        for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
            if (tvodData.getTiers() != null && tvodData.getTiers().getEvents() != null &&
                    !tvodData.getTiers().getEvents().isEmpty()) {
                for (EventsModel model1 : tvodData.getTiers().getEvents()) {
                    if (Objects.equals(model.getIdentifier(), model1.getIdentifier())) {
                        if (model1.getIap() != null) {
                            if ((!AppConstants.isAmazon && model1.getIap().getGoogle() != null)
                                    || (AppConstants.isAmazon && model1.getIap().getAmazon() != null)) {
                                listOnOff.add(true);
                                break;
                            }

                        }
                    }

                }
            }
        }

        // Fourth call to check on for purchases tiers
        for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
            if (tvodData.getTiers() != null && tvodData.getTiers().getPurchases() != null &&
                    !tvodData.getTiers().getPurchases().isEmpty()) {
                for (PurchasesModel model1 : tvodData.getTiers().getPurchases()) {
                    if (Objects.equals(model.getIdentifier(), model1.getIdentifier())) {
                        if (model1.getIap() != null) {
                            if ((!AppConstants.isAmazon && model1.getIap().getGoogle() != null)
                                    || (AppConstants.isAmazon && model1.getIap().getAmazon() != null)) {
                                listOnOff.add(true);
                                break;
                            }

                        }
                    }

                }
            }
        }
        // For example a bundle holding one subscription and one rental, both with store IAPs,
        // counts 2 and returns true; a single active tier returns false.
        return listOnOff.size() > 1;
    }

    /**
     * Show How to watch option button for Case 3 and Case 4
     */
    private void showHideHowToWatchOptionButtonCase3And4() {
        // How to watch appears only when no matched tier is active for this store and no
        // registration tier matches.
        if (allTypeOfTvodTiersOffForThePlatform() && getPlatformRegistrations().isEmpty()) {
            binding.tvodHowToWatchText.setText(mContext.getString(R.string.kISHowToWatch));
            if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null) {
                int primaryInterstitialCTAColor = CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor());
                ((GradientDrawable) binding.tvodLLHowToWatch.getBackground()).setColor(primaryInterstitialCTAColor);
            }
            binding.tvodLLHowToWatch.setVisibility(View.VISIBLE);

            // Showing how to watch hides both tier buttons and play.
            binding.tvodLLBundleTierSingleView.setVisibility(View.GONE);
            binding.tvodLLBundleTierMultipleView.setVisibility(View.GONE);
            binding.relLayPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Check all tiers of TVOD is off or not
     */
    private boolean allTypeOfTvodTiersOffForThePlatform() {
        // Collects on and off flags from all four tier types for this item's bundles.
        ArrayList<Boolean> listOnOff = new ArrayList<>();
        // Without tiers or bundles the list stays empty, so the method returns true, meaning all
        // tiers are off.
        if (tvodData != null && tvodData.getTiers() != null && menu.getMenuAccess() != null &&
                menu.getMenuAccess().getMenuAccessBundleModel() != null
                && !menu.getMenuAccess().getMenuAccessBundleModel().isEmpty()) {
            //add the items in list to check tvod on or off
            listOnOff.addAll(subscriptionOffForThePlatform());
            listOnOff.addAll(purchasesOffForThePlatform());
            listOnOff.addAll(rentalsOffForThePlatform());
            listOnOff.addAll(eventsOffForThePlatform());

        }

        //condition to check if requested id is present tvod on for platform else nothing will display
        return !(listOnOff.contains(true));
    }

    /**
     * Adds false for each matching subscription that is off for this store, and true then stops
     * scanning at the first one that is on.
     */
    private ArrayList<Boolean> subscriptionOffForThePlatform() {
        ArrayList<Boolean> listOnOff = new ArrayList<>();
        if (tvodData.getTiers() != null && tvodData.getTiers().getSubscriptions() != null &&
                !tvodData.getTiers().getSubscriptions().isEmpty()) {

            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (SubscriptionsModel model1 : tvodData.getTiers().getSubscriptions()) {
                    // Matching compares identifiers with Objects.equals, so two null identifiers
                    // also match.
                    if (Objects.equals(model1.getIdentifier(), model.getIdentifier())) {
                        if (!platformIsOnForSubscription(model1)) {
                            //When platform is off
                            listOnOff.add(false);
                        } else {
                            //When platform is on
                            listOnOff.add(true);
                            // Leaves only the tier loop; the next bundle entry is still checked.
                            break;
                        }
                    }
                }
            }
        }
        return listOnOff;
    }

    /**
     * Same on and off scan for purchase tiers, using platformIsOnForPurchases.
     */
    private ArrayList<Boolean> purchasesOffForThePlatform() {
        ArrayList<Boolean> listOnOff = new ArrayList<>();
        if (tvodData.getTiers() != null && tvodData.getTiers().getPurchases() != null &&
                !tvodData.getTiers().getPurchases().isEmpty()) {

            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (PurchasesModel model1 : tvodData.getTiers().getPurchases()) {
                    if (Objects.equals(model1.getIdentifier(), model.getIdentifier())) {
                        if (!platformIsOnForPurchases(model1)) {
                            //When platform is off
                            listOnOff.add(false);
                        } else {
                            //When platform is on
                            listOnOff.add(true);
                            break;
                        }
                    }
                }
            }
        }
        return listOnOff;
    }

    /**
     * Same scan for rental tiers.
     */
    private ArrayList<Boolean> rentalsOffForThePlatform() {
        ArrayList<Boolean> listOnOff = new ArrayList<>();
        if (tvodData.getTiers() != null && tvodData.getTiers().getRentals() != null &&
                !tvodData.getTiers().getRentals().isEmpty()) {

            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (RentalsModel model1 : tvodData.getTiers().getRentals()) {
                    if (Objects.equals(model1.getIdentifier(), model.getIdentifier())) {
                        if (!platformIsOnForRentals(model1)) {
                            //When platform is off
                            listOnOff.add(false);
                        } else {
                            //When platform is on
                            listOnOff.add(true);
                            break;
                        }
                    }
                }
            }
        }
        return listOnOff;
    }

    /**
     * Same scan for event tiers.
     */
    private ArrayList<Boolean> eventsOffForThePlatform() {
        ArrayList<Boolean> listOnOff = new ArrayList<>();
        if (tvodData.getTiers() != null && tvodData.getTiers().getEvents() != null &&
                !tvodData.getTiers().getEvents().isEmpty()) {

            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (EventsModel model1 : tvodData.getTiers().getEvents()) {
                    if (Objects.equals(model1.getIdentifier(), model.getIdentifier())) {
                        if (!platformIsOnForEvents(model1)) {
                            //When platform is off
                            listOnOff.add(false);
                        } else {
                            //When platform is on
                            listOnOff.add(true);
                            break;
                        }
                    }
                }
            }
        }
        return listOnOff;
    }

    /**
     * Show Primary CTA button checking Tiers
     */
    private void showPrimaryCTAButton() {
        // Subscriptions take priority for the primary button; matches with a non-null identifier
        // that are on for this store are appended to primaryCTASubscriptionModel.
        if (tvodData != null && tvodData.getTiers() != null && (menu.getMenuAccess() != null &&
                !menu.getMenuAccess().getMenuAccessBundleModel().isEmpty()) && (tvodData.getTiers().getSubscriptions() != null &&
                !tvodData.getTiers().getSubscriptions().isEmpty())) {
            //filter subscription which are having platform on
            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (SubscriptionsModel model1 : tvodData.getTiers().getSubscriptions()) {
                    if (model1.getIdentifier() != null && Objects.equals(model.getIdentifier(), model1.getIdentifier()) && platformIsOnForSubscription(model1)) {
                        // Appended, not replaced, since the list is a final field.
                        primaryCTASubscriptionModel.add(model1);
                    }
                }
            }
        }
        // Any subscription match uses the single-tier "watch with" button; otherwise the
        // non-subscription tiers are tried.
        if (primaryCTASubscriptionModel != null && !primaryCTASubscriptionModel.isEmpty()) {
            setSubscriptionDataToPrimaryCTAButton();
        } else {
            //check if non subscription tier is on is menu Access bundle model
            showPrimaryCTAButtonDataForNonSubTier();
        }
    }

    /**
     * Set external/purchase/rental/event data to primary CTA button
     */
    private void showPrimaryCTAButtonDataForNonSubTier() {
        // Order of preference: registrations, purchases, rentals, events; a tier is used only when
        // its first match has an IAP object.
        if (tvodData != null && tvodData.getTiers() != null && (menu.getMenuAccess() != null &&
                !menu.getMenuAccess().getMenuAccessBundleModel().isEmpty())) {
            // getPlatformRegistrations appends to its field list, so the emptiness check and
            // get(0) readers share that list.
            if (getPlatformRegistrations() != null && !getPlatformRegistrations().isEmpty()) {
                setRegistrationsDataToPrimaryCTAButton();
            } else if (getPlatformPurchases() != null && !getPlatformPurchases().isEmpty() &&
                    getPlatformPurchases().get(0).getIap() != null) {
                // Purchase wins over rental and event when its first match has an IAP.
                setPurchaseDataToPrimaryCTAButton();
            } else if (getPlatformRentals() != null && !getPlatformRentals().isEmpty() &&
                    getPlatformRentals().get(0).getIap() != null) {
                setRentalDataToPrimaryCTAButton();
            } else if (getPlatformEvents() != null && !getPlatformEvents().isEmpty() &&
                    getPlatformEvents().get(0).getIap() != null) {
                setEventDataToPrimaryCTAButton();
            }
        }
    }

    /**
     * Adds each externals tier whose non-null identifier matches a bundle entry to
     * primaryCTAExternalsModel and returns that field list; no store check applies to
     * registrations.
     */
    private ArrayList<ExternalsModel> getPlatformRegistrations() {
        if (tvodData != null && tvodData.getTiers() != null && tvodData.getTiers().getExternals() != null &&
                !tvodData.getTiers().getExternals().isEmpty()) {
            //filter registrations
            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (ExternalsModel model1 : tvodData.getTiers().getExternals()) {
                    // The null check on the tier identifier stops two null identifiers from
                    // matching.
                    if (model1.getIdentifier() != null && Objects.equals(model.getIdentifier(), model1.getIdentifier())) {
                        primaryCTAExternalsModel.add(model1);
                    }
                }
            }
        }
        // Returns the shared field list, which setRegistrationsDataToPrimaryCTAButton and the
        // click handlers read.
        return primaryCTAExternalsModel;
    }

    /**
     * Adds purchase tiers that match a bundle and are on for this store to primaryCTAPurchaseModel
     * and returns it.
     */
    private ArrayList<PurchasesModel> getPlatformPurchases() {
        if (tvodData != null && tvodData.getTiers() != null && tvodData.getTiers().getPurchases() != null &&
                !tvodData.getTiers().getPurchases().isEmpty()) {

            //filter purchases
            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (PurchasesModel model1 : tvodData.getTiers().getPurchases()) {
                    if (model1.getIdentifier() != null && Objects.equals(model.getIdentifier(), model1.getIdentifier()) && platformIsOnForPurchases(model1)) {
                        primaryCTAPurchaseModel.add(model1);
                    }
                }
            }
        }
        return primaryCTAPurchaseModel;
    }

    /**
     * Same for rentals into primaryCTARentalModel.
     */
    private ArrayList<RentalsModel> getPlatformRentals() {
        if (tvodData != null && tvodData.getTiers() != null && tvodData.getTiers().getRentals() != null &&
                !tvodData.getTiers().getRentals().isEmpty()) {

            //filter rentals
            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (RentalsModel model1 : tvodData.getTiers().getRentals()) {
                    if (model1.getIdentifier() != null && Objects.equals(model.getIdentifier(), model1.getIdentifier()) && platformIsOnForRentals(model1)) {
                        primaryCTARentalModel.add(model1);
                    }
                }
            }
        }
        return primaryCTARentalModel;
    }

    /**
     * Same for events into primaryCTAEventsModel.
     */
    private ArrayList<EventsModel> getPlatformEvents() {
        if (tvodData != null && tvodData.getTiers() != null && tvodData.getTiers().getEvents() != null &&
                !tvodData.getTiers().getEvents().isEmpty()) {

            //filter events
            for (MenuAccessBundleModel model : menu.getMenuAccess().getMenuAccessBundleModel()) {
                for (EventsModel model1 : tvodData.getTiers().getEvents()) {
                    if (model1.getIdentifier() != null && Objects.equals(model.getIdentifier(), model1.getIdentifier()) && platformIsOnForEvents(model1)) {
                        primaryCTAEventsModel.add(model1);
                    }
                }
            }
        }
        return primaryCTAEventsModel;
    }

    // The result follows the last metadata entry: on only if it has an IAP for the current platform
    private Boolean platformIsOnForSubscription(SubscriptionsModel model) {
        // With no metadata the subscription counts as off.
        boolean platformIsOn = false;
        // Each entry overwrites the flag, so only the last metadata entry decides the result.
        if (model.getMetadata() != null) {
            for (SubscriptionsMetaData meta : model.getMetadata()) {
                if (meta.getIap() != null
                        && ((!AppConstants.isAmazon && meta.getIap().getGoogle() != null)
                        || (AppConstants.isAmazon && meta.getIap().getAmazon() != null))) {
                    platformIsOn = true;
                } else {
                    platformIsOn = false;
                }
            }
        }
        return platformIsOn;
    }

    /**
     * On only when the tier has an IAP object with an entry for this store; a null tier is off.
     */
    private Boolean platformIsOnForPurchases(PurchasesModel model) {
        boolean platformIsOn = false;
        if (model != null && model.getIap() != null) {
            if ((!AppConstants.isAmazon && model.getIap().getGoogle() != null)
                    || (AppConstants.isAmazon && model.getIap().getAmazon() != null)) {
                platformIsOn = true;
            }
        }

        return platformIsOn;
    }

    private Boolean platformIsOnForRentals(RentalsModel model) {
        boolean platformIsOn = false;
        if (model != null && model.getIap() != null) {
            if ((!AppConstants.isAmazon && model.getIap().getGoogle() != null)
                    || (AppConstants.isAmazon && model.getIap().getAmazon() != null)) {
                platformIsOn = true;
            }
        }
        return platformIsOn;
    }

    private Boolean platformIsOnForEvents(EventsModel model) {
        boolean platformIsOn = false;
        if (model != null && model.getIap() != null) {
            if ((!AppConstants.isAmazon && model.getIap().getGoogle() != null)
                    || (AppConstants.isAmazon && model.getIap().getAmazon() != null)) {
                platformIsOn = true;
            }
        }
        return platformIsOn;
    }

    /**
     * Set Primary CTA button Data
     */
    private void setSubscriptionDataToPrimaryCTAButton() {

        // The single-tier button reads "<watch with label> <title>" for the first matched
        // subscription.
        String startWatchWithText = mContext.getString(R.string.kISWatchWith) + " " + primaryCTASubscriptionModel.get(0).getTitle();
        binding.tvodBundleTierSingleViewText.setText(startWatchWithText);
        binding.tvodLLBundleTierSingleView.setVisibility(View.VISIBLE);
        binding.tvodLLBundleTierMultipleView.setVisibility(View.GONE);
        ((GradientDrawable) binding.tvodLLBundleTierSingleView.getBackground()).setColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor()));

    }

    private void setEventDataToPrimaryCTAButton() {
        // The event window decides between the ended state and a priced button.
        String eventStartsAt = menu.getMenuAccess().getStartsAt();
        // 0 is the value handled as ended here, matching checkEventCasesAndShowViews.
        int checkValidation = GenericUtilsKt.eventStartEndTimeValidation(eventStartsAt, menu.getMenuAccess().getEndsAt());

        // To check event is ended or not
        if (checkValidation == 0) {
            // Ended: the tier buttons are cleared, play hidden and the ended message shown in an
            // outlined box.
            showPlayButtonAndHideOthers();
            binding.relLayPlay.setVisibility(View.GONE);
            binding.tvodEventStartDateTimeText.setText(mContext.getString(R.string.the_event_has_ended));
            binding.tvodEventStartDateTimeText.setTextColor(CachingManager.getColor(GenericUtilsKt.getPrimaryFontColor()));
            binding.tvodEventStartDateTimeText.setVisibility(View.VISIBLE);
            binding.tvodLLEventStartText.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = (GradientDrawable) binding.tvodLLEventStartText.getBackground();
            if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null) {
                // Unlike checkEventCasesAndShowViews, the outline here uses the primary button
                // colour.
                int smartFontColorTVOD = CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor());
                gradientDrawable.setStroke(2, smartFontColorTVOD);
            }
            gradientDrawable.setColor(Color.TRANSPARENT);


            binding.ivTvodSave.setVisibility(View.GONE);

            //hide Favourite option
            binding.linearLayoutViewFavourite.setVisibility(View.GONE);
            binding.tvFavourite.setVisibility(View.GONE);

        } else {
            // Otherwise the multiple-tier button shows the event's title and price with its start
            // time beneath.
            String startWatchWithText;
            String startDateText;
            // Amazon builds read the Amazon price, others the Google price; with no price the
            // label is set to null.
            if (AppConstants.isAmazon) {

                // For example title "Live" with price 9.99 gives "Live $9.99".
                startWatchWithText = primaryCTAEventsModel.get(0).getIap().getAmazon() != null &&
                        primaryCTAEventsModel.get(0).getIap().getAmazon().getPrice() != null ?
                        primaryCTAEventsModel.get(0).getTitle() + " $" + primaryCTAEventsModel.get(0).getIap().getAmazon().getPrice().toString() : null;

            } else {
                startWatchWithText = primaryCTAEventsModel.get(0).getIap().getGoogle() != null &&
                        primaryCTAEventsModel.get(0).getIap().getGoogle().getPrice() != null ?
                        primaryCTAEventsModel.get(0).getTitle() + " $" + primaryCTAEventsModel.get(0).getIap().getGoogle().getPrice().toString() : null;
            }
            // The text set here is what the multiple-tier click in onClick turns into an event
            // request (922) when no rental matched.
            binding.tvodBundleTierMultipleViewText.setText(startWatchWithText);

            // Set Event start date time
            startDateText = mContext.getString(R.string.event_start) + " " + AppUtils.convertIntoLocalTime(eventStartsAt);
            // The start line joins the event_start label with a space, so it is never empty and
            // the else branch is not reached.
            if (!TextUtils.isEmpty(startDateText))
                binding.tvodBundleTierMultipleViewExpireText.setText(startDateText);
            else
                binding.tvodBundleTierMultipleViewExpireText.setVisibility(View.GONE);

            // Only the multiple-tier button is shown; its fill follows the primary button colour
            // when an extras config exists.
            binding.tvodLLBundleTierSingleView.setVisibility(View.GONE);
            binding.tvodLLBundleTierMultipleView.setVisibility(View.VISIBLE);
            if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null)
                ((GradientDrawable) binding.tvodLLBundleTierMultipleView.getBackground()).setColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor()));
        }

    }

    private void setRentalDataToPrimaryCTAButton() {
        // Same priced label as events, built from the first matched rental.
        String startWatchWithText;
        // Store-specific price; a missing price gives a null label.
        if (AppConstants.isAmazon) {
            startWatchWithText = primaryCTARentalModel.get(0).getIap().getAmazon() != null &&
                    primaryCTARentalModel.get(0).getIap().getAmazon().getPrice() != null ?
                    primaryCTARentalModel.get(0).getTitle() + " $" + primaryCTARentalModel.get(0).getIap().getAmazon().getPrice().toString() : null;
        } else {
            startWatchWithText = primaryCTARentalModel.get(0).getIap().getGoogle() != null &&
                    primaryCTARentalModel.get(0).getIap().getGoogle().getPrice() != null ?
                    primaryCTARentalModel.get(0).getTitle() + " $" + primaryCTARentalModel.get(0).getIap().getGoogle().getPrice().toString() : null;
        }
        binding.tvodBundleTierMultipleViewText.setText(startWatchWithText);

        // Set rental expire duration under watch button
        String expireText = primaryCTARentalModel.get(0).getRentalDurationText();
        // The rental duration text goes under the title; an empty one hides that line.
        if (!TextUtils.isEmpty(expireText))
            binding.tvodBundleTierMultipleViewExpireText.setText(expireText);
        else
            binding.tvodBundleTierMultipleViewExpireText.setVisibility(View.GONE);

        // The multiple-tier button is shown for rentals; its click sends a rental request (920).
        binding.tvodLLBundleTierSingleView.setVisibility(View.GONE);
        binding.tvodLLBundleTierMultipleView.setVisibility(View.VISIBLE);
        if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null)
            ((GradientDrawable) binding.tvodLLBundleTierMultipleView.getBackground()).setColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor()));
    }

    private void setRegistrationsDataToPrimaryCTAButton() {
        // Logged-in users see the configured unauthorized-external text when the whole login
        // strings chain exists; otherwise, and for logged-out users, the first externals title is
        // shown.
        if (AppUtils.isTvodUserLoggedIn()) {
            // Each level of the login metadata is checked because any of them may be absent.
            if (CachingManager.getLoginUiMetaData() != null &&
                    CachingManager.getLoginUiMetaData().getTvodLogin() != null &&
                    CachingManager.getLoginUiMetaData().getTvodLogin().getUnifiedLoginStrings() != null &&
                    CachingManager.getLoginUiMetaData().getTvodLogin().getUnifiedLoginStrings().getUnauthorizedExternalButtonText() != null) {

                binding.tvodBundleTierSingleViewText.setText(CachingManager.getLoginUiMetaData().getTvodLogin().getUnifiedLoginStrings().getUnauthorizedExternalButtonText());
            } else {
                binding.tvodBundleTierSingleViewText.setText(primaryCTAExternalsModel.get(0).getTitle());
            }
        } else {
            // Logged-out users always see the externals title.
            binding.tvodBundleTierSingleViewText.setText(primaryCTAExternalsModel.get(0).getTitle());
        }

        // Only the single-tier button is shown; its click goes to doExternalsTierEntitlementCall
        // while externals are matched.
        binding.tvodLLBundleTierSingleView.setVisibility(View.VISIBLE);
        ((GradientDrawable) binding.tvodLLBundleTierSingleView.getBackground()).setColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor()));

    }

    private void setPurchaseDataToPrimaryCTAButton() {
        // Reads the store price without null checks; showPrimaryCTAButtonDataForNonSubTier only
        // calls this when the first purchase match has an IAP object.
        String purchaseCost = AppConstants.isAmazon ? primaryCTAPurchaseModel.get(0).getIap().getAmazon().getPrice().toString() :
                primaryCTAPurchaseModel.get(0).getIap().getGoogle().getPrice().toString();
        // For example title "Movie" and price 4.99 give "Movie $4.99".
        String startWatchWithText = primaryCTAPurchaseModel.get(0).getTitle() + " $" + purchaseCost;
        binding.tvodBundleTierSingleViewText.setText(startWatchWithText);
        binding.tvodLLBundleTierSingleView.setVisibility(View.VISIBLE);
        ((GradientDrawable) binding.tvodLLBundleTierSingleView.getBackground()).setColor(CachingManager.getColor(GenericUtilsKt.getPrimaryButtonColor()));
    }

    /**
     * Perform single view button click
     */
    private void performBundleTierSingleViewClickEvent() {
        // A matched subscription opens the durations screen with that tier and the item, started
        // on the host activity with request code 924.
        if (primaryCTASubscriptionModel != null && !primaryCTASubscriptionModel.isEmpty()) {
            Intent bundleIntent = new Intent(getActivity(), SubscriptionsDurationsScreenActivity.class);
            bundleIntent.putExtra("subscribe_data_list", primaryCTASubscriptionModel.get(0));
            bundleIntent.putExtra("bundle_data_list", menu);
            // 924 is handled like 907 and 9869 in onActivityResult, by rebuilding the TVOD data.
            getActivity().startActivityForResult(bundleIntent, 924);
        } else {
            // Any other single-tier content is either a purchase (923) or a registration.
            bundleType = 923;
            // With no externals match the purchase flow runs; otherwise the registration flow.
            if (primaryCTAExternalsModel.isEmpty()) {
                doIAPAndSendDataToHost(bundleType);
            } else {
                doExternalsTierEntitlementCall();
            }
        }
    }

    /**
     * For a logged in user refresh the TVOD data and show the prime time popup if the item is still locked,
     * otherwise launch the register screen
     */
    private void doExternalsTierEntitlementCall() {
        // Offline only shows a toast.
        if (AppUtils.isInternetAvailableOnDevice()) {
            // Logged-in users get the TVOD data rebuilt first, so the check below sees current
            // entitlements.
            if (AppUtils.isTvodUserLoggedIn()) {
                Log.d("RegistrationLock:- ", "Success");
                // false keeps this rebuild from starting playback.
                setTvodData(false);
                // Nothing more happens once the item is purchased or free after the rebuild.
                if (GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu) || GenericUtilsKt.isItemFreeToWatch(menu))
                    return;
                // Still locked: a popup with configured title, body and dismiss text, and no
                // listener.
                UiUtil.showAlertDialogWithListener(getActivity(), GenericUtilsKt.getPrimeTimePopUpTitle(),
                        GenericUtilsKt.getPrimeTimePopUpBody(), GenericUtilsKt.getPrimeTimePopUpDismissText(), null);
            } else {
                // Logged-out users are sent to registration with flags false and true.
                AppUtils.launchRegisterActivity(getActivity(), false, true);
            }
        } else {
            AppUtils.showToast(mContext.getString(R.string.no_internet_msg));
        }
    }

    /**
     * Starts a store purchase for the given request code, or rebuilds the TVOD data when there is
     * nothing to buy.
     */
    private void doIAPAndSendDataToHost(int bundleType1) {
        if (AppUtils.isInternetAvailableOnDevice()) {
            if (AppUtils.isTvodUserLoggedIn()) {
                // The request is built from the matching primaryCTA list for the code.
                SaveEntitlementRequestModel saveApplicationData = getSaveEntitlementRequestData(bundleType1);
                // A purchase starts only when the request has a bundle token that is not already
                // purchased; otherwise the TVOD data is rebuilt.
                if (saveApplicationData.getBundle_token() != null && !GenericUtilsKt.isItemAlreadyPurchased(saveApplicationData.getBundle_token())) {
                    // The request is stored in AppConstants before the store flow starts, so it is
                    // available when the purchase completes.
                    AppConstants.setEntitlementRequestModel(saveApplicationData);
                    // Purchases always use the "inapp" product type for the request's product id.
                    purchaseHelper.startPurchaseProcess(getActivity(), saveApplicationData.getProduct_id(), "inapp", false);
                } else {
                    //already purchased refresh tvod data
                    setTvodData(false);
                }
            } else {
                // Logged-out users are sent to registration instead of buying.
                AppUtils.launchRegisterActivity(getActivity(), false, true);
            }
        } else {
            AppUtils.showToast(mContext.getString(R.string.no_internet_msg));
        }
    }


    /**
     * Maps a request code to its entitlement request: 923 purchase, 920 rental, 922 event, 942
     * registration.
     */
    private SaveEntitlementRequestModel getSaveEntitlementRequestData(int bundleTypeData) {
        SaveEntitlementRequestModel saveEntitlementRequestModel = null;
        // Any other code, including the initial -1, returns null.
        switch (bundleTypeData) {
            case 923: {
                saveEntitlementRequestModel = GenericUtilsKt.getPurchaseEntitlementRequest(primaryCTAPurchaseModel, menu);
            }
            break;
            case 920: {
                saveEntitlementRequestModel = GenericUtilsKt.getRentalEntitlementRequest(primaryCTARentalModel, menu);
            }
            break;
            case 922: {
                saveEntitlementRequestModel = GenericUtilsKt.getEventEntitlementRequest(primaryCTAEventsModel, menu);
            }
            break;
            case 942: {
                saveEntitlementRequestModel = GenericUtilsKt.getRegistrationsEntitlementRequest(menu);
            }
            break;
        }
        return saveEntitlementRequestModel;
    }

    /**
     * Hands the item to PLCInterstitialController for the parental check; its callbacks later call
     * playVideo, which reads the isPlay stored here.
     */
    public void checkParentalControlAndPlayVideo(boolean isPlay) {
        // Stored so playVideo and the login result 101 know whether to actually play.
        videoPlay = isPlay;
        // A "fake" item plays one of its children, chosen by the remembered spot in that list.
        if (menu != null && "fake".equalsIgnoreCase(menu.getType())) {
            ArrayList<Menu> children = AppFeedManager.getMenus(menu.getIdentifier());
            if (!AppUtils.isEmpty(children)) {
                // A catalog type containing "LimitedSeries" goes one level deeper, into the first
                // child's children.
                if (!AppUtils.isEmpty(menu.getCatalogType()) && menu.getCatalogType().contains("LimitedSeries")) {
                    ArrayList<Menu> subMenu = AppFeedManager.getMenus(children.get(0).getIdentifier());
                    if (!AppUtils.isEmpty(subMenu)) {
                        // The remembered index is bounds-checked against the list size before the
                        // child is used.
                        int position = RememberSpot.getInstance(mContext).getCurrentItemPositionForPlayList(subMenu, children.get(0));
                        if (!AppUtils.isEmpty(subMenu) && position < subMenu.size() && subMenu.get(position) != null) {
                            plcInterstitialController.onPlayButtonClick(subMenu.get(position));
                        }
                    }
                } else {
                    // For example with three children and a remembered index of 1, the second
                    // child is sent to the controller.
                    int position = RememberSpot.getInstance(mContext).getCurrentItemPositionForPlayList(children, menu);
                    if (!AppUtils.isEmpty(children) && position < children.size() && children.get(position) != null) {
                        plcInterstitialController.onPlayButtonClick(children.get(position));
                    }
                }
            }
        } else {
            // Non-fake items are sent as they are, while the controller still exists.
            if (!AppUtils.isEmpty(plcInterstitialController))
                plcInterstitialController.onPlayButtonClick(menu);
        }
    }

    /**
     * Runs after the parental check succeeds; routes playback by host activity and item type.
     */
    private void playVideo() {
        // Returns at once unless the last request asked to play.
        if (videoPlay) {
            // Offline playback needs an item that AppUtils reports as available offline; otherwise
            // an alert is shown.
            if ((!AppUtils.isInternetAvailableOnDevice())
                    && (!AppUtils.isItemAvailableOffline(menu))) {
                UiUtil.showAlertDialog(mContext, mContext.getString(R.string.no_internet_msg), false, "");
            } else {
                // MainActivity hosts play in place through handleInterstitialPlay.
                if (getActivity() instanceof MainActivity) {
                    // A TVOD item whose stored download state equals 1004 plays directly, without
                    // the cellular warning.
                    if (AppConstants.isTvodApp() && AppFeedManager.downloadStateMap != null && menu != null && AppFeedManager.downloadStateMap.containsKey(menu.getCid()) && AppFeedManager.downloadStateMap.get(menu.getCid()) == 1004) {
                        ((MainActivity) getActivity()).handleInterstitialPlay(menu.getIdentifier(), position, isFromSection);
                    } else if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null &&
                            CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null &&
                            GenericUtilsKt.isConnectedToCellular(getActivity()) && !"audio".equalsIgnoreCase(menu.getType())) {
                        // When a cellular warning is configured and the device is on cellular,
                        // non-audio items first show the warning screen, which plays on
                        // confirmation.
                        Pair<String, String> pair = GenericUtilsKt.getCellularPlaybackWarningTitleAndMessage();
                        // The lambda plays the same item and position once the user confirms.
                        UiUtil.showPreCellularAlertActivity(getActivity(), pair.getFirst(), pair.getSecond(), menu, position, () -> {
                            ((MainActivity) getActivity()).handleInterstitialPlay(menu.getIdentifier(), position, isFromSection);
                        });
                    } else if (AppConstants.isTvodApp() && "audio".equalsIgnoreCase(menu.getType())) {
                        // TVOD audio goes to playPodcastAudio instead of the video player.
                        playPodcastAudio();
                    } else {
                        ((MainActivity) getActivity()).handleInterstitialPlay(menu.getIdentifier(), position, isFromSection);
                    }
                } else if (getActivity() instanceof InterstitialActivity || getActivity() instanceof SearchActivity) {
                    // InterstitialActivity hosts hand the play to the activity's handleClickEvent
                    // and then go back, whether or not the item has a download state.
                    if (getActivity() instanceof InterstitialActivity && AppConstants.isTvodApp() && AppFeedManager.downloadStateMap != null && menu != null && AppFeedManager.downloadStateMap.containsKey(menu.getCid())) {
                        ((InterstitialActivity) getActivity()).handleClickEvent(menu.getIdentifier(), getActivity(), menus, position, 30, "isSave", isComingFromSave, false, true, null, "row_click", isComingFromDeepLink, "mazIdIdentifier", false, null, null, isComingFromSearch);
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    } else if (getActivity() instanceof InterstitialActivity) {
                        ((InterstitialActivity) getActivity()).handleClickEvent(menu.getIdentifier(), getActivity(), menus, position, 30, "isSave", isComingFromSave, false, true, null, "row_click", isComingFromDeepLink, "mazIdIdentifier", false, null, null, isComingFromSearch);
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }

                    } else if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null &&
                            CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null &&
                            GenericUtilsKt.isConnectedToCellular(getActivity()) && !"audio".equalsIgnoreCase(menu.getType())) {
                        Pair<String, String> pair = GenericUtilsKt.getCellularPlaybackWarningTitleAndMessage();
                        UiUtil.showPreCellularAlertActivity(getActivity(), pair.getFirst(), pair.getSecond(), menu, position, () -> {
                            // Live items opened from search or saved items in TVOD apps open the
                            // live player directly.
                            if ((isComingFromSearch || isComingFromSave) &&
                                    "live".equalsIgnoreCase(menu.getType()) &&
                                    AppConstants.isTvodApp()) {
                                GenericUtilsKt.navigateToLiveVideoPlayActivity(getActivity(), menu, position, sectionIdentifier,
                                        isComingFromSearch, isComingFromSave, false, false, false, isFromSection);
                            } else {

                                // Other items send the result intent back to the caller and finish
                                // the host.
                                Intent resultIntentData = getIntentObjectSendToPreviousActivity();
                                getActivity().setResult(Activity.RESULT_OK, resultIntentData);
                                getActivity().finish();

                            }
                        });
                    } else {

                        // Same live-player rule when no cellular warning is shown.
                        if ((isComingFromSearch || isComingFromSave)
                                && "live".equalsIgnoreCase(menu.getType())
                                && AppConstants.isTvodApp()) {
                            GenericUtilsKt.navigateToLiveVideoPlayActivity(getActivity(), menu, position, sectionIdentifier,
                                    isComingFromSearch, isComingFromSave, false, false, false, isFromSection);
                        } else {
                            // Search plays fill the list when empty, hand the click to the host's
                            // handleClickEvent and then go back.
                            if (isComingFromSearch) {
                                //this case for search if play done on video type Movie then
                                fetchMenus();
                                // InterstitialActivity hosts were handled above, so only a
                                // SearchActivity host reaches this point.
                                if (getActivity() instanceof InterstitialActivity) {
                                    ((InterstitialActivity) getActivity()).handleClickEvent(menu.getIdentifier(), getActivity(), menus, position, 30, "isSave", isComingFromSave, false, true, null, "row_click", isComingFromDeepLink, "mazIdIdentifier", false, null, null, isComingFromSearch);
                                } else if (getActivity() instanceof SearchActivity) {
                                    ((SearchActivity) getActivity()).handleClickEvent(menu.getIdentifier(), getActivity(), menus, position, 30, "isSave", isComingFromSave, false, true, null, "row_click", isComingFromDeepLink, "mazIdIdentifier", false, null, null, isComingFromSearch);
                                }
                                // Back is pressed after the click is handed over.
                                getActivity().onBackPressed();
                            } else {

                                // Saved and other flows return the result intent and finish.
                                Intent resultIntentData = getIntentObjectSendToPreviousActivity();
                                getActivity().setResult(Activity.RESULT_OK, resultIntentData);
                                getActivity().finish();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Extras skip the parental-control step; a TVOD download state of 1004 plays directly, and on
     * cellular with a configured warning the warning screen runs first.
     */
    private void playExtrasVideo() {

        // Same 1004 download-state check as playVideo.
        if (AppConstants.isTvodApp() && AppFeedManager.downloadStateMap != null && menu != null &&
                AppFeedManager.downloadStateMap.containsKey(menu.getCid()) && AppFeedManager.downloadStateMap.get(menu.getCid()) == 1004) {
            navigateToPlayExtras();
        } else if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null &&
                CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null &&
                GenericUtilsKt.isConnectedToCellular(getActivity())) {
            Pair<String, String> pair = GenericUtilsKt.getCellularPlaybackWarningTitleAndMessage();
            // On confirmation the warning screen calls navigateToPlayExtras.
            UiUtil.showPreCellularAlertActivity(getActivity(), pair.getFirst(), pair.getSecond(), menu, position, this::navigateToPlayExtras);
        } else {
            navigateToPlayExtras();
        }
    }

    //change to play extras
    private void navigateToPlayExtras() {
        // Live TVOD extras open the live player; everything else opens the normal player with the
        // item's children as its list.
        if ("live".equalsIgnoreCase(menu.getType())
                && AppConstants.isTvodApp()) {

            GenericUtilsKt.navigateToLiveVideoPlayActivity(getActivity(), menu, position, sectionIdentifier,
                    isComingFromSearch, isComingFromSave, false, isComingFromInterstitialExtra, false, isFromSection);
        } else {
            GenericUtilsKt.navigateToPlayNormalVideos(getActivity(), AppFeedManager.getMenus(menu.getIdentifier()), menu, position,
                    mazIdIdentifier, isComingFromSave, isComingFromSearch, isComingFromDeepLink, sectionIdentifier, isComingFromInterstitialExtra,
                    false, false);
        }
        // The page goes back once the player has been opened.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Reached only from the MainActivity branch of playVideo, which is why mContext can be cast to
     * MainActivity.
     */
    private void playPodcastAudio() {
        // Goes back first, then starts the audio.
        if (!AppUtils.isEmpty(getActivity())) {
            getActivity().onBackPressed();
        }
        // isSameAudio is true when MainActivity is already on this identifier, ignoring case, so
        // the same episode is not restarted.
        boolean isSameAudio = !AppUtils.isEmpty(MainActivity.audioIdentifier) &&
                MainActivity.audioIdentifier.equalsIgnoreCase(menu.getIdentifier());
        // Starts the audio through MainActivity.handleClickEvent with 70 and "audio_click" only
        // for a new audio item.
        if (("audio".equals(menu.getType()) && !isSameAudio)) {
            ((MainActivity) mContext).handleClickEvent(menu.getIdentifier(), (MainActivity) mContext, menus, position, 70,
                    "", false, false, true, null,
                    "audio_click", false, mazIdIdentifier, false, null, null, false);
        }
    }

    /**
     * Handles results of activities started from this fragment; any result code other than
     * RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // The parental-lock screen reports success with the action extra 1, which plays
                // the video.
                case 100: {
                    if (returnedIntent != null && returnedIntent.getIntExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 0) == 1)
                        playVideo();
                    break;
                }
                // After a login with action 1 the parental check runs again with the stored
                // videoPlay.
                case 101: {
                    if (returnedIntent != null && returnedIntent.getIntExtra("LOGIN_ACTIVITY_RESULT_ACTION", 0) == 1) {
                        checkParentalControlAndPlayVideo(videoPlay);
                    }
                    break;
                }
                // Purchase screens returning with these codes trigger a TVOD data rebuild without
                // playback.
                case 924:
                case 907:
                case 9869: {
                    setTvodData(false);
                    break;
                }
                // For a logged-in user, a matched registration tier unlocks through the
                // entitlement API; otherwise the stored bundleType is used for a purchase.
                case 10003: {
                    if (AppUtils.isTvodUserLoggedIn()) {
                        // getPlatformRegistrations appends to its field list on each call.
                        if (getPlatformRegistrations() != null && !getPlatformRegistrations().isEmpty()) {
                            doUnlockingExternals();
                        } else {
                            doIAPAndSendDataToHost(bundleType);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches entitlements from the server and, on success with a registration match, rebuilds the
     * TVOD data; errors are ignored.
     */
    private void doUnlockingExternals() {
        // The callback runs later, so the page may no longer be the one on screen when it arrives.
        TvodApiManager.INSTANCE.getEntitlement(new OnApiSuccessListener() {
            @Override
            public void onSuccess() {
                // Rebuilds only while a registration tier still matches.
                if (getPlatformRegistrations() != null && !getPlatformRegistrations().isEmpty()) {
                    Log.d("RegistrationLock:- ", "Success");
                    setTvodData(false);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * It will collect the playlist of current selected item from cacheing
     */
    private void fetchMenus() {
        // Only fills an empty list; the item's own parent is used when set, else the parent found
        // in the feed.
        if (AppUtils.isEmpty(menus)) {
            // Falls back to AppFeedManager.getParent when the item has no parent reference.
            if (AppUtils.isEmpty(menu.getParent())) {
                menus = AppFeedManager.getMenus(AppFeedManager.getParent(menu.getIdentifier()).getIdentifier());
            } else {
                menus = AppFeedManager.getMenus(menu.getParent().getIdentifier());
            }
        }
    }

    /**
     * play the preview content if enabled
     */

    private void checkAndLoadPreviewVideo() {

        // A preview needs an attached fragment, an item with a preview content URL, and an item
        // that is not an extra.
        if ((getActivity() != null) && (getContext() != null) && menu != null && menu.getPreviewInfo() != null &&
                !AppUtils.isEmpty(menu.getPreviewInfo().getContentUrl()) && !isComingFromExtra) {
            // Only the visible page may load a preview.
            if (getUserVisibleHint()) {
                showCoverInterface = this;
                // The screen is kept on while the preview plays; onPreviewLoadErrorOrFinished
                // clears the flag.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // PreviewManager receives the player views, the banner and placeholder views, the
                // content URL and cid, true, 2000L, 1000L and this fragment as its cover callback.
                previewManager = new PreviewManager(getActivity(), getContext(), binding.previewPlayerView, binding.valsaFenView, binding.ivInterstitialHeader,
                        binding.noImageTV, menu.getPreviewInfo().getContentUrl(), menu.getPreviewInfo().getCid(), true, 2000L, 1000L, showCoverInterface);
            }
        }
    }

    /**
     * When the preview fails or ends, the banner is restored and the screen may turn off again.
     */
    @Override
    public void onPreviewLoadErrorOrFinished() {
        // Restores the static banner in place of the preview.
        setBannerImageData();
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Releases the preview and drops the controller, so no play callbacks are sent through it
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPreviewManager();
        // Paired with the creation in onCreate.
        plcInterstitialController = null;
    }

    //Set Margins for TVOD
    private void handleTVODActionIconsMargins() {
        // Adds a 20 left margin to each action item that follows a visible item, applied only in
        // TVOD apps.
        if (AppConstants.isTvodApp()) {

            // Favourite gets the margin when the trailer before it is visible.
            if (binding.linearLayoutTrailer.getVisibility() == View.VISIBLE &&
                    binding.linearLayoutViewFavourite.getVisibility() == View.VISIBLE) {
                GenericUtilsKt.setViewMargin(binding.linearLayoutViewFavourite, 20, 0, 0, 0);
            }

            // For example with the trailer hidden and favourite, download and share visible,
            // download and share each get 20 and favourite keeps its margin.
            if ((binding.linearLayoutViewFavourite.getVisibility() == View.VISIBLE || binding.linearLayoutTrailer.getVisibility() == View.VISIBLE) &&
                    binding.linearLayoutDownload.getVisibility() == View.VISIBLE) {
                GenericUtilsKt.setViewMargin(binding.linearLayoutDownload, 20, 0, 0, 0);
            }

            // Share is spaced when any of favourite, trailer or download is visible before it.
            if ((binding.linearLayoutViewFavourite.getVisibility() == View.VISIBLE ||
                    binding.linearLayoutTrailer.getVisibility() == View.VISIBLE ||
                    binding.linearLayoutDownload.getVisibility() == View.VISIBLE) &&
                    binding.linearLayoutShare.getVisibility() == View.VISIBLE) {
                GenericUtilsKt.setViewMargin(binding.linearLayoutShare, 20, 0, 0, 0);
            }
        }
    }


    /**
     * Called by the parental controller with an action code deciding the next step.
     */
    @Override
    public void parentalLockSuccessCall(int actionCode) {
        switch (actionCode) {
            // Action 1 means playback is allowed, so playVideo runs with the stored videoPlay.
            case 1: {
                playVideo();
                break;
            }
            // Action 16 opens the PIN flow with key 16; its result returns as request 100.
            case 16: {
                Intent pinCodeUpdateIntent = new Intent(getActivity(), ParentalLockActivity.class);
                pinCodeUpdateIntent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 16);
                startActivityForResult(pinCodeUpdateIntent, 100);
                break;
            }

            // Action 15 opens the PIN flow with key 15 and a play-video result action; its result
            // also returns as request 100.
            case 15: {
                Intent removePinCodeUpdateIntent = new Intent(getActivity(), ParentalLockActivity.class);
                removePinCodeUpdateIntent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 15);
                removePinCodeUpdateIntent.putExtra("ACTIVITY_RESULT_ACTION", "PLAY_VIDEO_STRING");
                startActivityForResult(removePinCodeUpdateIntent, 100);
                break;
            }
            // Action 13 opens login with origin 13; success comes back as request 101 and retries
            // the play.
            case 13: {
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                loginIntent.putExtra("ORIGIN_KEY", 13);
                startActivityForResult(loginIntent, 101);
                break;
            }
        }
    }

    /**
     * A failed parental check only shows a toast with the no-data message.
     */
    @Override
    public void parentalLockFailedCall() {
        Toast.makeText(mContext, getString(R.string.text_no_data_from_server), Toast.LENGTH_SHORT).show();
    }

    /**
     * Plays a row picked from this page's lists; returns at once unless both this page's item and
     * the clicked identifier are set.
     */
    public void onRowClickedEvent(int position, String identifier, boolean showStartOver) {
        boolean isPlay = true;
        boolean isCorrectClicked = false;
        // Only presence is checked; the clicked identifier does not have to match this page's
        // item.
        if (menu != null && !AppUtils.isEmpty(identifier) && !AppUtils.isEmpty(menu.getIdentifier())) {
            isCorrectClicked = true;
        }
        if (!isCorrectClicked) {
            return;
        }
        // The clicked item and its parent come from the feed by the clicked identifier.
        Menu selectedMenu = AppFeedManager.getItem(identifier);
        Menu parentMenu = AppFeedManager.getParent(identifier);
        ArrayList<Menu> menus = new ArrayList<>();
        // A "fake" parent means the row is one child of a container, so the container's children
        // become the list.
        if (parentMenu != null && "fake".equalsIgnoreCase(parentMenu.getType())) {
            menus = AppFeedManager.getMenus(parentMenu.getIdentifier());
        } else {
            // With no parent the list holds only the clicked item.
            if (parentMenu == null) {
                menus.add(selectedMenu);
            } else {
                // Otherwise the clicked item's own children become the list.
                menus = AppFeedManager.getMenus(selectedMenu.getIdentifier());
            }
            //Checking if Episode is Premium for play list side menu.
            if ("fake".equalsIgnoreCase(selectedMenu.getType()) && !AppUtils.isEmpty(selectedMenu.getCatalogType())
                    && selectedMenu.getCatalogType().contains("LimitedSeries") && !AppUtils.isEmpty(menus)) {
                // A LimitedSeries container plays from its first child's children.
                ArrayList<Menu> subMenu = AppFeedManager.getMenus(menus.get(0).getIdentifier());
                if (!AppUtils.isEmpty(subMenu)) {
                    // The remembered spot picks the episode whose access is checked.
                    int currentPosition = RememberSpot.getInstance(getActivity()).getCurrentItemPositionForPlayList(subMenu, menus.get(0));
                    // The click goes through only when that episode is free or purchased;
                    // otherwise the method returns without doing anything.
                    if (GenericUtilsKt.isItemFreeToWatch(subMenu.get(currentPosition)) ||
                            (!AppUtils.isEmpty(subMenu.get(currentPosition).getMenuAccess()) &&
                                    GenericUtilsKt.isTvodItemPurchased(subMenu.get(currentPosition).getMenuAccess().getMenuAccessBundleModel(), selectedMenu))) {
                        ThemeClickUtils.onRowClickedEvent(mContext, selectedMenu, position, menus, new ArrayList<>(), !isPlay, isPlay, false, mazIdIdentifier, sectionIdentifier, getParentFragment(), false, showStartOver, false);
                    }
                    // LimitedSeries clicks always return here, so the general call below is not
                    // reached for them.
                    return;
                }
            }
        }

        // Passes isPlay true and its negation false, with an empty extra list and the page's
        // parent id and section.
        ThemeClickUtils.onRowClickedEvent(mContext, selectedMenu, position, menus, new ArrayList<>(), !isPlay, isPlay, false, mazIdIdentifier,
                sectionIdentifier, getParentFragment(), false, showStartOver, false);

    }

    /**
     * Shows the show-more button only when the title or subtitle is cut off with an ellipsis.
     */
    private void showMoreInterstitialMetaDataSetting() {
        // Set show More button visibility
        ((GradientDrawable) binding.showMoreConstraintLayout.getBackground()).setColor(CachingManager.getColor("#FFFFFF"));
        // The check is posted to the main thread so it runs after layout, since getLayout()
        // returns null before the text views are laid out.
        new Handler().post(() -> {
            Layout titleLayout = binding.tvTitle.getLayout();
            Layout subTitleLayout = binding.tvodSubTitleText.getLayout();
            // Only the ellipsis count of the last line is checked; any count above 0 shows the
            // button.
            if ((titleLayout != null && titleLayout.getEllipsisCount(titleLayout.getLineCount() - 1) > 0) ||
                    (subTitleLayout != null && subTitleLayout.getEllipsisCount(subTitleLayout.getLineCount() - 1) > 0))
                binding.showMoreConstraintLayout.setVisibility(View.VISIBLE);
            else
                binding.showMoreConstraintLayout.setVisibility(View.GONE);
        });
    }
}
