/*
 * Hosts one child screen inside a container, picks the child's class from a string key taken from
 * the menu's layout or from the caller, and places it in R.id.fragment_container through the child
 * fragment manager. onCreateView reads the menu and flags from the arguments and makes the first
 * replacement only when there is no saved state. Later navigation calls replaceFragment, which may
 * ask for confirmation on a cellular connection before replaceFragmentInBase builds the argument
 * bundle and creates the child with inflateFragment. That method also pushes the child onto the
 * host activity's per-section mStacks and then commits it. The methods at the end pass progress
 * and sync events on to the children currently held by the child manager.
 */
package core2.maz.com.core2.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.epg.EPGVerticalFragment;
import core2.maz.com.core2.features.epg.EpgLayoutFragment;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SearchActivity;
import core2.maz.com.core2.ui.themes.carousel.CarouselFragment;
import core2.maz.com.core2.ui.themes.chooser.ImageChooserFragment;
import core2.maz.com.core2.ui.themes.detail.DetailViewFragment;
import core2.maz.com.core2.ui.themes.downloads.DownloadsSectionFragment;
import core2.maz.com.core2.ui.themes.downloads.DownloadsSeriesFragment;
import core2.maz.com.core2.ui.themes.grid.GridFragment;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialFragment;
import core2.maz.com.core2.ui.themes.modular.ModularFragment;
import core2.maz.com.core2.ui.themes.more.MoreFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastDetailFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.search.SearchFragment;
import core2.maz.com.core2.ui.themes.series.SeriesDetailFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public class BaseFragment extends ParentBaseFragment {

    /**
     * Set to the child manager only when replaceFragmentInBase commits a child, so
     * setUserVisibleHint skips its child pass until then.
     */
    private FragmentManager fragmentManager;
    /**
     * Children of the hosted menu, looked up from the feed by the menu's identifier.
     */
    private ArrayList<Menu> menus = new ArrayList<>();
    /**
     * Read from the "section_identifier" argument; it keys the activity's mStacks and the title
     * bar, and inflateFragment uses this field, not a parameter, for the bigcards reset.
     */
    public int sectionIdentifier;
    /**
     * The section menu from the "menu" argument. replaceFragmentInBase reads its layout ("module",
     * "epg", "epglist", "StandardMenu") to shape every child bundle, whatever menu list is passed
     * in.
     */
    private Menu menu;
    /**
     * The last title set by a replacement; it is applied to MainActivity again when the view is
     * recreated or the page becomes visible.
     */
    public String title;
    /**
     * Code in this class only ever sets this to true, and only when the page becomes visible while
     * a menu is present.
     */
    public boolean isVisibleToUser = false;
    public Activity mActivity;
    /**
     * The initializer is true, but onCreateView overwrites it with the argument, which defaults to
     * false when absent.
     */
    private boolean isFromSection = true;
    private String parentId = null;
    /**
     * Integer.MIN_VALUE means no position was given; the interstitial branch forwards this value
     * only when it is above -1.
     */
    private int position = Integer.MIN_VALUE;

    /**
     * Inflates the container and restores section state from the arguments. On first creation it
     * picks the initial child: a "module" layout goes to the modular screen, a "search" type goes
     * to the search screen, and anything else uses fragmentIdentifier. When state is restored, the
     * child manager brings back its own children, so no replacement is made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_fragment, container, false);

        if (getArguments() != null) {
            menu = (Menu) getArguments().getSerializable("menu");
        }

        sectionIdentifier = getArguments().getInt("section_identifier");
        isFromSection = getArguments().getBoolean("isFromSection", false);
        if (isFromSection) {
            parentId = getArguments().getString("parentId", "");
            position = getArguments().getInt("position", Integer.MIN_VALUE);
        }

        // A null key reaches inflateFragment as "" and falls through to DetailViewFragment.
        String fragmentIdentifier = getArguments().getString("fragmentIdentifier");//IT CAN BE NULL
        // On a fresh instance title is still null, so this is skipped and replaceFragmentInBase
        // sets the bar instead.
        if (title != null && getActivity() != null) {
            ((MainActivity) getActivity()).setTitle(title, sectionIdentifier);
        }

        if (savedInstanceState == null && menu != null) {
            if (menu != null && menu.getLayout() != null) {
                menus = AppFeedManager.getMenus(menu.getIdentifier());
                // The layout is checked before the type, so a menu with layout "module" takes this
                // path even if its type is "search".
                if ("module".equalsIgnoreCase(menu.getLayout())) {
                    // The menu is passed as sectionMenu with a null identifier, so the child's
                    // "parentId" and "menuIdentifier" come from this menu. Because the layout is
                    // "module", the bundle also carries "identifier" instead of "list".
                    replaceFragment(menu.getTitle(), sectionIdentifier, menus, fragmentIdentifier, null, null, menu, (MainActivity) getActivity(), null, null);
                } else if ("search".equalsIgnoreCase(menu.getType())) {
                    // The key is forced to "search" so a SearchFragment is created whatever
                    // fragmentIdentifier held, and that branch adds the menu to its bundle.
                    replaceFragment(menu.getTitle(), sectionIdentifier, menus, "search", menu.getIdentifier(), null, null, null, null, null);
                } else {
                    replaceFragment(menu.getTitle(), sectionIdentifier, menus, fragmentIdentifier, menu.getIdentifier(), null, null, null, null, null);
                }
            } else if (menu != null && "interstitial".equalsIgnoreCase(fragmentIdentifier) && isFromSection) {
                // Reached only for a menu without a layout. Such a menu gets a child only when it
                // arrives from a section with the "interstitial" key; otherwise the container
                // stays empty.
                replaceFragment(menu.getTitle(), sectionIdentifier, AppFeedManager.getMenus(menu.getIdentifier()), fragmentIdentifier, menu.getIdentifier(), null, null, null, null, null);
            }
        }

        return view;
    }

    /**
     * Keeps the attached context as the host Activity; the cast assumes the fragment is always
     * attached to an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Acts only when the page becomes visible. It reapplies the title, then sends true again to
     * each child whose hint is already true, so nested pages update their own visible state while
     * hidden children are left alone.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (title != null && getActivity() != null) {
                ((MainActivity) getActivity()).setTitle(title, sectionIdentifier);
            }
            if (fragmentManager != null) {
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments != null && !fragments.isEmpty()) {
                    for (Fragment fragment : fragments) {
                        if (fragment != null && fragment.getUserVisibleHint()) {
                            fragment.setUserVisibleHint(true);
                        }
                    }
                }
            }
            if (menu != null) {
                this.isVisibleToUser = isVisibleToUser;
            }
        }
    }


    /**
     * The confirmation dialog appears only when the feed defines a cellular playback warning, the
     * device is on cellular data, and the key is "liveSimLiveSubSection". Every other case goes
     * straight to replaceFragmentInBase.
     */
    public void replaceFragment(String title, int sectionIdentifier, ArrayList<Menu> menuList, String fragmentId, String identifier, Integer position, Menu sectionMenu, MainActivity mainActivity, String openItemId, String preventState) {
        if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null &&
                CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null &&
                GenericUtilsKt.isConnectedToCellular(getActivity())) {
            if ("liveSimLiveSubSection".equals(fragmentId)) {
                Pair<String, String> titleAndMessage = GenericUtilsKt.getCellularPlaybackWarningTitleAndMessage();
                AlertDialog.Builder builder = GenericUtilsKt.getAlertDialogBuilder(requireActivity());
                builder.setTitle(titleAndMessage.getFirst());
                builder.setMessage(titleAndMessage.getSecond());
                // Back and outside taps cannot close the dialog, so the user must choose a button;
                // Cancel dismisses it without replacing anything.
                builder.setCancelable(false);
                builder.setNegativeButton(getActivity().getString(R.string.kCancel), (dialogInterface, i) -> dialogInterface.dismiss());
                builder.setPositiveButton(getActivity().getString(R.string.kOk), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    replaceFragmentInBase(title, sectionIdentifier, menuList, fragmentId, identifier, position, sectionMenu, mainActivity, openItemId, preventState);
                });
                AlertDialog alertDialog = builder.create();
                // If the activity is finishing, the dialog is never shown and no replacement
                // happens.
                if (!getActivity().isFinishing()) {
                    alertDialog.show();
                }
            } else {
                replaceFragmentInBase(title, sectionIdentifier, menuList, fragmentId, identifier, position, sectionMenu, mainActivity, openItemId, preventState);
            }
        } else {
            replaceFragmentInBase(title, sectionIdentifier, menuList, fragmentId, identifier, position, sectionMenu, mainActivity, openItemId, preventState);
        }
    }

    /**
     * Builds the child's argument bundle from the parameters and this fragment's menu, creates the
     * child, records it on the activity's back stack, and commits it.
     */
    private void replaceFragmentInBase(String title, int sectionIdentifier, ArrayList<Menu> menuList, String fragmentId, String identifier,
                                       Integer position, Menu sectionMenu, MainActivity mainActivity, String openItemId, String preventState) {

        Bundle bundle = new Bundle();
        // The title is stored before the series check, so even an aborted series navigation
        // updates the field.
        this.title = title;

        // A series screen needs its menu list; with none, it returns before the title bar, the
        // bundle or the stack are touched.
        if (fragmentId != null && fragmentId.equals("series") && menuList == null) {
            return;
        }
        // Title precedence: an explicit activity comes first. Next, when a position is given, the
        // title shows only for -1 (position 3 gives setTitle("", …)). Otherwise the current
        // MainActivity gets the plain title.
        if (!AppUtils.isEmpty(mainActivity)) {
            mainActivity.setTitle(title, sectionIdentifier);
        } else if (!AppUtils.isEmpty(position)) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setTitle(position == -1 ? title : "", sectionIdentifier);
            }

        } else {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setTitle(title, sectionIdentifier);
            }
        }

        // The hosted menu's layout, not fragmentId, decides the data source: module children get
        // only the identifier, all others get the list.
        if (!AppUtils.isEmpty(menu) && !AppUtils.isEmpty(menu.getLayout()) && menu.getLayout().equalsIgnoreCase("module")) {
            bundle.putSerializable("identifier", menu.getIdentifier());
        } else {
            bundle.putSerializable("list", menuList);
        }


        // StandardMenu gets its menu here; the check after inflation repeats this only for epg and
        // epglist.
        if (AppUtils.isEmpty(menu) == false && AppUtils.isEmpty(menu.getLayout()) == false && (menu.getLayout().equalsIgnoreCase("epg") || menu.getLayout().equalsIgnoreCase("epglist") || menu.getLayout().equalsIgnoreCase("StandardMenu"))) {
            bundle.putSerializable("menu", menu);
            bundle.putInt("section_identifier", sectionIdentifier);
        }
        bundle.putString("title", title);
        // parentId priority: the identifier, then the sectionMenu's identifier (also stored as
        // "menuIdentifier"), then preventState. For example, the module path passes a null
        // identifier and the section menu, so parentId becomes that menu's identifier.
        if (!AppUtils.isEmpty(identifier)) {
            bundle.putString("parentId", identifier);
        } else if (!AppUtils.isEmpty(sectionMenu)) {
            bundle.putString("parentId", sectionMenu.getIdentifier());
            bundle.putSerializable("menuIdentifier", sectionMenu.getIdentifier());
        } else if (!AppUtils.isEmpty(preventState)) {
            bundle.putString("parentId", preventState);
        }
        bundle.putInt("section_identifier", sectionIdentifier);
        // "liveSimLiveSubSection" in the bundle is true only for position -1.
        if (!AppUtils.isEmpty(position)) {
            bundle.putInt("position", position);
            bundle.putBoolean("liveSimLiveSubSection", position == -1);
        }
        if (!AppUtils.isEmpty(openItemId)) {
            bundle.putString("articleId", openItemId);
        }
        // The first entry of the list is the menu inflateFragment uses for its carousel
        // bookkeeping.
        Fragment fragment = inflateFragment(fragmentId, getMenu(menuList));

        if (AppUtils.isEmpty(menu) == false && AppUtils.isEmpty(menu.getLayout()) == false && (menu.getLayout().equalsIgnoreCase("epg") || menu.getLayout().equalsIgnoreCase("epglist"))) {
            bundle.putSerializable("menu", menu);
            bundle.putInt("section_identifier", sectionIdentifier);
        } else {
            // EpgLayoutFragment gets the first list entry as its menu; the other types get this
            // fragment's menu.
            if (fragment instanceof EpgLayoutFragment) {
                bundle.putSerializable("menu", getMenu(menuList));
                bundle.putInt("section_identifier", sectionIdentifier);
            } else if (fragment instanceof MoreFragment) {
                bundle.putSerializable("menu", menu);
                bundle.putInt("section_identifier", sectionIdentifier);
            } else if (fragment instanceof SearchFragment) {
                bundle.putSerializable("menu", menu);
                bundle.putInt("section_identifier", sectionIdentifier);
            } else if (fragment instanceof InterstitialFragment) {
                bundle.putSerializable("menu", menu);
                bundle.putInt("section_identifier", sectionIdentifier);
                // This replaces any parentId chosen above with the identifier parameter.
                bundle.putString("parentId", identifier);
                // The position from this fragment's own arguments wins when it is above -1. For
                // example, a field value of Integer.MIN_VALUE with a parameter of 2 forwards 2.
                if (this.position > -1) {
                    bundle.putInt("position", this.position);
                } else if (!AppUtils.isEmpty(position)) {
                    bundle.putInt("position", position);
                }
                bundle.putBoolean("isFromSection", isFromSection);
                bundle.putString("event_type", "row_click");
            }
        }

        if (getActivity() instanceof SearchActivity)
            bundle.putBoolean("is_coming_from_search", true);

        // When this fragment is not attached, the new child and its bundle are dropped.
        if (!AppUtils.isEmpty(fragment) && isAdded()) {
            fragment.setArguments(bundle);
            // Stored so setUserVisibleHint can reach the children later.
            fragmentManager = getChildFragmentManager();
            // The push onto the per-section stack comes before the commit. The explicit activity
            // is used first, otherwise the current MainActivity's stack for this section; a
            // SearchActivity has a single stack.
            if (!AppUtils.isEmpty(mainActivity)) {
                if (mainActivity.mStacks != null && mainActivity.mStacks.get(sectionIdentifier) != null) {
                    mainActivity.mStacks.get(sectionIdentifier).push(fragment);
                }
            } else {
                if (getActivity() instanceof MainActivity) {
                    if (((MainActivity) getActivity()).mStacks != null && ((MainActivity) getActivity()).mStacks.get(sectionIdentifier) != null) {
                        ((MainActivity) getActivity()).mStacks.get(sectionIdentifier).push(fragment);
                    }
                } else if (getActivity() instanceof SearchActivity) {
                    if (((SearchActivity) getActivity()).mStacks != null) {
                        ((SearchActivity) getActivity()).mStacks.push(fragment);
                    }
                }
            }
            // Allows the commit after state has been saved, at the cost that the transaction may
            // be lost if the activity is restored.
            fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Shows an already built fragment, which is expected to carry arguments.
     */
    public void replaceFragment(Fragment detailViewFragment){
        // When this fragment is not attached, nothing happens.
        if (!isAdded()) {
            return;
        }
        // This local shadows the field, so the field is not updated by this path.
        FragmentManager fragmentManager = getChildFragmentManager();
        title = detailViewFragment.getArguments().getString("title");
        ArrayList<Menu> menuList = (ArrayList<Menu>) detailViewFragment.getArguments().getSerializable("list");
        Menu menu = (Menu) detailViewFragment.getArguments().getSerializable("menu");
        // With a non-empty list and a menu, the list is reloaded from the feed for that menu.
        if (menuList != null && !menuList.isEmpty() && menu != null) {
            Bundle bundle = new Bundle();
            menus = AppFeedManager.getMenus(menu.getIdentifier());
            bundle.putSerializable("list", menus);
            bundle.putString("title", title);
            // The whole bundle is replaced, so only "list" and "title" remain; "menu" and any
            // other keys are gone.
            detailViewFragment.setArguments(bundle);
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, detailViewFragment).commitAllowingStateLoss();
    }

    /**
     * Builds a child like replaceFragmentInBase but only pushes it onto menuItem's stack for the
     * section; no transaction is committed here.
     */
    public void replaceAndFragment(String title, String identifier, int sectionIdentifier, ArrayList<Menu> menuList, String fragmentIdentifier,
                                   MainActivity menuItem) {

        Bundle bundle = new Bundle();
        this.title = title;
        bundle.putSerializable("list", menuList);
        bundle.putString("title", title);
        bundle.putString("parentId", identifier);
        if (AppUtils.isEmpty(menu) == false && AppUtils.isEmpty(menu.getLayout()) == false && (menu.getLayout().equalsIgnoreCase("epg") || menu.getLayout().equalsIgnoreCase("epglist"))) {
            bundle.putSerializable("menu", menu);
            bundle.putInt("section_identifier", sectionIdentifier);
        }

        Fragment fragment = inflateFragment(fragmentIdentifier, getMenu(menuList));

        fragment.setArguments(bundle);
        // The push is skipped when the identifier has a parent in the feed and a flattened layout.
        // Series screens are always pushed.
        if (!AppUtils.isEmpty(identifier) && AppFeedManager.getParent(identifier) != null && GenericUtilsKt.isLayoutFlatten(identifier) && !"series".equalsIgnoreCase(fragmentIdentifier)) {
            ///Do nothing
        } else {
            menuItem.mStacks.get(sectionIdentifier).push(fragment);
        }
    }

    /**
     * Returns the first menu, or null for a null or empty list.
     */
    private Menu getMenu(ArrayList<Menu> menuList) {
        if (menuList != null && menuList.size() > 0) {
            return menuList.get(0);
        }
        return null;
    }

    /**
     * Maps a key to a new fragment instance; unknown or null keys give DetailViewFragment.
     */
    private Fragment inflateFragment(String fragmentIdentifier, Menu menu) {
        String carouselLayout;
        // On staging, a stored theme other than the default replaces every key except "module".
        // For example, a stored "grid" turns a "list" request into a GridFragment.
        if (AppConfig.IS_STAGING) {
            carouselLayout = PersistentManager.getLayoutThemeOnStaging();
            if (!TextUtils.isEmpty(carouselLayout) && !carouselLayout.equalsIgnoreCase(getActivity().getResources().getString(R.string.default_layout_theme)) &&
                    !"module".equalsIgnoreCase(fragmentIdentifier)) {
                fragmentIdentifier = carouselLayout;
            }
        }
        Fragment fragment;
        // A switch on a null String throws, so null is mapped to "".
        switch (fragmentIdentifier == null ? "" : fragmentIdentifier) {
            case "module":
                fragment = new ModularFragment();
                break;
            case "download":
                fragment = new DownloadsSectionFragment();
                break;
            case "liveSimLiveSubSection":
                // The choice depends on the flag at the moment the child is created.
                fragment = GenericUtilsKt.isValsaFenEnabled() ? new ValsaFenFragment() : new VideoFragment();
                break;
            case "simpleGrid":
            case "mosaic":
            case "edge":
            case "hero":
            case "list":
            case "text":
            case "cards":
            case "squared":
            case "coverList":
            case "fullTile":
            case "videoGrid":
            case "bigcards":
                // Resets the big-cards count for this fragment's section before a new
                // RecyclerFragment is made.
                if (fragmentIdentifier.equalsIgnoreCase("bigcards")) {
                    ThemeUtils.setBigCardsCount(sectionIdentifier, 0);
                }
                fragment = new RecyclerFragment();
                break;
            case "series":
                fragment = new SeriesDetailFragment();
                break;
            case "grid":
                fragment = new GridFragment();
                break;
            case "carousel":
                // When the parent's stored carousel position is non-zero, its entry is removed
                // from the persisted map and the map is written back.
                if (menu != null && getActivity() != null && !TextUtils.isEmpty(menu.getIdentifier())) {
                    Menu presentParentMenu = AppFeedManager.getParent(menu.getIdentifier());
                    if (presentParentMenu != null) {
                        int pos = ((MainActivity) getActivity()).getCarouselFragmentPosition(presentParentMenu.getIdentifier());
                        if (pos != 0) {
                            HashMap<String, Integer> carouselPositionmHashMap = PersistentManager.getCarouselFragmentPosition();
                            if (carouselPositionmHashMap != null) {
                                carouselPositionmHashMap.remove(presentParentMenu.getIdentifier());
                            }
                            PersistentManager.setCarouselFragmentPosition(carouselPositionmHashMap);
                        }
                    }
                }
                fragment = new CarouselFragment();
                break;
            case "podcast":
                fragment = new PodCastFragment();
                break;

            case "StandardMenu":
                fragment = new MoreFragment();
                break;
            case "epg":
                fragment = new EpgLayoutFragment();
                break;
            case "epglist":
                fragment = new EPGVerticalFragment();
                break;
            case "podcastdetail":
                fragment = new PodCastDetailFragment();
                break;
            case "search":
                fragment = new SearchFragment();
                break;
            case "interstitial":
                fragment = new InterstitialFragment();
                break;
            case "chooser":
                fragment = new ImageChooserFragment();
                break;
            case "downloadSeries":
                fragment = new DownloadsSeriesFragment();
                break;
            default:
                fragment = new DetailViewFragment();
        }

        return fragment;
    }


    /**
     * Forwards the progress event to every added child of the six listed types and ignores all
     * other children.
     */
    public void onProgressUpdate() {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof RecyclerFragment) {
                    RecyclerFragment recyclerFragment = (RecyclerFragment) fragment;
                    if (recyclerFragment.isAdded()) {
                        recyclerFragment.onProgressUpdate();
                    }
                } else if (fragment instanceof CarouselFragment) {
                    CarouselFragment carouselFragment = (CarouselFragment) fragment;
                    if (carouselFragment.isAdded()) {
                        carouselFragment.onProgressUpdate();
                    }
                } else if (fragment instanceof DetailViewFragment) {
                    DetailViewFragment detailViewFragment = (DetailViewFragment) fragment;
                    if (detailViewFragment.isAdded()) {
                        detailViewFragment.onProgressUpdate();
                    }
                } else if (fragment instanceof GridFragment) {
                    GridFragment gridFragment = (GridFragment) fragment;
                    if (gridFragment.isAdded()) {
                        gridFragment.onProgressUpdate();
                    }
                } else if (fragment instanceof PodCastFragment) {
                    PodCastFragment podCastFragment = (PodCastFragment) fragment;
                    if (podCastFragment.isAdded()) {
                        podCastFragment.onProgressUpdate();
                    }
                } else if (fragment instanceof PodCastDetailFragment) {
                    PodCastDetailFragment podCastDetailFragment = (PodCastDetailFragment) fragment;
                    if (podCastDetailFragment.isAdded()) {
                        podCastDetailFragment.onProgressUpdate();
                    }
                }
            }
        }
    }

    /**
     * Only the last entry of the child list is told to refresh its adapter, and only if it is one
     * of the five listed types.
     */
    public void onUserSyncUpdate() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof RecyclerFragment) {
                ((RecyclerFragment) fragment).notifyAdapter();
            } else if (fragment instanceof GridFragment) {
                ((GridFragment) fragment).notifyAdapter();
            } else if (fragment instanceof DetailViewFragment) {
                ((DetailViewFragment) fragment).notifyAdapter();
            } else if (fragment instanceof PodCastFragment) {
                ((PodCastFragment) fragment).notifyAdapter();
            } else if (fragment instanceof ImageChooserFragment) {
                ((ImageChooserFragment) fragment).notifyAdapter();
            }
        }
    }

    /**
     * Only the last child is updated, and only when it is a RecyclerFragment.
     */
    public void onMazIdFeedSyncUpdate() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof RecyclerFragment) {
                ((RecyclerFragment) fragment).updateMazIdFeeds();
            }
        }
    }
}
