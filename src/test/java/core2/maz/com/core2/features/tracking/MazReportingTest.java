package core2.maz.com.core2.features.tracking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.List;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import localserver.LocalServer;

/** MAZ reporting, when the configuration turns it on: the app coming to the foreground reports an active user. */
@RunWith(RobolectricTestRunner.class)
public class MazReportingTest {

    private static int port;
    private static String savedBaseUrl;
    private static boolean savedReporting;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    /** After the app is created: AppConfig takes the configuration the app read when it is first used. */
    @Before
    public void pointTheAppAtTheServer() {
        savedBaseUrl = AppConfig.kBaseUrl;
        savedReporting = AppConfig.IS_MAZ_REPORTING;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppConfig.IS_MAZ_REPORTING = true; // configuration.json's kEnableMazReporting
    }

    @After
    public void putTheSettingsBack() {
        AppConfig.kBaseUrl = savedBaseUrl;
        AppConfig.IS_MAZ_REPORTING = savedReporting;
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void theAppInTheForegroundReportsAnActiveUser() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // on a device the process lifecycle (started by androidx.startup's provider, which Robolectric does not run)
        // tells the app's observer that it came to the foreground when its first screen started
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);

        long deadline = System.currentTimeMillis() + 10_000;
        JsonObject report = null;
        while (report == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
            List<JsonObject> recorded = LocalServer.recorded();
            for (JsonObject call : recorded) {
                if (call.get("path").getAsString().equals("/reporting/api/v1/events")) report = call;
            }
        }
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue("the local server recorded a report", report != null);
        String body = report.get("body").getAsString();
        assertTrue(body, body.contains("\"eventName\":\"Active User\""));
    }
}
