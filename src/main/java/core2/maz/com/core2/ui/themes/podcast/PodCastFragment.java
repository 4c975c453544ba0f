/*
 * Shows a list of podcast feed items that belong to one parent feed item, under a custom header,
 * with pull-to-refresh and live playback state. Menus come from the "list" argument or from
 * AppFeedManager for the "parentId" item. They are filtered, then bound to a PodCastAdapter, and
 * the refresh callback rebuilds that adapter when new data arrives. Row, play, save and deep-link
 * callbacks go through onRowClickedEvent, selectItem, finalEndCaseHandling and onPlayClickedEvent
 * to MainActivity or to the parent BaseFragment's replaceFragment. Orientation is locked to
 * portrait while the fragment is resumed or visible and released on pause. The playback broadcast
 * receiver is registered in onResume and unregistered in onPause.
 */
package core2.maz.com.core2.ui.themes.podcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.LayoutPodcastFragmentBinding;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.defaultsection.DefaultSectionCallback;
import core2.maz.com.core2.features.defaultsection.DefaultSectionUtils;
import core2.maz.com.core2.features.feedrefresh.PullToRefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.ParentBaseFragment;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Utils;

import java.util.ArrayList;

public class PodCastFragment extends ParentBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        DefaultSectionCallback {

    /**
     * View binding inflated in onCreateView; every view access below goes through it, so those
     * calls need onCreateView to have run.
     */
    private LayoutPodcastFragmentBinding binding;
    private LinearLayoutManager layoutManager;
    private ArrayList<Menu> menus;
    private Context mContext;
    private View view;
    /**
     * Static flag shared by all instances; onResume passes it to the CTA handling, onDestroy reads
     * it to decide on the time-in-feed event and then resets it to false.
     */
    public static boolean isPodCastDetailOpen;
    /**
     * Copied from the parent fragment in onViewCreated; it keys banner hiding, screen logging and
     * fragment replacement.
     */
    private int sectionIdentifier;

    /**
     * Passed along to MainActivity click handling and default-section handling, and searched by
     * identifier in finalEndCaseHandling.
     */
    ArrayList<ItemNAd> itemNAds = null;
    private Menu parent = null;
    /**
     * Raw "parentId" argument, forwarded unchanged to every handleClickEvent call.
     */
    private String mazIdIdentifier;
    private PodCastAdapter podCastAdapter;
    private RefreshFeed refreshFeed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the screen is already portrait when the view is
        // built.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        super.onCreate(savedInstanceState);


        // Taken from the parent fragment, so this fragment must be nested; later code casts this
        // context to MainActivity and Activity, which throws ClassCastException if it is anything
        // else.
        mContext = getParentFragment().getContext();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = LayoutPodcastFragmentBinding.inflate(inflater, container, false);
        // Callback for PullToRefreshFeed: it stops the spinner, reloads the parent's children from
        // AppFeedManager, filters them again, and rebuilds the adapter only while the fragment is
        // still attached. A null parent or empty identifier leaves the list as it was.
        refreshFeed = new RefreshFeed() {
            @Override
            public void finishRefresh(Menu parent) {
                if (binding.layoutRecycler.swipeRefreshLayout != null)
                    binding.layoutRecycler.swipeRefreshLayout.setRefreshing(false);
                if (parent == null || TextUtils.isEmpty(parent.getIdentifier()))
                    return;
                menus = AppFeedManager.getMenus(parent.getIdentifier());
                if (menus != null)
                    menus = getFilteredMenuList(menus);
                if (isAdded())
                    setAdapter();
            }
        };
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both parent types expose a sectionIdentifier; if the parent is neither, the field stays
        // 0.
        if (getParentFragment() instanceof BaseFragment)
            sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        if (getParentFragment() instanceof SaveFragment)
            sectionIdentifier = ((SaveFragment) getParentFragment()).sectionIdentifier;


            // The serialized "list" is only a starting point: if "parentId" resolves to a feed
            // item, that item's current children from AppFeedManager replace it.
            menus = (ArrayList<Menu>) getArguments().getSerializable("list");


