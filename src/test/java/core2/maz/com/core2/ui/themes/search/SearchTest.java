package core2.maz.com.core2.ui.themes.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import localserver.LocalServer;

/** Search: a query typed in the search section goes to the server's search, and the section lists what it finds. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static String[] savedServers;

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
        AppConfig.kBaseUrl = savedServers[0];
        AppConfig.kBConnectBaseUrl = savedServers[1];
    }

    @Before
    public void pointTheAppAtTheLocalServer() {
        // the server settings point at the local server (AppConfig reads configuration.json once the app exists)
        if (savedServers == null) savedServers = new String[]{AppConfig.kBaseUrl, AppConfig.kBConnectBaseUrl};
        AppConfig.kBaseUrl = AppConfig.kBConnectBaseUrl = "http://127.0.0.1:" + port;
    }

    @Test
    public void aQueryListsTheServersResults() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // on a device androidx.startup's provider starts WorkManager (the feed refresh timer uses it); Robolectric starts no provider
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int tab = 0;
        while (!"search".equals(CachingManager.getSections().get(tab).getLayout())) tab++;
        home.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) section(home, tab);

        EditText query = search.getView().findViewById(R.id.searchEditText);
        query.setText("test card");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // one task at a time (the fragment waits for the typing to stop, then the answer is posted) until the list is set
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        RecyclerView results = search.getView().findViewById(R.id.recyclerView);
        for (long deadline = System.currentTimeMillis() + 10_000; results.getAdapter() == null && System.currentTimeMillis() < deadline; ) {
            if (Duration.ZERO.equals(main.getNextScheduledTaskTime())) Thread.sleep(20); else main.runOneTask();
        }
        assertNotNull("the results are listed", results.getAdapter());
        // the served items whose title or summary holds "test card", in the feed's order, each with its section
        List<String> found = new ArrayList<>();
        for (Menu item : CachingManager.getSearchResult()) found.add(item.getIdentifier());
        assertEquals(Arrays.asList("gallery-1", "vid-1", "image-1", "vid-2", "vid-3"), found);
        assertEquals(5, results.getAdapter().getItemCount());
        assertEquals("videos", AppFeedManager.getParent("vid-2").getIdentifier());

        // an item of a locked section shows the lock, as in its section
        query.setText("for members");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = null;
        for (long deadline = System.currentTimeMillis() + 10_000; row == null && System.currentTimeMillis() < deadline; ) {
            if (Duration.ZERO.equals(main.getNextScheduledTaskTime())) Thread.sleep(20); else main.runOneTask();
            RecyclerView.ViewHolder first = results.findViewHolderForAdapterPosition(0);
            if (first != null && "For members: how the edition is made".contentEquals(((TextView) first.itemView.findViewById(R.id.textViewArticleText)).getText())) row = first.itemView;
        }
        assertNotNull("the locked section's item is found", row);
        assertTrue("the lock shows", row.findViewById(R.id.ivLock).isShown());
    }

    private static Fragment section(MainActivity home, int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }
}
