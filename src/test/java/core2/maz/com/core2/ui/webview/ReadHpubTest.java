package core2.maz.com.core2.ui.webview;

import static core2.maz.com.core2.ui.themes.utilities.ItemClickTest.tapTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.ui.activities.CoverActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.utills.Utils;
import localserver.LocalServer;

/** Reading an HPub issue: tapped in the home section, its zip downloads and unpacks, and the reader shows its first page. */
@RunWith(RobolectricTestRunner.class)
public class ReadHpubTest {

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
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppFeedManager.refreshFeed(false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void anHpubDownloadsUnpacksAndShowsItsFirstPage() throws Exception {
        home.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapTitle(firstTab(), "hpub-1");
        Intent cover = shadowOf(home).getNextStartedActivity();
        assertEquals(CoverActivity.class.getName(), cover.getComponent().getClassName());

        // the cover downloads the zip on a worker; once it is unpacked it opens the reader
        CoverActivity coverActivity = Robolectric.buildActivity(CoverActivity.class, cover).setup().get();
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(coverActivity).getNextStartedActivity();
        }
        assertNotNull("the unpacked issue opens", intent);
        Utils.fireBroadcast("hpub-1"); // the download's progress, once more after the reader opened
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the reader opens once", shadowOf(coverActivity).getNextStartedActivity());
        File book = FileManager.getFolderOnExternalDirectory("Hpubs/hpub-1");
        File firstPage = new File(book, "page-1.html");
        assertTrue(new String(Files.readAllBytes(firstPage.toPath()), StandardCharsets.UTF_8).contains("<h1>The book's first page</h1>"));

        WebViewActivity reader = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hpub-1-page-1", reader.getSelectedMenu().getIdentifier());
        for (Fragment page : reader.getSupportFragmentManager().getFragments()) {
            if (page instanceof WebViewFragment && ((Menu) page.getArguments().getSerializable("menu")).getIdentifier().equals("hpub-1-page-1")) {
                WebView webView = page.getView().findViewById(R.id.webView);
                assertEquals("file://" + firstPage.getAbsolutePath(), shadowOf(webView).getLastLoadedUrl());
                return;
            }
        }
        throw new AssertionError("no page shows the issue");
    }

    private Fragment firstTab() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 0) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no first tab");
    }
}