            mazIdIdentifier = getArguments().getString("parentId");


            parent = AppFeedManager.getItem(getArguments().getString("parentId"));
            if (parent != null)
                menus = AppFeedManager.getMenus(parent.getIdentifier());

        // Header and ad rows are removed before the header and adapter see the list.
        if (menus != null) {
            menus = getFilteredMenuList(menus);
        }

        // Stops the layout transition of this container from animating its ancestors; this assumes
        // the layout declares a LayoutTransition, since getLayoutTransition returns null
        // otherwise.
        binding.layoutRecycler.rlAdapterParent.getLayoutTransition().setAnimateParentHierarchy(false);

        layoutManager = new LinearLayoutManager(getContext());
        binding.layoutRecycler.recyclerView.setLayoutManager(layoutManager);

        binding.layoutRecycler.swipeRefreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) binding.layoutRecycler.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The header takes the first row, or null when there are no rows.
        Menu firstItem = null;
        if (menus != null && !menus.isEmpty())
            firstItem = menus.get(0);

        binding.customPodCastHeader.setData(getParentFragment(), parent, firstItem, this);


        binding.layoutRecycler.swipeRefreshLayout.setOnRefreshListener(this);


        // With rows the list is shown at once. With no rows but a known parent, a refresh is
        // posted to the view's queue, so the spinner is switched on after the view is attached,
        // and the list is built later in refreshFeed. With neither, the list stays empty.
        if (menus != null && !menus.isEmpty())
            setAdapter();
        else if (parent != null)
            binding.layoutRecycler.swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.layoutRecycler.swipeRefreshLayout.setRefreshing(true);

                    onRefresh();
                }
            });

    }

    /**
     * Creates a new adapter on each call, holding the current menus reference, so rows tapped
     * later are read from the same list the adapter shows.
     */
    private void setAdapter() {
        podCastAdapter = new PodCastAdapter(getParentFragment().getContext(), menus, this);
        binding.layoutRecycler.recyclerView.setAdapter(podCastAdapter);
    }

    /**
     * Redraws every row; onResume calls this so that playback state changed while paused is shown.
     */
    public void notifyAdapter() {
        if (podCastAdapter != null) {
            podCastAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list and leaves the input as it was. Example: [header, A, Ad, B] gives [A, B].
     * Type matching ignores case, and items with a null type are kept.
     */
    private ArrayList<Menu> getFilteredMenuList(ArrayList<Menu> menus) {
        ArrayList<Menu> menus1 = new ArrayList<>();
        for (Menu menu : menus) {
            if (!AppUtils.isEmpty(menu) && !"header".equalsIgnoreCase(menu.getType()) && !"ad".equalsIgnoreCase(menu.getType()))
                menus1.add(menu);
        }

        return menus1;
    }

    /**
     * The banner is hidden on every visibility change. When visible the screen is locked to
     * portrait; when hidden it goes to full sensor only if the system auto-rotate setting is on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
            }
            if (isVisibleToUser) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (Utils.isAutoRotateEnable(getActivity()))
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                else
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    /**
     * Order: lock orientation, refresh rows, then register the receiver; onPause undoes the
     * receiver and the orientation.
     */
    @Override
    public void onResume() {

        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        notifyAdapter();
        super.onResume();
        registerReceiver();

        // Screen analytics need a parent; a fragment built from "list" alone and never refreshed
        // logs nothing here.
        if (parent != null && getParentFragment() != null && getParentFragment().getActivity() != null)
            ((MainActivity) getParentFragment().getActivity()).screenLogEvent(
                    parent, sectionIdentifier);



        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
            ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
        }

        if (menus != null && !menus.isEmpty()) {
            // The feed-opened event is logged only when no metering category info has been
            // persisted.
            if (isFeedOpen(menus) && TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo())) {
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    ((MainActivity) getParentFragment().getActivity()).logFeedOpenedEvent(parent, sectionIdentifier);
                }
            }
            displayCtaHandling(menus, parent, sectionIdentifier, true, isPodCastDetailOpen);
        }
        // Default-section handling runs only once an adapter exists, that is, once rows have been
        // bound.
        if (podCastAdapter != null)
            DefaultSectionUtils.openDefaultSectionHandling(getContext(), itemNAds, this);

    }

    /**
     * Mirror of onResume: orientation follows the auto-rotate setting again, and the receiver
     * registered in onResume is removed with the same mContext.
     */
    @Override
    public void onPause() {

        if (getActivity() != null) {
            if (Utils.isAutoRotateEnable(getActivity()))
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            else
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Time-in-feed tracking ends here unless a podcast detail screen is open; the flag is then
        // cleared for the next instance.
        if (isFeedOpen(menus) && !isPodCastDetailOpen)
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        isPodCastDetailOpen = false;
        super.onDestroy();
    }

    /**
     * Needs a parent to refresh. Without one, it finds the parent of the first row and stores it
     * in the field, so later refreshes, analytics and the header use it. With no parent and no
     * rows, nothing starts.
     */
    @Override
    public void onRefresh() {
        if (parent != null)
            new PullToRefreshFeed(refreshFeed)
                    .startPullToRefresh(parent);
        else if (menus != null && !menus.isEmpty()) {
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
            new PullToRefreshFeed(refreshFeed)
                    .startPullToRefresh(parent);
        }
    }

    /**
     * Listens for the four player actions the receiver handles, on the local broadcast bus only.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("player_play");
        filter.addAction("player_pause");
        filter.addAction("player_progress");
        filter.addAction("player_complete");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
    }

    // Keeps the adapter's player state in sync with audio playback broadcasts.
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive before the adapter exists are ignored; onResume's
            // notifyAdapter redraws rows from the shared state later.
            String action = intent.getAction();
            if (action != null && podCastAdapter != null) {

                switch (action) {
                    case "player_play":

                        String identifierPlay = intent.getStringExtra("keyIdentifier");
                        // Play stores the playing identifier in MainActivity's static field, then
                        // marks that row in the adapter.
                        MainActivity.audioIdentifier = identifierPlay;
                        podCastAdapter.updatePlayerItem(identifierPlay);
                        break;
                    case "player_pause":
                        // Pause stores and sends an empty identifier in place of an item
                        // identifier.
                        String pauseIdentifier = "";
                        MainActivity.audioIdentifier = pauseIdentifier;
                        podCastAdapter.updatePlayerItem(pauseIdentifier);
                        break;
                    case "player_progress":
                        String identifierProgress = intent.getStringExtra("keyIdentifier");
                        // Missing progress or remaining-time extras count as 0.
                        int progress = intent.getIntExtra("keyProgress", 0);
                        int remainingTime = intent.getIntExtra("keyRemaining", 0);
                        podCastAdapter.updatePlayerItemProgress(identifierProgress, progress, remainingTime);

                        break;
                    case "player_complete":
                        String identifierComplted = intent.getStringExtra("keyIdentifier");
                        podCastAdapter.updatePlayerPreviousItem(identifierComplted);
                        break;
                }
            }
        }
    };

    /**
     * Empty identifiers are dropped; anything else goes to the shared deep-link handler, with the
     * context cast to MainActivity.
     */
    @Override
    public void onDeepLinkForHPub(String identifier) {
        if (!TextUtils.isEmpty(identifier))
            DeepLinkUtils.handleDeeplink((MainActivity) getContext(), identifier);
    }

    @Override
    public void onDeepLinkTypeForOther(String identifier, int position) {
        if (position > -1 && podCastAdapter != null) {
            if (menus != null && menus.size() > 0) {
                finalEndCaseHandling(menus.get(position));
            }
        }
    }

    /**
     * Opens the URL in the internal web activity only when attached to an activity and the URL is
     * not empty.
     */
    @Override
    public void articleDoesNotExistOpenContentUrl(String url, String identifier) {
        if (getActivity() != null && !TextUtils.isEmpty(url)) {
            MainActivity mainActivity = (MainActivity) getActivity();
            MainActivity.callInternalWebActivity(url, (MainActivity) getActivity(), identifier);
        }
    }

    @Override
    public void onClickMenuItem(int position, String clickedType, boolean isDeepLinkClicked) {
        if (position > -1 && podCastAdapter != null) {
            if (menus != null && menus.size() > 0) {
                onRowClickedEvent(menus.get(position), position);
            }
        }
    }


    /**
     * Play actions run after a 300 ms delay on a new Handler, and the row is read from menus when
     * the delay ends. A refresh in that window can change which item is at that position.
     */
    public void onAudioClickMenuItem(final int position, String clickedType) {
        if (position > -1 && podCastAdapter != null) {

            if (menus != null && menus.size() > 0) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPlayClickedEvent(menus.get(position), position, false);
                    }
                }, 300);
            }
        }
    }

    /**
     * Order of checks: "deeplink" rows go to MainActivity's deep-link handling; rows without a
     * custom URL open by type in selectItem; with metering, a locked row continues only if the
     * metering check passes; otherwise the custom URL is handled directly. A locked row that fails
     * the check does nothing here.
     */
    public void onRowClickedEvent(Menu menuItem, int position) {
        if ("deeplink".equals(menuItem.getType())) {
            ((MainActivity) mContext).deepLinkHandlingForHPub(menuItem, position, mContext);
        } else if (menuItem.getCustomUrl() == null) {
            selectItem(menuItem, position);
        } else if (MeteringManager.isMeteringExist()) {
            boolean isLocked = ((MainActivity) mContext).isLocked(menuItem);
            if (isLocked && ((MainActivity) mContext).isMeteringConditionVerify(
                    null, menuItem.getIdentifier(), position, menuItem.getType(), "deep_link_other_event_type",
                    "", false))
                finalEndCaseHandling(menuItem);
            else if (!isLocked)
                finalEndCaseHandling(menuItem);

        } else {
            finalEndCaseHandling(menuItem);
        }
    }

    @Override
    public void onSaveMenuItemClick(int position, String Identifer, boolean isChecked) {
        if (position > -1 && podCastAdapter != null) {
            if (menus != null && menus.size() > 0) {
                SaveActionItem saveActionItem = new SaveActionItem(menus.get(position), position, isChecked, false, false, false);
                SaveUtils.onSavedIconClickEvent(mContext, this, saveActionItem);
            }
        }
    }

    /**
     * Three cases. First, a last-viewed row with a stored record reopens the stored URL, falling
     * back to the custom URL when the stored one is null. Second, a register-type custom URL is
     * opened as a URL only if the user is not authenticated and user sync is on; otherwise the row
     * opens as an item at its index in itemNAds. Third, any other custom URL is opened and, for
     * last-viewed rows, marked in the "LastViewed" preferences.
     */
    public void finalEndCaseHandling(final Menu currDeeplinkMenu) {
        if (currDeeplinkMenu.isLastViewed() && AppUtils.isLastView((MainActivity) mContext, currDeeplinkMenu.getIdentifier())) {
            AppConstants.currDeeplinkMenu = currDeeplinkMenu;
            String lastViewedUrl = AppUtils.getLastViewedUrl((Activity) mContext, currDeeplinkMenu.getIdentifier());
            if (lastViewedUrl == null) {
                lastViewedUrl = currDeeplinkMenu.getCustomUrl();
            }
            DeepLinkUtils.handleDeeplink((MainActivity) mContext, lastViewedUrl);
        } else if (((MainActivity) mContext).isRegisterTypeCustomUrl(currDeeplinkMenu)) {
            if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
                DeepLinkUtils.handleDeeplink((MainActivity) mContext, currDeeplinkMenu.getCustomUrl());
            } else {
                int position = AppUtils.getPositionByIdentifierForItemNAd(itemNAds, currDeeplinkMenu.getIdentifier());
                selectItem(currDeeplinkMenu, position);
            }
        } else {
            AppConstants.currDeeplinkMenu = currDeeplinkMenu;
            DeepLinkUtils.handleDeeplink((MainActivity) mContext, currDeeplinkMenu.getCustomUrl());
            if (currDeeplinkMenu.isLastViewed()) {
                SharedPreferences shared = mContext.getSharedPreferences("LastViewed", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putBoolean(currDeeplinkMenu.getIdentifier(), true);
                // commit writes the flag synchronously, so the next AppUtils.isLastView check can
                // see it.
                editor.commit();
            }
        }
    }

    /**
     * Routes by type. gallery, article, video and hpub use code 10; image uses 40; pdf and apdf
     * use 20; all three use the "row_click" source. "menu" rows open their children in the parent
     * fragment. Audio, vid, live and fake rows open a detail screen. Only "article", "live", "pdf"
     * and "apdf" are matched without regard to case.
     */
    private void selectItem(Menu item, int position) {
        if ("gallery".equals(item.getType()) || "article".equalsIgnoreCase(item.getType()) ||
                "video".equals(item.getType()) || "hpub".equals(item.getType())) {
            ((MainActivity) mContext).handleClickEvent(item.getIdentifier(), (MainActivity) mContext,

                    menus, position, 10, "", false, false, true, itemNAds, "row_click",
                    false, mazIdIdentifier, false, null, null, false);
        } else if ("image".equals(item.getType())) {


            ((MainActivity) mContext).handleClickEvent(item.getIdentifier(), (MainActivity) mContext, menus,
                    position, 40, "", false, false, true, itemNAds, "row_click", false, mazIdIdentifier, false, null, null, false);
        } else if (item.getType() != null && "menu".equals(item.getType())) {
            // A menu row with a stored last-viewed URL deep-links there and stops; otherwise the
            // submenu opens as usual.
            if (item.isLastViewed()) {
                AppConstants.currDeeplinkMenu = item;
                String lastViewedUrl = AppUtils.getLastViewedUrl((Activity) mContext, item.getIdentifier());
                if (lastViewedUrl != null) {
                    DeepLinkUtils.handleDeeplink((MainActivity) mContext, lastViewedUrl);
                    return;
                }


            }
            String title = item.getTitle();
            String layout = item.getLayout();

            ArrayList<Menu> subMenus = AppFeedManager.getMenus(item.getIdentifier());
            // The "module" layout passes the Menu itself and MainActivity to replaceFragment;
            // other layouts pass only the identifier. The layout must not be null, since
            // equalsIgnoreCase is called on it.
            if (item.getLayout().equalsIgnoreCase("module"))
                ((BaseFragment) getParentFragment()).replaceFragment(title, sectionIdentifier, subMenus, layout, null, null, item,
                        (MainActivity) mContext, null, null);
            else
                ((BaseFragment) getParentFragment()).replaceFragment(title, sectionIdentifier, subMenus, layout, item.getIdentifier(), null, null, null, null, null);

        } else if ("pdf".equalsIgnoreCase(item.getType()) || "apdf".equalsIgnoreCase(item.getType())) {
            ((MainActivity) mContext).handleClickEvent(item.getIdentifier(), (MainActivity) mContext, menus, position,
                    20, "", false, false,
                    true, itemNAds, "row_click", false, mazIdIdentifier,
                    false, null, null, false);
        } else if ("audio".equals(item.getType()) || "vid".equals(item.getType()) ||
                "live".equalsIgnoreCase(item.getType()) || "fake".equals(item.getType())) {
            // In TVOD apps the interstitial check uses the parent's showInterstitial value, or the
            // item's own when it has no parent, and may stop here.
            Menu parentItem = AppFeedManager.getParent(item.getIdentifier());
            if (AppConstants.isTvodApp() && GenericUtilsKt.isHideInterstitialBeforeVideoPlay(item, parentItem != null ? parentItem.getShowInterstitial() : item.getShowInterstitial())) {
                return;
            }
            // The detail screen pages through the parent's children, or through this list when the
            // item has no parent. The layout is "interstitial" for TVOD apps and "podcastdetail"
            // otherwise.
            ArrayList<Menu> menusList = parentItem != null ? AppFeedManager.getMenus(parentItem.getIdentifier()) : menus;

            String title = item.getTitle();

            ((BaseFragment) getParentFragment()).replaceFragment(title, sectionIdentifier, menusList,
                    AppConstants.isTvodApp() ? "interstitial" : "podcastdetail", item.getIdentifier(), position, null, null, null, null);
        }
    }

    /**
     * vid rows go through handleClickEvent with code 30, and live or fake rows through
     * ThemeClickUtils. Audio rows are first registered with MainActivity as "audio_click" (code
     * 70), except from the global player, and then play or pause only if allowed.
     */
    public void onPlayClickedEvent(Menu menuItem, final int position, boolean isGlobalPlayer) {
        if ("vid".equals(menuItem.getType())) {
            ((MainActivity) mContext).handleClickEvent(menuItem.getIdentifier(), (MainActivity) mContext, menus,
                    position, 30, "",
                    false, false, true,
                    itemNAds, "row_click", false,
                    mazIdIdentifier, false, null, null, false);
        } else if ("live".equalsIgnoreCase(menuItem.getType()) || "fake".equals(menuItem.getType())) {
            ThemeClickUtils.handleLiveSimLiveClick(mContext, menuItem, sectionIdentifier, (BaseFragment) getParentFragment());
        } else if ("audio".equals(menuItem.getType())) {

            if (!isGlobalPlayer)
                ((MainActivity) mContext).handleClickEvent(menuItem.getIdentifier(), (MainActivity) mContext, menus, position,
                        70, "",
                        false, false, true,
                        itemNAds, "audio_click", false,
                        mazIdIdentifier, false, null, null, false);
            // In TVOD apps playback needs the item to be free or purchased; elsewhere the item's
            // parent must not be locked. In both, the global player may always toggle.
            if (AppConstants.isTvodApp()) {
                if (GenericUtilsKt.isItemFreeToWatch(menuItem) || GenericUtilsKt.isTvodItemPurchased(menuItem.getMenuAccess().getMenuAccessBundleModel(), menuItem)
                        || isGlobalPlayer) {
                    ((MainActivity) mContext).handlePlayPause(menuItem.getIdentifier(), isGlobalPlayer);
                }
            } else {
                if (!PurchaseHelper.getInstance().isLocked(AppFeedManager.getParent(menuItem.getIdentifier())) || isGlobalPlayer)
                    ((MainActivity) mContext).handlePlayPause(menuItem.getIdentifier(), isGlobalPlayer);
            }
        }
    }


    /**
     * Runs only while scrolling is idle. It walks the visible positions and sends the item as a
     * payload to notifyItemChanged for rows whose download ID is in AppFeedManager.progressMap, so
     * only those rows rebind. With no visible rows both positions are -1, menus.get throws, and
     * the catch logs it.
     */
    public void onProgressUpdate() {
        try {
            if (binding.layoutRecycler.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                int recyclerVisibleItemIndexCount = layoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                while (recyclerVisibleItemIndexCount <= lastItemPosition) {
                    Menu item = menus.get(recyclerVisibleItemIndexCount);
                    if (AppFeedManager.progressMap == null || !AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(item))) {
                        recyclerVisibleItemIndexCount++;
                    } else {
                        binding.layoutRecycler.recyclerView.getAdapter().notifyItemChanged(recyclerVisibleItemIndexCount, item);
                        recyclerVisibleItemIndexCount++;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Exception: ", e.toString());
        }
    }

    @Override
    public RefreshModel getDisplayedItems() {
        // Gives the refresh machinery the current rows, the parent and the same refreshFeed
        // callback that onRefresh uses.
        return new RefreshModel(null, menus, parent, refreshFeed);
    }

    @Override
    public void openDefaultSection(Menu item, int position) {
        // Default-section opening follows the same route as a user row tap.
        onRowClickedEvent(item, position);
    }
}
