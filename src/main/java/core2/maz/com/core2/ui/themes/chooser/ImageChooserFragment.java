/*
 * Displays the child menus of one feed item as a list of image rows in a RecyclerView backed by
 * ImageChooserAdapter, with pull-to-refresh and toolbar scroll behaviour that depends on whether
 * the rows fit on one screen. The arguments "list" and "parentId" seed the list; if the parent
 * resolves through AppFeedManager, its current menus replace the seed, and header, ad and extra
 * entries are filtered out. Lifecycle callbacks re-sync the MainActivity toolbar, banner and CTA,
 * and rebuild the adapter with sizes derived from orientation and device type. A refresh goes
 * through PullToRefreshFeed to the refreshFeed callback, which reloads and refilters the menus.
 * Row clicks and default-section opens are handed to ThemeClickUtils.
 */
package core2.maz.com.core2.ui.themes.chooser;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.defaultsection.DefaultSectionCallback;
import core2.maz.com.core2.features.defaultsection.DefaultSectionUtils;
import core2.maz.com.core2.features.feedrefresh.MazSwipeRefreshLayout;
import core2.maz.com.core2.features.feedrefresh.PullToRefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.ParentBaseFragment;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;

/**
 * Must be nested inside a parent fragment hosted by MainActivity, because context, sizing and
 * toolbar calls all go through getParentFragment().
 */
public class ImageChooserFragment extends ParentBaseFragment implements SwipeRefreshLayout.OnRefreshListener, DefaultSectionCallback {

    /**
     * Taken from the parent fragment in onCreate; used for the layout manager and cast to Activity
     * when handing clicks to ThemeClickUtils.
     */
    private Context mContext;

    /**
     * Copied from a BaseFragment or SaveFragment parent; compared with the ViewPager2 current item
     * to tell whether this page is the one on screen.
     */
    private int sectionIdentifier;

    ArrayList<ItemNAd> itemNAds = null;
    /**
     * The filtered list actually shown; replaced wholesale after each refresh.
     */
    private ArrayList<Menu> menus;
    private LinearLayoutManager linearLayoutManager;
    private MazSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The raw "parentId" argument, kept even when no parent resolves; looked up again in onResume
     * and passed to the click helpers.
     */
    private String mazIdIdentifier;
    private RefreshFeed refreshFeed;
    private RecyclerView.Adapter adapter;

