package core2.maz.com.core2.ui.themes.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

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
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.features.audioplayer.AudioPlayerService;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import localserver.LocalServer;

/** A podcast of the podcasts section lists its episodes; a played episode plays in the audio player service. */
@RunWith(RobolectricTestRunner.class)
public class PodCastFragmentTest {

    private static final int PODCASTS_TAB = 4;
    private static String savedBaseUrl;

    private static int port;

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
    public void pointTheAppAtTheLocalServer() {
        // the server setting points at the local server (AppConfig reads configuration.json once the app exists)
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
    }

    @Test
    public void aPodcastListsItsEpisodesAndPlaysThemFromTheTappedOne() throws Exception {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        // Android creates the audio service when the player binds to it
        Application application = RuntimeEnvironment.getApplication();
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AudioPlayerService.class), service.onBind(null));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.viewPager.setCurrentItem(PODCASTS_TAB, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((PodCastFragment) sectionTheme(home)).onClickMenuItem(0, null, false);
        shadowOf(Looper.getMainLooper()).idle();

        PodCastFragment show = (PodCastFragment) sectionTheme(home);
        RecyclerView episodes = show.getView().findViewById(R.id.recyclerView);
        assertEquals("the show's two episodes", 2, episodes.getAdapter().getItemCount());
        assertFalse("no \"No items\" over them", show.getView().findViewById(R.id.textNoItem).isShown());
        show.onPlayClickedEvent(AppFeedManager.getItem("episode-1"), 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout) instanceof PlayerFragment);

        Intent playlist = shadowOf(application).getNextStartedService();
        while (playlist != null && playlist.getIntExtra("key_player", -1) != 105) {
            playlist = shadowOf(application).getNextStartedService();
        }
        assertNotNull("the player asks the service for the playlist", playlist);
        service.onStartCommand(playlist, 0, 1);
        ExoPlayer player = ((AudioPlayerService.AudioServiceBinder) service.onBind(playlist)).getExoPlayerInstance();
        assertEquals(2, player.getMediaItemCount());
        assertEquals(AppConfig.kBaseUrl + "/media/episode.mp3", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        // half a second on, the player shows the feed's call to action
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cta).getVisibility());
    }

    private static Fragment sectionTheme(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == PODCASTS_TAB) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no podcasts tab");
    }
}
