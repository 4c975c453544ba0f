package core2.maz.com.core2.features.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import localserver.LocalServer;

/** The guide section: today's programmes of the served channel by time; tapping the one on air plays it. */
@RunWith(RobolectricTestRunner.class)
public class EPGVerticalFragmentTest {

    private static int port;
    private static String savedBaseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    /** After the app is created: AppConfig takes the configuration the app read when it is first used. */
    @Before
    public void pointTheAppAtTheServer() {
        savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
    }

    @After
    public void putTheSettingBack() {
        AppConfig.kBaseUrl = savedBaseUrl;
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void theGuideListsTodaysProgrammesAndTheOneOnAirPlays() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.viewPager.setCurrentItem(5, false); // the "Guide" section (epglist)
        shadowOf(Looper.getMainLooper()).idle();
        EPGVerticalFragment guide = (EPGVerticalFragment) sectionTheme(home, 5);
        Fragment today = guide.getChildFragmentManager().findFragmentByTag("f0");
        assertNotNull("today's page", today);
        RecyclerView list = today.requireView().findViewById(R.id.epgDataRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        shadowOf(Looper.getMainLooper()).idle();

        // programmes over before now are not shown (the feed does not ask for elapsed ones)
        int hour = LocalTime.now().getHour();
        List<String> expected = new ArrayList<>();
        if (hour < 12) expected.add("Morning news");
        if (hour < 20) expected.add("Midday film");
        expected.add("Evening show");
        List<String> titles = new ArrayList<>();
        RecyclerView.ViewHolder onAir = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            String title = ((TextView) row.itemView.findViewById(R.id.textViewTitle)).getText().toString();
            if (title.isEmpty()) continue;
            titles.add(title);
            if (title.equals(expected.get(0))) onAir = row;
        }
        assertEquals(expected, titles);

        onAir.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("the programme on air plays", started);
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(hour < 12 ? "programme-1" : hour < 20 ? "programme-2" : "programme-3", started.getStringExtra("identifier"));

        // choosing the channel shows its days anew (Android hands the listener no view here)
        RecyclerView.Adapter<?> days = guide.getViewPager().getAdapter();
        guide.getSpinnerChannels().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(days, guide.getViewPager().getAdapter());
    }

    private static Fragment sectionTheme(MainActivity home, int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }
}
