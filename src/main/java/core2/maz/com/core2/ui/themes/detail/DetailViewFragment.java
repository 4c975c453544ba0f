/*
 * Shows a horizontally paged set of feed items, one child page per item, inside a pull-to-refresh
 * container. onCreateView resolves the item list, either from the arguments or from the feed
 * manager by parent id, then wires the listeners and adjusts the host activity's app bar. If the
 * list is empty it triggers a refresh, and the refresh callback reloads the items and rebuilds the
 * adapter. While the fragment is resumed, an "update_ui" local broadcast replaces the list and
 * reattaches the adapter. onResume and each page-scroll state change ask MainActivity to update
 * its call-to-action for the shown item, and lastPos carries the page index from scroll events
 * into refreshAdapter.
 */
package core2.maz.com.core2.ui.themes.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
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
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;

/**
 * Acts as the page-change, refresh and default-section callback for its own pager, and is handed
 * to the adapter so page fragments can reach it.
 */
public class DetailViewFragment extends ParentBaseFragment implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, DefaultSectionCallback {

    private ViewPager viewPager;
    private DetailViewFragmentAdapter detailViewFragmentAdapter = null;
    public boolean isDefault = false;
    private MazSwipeRefreshLayout swipeRefreshLayout;
    private Menu parent = null;
    /**
     * Index of the section taken from the parent fragment; it is compared against the main
     * ViewPager2's current item and passed to every MainActivity call.
     */
    private int sectionIdentifier;
    /**
     * Page index recorded on scroll state changes and restored by refreshAdapter after the adapter
     * is reattached.
     */
    private int lastPos = 0;
    private ImageView iv_up_arrow;
    private boolean isComingFromSave;
    /**
     * Raw "parentId" argument, used to look up the feed item for the MazIdUtils checks and passed
     * to the adapter.
     */
    private String mazIdIdentifier;
    /**
     * Computed once in onCreateView; together with isComingFromSave it makes getDisplayedItems
     * return null.
     */
    private boolean mazIdFeedTypeSave;
    /**
     * Callback given to PullToRefreshFeed; its finishRefresh reloads menus and rebuilds the
     * adapter.
     */
    private RefreshFeed refreshFeed;
    private TextView textNoItem;
    private ArrayList<Menu> menus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_view_layout, container, false);
        // The parent fragment's type decides where sectionIdentifier comes from; with any other
        // parent it keeps its default of 0.
        if (getParentFragment() instanceof BaseFragment)
            sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        else if (getParentFragment() instanceof SaveFragment)
            sectionIdentifier = ((SaveFragment) getParentFragment()).sectionIdentifier;
        // Initial list from the arguments, which is replaced on the next lines when parentId
        // resolves to a known item.
        menus = (ArrayList<Menu>) getArguments().getSerializable("list");
        mazIdIdentifier = getArguments().getString("parentId");
        parent = AppFeedManager.getItem(getArguments().getString("parentId"));
        isComingFromSave = getArguments().getBoolean("isComingFromSave", false);
        // A resolved parent wins over the passed list, so the pages show the feed manager's
        // current children of that parent.
        if (parent != null) {
            menus = AppFeedManager.getMenus(parent.getIdentifier());
        }
        viewPager = view.findViewById(R.id.viewpager);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        iv_up_arrow = view.findViewById(R.id.iv_up_arrow);
        textNoItem = view.findViewById(R.id.textNoItem);
        swipeRefreshLayout.setOnRefreshListener(this);
        viewPager.addOnPageChangeListener(this);
        // The swipe gesture stays disabled, and only the posted refresh below shows the spinner;
        // finishRefresh disables it again.
        swipeRefreshLayout.setEnabled(false);
        mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));
        refreshFeed = new RefreshFeed() {
            @Override
            public void finishRefresh(Menu parent) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(false);
                }
                // A null parent or one with an empty identifier leaves the current list and
                // adapter as they were.
                if (parent != null && !TextUtils.isEmpty(parent.getIdentifier())) {
                    menus = AppFeedManager.getMenus(parent.getIdentifier());
                    setAdapter();
                }
            }
        };
        if (getParentFragment() != null) {
            if (getParentFragment().getActivity() != null) {
                ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
            }
        }

        // Both helpers dereference getActivity() without a check, so they only run while attached.
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        // An empty list hides the arrow, and a single item hides it too because there is no next
        // page.
        if (AppUtils.isEmpty(menus))
            handleArrowUpVisibility(true);
        if (menus != null && !menus.isEmpty()) {
            handleArrowUpVisibility(menus.size() == 1);
            // Re-derives parent from the first item, so the lock state given to the adapter and
            // the analytics calls follow that item's parent.
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
            setAdapter();
        } else {
            if (parent != null) {
                // Posted so that the spinner is set once the layout is attached, and then
                // onRefresh starts the fetch.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });

            }
        }
        return view;
    }

    public void setScrollableFlags() {
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appBar);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ViewPager2 viewPagerMain = getActivity().findViewById(R.id.viewpager);
        // Only touches the shared toolbar when this fragment's section is the page currently shown
        // in the main ViewPager2.
        if (viewPagerMain.getCurrentItem() == sectionIdentifier) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            // Scroll plus enter-always lets the toolbar scroll off with the content and come back
            // on any downward scroll.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(params);
            appBarLayout.requestLayout();
        }
    }

    public void fixedCoordinatorLayout() {
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appBar);
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Installs a fresh Behavior so that a drag callback can be attached to it; the behavior is
        // then read back from the same params.
        layoutParams.setBehavior(new AppBarLayout.Behavior());
        appBarLayout.requestLayout();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // canDrag returning true lets the user drag the app bar by touching it directly.
        behavior.
                setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
    }

    BroadcastReceiver uiUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("UiUpdateReceiver", "onReceive: ");
            if (intent != null) {
                String viewIdentifier = intent.getStringExtra("view_identifier");
                // Only broadcasts tagged "detail" are handled, and other view identifiers are
                // ignored.
                if (viewIdentifier.equals("detail")) {
                    // Replaces the whole list with the "menu" extra before reattaching the
                    // adapter.
                    menus = (ArrayList<Menu>) intent.getSerializableExtra("menu");
                    refreshAdapter();
                }
            }
        }
    };

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so list updates are only delivered while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiUpdateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uiUpdateReceiver, new IntentFilter("update_ui"));
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        // An existing adapter is first notified, then refreshAdapter reattaches it and restores
        // lastPos.
        notifyAdapter();
        refreshAdapter();
        super.onResume();
        if (parent != null) {
            if (getParentFragment() != null) {
                if (getParentFragment().getActivity() != null) {
                    ((MainActivity) getParentFragment().getActivity()).screenLogEvent(parent, sectionIdentifier);
                }
            }
        }
        if (getParentFragment() != null) {
            if (getParentFragment().getActivity() != null) {
                // Back-button handling is skipped when the parent item is a MazId feed.
                if (!MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
                    ((MainActivity) getParentFragment().getActivity()).handleBackButton(sectionIdentifier, menus);
                }
                ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
            }
        }
        if (menus != null && !menus.isEmpty()) {
            // The feed-opened event is logged only when the first item is not a "menu" and no
            // metering category is stored.
            if (isFeedOpen(menus) && TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo())) {
                if (getParentFragment() != null) {
                    if (getParentFragment().getActivity() != null) {
                        ((MainActivity) getParentFragment().getActivity()).logFeedOpenedEvent(parent, sectionIdentifier);
                    }
                }
            }
            if (getParentFragment() != null) {
                if (getParentFragment().getActivity() != null) {
                    ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
                }
            }
            // The first item that is neither a header nor an ad decides which CTA is shown
            for (Menu set : menus) {
                // Headers and ads are skipped, so for [header, ad, article] the article decides
                // the CTA.
                if ("header".equalsIgnoreCase(set.getType()) || "ad".equalsIgnoreCase(set.getType())) {
                    continue;
                }
                // For menu, pdf or apdf items the CTA follows the page currently shown in the
                // pager, not the item found by the loop.
                if ("menu".equalsIgnoreCase(set.getType()) ||
                        ("pdf".equalsIgnoreCase(set.getType()))
                        || ("apdf".equalsIgnoreCase(set.getType()))) {
                    Menu menu = menus.get(viewPager.getCurrentItem());
                    if (getParentFragment() != null) {
                        if (getParentFragment().getActivity() != null) {
                            ((MainActivity) getParentFragment().getActivity()).handleCta(menu, sectionIdentifier, false, false);
                        }
                    }
                } else {
                    // For any other type, the CTA is built from the parent of the first
                    // non-header, non-ad item.
                    Menu item = AppFeedManager.getParent(set.getIdentifier());
                    if (getParentFragment() != null) {
                        if (getParentFragment().getActivity() != null) {
                            ((MainActivity) getParentFragment().getActivity()).handleCta(item, sectionIdentifier, false, false);
                        }
                    }
                }
                // Only the first qualifying item is examined.
                break;
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        // Hides the arrow on the last page; with 4 items it disappears at position 3 and shows
        // again at 0 to 2.
        if (!AppUtils.isEmpty(menus))
            handleArrowUpVisibility(position == menus.size() - 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs for every state change (dragging, settling, idle), storing the current page locally
        // and in the global AppConstants.currentDetailItemPosition.
        lastPos = viewPager.getCurrentItem();
        AppConstants.currentDetailItemPosition = lastPos;
        // Uses the same CTA selection rule as onResume.
        for (Menu set : menus) {
            if ("header".equalsIgnoreCase(set.getType()) || "ad".equalsIgnoreCase(set.getType())) {
                continue;
            }
            if ("menu".equalsIgnoreCase(set.getType()) ||
                    ("pdf".equalsIgnoreCase(set.getType()))
                    || ("apdf".equalsIgnoreCase(set.getType()))) {
                Menu menu = menus.get(viewPager.getCurrentItem());
                ((MainActivity) getParentFragment().getActivity()).handleCta(menu, sectionIdentifier, false, false);
            } else {
                Menu item = AppFeedManager.getParent(set.getIdentifier());
                ((MainActivity) getParentFragment().getActivity()).handleCta(item, sectionIdentifier, false, false);
            }
            break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Toolbar flags are reapplied only when the page becomes visible.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                setScrollableFlags();
            }
        }
    }

    private void setAdapter() {
        // The isAdded guard protects getChildFragmentManager and the parent activity lookup.
        if (isAdded()) {
            // Ads are stripped and the field is overwritten, so every later
            // menus.get(viewPager.getCurrentItem()) indexes the ad-free list.
            menus = AppUtils.getListWithoutAd(menus);
            detailViewFragmentAdapter = new DetailViewFragmentAdapter(getParentFragment().getActivity(), menus, sectionIdentifier, getChildFragmentManager(), this, isComingFromSave, mazIdIdentifier, PurchaseHelper.instance.isLocked(parent));
            viewPager.setAdapter(detailViewFragmentAdapter);
            // The offscreen limit equals the item count, so once created every page is kept alive
            // and stays in registeredFragments.
            viewPager.setOffscreenPageLimit(menus.size());
            // May call back into openDefaultSection to jump to a default page.
            DefaultSectionUtils.openDefaultSectionHandlingDetail(getActivity(), menus, sectionIdentifier, this);
        }
    }

    public void notifyAdapter() {
        if (detailViewFragmentAdapter != null)
            detailViewFragmentAdapter.notifyDataSetChanged();
    }

    public void refreshAdapter() {
        // A non-null but empty list outside a MazId feed sends "update_save_ui" and returns
        // without touching the views; a null list falls through and shows the no-item text.
        if (menus != null && menus.size() == 0 && !MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
            Intent intent = new Intent("update_save_ui");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            return;
        }
        if (menus != null && !menus.isEmpty()) {
            textNoItem.setVisibility(View.GONE);
        } else {
            textNoItem.setVisibility(View.VISIBLE);
        }
        // An existing adapter is reused as it is, keeping the list it was built with; only a
        // missing one is built from the current menus.
        if (detailViewFragmentAdapter == null) {
            menus = AppUtils.getListWithoutAd(menus);
            detailViewFragmentAdapter = new DetailViewFragmentAdapter(getActivity(), menus, sectionIdentifier, getChildFragmentManager(), this, isComingFromSave, mazIdIdentifier, PurchaseHelper.instance.isLocked(parent));
        }
        // Setting the adapter again rebinds the pages, so lastPos is reapplied to stay on the same
        // page.
        viewPager.setAdapter(detailViewFragmentAdapter);
        viewPager.setCurrentItem(lastPos);
    }

    public void handleArrowUpVisibility(boolean hideArrow) {
        if (hideArrow) {
            iv_up_arrow.setVisibility(View.GONE);
        } else {
            iv_up_arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        // Closes the time-in-feed measurement under the same feed-open rule used in onResume.
        if (isFeedOpen(menus)) {
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        }
        super.onStop();
    }

    public void onProgressUpdate() {
        // The live page fragment can be null if the adapter is missing or the page was never
        // instantiated.
        DetailViewItemFreagment detailViewItemFreagment = detailViewFragmentAdapter == null ? null : (DetailViewItemFreagment) detailViewFragmentAdapter.getRegisteredFragment(viewPager.getCurrentItem());
        // Returns early when there is no download progress to show, unless it is a TVOD app.
        if ((AppFeedManager.progressMap == null || AppFeedManager.progressMap.isEmpty()) && !AppConstants.isTvodApp()) return;
        // Refreshes the shown page for TVOD apps, or when the progress map has an entry for the
        // current item's download id.
        if (AppConstants.isTvodApp() || AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(menus.get(viewPager.getCurrentItem())))) {
            if (detailViewItemFreagment != null) {
                detailViewItemFreagment.refreshItem();
            }
        }
    }

    @Override
    protected boolean isFeedOpen(ArrayList<Menu> data) {
        // A feed counts as open when the list is non-empty and its first item is not of type
        // "menu".
        return data != null && data.size() > 0 &&
                !"menu".equalsIgnoreCase(data.get(0).getType());
    }

    @Override
    public void onRefresh() {
        // Both branches start PullToRefreshFeed with refreshFeed, which later calls finishRefresh.
        if (parent != null) {
            new PullToRefreshFeed(refreshFeed).startPullToRefresh(parent);
        } else {
            if (menus != null && !menus.isEmpty()) {
                new PullToRefreshFeed(refreshFeed).startPullToRefresh(parent);
            }
        }
    }

    public void onClickMenuItem(final Activity activity, final int listPosition, final String identifier, final boolean isTab){
            try {
                if (menus != null && menus.size() > 0) {
                    // The position is resolved by identifier, and indexes outside 0 to size-1 are
                    // ignored.
                    final int position = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                    if (position < menus.size() && position >= 0) {
                        // getItem builds a new page fragment for the current index rather than
                        // returning the registered one, and the row click is delegated to it.
                        DetailViewItemFreagment detailViewItemFreagment = (DetailViewItemFreagment) detailViewFragmentAdapter.getItem(viewPager.getCurrentItem());
                        detailViewItemFreagment.onRowClickedEvent(menus.get(position), position, isTab, activity, menus);
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so the click simply has no effect.
                e.printStackTrace();
                Log.e(this.getClass().getSimpleName(), "Exception  : " + e.getStackTrace().toString());
            }

    }

    @Override
    public void onSaveMenuItemClick(int position, String identifier, boolean isTab) {
        Menu menu = AppFeedManager.getItem(identifier);
        // Looks the item up by identifier and routes the save tap through SaveUtils with this
        // fragment as the host.
        SaveUtils.onSavedIconClickEvent(getParentFragment().getActivity(), this, new SaveActionItem(menu, position, isTab, true,  false, false));
    }


    public void handleSaveAction(Menu item){
        DetailViewItemFreagment tempFragment=(DetailViewItemFreagment) detailViewFragmentAdapter.getRegisteredFragment(viewPager.getCurrentItem());
        // Items already in the saved list are skipped, matched by cid in TVOD apps and by
        // identifier otherwise.
        if (PersistentManager.getSaveAllMenu()!= null && !PersistentManager.getSaveAllMenu().isEmpty() && PersistentManager.getSaveAllMenu().contains(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier())) return;
        // The icon updated is the saveIcon of the page currently registered at the pager's
        // position.
        SaveUtils.handleSaveAction(item, tempFragment.saveIcon,getContext());
    }

    @Override
    public RefreshModel getDisplayedItems() {
        // Screens opened from Save or showing a MazId save feed offer no refresh model.
        return !isComingFromSave && !mazIdFeedTypeSave ? new RefreshModel(null, menus, parent, refreshFeed) : null;
    }

    @Override
    public void openDefaultSection(Menu subMenu, int pos) {
        // Delayed by 100 ms so that the pager has its adapter and layout before it scrolls
        // smoothly to pos.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(pos, true);
                // The page may not be instantiated yet, in which case only the pager moves and the
                // state is still marked.
                DetailViewItemFreagment fragment = (DetailViewItemFreagment) detailViewFragmentAdapter.getRegisteredFragment(pos);
                if (fragment != null) {
                    fragment.openDefaultSectionHandling();
                }
                AppFeedManager.setIsDefaultStateGetForSpecificTheme(subMenu.getIdentifier());
            }
        }, 100);

    }


}
