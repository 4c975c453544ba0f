package core2.maz.com.core2.features.onboarding.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SubscriptionActivity;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.login.barrier.LoginBarrierActivity;

/** Which screen the app feed's onboarding action opens after the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingManagerTest {

    private Activity splash;

    @Before
    public void setUp() {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        splash = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent launch(String onboardingMetadata) {
        CachingManager.setAppFeed(new Gson().fromJson(
                onboardingMetadata == null ? "{}" : "{\"onboardingMetadata\":" + onboardingMetadata + "}", Feed.class));
        new OnBoardingManager().launchBasedOnMetadata(splash, true, "app://item/1");
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void signInAndRegisterOpenTheLoginScreenAsARegistrationWall() {
        for (String action : new String[]{"signin", "register"}) {
            Intent login = launch("{\"action\":\"" + action + "\",\"allowSkip\":true}");
            assertEquals(action, LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("isRegistrationWall", false));
            assertTrue(login.getBooleanExtra("allow_skip", false));
            assertEquals("app://item/1", login.getStringExtra("actionUrl"));
            assertTrue(login.getBooleanExtra("deeplinkAction", false));
        }
        assertTrue("the splash screen closes", splash.isFinishing());
    }

    @Test
    public void subsOpensTheSubscriptionScreen() {
        Intent subscription = launch("{\"action\":\"subs\",\"allowSkip\":false}");
        assertEquals(SubscriptionActivity.class.getName(), subscription.getComponent().getClassName());
        assertFalse(subscription.getBooleanExtra("isRegistrationWall", false));
        // a feed that leaves allowSkip out opens it without a skip
        assertFalse(launch("{\"action\":\"subs\"}").getBooleanExtra("allow_skip", true));
    }

    @Test
    public void loginAndRegisterUrlsOpenTheLoginBarrierOnlyWhenOnline() {
        assertEquals("login_url", launchedBarrierUrl("login_url"));
        assertEquals("login_url", launchedBarrierUrl("login"));
        assertEquals("register_url", launchedBarrierUrl("register_url"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull("offline, an alert and no screen", launch("{\"action\":\"login_url\"}"));
    }

    private String launchedBarrierUrl(String action) {
        Intent barrier = launch("{\"action\":\"" + action + "\"}");
        assertEquals(LoginBarrierActivity.class.getName(), barrier.getComponent().getClassName());
        return barrier.getStringExtra("customised_url");
    }

    @Test
    public void anyOtherActionOrNoOnboardingOpensTheHomeScreenAndMarksOnboardingShown() {
        for (String metadata : new String[]{"{\"action\":\"none\"}", null}) {
            PersistentManager.UnsetOnBoardingFlowShown();
            Intent home = launch(metadata);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(home.getBooleanExtra("from_react", false));
            assertTrue(PersistentManager.IsOnBoardingFlowShown());
        }
    }
}
