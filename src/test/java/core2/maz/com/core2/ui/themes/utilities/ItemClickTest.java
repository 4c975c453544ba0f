package core2.maz.com.core2.ui.themes.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.ui.activities.ImageViewActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.PdfViewerActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import core2.maz.com.core2.ui.activities.WebActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.VideoFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import localserver.LocalServer;

/** Which screen a tapped item opens, by its type, from a section's list on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ItemClickTest {

    private static int port;
    private static String savedBaseUrl;
    private MainActivity home;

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
    public void openTheHomeScreenOnTheServedFeed() throws Exception {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppFeedManager.refreshFeed(false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void contentItemsOpenTheirScreens() {
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("article-1", WebViewActivity.class);
        screens.put("gallery-1", WebViewActivity.class);
        screens.put("vid-1", VideoActivity.class);
        screens.put("image-1", ImageViewActivity.class);
        screens.put("pdf-1", PdfViewerActivity.class);
        screens.put("link-1", WebActivity.class);

        RecyclerFragment list = (RecyclerFragment) tap(0, null);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            tap(0, screen.getKey());
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screen.getKey(), screen.getValue().getName(), started == null ? null : started.getComponent().getClassName());
        }
        assertEquals("the list stays", list, sectionTheme(0));
    }

    @Test
    public void audioLiveAndSubSectionsOpenInTheHomeScreen() {
        tap(0, "audio-1");
        assertTrue("audio plays in the player at the bottom",
                home.getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout) instanceof PlayerFragment);

        Fragment subSection = tap(0, "more-stories");
        assertTrue(subSection instanceof RecyclerFragment);
        assertEquals("more-stories", subSection.getArguments().getString("parentId"));

        tap(1, null); // the Videos tab: its grid's card hands the item to the section as its rows do
        ((RecyclerFragment) sectionTheme(1)).onClickMenuItem(0, "live-1", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a live stream plays in its section's tab", sectionTheme(1) instanceof VideoFragment);
        assertNull("no other screen", shadowOf(home).getNextStartedActivity());
    }

    /** Taps an item of a tab's list (none: only shows the tab) and gives what the tab then shows. */
    private Fragment tap(int tab, String identifier) {
        home.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        if (identifier != null) {
            tapTitle(sectionTheme(tab), identifier);
        }
        return sectionTheme(tab);
    }

    /**
     * Taps an item's title in a section's list as a finger does: the list dragged up until the title shows whole in its
     * upper half (or the list ends), then a touch down and up at the title's centre dispatched to the window, so the
     * view under the finger takes it.
     */
    public static void tapTitle(Fragment list, String identifier) {
        String title = AppFeedManager.getItem(identifier).getTitle();
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        for (int drag = 0; drag < 20; drag++) {
            Rect shownRows = new Rect();
            rows.getGlobalVisibleRect(shownRows);
            View shown = shownWhole(rows, title);
            if (shown != null) {
                Rect at = new Rect();
                shown.getGlobalVisibleRect(at);
                if (at.centerY() < shownRows.centerY() || !rows.canScrollVertically(1)) {
                    touch(shown.getRootView(), at.centerX(), at.centerY(), at.centerX(), at.centerY());
                    return;
                }
            }
            touch(rows.getRootView(), shownRows.centerX(), shownRows.centerY(), shownRows.centerX(), shownRows.top);
        }
        throw new AssertionError("no row shows " + title);
    }

    /** A finger's tap at a view's centre, dispatched to its window. */
    public static void tap(View view) {
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        touch(view.getRootView(), at.centerX(), at.centerY(), at.centerX(), at.centerY());
    }

    /** A finger down at one point, moved slowly to another and lifted there, dispatched to the window. */
    private static void touch(View window, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10 && (fromX != toX || fromY != toY); step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_MOVE, toX, toY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 550, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shownWhole(View view, String text) {
        Rect visible = new Rect();
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(visible) && visible.height() == view.getHeight()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View shown = shownWhole(((ViewGroup) view).getChildAt(i), text);
            if (shown != null) return shown;
        }
        return null;
    }

    private Fragment sectionTheme(int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }
}
