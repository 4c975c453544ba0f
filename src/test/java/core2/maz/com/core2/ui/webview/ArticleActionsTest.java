package core2.maz.com.core2.ui.webview;

import static core2.maz.com.core2.ui.themes.utilities.ItemClickTest.tapTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.LoginResponseModel;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.utills.AppUtils;
import localserver.LocalServer;

/** The share and save buttons of an article opened from the home section. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {

    private static int port;
    private static String savedBaseUrl;
    private WebViewActivity reader;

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
    public void openTheArticle() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 0) {
                tapTitle(fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container), "article-1");
            }
        }
        reader = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharingOffersTheArticlesTitleAndAddress() {
        reader.findViewById(R.id.imageViewShareArticle).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Welcome to the local edition", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(AppConfig.kBaseUrl + "/media/article.html", share.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void savingWhileSignedInKeepsTheArticleOnTheServer() throws Exception {
        LoginResponseModel user = new Gson().fromJson(call("POST", "/user_sync/api/v2/app_users",
                "{\"app_user\":{\"email\":\"reader@example.com\",\"password\":\"secret1\"}}"), LoginResponseModel.class);
        AppUtils.storeDataInSharedPreference(user, "email", null, null);
        assertTrue(PersistentManager.isUserAuthenticationDone());

        reader.findViewById(R.id.imageViewSaveArticle).performClick();
        assertTrue("kept in the saved list", CachingManager.getSaveList().contains("article-1"));
        String saved = "";
        for (long deadline = System.currentTimeMillis() + 10_000; !saved.contains("article-1") && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = call("GET", "/user_sync/api/v1/app_users/" + user.getUser_id() + "/app_user_items?auth_token=" + user.getAuth_token(), null);
        }
        assertTrue("the server keeps it: " + saved, saved.contains("\"identifier\":\"article-1\""));
    }

    public static String call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.kBaseUrl + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
