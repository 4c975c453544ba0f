package core2.maz.com.core2.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Metering of locked content: free views, the reset date, and what an unviewed locked item allows. */
@RunWith(RobolectricTestRunner.class)
public class MeteringManagerTest {

    private static void meter(int freeViews, int resetAfterDays) {
        CachingManager.setAppFeed(new Gson().fromJson("{\"ctaModel\":{\"metering\":{\"freeViews\":" + freeViews
                + ",\"registerAfter\":0,\"resetAfter\":" + resetAfterDays + "}}}", Feed.class));
    }

    @Before
    public void setUp() {
        MeteringManager.clearCtaCahceLocally(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachLockedItemTakesOneViewAndNoneBeyondTheAllowance() {
        meter(0, 0);
        assertFalse(MeteringManager.isMeteringExist());

        meter(2, 0);
        MeteringManager.updateViewCount("a");
        MeteringManager.updateViewCount("a");
        MeteringManager.updateViewCount("b");
        MeteringManager.updateViewCount("c");

        assertTrue(MeteringManager.isMeteringExist());
        assertEquals(2, MeteringManager.getViewedCount());
        assertTrue(MeteringManager.isAlreadyContentViewed("b"));
        assertFalse(MeteringManager.isAlreadyContentViewed("c"));
    }

    @Test
    public void viewsStartAgainOnlyOnceTheResetDateHasPassed() {
        meter(3, 7);
        MeteringManager.updateViewCount("a");

        MeteringManager.resetDate(RuntimeEnvironment.getApplication());
        assertEquals(1, MeteringManager.getViewedCount());

        PersistentManager.setResetDate(new Date(System.currentTimeMillis() - 1000));
        MeteringManager.resetDate(RuntimeEnvironment.getApplication());
        assertEquals(0, MeteringManager.getViewedCount());
    }

    @Test
    public void anUnviewedLockedItemMayBeSavedWhileAViewIsLeftButNeverShared() {
        meter(1, 0);
        assertTrue(MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, "x"));
        assertFalse(MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(false, "x"));

        MeteringManager.updateViewCount("y");
        assertFalse(MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, "x"));
        assertTrue(MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(false, "y"));
    }

    @Test
    public void aMeteredPagerStartsAtTheOpenedItem() {
        ArrayList<Menu> menus = new ArrayList<>();
        for (String identifier : new String[]{"a", "b", "c"}) {
            Menu menu = new Menu();
            menu.setIdentifier(identifier);
            menus.add(menu);
        }
        ArrayList<Menu> pages = MeteringManager.getPostListOfMenuItem(menus, 1);
        assertEquals(2, pages.size());
        assertEquals(0, MeteringManager.getPositionForMenu(pages, "b"));
        assertEquals(-1, MeteringManager.getPositionForMenu(pages, "a"));
    }
}
