/*
 * Shows the content modules of one menu as rows in a RecyclerView and keeps the host activity's
 * app bar, banner, CTA and back button in step with the section this fragment sits in.
 * onCreateView reads the section index from the parent fragment and the menu id from the
 * arguments, then loads the cached modules through AppFeedManager; onViewCreated attaches a layout
 * manager and builds the adapter. Content is reloaded three ways: pull-to-refresh fetches the
 * module feed over the network and caches it, a Timer re-reads AppFeedManager every 70 seconds
 * while resumed, and the RefreshFeed callback handed out by getDisplayedItems rebuilds rows when a
 * feed refresh finishes. Each path replaces the shared moduleList and menuList fields and then
 * rebuilds the adapter through setAdapter.
 */
package core2.maz.com.core2.ui.themes.modular;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ModulesResponseModel;
import core2.maz.com.core2.data.api.responsemodel.StoryResponseModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.ModuleAd;
import core2.maz.com.core2.databinding.ThemeListLayoutBinding;
import core2.maz.com.core2.features.ads.DfpAdUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.feedrefresh.RefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.AbstractBaseFragment;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own pull-to-refresh listener. sectionIdentifier holds this fragment's page index in
 * the activity's ViewPager2, and every app bar, banner, CTA and analytics call to MainActivity is
 * keyed by it.
 */
