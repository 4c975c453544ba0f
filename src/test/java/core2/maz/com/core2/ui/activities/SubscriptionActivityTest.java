package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.purchases.google.GooglePurchaseManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.login.LoginActivityTest;
import localserver.LocalServer;

/**
 * The subscription screen: a price tapped goes to the store stand-in, which answers unpaid (cancelled), so nothing
 * unlocks; paid (the test's own call), its purchase carries no Play signature and the app's signature check refuses
 * it, so nothing is acknowledged, sent or unlocked; a subscription the server recorded for the user unlocks once the
 * user signs in and the app reads the user's purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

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
    public void theStoresAnswersUnlockNothingAndARecordedSubscriptionUnlocksAfterSignIn() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        PersistentManager.setIsGdprConsent(true);
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)).setup().get();
        screen.findViewById(R.id.textViewSubsPrice2).performClick(); // the store answers unpaid: cancelled
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PurchaseHelper.getInstance().checkSubscriber());
        BillingClient.answerPaidForTest("monthly_sub"); // paid, with no Play signature
        screen.findViewById(R.id.textViewSubsPrice2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag(GooglePurchaseManager.TAG).stream().anyMatch(log -> log.msg.equals("handlePurchases: Error : Invalid Purchase")));
        assertFalse(PurchaseHelper.getInstance().checkSubscriber());
        assertTrue(shadowOf(screen).getResultCode() != Activity.RESULT_OK);

        JsonObject user = JsonParser.parseString(post("/user_sync/api/v2/app_users", "{\"app_user\":{\"email\":\"buyer@example.com\",\"password\":\"secret1\"}}")).getAsJsonObject();
        post("/user_sync/api/v2/app_users/" + user.get("user_id").getAsString() + "/receipts", "{\"auth_token\":\"" + user.get("auth_token").getAsString()
                + "\",\"product_id\":\"monthly_sub\",\"purchase_token\":\"tok-1\",\"platform\":\"android\",\"product_type\":\"subscription\"}");
        assertFalse("the store's record alone unlocks nothing", PurchaseHelper.getInstance().checkSubscriber());

        LoginActivity login = LoginActivityTest.openLogin();
        ((TextView) login.findViewById(R.id.editTextLoginEmail)).setText("buyer@example.com");
        ((TextView) login.findViewById(R.id.editTextLoginPassword)).setText("secret1");
        login.findViewById(R.id.textViewLogInWithEmail).performClick();
        LoginActivityTest.waitFor(() -> PurchaseHelper.getInstance().checkSubscriber());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("only the recorded receipt", 1, JsonParser.parseString(post("/user_sync/api/v2/app_users/" + user.get("user_id").getAsString()
                + "/valid_purchases", "{\"auth_token\":\"" + user.get("auth_token").getAsString() + "\"}")).getAsJsonObject().getAsJsonArray("subscriptions").size());
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.kBaseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
