package core2.maz.com.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import localserver.LocalServer;

/**
 * The start: the local server of stubs/ serves the example publication on this machine, and the app starts as Android
 * starts it, from the manifest's launcher activity, following each screen it opens until the home screen shows its
 * first section. Each screen's visible texts are printed, and a PNG of it is saved in target/start/.
 * Run it alone with {@code mvn -q test -Dtest=AppStartTest}; {@code -Dlocalserver.data=DIR} serves another data folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final long TIMEOUT_MS = 30_000;

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get(System.getProperty("localserver.data", "stubs/localserver/data")));
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void fromTheLauncherTheHomeScreenShowsTheServedSectionsAndTheFirstSectionsItems() throws Exception {
        // the server settings point at the local server (AppConfig read them once, when its class loaded)
        String[] saved = {AppConfig.kBaseUrl, AppConfig.kTvodBaseUrl, AppConfig.kBConnectBaseUrl, AppConfig.kAdobeBaseUrl, AppConfig.kSubscriberStatusAPIUrl};
        AppConfig.kBaseUrl = AppConfig.kTvodBaseUrl = AppConfig.kBConnectBaseUrl = AppConfig.kAdobeBaseUrl = "http://127.0.0.1:" + port;
        AppConfig.kSubscriberStatusAPIUrl = "http://127.0.0.1:" + port + "/subscriber_status";
        try {
            startToTheHomeScreen();
        } finally {
            AppConfig.kBaseUrl = saved[0];
            AppConfig.kTvodBaseUrl = saved[1];
            AppConfig.kBConnectBaseUrl = saved[2];
            AppConfig.kAdobeBaseUrl = saved[3];
            AppConfig.kSubscriberStatusAPIUrl = saved[4];
        }
    }

    private void startToTheHomeScreen() throws Exception {
        // a device always has an id; the app's analytics read it when a screen starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // on a device androidx.startup's provider (in the manifest) starts WorkManager; Robolectric starts no provider
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", intent);
        Activity screen = null;
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!(screen instanceof MainActivity) && intent != null && System.currentTimeMillis() < deadline) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            intent = null;
            while (intent == null && !(screen instanceof MainActivity) && System.currentTimeMillis() < deadline) {
                settle();
                intent = shadowOf(screen).getNextStartedActivity();
            }
            show(screen);
        }
        assertTrue("reached the home screen, not " + screen, screen instanceof MainActivity);

        MainActivity home = (MainActivity) screen;
        RecyclerView items = null;
        while (items == null && System.currentTimeMillis() < deadline) {
            settle();
            items = shownList(home.viewPager);
        }
        show(home);
        TabLayout tabs = home.tabLayout;
        assertEquals(CachingManager.getSections().size(), tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(CachingManager.getSections().get(i).getTitle(), String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertNotNull("the first section shows a list", items);
        assertTrue("the first section lists its items", items.getAdapter().getItemCount() > 0);
    }

    /** Lets the app's background work (feed calls, image loads) end and runs what it posts to the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /** A shown list with items in the view tree, or null. */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the screen's visible texts and saves a PNG of it. */
    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + String.join("\n", texts));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + png + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
