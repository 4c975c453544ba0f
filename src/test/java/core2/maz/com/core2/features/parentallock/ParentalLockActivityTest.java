package core2.maz.com.core2.features.parentallock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.features.parentallock.otpedittext.OtpTextView;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.SettingActivity;
import core2.maz.com.core2.ui.login.LoginActivityTest;
import localserver.LocalServer;

/** The parental lock from the settings: the access code the user set on the server is asked and checked there. */
@RunWith(RobolectricTestRunner.class)
public class ParentalLockActivityTest {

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
        AppConfig.kTvodBaseUrl = saved[1];
    }

    @Before
    public void pointTheAppAtTheLocalServer() {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (saved == null) saved = new String[]{AppConfig.kBaseUrl, AppConfig.kTvodBaseUrl};
        AppConfig.kBaseUrl = AppConfig.kTvodBaseUrl = "http://127.0.0.1:" + port;
    }

    @Test
    public void theRightCodeUnlocksAndAWrongOneDoesNotMatch() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        String token = JsonParser.parseString(post("/api/v1/app_users", null, "{\"app_user\":{\"email\":\"parent@example.com\",\"password\":\"secret1\"}}"))
                .getAsJsonObject().get("token").getAsString();
        post("/api/v1/parental_lock", token, "{\"access_code\":\"1234\"}");
        PersistentManager.setAuthToken(token);
        PersistentManager.setIsUserAuthenticationDone(true);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tvParentalLock).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class, intent).setup().get();

        enter(lock, "9999");
        LoginActivityTest.waitFor(() -> shown(lock) instanceof ParentalFragment);
        assertEquals("Access code doesn't match. Try again?", ((TextView) lock.findViewById(R.id.textViewError)).getText().toString());
        assertFalse(lock.isFinishing());

        lock.findViewById(R.id.buttonYes).performClick(); // try again
        enter(lock, "1234");
        LoginActivityTest.waitFor(lock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals(1, shadowOf(lock).getResultIntent().getIntExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 0));
    }

    /** Types the code in the PIN screen and confirms it. */
    private static void enter(ParentalLockActivity lock, String code) throws InterruptedException {
        LoginActivityTest.waitFor(() -> shown(lock) instanceof PinFragment && shown(lock).getView() != null);
        ((OtpTextView) lock.findViewById(R.id.otpView)).setOTP(code);
        lock.findViewById(R.id.buttonYes).performClick();
    }

    private static Fragment shown(ParentalLockActivity lock) {
        return lock.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String post(String path, String bearer, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.kBaseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        if (bearer != null) connection.setRequestProperty("Authorization", "Bearer " + bearer);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
