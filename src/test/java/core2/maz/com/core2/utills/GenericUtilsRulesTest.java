package core2.maz.com.core2.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import core2.maz.com.core2.data.api.responsemodel.MenuAccessBundleModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.WebActivity;

import static org.robolectric.Shadows.shadowOf;

/** The rules the TVOD jobs rest on: who may watch an item, when an event or a download ends, where content is blocked, how links open. */
@RunWith(RobolectricTestRunner.class)
public class GenericUtilsRulesTest {
    private static final String PAST = "2000-01-01T00:00:00.000Z";
    private static final String FUTURE = "2999-01-01T00:00:00.000Z";

    @Before
    public void setUp() {
        PersistentManager.setSignatureInfo(new Gson().fromJson(
                "{\"locale_id\":1,\"languages\":[\"en\",\"es\"],\"country\":\"FR\"}", SignatureResponseModel.class));
        PersistentManager.setSavedEntitlementList("");
        PersistentManager.setIsUserAuthenticationDone(true);
        CachingManager.setAppFeed(new Gson().fromJson("{\"countryGroups\":{\"eu\":[\"FR\",\"DE\"]}}", Feed.class));
    }

    private static Menu rental() {
        Menu menu = new Menu();
        menu.setIdentifier("movie");
        MenuAccess access = new MenuAccess();
        access.setMenuAccessBundleModel(new ArrayList<>(Collections.singletonList(
                new MenuAccessBundleModel("tier-1", "rentals", "token-1"))));
        menu.setMenuAccess(access);
        return menu;
    }

    private static void entitle(String token, boolean active, String endsAt) {
        PersistentManager.setSavedEntitlementList("[{\"bundleToken\":\"" + token + "\",\"isActive\":" + active
                + ",\"type\":\"rentals\",\"endsAt\":\"" + endsAt + "\"}]");
    }

    @Test
    public void anItemIsWatchableOnlyWhenFreeOrHeldByAnEntitlementInForce() {
        Menu free = new Menu();
        assertTrue(GenericUtilsKt.isItemFreeToWatch(free));

        Menu menu = rental();
        ArrayList<MenuAccessBundleModel> bundles = menu.getMenuAccess().getMenuAccessBundleModel();
        assertFalse(GenericUtilsKt.isItemFreeToWatch(menu));
        assertFalse(GenericUtilsKt.isTvodItemPurchased(bundles, menu));

        entitle("token-1", true, FUTURE);
        assertTrue(GenericUtilsKt.isTvodItemPurchased(bundles, menu));
        assertTrue(GenericUtilsKt.isRentalOnFromEntitlements("token-1", GenericUtilsKt.getEntitlementDataFromPreference()));

        entitle("token-1", true, PAST);
        assertFalse("an ended rental opens nothing", GenericUtilsKt.isTvodItemPurchased(bundles, menu));
        entitle("token-1", false, FUTURE);
        assertFalse("an inactive entitlement opens nothing", GenericUtilsKt.isTvodItemPurchased(bundles, menu));

        entitle("token-1", true, FUTURE);
        PersistentManager.setIsUserAuthenticationDone(false);
        assertFalse("logged out, only a store subscription counts", GenericUtilsKt.isTvodItemPurchased(bundles, menu));
    }

    @Test
    public void eventsAndDownloadsEndAtTheirDates() {
        assertEquals(0, GenericUtilsKt.eventStartEndTimeValidation(PAST, PAST));
        assertEquals(1, GenericUtilsKt.eventStartEndTimeValidation(PAST, FUTURE));
        assertEquals(2, GenericUtilsKt.eventStartEndTimeValidation("2998-01-01 10:00:00 UTC", FUTURE));
        assertEquals(1, GenericUtilsKt.eventStartEndTimeValidation(null, null));

        Menu download = rental();
        download.setExpires_at(System.currentTimeMillis() / 1000 - 60);
        assertTrue(GenericUtilsKt.isDownloadedFileExpired(download));
        assertTrue(PersistentManager.getDownloadExpiredMapModel().containsKey(GenericUtilsKt.getDownloadedID(download)));
        download.setExpires_at(System.currentTimeMillis() / 1000 + 3600);
        assertFalse(GenericUtilsKt.isDownloadedFileExpired(download));
    }

    @Test
    public void contentOfACountryGroupIsBlockedInItsCountries() {
        assertFalse(GenericUtilsKt.isItemContentNotBlockedForCountry("eu"));
        PersistentManager.setSignatureInfo(new Gson().fromJson("{\"country\":\"US\"}", SignatureResponseModel.class));
        assertTrue(GenericUtilsKt.isItemContentNotBlockedForCountry("eu"));
        assertTrue(GenericUtilsKt.isItemContentNotBlockedForCountry("unknown"));
    }

    @Test
    public void aLinkOpensInTheAppUnlessItAsksForTheBrowser() {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Menu link = new Menu();
        link.setIdentifier("link-1");
        link.setType("link");
        link.setContentUrl("http://localhost/page");

        GenericUtilsKt.handleSelectedLink(link, activity);
        Intent inApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("http://localhost/page", inApp.getStringExtra("web_url_key"));

        link.setOpenInNativeBrowserEnabled(true);
        GenericUtilsKt.handleSelectedLink(link, activity);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertTrue("not the in-app web screen", browser == null || Intent.ACTION_VIEW.equals(browser.getAction()));
    }

    @Test
    public void theAppSpeaksTheChosenLanguageWhenThePolicyOffersIt() {
        SignatureResponseModel policy = PersistentManager.getSignatureInfo();
        PersistentManager.setUserSelectedApplicationLanguage("es");
        assertEquals("es", GenericUtilsKt.getAppLanguage(policy));
        PersistentManager.setUserSelectedApplicationLanguage("de");
        assertEquals("en", GenericUtilsKt.getAppLanguage(policy));
    }
}
