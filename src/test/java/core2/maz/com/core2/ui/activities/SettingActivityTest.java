package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.managers.PersistentManager;
import localserver.LocalServer;

/** The settings screen from the home screen's menu: the options the served feed turns on, and a toggle that is kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
    public void settingsShowTheFeedsOptionsAndKeepANotificationsToggle() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        // the served feed syncs users (log in offered while logged out) and has no CCPA notice
        assertEquals(View.VISIBLE, settings.findViewById(R.id.linLayLogin).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.textViewSettingLogIn).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.textViewSettingLogout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.linLayCcpa).getVisibility());

        boolean notifications = PersistentManager.getIsUserNotificationEnabledForDevice();
        settings.findViewById(R.id.sc_notifications).performClick();
        assertEquals(!notifications, PersistentManager.getIsUserNotificationEnabledForDevice());
        // kept: a new settings screen shows the saved choice
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.sc_notifications)).isChecked() != notifications);
    }
}
