/*
 * Shows the user's saved articles inside a section, pulling the list from the cache and from the
 * server and rendering it in the layout its section configures. onCreateView inflates the view,
 * sets the background colour and may start a server fetch; setUserVisibleHint, onResume, the fetch
 * callback, the broadcast receiver and configuration changes all end in setAdapter. setAdapter
 * reads the shared menus and layout fields to build an adapter and layout manager for recycler
 * layouts, or swaps in a child fragment for carousel, grid, detail and module layouts. The
 * receiver is registered in onResume and unregistered in onPause, so "update_save_ui" broadcasts
 * only reach a resumed fragment.
 */
package core2.maz.com.core2.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MosaicArticleModel;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.carousel.CarouselFragment;
import core2.maz.com.core2.ui.themes.detail.DetailViewFragment;
import core2.maz.com.core2.ui.themes.grid.GridFragment;
import core2.maz.com.core2.ui.themes.recycler.MoasicViewLayoutManager;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.recycler.adapters.CardFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.CoverListFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.EdgeViewAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.FullTileFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.ListViewAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.MosaicFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.SimpleGridAdapter;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.OnApiSuccessListener;
import core2.maz.com.core2.utills.customviews.CardViewCenterLayoutManager;
import core2.maz.com.core2.utills.customviews.EdgeViewCenterLayoutManager;

import java.util.ArrayList;

public class SaveFragment extends ParentBaseFragment {

    /**
     * Assigned only by the "fullTile" branch and never cleared, so once set, onProgressUpdate
     * reads visible positions from it instead of linearLayoutManager.
     */
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Built once in getView and reapplied in onConfigurationChanged before setAdapter swaps in the
     * layout manager for the current layout.
     */
    private EdgeViewCenterLayoutManager edgeViewCenterLayoutManager;
    private FragmentManager fragmentManager;
    private ViewGroup container;
    private LayoutInflater inflater;
    private String title;
    private View view;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Filled only for the "mosaic" layout, from AppUtils.prepareModel over the same items the
     * adapter shows.
     */
    private ArrayList<MosaicArticleModel> mosaicArticles;
    /**
     * Shared saved-item list that setAdapter, onProgressUpdate and the receiver read; it is
     * replaced from CachingManager.getSaveItemList() on resume, on becoming visible and after a
     * successful fetch.
     */
    private ArrayList<Menu> menus;
    private TextView textNoItem;
    /**
     * Index into the app feed's section list, read from the "sectionIdentifier" argument; it stays
     * 0 when the fragment has no arguments.
     */
    public int sectionIdentifier;
    private RecyclerView.Adapter adapter;
    private RelativeLayout rootLayout;
    /**
     * Layout key that selects the setAdapter branch; it starts empty, which falls through to the
     * default case and builds nothing until arguments or the staging override set it.
     */
    private String layout = "";
    public static boolean isLaunchLoginActivity;