    private RecyclerView recyclerView;
    /**
     * Null when "parentId" does not resolve; onRefresh then derives it from the first menu.
     */
    private Menu parent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getParentFragment().getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recycler_view_layout, container, false);
        ViewGroup viewGroup = root.findViewById(R.id.rl_adapter_parent);
        viewGroup.getLayoutTransition().setAnimateParentHierarchy(false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        // The serialized list is only a fallback: when the parent resolves, its current menus from
        // AppFeedManager replace it.
        menus = (ArrayList<Menu>) getArguments().getSerializable("list");
        mazIdIdentifier = getArguments().getString("parentId");
        parent = AppFeedManager.getItem(getArguments().getString("parentId"));
        if (parent != null) {
            menus = AppFeedManager.getMenus(parent.getIdentifier());
        }

        if(menus != null)
        {
            menus = getFilteredMenuList(menus);
        }

        // Both checks run, so if the parent matched both types the SaveFragment value would win.
        if (getParentFragment() instanceof BaseFragment) {
            sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        }
        if (getParentFragment() instanceof SaveFragment) {
            sectionIdentifier = ((SaveFragment) getParentFragment()).sectionIdentifier;

        }
        // Retain the instance when the list is empty or longer than one screen. Example: on a
        // phone in landscape the fill count is 3, so 4 menus are retained and 3 are not.
        if (AppUtils.isEmpty(menus) || menus.size() > getFillScreenCount()) {
            setRetainInstance(true);
        } else {
            setRetainInstance(false);

        }

        if (getParentFragment().getActivity() != null) {
            ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
        }

        setChooserToolbarFlag();
        // Stops the spinner first so it clears even on an early return; a null parent or blank
        // identifier leaves the old list in place. The adapter is rebuilt only while attached,
        // since setAdapter reads the parent fragment's context.
        refreshFeed = new RefreshFeed() {
            @Override
            public void finishRefresh(Menu parentMenu) {

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                if (parentMenu == null || TextUtils.isEmpty(parentMenu.getIdentifier())) {
                    return;
                }
                menus = AppFeedManager.getMenus(parentMenu.getIdentifier());
                if (menus != null) {
                    menus = getFilteredMenuList(menus);
                }
                if (isAdded()) {
                    setAdapter();
                }
            }
        };
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // An empty list with a known parent starts a refresh automatically; the post defers it
        // until the layout can show the spinner. Without a parent, an empty list stays empty.
        if (menus == null || menus.isEmpty()) {
            if (parent != null) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }
        } else {
            setAdapter();
        }
    }

    /**
     * Returns a new list in the original order, dropping entries AppUtils reports as empty and any
     * whose type is header, ad or extra, matched case-insensitively.
     */
    private ArrayList<Menu> getFilteredMenuList(ArrayList<Menu> menus) {
        ArrayList<Menu> filteredMenuList = new ArrayList<>();
        for (Menu menu : menus) {
            if (!AppUtils.isEmpty(menu) && (!"header".equalsIgnoreCase(menu.getType()) && !"ad".equalsIgnoreCase(menu.getType()) && !"extra".equalsIgnoreCase(menu.getType()))) {
                filteredMenuList.add(menu);
            }
        }
        return filteredMenuList;
    }

    @Override
    public void onResume() {

        // Runs before super.onResume and only when there are menus; notifyAdapter then
        // refreshAdapter, which builds an adapter only if none exists and reattaches it to the
        // RecyclerView.
        if (getParentFragment() != null && getParentFragment().getActivity() != null && !AppUtils.isEmpty(menus)) {
            setChooserToolbarFlag();
            ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
            recyclerView.requestLayout();
            notifyAdapter();
            refreshAdapter();
        }
        super.onResume();

        // Screen logging needs a resolved parent.
        if (parent != null && getParentFragment() != null && getParentFragment().getActivity() != null) {
            ((MainActivity) getParentFragment().getActivity()).screenLogEvent(parent, sectionIdentifier);
        }
        // Back-button handling is skipped for items that MazIdUtils reports as a MazId feed type.
        if (!MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false) && getParentFragment() != null && getParentFragment().getActivity() != null) {
            ((MainActivity) getParentFragment().getActivity()).handleBackButton(sectionIdentifier, menus);
            ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
        }
        if (menus != null && !menus.isEmpty()) {
            if (isFeedOpen(menus)) {
                // The feed-opened event is logged only when no metering category info is stored.
                if (TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo()))
                {
                    if (getParentFragment() != null)
                        ((MainActivity) getParentFragment().getActivity()).logFeedOpenedEvent(parent, sectionIdentifier);
                }
            }

            displayBannerHandling(parent, sectionIdentifier);
            displayCtaHandling(menus, parent, sectionIdentifier, true, false);
        }

        recyclerView.requestLayout();
        // Default-section handling runs only after an adapter exists; it calls back into
        // openDefaultSection.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            DefaultSectionUtils.openDefaultSectionHandling(getContext(),itemNAds,this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Each visible call builds a fresh adapter when an activity is attached, rather than
        // reusing the existing one.
        if (visible) {

            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
            }
            if (menus != null && !menus.isEmpty()) {
                setChooserToolbarFlag();
            }
            if (getActivity() != null) {
                setAdapter();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (menus != null && menus.size() > 0) {
            displayCtaHandling(menus, parent, sectionIdentifier, true, false);
        }
        if (parent != null) {
            displayBannerHandling(parent, sectionIdentifier);
        }
        // Detaching and reattaching recreates the view; setAdapter is posted afterwards so the
        // rows are rebuilt with the new orientation's fill count and row height.
        reloadFragment();

        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
            ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
        }
        recyclerView.requestLayout();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setAdapter();
            }
        });
    }

    /**
     * Forces a synchronous detach/attach to recreate the view. It does nothing when no
     * FragmentManager is available, and any failure is printed and swallowed.
     */
    public void reloadFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        try {
            fragmentManager.beginTransaction().detach(this).attach(this).commitNow();
            fragmentManager.executePendingTransactions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects the host activity to contain appBar, toolbar and viewpager views. An empty or
     * longer-than-screen list lets the toolbar scroll away (SCROLL plus ENTER_ALWAYS). A short
     * list, when this page is current, drops SCROLL so the toolbar stays put; otherwise the
     * existing flags are left unchanged.
     */
    private void setChooserToolbarFlag() {
        AppBarLayout appBarLayout = (AppBarLayout) ImageChooserFragment.this.getActivity().findViewById(R.id.appBar);
        Toolbar toolbar = (Toolbar) ImageChooserFragment.this.getActivity().findViewById(R.id.toolbar);
        ViewPager2 viewPager = (ViewPager2) ImageChooserFragment.this.getActivity().findViewById(R.id.viewpager);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();

        if (AppUtils.isEmpty(menus) || (menus != null && menus.size() > getFillScreenCount())) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            if (viewPager.getCurrentItem() == sectionIdentifier) {
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            }
        }
        toolbar.setLayoutParams(layoutParams);
        appBarLayout.requestLayout();
    }

    /**
     * True only for 1 to fill-count items. Example: phone portrait with 5 menus is true, with 6 it
     * is false, and with none it is false.
     */
    public boolean isFillScreen() {
        return !AppUtils.isEmpty(menus) && menus.size() <= getFillScreenCount();
    }

    /**
     * Creates a new layout manager and adapter on every call, passing screen width, fill count,
     * row height in pixels and the parent's lock state from PurchaseHelper. The background takes
     * the app feed's primary colour when a feed is cached.
     */
    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.requestLayout();
        if (!AppUtils.isEmpty(CachingManager.getAppFeed())) {
            recyclerView.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
        }
        adapter = new ImageChooserAdapter(getParentFragment().getContext(), menus, sectionIdentifier, this, getScreenWidth(), getFillScreenCount(), getFixedHeight(), PurchaseHelper.instance.isLocked(parent));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses the real display width when an activity is reachable; otherwise it falls back to 360 dp
     * converted through AppUtils.dipToPixels.
     */
    private int getScreenWidth() {

        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
            DisplayMetrics metrics = AppUtils.getDisplayMetrics(getParentFragment().getActivity());
            return metrics.widthPixels;
        } else {
            return Math.round(AppUtils.dipToPixels(getParentFragment().getActivity(), 360));
        }

    }

    /**
     * Portrait means height strictly greater than width, so a square display counts as landscape.
     * With no parent or activity it defaults to portrait.
     */
    private boolean isPortraitMode() {
        boolean isPotrait = true;
        Fragment fragment = getParentFragment();
        if (fragment != null && getParentFragment().getActivity() != null) {
            DisplayMetrics metrics = AppUtils.getDisplayMetrics(getParentFragment().getActivity());
            if (metrics.heightPixels > metrics.widthPixels) {
                isPotrait = true;
            } else {
                isPotrait = false;
            }
        }
        return isPotrait;
    }

    /**
     * Phones get 5 rows in portrait and 3 in landscape. Any other device, or no reachable
     * activity, gets 5.
     */
    private int getFillScreenCount() {

        if (!AppUtils.isEmpty(getParentFragment()) && !AppUtils.isEmpty(getParentFragment().getActivity()) && AppUtils.isSmartPhone(getParentFragment().getActivity())) {
            if (isPortraitMode()) {
                return 5;
            } else {
                return 3;
            }
        } else {
            return 5;
        }
    }

    /**
     * Row heights in dp: phone 120 portrait and 100 landscape, other devices 190 and 140, with 120
     * when no activity is reachable. The result is converted to pixels before being handed to the
     * adapter.
     */
    private int getFixedHeight() {
        boolean isPotrait = isPortraitMode();
        int height = 120;
        if (!AppUtils.isEmpty(getParentFragment()) && !AppUtils.isEmpty(getParentFragment().getActivity())) {

            if (AppUtils.isSmartPhone(getParentFragment().getActivity())) {
                if (isPotrait) {
                    height = 120;
                } else {
                    height = 100;
                }
            } else {
                if (isPotrait) {
                    height = 190;
                } else {
                    height = 140;
                }
            }
        }

        return Math.round(AppUtils.dipToPixels(getParentFragment().getActivity(), height));

    }

    /**
     * Reuses the existing adapter and builds one only when none exists, unlike setAdapter, which
     * always builds a new one.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ImageChooserAdapter(getParentFragment().getContext(), menus, sectionIdentifier, this, getScreenWidth(), getFillScreenCount(), getFixedHeight(), PurchaseHelper.instance.isLocked(parent));
        }
        recyclerView.setAdapter(adapter);
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With nested scrolling off, the list no longer sends scroll events to the CoordinatorLayout,
     * so the app bar stops reacting to it.
     */
    public void fixedRecyclerView() {
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    /**
     * Installs a fresh AppBarLayout.Behavior and then reads it back to attach the drag callback.
     * Passing true lets the user drag the app bar, while false blocks dragging.
     */
    public void fixedCoordinatorLayout(final boolean fixed) {

        AppBarLayout appbar = (AppBarLayout) getActivity().findViewById(R.id.appBar);
        ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).setBehavior(new AppBarLayout.Behavior());
        appbar.requestLayout();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return fixed;
            }
        });
    }

    /**
     * Acts only when this page is current, leaving ENTER_ALWAYS as the only scroll flag so the
     * toolbar no longer scrolls off.
     */
    public void fixToolbar() {
        ViewPager2 viewPager = (ViewPager2) ImageChooserFragment.this.getActivity().findViewById(R.id.viewpager);

        if (viewPager.getCurrentItem() == sectionIdentifier) {
            AppBarLayout appbar = (AppBarLayout) ImageChooserFragment.this.getActivity().findViewById(R.id.appBar);
            Toolbar toolbar = (Toolbar) ImageChooserFragment.this.getActivity().findViewById(R.id.toolbar);
            AppBarLayout.LayoutParams params =
                    (AppBarLayout.LayoutParams) toolbar.getLayoutParams();

            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

            toolbar.setLayoutParams(params);
            appbar.requestLayout();
        }
    }

    /**
     * If no parent is known, it is derived from the first menu and stored for later refreshes.
     * With neither a parent nor menus, no refresh starts.
     */
    @Override
    public void onRefresh() {
        if (parent != null)
            new PullToRefreshFeed(refreshFeed).startPullToRefresh(parent);
        else if (menus != null && !menus.isEmpty()) {
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
            new PullToRefreshFeed(refreshFeed).startPullToRefresh(parent);
        }
    }

    @Override
    public void onDeepLinkTypeForOther(String itemID, int selectedPosition) {
        // selectedPosition indexes the filtered menus directly, so the caller must give a position
        // within that list.
        if (selectedPosition > -1) {

            if (adapter != null && menus != null && menus.size() > 0) {
                ThemeClickUtils.finalEndCaseHandling((Activity) mContext, menus.get(selectedPosition), menus, itemNAds, false, true, false, false, mazIdIdentifier, sectionIdentifier, getParentFragment(), false);
            }
        }
    }


    @Override
    public void articleDoesNotExistOpenContentUrl(String contentUrl, String deepLinkTitle) {
        // Opens the content URL in the internal web activity only when it is non-empty and the
        // fragment is attached.
        if (getActivity() != null && !TextUtils.isEmpty(contentUrl)) {
            MainActivity.callInternalWebActivity(contentUrl, (MainActivity) getActivity(), deepLinkTitle);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the time-in-feed event using the same isFeedOpen test as the feed-opened logging
        // in onResume.
        if (isFeedOpen(menus))
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        super.onDestroy();
    }

    public void onRowClickedEvent(Menu item, int position, boolean firstRow) {

        // Delegates to ThemeClickUtils with the filtered menus and fixed flags; mContext must be
        // an Activity for the cast to succeed.
        ThemeClickUtils.onRowClickedEvent((Activity) mContext, item, position, menus, itemNAds, false, true, false, mazIdIdentifier, sectionIdentifier, getParentFragment(), false, firstRow, false);
    }

    @Override
    public RefreshModel getDisplayedItems() {
        // Null when no parent is known. Otherwise it holds the parent's menus fetched fresh from
        // AppFeedManager, without the header, ad and extra filtering used for display.
        RefreshModel refreshModel = null;
        if (parent != null) {
            refreshModel = new RefreshModel(null, AppFeedManager.getMenus(parent.getIdentifier()), parent, refreshFeed);
        }

        return refreshModel;
    }

    @Override
    public void openDefaultSection(Menu item, int position) {
        // A default section opens like a normal row click with firstRow set to false.
        onRowClickedEvent(item,position,false);
    }
}
