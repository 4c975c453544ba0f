package core2.maz.com.core2.ui.themes.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.utilities.ItemClickTest;
import localserver.LocalServer;

/** A series in a section's list opens its detail: the series' title, a tab a season, the season's episodes. */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailFragmentTest {

    private static int port;
    private static String savedBaseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    /** After the app is created: AppConfig takes the configuration the app read when it is first used. */
    @Before
    public void pointTheAppAtTheServer() {
        savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
    }

    @After
    public void putTheSettingBack() {
        AppConfig.kBaseUrl = savedBaseUrl;
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    /** The series is a card of the "Series" row of Videos: a finger's tap on its title opens it in the tab. */
    @Test
    public void aSeriesShowsItsSeasonsAndTheirEpisodes() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.viewPager.setCurrentItem(1, false); // "Videos"
        shadowOf(Looper.getMainLooper()).idle();
        ItemClickTest.tapTitle(sectionTheme(home, 1), "series-1");

        Fragment shown = sectionTheme(home, 1);
        assertTrue("the series opens in its tab, not " + shown, shown instanceof SeriesDetailFragment);
        View detail = shown.requireView();
        assertEquals("Test card stories", ((TextView) detail.findViewById(R.id.textViewSeriesName)).getText().toString());
        TabLayout seasons = detail.findViewById(R.id.tab_layout);
        assertEquals(2, seasons.getTabCount());
        assertEquals("Season 1", String.valueOf(seasons.getTabAt(0).getText()));
        assertEquals("Season 2", String.valueOf(seasons.getTabAt(1).getText()));

        Fragment firstSeason = shown.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView episodes = list(firstSeason.requireView());
        episodes.measure(0, 0);
        episodes.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        texts(episodes, texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Season 1, episode 1", "Season 1, episode 2")));
        assertTrue(texts.toString(), !texts.contains("Season 2, episode 1"));
    }

    private static Fragment sectionTheme(MainActivity home, int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
