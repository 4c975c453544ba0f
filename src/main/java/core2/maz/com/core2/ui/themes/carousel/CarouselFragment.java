/*
 * Shows one section of a feed as a horizontal card carousel, with a footer of save, share and
 * download actions for the centred card. The list comes from the fragment arguments or from the
 * feed under the given parent, and a pull-to-refresh callback replaces it and rebuilds the
 * adapter. A ViewPager2 with padding and a margin transformer lets neighbouring cards peek in.
 * Page callbacks scale the cards, update the title and footer icons, and store the position in
 * MainActivity. Lifecycle and configuration hooks reapply the toolbar scroll flags, banner,
 * call-to-action and back button for this section. Most hooks cast the host activity to
 * MainActivity.
 */
package core2.maz.com.core2.ui.themes.carousel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.responsemodel.Book;
import core2.maz.com.core2.data.api.responsemodel.Chapter;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveDeleteUtils;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.defaultsection.DefaultSectionCallback;
import core2.maz.com.core2.features.defaultsection.DefaultSectionUtils;
import core2.maz.com.core2.features.feedrefresh.MazSwipeRefreshLayout;
import core2.maz.com.core2.features.feedrefresh.PullToRefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshFeed;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.ParentBaseFragment;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.UiUtil;

import java.io.File;
import java.util.ArrayList;

public class CarouselFragment extends ParentBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DefaultSectionCallback {

    /**
     * Protected pager that holds one CarouselItemFragment per card; its current item is the index
     * used to read `menus` for every footer action.
     */
    protected ViewPager2 pager;

    private ImageView imageSave;
    private ImageView imageShare;

    private RelativeLayout footer;
    private ProgressBar progressBar;
    TextView downloadingForOffline;
    LinearLayout offlineAvail;
    private ImageView download;
    /**
     * Set only to true, and only from setUserVisibleHint, once the fragment is shown with a
     * non-empty list.
     */
    private boolean isVisibleToUser;

    /**
     * Cards shown by the pager, with ad items removed in setAdapter. Every handler indexes it with
     * pager.getCurrentItem(), so it must stay in step with the adapter's data.
     */
    private ArrayList<Menu> menus;
    /**
     * Menu whose banner was last shown; assigned during CTA and resume handling.
     */
    private Menu bannerMenu;
    /**
     * Menu last given to MainActivity.handleCta by ctaHandlingForCarousalTheme;
     * onConfigurationChanged reuses it and it stays null until that method has set it.
     */
    private Menu ctaMenu;
    /**
     * Callback given to PullToRefreshFeed; built in onCreateView and also returned through
     * getDisplayedItems.
     */
    private RefreshFeed refreshFeed;

