package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.managers.PersistentManager;
import localserver.LocalServer;

/** The settings' account actions, log-out and account deletion (user sync and TVOD apps), against the local server. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountTest {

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
    public void loadTheFeed() throws Exception {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (saved == null) saved = new String[]{AppConfig.kBaseUrl, AppConfig.kTvodBaseUrl, AppConfig.kAppType};
        AppConfig.kBaseUrl = AppConfig.kTvodBaseUrl = "http://127.0.0.1:" + port;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
    }

    @After
    public void putBackTheAppType() {
        AppConfig.kAppType = saved[2];
    }

    @Test
    public void logOutEndsTheServersSessionAndForgetsTheUser() throws Exception {
        JsonObject user = signedInUser("out@example.com");
        String token = user.get("auth_token").getAsString();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        confirm(settings, R.id.textViewSettingLogout);
        waitFor(() -> !PersistentManager.isUserAuthenticationDone());
        assertEquals(0, PersistentManager.getUserId());
        assertEquals("", PersistentManager.getAuthToken());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.textViewSettingLogIn).getVisibility());
        assertEquals(401, status("GET", "/user_sync/api/v1/app_users/" + user.get("user_id").getAsString() + "/meters?auth_token=" + token, null));
    }

    @Test
    public void deletingTheAccountDeletesItOnTheTvodServer() throws Exception {
        AppConfig.kAppType = "tvod";
        String token = call("POST", "/api/v1/app_users", null, "{\"app_user\":{\"email\":\"gone@example.com\",\"password\":\"secret1\"}}").get("token").getAsString();
        PersistentManager.setAuthToken(token);
        PersistentManager.setIsUserAuthenticationDone(true);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        confirm(settings, R.id.tvDeleteAccount);
        waitFor(() -> !PersistentManager.isUserAuthenticationDone());
        assertEquals(View.GONE, settings.findViewById(R.id.tvDeleteAccount).getVisibility());
        assertTrue(PersistentManager.getAuthToken() == null || PersistentManager.getAuthToken().isEmpty());
        assertEquals(401, status("GET", "/api/v1/parental_lock", token));
        assertEquals(422, status("POST", "/api/v1/app_users/sign_in", "{\"app_user\":{\"email\":\"gone@example.com\",\"password\":\"secret1\"}}"));
    }

    @Test
    public void deletingTheAccountOfAUserSyncAppDeletesItOnTheMazServer() throws Exception {
        JsonObject user = signedInUser("leaving@example.com");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue("offered to the signed-in user", settings.findViewById(R.id.tvDeleteAccount).isShown());
        confirm(settings, R.id.tvDeleteAccount);
        waitFor(() -> !PersistentManager.isUserAuthenticationDone());
        assertEquals(View.GONE, settings.findViewById(R.id.tvDeleteAccount).getVisibility());
        assertEquals(401, status("GET", "/user_sync/api/v1/app_users/" + user.get("user_id").getAsString() + "/meters?auth_token="
                + user.get("auth_token").getAsString(), null));
        assertEquals(401, status("POST", "/user_sync/api/v2/app_users/sign_in", "{\"app_user\":{\"email\":\"leaving@example.com\",\"password\":\"secret1\"}}"));
    }

    /** A user of the MAZ user_sync server, signed in on this device. */
    private static JsonObject signedInUser(String email) throws Exception {
        JsonObject user = call("POST", "/user_sync/api/v2/app_users", null, "{\"app_user\":{\"email\":\"" + email + "\",\"password\":\"secret1\"}}");
        PersistentManager.setUserId(user.get("user_id").getAsLong());
        PersistentManager.setAuthToken(user.get("auth_token").getAsString());
        PersistentManager.setIsUserAuthenticationDone(true);
        return user;
    }

    private static void confirm(SettingActivity settings, int action) {
        settings.findViewById(action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static JsonObject call(String method, String path, String bearer, String body) throws Exception {
        HttpURLConnection connection = open(method, path, bearer, body);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The status of a call; a body given without bearer is sent as JSON. */
    private static int status(String method, String path, String bearerOrBody) throws Exception {
        boolean isBody = bearerOrBody != null && bearerOrBody.startsWith("{");
        return open(method, path, isBody ? null : bearerOrBody, isBody ? bearerOrBody : null).getResponseCode();
    }

    private static HttpURLConnection open(String method, String path, String bearer, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.kBaseUrl + path).openConnection();
        connection.setRequestMethod(method);
        if (bearer != null) connection.setRequestProperty("Authorization", "Bearer " + bearer);
        if (body != null) {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