    /**
     * Assigned only by the Bloomberg branch of setAdapter, which sets it on the recycler directly
     * and leaves the adapter field untouched.
     */
    ListViewAdapter listViewAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater and container are kept in fields alongside the view returned here.
        this.inflater = inflater;
        this.container = container;
        view = getView(inflater, container);
        return view;
    }

    /**
     * Requires the app feed to be cached when arguments exist and the saved section is not static,
     * because the section layout is read from it by index.
     */
    private View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.save_fragment_layout, container, false);
        rootLayout = view.findViewById(R.id.rootLayout);
        if (getArguments() != null) {
            sectionIdentifier = getArguments().getInt("sectionIdentifier");
            // A static saved section always uses the "edge" layout and skips the section lookup.
            if (AppConfig.isStaticSavedSection) {
                layout = "edge";
            } else {
                layout = (CachingManager.getAppFeed().getSections().get(sectionIdentifier)).getLayout();
            }
        }
        // Background precedence: the feed's saved-section colour if set, otherwise the feed's
        // primary colour, and only when no feed is cached the context-based primary colour helper.
        if (CachingManager.getAppFeed() != null && !TextUtils.isEmpty(CachingManager.getAppFeed().getSavedBgColor())) {
            rootLayout.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSavedBgColor()));
        } else if (CachingManager.getAppFeed() != null && TextUtils.isEmpty(CachingManager.getAppFeed().getSavedBgColor())) {
            rootLayout.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
        } else {
            rootLayout.setBackgroundColor(CachingManager.getPrimaryColor(CachingManager.getAppFeed(), getContext()));
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        textNoItem = view.findViewById(R.id.textNoItem);

        edgeViewCenterLayoutManager = new EdgeViewCenterLayoutManager(getActivity());
        // A server fetch starts only for an authenticated user or when a local save list already
        // holds entries, so an anonymous user with nothing saved makes no network call.
        if (PersistentManager.isUserAuthenticationDone() || (CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty())) {
            refreshSaveArticle();
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards the casts to MainActivity, since this hint can arrive before the fragment
        // is attached.
        if (isVisibleToUser && isAdded()) {
            if (PersistentManager.isUserAuthenticationDone())
                ((MainActivity) getActivity()).logScreenView("Saved Section", sectionIdentifier);
            ((MainActivity) getActivity()).hideBanner(sectionIdentifier);
            // The cached list is shown only for authenticated users or when sync is off; otherwise
            // only the CTA handling below runs.
            if (PersistentManager.isUserAuthenticationDone() || !AppUtils.isUserSyncOn()) {
                menus = CachingManager.getSaveItemList();
                if (menus == null || menus.isEmpty()) {
                    // A non-null textNoItem means the view exists; refreshAdapter then clears the
                    // recycler and shows the empty message.
                    if (textNoItem != null) {
                        refreshAdapter();
                    }
                } else {
                    if (textNoItem != null) {
                        textNoItem.setVisibility(View.GONE);
                    }
                }
                // setAdapter returns at once for an empty list, so here it only renders a
                // non-empty one.
                if (recyclerView != null) {
                    setAdapter();
                }
            }
            displayCtaHandling();
        }
    }

    private void setAdapter() {

        // Nothing is rebuilt for an empty list or a detached fragment; the recycler keeps its
        // current adapter in that case.
        if (AppUtils.isEmpty(menus) || getActivity() == null) return;
        // Copies the saved menus into the ItemNAd list type most adapters take.
        ArrayList<ItemNAd> listItems = new ArrayList<ItemNAd>(menus);
        if (AppConfig.IS_STAGING) {
            String savedLayout = PersistentManager.getLayoutThemeOnStaging();
            // On staging builds a layout theme picked in the app replaces the section layout,
            // unless that choice is the default theme or the section is a "module".
            if (!TextUtils.isEmpty(savedLayout) && !savedLayout.equalsIgnoreCase(getString(R.string.default_layout_theme)) && !"module".equalsIgnoreCase(layout)) {
                layout = savedLayout;
            }
        }
        // Bloomberg builds always show a plain list regardless of layout and skip the empty-text
        // handling below.
        if(AppConstants.isBloomberg()){

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            listViewAdapter = new ListViewAdapter(listItems,
                    getActivity(), this, sectionIdentifier,
                    true, "", false,false);
            recyclerView.setAdapter(listViewAdapter);

        }else {
            switch (layout) {
                case "coverList":
                    // The content type of the saved items chooses the cover list row style, and
                    // getNewWidth supplies the item width.
                    int listLayoutStyle = AppUtils.getContentType(menus);
                    linearLayoutManager = new LinearLayoutManager(getContext());
                    adapter = new CoverListFragmentAdapter(getActivity(), menus, sectionIdentifier, this, listLayoutStyle,getNewWidth(), true, "", false);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    break;
                case "list":
                    adapter = new ListViewAdapter(listItems,
                            getActivity(), this, sectionIdentifier,
                            true, "", false,false);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    break;
                case "mosaic":
                    // Mosaic needs a prepared model of tile groupings plus the device height to
                    // size its rows.
                    mosaicArticles = AppUtils.prepareModel(listItems);
                    int rvHeight = AppUtils.getHeightOfDevice(getActivity());
                    adapter = new MosaicFragmentAdapter(getActivity(), listItems, mosaicArticles, sectionIdentifier, rvHeight, this, true, "", false);
                    int margin = (int) getActivity().getResources().getDimension(R.dimen.mosaic_view_margin);
                    linearLayoutManager = new MoasicViewLayoutManager(getActivity(), margin);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;
                case "cards":
                    adapter = new CardFragmentAdapter(getActivity(), listItems, this, sectionIdentifier, true,
                            "", false,null);
                    linearLayoutManager = new CardViewCenterLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;
                case "edge":
                    linearLayoutManager = new EdgeViewCenterLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // Edge item sizes come from the layout manager, so it must be created before
                    // the adapter.
                    int widthOfItemView = ((EdgeViewCenterLayoutManager) linearLayoutManager).getWidthOfItemView();
                    int heightOfItemView = ((EdgeViewCenterLayoutManager) linearLayoutManager).getHeightOfImageView();
                    adapter = new EdgeViewAdapter(getActivity(), listItems, widthOfItemView, heightOfItemView, this, sectionIdentifier, true, "", false);
                    break;
                case "squared":
                    // The black background is set only when a context and its resources are
                    // available.
                    if (!AppUtils.isEmpty(getContext()) && !AppUtils.isEmpty(getContext().getResources()))
                        recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.black));
                    adapter = new ListViewAdapter(listItems,
                            getActivity(), this, sectionIdentifier,
                            true, "", false, true);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    break;
                case "fullTile":
                    adapter = new FullTileFragmentAdapter(getActivity(), listItems, this, sectionIdentifier, 1, true, "", false);
                    // A one-column staggered grid; it is also what makes onProgressUpdate switch
                    // to staggered position lookups.
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    break;
                case "simpleGrid":
                    int itemWidth = ThemeUtils.getRegularViewWidth(this, AppUtils.getDisplayMetrics(getActivity()).widthPixels);
                    int itemHeight;
                    // Example: with itemWidth 320, "landscape" gives 320*9/16 = 180 and any other
                    // non-empty orientation gives 320*3/2 = 480; with no orientation the height
                    // comes from the items themselves.
                    String orientation = (CachingManager.getAppFeed().getSections().get(sectionIdentifier)).getThumbOrientation();

                    if (!AppUtils.isEmpty(orientation)) {
                        itemHeight = orientation.equals("landscape") ? (itemWidth * 9) / 16 : (itemWidth * 3) / 2;
                    } else {
                        itemHeight = ThemeUtils.getRegularViewHeight(menus, itemWidth);
                    }
                    adapter = new SimpleGridAdapter(getActivity(), menus, this, itemWidth, itemHeight, sectionIdentifier,false);
                    // Column count comes from ThemeUtils for this fragment; setHasFixedSize is set
                    // since item sizes are fixed up front.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), ThemeUtils.getSimpleGridSpanCount(this), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    break;
                // These layouts are not drawn in this recycler; a child fragment replaces the
                // container instead and the adapter field keeps whatever an earlier call assigned.
                case "carousel":
                    replaceFragment(title, sectionIdentifier, menus, "carousel", "");
                    break;
                case "grid":
                    replaceFragment(title, sectionIdentifier, menus, "grid", "");
                    break;
                case "detail":
                    replaceFragment(title, sectionIdentifier, menus, "detail", "");
                    break;
                case "module":
                    replaceFragment(title, sectionIdentifier, menus, "module", "");
                    break;
                default:
                    break;
            }
            // With an adapter, or with a non-empty list rendered by a child fragment, the empty
            // message is hidden; only an empty list with no adapter shows it.
            if (adapter != null) {
                if (textNoItem != null) {
                    textNoItem.setVisibility(View.GONE);
                }
                recyclerView.setAdapter(adapter);
            } else {
                if (menus != null && menus.size() > 0) {
                    if (textNoItem != null) {
                        textNoItem.setVisibility(View.GONE);
                    }
                } else {
                    displayEmptyTextHandling();
                }
            }
        }
    }

    /**
     * Hands the saved list to a child fragment so the non-recycler layouts reuse their normal
     * screens; the "isComingFromSave" flag marks the list as the saved one.
     */
    public void replaceFragment(String name, int index, ArrayList<Menu> menuList, String layout,
                                String parentId) {
        Bundle bundle = new Bundle();
        title = name;
        // The activity title is updated only while attached; the title field also keeps this name.
        if (!AppUtils.isEmpty(getActivity()))
            ((MainActivity) getActivity()).setTitle(name, index);
        bundle.putSerializable("list", menuList);
        bundle.putString("title", name);
        bundle.putString("parentId", parentId);
        bundle.putBoolean("isComingFromSave", true);
        Fragment fragment = inflateFragment(layout, menuList);
        fragment.setArguments(bundle);
        fragmentManager = getChildFragmentManager();
        // Each call adds a back stack entry named after the title, which the receiver later pops;
        // commitAllowingStateLoss lets the replace proceed even after the activity state was
        // saved.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(name).commitAllowingStateLoss();

    }

    private Fragment inflateFragment(String layout, ArrayList<Menu> menus) {
        AbstractBaseFragment fragment;
        // The same staging override as setAdapter is applied here, so the fragment type follows
        // the staging theme.
        if (AppConfig.IS_STAGING) {
            String savedLayout = PersistentManager.getLayoutThemeOnStaging();
            if (!TextUtils.isEmpty(savedLayout) && !savedLayout.equalsIgnoreCase(getString(R.string.default_layout_theme)) && !"module".equalsIgnoreCase(layout)) {
                layout = savedLayout;
            }
        }
        switch (layout) {
            case "carousel":
                fragment = new CarouselFragment();
                break;
            case "grid":
                fragment = new GridFragment();
                break;
            // "bigcards" resets the section's big-card count to 0 and then falls through to the
            // recycler fragment like the other list layouts.
            case "bigcards":
                ThemeUtils.setBigCardsCount(sectionIdentifier, 0);
            case "list":
            case "mosaic":
            case "cards":
            case "squared":
            case "coverList":
            case "fullTile":
            case "edge":
                fragment = new RecyclerFragment();
                break;

            // Every other key, including "detail" and "module", gets a DetailViewFragment.
            default:
                fragment = new DetailViewFragment();
                break;
        }
        return fragment;
    }

    /**
     * Listens for "update_save_ui" between onResume and onPause; an intent with a non-empty list
     * just rebuilds the adapter, otherwise the screen is reset.
     */
    BroadcastReceiver uiUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !AppUtils.isEmpty(menus)) {
                setAdapter();
            } else {
                // The entry count is read once, and one pop is queued per entry so every child
                // fragment added by replaceFragment is removed.
                int count = getChildFragmentManager().getBackStackEntryCount();
                for (int i = 0; i < count; i++) {

                    getChildFragmentManager().popBackStack();
                }
                refreshAdapter();
                // Uses the same rule as getView to decide whether to refetch from the server
                // before redrawing.
                if (PersistentManager.isUserAuthenticationDone() || (CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty())) {
                    refreshSaveArticle();
                }
                view.invalidate();
            }


        }
    };

    /**
     * Returns 70% of the shorter screen side, or 0 when there is no parent fragment or activity;
     * for example 1080x1920 pixels gives 1080*70/100 = 756.
     */
    private int getNewWidth() {

        if (getParentFragment() == null || getActivity() == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getParentFragment().getActivity());
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        int newWidth;

        if (heightPixels > widthPixels) {
            newWidth = (widthPixels * 70) / 100;
        } else {
            newWidth = (heightPixels * 70) / 100;
        }
        return newWidth;
    }

    /**
     * Empties the recycler and shows the empty message; does nothing before the view exists.
     */
    public void refreshAdapter() {
        if (!AppUtils.isEmpty(recyclerView)) {
            recyclerView.setAdapter(null);
            displayEmptyTextHandling();
        }
    }

    /**
     * Fetches saved articles into the cache; on success with a non-empty cached list it copies
     * that list into menus and redraws, and an empty result or an error leaves the screen as it
     * was.
     */
    public void refreshSaveArticle() {
        ApiManager.getSaveArticlesFromServer(new OnApiSuccessListener() {
            @Override
            public void onSuccess() {

                if (CachingManager.getSaveItemList() != null && !CachingManager.getSaveItemList().isEmpty()) {
                    menus = CachingManager.getSaveItemList();
                    if (menus == null || menus.isEmpty()) {
                        if (textNoItem != null) {
                            displayEmptyTextHandling();
                        }
                    } else {
                        if (textNoItem != null) {
                            textNoItem.setVisibility(View.GONE);
                        }
                    }
                    setAdapter();
                }
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The recycler must exist here; the edge manager from getView is set first and then
        // setAdapter installs the one for the current layout.
        recyclerView.setLayoutManager(edgeViewCenterLayoutManager);
        // Both orientations rebuild the adapter the same way, so item sizes derived from the
        // screen are recomputed.
        if (AppUtils.isDeviceInPortraitView()) {
            setAdapter();
        } else {
            setAdapter();
        }
        ((MainActivity) getActivity()).hideBanner(sectionIdentifier);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        // Unregisters the receiver registered in onResume, so broadcasts are not received while
        // paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiUpdateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registered before super.onResume so a save change broadcast during resume is not missed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uiUpdateReceiver, new IntentFilter("update_save_ui"));
        ((MainActivity) getActivity()).handleBackButton(sectionIdentifier, new ArrayList<>());
        super.onResume();
        // The casts and view access below need an attached fragment.
        if (!isAdded()) {
            return;
        }
        ((MainActivity) getActivity()).hideBanner(sectionIdentifier);
        // An empty cache clears the recycler and shows the empty message; otherwise textNoItem
        // must already exist before the cached list is rendered.
        if (CachingManager.getSaveItemList() == null || CachingManager.getSaveItemList().isEmpty()) {
            refreshAdapter();
            displayEmptyTextHandling();
        } else {
            menus = CachingManager.getSaveItemList();
            textNoItem.setVisibility(View.GONE);
            setAdapter();
        }
        displayCtaHandling();
    }

    /**
     * Text and colour come from the feed when set, otherwise from default resources; it returns
     * early when detached because getResources and getContext need an attached fragment.
     */
    private void displayEmptyTextHandling() {
        if (!isAdded()) {
            return;
        }

        Feed feed = CachingManager.getAppFeed();
        if (feed != null) {
            textNoItem.setText(TextUtils.isEmpty(feed.getSavedEmptyText()) ? getResources().getString(R.string.default_saved_text)
                    : feed.getSavedEmptyText());
            int textColor = AppUtils.isEmpty(feed.getSavedTextColor()) ? ContextCompat.getColor(getContext(),
                    R.color.default_empty_message_text_color) : CachingManager.getColor(feed.getSavedTextColor());
            textNoItem.setTextColor(textColor);
        } else {
            textNoItem.setText(getResources().getString(R.string.default_saved_text));
            textNoItem.setTextColor(ContextCompat.getColor(getContext(), R.color.default_empty_message_text_color));
        }

        textNoItem.setVisibility(View.VISIBLE);
    }

    /**
     * Deep links are not handled from the saved section, so these callbacks do nothing.
     */
    @Override
    public void onDeepLinkForHPub(final String uuid) {

    }

    @Override
    public void onDeepLinkEventType(String eventId) {

    }

    @Override
    public void onDeepLinkTypeForOther(String uuid, int type) {

    }

    @Override
    public void articleDoesNotExistOpenContentUrl(String url, String id) {

    }

    /**
     * Returns null, so this fragment reports no displayed items for feed refresh.
     */
    @Override
    public RefreshModel getDisplayedItems() {
        return null;
    }

    /**
     * Looks the item up in the app feed; TVOD apps fall back to the saved copy when the feed lacks
     * it, and the whole saved list is passed as the item's neighbours.
     */
    public void onClickMenuItem(Activity activity, int sectionIndex, String itemUUID, boolean forceOpenDetail) {
        Menu menu = AppFeedManager.getItem(itemUUID);
        if (menu == null && AppConstants.isTvodApp()) {
            menu = SaveUtils.getSavedItemInCaseOfTvod(itemUUID);
        }
        ThemeClickUtils.onRowClickedEvent(activity, menu, sectionIndex, CachingManager.getSaveItemList(), null,
                true, true, false, "", 0, null, false, forceOpenDetail,
                false);
    }

    @Override
    public void onSaveMenuItemClick(int position, String itemId, boolean isSuperSection) {
        // A position of -1 is ignored; otherwise, if metering allows saving, it clicks the row's
        // save icon so the row's own save toggle runs.
        if (position > -1) {
            if (MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, itemId)) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                ((ImageView) viewHolder.itemView.findViewById(R.id.imageViewSave)).performClick();
            }
        }
    }

    /**
     * Refreshes visible rows with download progress only while the list is idle (scroll state 0),
     * notifying each position with its menu as payload for a partial rebind.
     */
    public void onProgressUpdate() {
        try {
            int firstVisible, lastVisible;
            if (recyclerView.getScrollState() == 0) {
                if (staggeredGridLayoutManager != null) {
                    // A one-column staggered grid reports positions for a single span, hence
                    // arrays of length 1.
                    firstVisible = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[1])[0];
                    lastVisible = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[1])[0];
                } else {
                    firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                }
                while (firstVisible <= lastVisible) {
                    Menu menu = menus.get(firstVisible);
                    if (AppFeedManager.progressMap != null) {
                        String downloadedID = GenericUtilsKt.getDownloadedID(menu);
                        // When the item's download ID is in the progress map and the row has view
                        // type 4, the index moves one past it before the notify.
                        if (AppFeedManager.progressMap.containsKey(downloadedID) && adapter.getItemViewType(firstVisible) == 4) {
                            firstVisible++;
                        }
                        recyclerView.getAdapter().notifyItemChanged(firstVisible, menu);
                    }
                    firstVisible++;
                }
            }
        } catch (Exception e) {
            Log.d("Exception: ", e.toString());
        }
    }

    /**
     * Shows the save section CTA only when metering allows it and this fragment's menu is visible;
     * otherwise hides the CTA for this section.
     */
    private void displayCtaHandling() {
        if (!isAdded()) {
            return;
        }
        if (MeteringManager.isCtaVisbleInSavedSection() && isMenuVisible()) {
            ((MainActivity) getActivity()).showCtaForSaveSection();
        } else
            ((MainActivity) getActivity()).hideCta(sectionIdentifier);
    }

}
