package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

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
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ItemClickTest;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import localserver.LocalServer;

/** A video tapped in a section's list plays in the full-screen player, from where the user left it. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private static int port;
    private static String savedBaseUrl;
    private static String savedNpawAccount;
    private MainActivity home;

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
    public void openTheHomeScreen() throws Exception {
        // the server setting points at the local server (AppConfig reads configuration.json once the app exists)
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        if (savedNpawAccount == null) savedNpawAccount = AppConfig.npawAccountCode;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        // as on a device, the NPAW account of configuration.json
        AppConfig.npawAccountCode = MyApplication.configurationObject.getNpawAccountCode();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aTappedVideoPlaysTheServedClip() {
        ActivityController<VideoActivity> video = playVideo("vid-1");
        Player player = player(video);
        assertEquals(AppConfig.kBaseUrl + "/media/clip.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertNotEquals("it is prepared", Player.STATE_IDLE, player.getPlaybackState());
        assertTrue("it plays as soon as it can", player.getPlayWhenReady());
    }

    @Test
    public void aVideoLeftHalfWayPlaysOnFromThere() {
        ActivityController<VideoActivity> video = playVideo("vid-1");
        player(video).seekTo(1500);
        video.pause().stop();
        Menu item = AppFeedManager.getItem("vid-1");
        assertEquals(1.5f, RememberSpot.getInstance(home).getCurrentTimeInSeconds(item), 0.001f);

        assertPlaysOnFromItsSpot();
    }

    @Test
    public void theOnlyVideoOfAListLeftWithBackPlaysOnFromThere() {
        ActivityController<VideoActivity> video = playVideo("vid-1"); // the Home section's only video
        player(video).seekTo(1500);
        video.get().onBackPressed();
        video.pause().stop();
        assertPlaysOnFromItsSpot();
    }

    private void assertPlaysOnFromItsSpot() {
        long position = player(playVideo("vid-1")).getCurrentPosition();
        assertTrue("it plays on from 1.5 s, not " + position, position >= 1500 && position < 2000);
    }

    @Test
    public void theVideosSectionsFreeTestCardPlaysFromItsInterstitial() {
        shadowOf(Looper.getMainLooper()).idle();
        ThemeClickUtils.onRowClickedEvent(home, AppFeedManager.getItem("vid-2"), 0, AppFeedManager.getMenus("videos"), null, false, false, false, null, 0, null, false, false, false);
        InterstitialActivity interstitial = Robolectric.buildActivity(InterstitialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.findViewById(R.id.relLayPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, shadowOf(interstitial).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConfig.kBaseUrl + "/media/clip.mp4", player(video).getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** Taps an item's title in the first section's list as a finger does and starts the video screen it asks for. */
    private ActivityController<VideoActivity> playVideo(String identifier) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerFragment list = null;
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 0) {
                list = (RecyclerFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        ItemClickTest.tapTitle(list, identifier);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("a video screen starts", started);
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return video;
    }

    private static Player player(ActivityController<VideoActivity> video) {
        return ((PlayerView) video.get().findViewById(R.id.player_view)).getPlayer();
    }
}
