/*
 * Routes a tap on a feed row to the screen, player, deep link or purchase flow that fits the
 * tapped menu. onRowClickedEvent picks a route by the menu's type and custom URL, and
 * finalEndCaseHandling covers menus that carry a custom URL. selectItem switches on the type and
 * either opens content itself (fragment replacement, activity launch, casting) or sets a numeric
 * event code that it passes to MainActivity.handleClickEvent. The static field
 * AppConstants.currDeeplinkMenu is set before several deep link dispatches, and a "LastViewed"
 * preferences file records which last-viewed menus were opened. Many branches cast the activity to
 * MainActivity, so callers reaching them must pass one.
 */
package core2.maz.com.core2.ui.themes.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.Book;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.casting.CastingManager;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.CoverActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SearchActivity;
import core2.maz.com.core2.ui.activities.ValsaFenActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialFragment;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.CtaUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.UiUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Stateless holder of static helpers; nothing here keeps state of its own, apart from writing
 * AppConstants.currDeeplinkMenu and the "LastViewed" preferences.
 */
public class ThemeClickUtils {

    /**
     * Type checks come before the custom URL check, so a "deeplink" or "link" menu never reaches
     * selectItem even when it has no custom URL. Only menus with a null custom URL go to
     * selectItem with the row position as given. All others go to finalEndCaseHandling, where
     * fragmentPosition lands in that method's position parameter and the row position is looked up
     * again by identifier.
     */
    public static void onRowClickedEvent(Activity activity,
                                         Menu deeplinkMenu,
                                         int position,
                                         ArrayList<Menu> menus,
                                         ArrayList<ItemNAd> itemNAds,
                                         boolean isSave,
                                         boolean isSectionClick,
                                         boolean isAutoPlay,
                                         String mazIdFeedIdentifier, int fragmentPosition,
                                         Fragment fragment,
                                         boolean isFromDeepLink,
                                         boolean skipInterstitial,
                                         boolean isFromSearch) {
        // Casts to MainActivity, so a "deeplink" row tapped in any other activity throws a
        // ClassCastException.
        if ("deeplink".equals(deeplinkMenu.getType())) {
            ((MainActivity) activity).deepLinkHandlingForHPub(deeplinkMenu, position, activity);
        } else if ("link".equals(deeplinkMenu.getType())) {
            GenericUtilsKt.handleSelectedLink(deeplinkMenu, activity);
        } else if (deeplinkMenu.getCustomUrl() == null) {
            selectItem(activity, deeplinkMenu, position, menus, itemNAds, isSave, isSectionClick, isAutoPlay, isFromDeepLink, mazIdFeedIdentifier, fragmentPosition, fragment, skipInterstitial, isFromSearch);
        } else if (MeteringManager.isMeteringExist()) {
            MainActivity mainActivity = (MainActivity) activity;
            boolean isLocked = mainActivity.isLocked(deeplinkMenu);

            if (isLocked) {
                // The check is keyed by the menu identifier and row position under the event type
                // "deep_link_other_event_type", with the other string arguments left empty.
                if (mainActivity.isMeteringConditionVerify(null, deeplinkMenu.getIdentifier(), position, "", "deep_link_other_event_type", "", false)) {
                    finalEndCaseHandling(activity, deeplinkMenu, menus, itemNAds, isSave, isSectionClick, isAutoPlay, isFromDeepLink, mazIdFeedIdentifier, fragmentPosition, fragment, skipInterstitial);
                }
            } else {
                finalEndCaseHandling(activity, deeplinkMenu, menus, itemNAds, isSave, isSectionClick, isAutoPlay, isFromDeepLink, mazIdFeedIdentifier, fragmentPosition, fragment, skipInterstitial);
            }
        } else {
            // Without metering the custom URL menu goes straight on, lock or no lock.
            finalEndCaseHandling(activity, deeplinkMenu, menus, itemNAds, isSave, isSectionClick, isAutoPlay, isFromDeepLink, mazIdFeedIdentifier, fragmentPosition, fragment, skipInterstitial);
        }
    }


