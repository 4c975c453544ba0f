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
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.purchases.google.GooglePurchaseManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.login.LoginActivityTest;
import localserver.LocalServer;

/**
 * The subscription screen: a subscription price tapped goes to the store; the store stand-in answers unpaid (the user
 * cancelled) and nothing unlocks; paid (the test's own call), the app acknowledges the purchase, sends its receipt to
 * the server and the locked section opens.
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
    public void pointTheAppAtTheLocalServer() throws Exception {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
    }

    @Test
    public void aSubscriptionPriceTappedUnlocksTheSectionOnlyWhenTheStorePays() throws Exception {
        PersistentManager.setIsGdprConsent(true);
        PrivateKey playKey = licenceKeyOfThisTest();
        post("/user_sync/api/v2/app_users", "{\"app_user\":{\"email\":\"buyer@example.com\",\"password\":\"secret1\"}}");
        LoginActivity login = LoginActivityTest.openLogin();
        ((TextView) login.findViewById(R.id.editTextLoginEmail)).setText("buyer@example.com");
        ((TextView) login.findViewById(R.id.editTextLoginPassword)).setText("secret1");
        login.findViewById(R.id.textViewLogInWithEmail).performClick();
        LoginActivityTest.waitFor(PersistentManager::isUserAuthenticationDone);

        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)).setup().get();
        Menu lockedItem = AppFeedManager.getItem("vid-3");
        screen.findViewById(R.id.textViewSubsPrice2).performClick(); // the store answers unpaid: cancelled
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PurchaseHelper.getInstance().isLocked(lockedItem));
        assertTrue(shadowOf(screen).getResultCode() != Activity.RESULT_OK);
        assertEquals("[]", receiptsOnTheServer());

        BillingClient.answerPaidForTest("monthly_sub", playKey);
        screen.findViewById(R.id.textViewSubsPrice2).performClick();
        LoginActivityTest.waitFor(() -> !receiptsOnTheServer().equals("[]"));
        assertFalse(PurchaseHelper.getInstance().isLocked(lockedItem));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(receiptsOnTheServer(), receiptsOnTheServer().contains("\"product_id\":\"monthly_sub\""));
    }

    @Test
    public void aPurchaseNotSignedWithTheAppsLicenceKeyUnlocksNothing() throws Exception {
        licenceKeyOfThisTest();
        BillingClient.answerPaidForTest("monthly_sub", KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)).setup().get();
        screen.findViewById(R.id.textViewSubsPrice2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PurchaseHelper.getInstance().isLocked(AppFeedManager.getItem("vid-3")));
        assertTrue(shadowOf(screen).getResultCode() != Activity.RESULT_OK);
    }

    /**
     * The test holds the store's signing key: the app verifies purchases with the public half (its licence key
     * setting) and the store stand-in signs the purchase the test pays for with the private half.
     */
    public static PrivateKey licenceKeyOfThisTest() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        AppConfig.KGOOGLE_LICENSE_KEY = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        GooglePurchaseManager.endConnection();
        PurchaseHelper.getInstance().purchasesSetup(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        return pair.getPrivate();
    }

    /** The subscriptions the server recorded from the signed-in user's receipts. */
    private static String receiptsOnTheServer() {
        try {
            return JsonParser.parseString(post("/user_sync/api/v2/app_users/" + PersistentManager.getUserId() + "/valid_purchases",
                    "{\"auth_token\":\"" + PersistentManager.getAuthToken() + "\"}")).getAsJsonObject().get("subscriptions").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
