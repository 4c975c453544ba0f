package core2.maz.com.core2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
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
 * user signs in and the app reads the user's purchases. Its print log-in button leads to the print subscriber
 * screen, which asks the subscriber status address (the local server).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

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
        AppConfig.kSubscriberStatusAPIUrl = saved[1];
    }

    @After
    public void putBackTheAppType() {
        AppConfig.kAppType = saved[2];
    }

    @Before
    public void pointTheAppAtTheLocalServer() {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (saved == null) saved = new String[]{AppConfig.kBaseUrl, AppConfig.kSubscriberStatusAPIUrl, AppConfig.kAppType};
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppConfig.kSubscriberStatusAPIUrl = AppConfig.kBaseUrl + "/subscriber_status";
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

    @Test
    public void thePrintLogInSendsTheCredentialsToTheSubscriberStatusAddressAndShowsItsAnswer() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppConfig.kAppType = "bloomberg";
        AppFeedManager.refreshFeed(false);
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)).setup().get();
        View printLogIn = screen.findViewById(R.id.printSubLoginButton);
        assertTrue(printLogIn.isShown());
        printLogIn.performClick();
        Activity existing = Robolectric.buildActivity(BloombergExistingSubscriberActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        existing.findViewById(R.id.type1).performClick();
        PrintSubActivity print = Robolectric.buildActivity(PrintSubActivity.class, shadowOf(existing).getNextStartedActivity()).setup().get();
        ((TextView) print.findViewById(R.id.accNum)).setText("A-1001");
        ((TextView) print.findViewById(R.id.zipCode1)).setText("10001");
        print.findViewById(R.id.printSubRightButton).performClick();

        LoginActivityTest.waitFor(() -> !LoginActivityTest.shownMessage().isEmpty());
        assertEquals("No print subscription matches these details", LoginActivityTest.shownMessage());
        assertFalse(print.isFinishing());
        assertFalse(PurchaseHelper.getInstance().isPrintSubActive());
    }

    @Test
    public void theNameAndAddressFormSendsTheCountryItAsksFor() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        PrintSubActivity print = Robolectric.buildActivity(PrintSubActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrintSubActivity.class).putExtra("type", 3)).setup().get();
        ((TextView) print.findViewById(R.id.country)).setText("France");
        assertEquals("France", new Gson().toJsonTree(print.getSubscribeData()).getAsJsonObject().get("country").getAsString());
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
