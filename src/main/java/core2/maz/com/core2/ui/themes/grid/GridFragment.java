/*
 * Shows a parent menu's child items as a vertical two-column grid in which the first item fills a
 * whole row, and rebuilds it on pull-to-refresh. Arguments supply the items and parent. setAdapter
 * then sizes the cells from the display metrics and the image aspect ratio, and hands everything
 * to GridFragmentAdapter. A refresh goes through PullToRefreshFeed, which reports back via
 * refreshFeed; that reloads the parent's children from AppFeedManager and rebuilds the adapter. On
 * resume, the activity's app bar is set to scroll and drag, and the parent is reported through
 * MainActivity's logging, back-button, banner and CTA hooks.
 */
package core2.maz.com.core2.ui.themes.grid;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.GridLayoutBinding;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.defaultsection.DefaultSectionCallback;
import core2.maz.com.core2.features.defaultsection.DefaultSectionUtils;
import core2.maz.com.core2.features.feedrefresh.PullToRefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.AbstractBaseFragment;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;

/**
 * Passes itself to GridFragmentAdapter and DefaultSectionUtils, so item clicks and default-section
 * opening come back through the overridden callbacks below.
 */
public class GridFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener, DefaultSectionCallback {
    /**
     * Null until setAdapter runs; each setAdapter call replaces it with a new instance.
     */
    GridFragmentAdapter adapter;
    /**
     * Replaced in three places: by the "list" argument, by the parent's children from
     * AppFeedManager, and by the result of a refresh.
     */
    public ArrayList<Menu> menus;
    /**
     * Aspect ratio pair from AppUtils.getGridHeightWidth; both stay 0 when there are no items, and
     * the height helpers then make cells square.
     */
    private int imageHeight, imageWidth;
    private GridLayoutManager gridLayoutManager;
    /**
     * Menu whose children fill the grid; it drives refresh, the analytics calls and the lock flag
     * given to the adapter.
     */
    private Menu parent;
    /**
     * Copied from the parent fragment and compared with the ViewPager2 page index to tell whether
     * this grid is on screen.
     */
    private int sectionIdentifier;
    /**
     * Raw "parentId" argument, kept even when no item is found for it.
     */
    private String mazIdIdentifier;
    private boolean isComingFromSave;
    private GridLayoutBinding binding;
    private String title;
    /**
     * Created in onCreateView and shared by every PullToRefreshFeed and by getDisplayedItems.
     */
    private RefreshFeed refreshFeed;

    public GridFragment() {
        this.adapter = null;
        this.parent = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before getFromArguments, which may post work on binding.swipeRefreshLayout.
        binding = GridLayoutBinding.inflate(inflater, container, false);
        getFromArguments();

        // When items exist, the parent is re-derived from the first item and overrides whatever
        // the arguments resolved.
        if (menus != null && !menus.isEmpty())
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());

