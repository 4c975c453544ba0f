package core2.maz.com.core2.features.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import localserver.LocalServer;

/** Ads in lists and in video, through the ad stand-ins: no ad fills, the list and the content go on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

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
    public void openTheHomeScreen() throws Exception {
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSectionListHoldsAdRowsAtTheFeedsFrequencyAndGoesOn() {
        RecyclerView list = sectionTheme(0).requireView().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);

        // the first ad after the first five items (the default), then one after every adFrequency (3) items
        List<Menu> items = AppFeedManager.getMenus("home");
        assertEquals(3, CachingManager.getAppFeed().getAdFrequency());
        assertEquals(items.size() + 2, list.getAdapter().getItemCount());
        int item = 0;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            AdManagerAdView ad = row.findViewById(R.id.publisherAdView);
            if (position == 5 || position == 9) {
                assertNotNull("an ad row at " + position, ad);
                assertEquals("/6499/example/banner", ad.getAdUnitId());
                assertEquals("no ad fills it", 0, ad.getHeight());
            } else {
                assertNull("no ad row at " + position, ad);
                TextView title = row.findViewById(R.id.textViewArticleText);
                assertEquals(items.get(item++).getTitle(), title == null ? null : title.getText().toString());
            }
        }
        // each ad row asked for an ad, and was told none fills it
        shadowOf(Looper.getMainLooper()).idle();
        long answered = ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("Ad failed to load : 3")).count();
        assertEquals(2, answered);
    }

    @Test
    public void aVideoOfASectionWithVideoAdsPlaysThroughTheImaAdsLoader() {
        AppConstants.currVideoNum = 0; // the first video of the session gets an ad
        home.viewPager.setCurrentItem(1, false); // "Videos", which shows video ads
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerFragment) sectionTheme(1)).onClickMenuItem(0, "vid-2", false);
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Player player = ((PlayerView) video.get().findViewById(R.id.player_view)).getPlayer();
        assertEquals(AppConfig.kBaseUrl + "/media/vast.xml",
                player.getCurrentMediaItem().localConfiguration.adsConfiguration.adTagUri.toString());
        // the screen's ads loader (a private field of VideoActivity) is the IMA one, which inserts no ad
        assertTrue(ReflectionHelpers.getField(video.get(), "adsLoader") instanceof ImaAdsLoader);
        assertFalse(player.isPlayingAd());
        assertEquals(AppConfig.kBaseUrl + "/media/clip.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertNotEquals("the content is prepared", Player.STATE_IDLE, player.getPlaybackState());
        assertTrue("and plays", player.getPlayWhenReady());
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
