package core2.maz.com.core2.features.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;

import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.WebActivity;
import core2.maz.com.core2.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Where a deep link leads: the registration wall (only when logged out), a web page, another app's link. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkUtilsTest {

    @Test
    public void linksLeadToTheWallWebPagesAndOtherApps() {
        CachingManager.setAppFeed(new Gson().fromJson("{\"userSync\":true}", Feed.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        ShadowActivity shadow = shadowOf(activity);

        DeepLinkUtils.handleDeeplink(activity, "core://register");
        Intent wall = shadow.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), wall.getComponent().getClassName());
        assertTrue(wall.getBooleanExtra("isRegistrationLoginWall", false));

        PersistentManager.setIsUserAuthenticationDone(true);
        DeepLinkUtils.handleDeeplink(activity, "core://register");
        assertNull(shadow.getNextStartedActivity());

        DeepLinkUtils.handleDeeplink(activity, "https://localhost/story");
        Intent page = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://localhost/story", page.getStringExtra("web_url_key"));

        DeepLinkUtils.handleDeeplink(activity, "mailto:news@localhost");
        Intent other = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("mailto:news@localhost", other.getDataString());
    }
}
