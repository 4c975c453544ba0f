/*
 * Shows the child items of one parent menu in a RecyclerView, choosing the adapter, layout manager
 * and colours from the parent's layout string. onCreateView resolves the parent and its menus from
 * the "parentId" argument through AppFeedManager. It then either builds the adapter at once or
 * starts a pull-to-refresh whose refreshFeed callback reloads the menus and rebuilds it.
 * setAdapter turns menus into the itemNAds rows that the click, save and deep-link callbacks read.
 * Resume, visibility and configuration changes redo toolbar, banner, CTA and analytics handling
 * and reload maz-id feed items.
 */
package core2.maz.com.core2.ui.themes.recycler;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MosaicArticleModel;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.defaultsection.DefaultSectionCallback;
import core2.maz.com.core2.features.defaultsection.DefaultSectionUtils;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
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
import core2.maz.com.core2.ui.themes.recycler.adapters.BigCardsFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.CardFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.CoverListFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.EdgeViewAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.FullTileFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.HeroSliderGridFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.ListViewAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.MosaicFragmentAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.SimpleGridAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.TextAdapter;
import core2.maz.com.core2.ui.themes.recycler.adapters.VideoGridFragmentAdapter;
import core2.maz.com.core2.ui.themes.series.adapter.SeriesItemAdapter;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.ui.themes.videogrid.ChildClickedInterface;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Utils;
import core2.maz.com.core2.utills.customviews.CardViewCenterLayoutManager;
import core2.maz.com.core2.utills.customviews.EdgeViewCenterLayoutManager;

import java.util.ArrayList;

/**
 * Registers itself as the swipe layout's refresh listener and passes itself to every adapter it
 * builds and to DefaultSectionUtils. It receives their click, save, deep-link and scroll callbacks
 * in the overriding methods below.
 */
public class RecyclerFragment extends ParentBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ChildClickedInterface, DefaultSectionCallback {
    private RecyclerView recyclerView;
    /**
     * Context of the parent fragment, captured in onCreate. With no parent fragment it stays null,
     * and then the bigcards, hero, videoGrid, text and coverList branches of setAdapter do
     * nothing, as do onRowClickedEvent, onSaveMenuItemClick and onDeepLinkTypeForOther.
     */
    private Context mContext;
    /**
     * Children of parent as read from AppFeedManager. They are reloaded after a refresh and in
     * updateMazIdFeedItems. The simpleGrid, text, coverList and non-content hero and videoGrid
     * adapters receive this list directly instead of itemNAds.
     */
    private ArrayList<Menu> menus;
    /**
     * Adapter built by the latest setAdapter. A call that picks no case or fails its guards leaves
     * the previous adapter in place, and the field is null before any adapter was built.
     */
    private RecyclerView.Adapter adapter;
    private MazSwipeRefreshLayout swipeRefreshLayout;
    private TextView textNoItem;
    /**
     * Copied from the parent BaseFragment. setScrollableFlags compares it with the ViewPager2 page
     * index, and it is passed to adapters and to CTA, banner and analytics calls to tell sections
     * apart.
     */
    private int sectionIdentifier;
    /**
     * Rows built from menus and parent by setAdapter; null until setAdapter has run. The click,
     * save, deep-link, default-section and isContentMenu code read it.
     */
    ArrayList<ItemNAd> itemNAds = null;
    /**
     * Read from the isParentSeriesType argument. When true, setAdapter uses the series layout
     * whatever the feed says, and isHeroOrSeriesLayout counts the fragment as hero-like.
     */
    private boolean isParentSeriesType = false;
    private Menu parent = null;
    /**
     * Starts as the parentId argument. onRowClickedEvent overwrites it with the identifier of a
     * row whose child was opened, and later adapters and clicks receive the new value.
     */
    private String mazIdIdentifier = "";
    /**
     * Season index from the season_position argument, 0 when absent; only SeriesItemAdapter
     * receives it.
     */
    private int seriesSeasonPosition;
    /**
     * Mosaic tile models derived from itemNAds, rebuilt in setAdapter and in the maz-id refresh
     * for the mosaic layout.
     */
    private ArrayList<MosaicArticleModel> mosaicArticles;
    /**
     * Only the manager for the current layout is assigned, and the others keep older values.
     * onProgressUpdate reads staggeredGridLayoutManager for fullTile and linearLayoutManager for
     * every other layout.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Callback handed to PullToRefreshFeed. It is created at the end of onCreateView, so it is
     * null before the first view exists.
     */
    private RefreshFeed refreshFeed;
    public Menu ctaMenu;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all inputs
     * come from the arguments bundle read in onCreateView.
     */
    public RecyclerFragment() {
    }

