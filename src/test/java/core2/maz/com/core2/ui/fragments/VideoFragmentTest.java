package core2.maz.com.core2.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import localserver.LocalServer;

/** The live stream of a section plays in the section's tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    private static String savedBaseUrl;
    private static String savedNpawAccount;

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
        AppConfig.kBaseUrl = savedBaseUrl;
        AppConfig.npawAccountCode = savedNpawAccount;
    }

    @Before
    public void pointTheAppAtTheLocalServer() {
        // the server setting points at the local server (AppConfig reads configuration.json once the app exists)
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        if (savedNpawAccount == null) savedNpawAccount = AppConfig.npawAccountCode;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
    }

    @Test
    public void theLiveItemPlaysTheServedStreamInItsTab() throws Exception {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        // as on a device, the NPAW account of configuration.json
        AppConfig.npawAccountCode = MyApplication.configurationObject.getNpawAccountCode();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 1) {
                tab = fragment;
            }
        }
        ((RecyclerFragment) tab.getChildFragmentManager().findFragmentById(R.id.fragment_container)).onClickMenuItem(0, "live-1", false);
        shadowOf(Looper.getMainLooper()).idle();

        // the tab starts its player a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment live = tab.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(live instanceof VideoFragment);
        Player player = ((PlayerView) live.getView().findViewById(R.id.player_view)).getPlayer();
        assertEquals(AppConfig.kBaseUrl + "/media/live/stream.m3u8", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue("it plays as soon as it can", player.getPlayWhenReady());
    }
}
