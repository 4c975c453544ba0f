package core2.maz.com.core2.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SplashActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import localserver.LocalServer;

/** A push message naming an item: its notification, tapped, starts the app, which opens that item. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static int port;
    private static String savedBaseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    /** After the app is created: AppConfig takes the configuration the app read when it is first used. */
    @Before
    public void pointTheAppAtTheServer() {
        savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
    }

    @After
    public void putTheSettingBack() {
        AppConfig.kBaseUrl = savedBaseUrl;
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void aMessageWithAnItemLinkOpensThatItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Map<String, String> message = new HashMap<>();
        message.put("l_url", "combo4031://item/home?item=vid-1");
        message.put("message", "A new clip");
        MyFirebaseMessagingService.showNotification(app, message);

        List<Notification> shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(NotificationContentIntentHandler.class, tapped).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        long deadline = System.currentTimeMillis() + 30_000;
        while (!(screen instanceof MainActivity) && System.currentTimeMillis() < deadline) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = null;
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(40);
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
        assertNotNull("the home screen opened the item", next);
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vid-1", next.getStringExtra("identifier"));
    }
}
