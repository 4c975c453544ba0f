package core2.maz.com.core2.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Banner;
import core2.maz.com.core2.data.model.ItemNotification;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.data.model.SplitterBean;
import core2.maz.com.core2.databinding.ActivityMainBinding;
import core2.maz.com.core2.features.actionitems.EventClickUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.features.casting.CastingManager;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.feedrefresh.NewItemDisplayUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.adapter.BannerViewPagerAdapter;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * The home screen: a tab for each section of the app feed (and the saved section when the app has a static one),
 * each tab a BaseFragment that shows the section in the theme of its layout and keeps the screens opened from it
 * (mStacks, by tab). Above, the toolbar with the feed's logo, search, settings and Chromecast; over the content,
 * a section's banners; below, the call to action of locked sections and the audio player. Items open through
 * BaseActivity.handleClickEvent; deep links (from the splash screen, notifications and banners) through
 * DeepLinkUtils.
 */
public class MainActivity extends BaseActivity {

    /** Identifier of the audio item the player plays ("" when none). */
    public static String audioIdentifier = "";
    public static boolean isActiveSubscription;
    /** Whether the call to action showed in the section left last. */
    public static boolean wasCtaVisibleInLastSection;
    /** The row and child a video grid was scrolled to, kept while its item plays. */
    public static String gridRVMenuID = "";
    public static int gridRVPos = -1;
    public static int gridChildPos;
    /** Size of the screen, for the ad tags. */
    public static int widthparent;
    public static int heightParent;

    public HashMap<Integer, Stack<Fragment>> mStacks = new HashMap<>();
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /** The banners of the shown section. */
    public ViewPager2 customViewPager;
    public Toolbar toolbar;
    public MenuItem search;
    public View tabBarShadowView;

    private ActivityMainBinding binding;
    private final ArrayList<Menu> sections = new ArrayList<>();
    private int savedSectionIndex = -1;
    private ParentalLockVideoStarter parentalLockVideoStarter;
    private FeedCountDown feedCountDown;
    private Menu counterMenu;
    private long persistTime;

