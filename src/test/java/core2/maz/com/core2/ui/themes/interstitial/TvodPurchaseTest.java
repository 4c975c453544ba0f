package core2.maz.com.core2.ui.themes.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import localserver.LocalServer;

/** A locked TVOD item: its interstitial offers the feed's tiers; the store's unpaid answer keeps it locked, a recorded entitlement opens it. */
@RunWith(RobolectricTestRunner.class)
public class TvodPurchaseTest {

    private static String base;
    private static String[] saved;

    @BeforeClass
    public static void startServer() throws Exception {
        base = "http://127.0.0.1:" + LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    @Before
    public void pointTheAppAtTheServer() {
        saved = new String[]{AppConfig.kBaseUrl, AppConfig.kTvodBaseUrl, AppConfig.kAppType};
        AppConfig.kBaseUrl = AppConfig.kTvodBaseUrl = base;
        AppConfig.kAppType = "tvod";
    }

    @After
    public void putTheSettingsBack() {
        AppConfig.kBaseUrl = saved[0];
        AppConfig.kTvodBaseUrl = saved[1];
        AppConfig.kAppType = saved[2];
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void aLockedItemPlaysOnlyOnceTheServerHoldsAnEntitlementForIt() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String token = call("POST", "/api/v1/app_users", "{\"app_user\":{\"email\":\"renter@localhost\",\"password\":\"secret\"}}", null)
                .get("token").getAsString();
        PersistentManager.setAuthToken(token);
        PersistentManager.setIsUserAuthenticationDone(true);
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu item = AppFeedManager.getItem("vid-3");
        ThemeClickUtils.onRowClickedEvent(home, item, 0, AppFeedManager.getMenus("videos"), null, false, false, false, null, 0, null, false, false, false);
        InterstitialActivity interstitial = Robolectric.buildActivity(InterstitialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Buy $9.99", ((TextView) interstitial.findViewById(R.id.tvodBundleTierSingleViewText)).getText().toString());
        assertEquals(View.GONE, interstitial.findViewById(R.id.relLayPlay).getVisibility());

        interstitial.findViewById(R.id.tvodLLMorePurchaseOptions).performClick();
        Intent moreIntent = shadowOf(interstitial).getNextStartedActivity();
        MorePurchaseOptionsActivity more = Robolectric.buildActivity(MorePurchaseOptionsActivity.class, moreIntent).setup().get();
        idle();
        RecyclerView options = more.findViewById(R.id.morePurchaseOptionsRV);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 2000);
        List<String> texts = new ArrayList<>();
        texts(options, texts);
        assertTrue(texts.toString(), texts.contains("Rent $ 2.99") && texts.contains("Buy $ 9.99"));

        options.getChildAt(0).findViewById(R.id.morePurchaseLLWithMultipleView).performClick(); // rent: the store answers unpaid
        idle();
        assertEquals("no entitlement without a store receipt", 0, call("GET", "/api/v1/entitlements", null, token).getAsJsonArray("data").size());

        call("POST", "/api/v1/entitlements", "{\"bundle_token\":\"bundle-rental\",\"product_id\":\"rent_test_card\",\"cid\":\"c-vid-3\","
                + "\"platform\":\"google\",\"purchase_token\":\"store-receipt\"}", token);
        TvodApiManager.INSTANCE.getEntitlement(null);
        long deadline = System.currentTimeMillis() + 10_000;
        while (TextUtils.isEmpty(PersistentManager.getSavedEntitlementList()) && System.currentTimeMillis() < deadline) idle();
        more.onBackPressed();
        shadowOf(interstitial).receiveResult(moreIntent, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, interstitial.findViewById(R.id.relLayPlay).getVisibility());
        assertFalse(interstitial.findViewById(R.id.tvodLLBundleTierSingleView).isShown());

        interstitial.findViewById(R.id.relLayPlay).performClick();
        idle();
        Intent player = shadowOf(interstitial).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player == null ? null : player.getComponent().getClassName());
    }

    @Test
    public void anItemSoldOnlyElsewhereShowsHowToWatchWhichOpensMoreWaysToWatch() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu item = AppFeedManager.getItem("vid-4"); // its only tier is on sale through Amazon, not Google Play
        ThemeClickUtils.onRowClickedEvent(home, item, 0, AppFeedManager.getMenus("videos"), null, false, false, false, null, 0, null, false, false, false);
        InterstitialActivity interstitial = Robolectric.buildActivity(InterstitialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(View.VISIBLE, interstitial.findViewById(R.id.tvodLLHowToWatch).getVisibility());
        assertEquals(View.GONE, interstitial.findViewById(R.id.tvodLLBundleTierSingleView).getVisibility());

        interstitial.findViewById(R.id.tvodLLHowToWatch).performClick();
        Intent howToWatch = shadowOf(interstitial).getNextStartedActivity();
        assertEquals(MoreWaysToWatchActivity.class.getName(), howToWatch.getComponent().getClassName());
        MoreWaysToWatchActivity ways = Robolectric.buildActivity(MoreWaysToWatchActivity.class, howToWatch).setup().get();
        idle();
        assertEquals("Sign in to see more ways to watch.", ((TextView) ways.findViewById(R.id.moreWaysToPurchaseText)).getText().toString());

        ways.findViewById(R.id.backArrow).performClick();
        assertTrue(ways.isFinishing());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(40);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static JsonObject call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(base + path).openConnection();
        call.setRequestMethod(method);
        call.setRequestProperty("Content-Type", "application/json");
        if (token != null) call.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            call.setDoOutput(true);
            try (OutputStream out = call.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = call.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