    CarouselFragmentAdapter cardFragmentAdapter;
    /**
     * Feed item that owns the cards. Its identifier keys the stored carousel position, the refresh
     * request and the analytics events.
     */
    private Menu parent = null;
    /**
     * Card that was current at the last onCreateView, setUserVisibleHint or onResume;
     * hideShareOption reads this field.
     */
    private Menu menu;
    /**
     * Largest amount a card shrinks while it scrolls off: at full offset the outgoing card is
     * drawn at 1 - 0.2 = 0.8.
     */
    private static final float MIN_SCALE = 0.2f;
    private TextView articleText;
    private String title;
    /**
     * Index of this section in the activity's top-level pager, read from the parent fragment; it
     * defaults to 0 when the parent is neither BaseFragment nor SaveFragment.
     */
    private int sectionIdentifier;
    /**
     * True when opened from the saved-items screen; the save icon then removes cards from the list
     * rather than saving them.
     */
    private boolean isComingFromSave;
    private boolean showSaveIcon;
    /**
     * Holds the "parentId" argument. Defaults to an empty string so AppFeedManager lookups get a
     * non-null key when no arguments were passed.
     */
    private String mazIdIdentifier = "";
    /**
     * Whether the parent feed is a save-type feed, which makes the save icon act as it does when
     * isComingFromSave is set.
     */
    private boolean mazIdFeedTypeSave;
    private TextView textNoItem;
    private MazSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Inflates the layout and reads the arguments. It then shows the cards, or starts a refresh
     * when there are none. When "parentId" names a known feed item, its live menus replace the
     * serialized "list" argument.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.carousel_fragment_layout, container, false);

        pager = v.findViewById(R.id.carouselViewPager);

        imageSave = v.findViewById(R.id.imageViewSave);
        imageShare = v.findViewById(R.id.imageViewShare);
        articleText = v.findViewById(R.id.articleTitle);
        textNoItem = v.findViewById(R.id.textNoItem);

        footer = v.findViewById(R.id.relativeFooterViewPager);
        download = v.findViewById(R.id.imageViewDownload);

        progressBar = v.findViewById(R.id.progressBar);
        offlineAvail = v.findViewById(R.id.offlineAvail);
        downloadingForOffline = v.findViewById(R.id.downloadingForOffline);

        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Stays disabled so a user swipe never starts a refresh; onRefresh is started from code
        // below, and finishRefresh disables it again.
        swipeRefreshLayout.setEnabled(false);

        if (getArguments() != null) {
            menus = (ArrayList<Menu>) getArguments().getSerializable("list");
            mazIdIdentifier = getArguments().getString("parentId");
            parent = AppFeedManager.getItem(getArguments().getString("parentId"));
            isComingFromSave = getArguments().getBoolean("isComingFromSave", false);
            if (parent != null) {
                menus = AppFeedManager.getMenus(parent.getIdentifier());
            }
            title = getArguments().getString("title");
        }
        // Runs when a pull-to-refresh finishes. It stops the spinner and reloads the cards for the
        // returned menu. The adapter is rebuilt only while the fragment is still attached, because
        // setAdapter needs getParentFragment().
        refreshFeed = new RefreshFeed() {
            @Override
            public void finishRefresh(Menu menu) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (menu != null && !TextUtils.isEmpty(menu.getIdentifier())) {
                    menus = AppFeedManager.getMenus(menu.getIdentifier());
                    if (isAdded()) {
                        setAdapter();
                    }
                }
            }
        };

        mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));

        // Two checks, so when both match, the SaveFragment value assigned second is the one kept.
        if (getParentFragment() instanceof BaseFragment) {
            sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        }
        if (getParentFragment() instanceof SaveFragment) {
            sectionIdentifier = ((SaveFragment) getParentFragment()).sectionIdentifier;
        }
        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
            ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
        }
        // Both helpers look up views in the activity, so they need it attached.
        if (getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        if (menus != null && !menus.isEmpty()) {
            // The parent is derived again from the first card, so a parent found by id is replaced
            // by the first card's parent in AppFeedManager.
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
            if (isAdded()) {
                setAdapter();
            }
            // The pager has just been given an adapter (and perhaps a restored position), so this
            // reads the card now centred.
            menu = menus.get(pager.getCurrentItem());
            showSaveIcon = AppFeedManager.showSaveIcon(menu.getIdentifier());
            imageSave.setOnClickListener(this);
            imageShare.setOnClickListener(this);
            download.setOnClickListener(this);
            offlineAvail.setOnClickListener(this);

            // The footer only shows in portrait; ctaHandlingForCarousalTheme and
            // onConfigurationChanged toggle it on later rotations.
            if (!AppUtils.isDeviceInPortraitView()) {
                footer.setVisibility(View.GONE);
            }
            DefaultSectionUtils.openDefaultSectionHandlingDetail(getActivity(), menus, sectionIdentifier, this);
            hideShareOption();
        } else {
            // With no cards but a known parent, the refresh is posted to the layout's queue, so
            // setRefreshing runs after the view is attached and the spinner shows while onRefresh
            // fetches the feed.
            if (parent != null) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }
        }
        // In a save context, the icon is set to the saved-list state for the current card (menu is
        // null if the list was empty).
        if (isComingFromSave || mazIdFeedTypeSave) {
            SaveDeleteUtils.setSaveStatus(menu, imageSave, getContext(), isComingFromSave || mazIdFeedTypeSave ? true : false);
        }
        SaveUtils.hideSaveIcon(imageSave);
        return v;
    }

    /**
     * When this section's page is the one shown in the activity's main pager, the toolbar is made
     * to scroll away with content and come back on any downward scroll. The requestLayout call
     * applies the new flags.
     */
    public void setScrollableFlags() {
        AppBarLayout appbar = ((AppBarLayout) getActivity().findViewById(R.id.appBar));
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ViewPager2 list = (ViewPager2) getActivity().findViewById(R.id.viewpager);
        if (list.getCurrentItem() == sectionIdentifier) {
            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(toolbarLayoutParams);
            appbar.requestLayout();
        }
    }

    /**
     * Gives the app bar a fresh AppBarLayout.Behavior whose drag callback always allows dragging,
     * so the bar can be dragged even when the content below does not scroll. The behavior is set
     * before it is read back, which is why the cast on the re-read layout params holds.
     */
    public void fixedCoordinatorLayout() {

        AppBarLayout abl = (AppBarLayout) getActivity().findViewById(R.id.appBar);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) abl.getLayoutParams();

        lp.setBehavior(new AppBarLayout.Behavior());
        abl.requestLayout();

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) abl.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds the carousel from `menus`, or shows the "no item" text when the list is null or
     * empty. The adapter gets the lock state of `parent` from PurchaseHelper. Each call also
     * registers a page-change callback that forwards to the m* handlers.
     */
    private void setAdapter() {
        textNoItem.setVisibility(View.GONE);
        if (menus != null && !menus.isEmpty()) {
            setViewPagerDimension();
            // Ads are stripped before the adapter is made, so the adapter and every later
            // menus.get(pager.getCurrentItem()) see the same list.
            menus = AppUtils.getListWithoutAd(menus);
            cardFragmentAdapter = new CarouselFragmentAdapter(getParentFragment().getActivity(), menus, sectionIdentifier, this, isComingFromSave, mazIdIdentifier, PurchaseHelper.instance.isLocked(parent));
            pager.setAdapter(cardFragmentAdapter);

            Menu menu = menus.get(pager.getCurrentItem());
            handleSaveIcon(menu);
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mOnPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mOnPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    mOnPageScrollStateChanged(state);
                }
            });
            // Restores the position MainActivity stored for this parent, so returning to the
            // section reopens the same card; mOnPageSelected writes it back.
            if (menu != null && !menus.isEmpty() && parent != null) {
                final int position = ((MainActivity) getParentFragment().getActivity()).getCarouselFragmentPosition(parent.getIdentifier());
                pager.setCurrentItem(position);
            }
        } else {
            textNoItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Padding with clipToPadding off lets the cards on both sides peek in. In portrait, 120 px per
     * side with a 40 px gap; in landscape, 200 px per side with a 10 px gap.
     */
    private void setViewPagerDimension() {
        if (AppUtils.isDeviceInPortraitView()) {
            pager.setClipToPadding(false);
            pager.setPageTransformer(new MarginPageTransformer(40));
            pager.setPadding(120, 8, 120, 8);
        } else {
            pager.setClipToPadding(false);
            pager.setPageTransformer(new MarginPageTransformer(10));
            pager.setPadding(200, 8, 200, 8);
        }
    }

    /**
     * Called on every scroll frame. It scales the two visible cards, refreshes the CTA and banner,
     * sets the title to the current card and picks footer icons by the card's type.
     */
    public void mOnPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ctaHandlingForCarousalTheme();
        // Shrink the current page and grow the next one as the pager scrolls.
        CarouselItemFragment selectedFragment = ((CarouselItemFragment) ((CarouselFragmentAdapter) pager.getAdapter()).getRegisteredFragment(position));
        // Example with positionOffset 0.5: a = 0.1, so the current card is drawn at 0.9 and the
        // next at 0.1 + 0.8 = 0.9; at offset 0 they are 1 and 0.8, and near offset 1 about 0.8 and
        // 1.
        float a = positionOffset * MIN_SCALE;
        float scale = 1 - a;
        if (selectedFragment != null) {
            selectedFragment.scaleImage(scale);
        }

        int c = position + 1;
        // Guards the last card, which has no next card to grow.
        if (c < pager.getAdapter().getItemCount()) {
            CarouselItemFragment selectedFragment1 = ((CarouselItemFragment) ((CarouselFragmentAdapter) pager.getAdapter()).getRegisteredFragment(c));
            final float y = a + 0.8f;
            if (selectedFragment1 != null) {
                selectedFragment1.scaleImage(y);
            }
        }
        Menu menu = menus.get(pager.getCurrentItem());
        articleText.setText(menu.getTitle());
        if (ColorUtils.isLightColorTheme()) {
            articleText.setTextColor(ColorUtils.getTintColor());
        }
        final String type = menu.getType();
        // Deeplink cards hide every footer action and return early, which skips the share handling
        // at the end.
        if ("deeplink".equalsIgnoreCase(type)) {
            imageSave.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            offlineAvail.setVisibility(View.GONE);
            downloadingForOffline.setVisibility(View.GONE);
            imageShare.setVisibility(View.GONE);
            return;
        } else {
            imageShare.setVisibility(View.VISIBLE);
        }
        if ("header".equalsIgnoreCase(type)) {
            imageShare.setVisibility(View.GONE);
        } else {
            imageShare.setVisibility(View.VISIBLE);
        }
        // Container and file types (menu, ad, header, pdf, apdf, fake, live) get download controls
        // when the item allows download. Any other type is an article-like card that shows only
        // save and share.
        if ("menu".equalsIgnoreCase(type) || "ad".equalsIgnoreCase(type) || "header".equalsIgnoreCase(type)|| "pdf".equalsIgnoreCase(type) || "apdf".equalsIgnoreCase(type) || "fake".equalsIgnoreCase(type) || "live".equalsIgnoreCase(type)) {
            if (menu.isShowDownload() && ((("menu".equalsIgnoreCase(type) && menu.getHpubUrl() != null) || "pdf".equalsIgnoreCase(type)) || ("pdf".equalsIgnoreCase(type) || menu.getDownloadUrl() != null))) {
                // DownloadUtils decides which of download, progress and offline-available to show
                // for this card.
                DownloadUtils.handleDownloadIcon(menu, progressBar, imageShare, imageSave, download, offlineAvail, downloadingForOffline, getActivity(), false);
            } else {
                imageSave.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                offlineAvail.setVisibility(View.GONE);
                downloadingForOffline.setVisibility(View.GONE);

            }
        } else {
            imageSave.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
            offlineAvail.setVisibility(View.GONE);
            downloadingForOffline.setVisibility(View.GONE);
            handleSaveIcon(menu);
        }
        // Reads the `menu` field rather than the card read above, so the share icon follows the
        // card stored at the last create, visibility or resume step.
        hideShareOption();
    }

    /**
     * In portrait, the banner and call-to-action come from the first card. The trailing break
     * stops the loop after it. If that card is a menu, pdf or apdf, the CTA follows the selected
     * card and shows only when it may show a save icon; otherwise it uses the first card's parent.
     * In landscape the CTA and footer are hidden.
     */
    private void ctaHandlingForCarousalTheme() {
        if (AppUtils.isDeviceInPortraitView()) {
            for (Menu menu1 : menus) {
                if ("ad".equalsIgnoreCase(menu1.getType()) && "header".equalsIgnoreCase(menu1.getType())) {
                    continue;
                }
                bannerMenu = AppFeedManager.getParent(menu1.getIdentifier());
                if (!AppUtils.isEmpty(bannerMenu) && !AppUtils.isEmpty(bannerMenu.getBannerId())) {
                    ((MainActivity) getParentFragment().getActivity()).showBanner(sectionIdentifier, bannerMenu);
                } else {
                    ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
                }

                if ("menu".equalsIgnoreCase(menu1.getType()) || "pdf".equalsIgnoreCase(menu1.getType()) || "apdf".equalsIgnoreCase(menu1.getType())) {
                    Menu selectedMenu = menus.get(pager.getCurrentItem());
                    showSaveIcon = AppFeedManager.showSaveIcon(selectedMenu.getIdentifier());
                    if (showSaveIcon) {
                        ctaMenu = selectedMenu;
                        bannerMenu = selectedMenu;
                        ((MainActivity) getParentFragment().getActivity()).handleCta(selectedMenu, sectionIdentifier, false, false);
                    } else {
                        ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
                    }
                } else {
                    ctaMenu = AppFeedManager.getParent(menu1.getIdentifier());
                    ((MainActivity) getParentFragment().getActivity()).handleCta(ctaMenu, sectionIdentifier, false, false);
                }
                break;
            }
        } else {
            ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the new position under the parent's identifier so setAdapter can restore it later.
     */
    public void mOnPageSelected(int position) {
        if (parent != null) {
            ((MainActivity) getParentFragment().getActivity()).UpdateCarouselPosition(parent.getIdentifier(), position);
        }
    }

    /**
     * When scrolling stops, the scales are set exactly to 1 for the current card and 0.8 for the
     * next, the end values of the interpolation in mOnPageScrolled.
     */
    public void mOnPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            CarouselFragmentAdapter adapter = (CarouselFragmentAdapter) pager.getAdapter();
            CarouselItemFragment fragment = ((CarouselItemFragment) adapter.getRegisteredFragment(pager.getCurrentItem()));
            if (fragment != null) {
                fragment.scaleImage(1);
            }
            if (pager.getCurrentItem() + 1 < pager.getAdapter().getItemCount()) {
                CarouselItemFragment fragment1 = ((CarouselItemFragment) adapter.getRegisteredFragment(pager.getCurrentItem() + 1));
                if (fragment1 != null) {
                    fragment1.scaleImage(0.8f);
                }
            }
        }
    }

    /**
     * When the section becomes visible, the default-section handling, toolbar flags and save icon
     * are redone for the current card. Becoming hidden changes nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);

        if (isFragmentVisible) {
            if (menus != null && !menus.isEmpty()) {
                DefaultSectionUtils.openDefaultSectionHandlingDetail(getActivity(), menus, sectionIdentifier, this);
                if (getActivity() != null) {
                    setScrollableFlags();
                }
                menu = menus.get(pager.getCurrentItem());
                this.isVisibleToUser = isFragmentVisible;
                if (this.isVisibleToUser) {
                    handleSaveIcon(menu);
                }
            }
        }
    }

    /**
     * Banner and CTA state are recomputed for the new orientation before footer visibility is set.
     * In portrait the CTA uses the ctaMenu just computed, or null if none has been set yet.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (menus != null && menus.size() > 0) {
            for (Menu menu1 : menus) {
                if ("ad".equalsIgnoreCase(menu1.getType()) && "header".equalsIgnoreCase(menu1.getType())) {
                    continue;
                }
                Menu parentMenu = AppFeedManager.getParent(menu1.getIdentifier());
                displayBannerHandling(parentMenu, sectionIdentifier);
                break;
            }
            ctaHandlingForCarousalTheme();
        }
        if (AppUtils.isDeviceInPortraitView()) {
            ((MainActivity) getParentFragment().getActivity()).handleCta(ctaMenu, sectionIdentifier, false, false);
            footer.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
            footer.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every footer button acts on the centred card, read before the switch.
     */
    @Override
    public void onClick(View v) {
        final Menu selectedMenu = menus.get(pager.getCurrentItem());
        switch (v.getId()) {
            case R.id.imageViewSave:
                // Saving and unsaving need a network connection; without one only an alert is
                // shown.
                if (AppUtils.isInternetAvailableOnDevice()) {
                    if (isComingFromSave || mazIdFeedTypeSave) {
                        // In a save context the click removes the current card. The returned list
                        // replaces `menus`, and the adapter is told its data changed.
                        menus = SaveDeleteUtils.onSavedIconClickEvent(getContext(), pager.getCurrentItem(), menus, cardFragmentAdapter);
                        cardFragmentAdapter.notifyDataSetChanged();
                        // When the last saved card is removed, a MazId feed rebuilds the adapter,
                        // which then shows the "no item" text. Otherwise the local
                        // "update_save_ui" broadcast lets the saved screen refresh itself.
                        if (menus.size() == 0) {
                            if (MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
                                setAdapter();
                            } else {
                                Intent msgIntent = new Intent("update_save_ui");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(msgIntent);
                            }
                            footer.setVisibility(View.GONE);
                        }
                    } else {
                        SaveUtils.onSavedIconClickEvent(getParentFragment().getActivity(), this, new SaveActionItem(selectedMenu, 0, false, false, false, false));
                    }
                } else {
                    UiUtil.showAlertDialog(getParentFragment().getActivity(), getParentFragment().getActivity().getString(R.string.no_internet_msg), false, "");
                }
                break;

            case R.id.imageViewShare:
                ShareUtils.shareFeature(selectedMenu, getParentFragment().getActivity(), false);
                break;
            case R.id.imageViewDownload:
                // When DownloadUtils starts the download, the downloading label replaces the
                // download button until onProgressUpdate reports progress.
                if (DownloadUtils.handleDownLoadAction(menus.get(pager.getCurrentItem()), getContext(), false)) {
                    downloadingForOffline.setVisibility(View.VISIBLE);
                    download.setVisibility(View.GONE);
                }
                break;
            case R.id.offlineAvail:
                DownloadUtils.deleteDownloadedFile(selectedMenu, offlineAvail, download, getContext());
                break;
        }
    }

    /**
     * A save-all state takes precedence and ends the method. Otherwise the icon shows the card's
     * own saved state, and a save context then sets it to its saved-list appearance.
     */
    private void handleSaveIcon(final Menu selectedMenu) {
        if (SaveUtils.handleSaveAllStatus(selectedMenu, imageSave, getContext())) {
            return;
        }
        SaveUtils.handleSaveStatus(selectedMenu, imageSave, getContext());

        if (isComingFromSave || mazIdFeedTypeSave) {
            SaveDeleteUtils.setSaveStatus(selectedMenu, imageSave, getContext(), isComingFromSave || mazIdFeedTypeSave ? true : false);
        }

    }

    /**
     * Save toggle for one item. Items whose key is already in the comma-separated save-all string
     * are left alone. The key is the cid in TVOD apps and the identifier otherwise. If the key is
     * not in the cached save list (or that list is empty), handleSaveAllAction also runs for the
     * item.
     */
    public void handleSaveAction(Menu item) {
        String saveAllMenu = PersistentManager.getSaveAllMenu();
        if (saveAllMenu != null && !saveAllMenu.isEmpty() && PersistentManager.getSaveAllMenu().contains(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier())) {
            return;
        } else {
            SaveUtils.handleSaveAction(item, imageSave, getContext());
            if (CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty()) {
                if (!CachingManager.getSaveList().contains(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier())) {
                    handleSaveAllAction(item);
                }
            } else {
                handleSaveAllAction(item);
            }
        }
    }

    /**
     * Only "menu" items save their whole contents. The items are saved locally, the API is told
     * and the articles are stored offline. The item is then appended to the comma-separated
     * save-all string, for example "a" becomes "a,b"; when the string is empty it is started with
     * the TVOD-aware key.
     */
    private void handleSaveAllAction(Menu item) {
        if (item.getType().equalsIgnoreCase("menu")) {
            AppUtils.saveAllItems(item);
            ApiManager.callSaveAllArticlesApi(item.getIdentifier());
            AppUtils.savedAllArticleForOffline(item);
            String saveAllMenu = PersistentManager.getSaveAllMenu();
            if (saveAllMenu != null && !saveAllMenu.isEmpty()) {
                PersistentManager.setSaveAllMenu(saveAllMenu + "," + item.getIdentifier());
            } else {
                PersistentManager.setSaveAllMenu(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier());
            }
        }
    }

    /**
     * The toolbar flags and app-bar behavior are reapplied before super.onResume. The activity's
     * back button, toolbar, screen log, title, banner and CTA are then set for this section.
     */
    @Override
    public void onResume() {
        if(getActivity() != null) {
            setScrollableFlags();
            fixedCoordinatorLayout();
        }
        super.onResume();
        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
            if (!MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
                ((MainActivity) getParentFragment().getActivity()).handleBackButton(sectionIdentifier, menus);
            }
            ((MainActivity) getParentFragment().getActivity()).expandToolbar(sectionIdentifier);
        }
        if (parent != null) {
            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                ((MainActivity) getParentFragment().getActivity()).screenLogEvent(parent, sectionIdentifier);
            }
        }

        if (menus != null && !menus.isEmpty()) {
            // The feed-opened event is logged only for lists of leaf items (see isFeedOpen) with a
            // known parent, and only while no metering category info is stored.
            if (menus != null && !menus.isEmpty() && isFeedOpen(menus) && parent != null && TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo())) {
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    ((MainActivity) getParentFragment().getActivity()).logFeedOpenedEvent(parent, sectionIdentifier);
                }
            }
            menu = menus.get(pager.getCurrentItem());
            final Menu p = AppFeedManager.getParent(menu.getIdentifier());
            if (!MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
                if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                    if (p != null) {
                        ((MainActivity) getParentFragment().getActivity()).setTitle(p.getTitle(), sectionIdentifier);
                    }
                }
            }
            showSaveIcon = AppFeedManager.showSaveIcon(menu.getIdentifier());
            // As in ctaHandlingForCarousalTheme, only the first card decides the banner and CTA; a
            // card with no parent ends the loop and changes nothing.
            for (Menu menu1 : menus) {
                if ("ad".equalsIgnoreCase(menu1.getType()) && "header".equalsIgnoreCase(menu1.getType())) {
                    continue;
                }
                final Menu parent = AppFeedManager.getParent(menu1.getIdentifier());
                if (parent == null) {
                    break;
                }
                if ("menu".equalsIgnoreCase(menu1.getType()) || "pdf".equalsIgnoreCase(menu1.getType()) || "apdf".equalsIgnoreCase(menu1.getType())) {
                    // For container cards the stored carousel position picks the card. Its index
                    // is used on `menus` without a bounds check, so the stored position must fit
                    // the current list.
                    final int position = ((MainActivity) getParentFragment().getActivity()).getCarouselFragmentPosition(parent.getIdentifier());
                    Menu selectedMenu = menus.get(position);
                    bannerMenu = selectedMenu;
                    if (AppUtils.isDeviceInPortraitView()) {
                        if (parent.getBannerId() != null) {
                            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                                ((MainActivity) getParentFragment().getActivity()).showBanner(sectionIdentifier, parent);
                            }
                        } else {
                            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                                ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
                            }
                        }
                    }
                    showSaveIcon = AppFeedManager.showSaveIcon(selectedMenu.getIdentifier());
                    if (showSaveIcon) {
                        if (AppUtils.isDeviceInPortraitView()) {
                            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                                ((MainActivity) getParentFragment().getActivity()).handleCta(selectedMenu, sectionIdentifier, false, false);
                            }
                        } else {
                            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                                ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
                            }
                        }
                    } else {
                        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                            ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
                        }
                    }
                } else {
                    if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                        ((MainActivity) getParentFragment().getActivity()).handleCta(parent, sectionIdentifier, false, false);
                    }
                    if (AppUtils.isDeviceInPortraitView()) {
                        // For other cards, the banner follows the parent of the centred card,
                        // which must have a parent in AppFeedManager.
                        bannerMenu = AppFeedManager.getParent(menus.get(pager.getCurrentItem()).getIdentifier());
                        if (bannerMenu.getBannerId() != null) {
                            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                                ((MainActivity) getParentFragment().getActivity()).showBanner(sectionIdentifier, bannerMenu);
                            }
                        } else {
                            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                                ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
                            }
                        }
                    }
                }
                break;
            }
        } else {
            if (getParentFragment() != null && getParentFragment().getActivity() != null) {
                ((MainActivity) getParentFragment().getActivity()).hideCta(sectionIdentifier);
            }
        }
    }

    /**
     * Ends the time-in-feed analytics event when the list is a feed of leaf items, the same test
     * onResume uses for the feed-opened event.
     */
    @Override
    public void onStop() {
        if (isFeedOpen(menus)) {
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        }
        super.onStop();
    }

    /**
     * Updates the download progress for the centred card. Video cards use DownloadUtils. Other
     * cards read AppFeedManager.progressMap, keyed by the card's download ID; when the map is
     * empty, the files already on disk decide the state.
     */
    public void onProgressUpdate() {
        Menu menu = menus.get(pager.getCurrentItem());
        if (!AppUtils.isEmpty(menu) && "vid".equalsIgnoreCase(menu.getType())) {
            DownloadUtils.handleDownloadProgress(menu, progressBar);
        } else {
            if (!AppFeedManager.progressMap.isEmpty()) {
                if (AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(menu))) {
                    progressBar.setProgress(AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(menu)));
                    downloadingForOffline.setVisibility(View.VISIBLE);
                    imageSave.setVisibility(View.GONE);
                    download.setVisibility(View.GONE);
                    offlineAvail.setVisibility(View.GONE);
                    // A value of 99 or more counts as finished: the bar resets, the
                    // offline-available icon shows and the entry is removed from the shared map.
                    if (progressBar.getProgress() >= 99) {

                        progressBar.setProgress(0);
                        handleDownloadProgressUI();
                        AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(menu));
                    }
                } else {
                    progressBar.setProgress(0);
                }
            } else {
                progressBar.setProgress(0);
                if ("pdf".equalsIgnoreCase(menu.getType()) || "apdf".equalsIgnoreCase(menu.getType())) {
                    // A pdf counts as downloaded when a file named after the item's folder path
                    // plus ".pdf" exists.
                    String downloadFolderName = FileManager.getFolderOnExternalDirectory("Pdfs/" + menu.getIdentifier()).getAbsolutePath();
                    String filename = downloadFolderName + "" + ".pdf";
                    File f = new File(filename);
                    if (f.exists()) {
                        handleDownloadProgressUI();
                    }
                } else {
                    String downloadFolderName = FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier()).getAbsolutePath();
                    // An hpub counts as downloaded when its book can be read from the folder and
                    // the file named by its first chapter's URL exists there.
                    Book book1 = AppUtils.getBookforSingle(downloadFolderName);
                    if (book1 != null) {
                        String HomePage = ((Chapter) book1.getChapters().get(0)).getUrl();
                        File file1 = new File(downloadFolderName + "/" + HomePage);
                        if (file1.exists()) {
                            handleDownloadProgressUI();
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves only the offline-available control visible, for a card whose file is on the device.
     */
    private void handleDownloadProgressUI() {
        offlineAvail.setVisibility(View.VISIBLE);
        downloadingForOffline.setVisibility(View.GONE);
        download.setVisibility(View.GONE);
        imageSave.setVisibility(View.GONE);
    }

    /**
     * Treats a list as an open feed when its first item is not a menu, pdf or apdf container, so
     * the list holds leaf items. A null or empty list is not a feed.
     */
    @Override
    protected boolean isFeedOpen(ArrayList<Menu> mMenu) {
        return mMenu != null && mMenu.size() > 0 && !"menu".equalsIgnoreCase(mMenu.get(0).getType()) && !"pdf".equalsIgnoreCase(mMenu.get(0).getType()) && !"apdf".equalsIgnoreCase(mMenu.get(0).getType());
    }

    /**
     * Refreshes the parent feed, deriving the parent from the first card when none is known. With
     * neither a parent nor cards, nothing starts and the spinner set in onCreateView keeps
     * running.
     */
    @Override
    public void onRefresh() {
        if (parent != null) {
            new PullToRefreshFeed(refreshFeed)
                    .startPullToRefresh(parent);
        } else if (menus != null && !menus.isEmpty()) {
            parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
            new PullToRefreshFeed(refreshFeed)
                    .startPullToRefresh(parent);
        }
    }
    /**
     * Share is hidden for menu and pdf cards and shown for other types.
     */
    private void hideShareOption() {
        if (menu != null) {
            imageShare.setVisibility(("menu".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType())) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Maps the identifier to its index in `menus` and passes that card to the page fragment for
     * the current position, together with the whole list. An index outside the list returns
     * quietly, and any exception is logged rather than thrown.
     */
    public void onClickMenuItem(Activity activity, int position, String identifier, boolean isAutoTravers) {
        try {
            if (menus != null && menus.size() > 0) {
                int itemPosition = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                if (itemPosition >= menus.size() || itemPosition < 0) {
                    return;
                }
                CarouselItemFragment frag = (CarouselItemFragment) cardFragmentAdapter.createFragment(pager.getCurrentItem());
                frag.onRowClickedEvent(menus.get(itemPosition), itemPosition, isAutoTravers, activity, menus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), "Exception  : " + e.getStackTrace().toString());
        }
    }

    /**
     * Save callback from a card: the item is looked up by identifier and handed to SaveUtils with
     * its position and auto-load flag.
     */
    @Override
    public void onSaveMenuItemClick(int position, String identifier, boolean isAutoLoad) {
        Menu selectedMenu = AppFeedManager.getItem(identifier);
        SaveUtils.onSavedIconClickEvent(getParentFragment().getActivity(), this, new SaveActionItem(selectedMenu, position, isAutoLoad, true , false, false));
    }

    /**
     * Gives the refresh machinery the cards, parent and callback, except in a save context, where
     * it returns null.
     */
    @Override
    public RefreshModel getDisplayedItems() {
        if(!isComingFromSave && !mazIdFeedTypeSave){
            return new RefreshModel(null, menus, parent, refreshFeed);
        }
        return null;
    }

    /**
     * Posts the jump 100 ms later, giving the pager time to lay out. It then smooth-scrolls to the
     * card and runs its default-section handling if that page fragment is already registered. The
     * identifier is then recorded in AppFeedManager.
     */
    @Override
    public void openDefaultSection(Menu menu, int position) {
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(position, true);
                CarouselItemFragment fragment = (CarouselItemFragment) cardFragmentAdapter.getRegisteredFragment(position);
                if(fragment != null){
                    fragment.openDefaultSectionHandling();
                }
                AppFeedManager.setIsDefaultStateGetForSpecificTheme(menu.getIdentifier());
            }
        }, 100);
    }
}
