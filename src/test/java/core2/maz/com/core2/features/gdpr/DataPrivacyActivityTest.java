package core2.maz.com.core2.features.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.login.LoginActivityTest;
import localserver.LocalServer;

/** The privacy consent the log-in asks before its first call: the choices are kept and the sign-up goes on. */
@RunWith(RobolectricTestRunner.class)
public class DataPrivacyActivityTest {

    private static String savedBaseUrl;

    private static int port;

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
    public void pointTheAppAtTheLocalServer() {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
    }

    @Test
    public void theConsentGivenIsKeptAndTheSignUpGoesOn() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        LoginActivity login = LoginActivityTest.openLogin();
        login.findViewById(R.id.textViewDonotHaveAccount).performClick();
        ((TextView) login.findViewById(R.id.editTextLoginEmail)).setText("consent@example.com");
        ((TextView) login.findViewById(R.id.editTextLoginPassword)).setText("secret1");
        login.findViewById(R.id.textViewLogInWithEmail).performClick();

        Intent asked = shadowOf(login).getNextStartedActivity();
        assertEquals(DataPrivacyActivity.class.getName(), asked.getComponent().getClassName());
        assertFalse("nothing is sent before the consent", PersistentManager.isUserAuthenticationDone());
        DataPrivacyActivity privacy = Robolectric.buildActivity(DataPrivacyActivity.class, asked).setup().get();
        ((CompoundButton) privacy.findViewById(R.id.sc_privacy_maz)).setChecked(true);
        ((CompoundButton) privacy.findViewById(R.id.sc_privacy_publisher)).setChecked(true);
        privacy.findViewById(R.id.submit_button).performClick();
        assertTrue(privacy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        assertTrue(PersistentManager.isGdprConsent());
        assertFalse(PersistentManager.isThirdPartyGdprConsent());

        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, null);
        LoginActivityTest.waitFor(login::isFinishing);
        assertTrue(PersistentManager.isUserAuthenticationDone());
    }
}
