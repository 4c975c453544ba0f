package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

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

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.features.gdpr.DataPrivacyActivity;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.login.LoginActivityTest;
import localserver.LocalServer;

/**
 * A Bloomberg subscriber's print (Terminal) subscription, sent to BConnect once the privacy consent is given: this
 * server can't check one and refuses it, and the app shows BConnect's answer and keeps no subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class BBAnywhereSubTest {

    private static String[] saved;

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
        AppConfig.kBaseUrl = saved[0];
        AppConfig.kBConnectBaseUrl = saved[1];
        AppConfig.kTvodBaseUrl = saved[3];
    }

    @After
    public void putBackTheAppType() {
        AppConfig.kAppType = saved[2];
        CachingManager.setGdprData(null);
    }

    @Before
    public void pointTheAppAtTheLocalServer() {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (saved == null) saved = new String[]{AppConfig.kBaseUrl, AppConfig.kBConnectBaseUrl, AppConfig.kAppType, AppConfig.kTvodBaseUrl};
        AppConfig.kBaseUrl = AppConfig.kBConnectBaseUrl = AppConfig.kTvodBaseUrl = "http://127.0.0.1:" + port;
    }

    @Test
    public void afterTheConsentATerminalSubscriptionBConnectRefusesShowsItsAnswer() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppConfig.kAppType = "bloomberg";
        AppFeedManager.refreshFeed(false);
        TvodApiManager.callGetPrivacyInfo(false); // the publisher's privacy form, as the feed refresh fetches it
        LoginActivityTest.waitFor(() -> CachingManager.getGdprData() != null);

        BBAnywhereSub screen = Robolectric.buildActivity(BBAnywhereSub.class, new Intent(RuntimeEnvironment.getApplication(), BBAnywhereSub.class)).setup().get();
        ((TextView) screen.findViewById(R.id.anywhereEmail)).setText("terminal@example.com");
        ((TextView) screen.findViewById(R.id.pin)).setText("12345678");
        screen.findViewById(R.id.nextButton).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(DataPrivacyActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue("nothing sent before the consent", screen.findViewById(R.id.nextButton).isEnabled());

        DataPrivacyActivity privacy = Robolectric.buildActivity(DataPrivacyActivity.class, asked).setup().get();
        ((CompoundButton) privacy.findViewById(R.id.sc_privacy_maz)).setChecked(true);
        ((CompoundButton) privacy.findViewById(R.id.sc_privacy_publisher)).setChecked(true);
        privacy.findViewById(R.id.submit_button).performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(privacy).getResultCode(), null);
        assertFalse("sent", screen.findViewById(R.id.nextButton).isEnabled());

        LoginActivityTest.waitFor(() -> !LoginActivityTest.shownMessage().isEmpty());
        assertEquals("This subscription could not be validated", LoginActivityTest.shownMessage());
        assertTrue(screen.findViewById(R.id.nextButton).isEnabled());
        assertFalse(screen.isFinishing());
        assertFalse(PersistentManager.getPrintSubAllAccessValue());
    }
}