    private final BroadcastReceiver newItemsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                NewItemDisplayUtils.showNewItems(MainActivity.this);
            } catch (ClassCastException | NullPointerException e) {
                // the shown section has no list to add to
            }
        }
    };

    private final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callSetTvod();
        }
    };

    /**
     * The user's progress (RememberSpot's sync) or a MAZ ID list came back from the server: the MAZ ID sections shown list it.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onMazIdFeedSyncUpdate();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFeed = CachingManager.getAppFeed();
        if (mFeed == null || AppUtils.isEmpty(CachingManager.getSections())) {
            // the feed is gone (the process was restarted): load it again from the start
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPurchaseHelper = PurchaseHelper.getInstance();
        parentalLockVideoStarter = new ParentalLockVideoStarter(this);
        toolbar = binding.toolbar;
        tabLayout = binding.tabs;
        viewPager = binding.viewpager;
        customViewPager = binding.bannerViewPager;
        tabBarShadowView = binding.tabBarShadowView;

        DisplayMetrics metrics = AppUtils.getDisplayMetrics(this);
        widthparent = metrics.widthPixels;
        heightParent = metrics.heightPixels;

        setSupportActionBar(toolbar);
        AppUtils.setToolBarAndStatusBarColor(toolbar, this);
        GenericUtilsKt.setLayoutDirection(binding.getRoot());
        GenericUtilsKt.showToolbarShadow(tabBarShadowView);
        setToolbarLogo();
        initialiseCtaVariable();
        hideCta();
        // while the call-to-action bar shows, the section's list ends above it
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> binding.viewPagerFrameLayout.setPadding(0, 0, 0,
                isCtaVisible() ? mRootCtaLayout.getHeight() : 0));
        binding.bannerViewPager.setVisibility(View.GONE);
        binding.playerFrameLayout.setVisibility(View.GONE);
        setUpSections();
        handleStartDeepLink(getIntent());
    }

    private void setToolbarLogo() {
        if (mFeed.getLogo() != null && !TextUtils.isEmpty(mFeed.getLogo().getUrl())) {
            binding.toolBarHeader.setVisibility(View.VISIBLE);
            binding.toolBarHeader.loadImage(mFeed.getLogo().getUrl());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        } else {
            binding.toolBarHeader.setVisibility(View.GONE);
        }
    }

    /**
     * One tab a section of the feed, and a last one for the saved items when the app has a static saved section.
     */
    private void setUpSections() {
        sections.clear();
        sections.addAll(CachingManager.getSections());
        if (AppConfig.isStaticSavedSection && mFeed.isHasSavedSection()) {
            savedSectionIndex = sections.size();
        }
        int count = sections.size() + (savedSectionIndex >= 0 ? 1 : 0);
        for (int i = 0; i < count; i++) {
            mStacks.put(i, new Stack<>());
        }
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new SectionsPagerAdapter(this, count));
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(getSectionTitle(position))).attach();
        tabLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        binding.tabLayoutCircleIndicator.setVisibility(View.GONE);
        if (mFeed.getTabBarColor() != null) {
            tabLayout.setBackgroundColor(CachingManager.getColor(mFeed.getTabBarColor()));
        }
        if (mFeed.getSecondaryColor() != null) {
            tabLayout.setSelectedTabIndicatorColor(CachingManager.getColor(mFeed.getSecondaryColor()));
        }
        tabLayout.setTabMode(count > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onSectionSelected(position);
            }
        });
        int defaultTab = getDefaultSectionIndex();
        if (defaultTab > 0) {
            viewPager.setCurrentItem(defaultTab, false);
        }
    }

    private int getDefaultSectionIndex() {
        boolean isTablet = !AppUtils.isSmartPhone(this);
        for (int i = 0; i < sections.size(); i++) {
            Menu section = sections.get(i);
            if (section != null && (isTablet ? section.isTabletDefault() : section.isDefault())) {
                return i;
            }
        }
        return 0;
    }

    private String getSectionTitle(int position) {
        if (position == savedSectionIndex) {
            return getString(R.string.default_saved_label);
        }
        Menu section = sections.get(position);
        return section.getTitle() == null ? "" : section.getTitle();
    }

    private void onSectionSelected(int position) {
        wasCtaVisibleInLastSection = isCtaVisible();
        persistTimeOnSharedPreference();
        hideBanner(position);
        if (position == savedSectionIndex) {
            setTitle(getSectionTitle(position), position);
            return;
        }
        Menu section = sections.get(position);
        Stack<Fragment> stack = mStacks.get(position);
        if (stack == null || stack.size() <= 1) {
            setTitle(section.getTitle(), position);
        }
        handleBackButton(position, null);
        if (mPurchaseHelper.isLocked(section)) {
            handleCta(section, position, false, false);
        } else {
            hideCta(position);
        }
        AppFeedManager.sectionTitle = section.getTitle();
        GoogleAnalyaticHandler.screenNameLogEvent(section, mPurchaseHelper.isLocked(section));
        PlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.hideAudioPlayerExpandOption();
        }
    }

    private class SectionsPagerAdapter extends FragmentStateAdapter {
        private final int count;

        SectionsPagerAdapter(FragmentActivity activity, int count) {
            super(activity);
            this.count = count;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle arguments = new Bundle();
            if (position == savedSectionIndex) {
                SaveFragment saveFragment = new SaveFragment();
                arguments.putInt("sectionIdentifier", position);
                saveFragment.setArguments(arguments);
                return saveFragment;
            }
            Menu section = sections.get(position);
            BaseFragment baseFragment = new BaseFragment();
            arguments.putSerializable("menu", section);
            arguments.putInt("section_identifier", position);
            arguments.putString("fragmentIdentifier", "search".equalsIgnoreCase(section.getType()) ? "search" : section.getLayout());
            baseFragment.setArguments(arguments);
            return baseFragment;
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    // region Toolbar, tabs, banners

    public void setTitle(String title, int sectionIdentifier) {
        if (!isTabSelectedIsSame(sectionIdentifier) || getSupportActionBar() == null) {
            return;
        }
        boolean showLogo = binding.toolBarHeader.getVisibility() == View.VISIBLE;
        getSupportActionBar().setDisplayShowTitleEnabled(!showLogo || !TextUtils.isEmpty(title) && isInnerScreen(sectionIdentifier));
        toolbar.setTitle(title == null ? "" : title);
    }

    private boolean isInnerScreen(int sectionIdentifier) {
        Stack<Fragment> stack = mStacks.get(sectionIdentifier);
        return stack != null && stack.size() > 1;
    }

    public void setToolbarAndAppBarLayout(String title, int sectionIdentifier) {
        toolbar.setTitle(title);
        binding.appBar.setVisibility(View.VISIBLE);
        binding.appBar.setExpanded(true, false);
        if (sectionIdentifier == Integer.MIN_VALUE && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void expandToolbar(int sectionIdentifier) {
        if (isTabSelectedIsSame(sectionIdentifier)) {
            binding.appBar.setExpanded(true, true);
        }
    }

    public void collapseToolBar() {
        binding.appBar.setExpanded(false, true);
    }

    public void showTop() {
        binding.appBar.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > 1 ? View.VISIBLE : View.GONE);
    }

    public void hideTop(int sectionIdentifier) {
        if (isTabSelectedIsSame(sectionIdentifier)) {
            binding.appBar.setVisibility(View.GONE);
        }
    }

    /**
     * A fixed toolbar does not scroll away with the section's content.
     */
    public void fixToolbar(boolean isFixed) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(isFixed ? 0 : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);
        if (isFixed) {
            binding.appBar.setExpanded(true, false);
        }
    }

    /**
     * With a fixed layout the content does not scroll the app bar.
     */
    public void fixedCoordinatorLayout(boolean isFixed) {
        viewPager.setNestedScrollingEnabled(!isFixed);
        binding.viewPagerFrameLayout.setNestedScrollingEnabled(!isFixed);
    }

    public boolean isTabSelectedIsSame(int sectionIdentifier) {
        return viewPager != null && viewPager.getCurrentItem() == sectionIdentifier;
    }

    /**
     * The up arrow shows while a screen opened from the section is on top of it.
     */
    public void handleBackButton(int sectionIdentifier, ArrayList<Menu> menus) {
        if (isTabSelectedIsSame(sectionIdentifier) && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isInnerScreen(sectionIdentifier));
        }
    }

    public void showBanner(int sectionIdentifier, Menu menu) {
        if (!isTabSelectedIsSame(sectionIdentifier) || menu == null || mFeed.getBannerGroups() == null
                || TextUtils.isEmpty(menu.getBannerId())) {
            hideBanner(sectionIdentifier);
            return;
        }
        ArrayList<Banner> banners = mFeed.getBannerGroups().get(menu.getBannerId());
        if (AppUtils.isEmpty(banners) || banners.isEmpty()) {
            hideBanner(sectionIdentifier);
            return;
        }
        BannerViewPagerAdapter adapter = new BannerViewPagerAdapter(banners, this, menu);
        customViewPager.setAdapter(adapter);
        customViewPager.setVisibility(View.VISIBLE);
        adapter.sendBannerVisibleEventToMParticle(customViewPager.getCurrentItem());
    }

    public void hideBanner(int sectionIdentifier) {
        if (isTabSelectedIsSame(sectionIdentifier) && customViewPager != null) {
            customViewPager.setVisibility(View.GONE);
        }
    }

    // endregion

    // region Call to action

    /**
     * Shows the call to action of a locked section (log in, subscribe, buy, or the time left of a timed one).
     */
    public void handleCta(Menu menu, int sectionIdentifier, boolean isFromPlayer, boolean showGlobalCta) {
        if (menu == null || (!isFromPlayer && !isTabSelectedIsSame(sectionIdentifier))) {
            return;
        }
        if (!mPurchaseHelper.isLocked(menu) && !showGlobalCta) {
            hideCta(sectionIdentifier);
            return;
        }
        mCtaMenu = menu;
        if (MeteringManager.isMeteringExist() && !showGlobalCta) {
            hideCta();
            return;
        }
        showCtaForSaveSection();
        if (!MeteringManager.isMeteringExist() && menu.getMenuAccess() != null && menu.getMenuAccess().getTimed() > 0) {
            showCounterForLiveFeed(menu, sectionIdentifier, menu);
        }
        if (AppFeedManager.isIapAvail(menu) || menu.isSpecial()) {
            populateInAppPurchaseDetail(menu);
        }
        populateSubscriptionFirstDetail(menu);
        populateSubscriptionSecondDetail(menu);
    }

    public void hideCta(int sectionIdentifier) {
        if (isTabSelectedIsSame(sectionIdentifier)) {
            cancelFeedLockedCounter();
            mCtaMenu = null;
            hideCta();
        }
    }

    public boolean isCtaVisible() {
        return mRootCtaLayout != null && mRootCtaLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Whether the shown call to action is the one of this section (or none shows yet).
     */
    public boolean isCtaSame(Menu menu) {
        return mCtaMenu == null || (menu != null && menu.getIdentifier() != null && menu.getIdentifier().equals(mCtaMenu.getIdentifier()));
    }

    /**
     * Whether a call to action of a locked section shows now.
     */
    public boolean isCtaSame() {
        return mCtaMenu != null && isCtaVisible() && mPurchaseHelper.isLocked(mCtaMenu);
    }

    /**
     * The time left of a section with timed access, counted down while its live stream plays; kept when the
     * stream stops ({@link #persistTimeOnSharedPreference}).
     */
    public void showCounterForLiveFeed(Menu cta, int sectionIdentifier, Menu parent) {
        if (cta == null || !isTabSelectedIsSame(sectionIdentifier)) {
            return;
        }
        String stored = PersistentManager.getFeedUnLockedTime(cta.getIdentifier());
        MenuAccess access = cta.getMenuAccess();
        long timeLeft;
        if (TextUtils.isEmpty(stored) || "Locked".equals(stored)) {
            timeLeft = access == null ? 0 : access.getTimed() * 1000L;
        } else if ("Expired".equals(stored)) {
            time_view_layout.setVisibility(View.VISIBLE);
            tv_time_view_price_text.setVisibility(View.VISIBLE);
            tv_time_view_price_text.setText(getCompleteText());
            return;
        } else {
            timeLeft = Long.parseLong(stored);
        }
        if (timeLeft <= 0) {
            PersistentManager.setFeedUnLockedTime(cta.getIdentifier(), "Locked");
            time_view_layout.setVisibility(View.GONE);
            return;
        }
        GoogleAnalyaticHandler.meteringStartLogEvent(cta, parent);
        cancelFeedLockedCounter();
        counterMenu = cta;
        persistTime = timeLeft;
        PersistentManager.setFeedUnLockedTime(cta.getIdentifier(), String.valueOf(timeLeft));
        time_view_layout.setVisibility(View.VISIBLE);
        showTimeLeft(timeLeft);
        feedCountDown = new FeedCountDown(timeLeft);
        feedCountDown.start();
    }

    private void showTimeLeft(long timeLeft) {
        SplitterBean dataModel = getRemainingTextData();
        if (dataModel != null && dataModel.isDelimeterAvailable()) {
            if (!TextUtils.isEmpty(dataModel.getLeftContentPart())) {
                tv_time_view_left.setVisibility(View.VISIBLE);
                tv_time_view_left.setText(dataModel.getLeftContentPart());
            }
            if (!TextUtils.isEmpty(dataModel.getRightContentPart())) {
                tv_time_view_right.setVisibility(View.VISIBLE);
                tv_time_view_right.setText(dataModel.getRightContentPart());
            }
        }
        tv_time_view_price_text.setVisibility(View.VISIBLE);
        tv_time_view_price_text.setText(AppUtils.convertSecondsToMinutes(timeLeft));
        tv_time_view_price_text.setTextColor(timeLeft <= 60000 ? Color.RED : getCtaTextColor());
        tv_time_view_price_text.setTypeface(Typeface.DEFAULT_BOLD);
        setContentDescription(time_view_layout, tv_time_view_price_text, tv_time_view_left, tv_time_view_right);
    }

    private class FeedCountDown extends CountDownTimer {
        FeedCountDown(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            persistTime = millisUntilFinished;
            showTimeLeft(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (counterMenu != null) {
                PersistentManager.setFeedUnLockedTime(counterMenu.getIdentifier(), "Expired");
                GoogleAnalyaticHandler.meteringExpiredLogEvent(counterMenu);
            }
            feedCountDown = null;
            tv_time_view_price_text.setText(getCompleteText());
        }
    }

    public void cancelFeedLockedCounter() {
        if (feedCountDown != null) {
            feedCountDown.cancel();
            feedCountDown = null;
        }
    }

    /**
     * Keeps the time left of the counted-down section.
     */
    public void persistTimeOnSharedPreference() {
        if (counterMenu != null && feedCountDown != null) {
            cancelFeedLockedCounter();
            if (!AppUtils.isExpired(counterMenu, mPurchaseHelper)) {
                PersistentManager.setFeedUnLockedTime(counterMenu.getIdentifier(), String.valueOf(persistTime));
            }
        }
    }

    // endregion

    // region Analytics

    public void screenLogEvent(Menu parent, int sectionIdentifier) {
        if (parent != null && isTabSelectedIsSame(sectionIdentifier)) {
            GoogleAnalyaticHandler.screenNameLogEvent(parent, mPurchaseHelper.isLocked(parent));
        }
    }

    public void logFeedOpenedEvent(Menu parent, int sectionIdentifier) {
        if (parent != null && isTabSelectedIsSame(sectionIdentifier)) {
            AppFeedManager.sectionTitle = parent.getTitle();
            GoogleAnalyaticHandler.TimeInFeedStartLogEvent(parent, "Time In Feed", parent.getCatalog(), parent.getContentUrl(), "");
        }
    }

    public void logScreenView(String screenName, int sectionIdentifier) {
        if (isTabSelectedIsSame(sectionIdentifier)) {
            GoogleAnalyaticHandler.logScreenView(screenName, "");
        }
    }

    // endregion

    // region Playback

    public boolean isCurrentSectionLiveAudioEvent() {
        int position = viewPager.getCurrentItem();
        return position < sections.size() && GenericUtilsKt.isSectionAudioEvent(sections.get(position));
    }

    private PlayerFragment getPlayerFragment() {
        return (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
    }

    /**
     * Plays an audio item in the player at the bottom (opened if it is not there yet).
     */
    public void loadPlayerFragment(String identifier, int position, String saveSearchKey, String mazIdFeedKey, boolean autoPlayStatus,
                                   boolean showGlobalCta) {
        audioIdentifier = identifier == null ? "" : identifier;
        binding.playerFrameLayout.setVisibility(View.VISIBLE);
        PlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null && playerFragment.isAdded()) {
            playerFragment.updatePlaylist(identifier, position, saveSearchKey, viewPager.getCurrentItem(), mazIdFeedKey);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.playerFrameLayout, PlayerFragment.newInstance(identifier, position, saveSearchKey,
                            viewPager.getCurrentItem(), mazIdFeedKey, showGlobalCta))
                    .commitAllowingStateLoss();
        }
        if (GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(identifier)) && playerFragment != null) {
            playerFragment.showFullSectionAudioPlayer(identifier);
        }
    }

    public void removePlayerFragment() {
        PlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.releasePlayer();
            if (!isFinishing()) {
                getSupportFragmentManager().beginTransaction().remove(playerFragment).commitAllowingStateLoss();
            }
        }
        audioIdentifier = "";
        if (binding != null) {
            binding.playerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The play/pause button of an audio row: toggles the player when it plays that item.
     */
    public void handlePlayPause(String identifier, boolean isPlaying) {
        PlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment == null || identifier == null || !identifier.equalsIgnoreCase(audioIdentifier)) {
            return;
        }
        if (isPlaying) {
            playerFragment.pause(false);
        } else {
            playerFragment.play(true);
        }
    }

    /**
     * The play button of an item's interstitial: live and linear items play in the live player, the others as a
     * tap on them in their section.
     */
    public void handleInterstitialPlay(String identifier, int position, boolean isFromSection) {
        Menu menu = AppFeedManager.getItem(identifier);
        if (menu == null) {
            return;
        }
        if ("live".equalsIgnoreCase(menu.getType()) || "fake".equalsIgnoreCase(menu.getType())) {
            GenericUtilsKt.navigateToLiveVideoPlayActivity(this, menu, position, viewPager.getCurrentItem(), false, false, false,
                    false, false, isFromSection);
            return;
        }
        Menu parent = AppFeedManager.getParent(identifier);
        ArrayList<Menu> menus = parent != null ? AppFeedManager.getMenus(parent.getIdentifier()) : new ArrayList<>();
        if (AppUtils.isEmpty(menus) || menus.isEmpty()) {
            menus = new ArrayList<>();
            menus.add(menu);
        }
        int index = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
        int contentType = "audio".equalsIgnoreCase(menu.getType()) ? 70 : 30;
        handleClickEvent(identifier, this, menus, index >= 0 ? index : position, contentType, "", false, false, true, null,
                "row_click", false, "", false, null, null, false);
    }

    public void checkParentalLockAndPlayVideo(ArrayList<Menu> menus, int position, HashMap<String, Object> data) {
        parentalLockVideoStarter.start(menus, position, data);
    }

    /**
     * A TVOD purchase was saved: the sections show what it unlocked.
     */
    public void callSetTvod() {
        hideCta();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onUserSyncUpdate();
            }
        }
    }

    // endregion

    // region Menu, back, results, deep links

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        search = menu.findItem(R.id.action_search);
        MenuItem settings = menu.findItem(R.id.action_settings);
        GenericUtilsKt.hideShowSearchMenuIcon(search);
        GenericUtilsKt.hideShowSettingsIcon(settings);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.text).setVisible(false);
        if (search.getActionView() != null) {
            search.getActionView().setOnClickListener(v -> onOptionsItemSelected(search));
        }
        if (settings.getActionView() != null) {
            settings.getActionView().setOnClickListener(v -> onOptionsItemSelected(settings));
        }
        MenuItem castItem = menu.findItem(R.id.media_route_menu_item);
        if (CastingManager.getInstance().hasCasting()) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        } else {
            castItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivityForResult(new Intent(this, SettingActivity.class), 70);
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        PlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null && playerFragment.isFullPlayerView()) {
            playerFragment.hideFullPlayerView();
            return;
        }
        int tab = viewPager.getCurrentItem();
        Stack<Fragment> stack = mStacks.get(tab);
        if (stack != null && stack.size() > 1) {
            stack.pop();
            BaseFragment baseFragment = getSectionFragment(tab);
            if (baseFragment != null) {
                baseFragment.replaceFragment(stack.peek());
                String title = baseFragment.title;
                setTitle(stack.size() > 1 ? title : sections.get(tab).getTitle(), tab);
                handleBackButton(tab, null);
                return;
            }
        }
        if (tab != getDefaultSectionIndex()) {
            viewPager.setCurrentItem(getDefaultSectionIndex());
            return;
        }
        super.onBackPressed();
    }

    private BaseFragment getSectionFragment(int tab) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (parentalLockVideoStarter.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 70 && resultCode == RESULT_OK) {
            callSetTvod();
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        String eventType = extras.getString("event_type");
        if (TextUtils.isEmpty(eventType)) {
            callSetTvod();
            return;
        }
        BaseFragment baseFragment = getSectionFragment(viewPager.getCurrentItem());
        if (baseFragment != null && baseFragment.isAdded()) {
            EventClickUtils.INSTANCE.handleClickEvents(this, data, extras, baseFragment.getChildFragmentManager().getFragments(),
                    eventType, extras.getBoolean("is_From_Interstitial", false));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleStartDeepLink(intent);
    }

    /**
     * The link the app was opened with (an app link, a notification or the onboarding's deep link), opened once the
     * sections are laid out.
     */
    private void handleStartDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = null;
        if (intent.getBooleanExtra("deeplinkAction", false)) {
            url = intent.getStringExtra("actionUrl");
        } else if (intent.getData() != null) {
            url = intent.getData().toString();
        } else if (PersistentManager.isAppLauchedFromNotification()) {
            ItemNotification item = PersistentManager.getItemNotificationPayLoad(this);
            url = !TextUtils.isEmpty(intent.getStringExtra("l_url")) ? intent.getStringExtra("l_url")
                    : item != null ? item.getIdentifier() : null;
            PersistentManager.setIsAppLauchedFromNotification(false);
        }
        if (!TextUtils.isEmpty(url)) {
            final String link = url;
            viewPager.post(() -> DeepLinkUtils.handleDeeplink(this, link));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(newItemsReceiver, new IntentFilter("action_new_items"));
        LocalBroadcastManager.getInstance(this).registerReceiver(purchaseReceiver, new IntentFilter("purchase-success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("sync-complete"));
        PlayerFragment playerFragment = getPlayerFragment();
        binding.playerFrameLayout.setVisibility(playerFragment != null ? View.VISIBLE : View.GONE);
        if (playerFragment != null && TextUtils.isEmpty(audioIdentifier) && !playerFragment.isPlaying()) {
            removePlayerFragment();
        }
    }

    @Override
    protected void onPause() {
        if (binding != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(newItemsReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(purchaseReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
            persistTimeOnSharedPreference();
        }
        super.onPause();
    }

    // endregion
}
