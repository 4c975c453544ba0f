package core2.maz.com.core2.ui.webview;

import static core2.maz.com.core2.ui.themes.utilities.ItemClickTest.tapTitle;
import static org.junit.Assert.assertEquals;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import localserver.LocalServer;

/** Reading: an article or a gallery tapped in the home section opens in WebViewActivity, whose page loads it from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReadItemTest {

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
    public void anArticleAndAGalleryShowTheServedPages() throws Exception {
        String article = shownPage("article-1");
        assertEquals(AppConfig.kBaseUrl + "/media/article.html", article);
        assertTrue(fetch(article).contains("<h1>Welcome to the local edition</h1>"));

        String gallery = shownPage("gallery-1");
        assertEquals(AppConfig.kBaseUrl + "/media/gallery.html", gallery);
        String pictures = fetch(gallery);
        assertTrue(pictures.contains("<img src=\"" + AppConfig.kBaseUrl + "/media/photo.png\""));
        assertTrue(pictures.contains("<img src=\"" + AppConfig.kBaseUrl + "/media/cover.png\""));
    }

    /** Taps the item's title in the first tab as a finger does, opens the reader it starts, and gives the URL its page loads. */
    private String shownPage(String identifier) {
        home.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapTitle(firstTab(), identifier);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity reader = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(identifier, reader.getSelectedMenu().getIdentifier());
        for (Fragment page : reader.getSupportFragmentManager().getFragments()) {
            if (page instanceof WebViewFragment && ((Menu) page.getArguments().getSerializable("menu")).getIdentifier().equals(identifier)) {
                WebView webView = page.getView().findViewById(R.id.webView);
                return shadowOf(webView).getLastLoadedUrl();
            }
        }
        throw new AssertionError("no page shows " + identifier);
    }

    private Fragment firstTab() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 0) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no first tab");
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
