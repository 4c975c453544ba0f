package core2.maz.com.core2.features.mazidfeeds;

import static core2.maz.com.core2.ui.login.LoginActivityTest.waitFor;
import static core2.maz.com.core2.ui.themes.utilities.ItemClickTest.tap;
import static core2.maz.com.core2.ui.themes.utilities.ItemClickTest.tapTitle;
import static core2.maz.com.core2.ui.webview.ArticleActionsTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.requestmodel.ArticleProgressRequestModel;
import core2.maz.com.core2.data.api.responsemodel.ArticleProgressItem;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.LoginResponseModel;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.features.workmanager.MeterSyncWorker;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SplashActivity;
import core2.maz.com.core2.ui.activities.SubscriptionActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.login.LoginActivityTest;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import core2.maz.com.core2.utills.AppUtils;
import localserver.LocalServer;

/**
 * The MAZ ID sections of the served feed, continue watching (the user's progress, read back from the server at start
 * and after log-in) and saved items, and the meter the server keeps for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MazIdSectionsTest {

    private static int port;
    private static String savedBaseUrl;
    private LoginResponseModel user;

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
    public void setUp() throws Exception {
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) { // on a device androidx.startup's provider starts it
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        PersistentManager.setIsGdprConsent(true); // given before; DataPrivacyActivityTest asks it
        // a fresh start is a new process: its RememberSpot and cache are not made yet (an earlier test's holds that test's context)
        ReflectionHelpers.setStaticField(RememberSpot.class, "mInstance", null);
        ReflectionHelpers.setStaticField(ApplicationCache.class, "applicationCache", null);
        user = new Gson().fromJson(call("POST", "/user_sync/api/v2/app_users",
                "{\"app_user\":{\"email\":\"viewer@example.com\",\"password\":\"secret1\"}}"), LoginResponseModel.class);
    }

    @Test
    public void progressHeldByTheServerComesBackAtStartAndTheContinueWatchingItemResumesThere() throws Exception {
        AppUtils.storeDataInSharedPreference(user, "email", null, null); // signed in on this device on an earlier run
        serverHoldsProgress();
        MainActivity home = start();
        waitFor(() -> isReadBack(home));

        RecyclerFragment watching = openSection(home, "continue-watching");
        waitFor(() -> texts(watching.getView()).contains("Test card clip"));
        RecyclerView rows = watching.getView().findViewById(R.id.recyclerView);
        View row = rows.getChildAt(0);
        TextView title = row.findViewById(R.id.tvSquaredTitle);
        assertTrue("the title stands out from the list", ColorUtils.calculateContrast(title.getCurrentTextColor(), ((ColorDrawable) rows.getBackground()).getColor()) >= 4.5);
        assertTrue("the row fits the screen", row.getHeight() < rows.getHeight());
        tapTitle(watching, "vid-1");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long position = ((PlayerView) video.findViewById(R.id.player_view)).getPlayer().getCurrentPosition();
        assertTrue("it plays on from 1.5 s, not " + position, position >= 1500 && position < 2000);
    }

    @Test
    public void loggingInAfterAnAnonymousStartBringsTheProgressBackToTheContinueWatchingSectionShown() throws Exception {
        serverHoldsProgress();
        MainActivity home = start(); // no one signed in: nothing to read back
        RecyclerFragment watching = openSection(home, "continue-watching");
        assertFalse("nothing watched yet", texts(watching.getView()).contains("Test card clip"));
        TextView noItems = watching.getView().findViewById(R.id.textNoItem);
        RecyclerView rows = watching.getView().findViewById(R.id.recyclerView);
        assertTrue("an empty list says so", noItems.isShown());
        assertTrue("legibly", ColorUtils.calculateContrast(noItems.getCurrentTextColor(), ((ColorDrawable) rows.getBackground()).getColor()) >= 4.5);

        LoginActivity login = LoginActivityTest.openLogin();
        ((TextView) login.findViewById(R.id.editTextLoginEmail)).setText("viewer@example.com");
        ((TextView) login.findViewById(R.id.editTextLoginPassword)).setText("secret1");
        login.findViewById(R.id.textViewLogInWithEmail).performClick();
        waitFor(() -> isReadBack(home));
        waitFor(() -> texts(watching.getView()).contains("Test card clip")); // without a restart
        assertFalse("no \"No items\" over the listed item", noItems.isShown());
    }

    @Test
    public void aLockedSectionsItemsShowTheLockAndStillListInSavedAndContinueWatchingAfterARestart() throws Exception {
        user = new Gson().fromJson(call("POST", "/user_sync/api/v2/app_users", // one who saved nothing else
                "{\"app_user\":{\"email\":\"member@example.com\",\"password\":\"secret1\"}}"), LoginResponseModel.class);
        AppUtils.storeDataInSharedPreference(user, "email", null, null);
        call("POST", "/user_sync/api/v1/app_users/" + user.getUser_id() + "/items/members-article/app_user_items",
                "{\"auth_token\":\"" + user.getAuth_token() + "\"}"); // saved while subscribed
        MainActivity home = start();
        RecyclerFragment members = openSection(home, "members");
        View row = ((RecyclerView) members.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivLock).getVisibility());
        // the locked article's bar offers the subscription, and its button opens the subscription screen
        while (shadowOf(home).getNextStartedActivity() != null) ; // what earlier taps started
        tapTitle(members, "members-article");
        WebViewActivity article = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView subscribe = article.findViewById(R.id.tv_subscriptionFirst_price_text);
        assertTrue("the bar's button shows", subscribe.isShown());
        assertEquals("Subscribe", subscribe.getText().toString());
        tap(subscribe);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        MazIdUtils.addProgressItem(AppFeedManager.getItem("members-vid")); // what the player does when the video is left
        waitFor(() -> CachingManager.getSaveList() != null && CachingManager.getSaveList().contains("members-article"));

        // a new process, with no server to reach: the lists come back from the device
        ReflectionHelpers.setStaticField(ApplicationCache.class, "applicationCache", null);
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.kBaseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        home = start();
        RecyclerFragment saved = openSection(home, "saved");
        waitFor(() -> texts(saved.getView()).contains("For members: how the edition is made"));
        View savedRow = ((RecyclerView) saved.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("still locked once saved", View.VISIBLE, savedRow.findViewById(R.id.ivLock).getVisibility());
        RecyclerFragment watching = openSection(home, "continue-watching");
        waitFor(() -> texts(watching.getView()).contains("For members: the uncut clip"));
    }

    @Test
    public void theMeterSyncWorkerLeavesTheDevicesMeterAsTheServerKeepsIt() throws Exception {
        AppUtils.storeDataInSharedPreference(user, "email", null, null);
        call("POST", "/user_sync/api/v1/app_users/" + user.getUser_id() + "/meters", "{\"auth_token\":\"" + user.getAuth_token()
                + "\",\"meters\":{\"type\":\"app_views\",\"views\":[\"prem-2\",\"prem-3\"]}}");
        HashMap<String, Integer> counted = new HashMap<>();
        counted.put("prem-1", 1);
        counted.put("prem-2", 1);
        MeteringManager.setViewCountObject(counted); // what this device counted on its own
        start();

        // the host schedules no work (it has no process name): the worker the start enqueued runs as WorkManager runs it
        ExecutorService background = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                1, 0, background, new WorkManagerTaskExecutor(background), WorkerFactory.getDefaultWorkerFactory(), null, null);
        WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(),
                MeterSyncWorker.class.getName(), parameters).startWork().get();
        waitFor(() -> new HashSet<>(MeteringManager.getViewedIdentifierList()).equals(new HashSet<>(Arrays.asList("prem-2", "prem-3"))));
    }

    @Test
    public void anItemSavedFromAListShowsInTheSavedSection() throws Exception {
        AppUtils.storeDataInSharedPreference(user, "email", null, null);
        AppFeedManager.refreshFeed(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerFragment list = openSection(home, "home");
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageViewSave).performClick();
        assertTrue("kept in the saved list", CachingManager.getSaveList().contains("gallery-1"));

        RecyclerFragment saved = openSection(home, "saved");
        waitFor(() -> texts(saved.getView()).contains("Photo gallery"));
    }

    /** What the app sent on another run: the clip left at 1.5 s of 2. */
    private void serverHoldsProgress() throws Exception {
        HashMap<String, ArticleProgressItem> progress = new HashMap<>();
        progress.put("vid-1", new ArticleProgressItem("1.5", "2", "vid", "vid-1", null));
        call("POST", "/user_sync/api/v1/app_users/" + user.getUser_id() + "/item_views",
                new Gson().toJson(new ArticleProgressRequestModel("android_mobile", user.getAuth_token(), progress)));
    }

    private static boolean isReadBack(MainActivity home) {
        return RememberSpot.getInstance(home).getCurrentTimeInSeconds(AppFeedManager.getItem("vid-1")) == 1.5f;
    }

    /** The app started as Android starts it: the launcher's splash screen, then the home screen it opens. */
    private static MainActivity start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Selects the tab of a section and gives the list it shows. */
    private static RecyclerFragment openSection(MainActivity home, String identifier) {
        int tab = 0;
        while (!identifier.equals(CachingManager.getSections().get(tab).getIdentifier())) tab++;
        home.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == tab) {
                return (RecyclerFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no fragment for tab " + tab);
    }

    /** The texts shown in a view tree. */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.isShown()) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
