package core2.maz.com.core2.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.features.epg.EPGVerticalFragment;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.downloads.DownloadsSectionFragment;
import core2.maz.com.core2.ui.themes.grid.GridFragment;
import core2.maz.com.core2.ui.themes.modular.ModularFragment;
import core2.maz.com.core2.ui.themes.more.MoreFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.search.SearchFragment;
import localserver.LocalServer;

/** Which screen each section's layout gets on the home screen: each tab's BaseFragment shows the theme of its layout. */
@RunWith(RobolectricTestRunner.class)
public class SectionLayoutTest {

    private static int port;
    private static String savedBaseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
        AppConfig.kBaseUrl = savedBaseUrl;
    }

    @Before
    public void loadTheServedFeed() throws Exception {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppFeedManager.refreshFeed(false);
    }

    @Test
    public void eachSectionLayoutGetsItsTheme() {
        Map<String, Class<? extends Fragment>> themes = new LinkedHashMap<>();
        themes.put("list", RecyclerFragment.class);
        themes.put("videoGrid", RecyclerFragment.class);
        themes.put("grid", GridFragment.class);
        themes.put("module", ModularFragment.class);
        themes.put("podcast", PodCastFragment.class);
        themes.put("epglist", EPGVerticalFragment.class);
        themes.put("search", SearchFragment.class);
        themes.put("StandardMenu", MoreFragment.class);
        themes.put("download", DownloadsSectionFragment.class);
        themes.put("squared", RecyclerFragment.class);
        themes.put("cards", RecyclerFragment.class);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> shown = new HashSet<>();
        for (int tab = 0; tab < CachingManager.getSections().size(); tab++) {
            String layout = CachingManager.getSections().get(tab).getLayout();
            home.viewPager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment theme = sectionFragment(home, tab).getChildFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals(layout, themes.get(layout), theme.getClass());
            shown.add(layout);
        }
        assertEquals("the served feed has a section of each layout", themes.keySet(), shown);
    }

    private static BaseFragment sectionFragment(MainActivity home, int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return (BaseFragment) fragment;
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }
}