public class ModularFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Created in onViewCreated; refreshAdapter reads the first fully visible row from it so the
     * scroll position survives an adapter rebuild.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Replaced on every setAdapter call that has modules; stays null until the first non-empty
     * module list.
     */
    public ModularFragmentAdapter modularFragmentAdapter;
    /**
     * Parent menu of the first story of the first module, set in onResume and reused on
     * configuration change; null when that module has no stories or no parent is found.
     */
    @Nullable
    private Menu ctaMenu;
    private String menuIdentifier;
    private ThemeListLayoutBinding binding;
    /**
     * moduleList is the module data for menuIdentifier; menuList is the flat menu list that
     * CachingManager derives from it and is what clicks and deep links index into.
     */
    private ArrayList<ModuleResponseModel> moduleList;
    private ArrayList<Menu> menuList;
    /**
     * Taken from the "parentId" argument and passed to the adapter and to row click handling.
     */
    private String mazIdIdentifier;
    /**
     * Parent menu of the first entry in menuList, resolved in onResume; while null, setAdapter
     * does not start an automatic refresh on an empty module list.
     */
    private Menu parent;
    private  RefreshFeed refreshFeed;
    private int sectionIdentifier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        binding = ThemeListLayoutBinding.inflate(inflater,container,false);
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        getFromArguments();
        // Handed out through getDisplayedItems; when a feed refresh ends it stops the spinner,
        // reloads menuList for the refreshed menu and rebuilds rows only while the fragment is
        // still attached.
        refreshFeed = new RefreshFeed() {
            @Override
            public void finishRefresh(Menu refreshedMenu) {
                if (binding.swipeRefreshLayout != null){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if(refreshedMenu != null && !TextUtils.isEmpty(refreshedMenu.getIdentifier())) {
                    menuList = AppFeedManager.getMenus(refreshedMenu.getIdentifier());
                    if (isAdded()){
                        setAdapter();
                    }

                }
            }
        };
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager must be set before setAdapter so the RecyclerView can lay out rows
        // and refreshAdapter can query positions.
        layoutManager = new LinearLayoutManager(getContext());
        binding.themeListRecycler.setLayoutManager(layoutManager);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        setAdapter();

    }

    /**
     * The section index is copied from the parent fragment; SaveFragment is checked second, so it
     * wins if the parent matches both types. Modules load only when a non-empty "menuIdentifier"
     * argument exists; otherwise moduleList stays null and setAdapter shows no rows.
     */
    private void getFromArguments() {
        // Cleared so onResume resolves the parent again from the current menu list.
        this.parent = null;
        if (getParentFragment() instanceof BaseFragment){
            BaseFragment parentFragment = (BaseFragment) getParentFragment();
            sectionIdentifier = parentFragment.sectionIdentifier;
        }
        if (getParentFragment() instanceof SaveFragment){
            SaveFragment parentFragment1 = (SaveFragment) getParentFragment();
            this.sectionIdentifier = parentFragment1.sectionIdentifier;
        }
        if (getArguments() != null) {
            this.menuIdentifier = getArguments().getString("menuIdentifier");
            this.mazIdIdentifier = (getArguments().getString("parentId"));
        }
        if (menuIdentifier != null && !menuIdentifier.isEmpty()) {
            moduleList = AppFeedManager.getModuleList(menuIdentifier);
            menuList = CachingManager.getMenuList(moduleList);
        }
    }
    /**
     * Needs an activity layout with appBar, toolbar and viewpager views. Flags change only when
     * the pager shows this fragment's section, so a neighbouring page does not alter the toolbar
     * of the visible one.
     */
    public void setScrollableFlags() {
        AppBarLayout params = getActivity().findViewById(R.id.appBar);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ViewPager2 viewPager = (ViewPager2) getActivity().findViewById(R.id.viewpager);
        if (viewPager.getCurrentItem() == sectionIdentifier) {
            AppBarLayout.LayoutParams headerParama = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            // SCROLL lets the toolbar leave the screen as rows scroll up; ENTER_ALWAYS brings it
            // back on any downward scroll, not only at the top of the list.
            headerParama.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(headerParama);
            // New scroll flags take effect only after the app bar lays out again.
            params.requestLayout();
        }
    }
    /**
     * Installs a fresh AppBarLayout.Behavior whose drag callback always returns true, so the app
     * bar can be dragged directly by the user as well as moved by list scrolling.
     */
    public void fixedCoordinatorLayout() {
        AppBarLayout params = getActivity().findViewById(R.id.appBar);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params.getLayoutParams();
        layoutParams.setBehavior(new AppBarLayout.Behavior());
        params.requestLayout();
        // The behavior is read back from the layout params so the drag callback is attached to the
        // instance just installed.
        CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) params.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params1.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });

    }

    /**
     * Re-applies app bar settings, recomputes menus, logs feed and screen events, updates the back
     * button, starts the refresh timer and decides banner and CTA visibility before calling super.
     */
    @Override
    public void onResume() {
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        // Recomputed because a refresh may have replaced moduleList since the view was created.
        menuList = CachingManager.getMenuList(moduleList);
        if (menuList != null && !menuList.isEmpty()) {
            parent = AppFeedManager.getParent(menuList.get(0).getIdentifier());
            if (isFeedOpen(menuList) && parent != null) {
                // The feed-opened event is sent only when no metering category info is stored.
                if (TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo())) {
                    ((MainActivity) getParentFragment().getActivity()).logFeedOpenedEvent(parent, sectionIdentifier);
                }
            }
        }
        if (parent != null && getActivity() != null) {
            ((MainActivity) getActivity()).screenLogEvent(parent, sectionIdentifier);
        }
        ((MainActivity) getParentFragment().getActivity()).handleBackButton(sectionIdentifier,CachingManager.getMenuList(moduleList));
        // Periodically reload the module feed while the fragment is resumed
        if (AppFeedManager.modulesResponseModelHashMap != null && !AppFeedManager.modulesResponseModelHashMap.isEmpty() && timer == null){
            // The first tick comes 70000 ms after scheduling and then every 70000 ms.
            timer = new Timer();
            TimerTask timertask = new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        // TimerTask runs on the Timer's background thread, so adapter work is
                        // posted to the UI thread and attachment is checked again there, since the
                        // fragment may have detached in between.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && getActivity() != null) {
                                    refreshAdapter();
                                }
                            }
                        });
                    }
                }
            };
            timer.schedule(timertask, 70000, 70000);
        }
        // Banner and CTA state is updated only when the first module has at least one story to
        // take the parent menu from.
        if (moduleList != null && !moduleList.isEmpty() && !moduleList.get(0).getStories().isEmpty()) {
            ctaMenu = AppFeedManager.getParent(moduleList.get(0).getStories().get(0).getIdentifier());
            // A banner id on the CTA menu shows the section banner; otherwise the banner is
            // hidden.
            if (ctaMenu != null && ctaMenu.getBannerId() != null) {
                ((MainActivity) getParentFragment().getActivity()).showBanner(sectionIdentifier, ctaMenu);
            } else {
                ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
            }
            // The CTA is shown only when the purchase helper reports the CTA menu as locked;
            // otherwise it is hidden.
            if (((MainActivity) getParentFragment().getActivity()).mPurchaseHelper.isLocked(ctaMenu)) {
                ((MainActivity) getParentFragment().getActivity()).handleCta(ctaMenu, sectionIdentifier, false, false);
            } else {
                ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
            }
        }
        super.onResume();
    }
    /**
     * Rebuilds the adapter because every row width is computed from the current screen width,
     * which changes on rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        displayBannerHandling(ctaMenu,sectionIdentifier);
        setAdapter();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppFeedManager.getItem(menuIdentifier);

            // On becoming the visible page, the toolbar scroll flags are applied again for this
            // section.
            if (isVisibleToUser) {
                if (getActivity() != null) {
                    setScrollableFlags();
                }
            }


    }

    @Override
    public void onDestroy() {
        // Closes the time-in-feed analytics event only when isFeedOpen treats the current menus as
        // a feed.
        if (isFeedOpen(menuList)) {
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        }
        super.onDestroy();

    }
    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops ticks while paused; setting null lets the next onResume schedule a
        // new timer.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Non-null only between scheduling in onResume and cancellation in onPause.
     */
    Timer timer = null;
    /**
     * Chooses the row list at the first module whose first story has a parent that is not of type
     * "ad". With DFP ads present and showAd on the first module's parent, AppUtils.getModuleAdList
     * supplies the list; otherwise it is a copy of moduleList. If no module qualifies, the adapter
     * gets a null list.
     */
    private void setAdapter() {
        if (moduleList != null && !moduleList.isEmpty() ) {
            ArrayList<ModuleAd> moduelsItems = null;

            Menu firstParent = null;
            if (!moduleList.get(0).getStories().isEmpty()) {
                firstParent = AppFeedManager.getParent(moduleList.get(0).getStories().get(0).getIdentifier());
            }
            // Defaults to true when the first module has no stories or its parent cannot be found.
            boolean isShowAd = true;
            if (firstParent != null) {
                isShowAd = firstParent.isShowAd();
            }
            for (ModuleResponseModel modulesItem : moduleList) {
                Menu parent1 = null;
                if (!modulesItem.getStories().isEmpty()) {
                    parent1 = AppFeedManager.getParent(modulesItem.getStories().get(0).getIdentifier());
                }
                if (parent1 != null && !"ad".equalsIgnoreCase(parent1.getType())) {
                    if (!DfpAdUtils.hasDfpAd()) {
                        moduelsItems = new ArrayList<>(moduleList);
                    } else {
                        if (isShowAd) {
                            moduelsItems = AppUtils.getModuleAdList(
                                    moduleList);
                        } else {
                            moduelsItems = new ArrayList<>(moduleList);
                        }
                    }
                    break;
                }
            }
            // Widths are worked out once per rebuild and passed to the adapter for feature, news,
            // summary and 2up pair layouts.
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getParentFragment().getActivity());
            menuList = CachingManager.getMenuList(moduleList);
            modularFragmentAdapter = new ModularFragmentAdapter(getContext(),moduelsItems, menuList, sectionIdentifier, this, 1, getFeatureWidth(displayMetrics), getNewsWidth(displayMetrics), getNewsSummaryWidth(displayMetrics), get2UpPairWidth(displayMetrics), mazIdIdentifier);
            binding.themeListRecycler.setAdapter(modularFragmentAdapter);
            deepLinkingHandling();
        } else {
            // With no modules, a known parent triggers a network refresh; posting to the swipe
            // layout lets the spinner show once the view is laid out.
            if (parent != null) {
                binding.swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });

            }
        }
    }
    private int getFeatureWidth(DisplayMetrics displayMetrics) {
        // Feature rows span the whole screen width.
        return displayMetrics.widthPixels;
    }

    private int getNewsWidth(DisplayMetrics displayMetrics) {
        // The cast truncates the padding to whole pixels before doubling; for a 1080 px screen and
        // 16 px padding this returns 1080 - 32 = 1048.
        int padding = (int) getResources().getDimension(R.dimen.cover_list_padding) * 2;
        return (displayMetrics.widthPixels - padding);
    }

    /**
     * Half of the padded width minus a margin: with 1080 px, 16 px padding and dp10 at 10 px,
     * (1080 - 32) / 2 - 10 = 514.
     */
    private int getNewsSummaryWidth(DisplayMetrics displayMetrics) {
        int padding = (int) getResources().getDimension(R.dimen.cover_list_padding) * 2;
        int margin = (int) getResources().getDimension(R.dimen.dp10);
        return (displayMetrics.widthPixels - padding) / 2 - margin;
    }

    /**
     * Margin is taken off before halving: with 1080 px, 16 px padding and dp20 at 20 px, (1080 -
     * 32 - 20) / 2 = 514.
     */
    private int get2UpPairWidth(DisplayMetrics displayMetrics) {
        int padding = (int) getResources().getDimension(R.dimen.cover_list_padding) * 2;
        int margin = (int) getResources().getDimension(R.dimen.dp20);
        return ((displayMetrics.widthPixels - padding - margin) / 2);
    }

    @Override
    public void onDeepLinkEventType(String eventType) {
    }

    @Override
    public void onDeepLinkForHPub(String orientation) {

    }
    @Override
    public void onSaveMenuItemClick(int position, String menuIdentifier, boolean b) {

    }
    /**
     * The row is located again by identifier through MeteringManager rather than by the adapter
     * position; the position only has to be other than -1 and at most the list size.
     */
    @Override
    public void onClickMenuItem(int position, String identifier, boolean isBannerClicked) {
        if (position != -1 && menuList != null && menuList.size() >= position) {
            int finalPosition = MeteringManager.getPositionForMenu(menuList, identifier);
            int finalPosition1 = finalPosition;
            ((MainActivity) getContext()).handleClickEvent(menuList.get(finalPosition1).getIdentifier(), (MainActivity) getContext(), menuList, finalPosition1, 10, "", false, true, true, null, "row_click", false, mazIdIdentifier, false, null, null, false);
        }
    }

    @Override
    public void onDeepLinkTypeForOther(String value, int type1) {

    }

    /**
     * Opens the content URL in the internal web activity when the article is absent and the URL is
     * non-empty.
     */
    @Override
    public void articleDoesNotExistOpenContentUrl(String contenrUrl, String menuIdentifier) {
        if (getActivity() != null && !TextUtils.isEmpty(contenrUrl)) {
            MainActivity.callInternalWebActivity(contenrUrl, (MainActivity) getActivity(),menuIdentifier);
        }
    }

    /**
     * Gives the feed refresher the current menus, parent and the callback it calls when done.
     */
    @Override
    public RefreshModel getDisplayedItems() {
        return new RefreshModel(null,menuList,parent,refreshFeed);
    }

    /**
     * Handles a pending article deep link once. The global isArticle flag is cleared before the
     * lookup, so later adapter rebuilds do not reopen it even when the article is not found.
     * Nothing happens if the flag is off, the id is empty or there are no menus.
     */
    private void deepLinkingHandling() {
        if (getArguments() != null && getArguments().containsKey("articleId")) {
            String menuIdentifierForDeepLink = getArguments().getString("articleId");
            if (!DeepLinkUtils.isArticle) {
                return;
            }
            if (TextUtils.isEmpty(menuIdentifierForDeepLink)) {
                return;
            }
            if (menuList == null || menuList.size() == 0) {
                return;
            }

            DeepLinkUtils.isArticle = false;
            int finalPosition = CachingManager.getMenuPositionInCaseModularData(menuList, menuIdentifierForDeepLink);
            if (finalPosition == -1) {
                return;
            }
            Menu article = menuList.get(finalPosition);
            if (article == null) {
                return;
            }
            boolean canOpen;
            int meteringType = ThemeUtils.getMenuType(article);
            if (MeteringManager.isMeteringExist()) {
                meteringType = ThemeUtils.getMenuType(article);
                boolean locked = ((MainActivity) getActivity()).isLocked(article);
                // Because && binds tighter than ||, this reads (locked and metering check passes)
                // or not locked, so an unlocked article always opens.
                canOpen = locked
                        && ((MainActivity) getActivity()).isMeteringConditionVerify(null
                        , menuIdentifierForDeepLink, finalPosition, article.getType(), "row_click", "",
                        false) || !locked;

            } else {
                // Without metering, the article opens unless its parent menu is reported as
                // expired.
                canOpen = !((MainActivity) getParentFragment().getActivity()).isExpired(AppFeedManager.getParent(article.getIdentifier()));
            }
            // A menu type of 0 does not launch anything, even when opening is allowed.
            if (meteringType != 0 && canOpen) {
                ((MainActivity) getActivity()).launchActivity(article.getIdentifier(), menuList, finalPosition, meteringType, "", false, true, false, "", false,null,null, null, false);
            }
        }
    }

    @Override
    public void onRefresh() {
        getModuleItemFeed();
    }


    /**
     * The request path is the menu's content URL with the feed signature appended. On success with
     * a non-empty list the response is cached and rows are rebuilt; any exception there is
     * printed, and both success and error stop the spinner.
     */
    private void getModuleItemFeed() {
        String digest = AppFeedManager.getSignature();
        Menu menu = AppFeedManager.getItem(menuIdentifier);
        String categoryId = menu.getContentUrl() + digest;
        MazConnectAPIClient.getRequest().getModuleItemFeed( categoryId).enqueue(new MazConnectAPICallback<List<ModuleResponseModel>>() {
            @Override
            public void onSuccess(List<ModuleResponseModel> modulesResponseModel) {
                if (!AppUtils.isEmpty(modulesResponseModel)) {
                    try {
                        // The cast relies on the callback delivering an ArrayList.
                        saveModuleItemFeedResponse(menu,new ModulesResponseModel((ArrayList<ModuleResponseModel>) modulesResponseModel));
                        updateAdapterAfterFeedRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (binding.swipeRefreshLayout != null){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onError(String errorMessage) {
                if (binding.swipeRefreshLayout != null){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Stores the response in the module map under the menu id and maps every story id, plus the
     * pair id of each "2up" story, to that menu in parentMap so getParent lookups resolve. The
     * JSON is written through writeMenu even when the list is empty.
     */
    private void saveModuleItemFeedResponse(Menu menu, ModulesResponseModel modulesResponseModel) {
        Gson gson = new Gson();
        String response = gson.toJson(modulesResponseModel);
        // This local list shadows the moduleList field and is used only to walk the stories.
        ArrayList<ModuleResponseModel> moduleList = new ArrayList<>();
        moduleList.addAll(modulesResponseModel.getModulesResponseModels());

        if (!moduleList.isEmpty()) {
            AppFeedManager.modulesResponseModelHashMap.put(menu.getIdentifier(), modulesResponseModel);
            for (ModuleResponseModel moduleItem : moduleList) {
                if (moduleItem != null) {

                    ArrayList<StoryResponseModel> stories = moduleItem.getStories();
                    if (stories != null && !stories.isEmpty()) {
                        for (StoryResponseModel summary : stories) {
                            AppFeedManager.parentMap.put(summary.getIdentifier(), menu.getIdentifier());
                            if ("2up".equalsIgnoreCase(summary.getaType())) {
                                AppFeedManager.parentMap.put(summary.getPair().getIdentifier(), menu.getIdentifier());
                            }
                        }
                    }

                }
            }

        }
        AppFeedManager.writeMenu(menu.getIdentifier(), response);
    }

    private void updateAdapterAfterFeedRefresh() {
        // Rows are rebuilt only while attached, because setAdapter needs resources and the parent
        // fragment's activity.
        if (isAdded()) {
            moduleList = AppFeedManager.getModuleList(menuIdentifier);
            setAdapter();
        }
    }

    /**
     * Re-reads the modules and returns early when there are none; otherwise it rebuilds the
     * adapter and scrolls back to the row that was first fully visible before the rebuild.
     */
    private void refreshAdapter() {
        moduleList = AppFeedManager.getModuleList(menuIdentifier);
        if (moduleList == null || moduleList.isEmpty())
            return;

        ArrayList<? extends ModuleAd> moduelsItems = moduleList;

        Menu firstParent = null;
        if (!moduleList.get(0).getStories().isEmpty()) {
            firstParent = AppFeedManager.getParent(moduleList.get(0).getStories().get(0).getIdentifier());
        }
        boolean isShowAd = true;
        if (firstParent != null) {
            isShowAd = firstParent.isShowAd();
        }
        for (ModuleResponseModel modulesItem : moduleList) {
            Menu parent1 = null;
            if (!modulesItem.getStories().isEmpty()) {
                parent1 = AppFeedManager.getParent(modulesItem.getStories().get(0).getIdentifier());
            }
            if (parent1 != null && !"ad".equalsIgnoreCase(parent1.getType())) {
                if (!DfpAdUtils.hasDfpAd()) {
                    moduelsItems = new ArrayList<>(moduleList);
                } else {
                    if (isShowAd) {
                        moduelsItems = AppUtils.getModuleAdList(
                                moduleList);
                    } else {
                        moduelsItems = new ArrayList<>(moduleList);
                    }
                }
                break;
            }
        }
        // Captured before setAdapter replaces the adapter, since a new adapter resets the list to
        // its top.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        setAdapter();
        if (modularFragmentAdapter != null) {
            layoutManager.scrollToPosition(position);
        }

    }
}