    /**
     * The parent fragment's context is taken here, once per instance. Click handling later uses it
     * as the Activity, and CTA calls cast it to MainActivity.
     */
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() != null) {
            mContext = getParentFragment().getContext();
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_layout, container, false);
        ViewGroup homeLayout = view.findViewById(R.id.rl_adapter_parent);
        // Stops this layout's transitions from also animating its ancestors, so appearance changes
        // inside it do not animate the surrounding hierarchy.
        LayoutTransition layoutTransition = homeLayout.getLayoutTransition();
        layoutTransition.setAnimateParentHierarchy(false);
        recyclerView = view.findViewById(R.id.recyclerView);
        textNoItem = view.findViewById(R.id.textNoItem);
        if (getArguments() != null) {
            // The serialized list argument is only a starting value. If parentId resolves to a
            // feed item below, menus is replaced by that item's children from AppFeedManager.
            menus = (ArrayList<Menu>) getArguments().getSerializable("list");
        }
        // The same parentId argument serves both as the maz-id identifier handed to adapters and
        // as the key for the parent lookup.
        mazIdIdentifier = getArguments().getString("parentId");
        isParentSeriesType = getArguments().getBoolean("isParentSeriesType", false);
        seriesSeasonPosition = getArguments().getInt("season_position", 0);

        parent = AppFeedManager.getItem(getArguments().getString("parentId"));
        if (parent != null) {
            menus = AppFeedManager.getMenus(parent.getIdentifier());
        }
        // The parent fragment must be a BaseFragment. Its sectionIdentifier tags this page for the
        // toolbar, CTA and banner handling.
        if (getParentFragment() != null)
            sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // With items at hand the adapter is built now. With only a parent, a refresh is started to
        // fetch them. With neither, the list stays empty and no refresh starts.
        if (menus != null && !menus.isEmpty()) {
            setAdapter();
        } else if (parent != null) {
            // Posting defers the spinner and onRefresh until after onCreateView returns, by which
            // point refreshFeed below is assigned. Calling onRefresh directly here would hand
            // PullToRefreshFeed the field before it is set for this view.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }

        // Toolbar scrolling and app-bar dragging are applied again in onResume.
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }

        refreshFeed = new RefreshFeed() {
            // Runs when a pull-to-refresh completes. The spinner is stopped; then, if the returned
            // parent has an identifier, its children are reloaded and the list is rebuilt.
            @Override
            public void finishRefresh(Menu parent) {
                // The spinner stops before the identifier check, so it stops even when the refresh
                // returns no usable parent.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                if (parent != null && !TextUtils.isEmpty(parent.getIdentifier())) {
                    menus = AppFeedManager.getMenus(parent.getIdentifier());
                    // The refresh can finish after the fragment has left its activity. setAdapter
                    // calls getString and reads the parent fragment, so it runs only while added,
                    // although menus is updated either way.
                    if (isAdded()) {
                        ThemeUtils.setBigCardsCount(sectionIdentifier, 0);
                        setAdapter();
                    }
                }
            }
        };

        return view;
    }

    /**
     * Uses scroll and enterAlways flags so the toolbar scrolls off with the content and returns on
     * any downward scroll. The flags are set only when this fragment's section is the page
     * ViewPager2 currently shows; fragments kept alive for neighbouring pages leave the toolbar
     * alone.
     */
    public void setScrollableFlags() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            AppBarLayout appBar = ((MainActivity) getActivity()).findViewById(R.id.appBar);
            Toolbar toolbar = ((MainActivity) getActivity()).findViewById(R.id.toolbar);
            ViewPager2 viewpager = ((MainActivity) getActivity()).findViewById(R.id.viewpager);
            int currentPage = viewpager.getCurrentItem();
            if (currentPage == sectionIdentifier) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                toolbar.setLayoutParams(params);
                // The app bar must be laid out again for the changed toolbar flags to take effect.
                appBar.requestLayout();
            }
        }
    }

    /**
     * On each call this installs a fresh AppBarLayout.Behavior, replacing any existing one. Its
     * drag callback always returns true, so the app bar can be dragged by touching it directly.
     */
    public void fixedCoordinatorLayout() {
        if ((getActivity() instanceof MainActivity)) {
            CoordinatorLayout.LayoutParams params;
            AppBarLayout appBarLayout = getActivity().findViewById(R.id.appBar);
            params = (CoordinatorLayout.LayoutParams) (appBarLayout).getLayoutParams();
            params.setBehavior(new AppBarLayout.Behavior());
            appBarLayout.requestLayout();
            // The behavior is read back from the layout params just changed, so it is the instance
            // created above.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                    .getBehavior();
            if (behavior != null) {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@androidx.annotation.NonNull AppBarLayout appBarLayout) {
                        return true;
                    }

                });
            }
        }
    }

    /**
     * Handling the click action on Click menu item
     */
    public void onRowClickedEvent(Menu tmpMenu, int position, ArrayList<ItemNAd> tmpMenus, boolean isSubMenu, Menu childParent, boolean isHeroOrVideo) {
        // A click coming from a child row makes that row's identifier the fragment-wide
        // mazIdIdentifier, which then also applies to later clicks and adapters.
        if (childParent != null) {
            mazIdIdentifier = childParent.getIdentifier();
        }

        // Callers opening a nested item pass the child list. Plain row clicks pass null, and the
        // fragment's own rows are used.
        ArrayList<ItemNAd> clickedItems = tmpMenus != null ? tmpMenus : itemNAds;
        // ThemeClickUtils receives mContext as the Activity, so nothing opens when the fragment
        // had no parent fragment context.
        if (mContext != null)
            ThemeClickUtils.onRowClickedEvent((Activity) mContext, tmpMenu, position, null, clickedItems, false, false,
                    false, mazIdIdentifier, sectionIdentifier, getParentFragment(), isSubMenu, isHeroOrVideo, false);
    }


    /**
     * Handling the favoriting action on save menu item
     */
    @Override
    public void onSaveMenuItemClick(int position, String identifier, boolean addToFavorite) {
        // The position argument is not passed on. SaveUtils gets the identifier and the fragment's
        // full row list instead.
        if (mContext != null)
            SaveUtils.onSaveMenuItemClick(mContext, this, itemNAds, identifier, addToFavorite);
    }


    /**
     * Handling the click action on menu title.
     */
    @Override
    public void onClickMenuItem(int position, String identifier, boolean isFromClickMenuTitle) {
        // Resolves identifier to a row and opens it. Top-level rows are searched first. If none
        // matches and the click came from a menu title in a videoGrid or hero list, the children
        // of each row are searched. Any exception, such as a failed cast of a row to Menu, is
        // printed and the click is dropped.
        try {
            Menu tmpParrent = null;
            Menu parent = null;
            ArrayList<Menu> tmpMenuList = null;
            boolean isListent = false;
            if (itemNAds != null && itemNAds.size() > 0) {
                // The incoming position is ignored and recomputed from the identifier; it is -1
                // when no top-level row matches.
                position = AppUtils.getPositionByIdentifierForItemNAd(itemNAds, identifier);
                // This local parent, looked up from the first row, shadows the field and decides
                // the videoGrid/hero test below.
                parent = AppFeedManager.getParent(((Menu) itemNAds.get(0)).getIdentifier());
                String layoutTypeRow = ((Menu) itemNAds.get(0)).getLayout();
                // The nested search runs only when three things hold: no top-level row matched,
                // the first row's layout or the looked-up parent's layout is videoGrid or hero,
                // and isFromClickMenuTitle is true.
                if (position == -1 && ((layoutTypeRow != null && (layoutTypeRow.equals("videoGrid") ||
                        layoutTypeRow.equals("hero"))) || !AppUtils.isEmpty(parent) && !AppUtils.isEmpty(parent.getLayout()) &&
                        (parent.getLayout().equals("videoGrid") || parent.getLayout().equals("hero"))) && isFromClickMenuTitle) {
                    isListent = true;
                    Menu item;
                    // Look for the identifier among the children of each row
                    for (ItemNAd tmpItem : itemNAds) {
                        // Example: rows A and B, with identifier X as the third child of B. A's
                        // children give -1 and the loop goes on. B's children give 2, so position
                        // is 2, tmpParrent is B and tmpMenuList holds B's children. With no match
                        // anywhere, position ends as -1 and nothing opens.
                        item = (Menu) tmpItem;
                        tmpMenuList = AppFeedManager.getMenus(item.getIdentifier());
                        position = AppUtils.getPositionByIdentifierForMenus(tmpMenuList, identifier);
                        if (position == -1) {
                            continue;
                        }
                        tmpParrent = item;
                        break;
                    }
                }


                if (position > -1) {
                    Menu menu_item = null;
                    ArrayList<ItemNAd> tmpItemNAdLIst = null;
                    // A nested match opens the item fetched from the feed, with its siblings as
                    // the row list and its row as childParent. A top-level match opens the row
                    // itself with the fragment's own rows.
                    if (isListent) {
                        menu_item = AppFeedManager.getItem(identifier);
                        tmpItemNAdLIst = Utils.prepareListForAdapter(tmpMenuList, tmpParrent);
                    } else {
                        menu_item = (Menu) itemNAds.get(position);
                        tmpItemNAdLIst = null;
                        tmpParrent = null;
                    }
                    onRowClickedEvent(menu_item, position, tmpItemNAdLIst, isListent, tmpParrent, isFromClickMenuTitle);
                    // After a nested item is opened, that row's carousel in a videoGrid or hero
                    // adapter scrolls to the child's position; other adapters ignore this.
                    if (isListent) {
                        childPosition(tmpParrent, position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RefreshModel getDisplayedItems() {
        // Packs the current rows, menus, parent and refresh callback into a RefreshModel;
        // refreshFeed is null when this is called before onCreateView.
        RefreshModel refreshModel = new RefreshModel(itemNAds, menus, parent, refreshFeed);
        return refreshModel;
    }

    /**
     * set adapter as per menu item layout
     */
    private void setAdapter() {
        // Empty-state visibility is set from menus first, so it is right even when the method
        // returns early because the parent is missing.
        if (menus == null || menus.isEmpty()) {
            textNoItem.setVisibility(View.VISIBLE);
        } else {
            textNoItem.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            // The default empty-text colour follows the theme; the squared, hero and videoGrid
            // branches override it below.
            if (ColorUtils.isLightColorTheme()) {
                textNoItem.setTextColor(getActivity().getResources().getColor(R.color.text_color_black));
            } else {
                textNoItem.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }
        //Preparing sectionItems list to show items in the adapter
        itemNAds = Utils.prepareListForAdapter(menus, parent);
        // Without a parent no layout can be chosen. itemNAds is rebuilt, but the method returns
        // before the final setAdapter call, so the RecyclerView keeps whatever adapter it had.
        if (AppUtils.isEmpty(parent)) {
            return;
        }

        String layout = parent.getLayout();
        // On staging builds a stored theme replaces the feed layout, unless the stored theme is
        // empty or equals the default theme string, or the feed layout is module. A null feed
        // layout takes the stored value unconditionally. Example: feed cards with stored list
        // gives list; feed module with stored list stays module.
        if (AppConfig.IS_STAGING) {
            String layoutOnStaging = PersistentManager.getLayoutThemeOnStaging();
            if (!TextUtils.isEmpty(layoutOnStaging)
                    && !layoutOnStaging.equalsIgnoreCase(getString(R.string.default_layout_theme))
                    && !"module".equalsIgnoreCase(layout)) {
                layout = layoutOnStaging;
            }

            if (layout == null) {
                layout = layoutOnStaging;
            }
        }
        // Holds PurchaseHelper.isLocked(parent). It is passed unchanged to the list, squared,
        // cards, simpleGrid, edge, coverList, fullTile and mosaic adapters.
        boolean isUnlockedFeed = PurchaseHelper.getInstance().isLocked(parent);
        // The series argument wins over both the feed layout and the staging layout.
        if (isParentSeriesType) {
            layout = "series";
        }
        // A null layout maps to the empty string and falls to default, as do unknown names.
        // Neither builds an adapter or sets a layout manager, so the final setAdapter reattaches
        // the previous adapter, or null on the first call.
        switch (layout == null ? "" : layout) {
            case "bigcards":
                recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // A case that needs the parent fragment's activity builds nothing when it is
                // missing, which again leaves the previous adapter in place.
                if (getParentFragment() != null && getParentFragment().getActivity() != null && mContext != null) {
                    // Big cards are laid out from a pattern computed over the rows and from a card
                    // width derived from the parent fragment.
                    adapter = new BigCardsFragmentAdapter(getParentFragment().getActivity(),
                            itemNAds, this, ThemeUtils.getLayoutPattern(itemNAds), ThemeUtils.getBigCardsWidth(getParentFragment()), sectionIdentifier);
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                break;
            // squared and list share ListViewAdapter. They differ only in the final flag, true for
            // squared, and in squared's black background with white empty text.
            case "squared":
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    if (!AppUtils.isEmpty(getParentFragment().getActivity().getResources())) {
                        recyclerView.setBackgroundColor(getParentFragment().getActivity().getResources().getColor(R.color.black));
                        textNoItem.setTextColor(getParentFragment().getActivity().getResources().getColor(R.color.white));
                    }
                    adapter = new ListViewAdapter(itemNAds, getParentFragment().getActivity(), this, sectionIdentifier, false, mazIdIdentifier, isUnlockedFeed, true);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // setHasFixedSize declares that content changes never alter the RecyclerView's
                    // own size, so it can skip re-measuring itself on such changes.
                    recyclerView.setHasFixedSize(true);
                }
                break;
            case "list":
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    adapter = new ListViewAdapter(itemNAds, getParentFragment().getActivity(), this, sectionIdentifier, false, mazIdIdentifier, isUnlockedFeed, false);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(true);
                }
                break;
            case "cards":
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    adapter = new CardFragmentAdapter(getParentFragment().getActivity(), itemNAds, this, sectionIdentifier, false, mazIdIdentifier,
                            isUnlockedFeed, parent);
                    linearLayoutManager = new CardViewCenterLayoutManager(getParentFragment().getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // Posting defers a full rebind to a later main-thread message, so it runs
                    // after this method has attached the adapter at its end.
                    recyclerView.post(new Runnable() {
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                break;
            case "simpleGrid":
                recyclerView.setBackgroundColor(Color.parseColor(ColorUtils.getPrimaryColor()));
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getParentFragment().getActivity());
                    int deviceWidth = displayMetrics.widthPixels;
                    // Tile width comes from the device width through ThemeUtils, and tile height
                    // follows the parent's thumbnail orientation.
                    int width = ThemeUtils.getRegularViewWidth(getParentFragment(), deviceWidth);
                    int height;
                    // No orientation: ThemeUtils derives the height from the menus. landscape uses
                    // 16:9; for example, width 300 gives 300*9/16 = 168 after integer division.
                    // Any other orientation uses 2:3, so width 300 gives 450.
                    if (AppUtils.isEmpty(parent) || AppUtils.isEmpty(parent.getThumbOrientation())) {
                        height = ThemeUtils.getRegularViewHeight(menus, width);
                    } else if (parent.getThumbOrientation().equals("landscape")) {
                        int default_H = (width * 9) / 16;
                        height = default_H;
                    } else {
                        int default_H = ((width * 3) / 2);
                        height = default_H;
                    }
                    // This adapter receives menus rather than itemNAds. ThemeUtils supplies one
                    // span count for the whole grid.
                    adapter = new SimpleGridAdapter(getParentFragment().getActivity(), menus, this, width, height, sectionIdentifier,
                            isUnlockedFeed);
                    gridLayoutManager = new GridLayoutManager(getContext(), ThemeUtils.getSimpleGridSpanCount(getParentFragment()),
                            GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setHasFixedSize(true);
                }
                break;
            case "edge":
                // The edge layout manager is installed even when no adapter can be built, and its
                // own item and image sizes are what size the adapter.
                linearLayoutManager = new EdgeViewCenterLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                int width = ((EdgeViewCenterLayoutManager) linearLayoutManager).getWidthOfItemView();
                int height = ((EdgeViewCenterLayoutManager) linearLayoutManager).getHeightOfImageView();
                int imageWidth = width;
                // Orientation code 3 makes the image width equal the item width. Any other code
                // uses the image height as the image width.
                if (GenericUtilsKt.getParentThumbnailOrientationCode(parent) == 3) {
                    imageWidth = width;
                } else {
                    imageWidth = height;
                }
                if (getParentFragment() != null && getParentFragment().getContext() != null) {
                    adapter = new EdgeViewAdapter(getParentFragment().getContext(), itemNAds, width, imageWidth, this, sectionIdentifier, false, mazIdIdentifier,
                            isUnlockedFeed);
                }

                break;
            case "hero":
                if (getActivity() != null) {
                    textNoItem.setTextColor(getActivity().getResources().getColor(R.color.text_color_black));
                }
                recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (getParentFragment() != null && getParentFragment().getActivity() != null && mContext != null) {
                    // Content list: when rows exist and none is a Menu of type menu, the whole
                    // parent is wrapped as the single item and the final flag is true. Otherwise
                    // the parent's children are shown with the flag false.
                    if (!AppUtils.isEmpty(itemNAds) && isContentMenu()) {
                        ArrayList<Menu> items = new ArrayList<>();
                        items.add(parent);
                        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                            adapter = new HeroSliderGridFragmentAdapter(getParentFragment().getActivity(),
                                    items, this, sectionIdentifier, parent, true);
                            // The CTA is requested again only if it was visible in the section
                            // last paused, as recorded by onPause. The content case forces the
                            // global CTA flag to true; the other case asks CachingManager.
                            if (MainActivity.wasCtaVisibleInLastSection)
                                ((MainActivity) mContext).handleCta(parent, sectionIdentifier, false, true);
                        }
                    } else {
                        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                            adapter = new HeroSliderGridFragmentAdapter(getParentFragment().getActivity(),
                                    menus, this, sectionIdentifier, parent, false);

                            if (menus != null && !menus.isEmpty() && MainActivity.wasCtaVisibleInLastSection) {
                                boolean showGlobalCta = CachingManager.showGlobalCta(parent);
                                ((MainActivity) mContext).handleCta(parent, sectionIdentifier, false, showGlobalCta);
                            }
                        }
                    }
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // The feed's videoGrid background colour replaces the white set above; white
                    // is used when that colour is empty.
                    Feed feed = CachingManager.getAppFeed();
                    if (AppUtils.isEmpty(feed.getVideoGridBgColor())) {
                        recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        recyclerView.setBackgroundColor(Color.parseColor(feed.getVideoGridBgColor()));
                    }

                }
                break;
            case "text":
                // The grey background applies only to light themes. Otherwise the RecyclerView
                // keeps its existing background.
                if (ColorUtils.isLightColorTheme()) {
                    recyclerView.setBackgroundColor(Color.parseColor("#e9e9e9"));
                }
                if (mContext != null) {
                    adapter = new TextAdapter(getActivity(), menus, sectionIdentifier, this);
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                break;
            case "coverList":
                if (getParentFragment() != null && getParentFragment().getContext() != null && mContext != null) {
                    // The value from AppUtils.getContentType(menus) is passed as the cover list's
                    // width argument, together with getNewWidth, which is 70% of the screen's
                    // shorter side.
                    int coverListWidth = AppUtils.getContentType(menus);
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    adapter = new CoverListFragmentAdapter(getParentFragment().getContext(), menus, sectionIdentifier, this, coverListWidth,
                            getNewWidth(), false, mazIdIdentifier, isUnlockedFeed);
                    // The adapter is attached here and again at the end of the method; both calls
                    // attach the same instance.
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
                break;
            case "fullTile":
                recyclerView.setBackgroundColor(Color.parseColor("#e9e9e9"));
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    adapter = new FullTileFragmentAdapter(getParentFragment().getActivity(), itemNAds, this, sectionIdentifier, 1, false,
                            mazIdIdentifier, isUnlockedFeed);
                    // A one-span staggered grid. onProgressUpdate depends on this manager being
                    // the one set for fullTile.
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, GridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(staggeredGridLayoutManager);
                }
                break;

            // Same structure as hero, with VideoGridFragmentAdapter in place of the hero adapter.
            case "videoGrid":
                if (getActivity() != null) {
                    textNoItem.setTextColor(getActivity().getResources().getColor(R.color.text_color_black));
                }
                recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (getParentFragment() != null && getParentFragment().getActivity() != null && mContext != null) {
                    if (!AppUtils.isEmpty(itemNAds) && isContentMenu()) {
                        ArrayList<Menu> items = new ArrayList<>();
                        items.add(parent);
                        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                            adapter = new VideoGridFragmentAdapter(getParentFragment().getActivity(),
                                    items, this, sectionIdentifier, parent, true);
                            if (MainActivity.wasCtaVisibleInLastSection)
                                ((MainActivity) mContext).handleCta(parent, sectionIdentifier, false, true);
                        }
                    } else {
                        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                            adapter = new VideoGridFragmentAdapter(getParentFragment().getActivity(),
                                    menus, this, sectionIdentifier, parent, false);
                            if (menus != null && !menus.isEmpty() && MainActivity.wasCtaVisibleInLastSection) {
                                boolean showGlobalCta = CachingManager.showGlobalCta(parent);
                                ((MainActivity) mContext).handleCta(parent, sectionIdentifier, false, showGlobalCta);
                            }
                        }
                    }
                    linearLayoutManager = new LinearLayoutManager(mContext);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    Feed feed = CachingManager.getAppFeed();
                    if (AppUtils.isEmpty(feed.getVideoGridBgColor())) {
                        recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        recyclerView.setBackgroundColor(Color.parseColor(feed.getVideoGridBgColor()));
                    }

                }
                break;

            case "mosaic":
                // Mosaic needs no parent fragment. Tile models are derived from the rows, the
                // adapter gets the device height, and the mosaic margin becomes the layout
                // manager's bottom padding.
                mosaicArticles = AppUtils.prepareModel(itemNAds);
                int heightOfDevice = AppUtils.getHeightOfDevice(getActivity());
                adapter = new MosaicFragmentAdapter(getActivity(), itemNAds, mosaicArticles, sectionIdentifier, heightOfDevice, this, false, mazIdIdentifier, isUnlockedFeed);
                int padding = (int) (getActivity().getResources().getDimension(R.dimen.mosaic_view_margin));
                linearLayoutManager = new MoasicViewLayoutManager(getActivity(), padding);
                recyclerView.setLayoutManager(linearLayoutManager);
                break;

            case "series":
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    adapter = new SeriesItemAdapter(getParentFragment().getActivity(), itemNAds, this, sectionIdentifier, false,
                            mazIdIdentifier, seriesSeasonPosition, parent);
                    linearLayoutManager = new LinearLayoutManager(getParentFragment().getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // As with cards, a full rebind is queued to run after the adapter is attached
                    // below.
                    recyclerView.post(() -> adapter.notifyDataSetChanged());
                }
                break;

            default:
                break;

        }
        // Attaches the adapter chosen above; a case that built nothing reattaches the current one.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns true when no row is a Menu of type menu; ads and other non-Menu rows are skipped. An
     * empty list also gives true, though both callers check for rows first.
     */
    private boolean isContentMenu() {
        boolean isVideoGrid = true;
        for (ItemNAd itemNAd : itemNAds) {
            if (itemNAd instanceof Menu && ((Menu) itemNAd).getType().equals("menu")) {
                isVideoGrid = false;
                break;
            }
        }
        return isVideoGrid;
    }

    /**
     * Each time the page becomes visible with items, the toolbar flags are reapplied and the list
     * is rebuilt from menus, then a rebind is requested. With no activity only the rebind happens,
     * and while invisible or empty nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            if (menus != null && !menus.isEmpty()) {
                if (getActivity() != null) {
                    setScrollableFlags();
                    setAdapter();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores whether the CTA is showing in the static wasCtaVisibleInLastSection. The hero and
     * videoGrid branches of setAdapter read it to decide whether to request the CTA again.
     */
    public void onPause() {
        super.onPause();
        if (mContext != null && getActivity() instanceof MainActivity) {
            boolean isCtaVisible = ((MainActivity) mContext).isCtaVisible();
            MainActivity.wasCtaVisibleInLastSection = isCtaVisible;
        }
    }

    /**
     * Toolbar and app-bar setup runs before super.onResume. Then, in order, come screen logging,
     * back-button handling, the dynamic-list title, feed-open logging, banner and CTA handling,
     * the maz-id refresh and default-section handling.
     */
    public void onResume() {
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        super.onResume();
        if (parent != null && getParentFragment() != null && getParentFragment().getActivity() != null && getActivity() instanceof MainActivity)
            ((MainActivity) getParentFragment().getActivity()).screenLogEvent(parent, sectionIdentifier);
        // Back-button handling is skipped for maz-id and dynamic-list feeds, both checked with the
        // false flag. The title is set only for dynamic-list feeds checked with true, and only
        // when the parent title is non-empty.
        if (!MazIdUtils.isMazIdFeedType(parent, false) && !DynamicListUtils.isDynamicListFeed(parent, false)) {
            if (getParentFragment() != null && getParentFragment().getActivity() != null && getActivity() instanceof MainActivity)
                ((MainActivity) getParentFragment().getActivity()).handleBackButton(sectionIdentifier, menus);
        }

        if (DynamicListUtils.isDynamicListFeed(parent, true)) {
            if (getParentFragment() != null && getParentFragment().getActivity() != null && getActivity() instanceof MainActivity && !AppUtils.isEmpty(parent.getTitle()))
                ((MainActivity) getParentFragment().getActivity()).toolbar.setTitle(parent.getTitle());
        }
        if (menus != null && !menus.isEmpty()) {
            // The feed-opened event is logged only while isFeedOpen holds and no metering category
            // info is stored.
            if (isFeedOpen(menus) && TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo())) {
                if (getParentFragment() != null && getParentFragment().getActivity() != null && getActivity() instanceof MainActivity)
                    ((MainActivity) getParentFragment().getActivity()).logFeedOpenedEvent(parent, sectionIdentifier);
            }
            hideBannerForHeroAndSeriesLayout();

            // For the CTA, a videoGrid parent asks CachingManager for the global flag and any
            // other layout passes false. A parent with no layout gets no CTA call.
            if (parent != null && parent.getLayout() != null) {
                if ((!AppUtils.isEmpty(parent) && parent.getLayout().equals("videoGrid"))) {
                    if (menus != null && !menus.isEmpty() && getActivity() instanceof MainActivity)
                        displayCtaHandling(menus, parent, sectionIdentifier, true, CachingManager.showGlobalCta(parent));
                } else {
                    if (getActivity() instanceof MainActivity)
                        displayCtaHandling(menus, parent, sectionIdentifier, true, false);
                }
            }
        }
        refreshMazIdFeeds();


        // Default-section handling runs only once an adapter exists. It may call back into
        // openDefaultSection to open a row.
        if (adapter != null)
            DefaultSectionUtils.openDefaultSectionHandling(getContext(), itemNAds, this);

    }


    /**
     * Hero and series pages hide the section's banner; other pages go through
     * displayBannerHandling. Both paths require this fragment's activity to be MainActivity.
     */
    private void hideBannerForHeroAndSeriesLayout() {
        if (isHeroOrSeriesLayout() && getParentFragment() != null && getParentFragment().getActivity() != null) {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
        } else {
            if (getActivity() instanceof MainActivity)
                displayBannerHandling(parent, sectionIdentifier);
        }
    }

    /**
     * True only when parent has a non-null layout, that layout is hero in any letter case or
     * isParentSeriesType is set, and the parent fragment's activity is MainActivity. The series
     * flag alone is not enough if parent or its layout is null.
     */
    private boolean isHeroOrSeriesLayout() {
        return (parent != null && parent.getLayout() != null && (parent.getLayout().equalsIgnoreCase("hero")
                || isParentSeriesType)
                && getParentFragment() != null && getParentFragment().getActivity() != null &&
                getParentFragment().getActivity() instanceof MainActivity);
    }

    /**
     * Compares the item count before and after the reload in updateMazIdFeedItems. Example: 5
     * items before and 7 stored now rebuilds through setAdapter, while 5 and 5 only rebinds. A
     * count of 0 before never triggers the rebuild here.
     */
    private void refreshMazIdFeeds() {
        int oldMazIdSizeCount = 0;
        if (!AppUtils.isEmpty(menus)) {
            oldMazIdSizeCount = menus.size();
        }
        updateMazIdFeedItems();

        // None of this runs before an adapter exists. Once it does, the empty text is reset from
        // the reloaded menus.
        if (adapter != null) {
            ArrayList<Menu> menusFromDatabase = AppFeedManager.getMenus(parent.getIdentifier());
            if (!AppUtils.isEmpty(parent) && !AppUtils.isEmpty(menus) && !AppUtils.isEmpty(menusFromDatabase) &&
                    oldMazIdSizeCount > 0 && oldMazIdSizeCount != menusFromDatabase.size()) {
                setAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
            textNoItem.setVisibility(AppUtils.isEmpty(menus) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * For maz-id feeds, menus is reloaded and pushed into the existing adapter when its class
     * matches the layout; an empty reload rebuilds through setAdapter, which shows the empty text.
     * A non-matching adapter class, or a hero or series layout, gets no update. Other feeds reload
     * menus and rebuild only when the list comes back empty.
     */
    private void updateMazIdFeedItems() {
        if (AppUtils.isEmpty(parent)) {
            return;
        }
        if (MazIdUtils.isMazIdFeedType(parent, true)) {
            String layout = parent.getLayout();
            menus = AppFeedManager.getMenus(parent.getIdentifier());
            switch (layout == null ? "" : layout) {
                case "squared":
                case "list":
                    if (adapter instanceof ListViewAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((ListViewAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "fullTile":
                    if (adapter instanceof FullTileFragmentAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((FullTileFragmentAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "bigcards":
                    if (adapter instanceof BigCardsFragmentAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((BigCardsFragmentAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "simpleGrid":
                    if (adapter instanceof SimpleGridAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((SimpleGridAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "videoGrid":
                    if (adapter instanceof VideoGridFragmentAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((VideoGridFragmentAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "cards":
                    if (adapter instanceof CardFragmentAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((CardFragmentAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "mosaic":
                    if (adapter instanceof MosaicFragmentAdapter) {
                        // Mosaic rebuilds the rows and tile models first, and decides on the tile
                        // models rather than on menus.
                        itemNAds = Utils.prepareListForAdapter(menus, parent);
                        mosaicArticles = AppUtils.prepareModel(itemNAds);
                        if (mosaicArticles != null && mosaicArticles.size() > 0) {
                            ((MosaicFragmentAdapter) adapter).setUpdatedMazIdItems(menus, mosaicArticles);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "coverList":
                    if (adapter instanceof CoverListFragmentAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((CoverListFragmentAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "edge":
                    if (adapter instanceof EdgeViewAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((EdgeViewAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }
                    break;
                case "text":
                    if (adapter instanceof TextAdapter) {
                        if (menus != null && menus.size() > 0) {
                            ((TextAdapter) adapter).setUpdatedMazIdItems(menus);
                        } else {
                            setAdapter();
                        }
                    }

                    break;
            }
        } else {
            menus = AppFeedManager.getMenus(parent.getIdentifier());
            if (menus == null || menus.isEmpty()) {
                setAdapter();
            }
        }
    }
    
    /**
     * Forwarded from a nested match in onClickMenuItem. Only videoGrid and hero adapters scroll;
     * other adapters ignore the call.
     */
    @Override
    public void childPosition(Menu tmpMenu, int position) {
        if (adapter instanceof VideoGridFragmentAdapter) {
            ((VideoGridFragmentAdapter) adapter).scrollToPosition(tmpMenu, position);
        }else if (adapter instanceof HeroSliderGridFragmentAdapter) {
            ((HeroSliderGridFragmentAdapter) adapter).scrollToPosition(tmpMenu, position);
        }
    }


    /**
     * Rebuilds the list so sizes computed from display metrics are recomputed for the new screen.
     * It then reapplies the CTA with CachingManager's global flag for every layout, and the banner
     * unless the page is hero or series, before calling super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setAdapter();
        if (menus != null && menus.size() > 0) {
            boolean showGlobalCta = CachingManager.showGlobalCta(parent);
            displayCtaHandling(menus, parent, sectionIdentifier, true, showGlobalCta);
        }
        if (parent != null && !isHeroOrSeriesLayout()) {
            displayBannerHandling(parent, sectionIdentifier);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDeepLinkForHPub(String deepLinkKey) {
        // Empty keys are ignored, and the context is cast to MainActivity for DeepLinkUtils.
        if (!TextUtils.isEmpty(deepLinkKey))
            DeepLinkUtils.handleDeeplink((MainActivity) getContext(), deepLinkKey);
    }

    @Override
    public void onDestroy() {
        // Closes the time-in-feed analytics event only when isFeedOpen holds for the current
        // menus.
        if (isFeedOpen(menus)) GoogleAnalyaticHandler.endTimeInFeedEvent();
        super.onDestroy();
    }

    /**
     * Returns 70% of the screen's shorter side, or 0 without a parent activity. Example: a
     * 1080x2340 portrait screen gives 1080*70/100 = 756, and the same screen in landscape also
     * gives 756. A square screen takes the height branch.
     */
    private int getNewWidth() {
        if (getParentFragment() == null || getParentFragment().getActivity() == null)
            return 0;
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getParentFragment().getActivity());
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        if (height > width) {
            return (width * 70) / 100;
        } else {
            return (height * 70) / 100;
        }
    }

    /**
     * Refreshes visible rows with their download progress, only while scrolling is idle. The
     * visible range comes from the staggered manager for fullTile and from the linear one
     * otherwise.
     */
    public void onProgressUpdate() {
        try {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                int firstVisibleItem;
                int lastVisibleItem;
                if (parent.getLayout().equalsIgnoreCase("fullTile")) {
                    firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[1])[0];
                    lastVisibleItem = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[1])[0];
                } else {
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
                Menu menu;
                String downlodedId;
                // Indices address menus directly. For an item found in progressMap whose view type
                // is 4, the index is advanced first, so the next position is notified with this
                // menu as payload and its own iteration is skipped. Example: with 2..5 visible and
                // item 3 downloading with type 4, positions 2, 4 (carrying item 3) and 5 are
                // notified.
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    menu = menus.get(i);
                    if (AppFeedManager.progressMap != null) {
                        downlodedId = GenericUtilsKt.getDownloadedID(menu);
                        if ((AppFeedManager.progressMap.containsKey(downlodedId)) &&
                                (adapter.getItemViewType(i) == 4)) {
                            i++;
                        }
                        if (recyclerView != null && recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyItemChanged(i, menu);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an index of -1 from an empty list or an unset manager, is only
            // logged.
            Log.d("Exception: ", e.toString());
        }
    }

    @Override
    public void onRefresh() {
        // A known parent is refreshed directly. Otherwise the parent is derived from the first
        // menu and kept in the field. With neither, nothing is started.
        if (parent != null) {
            new PullToRefreshFeed(refreshFeed).startPullToRefresh(parent);
        } else if (menus != null && !menus.isEmpty()) {
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
            new PullToRefreshFeed(refreshFeed).startPullToRefresh(parent);
        }
    }

    @Override
    public void onDeepLinkTypeForOther(String deeplink_type, int deeplink_parent_pos) {
        // deeplink_parent_pos indexes menus, not itemNAds. The call needs a built adapter, items
        // and a parent fragment context.
        if (deeplink_parent_pos > -1 && adapter != null && menus != null && (menus.size() > 0) && mContext != null) {
            ThemeClickUtils.finalEndCaseHandling((Activity) mContext, menus.get(deeplink_parent_pos), null,
                    itemNAds, false, false, false, false, mazIdIdentifier, sectionIdentifier, getParentFragment(), false);
        }
    }

    /**
     * Refreshes the mazId feed items.
     */
    public void updateMazIdFeeds() {
        // Gives outside callers the same reload as the end of onResume, including a full rebuild
        // when the stored item count has changed.
        refreshMazIdFeeds();
    }

    /**
     * Notify the adapter
     */
    public void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void articleDoesNotExistOpenContentUrl(String contentUrl, String contentUrlTitle) {
        // The URL opens in the internal web activity only from MainActivity and only when it is
        // non-empty.
        if (getActivity() != null && !TextUtils.isEmpty(contentUrl) && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            MainActivity.callInternalWebActivity(contentUrl, (MainActivity) getActivity(), contentUrlTitle);
        }
    }

    /**
     * LinearLayoutManager that reports a fixed value as its bottom padding; only the two-argument
     * constructor sets it, and the others leave it 0.
     */
    private class MoasicViewLayoutManager extends LinearLayoutManager {
        Context context;
        private int padding;

        public MoasicViewLayoutManager(Context context, int pad) {
            super(context);
            this.padding = pad;
        }

        public MoasicViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MoasicViewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Layout reads this value instead of the RecyclerView's own bottom padding, so the mosaic
         * margin leaves space after the last tile.
         */
        @Override
        public int getPaddingBottom() {
            return padding;
        }
    }

    /**
     * Called back from DefaultSectionUtils during onResume. It opens the row as a plain top-level
     * click with the fragment's own rows.
     */
    @Override
    public void openDefaultSection(Menu mMenu, int pos) {
        onRowClickedEvent(mMenu, pos, null, false, null, false);
    }
}