    /**
     * Works in three steps: redirect to a stored last-viewed URL, treat register-type custom URLs
     * by sign-in state, or else follow the custom URL and record it as viewed. Every branch casts
     * activity to MainActivity. The position parameter here holds the fragment position, not the
     * row position.
     */
    public static void finalEndCaseHandling(Activity activity, Menu deeplinkMenu, ArrayList<Menu> menus, ArrayList<ItemNAd> itemNAds, boolean isSave, boolean isSectionClick, boolean isAutoPlay, boolean isFromDeepLink,
                                            String mazIdFeedIdentifier, int position, Fragment fragment, boolean skipInterstitial) {
        // Both the menu flag and AppUtils.isLastView must hold; then the stored URL is followed,
        // or the menu's own custom URL when none is stored, and the method returns before the
        // register check.
        if (deeplinkMenu.isLastViewed()) {
            if (AppUtils.isLastView((MainActivity) activity, deeplinkMenu.getIdentifier())) {
                // Set before handleDeeplink so the deep link handling can read which menu started
                // it.
                AppConstants.currDeeplinkMenu = deeplinkMenu;
                String lastViewedUrl = AppUtils.getLastViewedUrl(activity, deeplinkMenu.getIdentifier());
                DeepLinkUtils.handleDeeplink((MainActivity) activity, lastViewedUrl == null ? deeplinkMenu.getCustomUrl() : lastViewedUrl);
                return;
            }
        }
        // Register-type URLs follow the deep link only for a user who is not yet authenticated
        // while user sync is on; in every other case the item opens in place through selectItem.
        if (((MainActivity) activity).isRegisterTypeCustomUrl(deeplinkMenu)) {
            if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
                DeepLinkUtils.handleDeeplink((MainActivity) activity, deeplinkMenu.getCustomUrl());
            } else {
                // The row position is recomputed from the identifier, looked up in itemNAds when
                // that list is non-null and in menus otherwise; isFromSearch is always passed as
                // false on this path.
                selectItem(activity, deeplinkMenu, itemNAds != null ? AppUtils.getPositionByIdentifierForItemNAd(itemNAds, deeplinkMenu.getIdentifier()) : AppUtils.getPositionByIdentifierForMenus(menus, deeplinkMenu.getIdentifier()), menus, itemNAds, isSave, isSectionClick, isAutoPlay, isFromDeepLink, mazIdFeedIdentifier, position, fragment, skipInterstitial, false);
            }
        } else {
            AppConstants.currDeeplinkMenu = deeplinkMenu;
            DeepLinkUtils.handleDeeplink((MainActivity) activity, deeplinkMenu.getCustomUrl());
            // The viewed flag is written only after the deep link has been dispatched, keyed by
            // the menu identifier; commit writes synchronously and its boolean result is ignored.
            if (deeplinkMenu.isLastViewed()) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("LastViewed", Context.MODE_PRIVATE).edit();
                editor.putBoolean(deeplinkMenu.getIdentifier(), true);
                editor.commit();
            }
        }
    }

    /**
     * Returns at once when the type is null. Each case either handles the tap itself (fragment
     * swap, activity launch, casting, or returning early) or sets callEvent. Only a callEvent
     * other than -1 reaches MainActivity.handleClickEvent at the end. Types not named in the
     * switch, and "menu", never set it.
     */
    private static void selectItem(Activity activity,
                                   Menu menu,
                                   int position,
                                   ArrayList<Menu> menus,
                                   ArrayList<ItemNAd> itemNAds,
                                   boolean isSave,
                                   boolean isSectionClick,
                                   boolean isAutoPlay,
                                   boolean isFromDeepLink,
                                   String mazIdFeedIdentifier, int fragmentPosition, Fragment fragment, boolean skipInterstitial, boolean isFromSearch) {
        if (menu.getType() == null)
            return;
        // Resolves the fragment, or its parent, to a BaseFragment; null means no in-place fragment
        // swap is possible, and several branches then launch an activity instead.
        BaseFragment baseFragment;
        if (fragment != null) {
            baseFragment = getBaseFragment(fragment);
        } else {
            baseFragment = null;
        }

        // -1 marks "already handled or nothing to do"; the codes below are 10, 20, 30, 40 and 70
        // by content kind.
        int callEvent = -1;
        switch (menu.getType()) {
            case "menu":
                // A "menu" row with no resolvable BaseFragment is silently ignored.
                if (baseFragment != null) {
                    handleMenuClick(activity, menu, position, fragmentPosition, baseFragment, isSave);
                }
                break;
            case "gallery":
            case "article":
            case "video":
            case "hpub":
            case "extra": {
                callEvent = 10;
                break;
            }
            case "pdf":
            case "apdf": {
                callEvent = 20;
                break;
            }
            case "image": {
                callEvent = 40;
                break;
            }
            case "vid": {
                // TVOD shortcut: when the interstitial is hidden before play and not skipped, the
                // show-interstitial flag is read from the parent when one exists, else from the
                // menu itself. MainActivity then runs the parental lock check and plays the video.
                // The early return skips handleClickEvent.
                if (AppConstants.isTvodApp() && GenericUtilsKt.isHideInterstitialBeforeVideoPlay(menu, AppFeedManager.getParent(menu.getIdentifier()) != null ? AppFeedManager.getParent(menu.getIdentifier()).getShowInterstitial() : menu.getShowInterstitial()) && !skipInterstitial && activity instanceof MainActivity) {
                    ((MainActivity) activity).checkParentalLockAndPlayVideo(menus, position, GenericUtilsKt.createMapData(menu, position, isSave, isAutoPlay, mazIdFeedIdentifier, fragmentPosition, false, isFromSearch, false, false));
                    return;
                } else {
                    Menu parentMenu = AppFeedManager.getParent(menu.getIdentifier());

                    // Top-level section auto-stream item: it needs no parent, the auto-stream and
                    // show-interstitial flags, TVOD, and an item that is free or has non-empty
                    // access marked purchased (&& binds tighter than ||). Such an item starts the
                    // player directly at position 0, and callEvent stays -1.
                    if (parentMenu == null && menu.isSectionAutoStream() && menu.getShowInterstitial() && AppConstants.isTvodApp() && ((GenericUtilsKt.isItemFreeToWatch(menu)) || !AppUtils.isEmpty(menu.getMenuAccess()) && GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu))) {
                        Intent intent = new Intent(activity, GenericUtilsKt.isValsaFenEnabled() ? ValsaFenActivity.class : VideoActivity.class);
                        intent.putExtra("menu", menu);
                        intent.putExtra("identifier", menu.getIdentifier());
                        intent.putExtra("mazIdFeedIdentifier", mazIdFeedIdentifier);
                        intent.putExtra("is_trailer", false);
                        intent.putExtra("position", 0);
                        intent.putExtra("isSectionAutoStream", menu.isSectionAutoStream());
                        activity.startActivity(intent);
                    } else if (parentMenu != null && AppConstants.IS_AUTO_PLAY_FROM_SECTION && AppConstants.isTvodApp() && (GenericUtilsKt.isItemFreeToWatch(menu) || !AppUtils.isEmpty(menu.getMenuAccess()) && GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu))) {
                        Menu parentOFSectionAutoPlay = AppFeedManager.getParent(parentMenu.getIdentifier());
                        // Falls back to event 30 unless the grandparent exists, the parent's
                        // catalog type contains "LimitedSeries" and the grandparent's type is
                        // "fake" in any case. For example, parent catalog "LimitedSeries" under a
                        // grandparent typed "FAKE" plays the whole parent through the live video
                        // screen instead.
                        if (AppUtils.isEmpty(parentOFSectionAutoPlay) || AppUtils.isEmpty(parentMenu.getCatalogType()) || !parentMenu.getCatalogType().contains("LimitedSeries") || (AppUtils.isEmpty(parentOFSectionAutoPlay.getType())) || (!"fake".equalsIgnoreCase(parentOFSectionAutoPlay.getType()))) {
                            callEvent = 30;
                        } else {
                            GenericUtilsKt.navigateToLiveVideoPlayActivity(activity, parentMenu, position, fragmentPosition, isFromSearch, isSave, false, false, false, false);
                        }
                    } else {
                        // The interstitial is shown in place only with a resolved BaseFragment,
                        // when the interstitial is not hidden for this item (parent flag first),
                        // and when the caller did not ask to skip it.
                        if (fragment != null && baseFragment != null && !GenericUtilsKt.isHideInterstitialBeforeVideoPlay(menu, parentMenu != null ? parentMenu.getShowInterstitial() : menu.getShowInterstitial()) && !skipInterstitial) {
                            handleInterstitial(activity, menu, position, fragmentPosition, baseFragment);
                        } else if (fragment != null && baseFragment != null || skipInterstitial) {
                            // The section-level player swap needs TVOD, a fragment with at least
                            // one child, no parent, and no section auto-stream; any other case
                            // falls back to event 30.
                            if (AppConstants.isTvodApp() && fragment != null && baseFragment != null && !AppUtils.isEmpty(fragment.getChildFragmentManager().getFragments()) && (parentMenu == null) && (!menu.isSectionAutoStream())) {
                                handleSectionLevelVidTypeClick(activity, menu, fragmentPosition, baseFragment);
                                if (activity != null) {
                                    // When the interstitial is not kept on back, the first child
                                    // fragment is cast to InterstitialFragment, and one opened
                                    // from a section is popped so the player replaces it.
                                    if (!GenericUtilsKt.isShowInterstitialOnBack(false, false, false, false, parentMenu == null ? menu : parentMenu))
                                        if (((InterstitialFragment) fragment.getChildFragmentManager().getFragments().get(0)).isFromSection)
                                            activity.onBackPressed();
                                }
                            } else {
                                callEvent = 30;
                            }
                        } else {
                            // No usable fragment and no skip: the interstitial opens as its own
                            // activity for result under request code 95. The search flag is set
                            // only when the caller is a SearchActivity.
                            Intent intent = new Intent(activity, InterstitialActivity.class);
                            intent.putExtra("menus", menus);
                            intent.putExtra("menu", menu);
                            intent.putExtra("position", position);
                            if (activity instanceof SearchActivity)
                                intent.putExtra("is_coming_from_search", true);
                            intent.putExtra("is_comimg_from_save_fragment", isSave);
                            activity.startActivityForResult(intent, 95);
                        }
                    }
                    // The if branch above returns, so "vid" always ends here and never falls
                    // through into "live".
                    break;
                }
            }
            case "live": {
                // Same TVOD hide-interstitial shortcut as for "vid": parental lock check and play,
                // then an early return.
                if (AppConstants.isTvodApp() && GenericUtilsKt.isHideInterstitialBeforeVideoPlay(menu, AppFeedManager.getParent(menu.getIdentifier()) != null ? AppFeedManager.getParent(menu.getIdentifier()).getShowInterstitial() : menu.getShowInterstitial()) && !skipInterstitial && activity instanceof MainActivity) {
                    ((MainActivity) activity).checkParentalLockAndPlayVideo(menus, position, GenericUtilsKt.createMapData(menu, position, isSave, isAutoPlay, mazIdFeedIdentifier, fragmentPosition, false, isFromSearch, false, false));
                    return;
                }
                // Outside TVOD a live row only swaps in the live player fragment, which does
                // nothing when baseFragment is null.
                if (AppConstants.isTvodApp()) {
                    Menu parentMenu = AppFeedManager.getParent(menu.getIdentifier());
                    // The in-place interstitial needs a resolved fragment, a parent menu and no
                    // skip request.
                    if (fragment != null && baseFragment != null && parentMenu != null && (parentMenu.getShowInterstitial() || AppConstants.isTvodApp()) && !skipInterstitial) {
                        handleInterstitial(activity, menu, position, fragmentPosition, baseFragment);

                    } else if (fragment != null && baseFragment != null || skipInterstitial) {
                        // While a Chromecast session is connected, playback is sent to the cast
                        // device and the method returns without any fragment or activity change. A
                        // null list becomes an empty one, and the fourth argument is false only
                        // for "live".
                        if (GenericUtilsKt.isChromeCastConnected()) {
                            ArrayList<Menu> menuList = new ArrayList<>();
                            // In this case the type is always "live", so the cast list is just
                            // this one menu.
                            if (!AppUtils.isEmpty(menu.getType()) && "live".equalsIgnoreCase(menu.getType())) {
                                menuList.add(menu);
                            } else {
                                menuList = AppFeedManager.getMenus(menu.getIdentifier());
                            }
                            CastingManager.getInstance().loadRemoteMedia(0, menuList != null ? new ArrayList<>(menuList) : new ArrayList<>(), 0, !"live".equalsIgnoreCase(menu.getType()), false);
                            return;
                        }
                        // baseFragment can be null here only when skipInterstitial let the branch
                        // in; then the live player opens as an activity.
                        if (baseFragment == null && AppConstants.isTvodApp()) {
                            GenericUtilsKt.navigateToLiveVideoPlayActivity(activity, menu, position, fragmentPosition, isFromSearch, isSave, false, false, false, false);
                        } else {
                            // After swapping in the live player, an InterstitialFragment opened
                            // from a section is popped when the interstitial is not kept on back;
                            // the instanceof check guards the cast.
                            handleLiveSimLiveVideoItem(activity, menu, fragmentPosition, baseFragment);
                            if (fragment != null && activity != null && !AppUtils.isEmpty(fragment.getChildFragmentManager().getFragments())) {
                                if (!GenericUtilsKt.isShowInterstitialOnBack(false, false, false, false, parentMenu == null ? menu : parentMenu))
                                    if (fragment.getChildFragmentManager().getFragments().get(0) instanceof InterstitialFragment) {
                                        if (((InterstitialFragment) fragment.getChildFragmentManager().getFragments().get(0)).isFromSection) {
                                            activity.onBackPressed();
                                        }
                                    }
                            }
                        }
                    } else {
                        // Saved-list taps in TVOD with no menus list send itemNAds under the
                        // "menus" key, so the interstitial still gets a list; request code 95 as
                        // for "vid".
                        Intent intent = new Intent(activity, InterstitialActivity.class);
                        if (isSave && AppConstants.isTvodApp() && menus == null) {
                            intent.putExtra("menus", itemNAds);
                        } else {
                            intent.putExtra("menus", menus);
                        }
                        intent.putExtra("menu", menu);
                        intent.putExtra("position", position);
                        intent.putExtra("is_comimg_from_save_fragment", isSave);
                        intent.putExtra("is_coming_from_search", isFromSearch);
                        activity.startActivityForResult(intent, 95);
                    }
                    break;
                } else {
                    handleLiveSimLiveVideoItem(activity, menu, fragmentPosition, baseFragment);
                }
                break;
            }
            case "fake": {
                // Mirrors "live" step for step; only the casting list differs, because the type
                // here is "fake".
                if (AppConstants.isTvodApp() && GenericUtilsKt.isHideInterstitialBeforeVideoPlay(menu, AppFeedManager.getParent(menu.getIdentifier()) != null ? AppFeedManager.getParent(menu.getIdentifier()).getShowInterstitial() : menu.getShowInterstitial()) && !skipInterstitial && activity instanceof MainActivity) {
                    ((MainActivity) activity).checkParentalLockAndPlayVideo(menus, position, GenericUtilsKt.createMapData(menu, position, isSave, isAutoPlay, mazIdFeedIdentifier, fragmentPosition, false, isFromSearch, false, false));
                    return;
                }
                if (AppConstants.isTvodApp()) {
                    Menu parentMenu = AppFeedManager.getParent(menu.getIdentifier());
                    if (fragment != null && baseFragment != null && parentMenu != null && (parentMenu.getShowInterstitial() || AppConstants.isTvodApp()) && !skipInterstitial) {
                        handleInterstitial(activity, menu, position, fragmentPosition, baseFragment);

                    } else if (fragment != null && baseFragment != null || skipInterstitial) {
                        if (GenericUtilsKt.isChromeCastConnected()) {
                            ArrayList<Menu> menuList = new ArrayList<>();
                            // The type is "fake" here, so the cast list is always this menu's
                            // children from AppFeedManager, and the fourth argument is true.
                            if (!AppUtils.isEmpty(menu.getType()) && "live".equalsIgnoreCase(menu.getType())) {
                                menuList.add(menu);
                            } else {
                                menuList = AppFeedManager.getMenus(menu.getIdentifier());
                            }
                            CastingManager.getInstance().loadRemoteMedia(0, menuList != null ? new ArrayList<>(menuList) : new ArrayList<>(), 0, !"live".equalsIgnoreCase(menu.getType()), false);
                            return;
                        }
                        // Reached with a null baseFragment only through skipInterstitial.
                        if (baseFragment == null && AppConstants.isTvodApp()) {
                            GenericUtilsKt.navigateToLiveVideoPlayActivity(activity, menu, position, fragmentPosition, isFromSearch, isSave, false, false, false, false);
                        } else {
                            // Same pop-on-swap rule as for "live".
                            handleLiveSimLiveVideoItem(activity, menu, fragmentPosition, baseFragment);
                            if (fragment != null && activity != null && !AppUtils.isEmpty(fragment.getChildFragmentManager().getFragments())) {
                                if (!GenericUtilsKt.isShowInterstitialOnBack(false, false, false, false, parentMenu == null ? menu : parentMenu))
                                    if (fragment.getChildFragmentManager().getFragments().get(0) instanceof InterstitialFragment) {
                                        if (((InterstitialFragment) fragment.getChildFragmentManager().getFragments().get(0)).isFromSection) {
                                            activity.onBackPressed();
                                        }
                                    }
                            }
                        }
                    } else {
                        // Same interstitial launch as for "live", including the itemNAds
                        // substitution for saved lists.
                        Intent intent = new Intent(activity, InterstitialActivity.class);
                        if (isSave && AppConstants.isTvodApp() && menus == null) {
                            intent.putExtra("menus", itemNAds);
                        } else {
                            intent.putExtra("menus", menus);
                        }
                        intent.putExtra("menu", menu);
                        intent.putExtra("position", position);
                        intent.putExtra("is_comimg_from_save_fragment", isSave);
                        intent.putExtra("is_coming_from_search", isFromSearch);
                        activity.startActivityForResult(intent, 95);
                    }
                    break;
                } else {
                    handleLiveSimLiveVideoItem(activity, menu, fragmentPosition, baseFragment);
                }
                break;
            }
            case "audio":
                // getMenuAccess() is dereferenced only when the item is not free, because of
                // short-circuit evaluation.
                boolean isPurchased = (GenericUtilsKt.isItemFreeToWatch(menu)) || GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);

                // An unpurchased TVOD audio item that is not skipped goes to the interstitial
                // under request code 95; everything else is handled by MainActivity as event 70.
                if (AppConstants.isTvodApp() && !skipInterstitial && !isPurchased) {
                    Intent intent = new Intent(activity, InterstitialActivity.class);
                    intent.putExtra("menus", menus);
                    intent.putExtra("menu", menu);
                    intent.putExtra("position", position);
                    intent.putExtra("is_comimg_from_save_fragment", isSave);
                    intent.putExtra("is_coming_from_search", isFromSearch);
                    activity.startActivityForResult(intent, 95);
                    break;

                } else {
                    callEvent = 70;
                    break;
                }
        }
        // Single exit for the event codes. It passes "isSave" as a marker string when the tap came
        // from a saved list, and the source tag "row_click".
        if (callEvent != -1)
            ((MainActivity) activity).handleClickEvent(menu.getIdentifier(), (MainActivity) activity, menus, position, callEvent, isSave ? "isSave" : "", isSave, false, isSectionClick, itemNAds, "row_click", isAutoPlay, mazIdFeedIdentifier, isFromDeepLink, null, null, isFromSearch);
    }

    /**
     * Null guard around handleLiveSimLiveClick; with no BaseFragment the tap is dropped.
     */
    public static void handleLiveSimLiveVideoItem(Activity activity, Menu deepLinkMenu, int position, BaseFragment baseFragment) {
        if (baseFragment != null)
            handleLiveSimLiveClick(activity, deepLinkMenu, position, baseFragment);
    }

    /**
     * Accepts the fragment itself or its direct parent when either is a BaseFragment, and looks no
     * higher; null input yields null.
     */
    private static BaseFragment getBaseFragment(Fragment fragment) {
        if (fragment instanceof BaseFragment) return ((BaseFragment) fragment);
        else if (fragment != null && fragment.getParentFragment() != null && fragment.getParentFragment() instanceof BaseFragment)
            return ((BaseFragment) fragment.getParentFragment());
        return null;
    }

    /**
     * For a "live" menu the player gets a one-item list with that menu; for other types it gets
     * the children from AppFeedManager. Any current player fragment in MainActivity or
     * SearchActivity is removed before the swap. The sixth argument is -1 when the menu has a
     * parent and null otherwise.
     */
    public static void handleLiveSimLiveClick(Context context, Menu menu, int position, BaseFragment baseFragment) {
        String name = menu.getTitle();
        ArrayList<Menu> menus = new ArrayList<>();
        if (!AppUtils.isEmpty(menu.getType()) && "live".equalsIgnoreCase(menu.getType()))
            menus.add(menu);
        else
            menus = AppFeedManager.getMenus(menu.getIdentifier());
        if (context instanceof MainActivity) {
            ((MainActivity) context).removePlayerFragment();
        } else if (context instanceof SearchActivity) {
            ((SearchActivity) context).removePlayerFragment();
        }
        baseFragment.replaceFragment(name, position, menus, "liveSimLiveSubSection", menu.getIdentifier(), AppFeedManager.getParent(menu.getIdentifier()) != null ? -1 : null, null, null, null, null);
    }

    /**
     * Same list building and player removal as handleLiveSimLiveClick, but the list ends up
     * holding only the menu when it is a video or when its children are empty.
     */
    public static void handleSectionLevelVidTypeClick(Context context, Menu menu, int position, BaseFragment baseFragment) {
        String name = menu.getTitle();
        ArrayList<Menu> menus = new ArrayList<>();
        if (!AppUtils.isEmpty(menu.getType()) && "live".equalsIgnoreCase(menu.getType()))
            menus.add(menu);
        else
            menus = AppFeedManager.getMenus(menu.getIdentifier());
        if (context instanceof MainActivity) {
            ((MainActivity) context).removePlayerFragment();
        } else if (context instanceof SearchActivity) {
            ((SearchActivity) context).removePlayerFragment();
        }
        // An empty child list also falls back to the menu itself, so the sub-section is not opened
        // on an empty list.
        if (AppUtils.isEmpty(menus) || "vid".equalsIgnoreCase(menu.getType())) { // in single video case add vid type menu instead of list
            menus = new ArrayList<>();
            menus.add(menu);
        }
        baseFragment.replaceFragment(name, position, menus, "liveSimLiveSubSection", menu.getIdentifier(), AppFeedManager.getParent(menu.getIdentifier()) != null ? -1 : null, null, null, null, null);
    }


    /**
     * The two positions are passed to replaceFragment in swapped order: the fragment position
     * first, and the row position (finalPosition) later. The interstitial fragment is filled with
     * the menu's children from AppFeedManager.
     */
    public static void handleInterstitial(Context context, Menu menu, int finalPosition, int position, BaseFragment fragment) {
        String name = menu.getTitle();
        ArrayList<Menu> menus = AppFeedManager.getMenus(menu.getIdentifier());
        fragment.replaceFragment(name, position, menus, "interstitial", menu.getIdentifier(), finalPosition, null, null, null, null);
    }

    /*Opens the HPUB issue if the menu has one, otherwise navigates into the menu*/
    private static void handleMenuClick(Activity listener,
                                        Menu menu,
                                        int finalPosition,
                                        int position,
                                        BaseFragment fragment, boolean isSave) {
        // A non-empty HPUB URL takes precedence over the layout and last-viewed handling.
        if (menu.getHpubUrl() != null && !menu.getHpubUrl().isEmpty()) {

            handleHpubClick(menu, position, fragment, isSave);

        } else {
            // Unlike finalEndCaseHandling, a last-viewed menu with no stored URL still opens
            // normally, though currDeeplinkMenu has already been set.
            if (menu.isLastViewed()) {
                AppConstants.currDeeplinkMenu = menu;
                String lastViewedUrl = AppUtils.getLastViewedUrl(listener, menu.getIdentifier());
                if (lastViewedUrl != null) {
                    DeepLinkUtils.handleDeeplink((MainActivity) listener, lastViewedUrl);
                    return;
                }
            }
            String name = menu.getTitle();
            String type = menu.getLayout();
            ArrayList<Menu> menus = AppFeedManager.getMenus(menu.getIdentifier());

            // The "module" layout is matched without regard to case; it gets no identifier and
            // receives the activity as a MainActivity, while other layouts pass the identifier
            // instead.
            if ("module".equalsIgnoreCase(menu.getLayout())) {
                fragment.replaceFragment(name, position, menus, type, null, finalPosition, menu, (MainActivity) listener, null, null);
            } else {
                fragment.replaceFragment(name, position, menus, type, menu.getIdentifier(), finalPosition, menu, null, null, null);
            }
        }

    }

    /**
     * Prefers a local copy under Hpubs/<identifier> and needs network only when none is usable. It
     * opens nothing when the menu has no children. A locked menu shows the locked message instead.
     * A usable book opens its first child in WebViewActivity, and otherwise the cover screen
     * opens; both use request code 5001.
     */
    private static void handleHpubClick(Menu menu, int position, BaseFragment fragment, boolean isSave) {
        String dir = FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier()).getAbsolutePath();

        // book.json existing is only the first test; the file must also parse into a Book with
        // chapters.
        boolean isBookExit = new File(dir + "/book.json").exists();

        if (isBookExit) {
            Book book = AppUtils.getBookforSingle(FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier()).getAbsolutePath());

            // Reused to mean "a readable local book", which decides both the offline rule and
            // which screen opens.
            isBookExit = book != null && book.getChapters() != null;
        }

        // Offline with no usable local book shows the no-internet alert, when an activity is
        // present, and stops.
        if (!AppUtils.isInternetAvailableOnDevice() && !isBookExit) {
            if (fragment != null && fragment.getActivity() != null)
                UiUtil.showAlertDialog((MainActivity) fragment.getActivity(), fragment.getActivity().getString(R.string.no_internet_msg), false, "");
            return;
        }
        ArrayList<Menu> menus = AppFeedManager.getMenus(menu.getIdentifier());
        String title = menu.getTitle();
        String type = menu.getLayout();

        if (fragment != null && fragment.getActivity() != null && menus != null && !menus.isEmpty()) {
            if (!((MainActivity) fragment.getActivity()).mPurchaseHelper.isLocked(menu)) {
                // Replacement goes through the parent fragment when there is one; that fragment is
                // cast to BaseFragment.
                Fragment subFragment = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment;
                if (AppUtils.isEmpty(menu.getHpubUrl()))
                    ((BaseFragment) subFragment).replaceFragment(title, position, menus, type, menu.getIdentifier(), null, null, null, null, null);

                if (isBookExit) {
                    // Opens the first child at position 0 and flags it as a deep link, so the
                    // reader starts from the local book.
                    Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                    intent.putExtra("menu", menus.get(0));
                    intent.putExtra("position", 0);
                    intent.putExtra("menus", menus);
                    intent.putExtra("isComingFromDeepLink", true);
                    intent.putExtra("isSave", isSave);
                    intent.setAction(Intent.ACTION_VIEW);
                    fragment.getActivity().startActivityForResult(intent, 5001);
                } else {
                    // Without a local book the cover screen receives both the issue menu and its
                    // first child.
                    Intent intent = new Intent(fragment.getActivity(), CoverActivity.class);
                    intent.putExtra("menu", menu);
                    intent.putExtra("menu1", menus.get(0));
                    intent.putExtra("position", 0);
                    intent.putExtra("isComingFromDeepLink", true);
                    intent.putExtra("isSave", isSave);
                    fragment.getActivity().startActivityForResult(intent, 5001);

                }
            } else {
                // Locked issues open nothing; the purchase helper's lock decision routes here to
                // the locked-item message.
                CtaUtils.handleLockedItemClickMessage(fragment.getActivity(), menu);
            }
        }
    }
}
