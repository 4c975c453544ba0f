package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.valsafen.android.api.ValsaFenView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.Extras;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ItemClickTest;
import localserver.LocalServer;

/** A feed that plays its videos with the valsafen player: a tapped video is the player's source, and the licence decides. */
@RunWith(RobolectricTestRunner.class)
public class ValsaFenActivityTest {

    private String savedBaseUrl;

    @After
    public void stopServer() {
        LocalServer.stop();
        AppConfig.kBaseUrl = savedBaseUrl;
    }

    @Test
    public void aTappedVideoIsThePlayersSourceUntilTheLicenceIsRefused() throws Exception {
        savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        // the feed's extras.player.android.video, read as the app reads the feed
        CachingManager.getAppFeed().setExtras(new Gson().fromJson("{\"player\":{\"android\":{\"video\":\"valsafen\"}}}", Extras.class));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerFragment list = null;
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 0) {
                list = (RecyclerFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        ItemClickTest.tapTitle(list, "vid-1");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("a video screen starts", started);
        assertEquals(ValsaFenActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ValsaFenActivity> controller = Robolectric.buildActivity(ValsaFenActivity.class, started).create();
        ValsaFenActivity video = controller.get();
        assertEquals(AppConfig.kBaseUrl + "/media/clip.mp4", ((ValsaFenView) video.findViewById(R.id.valsaFenView)).getPlayer().getSrc());
        controller.start().resume().visible();

        // the licence server of the manifest is this machine, where nothing grants a licence
        for (long deadline = System.currentTimeMillis() + 10_000; !video.isFinishing() && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen closes", video.isFinishing());
        assertEquals(video.getString(R.string.text_call_failed), ShadowToast.getTextOfLatestToast());
    }
}
