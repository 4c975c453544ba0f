package core2.maz.com.core2.features.offline;

import static org.junit.Assert.assertArrayEquals;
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

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.downloads.DownloadsSectionFragment;
import core2.maz.com.core2.utills.GenericUtilsKt;
import localserver.LocalServer;

/** A TVOD app's download: the served clip is saved in the app's files and listed in the downloads section. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoTest {

    private static String base;
    private static String[] saved;

    @BeforeClass
    public static void startServer() throws Exception {
        base = "http://127.0.0.1:" + LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    /** After the app is created: AppConfig takes the configuration the app read when it is first used. */
    @Before
    public void pointTheAppAtTheServer() {
        saved = new String[]{AppConfig.kBaseUrl, AppConfig.kTvodBaseUrl, AppConfig.kAppType};
        AppConfig.kBaseUrl = AppConfig.kTvodBaseUrl = base;
        AppConfig.kAppType = "tvod";
        AppFeedManager.downloadStateMap.remove("c-vid-2");   // the state of the clip's download lives on between tests
    }

    @After
    public void putTheSettingsBack() {
        AppConfig.kBaseUrl = saved[0];
        AppConfig.kTvodBaseUrl = saved[1];
        AppConfig.kAppType = saved[2];
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void aDownloadedVideoIsSavedAndListedInTheDownloadsSection() throws Exception {
        MainActivity home = signedInHome("viewer@localhost");

        GenericUtilsKt.handleDownloadClickEventTVOD(home, AppFeedManager.getItem("vid-2"));
        File file = new File(FileManager.getFolderOnExternalDirectory(".Videos"), "c-vid-2.mp4");
        long served = Files.size(Paths.get("stubs", "localserver", "data", "media", "clip.mp4"));
        long deadline = System.currentTimeMillis() + 15_000;
        while (file.length() < served && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertEquals("the served clip is in the app's files", served, file.length());

        int tab = 0;
        while (!"downloads".equals(CachingManager.getSections().get(tab).getIdentifier())) tab++;
        home.viewPager.setCurrentItem(tab, false);
        List<String> texts = new ArrayList<>();
        deadline = System.currentTimeMillis() + 10_000;
        while (!texts.contains("Test card, free") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
            Fragment downloads = sectionTheme(home, tab);
            assertTrue(String.valueOf(downloads), downloads instanceof DownloadsSectionFragment);
            RecyclerView list = downloads.requireView().findViewById(R.id.recyclerView);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            texts.clear();
            texts(list, texts);
        }
        assertTrue(texts.toString(), texts.contains("Test card, free"));
    }

    @Test
    public void aDownloadStartedAgainReplacesThePartLeftBefore() throws Exception {
        MainActivity home = signedInHome("again@localhost");
        File file = new File(FileManager.getFolderOnExternalDirectory(".Videos"), "c-vid-2.mp4");
        Files.write(file.toPath(), new byte[100]);

        GenericUtilsKt.handleDownloadClickEventTVOD(home, AppFeedManager.getItem("vid-2"));
        byte[] served = Files.readAllBytes(Paths.get("stubs", "localserver", "data", "media", "clip.mp4"));
        for (long deadline = System.currentTimeMillis() + 15_000; file.length() < served.length && System.currentTimeMillis() < deadline; Thread.sleep(40)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    /** The home screen of a viewer signed in with a new account of the TVOD server. */
    private static MainActivity signedInHome(String email) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        PersistentManager.setAuthToken(signUp(email));
        PersistentManager.setIsUserAuthenticationDone(true);
        AppFeedManager.refreshFeed(false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A viewer's account on the TVOD server; gives its session token. */
    private static String signUp(String email) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(base + "/api/v1/app_users").openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = call.getOutputStream()) {
            out.write(("{\"app_user\":{\"email\":\"" + email + "\",\"password\":\"secret\"}}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = call.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("token").getAsString();
        }
    }

    private static Fragment sectionTheme(MainActivity home, int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
