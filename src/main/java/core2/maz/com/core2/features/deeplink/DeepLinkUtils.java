package core2.maz.com.core2.features.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens what a deep link names (a banner's action, an item's custom URL, the last viewed place of a section, a
 * notification): the app's links "scheme://item/section/.../menu?item=identifier" (the sections from the top one
 * down, and the item to open in the last), a bare item identifier, the log-in and registration walls, web pages and
 * other apps' links.
 */
public class DeepLinkUtils {

    private static final String TAG = "DeepLinkUtils";

    /**
     * A deep link names an article that the section it leads to opens once it is shown (ModularFragment).
     */
    public static boolean isArticle;

    public static void handleDeeplink(MainActivity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        url = url.trim();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (isRegistrationUrl(url, scheme)) {
            if (!PersistentManager.isUserAuthenticationDone()) {
                if (url.contains("register")) {
                    AppUtils.launchRegisterActivity(activity, false, false);
                } else {
                    AppUtils.launchLoginActivity(activity, false, false);
                }
            }
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            MainActivity.callInternalWebActivity(url, activity, AppConstants.currDeeplinkMenu != null ? AppConstants.currDeeplinkMenu.getIdentifier() : "");
        } else if (scheme != null && "item".equalsIgnoreCase(uri.getHost())) {
            openItemLink(activity, uri.getPathSegments(), uri.getQueryParameter("item"));
        } else if (scheme == null && AppFeedManager.getItem(url) != null) {
            openItem(activity, AppFeedManager.getItem(url));
        } else if (scheme != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                Log.e(TAG, "No app opens " + url);
            }
        }
    }

    /**
     * The log-in and registration walls are named by custom URLs holding "login" or "register".
     */
    private static boolean isRegistrationUrl(String url, String scheme) {
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                && (url.contains("register") || url.contains("login"));
    }

    /**
     * scheme://item/section/.../menu?item=identifier: shows the top section's tab, then opens the item in the last
     * section, or the last section.
     */
    private static void openItemLink(MainActivity activity, List<String> path, String itemIdentifier) {
        if (path == null || path.isEmpty()) return;
        int tab = getSectionIndex(path.get(0));
        if (tab == -1) {
            Menu item = AppFeedManager.getItem(TextUtils.isEmpty(itemIdentifier) ? path.get(path.size() - 1) : itemIdentifier);
            if (item != null) openItem(activity, item);
            return;
        }
        selectTab(activity, tab);
        AppConstants.isDeeplinkAccessed = true;
        Menu lastMenu = AppFeedManager.getItem(path.get(path.size() - 1));
        if (!TextUtils.isEmpty(itemIdentifier)) {
            if (path.size() > 1 && lastMenu != null && "module".equalsIgnoreCase(lastMenu.getLayout())) {
                // the module section opens the article itself once it is shown
                View viewPager = activity.findViewById(R.id.viewpager);
                if (getSectionFragment(activity, tab) == null && viewPager != null) {
                    // the pager creates the tab's fragment on its next layout
                    viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            openInModule(activity, tab, lastMenu, itemIdentifier);
                        }
                    });
                } else {
                    openInModule(activity, tab, lastMenu, itemIdentifier);
                }
                return;
            }
            Menu item = AppFeedManager.getItem(itemIdentifier);
            if (item != null) open(activity, item, tab);
        } else if (path.size() > 1 && lastMenu != null) {
            open(activity, lastMenu, tab);
        }
    }

    private static void openInModule(MainActivity activity, int tab, Menu lastMenu, String itemIdentifier) {
        BaseFragment sectionFragment = getSectionFragment(activity, tab);
        if (sectionFragment != null) {
            isArticle = true;
            sectionFragment.replaceFragment(lastMenu.getTitle(), tab, AppFeedManager.getMenus(lastMenu.getIdentifier()),
                    lastMenu.getLayout(), null, getPosition(lastMenu), lastMenu, activity, itemIdentifier, null);
        }
    }

    /**
     * An item named by its identifier: shows the tab of its top section and opens it.
     */
    private static void openItem(MainActivity activity, Menu item) {
        Menu top = item;
        while (AppFeedManager.getParent(top.getIdentifier()) != null) {
            top = AppFeedManager.getParent(top.getIdentifier());
        }
        int tab = getSectionIndex(top.getIdentifier());
        if (tab != -1) selectTab(activity, tab);
        AppConstants.isDeeplinkAccessed = true;
        if (top != item || tab == -1) {
            open(activity, item, Math.max(tab, 0));
        }
    }

    /**
     * Opens an item the way a tap on it in its section does.
     */
    private static void open(MainActivity activity, Menu item, int tab) {
        Menu parent = AppFeedManager.getParent(item.getIdentifier());
        ArrayList<Menu> menus = parent != null ? AppFeedManager.getMenus(parent.getIdentifier()) : new ArrayList<>();
        int position = Math.max(getPosition(item), 0);
        ThemeClickUtils.onRowClickedEvent(activity, item, position, menus, null, false, true, false, "", tab,
                getSectionFragment(activity, tab), true, false, false);
    }

    private static int getPosition(Menu item) {
        Menu parent = AppFeedManager.getParent(item.getIdentifier());
        if (parent == null) return -1;
        return AppUtils.getPositionByIdentifierForMenus(AppFeedManager.getMenus(parent.getIdentifier()), item.getIdentifier());
    }

    /**
     * The tab of a top section, or -1.
     */
    private static int getSectionIndex(String identifier) {
        ArrayList<Menu> sections = CachingManager.getSections();
        if (sections == null || identifier == null) return -1;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i) != null && identifier.equalsIgnoreCase(sections.get(i).getIdentifier())) return i;
        }
        return -1;
    }

    private static void selectTab(MainActivity activity, int tab) {
        View viewPager = activity.findViewById(R.id.viewpager);
        if (viewPager instanceof ViewPager2 && ((ViewPager2) viewPager).getCurrentItem() != tab) {
            ((ViewPager2) viewPager).setCurrentItem(tab, false);
        }
    }

    private static BaseFragment getSectionFragment(MainActivity activity, int tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }
}