        // Both helpers look up views in the activity's layout, so they need an attached activity.
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Stops the spinner, then reloads the children of the refreshed parent. The adapter is
        // rebuilt only while the fragment is added, because setAdapter reaches the parent
        // fragment's activity.
        refreshFeed = new RefreshFeed() {
            @Override
            public void finishRefresh(Menu p) {
                if (binding.swipeRefreshLayout != null)
                    binding.swipeRefreshLayout.setRefreshing(false);
                if (p != null && !TextUtils.isEmpty(p.getIdentifier())) {
                    menus = AppFeedManager.getMenus(p.getIdentifier());
                    if (isAdded())
                        setAdapter();
                }
            }
        };

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two spans: position 0 returns 2 and takes a full row, every other position takes 1. For
        // 5 items the rows are [0], [1,2], [3,4].
        this.gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (menus != null && position < menus.size())
                    menus.get(position).getType();
                if (position == 0)
                    return 2;
                else
                    return 1;
            }
        });
        binding.gridRecycler.setLayoutManager(this.gridLayoutManager);
        binding.gridRecycler.setHasFixedSize(true);
        // The adapter is first set here and not in onCreateView, because the adapter receives
        // gridLayoutManager, which is only created just above.
        if (menus != null && !menus.isEmpty())
            setAdapter();
    }

    /**
     * The section identifier comes from a BaseFragment or SaveFragment parent; for any other
     * parent it keeps its previous value.
     */
    private void getFromArguments() {
        if (getParentFragment() instanceof BaseFragment)
            sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        if (getParentFragment() instanceof SaveFragment)
            sectionIdentifier = ((SaveFragment) getParentFragment()).sectionIdentifier;
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The serialized "list" is used only when "parentId" resolves to no item; otherwise
            // the parent's current children from AppFeedManager replace it.
            menus = (ArrayList<Menu>) bundle.getSerializable("list");
            mazIdIdentifier = getArguments().getString("parentId");
            this.parent = AppFeedManager.getItem(getArguments().getString("parentId"));
            isComingFromSave = getArguments().getBoolean("isComingFromSave", false);
            if (parent != null)
                this.menus = AppFeedManager.getMenus(parent.getIdentifier());
            title = getArguments().getString("title");
        }
        // With no items but a known parent, the refresh is posted so that it runs once the layout
        // is attached. The spinner is shown first, then onRefresh fetches the children.
        if (menus != null && !menus.isEmpty()) {
            // Index 0 is the width and index 1 the height.
            int[] imageWidthHeights = AppUtils.getGridHeightWidth(menus);
            imageHeight = imageWidthHeights[1];
            imageWidth = imageWidthHeights[0];
        } else if (parent != null) {
            binding.swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    /**
     * Acts only when this fragment's section is the current ViewPager2 page. The toolbar then
     * scrolls off with the content and reappears on any upward scroll. It assumes the activity
     * layout has views with the appBar, toolbar and viewpager ids.
     */
    public void setScrollableFlags() {
        AppBarLayout appBar = getActivity().findViewById(R.id.appBar);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ViewPager2 viewPager = getActivity().findViewById(R.id.viewpager);
        if (viewPager.getCurrentItem() == sectionIdentifier) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(params);
            appBar.requestLayout();
        }
    }

    /**
     * Puts a new AppBarLayout.Behavior on the app bar on each call, so any earlier drag callback
     * is replaced.
     */
    public void fixedCoordinatorLayout() {
        AppBarLayout appBar = getActivity().findViewById(R.id.appBar);
        CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        appBarLayoutParams.setBehavior(new AppBarLayout.Behavior());
        appBar.requestLayout();

        // Reads the behavior back from the params it was just stored on, in order to attach the
        // callback.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        // Allow the app bar to be dragged independent of the list's scroll position.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        // A full rebind happens only when no downloads are tracked; see notifyAdapter.
        notifyAdapter();
        if (parent != null && getParentFragment() != null && getParentFragment().getActivity() != null)
            ((MainActivity) (getParentFragment().getActivity())).screenLogEvent(parent, sectionIdentifier);

        // The back-button handling is skipped when the item for mazIdIdentifier is a MazId feed
        // type.
        if (!MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
            if (getParentFragment() != null && getParentFragment().getActivity() != null)
                ((MainActivity) (getParentFragment().getActivity())).handleBackButton(sectionIdentifier, menus);
        }
        if (menus != null && !menus.isEmpty()) {
            // The feed-opened event is logged only when no metering category info is stored in
            // PersistentManager.
            if (isFeedOpen(menus) && parent != null && TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo())) {
                if (getParentFragment() != null && getParentFragment().getActivity() != null)
                    ((MainActivity) (getParentFragment().getActivity())).logFeedOpenedEvent(parent, sectionIdentifier);
            }
            Menu parentObject = AppFeedManager.getParent(menus.get(0).getIdentifier());
            displayBannerHandling(parentObject, sectionIdentifier);
            displayCtaHandling(menus, parentObject, sectionIdentifier, true, false);
        }

        super.onResume();
    }

    /**
     * Cell sizes come from the display width, so a rotation needs fresh banner handling and a
     * rebuilt adapter.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (menus != null && !menus.isEmpty()) {
            if (menus != null && menus.size() > 0) {
                Menu parentObject = AppFeedManager.getParent(menus.get(0).getIdentifier());
                displayBannerHandling(parentObject, sectionIdentifier);
            }
            setAdapter();
        }
    }

    /**
     * Phones and tablets use different regular-cell widths, while the first (single) cell uses the
     * same formula on both. Each height keeps the image aspect ratio of its width.
     */
    public void setAdapter() {
        if (menus != null && !menus.isEmpty()) {
            int contentType = AppUtils.getContentType(menus);
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getParentFragment().getActivity());
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            int regularWidth, regularHeight;

            if (AppUtils.isSmartPhone(getParentFragment().getContext())) {
                regularWidth = getRegularViewWidth(width, height);
                regularHeight = getRegularViewHeight(regularWidth);
            } else {
                regularWidth = getRegularViewWidthTab(width, height);
                regularHeight = getRegularViewHeightTab(regularWidth);
            }

            int singleViewWidth = getSingleViewWidth(width, height);
            int singleViewHeight = getSingleViewHeight(singleViewWidth);

            // The lock state is taken from PurchaseHelper for the parent, not for each item.
            adapter = new GridFragmentAdapter(getContext(), regularWidth, regularHeight,
                    singleViewWidth, singleViewHeight, menus, sectionIdentifier, this, contentType,
                    gridLayoutManager, binding.gridRecycler, isComingFromSave, mazIdIdentifier,
                    PurchaseHelper.instance.isLocked(parent));

            binding.gridRecycler.setAdapter(adapter);
            // Runs after the adapter is attached, because DefaultSectionUtils may call back into
            // openDefaultSection, which needs the adapter.
            if (adapter != null)
                DefaultSectionUtils.openDefaultSectionHandlingMenu(getContext(), menus, this);

        }
    }

    /**
     * Half of the screen width after 60dp of padding. Example: width 1080 px at density 3 gives a
     * padding of 180, so (1080 - 180) * 50 / 100 = 450.
     */
    private int getRegularViewWidth(int width, int height) {
        int horizontalPadding = Math.round(AppUtils.dipToPixels(getParentFragment().getContext(), 60));
        int regularViewWidth = ((width - horizontalPadding) * 50) / 100;
        return regularViewWidth;
    }

    /**
     * Scales the width by imageHeight / imageWidth with integer division. Example: 450 with a
     * 400x300 image gives 450 * 300 / 400 = 337. With no ratio known, the height equals the width.
     */
    private int getRegularViewHeight(int regularWidth) {
        int regularViewImageHeight = 0;
        if (imageWidth != 0)
            regularViewImageHeight = (regularWidth * imageHeight) / imageWidth;
        else
            regularViewImageHeight = (regularWidth);
        int regularViewHeight = (regularViewImageHeight);
        return regularViewHeight;
    }

    /**
     * 40% of the screen width; for 1080 px this gives 432.
     */
    private int getSingleViewWidth(int width, int height) {
        int singleViewWidth = (width * 40) / 100;
        return singleViewWidth;
    }

    /**
     * Uses the same aspect scaling as the regular cells. Example: 432 with a 400x300 image gives
     * 324.
     */
    private int getSingleViewHeight(int singleViewWidth) {
        int singleViewImageHeight = 0;
        if (imageWidth != 0)
            singleViewImageHeight = (singleViewWidth * imageHeight) / imageWidth;
        else
            singleViewImageHeight = (singleViewWidth);
        int singleViewHeight = (singleViewImageHeight);
        return singleViewHeight;
    }

    /**
     * The phone width reduced to 40%. Example: width 2000 at density 2 gives a padding of 120, so
     * (1880 * 50 / 100) * 40 / 100 = 376.
     */
    private int getRegularViewWidthTab(int width, int height) {
        int horizontalPadding = Math.round(AppUtils.dipToPixels(getParentFragment().getContext(), 60));
        int regularViewWidth = ((width - horizontalPadding) * 50) / 100;
        regularViewWidth = (regularViewWidth * 40) / 100;
        return regularViewWidth;
    }

    /**
     * Uses the same aspect scaling as the phone cells, applied to the smaller tablet width.
     */
    private int getRegularViewHeightTab(int regularWidth) {
        int regularViewImageHeight = 0;
        if (imageWidth != 0)
            regularViewImageHeight = (regularWidth * imageHeight) / imageWidth;
        else
            regularViewImageHeight = (regularWidth);
        int regularViewHeight = (regularViewImageHeight);
        return regularViewHeight;
    }

    /**
     * Runs only while the list is idle (scroll state 0). It rebinds each visible row whose
     * download id is in progressMap, passing the menu as the change payload. Exceptions are caught
     * and logged.
     */
    public void onProgressUpdate() {
        try {
            if (binding.gridRecycler.getScrollState() == 0) {
                int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                for (int i = firstPosition; i <= lastPosition; i++) {
                    Menu menu = menus.get(i);
                    if (AppFeedManager.progressMap != null && AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(menu)))
                        binding.gridRecycler.getAdapter().notifyItemChanged(i, menu);
                }
            }
        }catch (Exception e){
            Log.d("Exception: ",e.toString());
        }
    }

    /**
     * While progressMap has entries the full rebind is skipped, and rows update one by one through
     * onProgressUpdate instead.
     */
    public void notifyAdapter() {
        if (adapter != null && AppFeedManager.progressMap.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickMenuItem(final int sectionIdentifier, String identifier, boolean isComingFromSave) {
        try {
            if (menus != null && menus.size() > 0) {

                final int position = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                if (position > -1) {
                    Menu menu = menus.get(position); //getting menu for click item

                    if (position == 0)
                        adapter.singleViewClickEvent(menu, position, isComingFromSave);
                    else
                        adapter.regularViewClickEvent(menu, position, isComingFromSave);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveMenuItemClick(int sectionIdentifier, String mazId, boolean isSaved) {

    }

    @Override
    public void onDeepLinkForHPub(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Assumes the context is a MainActivity.
            DeepLinkUtils.handleDeeplink(((MainActivity) getContext()), url);

        }
    }

    @Override
    public void onDeepLinkEventType(String identifier) {

    }

    @Override
    public void onDeepLinkTypeForOther(String contentType, int viewNumber) {

    }

    /**
     * Reapplies the toolbar scroll flags each time the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            setScrollableFlags();
        }
    }

    /**
     * Ends the time-in-feed event when the items count as an open feed.
     */
    @Override
    public void onDestroy() {
        if (isFeedOpen(menus))
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        super.onDestroy();

    }

    /**
     * Opens the URL in the app's internal web activity, with pageTitle as the title.
     */
    @Override
    public void articleDoesNotExistOpenContentUrl(String contentUrl, String pageTitle) {
        if (getActivity() != null && !TextUtils.isEmpty(contentUrl)) {
            MainActivity activity = (MainActivity) getActivity();
            MainActivity.callInternalWebActivity(contentUrl, (MainActivity) getActivity(), pageTitle);
        }
    }

    /**
     * Supplies the current items, the parent and the shared callback, so an outside refresh
     * reports back to this grid.
     */
    @Override
    public RefreshModel getDisplayedItems() {
        return new RefreshModel(null, menus, parent, refreshFeed);
    }


    /**
     * Without a parent, it derives one from the first item before refreshing. With neither a
     * parent nor items, nothing happens.
     */
    @Override
    public void onRefresh() {
        if (this.parent != null) {
            PullToRefreshFeed onPullToRefreshFeed = new PullToRefreshFeed(refreshFeed);
            onPullToRefreshFeed.startPullToRefresh(this.parent);
        } else if (menus != null && !menus.isEmpty()) {
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
            PullToRefreshFeed onPullToRefreshFeed = new PullToRefreshFeed(refreshFeed);
            onPullToRefreshFeed.startPullToRefresh(this.parent);
        }

    }

    /**
     * The int named title is used as a position: 0 goes to the single-cell handler, and anything
     * else to the regular one.
     */
    @Override
    public void openDefaultSection(Menu menu, int title) {
        if(adapter!=null){
            if (title == 0)
                adapter.singleViewClickEvent(menu, title, false);
            else
                adapter.regularViewClickEvent(menu, title, false);
        }

    }
}
