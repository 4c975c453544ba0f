package core2.maz.com.core2.features.feedrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import localserver.LocalServer;

/** Pull to refresh: the home section's list takes the section feed the server serves now. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String savedBaseUrl;

    @After
    public void stopServer() {
        LocalServer.stop();
        AppConfig.kBaseUrl = savedBaseUrl;
    }

    @Test
    public void pullingTheListShowsTheChangedFeed() throws Exception {
        Path data = folder.getRoot().toPath();
        try (Stream<Path> files = Files.walk(Paths.get("stubs", "localserver", "data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(Paths.get("stubs", "localserver", "data").relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy); else Files.copy(file, copy);
            }
        }
        savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + LocalServer.start(0, data);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerFragment list = firstTab(home);
        RecyclerView items = list.getView().findViewById(R.id.recyclerView);
        int shown = items.getAdapter().getItemCount();

        // the publisher adds an article at the top of the section
        Path feed = data.resolve("feeds/home.json");
        Files.writeString(feed, "[{\"identifier\": \"article-2\", \"cid\": \"c-article-2\", \"type\": \"article\", "
                + "\"title\": \"Breaking news\", \"items\": \"${base}/media/article.html\", \"published\": \"1736160000\", "
                + "\"modified\": \"2025-01-06 11:00:00\"}," + Files.readString(feed).substring(1), StandardCharsets.UTF_8);

        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        list.onRefresh();
        for (long deadline = System.currentTimeMillis() + 10_000; swipe.isRefreshing() && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the refresh ends", swipe.isRefreshing());
        assertEquals("Breaking news", AppFeedManager.getMenus("home").get(0).getTitle());
        items = list.getView().findViewById(R.id.recyclerView);
        assertEquals(shown + 1, items.getAdapter().getItemCount());
    }

    private static RecyclerFragment firstTab(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 0) {
                return (RecyclerFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no first tab");
    }
}
