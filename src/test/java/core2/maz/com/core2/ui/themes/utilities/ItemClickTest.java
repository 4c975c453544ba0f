package core2.maz.com.core2.ui.themes.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import java.util.LinkedHashMap;
import java.util.Map;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.ui.activities.ImageViewActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.PdfViewerActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import core2.maz.com.core2.ui.activities.WebActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.VideoFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import localserver.LocalServer;

/** Which screen a tapped item opens, by its type, from a section's list on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ItemClickTest {

    private static int port;
    private static String savedBaseUrl;
    private MainActivity home;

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
    public void openTheHomeScreenOnTheServedFeed() throws Exception {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppFeedManager.refreshFeed(false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void contentItemsOpenTheirScreens() {
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("article-1", WebViewActivity.class);
        screens.put("gallery-1", WebViewActivity.class);
        screens.put("vid-1", VideoActivity.class);
        screens.put("image-1", ImageViewActivity.class);
        screens.put("pdf-1", PdfViewerActivity.class);
        screens.put("link-1", WebActivity.class);

        RecyclerFragment list = (RecyclerFragment) tap(0, null);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            tap(0, screen.getKey());
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screen.getKey(), screen.getValue().getName(), started == null ? null : started.getComponent().getClassName());
        }
        assertEquals("the list stays", list, sectionTheme(0));
    }

    @Test
    public void audioLiveAndSubSectionsOpenInTheHomeScreen() {
        tap(0, "audio-1");
        assertTrue("audio plays in the player at the bottom",
                home.getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout) instanceof PlayerFragment);

        Fragment subSection = tap(0, "more-stories");
        assertTrue(subSection instanceof RecyclerFragment);
        assertEquals("more-stories", subSection.getArguments().getString("parentId"));

        assertTrue("a live stream plays in its section's tab", tap(1, "live-1") instanceof VideoFragment);
        assertNull("no other screen", shadowOf(home).getNextStartedActivity());
    }

    /** Taps an item of a tab's list (none: only shows the tab) and gives what the tab then shows. */
    private Fragment tap(int tab, String identifier) {
        home.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        if (identifier != null) {
            ((RecyclerFragment) sectionTheme(tab)).onClickMenuItem(0, identifier, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sectionTheme(tab);
    }

    private Fragment sectionTheme(int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }
}
