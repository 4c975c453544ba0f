package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.fragments.MembershipFragment;
import localserver.LocalServer;

/** A Bloomberg app's subscription screen: its print log-in opens the existing-subscriber choices, which lead on. */
@RunWith(RobolectricTestRunner.class)
public class BloombergExistingSubscriberActivityTest {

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
    }

    @Before
    public void pointTheAppAtTheLocalServer() {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (saved == null) saved = new String[]{AppConfig.kBaseUrl, AppConfig.kAppType};
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
    }

    @After
    public void putBackTheAppType() {
        AppConfig.kAppType = saved[1];
    }

    @Test
    public void thePrintLogInOpensTheExistingSubscriberChoices() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppConfig.kAppType = "bloomberg";
        AppFeedManager.refreshFeed(false);
        PersistentManager.setIsGdprConsent(true);
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)).setup().get();
        MembershipFragment membership = (MembershipFragment) subscription.getSupportFragmentManager().findFragmentById(R.id.container);
        membership.printSubLoginCall(subscription.findViewById(R.id.printSubLoginButton)); // the print log-in button's handler

        Intent asked = shadowOf(subscription).getNextStartedActivity();
        assertEquals(BloombergExistingSubscriberActivity.class.getName(), asked.getComponent().getClassName());
        BloombergExistingSubscriberActivity choices = Robolectric.buildActivity(BloombergExistingSubscriberActivity.class, asked).setup().get();
        choices.findViewById(R.id.type3).performClick(); // a Terminal user
        assertEquals(BBAnywhereSub.class.getName(), shadowOf(choices).getNextStartedActivity().getComponent().getClassName());
    }
}
