package core2.maz.com.core2.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.SettingActivity;
import localserver.LocalServer;

/** Log-in and sign-up from the settings' log-in button, against the local server's user_sync API. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void loadTheFeed() throws Exception {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) { // on a device androidx.startup's provider starts it
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        AppFeedManager.refreshFeed(false);
        PersistentManager.setIsGdprConsent(true); // given before; DataPrivacyActivityTest asks it
    }

    @Test
    public void registerThenSignInKeepsTheUserAndAWrongPasswordShowsTheServersError() throws Exception {
        LoginActivity register = openLogin();
        register.findViewById(R.id.textViewDonotHaveAccount).performClick();
        submit(register, "reader@example.com", "secret1");
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(PersistentManager.isUserAuthenticationDone());
        long registeredUser = PersistentManager.getUserId();
        PersistentManager.setIsUserAuthenticationDone(false);
        PersistentManager.setAuthToken("");

        LoginActivity login = openLogin();
        submit(login, "reader@example.com", "wrong-password");
        waitFor(() -> !shownMessage().isEmpty());
        assertEquals("Invalid email or password.", shownMessage());
        assertFalse(login.isFinishing());
        assertFalse(PersistentManager.isUserAuthenticationDone());

        ShadowDialog.getLatestDialog().dismiss();
        submit(login, "reader@example.com", "secret1");
        waitFor(login::isFinishing);
        assertTrue(PersistentManager.isUserAuthenticationDone());
        assertEquals(registeredUser, PersistentManager.getUserId());
        assertFalse(PersistentManager.getAuthToken().isEmpty());
    }

    @Test
    public void theCodeShownIsEnteredOnTheWebsiteAndThePollingSignsTheDeviceIn() throws Exception {
        post("/user_sync/api/v2/app_users", "application/json", "{\"app_user\":{\"email\":\"tv@example.com\",\"password\":\"secret1\"}}");
        LoginActivity login = openLogin();
        login.findViewById(R.id.linLay_web).performClick();
        waitFor(() -> shownMessage().contains("/activate?code="));
        String code = shownMessage().split("\n")[1];
        assertFalse(PersistentManager.isUserAuthenticationDone());

        post("/activate", "application/x-www-form-urlencoded", "code=" + code + "&email=tv%40example.com&password=secret1");
        waitFor(login::isFinishing); // the next poll (every 5 s) gets the session
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(PersistentManager.isUserAuthenticationDone());
        assertFalse(PersistentManager.getAuthToken().isEmpty());
    }

    /** What the user does outside the app: a call to the server. */
    private static void post(String path, String type, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.kBaseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", type);
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    /** The settings screen's log-in button, and the screen it starts. */
    public static LoginActivity openLogin() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.textViewSettingLogIn).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void submit(LoginActivity screen, String email, String password) {
        ((TextView) screen.findViewById(R.id.editTextLoginEmail)).setText(email);
        ((TextView) screen.findViewById(R.id.editTextLoginPassword)).setText(password);
        screen.findViewById(R.id.textViewLogInWithEmail).performClick();
    }

    /** The message of the last dialog shown, or "". */
    public static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the main thread's work until the condition holds (the server answers on another thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out; shown: " + shownMessage(), condition.getAsBoolean());
    }
}
