/*
 * Plays a playlist of feed menu items in a Media3 ExoPlayer and handles ads, analytics, metering,
 * picture-in-picture and EPG timing around that playback. onCreate builds the shared `menus` list
 * from intent extras, saved items, search results, a MazId feed or downloads, filters it, and sets
 * `currentItem` to the chosen entry. onResume, restoreState, nextVideo and the ad callbacks start
 * playback through initializePlayer, which runs lock and metering checks and then initPlayer.
 * initPlayer creates the single `mPlayer`, picks an online or local source and hands off to
 * checkForAd. checkForAd then prepares content either with an IMA ads configuration or with the
 * SpotX fallback. In TVOD apps, playback starts from the stream-progress beacon instead, whose API
 * response supplies the URL. stopPlayer and releasePlayer tear everything down, and end or error
 * callbacks advance `currentItem` when autoplay is on.
 */
package core2.maz.com.core2.ui.activities;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.ErrorMessageProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.npaw.NpawPlugin;
import com.npaw.NpawPluginProvider;
import com.npaw.analytics.video.VideoAdapter;
import com.npaw.analytics.video.ads.AdAdapter;
import com.npaw.ima.ImaAdapter;
import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter;
import com.spotxchange.v4.SpotXAdPlayer;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.DownloadFeedManager;
import core2.maz.com.core2.data.api.responsemodel.CaptionModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Item;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.features.ads.AdHelper;
import core2.maz.com.core2.features.ads.ExoPlayerManager;
import core2.maz.com.core2.features.ads.SpotxManager;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.offline.OfflineCacheUtil;
import core2.maz.com.core2.features.parentallock.PLCInterstitialController;
import core2.maz.com.core2.features.parentallock.ParentalLockActivity;
import core2.maz.com.core2.features.pip.PipHelper;
import core2.maz.com.core2.features.player.ExoplayerUtil;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveAnonymousStreamRequestModel;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveStreamRequestModel;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.AppLifecycleObserver;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.NetworkStatusHelper;
import core2.maz.com.core2.utills.OnTvodApiSuccessListener;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;

import static core2.maz.com.core2.application.MyApplication.getAppContext;
import static core2.maz.com.core2.constants.AppConstants.currDeeplinkMenu;
import static core2.maz.com.core2.constants.AppConstants.isAmazon;
import static core2.maz.com.core2.constants.AppConstants.isDeeplinkAccessed;
import static core2.maz.com.core2.constants.AppConstants.isTvodApp;
import static core2.maz.com.core2.features.analytics.NpawWrapper.getVideoOptions;
import static core2.maz.com.core2.features.analytics.NpawWrapper.releaseNpaw;
import static core2.maz.com.core2.managers.PersistentManager.isUserAuthenticationDone;
import static core2.maz.com.core2.utills.AppLifecycleObserver.cancelVideoStreamingBeacon;
import static core2.maz.com.core2.utills.AppLifecycleObserver.startVideoBeaconing;
import static core2.maz.com.core2.utills.AppUtils.convertDate;
import static core2.maz.com.core2.utills.AppUtils.convertSecondsToMinutes;
import static core2.maz.com.core2.utills.AppUtils.getDeeplinkUrl;
import static core2.maz.com.core2.utills.AppUtils.isEmpty;
import static core2.maz.com.core2.utills.AppUtils.isExpired;
import static core2.maz.com.core2.utills.AppUtils.makeFullScreenActivity;
import static core2.maz.com.core2.utills.AppUtils.nonVmapAdBreakFrequency;
import static core2.maz.com.core2.utills.GenericUtilsKt.disableEmbeddedNativeClosedCaption;
import static core2.maz.com.core2.utills.GenericUtilsKt.getExoVideoContentURL;
import static core2.maz.com.core2.utills.GenericUtilsKt.getIfParentIsPlaylist;
import static core2.maz.com.core2.utills.GenericUtilsKt.getPlayerAdUrl;
import static core2.maz.com.core2.utills.GenericUtilsKt.isDownloadEnabledForTVOD;
import static core2.maz.com.core2.utills.GenericUtilsKt.isMidRollAds;
import static core2.maz.com.core2.utills.GenericUtilsKt.logDownloadedItemPlayback;
import static core2.maz.com.core2.utills.UiUtil.showAlertDialog;
import static core2.maz.com.core2.utills.UiUtil.showAlertDialogWithListener;
import static core2.maz.com.core2.utills.Utils.getSearchScreenLabel;

/***
 * VideoActivity is used to playback of the video
 ***/
public class VideoActivity extends BaseActivity implements Player.Listener, PlayerView.ControllerVisibilityListener,
        AdHelper, ExoPlayerManager.OnAdLoaderListener, OnRenderListener, PLCInterstitialController.ParentalLockUtilsCallback {

    private static final String TAG = VideoActivity.class.getSimpleName();
    /**
     * Play/pause types put into the picture-in-picture PendingIntent under EXTRA_CONTROL_TYPE; the
     * receiver built in onPictureInPictureModeChanged toggles on `playWhenReady` instead of
     * reading this extra.
     */
    private static final int PIP_ACTION_PAUSE = 0;
    private static final int PIP_ACTION_PLAY = 1;
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final String EXTRA_CONTROL_TYPE = "extra_control_type";
    /**
     * Used as the action of both the remote-action broadcast and the IntentFilter of the
     * picture-in-picture receiver, so the two must stay equal.
     */
    public static final String ACTION_PIP_PLAY_PAUSE = "play_pause";
    private final String mPlay = "Play";
    private final String mPause = "Pause";
    private static final String VIDEO_URL = "video_url";
    public static final String EMPTY = "";
    /**
     * Sentinel values stored through PersistentManager.setFeedUnLockedTime in place of a
     * remaining-milliseconds count; showCounterForLockedFeed treats EMPTY and LOCKED as "not
     * started" and EXPIRED as "no time left".
     */
    public static final String EXPIRED = "Expired";
    public static final String LOCKED = "Locked";
    private DefaultTrackSelector trackSelector;
    /**
     * Built once in onCreate and applied to every new DefaultTrackSelector in initPlayer, because
     * a fresh selector is created for each player instance.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    private boolean isTrailer = false;
    private boolean isComingFromExtra = false;
    private boolean isComingFromDownloads = false;
    private boolean isWatchOrPlayVideo = false;
    private boolean isComeFromSaved = false;
    private boolean isComeFromSearch = false;
    /**
     * The playlist being played; `currentItem` indexes it, and it is replaced or filtered in
     * onCreate depending on where the screen was opened from.
     */
    private ArrayList<Menu> menus;
    private Menu currentMenu;
    private String currentIdentifier;
    /**
     * Starts as the intent's menu and is played when `isTrailer` or `isComingFromExtra` is set;
     * videoEnded and onPlayerError also point it at the next autoplay item.
     */
    private Menu trailerMenu = null;
    /**
     * Main-looper handler and task that hide the auto-stream banner after 5 seconds; onLoadedAds
     * cancels the task when an ad covers the banner.
     */
    private Handler mHandlerAutoStream;
    private Runnable mRunnableAutoStream;
    private RelativeLayout autoStreamEntryLayout;
    private AppCompatTextView textViewAutoStream;

    private String mazIdIdentifier;
    /**
     * TVOD stream-progress beacon, rescheduled by startTvodBeaconTimer and cancelled together with
     * the seek timer whenever the player stops.
     */
    private TimerTask tvodBeaconTask;
    private Timer tvodBeaconTimer;
    /**
     * Once-a-second poll for non-VMAP mid-roll ad breaks; a cancelled java.util.Timer cannot be
     * scheduled again, so each start creates a new one.
     */
    private Timer seekTimer;
    private TimerTask progressSeekTask;

    /**
     * Set when a SpotX ad loads while the auto-stream banner is visible, so loadAd can show the
     * banner again afterwards.
     */
    private boolean shouldShowAutoStreamAfterAd = false;
    private PendingIntent pendingIntent = null;
    /**
     * Cleared to null in onStop and onDestroy; the video container's click listener recreates it
     * before posting the 5-second hide of the exit button.
     */
    private Handler exitHandler = new Handler(Looper.getMainLooper());
    private ImageView exitButton = null;
    private RelativeLayout mProgressContainer;
    private SpotxManager spotxManager;

    /**
     * @param isBack -it check for back press to ad
     * **/
    private boolean isBack = false;
    /**
     * Index of the playing item in menus
     * **/
    private int currentItem = 0;
    private boolean isSectionAutoStream = false;
    /**
     * Index of the first item played after the list was filtered; passed to isAutoPlayCheck
     * through getDefaultInitialPosition so analytics can tell the first item from autoplayed ones.
     */
    int defaultPosition = 0;
    /**
     * Kept until onResume, which then calls restoreState instead of a fresh start and clears it so
     * later resumes start normally.
     */
    private Bundle saveState = null;

    private boolean isAutoPlayFromSection = false;
    private AlertDialog continueWatchingDialog;
    /**
     * Set once the activity enters picture-in-picture; onBackPressed then restarts MainActivity as
     * a new task instead of just finishing.
     */
    private boolean mBackstackLost = false;
    /**
     * Cached on first use by getPipRatio, so later layout changes do not alter the
     * picture-in-picture aspect ratio.
     */
    private Rational rational = null;
    private boolean playWhenReady = true; // ExoPlayer play state
    /**
     * Start offset in milliseconds for EPG playback, taken from the "epgVideoPlayTime" seconds
     * extra; nextVideo and the start-over dialog button reset it to 0.
     */
    private int mPlayTime = 0;
    private int playPosition = 0; // ExoPlayer
    /**
     * Remaining EPG window in seconds from the "epg_video_duration" extra; getTotalDuration
     * reduces it to the part that falls inside the item at `lastIndex`.
     */
    private long playDuration = 0; // ExoPlayer
    private boolean isEPG = false; // EPG ExoPlayer
    /**
     * These handlers are created at field initialisation, so they use the looper of the thread
     * constructing the activity; they drive the two self-reposting EPG runnables.
     */
    Handler taskHandler = new Handler();

    Handler epgEndTimeVideoHandler = new Handler();
    /**
     * Index of the item where the EPG window ends, set by getTotalDuration; 0 means it was not
     * set, which also disables the watch-limit runnable.
     */
    private int lastIndex = 0;
    final long[] videoWatchedTime = {0};
    private PLCInterstitialController plcInterstitialController = null;
    private RelativeLayout videoContainer = null;
    private boolean isComingFromInterstitialExtra = false;

    /**
     * Video id, URL and episode number returned by the TVOD stream API; they feed macro URLs, ad
     * URLs, NPAW options and analytics for the current item.
     */
    private String videoIdValue = null;
    private String videoURL = EMPTY;

    private String episodeNumberValue = null;
    private String action = EMPTY;
    /**
     * TVOD defers the video-start and time-in-feed events until the stream API answers; these
     * flags carry those requests to initializePlayer and postStreamProgress.
     */
    private boolean sendGA4EventsAfterStreamApi = false;
    private boolean sendGA4EventsFeedAfterStreamApi = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
        // Keeps the screen on during playback; onDestroy clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppUtils.setStatusBarColor(VideoActivity.this);
        
	        //start Media Melon Tracking
	        if (!(isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID)) && !AppConfig.iskTheoAltaVexAndroidSDK) {
	            try {
	                // The Media Melon wrapper is reached by reflection, so a missing class or
	                // method ends in a printed stack trace and playback setup continues.
	                Class<?> c = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
	                Method m = c.getDeclaredMethod("registerExoAltaVex", String.class, String.class, String.class, Context.class);
	                // Invoking with the Class object as receiver works because the receiver is
	                // ignored for a static method; the call passes profile id, authentication
	                // label, a version label and this context.
	                m.invoke(c, PersistentManager.getProfileIdentifier(), (isUserAuthenticationDone() ? "Authenticated" : "Not Authenticated"), "1.5.13", this);
	            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
	                e.printStackTrace();
	            }
	        }
	        //end Media Melon Tracking

        if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null) {
            // Network watching is set up only when the feed configures a cellular playback
            // warning; onDestroy unregisters under the same condition, and STATE_READY registers
            // the callbacks.
            networkStatusHelper = new NetworkStatusHelper(VideoActivity.this);
            LocalBroadcastManager.getInstance(this).registerReceiver(mNetworkStatusReceiver, new IntentFilter("network_switch"));
        }

        // The blur overlay stays hidden until initializePlayer shows it for a locked live or fake
        // item that is gated by metering.
        blurView = (View) findViewById(R.id.videoBackground);
        blurView.setVisibility(View.GONE);
        // Catalog value that marks an item as a trailer; getAdsLoader, seekTo and onBackPressed
        // compare catalogs against it.
        trailerText = getString(R.string.trailer);
        autoStreamEntryLayout = (RelativeLayout) findViewById(R.id.autoStreamEntryLayout);
        textViewAutoStream = (AppCompatTextView) findViewById(R.id.textViewAutoStream);
        exitButton = (ImageView) findViewById(R.id.exitButton);
        videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);
        exoPlayerManager = new ExoPlayerManager(this);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent.hasExtra("epgVideoPlayTime")) { // ExoPlayer
            //  intent.hasExtra("epgVideoPlayTime") play from current position else play from first position.
            isEPG = true;
            // Converts the seconds string to milliseconds, e.g. "90" gives 90000; a non-numeric
            // extra makes Integer.parseInt throw here.
            mPlayTime = Integer.parseInt(intent.getStringExtra("epgVideoPlayTime")) * 1000; // ExoPlayer
            playPosition = intent.getIntExtra("position", 0);
        }
        if (getIntent().hasExtra("epg_video_duration")) {
            playDuration = getIntent().getLongExtra("epg_video_duration", 0);
        }

        if (intent != null && !isEmpty(intent.getSerializableExtra("menu"))) {
            Menu menu = (Menu) intent.getSerializableExtra("menu");
            isTrailer = intent.getExtras().getBoolean("is_trailer", false);
            isComingFromExtra = (intent.getExtras().getBoolean("isComingFromExtra", false));
            isComingFromInterstitialExtra = (intent.getExtras().getBoolean("isComingFromInterstitialExtra", false));
            isComingFromDownloads = intent.getExtras().getBoolean("is_coming_from_downloads", false);
            isWatchOrPlayVideo = intent.getExtras().getBoolean("isWatchOrPlayVideo", false);
            isSectionAutoStream = intent.getExtras().getBoolean("isSectionAutoStream", false);
            trailerMenu = (Menu) intent.getSerializableExtra("menu");
            // A non-empty catalog overrides the boolean extra: catalog "extra" sets the flag, any
            // other catalog clears it even if the extra was true.
            if (menu != null && !isEmpty(menu.getCatalog())) {
                isComingFromExtra = "extra".equalsIgnoreCase(menu.getCatalog());
            }
            isFlattenDeepLinkFromBanner = intent.getBooleanExtra("isFlattenLayoutFromDeepLink", false);

            // A "fake" menu supplies its own children as the playlist; otherwise the siblings
            // under its parent are used, and a parentless vid or live item becomes a one-item
            // list. Any other case leaves `menus` null.
            if ("fake".equalsIgnoreCase(menu.getType())) {
                menus = AppFeedManager.getMenus(menu.getIdentifier());
            } else {
                Menu parentMenu = AppFeedManager.getParent(menu.getIdentifier());
                if (!isEmpty(parentMenu)) {
                    menus = AppFeedManager.getMenus(parentMenu.getIdentifier());
                } else {
                    //means its single vid add in list
                    if ("vid".equalsIgnoreCase(menu.getType()) || "live".equalsIgnoreCase(menu.getType())) {
                        menus = new ArrayList<>();
                        menus.add(menu);
                    }
                }

            }
        }
        // Created with the list as it stands now; the later reassignments reach SpotX only through
        // setCurrentMenu further down.
        spotxManager = new SpotxManager(this, this, menus);
        currentMenu = (Menu) intent.getSerializableExtra("menu");
        currentIdentifier = intent.getStringExtra("identifier");
        currentItem = intent.getIntExtra("position", 0);
        mPurchaseHelper = PurchaseHelper.getInstance();

        isComeFromSearch = false; // reinitialize for every function call this
        // only called in search
        // options menu
        if (intent != null && intent.getExtras() != null) {
            mazIdIdentifier = intent.getExtras().getString("mazIdFeedIdentifier");
            isComeFromSaved = intent.getExtras().getBoolean("isSave", false);
            isComeFromSearch = intent.getExtras().getBoolean("isSearch", false);
        }

        // Saved and search sources replace the feed-derived list; search results are narrowed to
        // playable unlocked videos unless this is a TVOD app.
        if (isComeFromSaved) {
            menus = CachingManager.getSaveItemList();
        }
        if (isComeFromSearch) {
            menus = CachingManager.getSearchResult();
            if (!isTvodApp() && !isEmpty(menus)) {
                searchOnlyVidMenu();
            }

        } else if (!isComingFromDownloads) {
            Menu item = null;
            if (!isEmpty(mazIdIdentifier)) {
                item = AppFeedManager.getItem(mazIdIdentifier);
            }
            // A MazId feed item supplies its own item list; otherwise the feed list is reduced to
            // items playable offline when there is no connection, or to vid/live/fake items when
            // online.
            if (MazIdUtils.isMazIdFeedType(item, false)) {
                menus = MazIdUtils.getMazIdFeedItems(item);
                if (!isTvodApp() && !isEmpty(menus)) {
                    searchOnlyVidMenu();
                }
            } else {
                if (!isEmpty(menus)) {
                    if (!AppUtils.isInternetAvailableOnDevice()) {
                        onlyCachedVidMenu();
                    } else {
                        onlyVidMenu();
                    }
                }
            }

        }
        // For downloads, the download list replaces whatever list was built above, and
        // `currentItem` keeps the intent's position.
        if (isComingFromDownloads) {
            if (menus == null) {
                menus = new ArrayList<>();
            }
            menus.clear();
            menus = DownloadFeedManager.INSTANCE.getDownloadItemsList();
        }
        if (!isEmpty(AppConfig.npawAccountCode)) {
            npawPlugin = NpawPluginProvider.getInstance();
        }

        // Shared by every DefaultMediaSourceFactory that initPlayer builds for streamed content.
        dataSourceFactory = ExoplayerUtil.getDataSourceFactory(this);

        trackSelectorParameters = new DefaultTrackSelector.Parameters.Builder(this).build();
        simpleExoPlayerView = findViewById(R.id.player_view);
        mProgressContainer = findViewById(R.id.progressBarLayout);
        simpleExoPlayerView.requestFocus();
        simpleExoPlayerView.setControllerVisibilityListener(this);
        simpleExoPlayerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        simpleExoPlayerView.setBackgroundColor(Color.parseColor("#000000"));
        // Playback starts automatically the first time; releasePlayer later copies the player's
        // play-when-ready state here so a rebuilt player resumes in the same state.
        mShouldAutoPlay = true;
        saveState = savedInstanceState;
        if (menus != null && !menus.isEmpty()) {
            if (currentItem < menus.size()) {
                Menu currMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
                // Lets assume that always show video ads if it is true
                AppConstants.showAd = true;
                if (currMenu != null) {
                    // The parent menu decides whether video ads are shown; with no parent the
                    // default true set just above stays.
                    AppConstants.showAd = currMenu.isShowVideoAd();
                }
                AppConstants.isResumedFromAd = false;
                isLocked = false;
                // TVOD items with bundle access are locked unless free to watch or purchased;
                // every other item takes its lock state from PurchaseHelper on the parent menu.
                if (isTvodApp() && menus.get(currentItem).getMenuAccess() != null && menus.get(currentItem).getMenuAccess().getMenuAccessBundleModel() != null) {
                    isLocked = !(GenericUtilsKt.isItemFreeToWatch(menus.get(currentItem))) && !(GenericUtilsKt.isTvodItemPurchased(menus.get(currentItem).getMenuAccess().getMenuAccessBundleModel(), menus.get(currentItem)));
                } else {
                    isLocked = mPurchaseHelper.isLocked(currMenu);
                }
                if (isLocked && MeteringManager.isMeteringExist()) {
                    updateViewCounter(menus.get(currentItem).getIdentifier());
                }
                // A locked feed that this user can still watch is reported once: its identifier is
                // appended to a comma-separated list, so starting from "" feed f1 stores ",f1" and
                // later opens skip the event.
                if (currMenu != null && currMenu.isLocked() && !isLocked) {
                    String currentConsumedFeed = PersistentManager.getConsumedFeed();
                    if (!(currentConsumedFeed).contains(currMenu.getIdentifier())) {

                        GoogleAnalyaticHandler.sendMazInternalEvent(currMenu);

                        currentConsumedFeed = currentConsumedFeed + "," + currMenu.getIdentifier();
                        PersistentManager.setConsumedFeed(currentConsumedFeed);
                    }
                }
            }
        }
        if (menus != null && menus.size() > 0 && currentItem < menus.size()) {
            spotxManager.setCurrentMenu(menus);
            spotxManager.setCurrentItem(currentItem);
        }

        mHandlerAutoStream = new Handler(Looper.getMainLooper());
        // The global flag is read once and reset, so only this opening shows the auto-stream
        // banner.
        if (AppConstants.IS_AUTO_PLAY_FROM_SECTION) {
            isAutoPlayFromSection = true;
            AppConstants.IS_AUTO_PLAY_FROM_SECTION = false;
        }
        if (isAutoPlayFromSection) {
            isAutoPlayFromSection = false;
            displayAutoStreamText();
        }

        // For EPG or when live-player controls are enabled, a tap shows the exit button and hides
        // it again after 5 seconds.
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEPG || AppConfig.kEnableControlsLivePlayer) {
                    exitButton.setVisibility(View.VISIBLE);
                    if (exitHandler == null)
                        exitHandler = new Handler(Looper.getMainLooper());
                    exitHandler.postDelayed(() -> exitButton.setVisibility(View.GONE), 5000);
                }
            }
        });

        plcInterstitialController = new PLCInterstitialController(this);
        makeFullScreenActivity(this);
    }

    /**
     * Builds a one-action list for the picture-in-picture window. The PendingIntent request code
     * is the content URL's hash (0 when empty), so items with different URLs get distinct
     * PendingIntents.
     */
    private ArrayList<RemoteAction> getPIPActions(int iconId, String iconTitle, int type) {
        String videoUrl = menus.get(currentItem).getContentUrl();
        ArrayList<RemoteAction> actions = new ArrayList<>();
        pendingIntent = PendingIntent.getBroadcast(this, !isEmpty(videoUrl) ? videoUrl.hashCode() : 0, new Intent(ACTION_PIP_PLAY_PAUSE).putExtra(VIDEO_URL, videoUrl).putExtra(EXTRA_CONTROL_TYPE, type), GenericUtilsKt.getFlagForPendingIntents(PendingIntent.FLAG_ONE_SHOT));
        final Icon icon = Icon.createWithResource(this, iconId);
        actions.add(new RemoteAction(icon, iconTitle, iconTitle, pendingIntent));
        return actions;
    }

    /**
     * Replaces the picture-in-picture action with the given icon, title and type; it does nothing
     * outside picture-in-picture or below Android O, and exceptions are swallowed.
     */
    private void updatePictureInPictureActions(int pipActionPlay, String pipPlaying, int pipActionPause) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
                setPictureInPictureParams(new PictureInPictureParams.Builder().setAspectRatio(getPipRatio()).setActions(getPIPActions(pipActionPlay, pipPlaying, pipActionPause)).build());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Narrows the search or MazId list to unlocked "vid" items and re-points `currentItem` at the
     * selected item. Example: [vidA locked, vidB, articleC, vidD] with vidD chosen gives [vidB,
     * vidD] and index 1.
     */
    private void searchOnlyVidMenu() {
        ArrayList<Menu> newMenus;
        newMenus = new ArrayList<>(menus);

        // Clamps a stale index to 0 before it is used to pick the fallback item.
        if (currentItem > menus.size() - 1) {
            currentItem = 0;
            spotxManager.setCurrentItem(currentItem);
        }
        Menu menu;
        // Extract the right menu
        if (isEmpty(AppFeedManager.getItem(currentIdentifier))) {
            if (isEmpty(currentMenu)) {
                menu = menus.get(currentItem);
            } else {
                menu = currentMenu;
            }
        } else {
            menu = AppFeedManager.getItem(currentIdentifier);
        }
        // `menus` is cleared in place while `newMenus` keeps the original entries for the rebuild.
        menus.clear();
        Menu parentMenu = AppFeedManager.getParent(menu.getIdentifier());
        boolean isMenuLocked;
        if (isTvodApp() && menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel() != null) {
            isMenuLocked = !(GenericUtilsKt.isItemFreeToWatch(menu)) && !(GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu));
        } else {
            isMenuLocked = mPurchaseHelper.isLocked(parentMenu);
        }
        boolean isOptionExpires = AppUtils.isExpired(parentMenu, mPurchaseHelper);

        // When the chosen item is itself locked and its option has not expired, the list becomes
        // that single item at index 0, so autoplay cannot move to other results.
        if (!isMenuLocked || isOptionExpires) {
            for (int loop = 0; loop < newMenus.size(); loop++) {
                Menu currMenu = AppFeedManager.getParent(newMenus.get(loop).getIdentifier());
                boolean isLocked;
                if (isTvodApp() && newMenus.get(loop).getMenuAccess() != null && newMenus.get(loop).getMenuAccess().getMenuAccessBundleModel() != null) {
                    isLocked = !(GenericUtilsKt.isItemFreeToWatch(newMenus.get(loop))) && !(GenericUtilsKt.isTvodItemPurchased(newMenus.get(loop).getMenuAccess().getMenuAccessBundleModel(), newMenus.get(loop)));
                } else {
                    isLocked = mPurchaseHelper.isLocked(currMenu);
                }

                if (newMenus.get(loop).getType().equalsIgnoreCase("vid") && !isLocked) {
                    menus.add(newMenus.get(loop));
                }
            }

            // If the chosen item was filtered out, no match is found and `currentItem` keeps its
            // clamped value.
            for (int loop = 0; loop < menus.size(); loop++) {
                if (menus.get(loop).getIdentifier().equals(menu.getIdentifier())) {
                    currentItem = loop;
                    spotxManager.setCurrentItem(currentItem);
                    defaultPosition = loop; // ExoPlayer
                    break;
                }
            }
        } else {
            menus.add(menu);
            currentItem = 0;
            spotxManager.setCurrentItem(currentItem);
            defaultPosition = currentItem; // ExoPlayer
        }
    }

    /**
     * Keeps only non-ad entries of type vid, live or fake, then moves `currentItem` to the chosen
     * item's new index; e.g. [vid1, ad, article, live2] with live2 chosen gives [vid1, live2] and
     * index 1.
     */
    private void onlyVidMenu() {
        ArrayList<Menu> newMenus;
        newMenus = new ArrayList<>(menus);

        if (currentItem > menus.size() - 1) {
            currentItem = 0;
            spotxManager.setCurrentItem(currentItem);
        }
        Menu menu;
        // Extract the right menu
        if (isEmpty(AppFeedManager.getItem(currentIdentifier))) {
            if (isEmpty(currentMenu)) {
                menu = menus.get(currentItem);
            } else {
                menu = currentMenu;
            }
        } else {
            menu = AppFeedManager.getItem(currentIdentifier);
        }
        menus.clear();

        for (int loop = 0; loop < newMenus.size(); loop++) {
            if (!newMenus.get(loop).isDfpAd()) {
                if ("vid".equalsIgnoreCase(newMenus.get(loop).getType())
                        || "live".equalsIgnoreCase(newMenus.get(loop).getType())
                        || "fake".equalsIgnoreCase(newMenus.get(loop).getType())) {
                    menus.add(newMenus.get(loop));
                }

            }
        }

        for (int loop = 0; loop < menus.size(); loop++) {
            if (menus.get(loop).getIdentifier().equals(menu.getIdentifier())) {
                currentItem = loop;
                spotxManager.setCurrentItem(currentItem);
                defaultPosition = loop; // ExoPlayer
                break;
            }
        }
    }

    /**
     * Offline variant that keeps only "vid" items whose downloaded file exists in the external
     * ".Videos" folder, then re-points `currentItem` the same way as onlyVidMenu.
     */
    private void onlyCachedVidMenu() {
        ArrayList<Menu> newMenus;
        newMenus = new ArrayList<>(menus);

        if (currentItem > menus.size() - 1) {
            currentItem = 0;
            spotxManager.setCurrentItem(currentItem);
        }
        Menu menu;
        // Extract the right menu
        if (isEmpty(AppFeedManager.getItem(currentIdentifier))) {
            if (isEmpty(currentMenu)) {
                menu = menus.get(currentItem);
            } else {
                menu = currentMenu;
            }
        } else {
            menu = AppFeedManager.getItem(currentIdentifier);
        }
        menus.clear();

        for (int loop = 0; loop < newMenus.size(); loop++) {
            ItemNAd itemNAd = newMenus.get(loop);
            if (!isEmpty(itemNAd) && !itemNAd.isDfpAd()) {
                Menu loopMenu = (Menu) itemNAd;
                if ("vid".equalsIgnoreCase(loopMenu.getType()) && !isEmpty(loopMenu.getContentUrl())) {
                    String url = loopMenu.getContentUrl();
                    // The extension is the text after the last dot with any query removed, e.g.
                    // "clip.m3u8?t=1" gives "m3u8"; a URL with no dot yields the whole URL.
                    String extension = url.substring(url.lastIndexOf(".") + 1);
                    if (!isEmpty(extension)) {
                        if (extension.contains("?")) {
                            extension = extension.split("\\?")[0];
                        }
                    }
                    String downloadedID = GenericUtilsKt.getDownloadedID(loopMenu);
                    // TVOD downloads are looked up as .mp4 files whatever the source URL's
                    // extension.
                    if (isTvodApp()) {
                        extension = "mp4";
                    }
                    if (FileManager.checkIfFolderExistsOnExternalDirectory(".Videos" + File.separator + downloadedID + "." + extension)) {
                        if (isTvodApp()) {
                            //For TVOD, only add videos that are completely downloaded
                            if (AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.containsKey(downloadedID) && AppFeedManager.downloadStateMap.get(downloadedID) == 1004) {
                                menus.add(loopMenu);
                            }
                        } else {
                            menus.add(loopMenu);
                        }
                    }
                }
            }

        }

        for (int loop = 0; loop < menus.size(); loop++) {
            if (menus.get(loop).getIdentifier().equals(menu.getIdentifier())) {
                currentItem = loop;
                spotxManager.setCurrentItem(currentItem);
                defaultPosition = loop; // ExoPlayer
                break;
            }
        }
    }

    /**
     * Handles the natural end of a non-trailer item. It sends the end and 100%-watched analytics,
     * then either advances to the next item or finishes.
     */
    private void videoEnded() {
        if (menus.size() > 0 && currentItem < menus.size()) {
            Menu menu = menus.get(0);
            // End-time analytics are skipped for fake lists, which is judged from the first item's
            // type and its parent's type.
            if (!isEmpty(menu) && !"fake".equalsIgnoreCase(menu.getType())) {
                if (!isEmpty(AppFeedManager.getParent(menu.getIdentifier())) && !("fake").equalsIgnoreCase(AppFeedManager.getParent(menu.getIdentifier()).getType()))
                    GoogleAnalyaticHandler.setVideoEndTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved, exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch, menus.get(currentItem).getCatalog());
            }
        }
        GoogleAnalyaticHandler.sendVideoPlayedInPercentageEvent(!isComeFromSaved && !isComeFromSearch ? AppFeedManager.sectionTitle + " | " + Utils.getTitleForAnalytics(menus.get(currentItem)) : getSearchScreenLabel(isComeFromSaved, isLocked, menus.get(currentItem)), 100, !isEmpty(videoURL) ? videoURL : menus.get(currentItem).getContentUrl(), videoIdValue); // Video Ended.

        PersistentManager.setEventAction("video_ended");
        cancelVideoStreamingBeacon();
        // With device autoplay on, the next in-range item goes through the parental-lock
        // controller, whose callback starts it; running past the end lets nextVideo wrap or
        // finish.
        if (PersistentManager.getIsAutoPlayEnabledForDevice() && !isTrailer) {
            currentItem++;
            isFirstPlay = false;
            if (currentItem < menus.size()) {
                trailerMenu = menus.get(currentItem);
                plcInterstitialController.onPlayButtonClick(menus.get(currentItem));
            } else {
                nextVideo();
            }
        } else {
            // When opened from a flattened deep link, that flag goes back to the caller as the
            // result before the activity closes.
            if (isFlattenDeepLinkFromBanner) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFlattenLayoutFromDeepLink", isFlattenDeepLinkFromBanner);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        Log.d("onPlayerError", "onPlayerError: ");
        if (mPlayer != null) {
            try {
                if (videoAdapter != null)
                    videoAdapter.getPlayerAdapter().fireError(String.valueOf(error.errorCode), error.getMessage(), error.getErrorCodeName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is removed before stopPlayer so teardown does not send further
            // callbacks into this activity.
            mPlayer.removeListener(this);
            stopPlayer();
            PersistentManager.setEventAction("video_ended");
            cancelVideoStreamingBeacon();
            if (PersistentManager.getIsAutoPlayEnabledForDevice() && !isTrailer) {
                currentItem++;
                isFirstPlay = false;
                if (currentItem < menus.size()) {
                    trailerMenu = menus.get(currentItem);
                    if (plcInterstitialController != null)
                        plcInterstitialController.onPlayButtonClick(menus.get(currentItem));
                } else {
                    nextVideo();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            if (!isEPG) {
                triggerContinueWatchingDialog();
            }
            exitButton.setVisibility(View.VISIBLE);
        }
        if (visibility == View.GONE) {
            exitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Log.d(TAG, "onIsPlayingChanged: ");
        if (!isEPG) {
            triggerContinueWatchingDialog();
        }
    }

    /**
     * True when the current item is of type fake (exact case) or live (any case), or its parent is
     * fake; returns false when the index is out of range.
     */
    private boolean isLiveFake() {
        if (menus != null && menus.size() > 0 && currentItem < menus.size()) {
            Menu menu = menus.get(currentItem);
            if (menu != null && menu.getType() != null) {
                Menu parent = AppFeedManager.getParent(menu.getIdentifier());
                return "fake".equals(menu.getType()) || "live".equalsIgnoreCase(menu.getType()) || (parent != null && "fake".equals(parent.getType()));
            }
        }
        return false;
    }

    private void clearAdSurface() {
        if (simpleExoPlayerView != null && exoPlayerManager != null) {
            exoPlayerManager.removeAdView(simpleExoPlayerView);
        }
    }

    /**
     * Live and svideo items are treated as live, and initPlayer and prepareImaPlayer skip all
     * seeking for them.
     */
    private boolean isLiveContent() {
        if (menus != null && menus.size() > 0 && currentItem < menus.size()) {
            Menu menu = menus.get(currentItem);
            if (menu != null && menu.getType() != null) {
                return "live".equalsIgnoreCase(menu.getType()) || "svideo".equalsIgnoreCase(menu.getType());
            }
        }
        return false;
    }

    /**
     * Entry point for starting content playback; when a player already exists the gating block is
     * skipped and initPlayer does nothing.
     */
    private void initializePlayer(String videoUrl, CaptionModel captionModel) {
        if (isLiveFake() || isEPG) {
            simpleExoPlayerView.setUseController(false);
        }
        // Clearing the resolution makes the first onVideoSizeChanged after a start record the
        // height without firing a tier_changed beacon.
        AppConstants.videoResolution = "";
        if (playWhenReady) {
            startVideoBeaconing();
        }
        cancelSeekTimer();
        // Sends the TVOD start event that onStart deferred, now that the stream API has supplied
        // the URL and id.
        if (sendGA4EventsAfterStreamApi) {
            sendGA4EventsAfterStreamApi = false;
            sendVideoStartEvent(videoURL, videoIdValue);
        }
        // Lock, analytics and metering checks apply only to regular playlist items when no player
        // exists yet.
        if (mPlayer == null && !isTrailer && !isComingFromExtra) {
            if (isEmpty(menus)) {
                return;
            }
            if (!isEmpty(menus) && currentItem >= menus.size()) {
                currentItem = 0;
            }
            clearAdSurface();
            PersistentManager.setItemTitle(menus.get(currentItem).getTitle());
            Menu parentMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
            isLocked = false;
            if (isTvodApp() && menus.get(currentItem).getMenuAccess() != null && menus.get(currentItem).getMenuAccess().getMenuAccessBundleModel() != null) {
                isLocked = !(GenericUtilsKt.isItemFreeToWatch(menus.get(currentItem))) && !(GenericUtilsKt.isTvodItemPurchased(menus.get(currentItem).getMenuAccess().getMenuAccessBundleModel(), menus.get(currentItem)));
            } else {
                isLocked = mPurchaseHelper.isLocked(parentMenu);
            }
            Menu menu = menus.get(currentItem);
            if (!isEmpty(menu) && !"fake".equalsIgnoreCase(menu.getType()) && !isEmpty(AppFeedManager.getParent(menu.getIdentifier())) && !"fake".equalsIgnoreCase(AppFeedManager.getParent(menu.getIdentifier()).getType())) {
                GoogleAnalyaticHandler.setVideoStartTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved, exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch, menus.get(currentItem).getCatalog(), videoURL, videoIdValue);
            }
            if (!isComeFromSaved && !isComeFromSearch) {
                GoogleAnalyaticHandler.screenNameLogEvent(menus.get(currentItem), isLocked);
            } else {
                GoogleAnalyaticHandler.logScreenView(getSearchScreenLabel(isComeFromSaved, isLocked, menus.get(currentItem)), EMPTY);
            }
            if (isLocked && MeteringManager.isMeteringExist() && !isTvodApp()) {
                if (isLiveFake()) {
                    blurView.setVisibility(View.VISIBLE);
                }
                // If the metering check fails the method returns before creating a player, and the
                // blur overlay shown above stays for live items.
                if (!isMeteringConditionVerify(null, menus.get(currentItem).getIdentifier(), currentItem, menus.get(currentItem).getType(), "row_click", EMPTY, isComeFromSaved)) {
                    return;
                }
                updateViewCounter(menus.get(currentItem).getIdentifier());
            }
        }
        // Trailers and extras report start time with their own catalog: the nested trailer's
        // catalog when one exists, otherwise the menu's.
        if (isTrailer || isComingFromExtra) {
            String catalog = (isTrailer && trailerMenu.getTrailer() != null) ? trailerMenu.getTrailer().getCatalog() : trailerMenu.getCatalog();
            GoogleAnalyaticHandler.setVideoStartTimeEvent(false, trailerMenu, currentItem, isComeFromSaved, false, isComeFromSearch, catalog, videoURL, videoIdValue);
        }
        initPlayer(videoUrl, false);
    }

    /**
     * Builds a new ExoPlayer only when none exists; `isMidRoll` is true when the player is rebuilt
     * at a mid-roll cue so an ads configuration can be attached again.
     */
    private void initPlayer(String videoUrl, boolean isMidRoll) {
        if (mPlayer == null) {
            if (isEPG) {
                getTotalDuration();
            }
            // During a mid-roll rebuild the existing IMA adapter is kept, so the NPAW adapter
            // built for the first player stays valid.
            if (!isMidRollAdPlaying)
                imaAdapter = new ImaAdapter(AdAdapter.InsertionType.CLIENT_SIDE);
            trackSelector = new DefaultTrackSelector(this);
            RenderersFactory renderersFactory = ExoplayerUtil.buildRenderersFactory(this, false);
            // The ads-loader provider is called only for media items that carry an ads
            // configuration, which prepareImaPlayer adds.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                    .setLocalAdInsertionComponents(this::getAdsLoader, simpleExoPlayerView);
            trackSelector = new DefaultTrackSelector(this);
            trackSelector.setParameters(trackSelectorParameters);
            if (isEPG) {
                Menu newM = (!isTrailer && !isComingFromExtra) ? menus.get(currentItem) : trailerMenu;
                // In EPG mode, embedded captions are disabled when the user has captions off and
                // the item has no sidecar captions.
                if (!Utils.isCaptionEnabled(this) && isEmpty(newM.getClosedCaptions())) {
                    disableEmbeddedNativeClosedCaption(trackSelector, this);
                }
            }

            // Seek back and forward buttons move 15 seconds.
            mPlayer = new ExoPlayer.Builder(this, renderersFactory)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setTrackSelector(trackSelector).setSeekBackIncrementMs(15000).setSeekForwardIncrementMs(15000).build();
            mPlayer.addListener(this);
            mPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
            simpleExoPlayerView.setShowNextButton(false);
            simpleExoPlayerView.setShowPreviousButton(false);
            simpleExoPlayerView.setPlayer(mPlayer);
            mPlayer.setPlayWhenReady(mShouldAutoPlay);
            mPlayer.addListener(this);
            playerNeedsSource = true;
            // EPG resumes at the offset from the intent; other content restores the window and
            // position saved by releasePlayer or restoreState, using the default position when the
            // saved position is C.TIME_UNSET.
            if (!isLiveContent()) {
                if (isEPG) {
                    mPlayer.seekTo(mPlayTime);
                } else {
                    if (mShouldRestorePosition) {
                        if (playerPosition == C.TIME_UNSET) {
                            mPlayer.seekToDefaultPosition(playerWindow);
                        } else {
                            mPlayer.seekTo(playerWindow, playerPosition);
                        }
                    }
                }
            }
            Menu newMenu = (!isTrailer && !isComingFromExtra) ? menus.get(currentItem) : trailerMenu;
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();

            if (!isTrailer)
                logDownloadedItemPlayback(newMenu.getCid(), true);

            if (playerNeedsSource && videoUrl != null) {
                // Local playback is used for non-trailers when the device is offline, or for TVOD
                // items whose download state is 1004. A missing local file ends the activity.
                if (!isTrailer && (!AppUtils.isInternetAvailableOnDevice() || (isTvodApp() && AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.containsKey(newMenu.getCid()) && AppFeedManager.downloadStateMap.get(newMenu.getCid()) == 1004))) {
                    MediaSource mediaSourceUrl = getOfflineFile(this, videoUrl, newMenu);
                    if (mediaSourceUrl != null) {
                        mediaItemBuilder = mediaSourceUrl.getMediaItem().buildUpon();
                    } else {
                        finish();
                        return;
                    }
                } else {
                    Log.d("VideoURL:- ", videoUrl);
                    // The URL before macro substitution is kept so a mid-roll rebuild can call
                    // initPlayer with it again.
                    cuePointMediaUrl = videoUrl;
                    if (isTrailer || isComingFromExtra) {
                        videoUrl = GenericUtilsKt.getPlaybackMacroUrl(trailerMenu, videoUrl, isEPG, videoIdValue);
                    } else {
                        videoUrl = GenericUtilsKt.getPlaybackMacroUrl(menus.get(currentItem), videoUrl, isEPG, videoIdValue);
                    }
                    Uri newUrl = Uri.parse(videoUrl);
                    mergedSource = null;
                    // Sidecar subtitles are attached only for regular items with captions enabled
                    // and caption data; otherwise the subtitle button is hidden.
                    if (Utils.isCaptionEnabled(this) && !isEmpty(newMenu.getClosedCaptions()) && !isTrailer && !isComingFromExtra) {
                        mediaItemBuilder.setUri(newUrl);
                        if (!isEmpty(GenericUtilsKt.getAllSubtitleList(newMenu, this)))
                            mediaItemBuilder.setSubtitleConfigurations(GenericUtilsKt.getAllSubtitleList(newMenu, this));
                        else
                            simpleExoPlayerView.setShowSubtitleButton(false);
                    } else {
                        // Any exception while setting the URI shows a toast and closes the screen.
                        try {
                            simpleExoPlayerView.setShowSubtitleButton(false);
                            mediaItemBuilder.setUri(newUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getAppContext(), R.string.text_unable_to_play_this_video, Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                    }
                }
            }

            // Added this part to make the Media Melon SDK work
            if (!(isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID)) && !AppConfig.iskTheoAltaVexAndroidSDK) {
                // The wrapper method is looked up by exact parameter types, so a trailer passes
                // its Item with the Item overload and other content passes the Menu.
                if (isTrailer && trailerMenu.getTrailer() != null) {
                    try {
                        Class<?> c = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                        Method m = c.getDeclaredMethod("setExoPlayerInfo", Item.class, ExoPlayer.class, String.class, String.class, String.class, String.class);
                        m.invoke(c, trailerMenu.getTrailer(), mPlayer, null, videoIdValue, episodeNumberValue, videoUrl);
                    } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Class<?> c = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                        Method m = c.getDeclaredMethod("setExoPlayerInfo", Menu.class, ExoPlayer.class, String.class, String.class, String.class, String.class);
                        m.invoke(c, newMenu, mPlayer, null, videoIdValue, episodeNumberValue, videoUrl);
                    } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A fresh NPAW video adapter replaces the old one for each new playback. A mid-roll
            // rebuild keeps it and only clears the mid-roll flag that stopPlayer and
            // releaseAdsLoader checked.
            if (!isMidRollAdPlaying) {
                if (!isEmpty(AppConfig.npawAccountCode) && npawPlugin != null) {
                    releaseNpaw(videoAdapter);
                    videoAdapter = npawPlugin.videoBuilder()
                            .setPlayerAdapter(new Media3ExoPlayerAdapter(this, mPlayer))
                            .setAdAdapter(imaAdapter)
                            .setOptions(getVideoOptions(menus.get(currentItem), videoIdValue, episodeNumberValue))
                            .build();
                }
            } else {
                isMidRollAdPlaying = false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The EPG end-time poll starts when the item's listed duration is longer than its
                // EPG slot; e.g. 3600 s of content in a 2700 s slot polls every second and ends
                // the item once the clock passes the slot end. Handler.hasCallbacks needs API 29,
                // hence the version check.
                if (isEPG && !epgEndTimeVideoHandler.hasCallbacks(epgVideoEndTimeTaskRunnable)) {
                    try {
                        long epgStartTime = getTime(menus.get(currentItem).getEpgStartTime());
                        long epgEndTime = getTime(menus.get(currentItem).getEpgEndTime());
                        if (AppUtils.getTimeInSeconds(menus.get(currentItem).getDuration(), true) > epgEndTime - epgStartTime) {
                            epgVideoEndTimeTaskRunnable.run();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (isEPG) {
                    // On the item where the EPG window ends, a once-a-second poll exits once the
                    // position passes the remaining window; e.g. with 300 s left on an 1800 s item
                    // it backs out at 301 s.
                    if ((lastIndex != 0) && (lastIndex == currentItem)) {
                        long currentVideoDuration = AppUtils.getTimeInSeconds(menus.get(currentItem).getDuration(), true);
                        if ((currentVideoDuration > playDuration) && (playDuration != 0) && !taskHandler.hasCallbacks(repeatativeTaskRunnable)) {
                            repeatativeTaskRunnable.run();
                        }
                    }
                }
            }
            Log.d(TAG, "initializePlayer: checkForAd");
            // Event label, URL and id are stored for the video-streaming beacon before the source
            // is prepared.
            PersistentManager.setEventLabel(getEventLabel(newMenu));
            PersistentManager.setContentUrl(newMenu.getContentUrl());
            PersistentManager.setContentId(newMenu.getIdentifier());
            // The first caption entry is passed on when the item has a caption list.
            checkForAd(newMenu.getContentUrl(), newMenu.getClosedCaptions() != null ? newMenu.getClosedCaptions().get(0) : null, mediaItemBuilder, isMidRoll);
            // A mid-roll rebuild restarted the player, so logged-in TVOD users get their stream
            // beacon started again.
            if (AppUtils.isTvodUserLoggedIn() && isMidRoll) {
                startTvodBeacon(newMenu);
            }

        }
    }

    /**
     * Feed playback uses the item's full path as label; saved or search playback uses a lowercase
     * source plus title, e.g. "search | Title".
     */
    private String getEventLabel(Menu menu) {
        String eventLabel = "";
        if (!isComeFromSaved && !isComeFromSearch) {
            eventLabel = GoogleAnalyaticHandler.getCompletePath(menu);
        } else {
            eventLabel = "" + ((isComeFromSaved ? "Saved" : "Search").toLowerCase()) + " | " +
                    (Utils.getTitleForAnalytics(menu));
        }
        return eventLabel;
    }

    /**
     * Releasing also forgets the loaded ad tag, so the next getAdsLoader builds a new loader; the
     * IMA adapter survives while a mid-roll rebuild is in progress.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            if (!isMidRollAdPlaying)
                imaAdapter = null;
            loadedAdTagUri = null;
            if (simpleExoPlayerView != null && simpleExoPlayerView.getOverlayFrameLayout() != null) {
                simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
            }
        }
    }

    /**
     * Ads are loaded only for non-trailer items. For trailers the field is returned as it stands,
     * without being created or bound.
     */
    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        // The ads loader is reused for multiple playbacks, so that ad playback can resume.
        if (!isTrailer && menus != null && !trailerText.equalsIgnoreCase(menus.get(currentItem).getCatalog())) {
            // One loader is reused while the ad tag URI stays the same; a different URI releases
            // the old loader first.
            if (!adsConfiguration.adTagUri.equals(loadedAdTagUri)) {
                releaseAdsLoader();
                loadedAdTagUri = adsConfiguration.adTagUri;
            }
            if (adsLoader == null) {
                Menu newMenu = (isComingFromExtra) ? trailerMenu : menus.get(currentItem);
                adsLoader = exoPlayerManager.createAdLoader(mPlayer, newMenu, simpleExoPlayerView, imaAdapter, this);
            }

            adsLoader.setPlayer(mPlayer);
        }
        return adsLoader;
    }

    /**
     * Builds a progressive source for the downloaded file, or returns null when the file is
     * missing or a TVOD download does not have state 1004. The file name uses the same id and
     * extension rule as onlyCachedVidMenu.
     */
    private MediaSource getOfflineFile(Context context, String uriString, Menu currentMenu) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, getString(R.string.kAppName)))
                .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
                .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)
                .setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory upstreamDataSource = new DefaultDataSource.Factory(context, httpDataSourceFactory);
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory().setCache(OfflineCacheUtil.getCache(context))
                .setCacheReadDataSourceFactory(upstreamDataSource);
        String extension = uriString.substring(uriString.lastIndexOf(".") + 1);
        if (!isEmpty(extension)) {
            if (extension.contains("?")) {
                extension = extension.split("\\?")[0];
            }
        }
        String downloadedID = GenericUtilsKt.getDownloadedID(currentMenu);
        if (isTvodApp()) {
            extension = "mp4";
        }
        File videoFile = FileManager.getFileOnExternalDirectory(".Videos" + File.separator + downloadedID + "." + extension);
        if (videoFile != null) {
            if (isTvodApp()) {
                //For TVOD, only get download files that are completely downloaded
                if (AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.containsKey(downloadedID) && AppFeedManager.downloadStateMap.get(downloadedID) == 1004) {
                    return new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(videoFile)));
                }
            } else {
                return new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(videoFile)));
            }
        }
        return null;
    }

    /**
     * Returns the start offset in milliseconds. EPG uses `mPlayTime`; regular items resume from
     * RememberSpot seconds, e.g. 83.5 s gives 83500. Items watched to 100% or more,
     * trailer-catalog items and trailers start at 0.
     */
    private int seekTo() {
        if (isEPG && mPlayTime != 0) {
            return mPlayTime; // ExoPlayer
        }
        RememberSpot rememberSpot = RememberSpot.getInstance(this);
        float resumePosition = 0;
        if (!isTrailer && menus != null && menus.get(currentItem) != null) {
            if (!trailerText.equalsIgnoreCase(menus.get(currentItem).getCatalog())) {
                resumePosition = rememberSpot.getCurrentTimeInSeconds(menus.get(currentItem));

                if (rememberSpot.getPercentage(menus.get(currentItem)) >= 1) {
                    resumePosition = 0;
                }
                // It's indicate that item has no RememberSpot Value saved yet.
                if (resumePosition > 0) {
                    return (int) (resumePosition * 1000);
                }
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Called after `currentItem` was moved forward, so the remember spot is saved for the item
     * before it.
     */
    private void nextVideo() {
        mPlayTime = 0;
        setRememberSpot(currentItem - 1);
        if (currentItem < menus.size() && menus.size() > 1 && menus.get(currentItem) != null) {
            // When the next item is neither free nor purchased, the player is dropped and the
            // activity is finished.
            if (!GenericUtilsKt.isItemFreeToWatch(menus.get(currentItem)) && (!(GenericUtilsKt.isTvodItemPurchased(menus.get(currentItem).getMenuAccess().getMenuAccessBundleModel(), menus.get(currentItem))))) {
                Log.e("Video Free:- ", "NO");
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer = null;
                }
                finish();
            } else {
                Log.e("Video Free:- ", "YES");
            }
        }
        // In picture-in-picture, reaching the end of an item closes the activity instead of
        // loading the next one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            if (mPlayer != null) {
                stopPlayer();
            }
            finish();
            return;
        }
        if (currentItem < menus.size()) {
            if (mPlayer != null) {
                stopPlayer();
            }

            Menu menu = menus.get(currentItem);
            // For EPG, if the next item's EPG start time is still in the future, the screen backs
            // out because that program has not begun.
            if(isEPG){
                Date endTime = convertDate(menu.getEpgStartTime());
                if (endTime!=null && (endTime.getTime() / 1000) > (System.currentTimeMillis() / 1000) ){
                    onBackPressed();
                }
            }

            {// Need to update events for loading next programs.
                PersistentManager.setEventLabel(getEventLabel(menu));
                PersistentManager.setContentUrl(menu.getContentUrl());
                PersistentManager.setContentId(menu.getIdentifier());
                // TVOD items start through the beacon, whose stream API answer supplies the
                // playback URL; other items start directly.
                if (isTvodApp()) {
                    startTvodBeacon(menu);
                } else {
                    initializePlayer(menu.getContentUrl(), menu.getClosedCaptions() != null ? menu.getClosedCaptions().get(0) : null);
                }
            }
        } else {
            // Past the last item, the list wraps to index 0 only when the first item's parent is
            // fake; otherwise the screen closes.
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer = null;
            }
            currentItem = 0;
            spotxManager.setCurrentItem(currentItem);
            Menu m = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
            if (m != null && "fake".equalsIgnoreCase(m.getType())) {
                Menu menu = menus.get(currentItem);
                // Need to update events for loading next programs
                if (isEPG) {
                    Date endTime = convertDate(menu.getEpgStartTime());
                    if (endTime !=null && (endTime.getTime() / 1000) > (System.currentTimeMillis() / 1000) ){
                        onBackPressed();
                    }
                }

                {
                    {// Need to update events for loading next programs.
                        PersistentManager.setEventLabel(getEventLabel(menu));
                        PersistentManager.setContentUrl(menu.getContentUrl());
                        PersistentManager.setContentId(menu.getIdentifier());
                        if (isTvodApp()) {
                            startTvodBeacon(menu);
                        } else {
                            initializePlayer(menu.getContentUrl(), menu.getClosedCaptions() != null ? menu.getClosedCaptions().get(0) : null);
                        }
                    }
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Tears down all playback: both timers, the player, the Media Melon session and, unless a
     * mid-roll rebuild is under way, NPAW. The ads loader is detached and released even when no
     * player exists.
     */
    private void stopPlayer() {

        cancelSeekTimer();
        cancelTvodBeaconTimer();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            trackSelector = null;
            if (!(isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID)) && !AppConfig.iskTheoAltaVexAndroidSDK) {
                try {
                    Class<?> c = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                    Method m = c.getDeclaredMethod("reportEndState");
                    m.invoke(c);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            if (!isMidRollAdPlaying)
                releaseNpaw(videoAdapter);
        }
        if (adsLoader != null)
            adsLoader.setPlayer(null);
        releaseAdsLoader();
    }

    /**
     * Non-TVOD apps send the start event at once; TVOD apps wait for initializePlayer after the
     * stream API answers.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isTvodApp()) {
            sendVideoStartEvent(EMPTY, EMPTY);
        } else {
            sendGA4EventsAfterStreamApi = true;
        }
    }

    /**
     * Covers fake lists only, judged from the first item or its parent, while initializePlayer
     * covers the non-fake case; trailers and extras are reported separately.
     */
    private void sendVideoStartEvent(String videoUrl, String videoId) {
        if (menus != null && !menus.isEmpty() && currentItem < menus.size()) {
            Menu menu = menus.get(0);
            if (!isEmpty(menu) && (("fake").equalsIgnoreCase(menu.getType()) || (!isEmpty(AppFeedManager.getParent(menu.getIdentifier())) && ("fake").equalsIgnoreCase(AppFeedManager.getParent(menu.getIdentifier()).getType())))) {
                GoogleAnalyaticHandler.setVideoStartTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved, exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch, menus.get(currentItem).getCatalog(), videoUrl, videoId);
            }
        }
        if (isTrailer || isComingFromExtra) {
            String catalog = (isTrailer && trailerMenu.getTrailer() != null) ? trailerMenu.getTrailer().getCatalog() : trailerMenu.getCatalog();
            GoogleAnalyaticHandler.setVideoStartTimeEvent(false, trailerMenu, currentItem, isComeFromSaved, false, isComeFromSearch, catalog, videoUrl, videoId);
        }
    }

    @Override
    public void onStop() {
        // Time-in-feed is closed only when the whole app goes to the background, not when another
        // screen of the app covers this one.
        if (AppUtils.isApplicationSentToBackground()) {
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        }

        // A stop caused by an ad keeps the player alive and only consumes the flag; any other stop
        // saves the spot and releases the player.
        if (!AppConstants.isPauseFromAd) {
            setRememberSpot(currentItem);
            cancelSeekTimer();
            cancelTvodBeaconTimer();
            releasePlayer();
        } else {
            AppConstants.isPauseFromAd = false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Log.d(TAG, "onStop: " + isInPictureInPictureMode());
        isFirstPlay = false;
        if (isEPG) {
            // EPG playback does not reuse the released position on the next start; it relies on
            // its own offset.
            mShouldRestorePosition = false;
        }
        exitHandler = null;
        super.onStop();
    }

    /**
     * Sends end and watched-percentage analytics, records state needed to rebuild the player, then
     * stops it. For example, 45000 ms played of 180000 reports 25.
     */
    private void releasePlayer() {
        if (isTrailer || isComingFromExtra) {
            String catalog = (isTrailer && trailerMenu.getTrailer() != null) ? trailerMenu.getTrailer().getCatalog() : trailerMenu.getCatalog();
            GoogleAnalyaticHandler
                    .setVideoEndTimeEvent(false, trailerMenu, currentItem, isComeFromSaved,
                            false, isComeFromSearch, catalog);
        }
        if (mPlayer != null) {
            if (currentItem < menus.size()) {
                GoogleAnalyaticHandler.setVideoEndTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved, exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch, menus.get(currentItem).getCatalog());
                if (mPlayer != null) {
                    int percentVisit = (int) ((mPlayer.getCurrentPosition() / (float) mPlayer.getDuration()) * 100);
                    GoogleAnalyaticHandler.sendVideoPlayedInPercentageEvent(!isComeFromSaved && !isComeFromSearch ? (AppFeedManager.sectionTitle + " | " + Utils.getTitleForAnalytics(menus.get(currentItem))) : (getSearchScreenLabel(isComeFromSaved, isLocked, menus.get(currentItem))), percentVisit, !isEmpty(videoURL) ? videoURL : menus.get(currentItem).getContentUrl(), videoIdValue); // User leave video before its end. Need to report the percentage of the life of the video the user watched
                }
            }
            trackSelector = null;
            // The next player starts playing only if this one was set to play when released.
            mShouldAutoPlay = mPlayer.getPlayWhenReady();
            mShouldRestorePosition = true;

            Timeline  timeline = mPlayer.getCurrentTimeline();
            if (timeline != null) {
                // The window and position are recorded only for index > 0 on a non-dynamic window;
                // for index 0 the position keeps its earlier value, and an unseekable window
                // stores C.TIME_UNSET.
                playerWindow = mPlayer.getCurrentMediaItemIndex();
                if (playerWindow > 0) {
                    Timeline.Window window = timeline.getWindow(playerWindow, new Timeline.Window());
                    if (!window.isDynamic) {
                        mShouldRestorePosition = true;
                        playerPosition = window.isSeekable ? mPlayer.getCurrentPosition() : C.TIME_UNSET;
                    }
                }
            }

            // The ad overlay is removed before stopPlayer releases the ads loader.
            clearAdSurface();
            stopPlayer();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // RESTORE_POSITION is always saved as true, so a recreated activity seeks to the saved
        // window and position.
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_ITEM, currentItem);
        outState.putBoolean(RESTORE_POSITION, true);
        outState.putInt(PLAYER_WINDOW, playerWindow);
        outState.putLong(PLAYER_POSITION, playerPosition);
    }

    /**
     * Restores the index and position from a recreated state, then starts the same way onResume
     * does. An index beyond the list plays the first item without changing `currentItem`.
     */
    private void restoreState(Bundle saveState) {
        currentItem = saveState.getInt(CURRENT_ITEM);
        spotxManager.setCurrentItem(currentItem);
        mShouldRestorePosition = saveState.getBoolean(RESTORE_POSITION);
        playerWindow = saveState.getInt(PLAYER_WINDOW);
        playerPosition = saveState.getLong(PLAYER_POSITION);

        Menu menu = null;
        if (!isEmpty(menus) && menus.size() > 0) {
            if (currentItem < menus.size()) {
                menu = menus.get(currentItem);
            } else {
                menu = menus.get(0);
            }
        }
        if (menu != null) {
            PersistentManager.setEventLabel(getEventLabel(menu));
            PersistentManager.setContentUrl(menu.getContentUrl());
            PersistentManager.setContentId(menu.getIdentifier());
            if (isTvodApp()) {
                startTvodBeacon(menu);
            } else {
                initializePlayer(menu.getContentUrl(), menu.getClosedCaptions() != null ? menu.getClosedCaptions().get(0) : null);
            }
        }
    }

    @Override
    protected void onPause() {
        // Remaining metering time is stored on every pause so the countdown can continue from it
        // later.
        persistTimeOnSharedPreference();
        super.onPause();
    }

    /**
     * Starts the locked-feed countdown only when no metering is configured; TVOD apps never get
     * it.
     */
    private void startMeteringCounter() {
        MeteringManager.resetDate(this);
        if (!MeteringManager.isMeteringExist()) {
            if (menus != null && !menus.isEmpty() && currentItem < menus.size()) {
                Menu currMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
                if (PurchaseHelper.getInstance().isLocked(currMenu)) {
                    if (!isTvodApp()) {
                        showCounterForLockedFeed(currMenu);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A running streaming beacon is closed with a "video_exited" action before teardown.
        if (AppLifecycleObserver.videoBeacon != null) {
            PersistentManager.setEventAction("video_exited");
            cancelVideoStreamingBeacon();
        }
        isBack = true;
        // The spot is saved before releasePlayer, because release nulls the player the spot is
        // read from.
        if (!isTrailer && menus != null) {
            if (currentItem < menus.size() && !trailerText.equalsIgnoreCase(menus.get(currentItem).getCatalog())) {
                setRememberSpot(currentItem);
            }
        }
        cancelSeekTimer();
        cancelTvodBeaconTimer();
        releasePlayer();

        if (continueWatchingDialog != null && continueWatchingDialog.isShowing()) {
            continueWatchingDialog.dismiss();
            handler.removeCallbacks(runnable);
        }

        //Added for resuming playback from deeplink
        if (currDeeplinkMenu != null && menus != null && menus.size() > 0 && currentItem < menus.size() - 1) {
            // After a last-viewed deep link, the deep-link URL for the playing item is stored
            // under "<menu id>url"; this is skipped on the last list item.
            if (isDeeplinkAccessed && currDeeplinkMenu.isLastViewed()) {
                final String playingId = menus.get(currentItem).getIdentifier();
                SharedPreferences prefs = getSharedPreferences("LastViewed", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putString(currDeeplinkMenu.getIdentifier() + "url", getDeeplinkUrl(currDeeplinkMenu.getCustomUrl(), playingId));
                editor.commit();
                isDeeplinkAccessed = false;
            }
        }

        // Under the listed conditions, leaving playback opens an interstitial screen for the
        // current item instead of returning to the caller.
        if (!isEmpty(menus) && currentItem < menus.size() && !mBackstackLost && !isFlattenDeepLinkFromBanner && !isWatchOrPlayVideo && !isSectionAutoStream && GenericUtilsKt.isShowInterstitialOnBack(isTrailer, isEPG, isComingFromDownloads, isComingFromInterstitialExtra, menus.get(currentItem))) {
            GenericUtilsKt.launchInterstitialScreen(this, menus.get(currentItem), menus, currentItem, false);
            finish();
            return;
        }

        // After picture-in-picture the back stack is gone, so the task is cleared and MainActivity
        // restarted. The parent id is passed only when the current item is not the last one.
        if (mBackstackLost) {
            stopPlayer();
            releaseSpotX();
            finishAndRemoveTask();
            Intent intent = Intent.makeRestartActivityTask(new ComponentName(this, MainActivity.class));
            intent.putExtra("extra_Action_pip", true);
            if (menus != null && !menus.isEmpty() && currentItem < menus.size() - 1) {
                intent.putExtra("actionId", AppFeedManager.getParent(menus.get(currentItem).getIdentifier()).getIdentifier());
            }
            startActivity(intent);
        } else {
            if (isFlattenDeepLinkFromBanner) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFlattenLayoutFromDeepLink", isFlattenDeepLinkFromBanner);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public void onPlay() {
        persistTimeOnSharedPreference();
    }

    @Override
    public void onEnded() {
        startMeteringCounter();
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
        if (!isEmpty(AppConstants.videoResolution) && !AppConstants.videoResolution.equalsIgnoreCase(String.valueOf(videoSize.height))) {
            AppConstants.videoResolution = String.valueOf(videoSize.height);
            PersistentManager.setEventAction("tier_changed");
            cancelVideoStreamingBeacon();
            startVideoBeaconing();
        }
        AppConstants.videoResolution = String.valueOf(videoSize.height);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
        this.playWhenReady = playWhenReady;
        if (!playWhenReady) {
            if (AppConstants.isPauseFromAd) {
                PersistentManager.setEventAction("ad_started");
            } else {
                PersistentManager.setEventAction("video_paused");
            }
            cancelVideoStreamingBeacon();
        } else {
            startVideoBeaconing();
        }

    }

    /**
     * For a locked parent feed, cancels the countdown and stores the last remaining milliseconds,
     * unless the feed has expired.
     */
    private void persistTimeOnSharedPreference() {
        if (menus != null && !menus.isEmpty() && currentItem < menus.size()) {
            Menu feedMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
            if (feedMenu != null && feedMenu.isLocked()) {
                if (feedCountDown != null) {
                    feedCountDown.cancel();
                    feedCountDown = null;
                }
                if (!AppUtils.isExpired(feedMenu, mPurchaseHelper)) {
                    PersistentManager.setFeedUnLockedTime(feedMenu.getIdentifier(), String.valueOf(mPersistTime));
                }
            }
        }
    }

    private FeedCountDown feedCountDown;
    /**
     * Milliseconds left on the countdown at its latest tick; persistTimeOnSharedPreference stores
     * this value.
     */
    private long mPersistTime;

    /**
     * Countdown for timed access to a locked feed; it ticks every second, and on finishing it
     * marks the feed EXPIRED, logs it and closes the screen.
     */
    private class FeedCountDown extends CountDownTimer {

        public FeedCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            mPersistTime = l;
            convertSecondsToMinutes(l);
        }

        @Override
        public void onFinish() {
            PersistentManager.setEventAction("video_exited");
            cancelVideoStreamingBeacon();
            if (menus != null && !menus.isEmpty() && menus.size() > currentItem) {
                Menu playingMenu = menus.get(currentItem);
                Menu menu = AppFeedManager.getParent(playingMenu.getIdentifier());
                PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), EXPIRED);
                GoogleAnalyaticHandler.meteringExpiredLogEvent(playingMenu);
            }
            finish();

        }
    }

    /**
     * Handles the stored value as a small state machine. EMPTY or LOCKED starts from the menu's
     * timed seconds (300 gives 300000 ms) or records LOCKED when that is 0. A number resumes from
     * that many milliseconds, and EXPIRED does nothing.
     */
    private void showCounterForLockedFeed(Menu menu) {
        if (isEmpty(menu)) {
            return;
        }
        String feedExpireTime = PersistentManager.getFeedUnLockedTime(menu.getIdentifier());
        MenuAccess menuAccess = menu.getMenuAccess();
        if (feedExpireTime.equals(EMPTY) || feedExpireTime.equals(LOCKED)) {
            if (menuAccess != null) {
                long timerMilliSecond = menuAccess.getTimed() * 1000;
                if (timerMilliSecond != 0) {
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), String.valueOf(timerMilliSecond));
                    // An existing timer is restarted with the length it was built with;
                    // persistTimeOnSharedPreference nulls it so the next start uses the stored
                    // time.
                    if (feedCountDown == null) {
                        feedCountDown = new FeedCountDown(timerMilliSecond, 1000);
                    }
                    feedCountDown.start();
                } else {
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), LOCKED);
                }
            }
        } else if (!feedExpireTime.equals(EXPIRED)) {
            GoogleAnalyaticHandler.meteringStartLogEvent(menu, menus.get(currentItem));
            long remainingFeedTime = Long.valueOf(feedExpireTime);
            if (feedCountDown == null) {
                feedCountDown = new FeedCountDown(remainingFeedTime, 1000);
            }
            feedCountDown.start();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isContinueWatchingDialogVisible = false;
    /**
     * Shows the continue-watching prompt and pauses playback. "Start over" seeks to 0, "resume"
     * just closes, and dismissing in any way resumes playback and clears the visibility flag.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag stops a second prompt from stacking, and no prompt appears in
            // picture-in-picture.
            if (!isContinueWatchingDialogVisible && !isInPIPMode) {
                isContinueWatchingDialogVisible = true;
                continueWatchingDialog = UiUtil.showDialogWithCallbacks(VideoActivity.this, "", getString(R.string.txt_continue_watching), getString(R.string.txt_start_over), (dialog, which) -> {
                    mPlayTime = 0;
                    if (mPlayer != null) {
                        mPlayer.seekTo(mPlayTime);
                    }
                    dialog.dismiss();
                }, getString(R.string.txt_resume), (dialog, which) -> {
                    dialog.dismiss();
                }, (dialog) -> {
                    if (mPlayer != null)
                        mPlayer.setPlayWhenReady(true);
                    isContinueWatchingDialogVisible = false;
                });
                if (mPlayer != null)
                    mPlayer.setPlayWhenReady(false);
            }
        }
    };

    private boolean isInPIPMode = false;

    /**
     * Leaving the app enters picture-in-picture when the parent feed allows it; while playing, the
     * window offers a pause action, otherwise a play action.
     */
    @Override
    public void onUserLeaveHint() {
        if (menus != null && !menus.isEmpty() && currentItem < menus.size()) {
            Menu playingMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
            if (playingMenu != null) {
                if (PipHelper.INSTANCE.pipModeAllowed(playingMenu)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ArrayList<RemoteAction> actions = getPIPActions(R.drawable.podcast_play, mPlay, PIP_ACTION_PLAY);
                        if (playWhenReady) {
                            actions = getPIPActions(R.drawable.podcast_pause, mPause, PIP_ACTION_PAUSE);
                        }
                        PictureInPictureParams.Builder pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                        PictureInPictureParams mPictureInPictureParams = pictureInPictureParamsBuilder.setAspectRatio(getPipRatio()).setActions(actions).build();
                        try {
                            // enterPictureInPictureMode throws for an aspect ratio outside the
                            // platform's allowed range; the catch absorbs that.
                            enterPictureInPictureMode(mPictureInPictureParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * Derived from the window size the first time, e.g. 1920×1080 gives 1920/1080, and reused
     * after that.
     */
    public Rational getPipRatio() {
        if (rational == null) {
            int width = getWindow().getDecorView().getWidth();
            int height = getWindow().getDecorView().getHeight();
            rational = new Rational(width, height);
        }
        return rational;
    }

    /**
     * Entering picture-in-picture hides controls, cancels the prompt and registers the play/pause
     * receiver. Leaving restores controls, unregisters receivers and re-arms the prompt. Any
     * exception skips the remaining steps.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            } else {
                super.onPictureInPictureModeChanged(isInPictureInPictureMode);
            }
            isInPIPMode = isInPictureInPictureMode;
            if (isInPictureInPictureMode) {
                mBackstackLost = true;
                if (continueWatchingDialog != null && continueWatchingDialog.isShowing()) {
                    continueWatchingDialog.dismiss();
                    handler.removeCallbacks(runnable);
                }
                simpleExoPlayerView.hideController();
                simpleExoPlayerView.setUseController(false);
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent == null || !ACTION_PIP_PLAY_PAUSE.equals(intent.getAction())) {
                            return;
                        }
                        // The toggle uses the mirrored play state, then swaps the window's action
                        // to the opposite control.
                        if (playWhenReady) {
                            exoPlayerManager.pausePlayer(mPlayer);
                            updatePictureInPictureActions(R.drawable.podcast_play, mPlay, PIP_ACTION_PLAY);
                        } else {
                            exoPlayerManager.playPlayer(mPlayer);
                            updatePictureInPictureActions(R.drawable.podcast_pause, mPause, PIP_ACTION_PAUSE);
                        }
                    }
                };
                GenericUtilsKt.registerBroadCastBaseOnAPILevel(mReceiver, new IntentFilter(ACTION_PIP_PLAY_PAUSE), this);

            } else {
                simpleExoPlayerView.showController();
                if (!isEPG) {
                    simpleExoPlayerView.setUseController(true);
                }
                unregisterReceiver(mReceiver);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mCloseReceiver);
                mReceiver = null;
                if (!isEPG) {
                    triggerContinueWatchingDialog();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onPictureInPictureModeChanged: ");

        }

    }

    /**
     * Turns true after the first successful TVOD stream response; later responses are then
     * ignored, and requests stop flagging a first play.
     */
    private boolean isFirstPlay = false;

    /**
     * Position and duration in seconds and watched percentage reported by the TVOD beacon.
     */
    private float currentExoPosition = 0;
    private float exoVideoDuration = 0;
    private int exoProgress = 0;
    private boolean isFlattenDeepLinkFromBanner = false;

    private SaveAnonymousStreamRequestModel saveAnonymousStreamRequestModel = null;

    private String cid = null;
    private String trailerText = null;

    @Override
    protected void onDestroy() {
        Log.e(getClass().getName(), "onDestroy event occured");
        simpleExoPlayerView.setPlayer(null);
        callRateUsBroadCastIntent();
        PersistentManager.setItemTitle("");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The EPG runnables are removed only when an EPG duration was set.
        if (playDuration != 0) {
            stopHandler();
        }

        if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null) {
            if (networkStatusHelper != null) {
                networkStatusHelper.unregisterCallbacks();
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNetworkStatusReceiver);
            }
        }

        // Pending banner and prompt callbacks are removed so they cannot run after the activity is
        // gone.
        mHandlerAutoStream.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCloseReceiver);

        plcInterstitialController = null;
        exitHandler = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first avoids a duplicate registration when resume runs several times.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCloseReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mCloseReceiver, new IntentFilter("close_pip"));
        startMeteringCounter();
        isFirstPlay = false;
        // A fresh start plays the current item or the trailer; after recreation, restoreState
        // takes over once.
        if (saveState == null) {
            if (menus != null && !menus.isEmpty() && currentItem < menus.size() && !isTrailer && !isComingFromExtra) {
                Menu menu = menus.get(currentItem);
                PersistentManager.setEventLabel(getEventLabel(menu));
                PersistentManager.setContentUrl(menu.getContentUrl());
                PersistentManager.setContentId(menu.getIdentifier());
                if (isTvodApp()) {
                    startTvodBeacon(menu);
                } else {
                    initializePlayer(menu.getContentUrl(), menu.getClosedCaptions() != null ? menu.getClosedCaptions().get(0) : null);
                }
                // Time-in-feed starts only when no mParticle metering category is stored; the
                // label reflects whether the parent feed is locked.
                if (TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo()) && menus.get(currentItem) != null) {
                    Menu parentMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
                    action = mPurchaseHelper.isLocked(parentMenu) ? "Time In Feed (Locked)" : "Time In Feed (Unlocked)";
                    if (!isTvodApp()) {
                        GoogleAnalyaticHandler.TimeInFeedStartLogEvent(parentMenu, action, menus.get(currentItem).getCatalog(), EMPTY, EMPTY);
                    } else {
                        // sent once the stream api answers
                        sendGA4EventsFeedAfterStreamApi = true;
                    }
                }
            } else if (isTrailer || isComingFromExtra) {
                if (isTvodApp()) {
                    startTvodBeacon(trailerMenu);
                } else {
                    // Plays the nested trailer's URL when one exists for a trailer launch, else
                    // the menu's own URL; captions are passed only when the menu's own media is
                    // played.
                    initializePlayer(isTrailer && trailerMenu.getTrailer() != null ? trailerMenu.getTrailer().getContentUrl() : trailerMenu.getContentUrl(),
                            (!isTrailer || trailerMenu.getTrailer() == null) && trailerMenu.getClosedCaptions() != null ? trailerMenu.getClosedCaptions().get(0) : null);
                }
            }
        } else {
            restoreState(saveState);
            saveState = null;
        }
    }

    /**
     * Decides whether this playback gets an ad. With offset b and interval n, an ad plays when
     * (count − b) is divisible by n and count ≥ b; e.g. b=1, n=3 gives ads on counts 1, 4 and 7.
     * Skipped or offline cases return before the count is incremented.
     */
    private void checkForAd(final String url, CaptionModel captionModel, MediaItem.Builder mediaItemBuilder, boolean isMidRollAd) {
        if (GenericUtilsKt.isAdToBeSkipped(menus, currentItem) || !AppUtils.isInternetAvailableOnDevice() || !AppUtils.playAd()) {
            preparePlayer(mediaItemBuilder);
            return;
        }
        int adBuffer = 0;
        if (!isEmpty(CachingManager.getAppFeed()))
            adBuffer = CachingManager.getAppFeed().getFirstVideoAdIndex();

        if ((AppConstants.currVideoNum - adBuffer) % AppUtils.getSpotXAdInterval() == 0 && AppConstants.currVideoNum >= adBuffer) {
            currUrl = url;
            this.captionModel = captionModel;
            loadAd(mediaItemBuilder, isMidRollAd);
        } else {
            preparePlayer(mediaItemBuilder);
        }
        AppConstants.currVideoNum++;
    }

    /**
     * With an IMA ad tag the IMA path runs. Without one, content is prepared, SpotX is started,
     * and the pause flags mark the coming pause as ad-driven so onStop keeps the player.
     */
    private void loadAd(MediaItem.Builder mediaItemBuilder, boolean isMidRollAd) {
        if (CachingManager.getAdTagUrl() != null) {
            playerBasedOnType(mediaItemBuilder, isMidRollAd);
        } else {
            preparePlayer(mediaItemBuilder); // if no ad tag found then show content.
            AppConstants.isPauseFromAd = true;
            AppConstants.isResumedFromAd = true;
            if (shouldShowAutoStreamAfterAd)
                displayAutoStreamText();
            spotxManager.initializeSpotXPlayer();
        }
    }

    private void playerBasedOnType(MediaItem.Builder mediaItemBuilder, boolean isMidRollAd) {
        // Content opened from saved items never gets IMA ads.
        if (!isComeFromSaved) { //If saved coming not show and add and play the content Direct.
            prepareImaPlayer(mediaItemBuilder, isMidRollAd);
        } else {
            preparePlayer(mediaItemBuilder);
        }
    }

    /**
     * Prepares content with an IMA ads configuration when pre-rolls are enabled, or when this is a
     * mid-roll rebuild and mid-rolls are enabled.
     */
    private void prepareImaPlayer(MediaItem.Builder mediaItemBuilder, boolean isMidRollAd) {
        Log.d(TAG, "prepareImaPlayer: ");
        AppConstants.isPauseFromAd = false;
        Menu newMenu = (!isTrailer && !isComingFromExtra) ? menus.get(currentItem) : trailerMenu;
        if (GenericUtilsKt.isPreRollAds() || (isMidRollAd && GenericUtilsKt.isMidRollAds())) {
            mediaItemBuilder.setAdsConfiguration(new MediaItem.AdsConfiguration
                    .Builder(Uri.parse(getPlayerAdUrl(newMenu, videoIdValue, videoURL, isEPG))).build());
        }
        MediaItem MediaItem = mediaItemBuilder.build();
        if (null != mPlayer) {
            // The position is reset only when no restore is pending, so a rebuilt player keeps the
            // position set in initPlayer.
            mPlayer.setMediaItem(MediaItem, !mShouldRestorePosition);
            mPlayer.prepare();
            if (!isLiveContent()) {
                int timeToSeekInMs = seekTo();
                // After a mid-roll, playback resumes 1 second past the saved spot so the
                // triggering second is not matched again; e.g. a spot of 120.4 s seeks to 121400
                // ms.
                if (timeToSeekInMs > 0 && isMidRollAd) {
                    mPlayer.seekTo(timeToSeekInMs + 1 * CONST_1000);
                } else {
                    mPlayer.seekTo(timeToSeekInMs);
                }

                // The non-VMAP ad-break poll is posted so it starts after preparation; earlier
                // polls are cancelled first, and cue points come from the item, its nested trailer
                // or the trailer menu.
                if (isMidRollAds()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (AppUtils.isNonVmapAdBreakFrequency() || AppUtils.isNonVmapCuePointKey()) {
                                cancelSeekTimer();
                                ArrayList<Long> cuePointsTimeList =
                                        AppUtils.getCuePointsTimeListInSecond(
                                                (!isTrailer && !isComingFromExtra) ?
                                                        menus.get(currentItem).getCuepoints()
                                                        : isTrailer && trailerMenu.getTrailer() != null ?
                                                        trailerMenu.getTrailer().getCuepoints() : trailerMenu.getCuepoints());
                                startNonVmapAdBreakTimer(mediaItemBuilder, cuePointsTimeList);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Prepares content without ads; EPG skips the seek because initPlayer already moved to the EPG
     * offset.
     */
    private void preparePlayer(MediaItem.Builder mediaItemBuilder) {
        MediaItem MediaItem = mediaItemBuilder.build();
        if (null != mPlayer) {
            mPlayer.setMediaItem(MediaItem, !mShouldRestorePosition);
            mPlayer.prepare();
            if (!isEPG) {
                mPlayer.seekTo(seekTo());
            }
        }
    }

    /**
     * Posting defers the timer start until the current call returns; it does nothing outside TVOD
     * apps.
     */
    private void startTvodBeacon(Menu menu) {
        if (isTvodApp()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    startTvodBeaconTimer(menu);
                }
            });
        }

    }

    /**
     * Checks for an ad break once per second on the UI thread, starting immediately; callers
     * cancel any earlier timer first.
     */
    private void startNonVmapAdBreakTimer(MediaItem.Builder mediaItemBuilder, ArrayList<Long> cuePointsList) {
        seekTimer = new Timer();
        progressSeekTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkIfNonVmapAdBreak(mediaItemBuilder, cuePointsList);
                    }
                });
            }
        };
        seekTimer.schedule(progressSeekTask, 0, 1000);
    }

    private void cancelSeekTimer() {

        if (progressSeekTask != null) {
            progressSeekTask.cancel();
        }
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer.purge();
        }
    }

    /**
     * First run after 100 ms, then every 10 s. Online, a downloaded item (state 1004) is started
     * locally and progress is posted; offline, the item is started without contacting the API.
     */
    private void startTvodBeaconTimer(Menu menu) {
        cancelTvodBeaconTimer();
        tvodBeaconTimer = new Timer();
        tvodBeaconTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtils.isInternetAvailableOnDevice()) {
                            if (AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.containsKey(menu.getCid()) && AppFeedManager.downloadStateMap.get(menu.getCid()) == 1004) {
                                initializePlayer(menu.getContentUrl(), menu.getClosedCaptions() != null ? menu.getClosedCaptions().get(0) : null);
                            }
                            postStreamProgress(menu);
                        } else {
                            initializePlayer(menu.getContentUrl(), menu.getClosedCaptions() != null ? menu.getClosedCaptions().get(0) : null);
                        }
                    }
                });
            }
        };
        tvodBeaconTimer.schedule(tvodBeaconTask, 100, 10000);
    }

    private void cancelTvodBeaconTimer() {

        if (tvodBeaconTask != null) {
            tvodBeaconTask.cancel();
        }
        if (tvodBeaconTimer != null) {
            tvodBeaconTimer.cancel();
            tvodBeaconTimer.purge();
        }
    }

    private void postStreamProgress(Menu menu) {
        // An anonymous viewer's beacon stops once playback has started, so only the first request
        // is sent.
        if (!AppUtils.isTvodUserLoggedIn() && isFirstPlay) {
            cancelTvodBeaconTimer();
            return;
        }
        if (mPlayer != null && mPlayer.getCurrentPosition() > 0) {
            if (currentItem >= 0 && currentItem < menus.size() && !mPlayer.isPlayingAd()) {
                // Progress is measured only outside ads and clamped to the duration; e.g. 30 s of
                // 120 s gives 25%.
                currentExoPosition = (float) mPlayer.getCurrentPosition() / 1000;
                exoVideoDuration = (float) mPlayer.getDuration() / 1000;
                if (currentExoPosition > exoVideoDuration) {
                    currentExoPosition = exoVideoDuration;
                }
            }
        }
        if (mPlayer != null) {
            exoProgress = (int) (currentExoPosition * 100 / exoVideoDuration);
        }
        SignatureResponseModel signatureResponseModel = PersistentManager.getSignatureInfo();

        if (isTrailer || isComingFromExtra) {
            cid = isTrailer && trailerMenu.getTrailer() != null ? trailerMenu.getTrailer().getCid() : trailerMenu.getCid();
        } else {
            if (currentItem >= 0 && currentItem < menus.size()) {
                cid = menus.get(currentItem).getCid();
            } else {
                // An index past the end falls back to the last item for the content id.
                currentItem = menus.size() - 1;
                if (currentItem >= 0) {

                    cid = menus.get(currentItem).getCid();
                }
            }
        }
        // The last constructor argument is true until the first response has been handled.
        SaveStreamRequestModel saveStreamRequestModel = new SaveStreamRequestModel(cid, exoProgress, signatureResponseModel.getLocale_id(), Objects.requireNonNull(GenericUtilsKt.getAppLanguage(signatureResponseModel)), isAmazon ? "amazon" : "android", false == isFirstPlay);
        if (!AppUtils.isTvodUserLoggedIn()) {
            saveAnonymousStreamRequestModel = new SaveAnonymousStreamRequestModel(Integer.parseInt(AppConfig.AppId), cid, exoProgress, signatureResponseModel.getLocale_id(), Objects.requireNonNull(GenericUtilsKt.getAppLanguage(signatureResponseModel)), isAmazon ? "amazon" : "android", AppConfig.TVOD_API_KEY, false == isFirstPlay);
        }
        TvodApiManager.INSTANCE.saveStreamList(saveStreamRequestModel, saveAnonymousStreamRequestModel, new OnTvodApiSuccessListener() {
            @Override
            public void onSuccess(String entitlementToken, String videoUrl, String scenario, String errorMsg, String videoId, String episodeNumber) {
                // Only the first successful TVOD response acts. It sends the deferred time-in-feed
                // event, then either reports the error or stores the stream ids and starts
                // playback with the combined URL.
                if (!isFirstPlay && isTvodApp()) {
                    isFirstPlay = true;
                    if (sendGA4EventsFeedAfterStreamApi) {
                        sendGA4EventsFeedAfterStreamApi = false;
                        final Menu parentMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());

                        GoogleAnalyaticHandler.TimeInFeedStartLogEvent(parentMenu, action, menus.get(currentItem).getCatalog(), EMPTY, EMPTY); // User start watching.
                    }

                    if (isEmpty(videoUrl) && !isEmpty(errorMsg)) {
                        mProgressContainer.setVisibility(View.GONE);
                        // A fully downloaded item ignores the API error and keeps playing locally
                        // with the beacon still running.
                        if (isDownloadEnabledForTVOD(isTrailer ? trailerMenu : menu) && AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.containsKey(menu.getCid()) && AppFeedManager.downloadStateMap.get(menu.getCid()) == 1004) {
                            return;
                        }
                        cancelTvodBeaconTimer();
                        showAlertDialogWithListener(VideoActivity.this, errorMsg, getString(R.string.kDismiss), () -> onBackPressed());
                    } else {
                        videoIdValue = videoId;
                        videoURL = videoUrl;
                        episodeNumberValue = episodeNumber;
                        initializePlayer(getExoVideoContentURL(isTrailer ? (!trailerText.equalsIgnoreCase(trailerMenu.getCatalog())) ? trailerMenu.getTrailer().getContentUrl() : trailerMenu.getContentUrl() : menu.getContentUrl(), videoUrl), menu.getClosedCaptions() != null ? menu.getClosedCaptions().get(0) : null);

                    }

                }
            }

            @Override
            public void onError(int errorCode) {
                stopPlayer();
                isFirstPlay = false;
                showAlertDialog(VideoActivity.this, getString(R.string.max_stream_message, String.valueOf(errorCode)), true, getString(R.string.max_stream_title));

            }
        });
    }

    /**
     * Checks both the fixed-interval break (e.g. every 300 s, triggering at 300, 600, ...) and
     * listed cue seconds, using whole seconds of the current position.
     */
    private void checkIfNonVmapAdBreak(MediaItem.Builder mediaItemBuilder, ArrayList<Long> cuePointsTimeList) {
        if (mPlayer != null && mPlayer.getCurrentPosition() > 0) {
            int vmapInterval = nonVmapAdBreakFrequency();
            int currentTimeInSeconds = (int) (mPlayer.getCurrentPosition() / CONST_1000);
            if (vmapInterval != 0 && AppUtils.isNonVmapAdBreakFrequency()) {
                int modInterval = currentTimeInSeconds % vmapInterval;
                if (currentTimeInSeconds > 0 && modInterval == 0) {
                    handleAdBreakPlay(mediaItemBuilder);
                }
            }
            if (AppUtils.isNonVmapCuePointKey()) {
                if (currentTimeInSeconds > 0 && cuePointsTimeList.contains((long) currentTimeInSeconds)) {
                    handleAdBreakPlay(mediaItemBuilder);
                }
            }
        }
    }

    /**
     * Saves the spot, then rebuilds the player from the un-macroed URL with the mid-roll flag set,
     * so prepareImaPlayer attaches the ad and seeks past the spot.
     */
    private void handleAdBreakPlay(MediaItem.Builder mediaItemBuilder) {
        setRememberSpot(currentItem);
        if (!isEmpty(cuePointMediaUrl) && GenericUtilsKt.isMidRollAds()) {
            isMidRollAdPlaying = true;
            stopPlayer();
            initPlayer(cuePointMediaUrl, true);
        }
    }

    private String currUrl;

    private CaptionModel captionModel;

    @Override
    public void onLoadedAds(SpotXAdPlayer player, Exception error) {
        if (isBack) {
            return;
        }
        if (autoStreamEntryLayout.getVisibility() == View.VISIBLE) {
            autoStreamEntryLayout.setVisibility(View.GONE);
            if (mRunnableAutoStream != null) {
                mHandlerAutoStream.removeCallbacks(mRunnableAutoStream);
            }
            shouldShowAutoStreamAfterAd = true;
        }
        exoPlayerManager.pausePlayer(mPlayer);
        GoogleAnalyaticHandler.logEventToGA("Ads", "Video Ad Play", EMPTY);
        GoogleAnalyaticHandler.logEventToGA("Ad", "Video Ad Start", "AdTag", EMPTY, EMPTY);

        player.start();
    }

    /**
     * After a SpotX ad, content resumes or starts (through the beacon in TVOD apps). Locked items
     * then update the metering count or start the feed countdown.
     */
    @Override
    public void onComplete() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    AppConstants.videoResolution = "";
                    startVideoBeaconing();
                    mPlayer.setPlayWhenReady(true);
                } else {
                    if (isTvodApp()) {
                        startTvodBeacon(menus.get(currentItem));
                    } else {
                        initializePlayer(currUrl, captionModel);
                    }
                }

                if (menus==null || menus.isEmpty() || currentItem >= menus.size()) {
                    return;
                }
                Menu currMenu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
                // On return from ads, start the timer
                if (isLocked) {
                    if (MeteringManager.isMeteringExist()) {
                        updateViewCounter(menus.get(currentItem).getIdentifier());
                    } else {
                        showCounterForLockedFeed(currMenu);
                    }
                }

            }
        });
    }

    /**
     * A skipped ad resumes or starts content like onComplete, but without the metering step.
     */
    @Override
    public void onSkip() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    AppConstants.videoResolution = "";
                    startVideoBeaconing();
                    mPlayer.setPlayWhenReady(true);
                } else {
                    initializePlayer(currUrl, captionModel);
                }
                GoogleAnalyaticHandler.logEventToGA("Ads", "Video Ad Skip", EMPTY);
                GoogleAnalyaticHandler.logEventToGA("Ad", "Video Ad Complete", "AdTag", EMPTY, EMPTY);
            }
        });
    }

    @Override
    public void finish() {
        releaseSpotX();
        stopPlayer();
        super.finish();
    }

    private void releaseSpotX() {
        if (spotxManager != null)
            spotxManager.unRegisterSpotXPlayer();
    }

    @Override
    public void onError(Exception error) {
        onComplete();
    }

    @Override
    public void onGroupComplete() {
        exoPlayerManager.playPlayer(mPlayer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 60) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        } else if (requestCode == 100) {
            if (data != null) {
                int result = data.getIntExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 0);
                if (result == 1) {
                    nextVideo();
                } else if (result == 4) {
                    onBackPressed();
                }
            }
        } else if (requestCode == 101) {
            if (data != null) {
                int result = data.getIntExtra("LOGIN_ACTIVITY_RESULT_ACTION", 0);
                if (result == 1) {
                    if ((currentItem) < menus.size()) {
                      plcInterstitialController.onPlayButtonClick(menus.get(currentItem));
                    } else {
                        nextVideo();
                    }
                }
            }
        }
    }


    /**
     * Saves the position and duration in seconds for the item at `position` when a non-ad player
     * is running. TVOD apps also record that item as current in a playlist or fake parent.
     */
    private void setRememberSpot(int position) {
        if (mPlayer != null && mPlayer.getCurrentPosition() > 0 && position < menus.size() && !mPlayer.isPlayingAd()) {
            RememberSpot rememberSpot = RememberSpot.getInstance(this);
            rememberSpot.setRememberSpotForItem(menus.get(position), (float) mPlayer.getCurrentPosition() / 1000, (float) mPlayer.getDuration() / 1000, null);
        }

        if (isTvodApp() && menus != null && menus.size() > 0 && position >= 0 && position < menus.size()) {
            Menu parentMenu = AppFeedManager.getParent(menus.get(position).getIdentifier());
            if (parentMenu != null && (getIfParentIsPlaylist(parentMenu) || (!isEmpty(parentMenu.getType()) && "fake".equalsIgnoreCase(parentMenu.getType())))) {
                RememberSpot rememberSpot = RememberSpot.getInstance(getApplicationContext());
                rememberSpot.setCurrentItemPositionForPlayList(parentMenu, menus.get(position));
            }
        }
    }

    /**
     * Checks every second whether the watched seconds exceed the remaining EPG window and backs
     * out if so; the finally block reposts it until stopHandler removes it.
     */
    Runnable repeatativeTaskRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mPlayer != null) {
                    videoWatchedTime[0] = mPlayer.getCurrentPosition() / 1000;
                    if (videoWatchedTime[0] > playDuration) {
                        onBackPressed();
                    }
                }
            } finally {
                taskHandler.postDelayed(repeatativeTaskRunnable, 1000);
            }
        }
    };

    private int getDefaultInitialPosition() {
        return defaultPosition;
    }

    /**
     * A value with no space or colon is parsed as seconds directly; other values go through
     * convertDate and become epoch seconds. An unparseable date makes Long.parseLong("") throw
     * NumberFormatException, which both callers catch.
     */
    private long getTime(String starttime) {
        Date calStartTime = null;
        if (starttime != null && !starttime.contains(" ") && !starttime.contains(":")) {
            return Long.parseLong(starttime);
        } else {
            calStartTime = convertDate(starttime);
        }
        if (calStartTime != null) {
            return calStartTime.getTime() / 1000;
        }
        return Long.parseLong("");
    }

    /**
     * Ends the item once the current epoch second passes its EPG end time, rechecking every second
     * until stopHandler removes it.
     */
    Runnable epgVideoEndTimeTaskRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mPlayer != null) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    long endTime = getTime(menus.get(currentItem).getEpgEndTime());
                    if (currentTime > endTime) {
                        videoEnded();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                epgEndTimeVideoHandler.postDelayed(epgVideoEndTimeTaskRunnable, 1000);
            }
        }
    };

    public void stopHandler() {
        taskHandler.removeCallbacks(repeatativeTaskRunnable);
        epgEndTimeVideoHandler.removeCallbacks(epgVideoEndTimeTaskRunnable);
    }

    /**
     * Subtracts item durations while each is shorter than the remaining window. Example: window
     * 1000 s with items 300, 400, 900 leaves 300 s and sets `lastIndex` to 2; if the first item
     * already covers the window, `lastIndex` stays 0.
     */
    public void getTotalDuration() {
        for (int i = 0; i < menus.size(); i++) {
            if (AppUtils.getTimeInSeconds(menus.get(i).getDuration(), true) < playDuration) {
                playDuration = playDuration - AppUtils.getTimeInSeconds(menus.get(i).getDuration(), true);
            } else {
                if (lastIndex == 0) {
                    lastIndex = i;
                }
                break;
            }
        }
    }

    /**
     * Reschedules the prompt from the feed's confirm-after minutes, e.g. 90 gives 5,400,000 ms;
     * nothing is scheduled in picture-in-picture or when the setting is missing or not positive.
     */
    private void triggerContinueWatchingDialog() {
        if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getContinueWatching() != null && CachingManager.getAppFeed().getExtras().getContinueWatching().getConfirmAfter() != null && CachingManager.getAppFeed().getExtras().getContinueWatching().getConfirmAfter() > 0) {
            if (!isInPIPMode) {
                int mConfirmAfter = CachingManager.getAppFeed().getExtras().getContinueWatching().getConfirmAfter();
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, mConfirmAfter * 60000L);
            }
        }
    }


    /**
     * Shows the feed's entry text for 5 seconds, or hides the banner at once when the feed has no
     * text.
     */
    private void displayAutoStreamText() {
        autoStreamEntryLayout.setVisibility(View.VISIBLE);
        if (!isEmpty(CachingManager.getAppFeed()) && !isEmpty(CachingManager.getAppFeed().getStreamOnEntryInstructionsText())) {
            textViewAutoStream.setText(CachingManager.getAppFeed().getStreamOnEntryInstructionsText());
        } else {
            autoStreamEntryLayout.setVisibility(View.GONE);
        }
        if (!isEmpty(CachingManager.getAppFeed()) && !isEmpty(CachingManager.getAppFeed().getStreamOnEntryTextColor())) {
            textViewAutoStream.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getStreamOnEntryTextColor()));
        }
        mRunnableAutoStream = () -> autoStreamEntryLayout.setVisibility(View.GONE);
        mHandlerAutoStream.postDelayed(mRunnableAutoStream, 5000);
    }

    /**
     * Maps controller action codes: 1 starts the next item, 16 and 15 open ParentalLockActivity
     * with that flow key (request 100), and 13 opens LoginActivity (request 101).
     */
    @Override
    public void parentalLockSuccessCall(int actionFromParentalLock) {
        switch (actionFromParentalLock) {
            case 1:
                nextVideo();
                break;
            case 16:
                Intent intent = new Intent(VideoActivity.this, ParentalLockActivity.class);
                intent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 16);
                startActivityForResult(intent, 100);
                break;
            case 15:
                Intent parentLockIntent = new Intent(VideoActivity.this, ParentalLockActivity.class);
                parentLockIntent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 15);
                parentLockIntent.putExtra("ACTIVITY_RESULT_ACTION", "PLAY_VIDEO_STRING");
                startActivityForResult(parentLockIntent, 100);
                break;
            case 13:
                intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("ORIGIN_KEY", 13);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void parentalLockFailedCall() {
        Toast.makeText(mContext, getString(R.string.text_no_data_from_server), Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks a decoder-specific message for the known decoder error codes and a generic one
     * otherwise; the first pair value is always 0.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {

        @Override
        public android.util.Pair<Integer, String> getErrorMessage(PlaybackException e) {
            String errorString = getString(R.string.error_generic);
            if (e.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
                errorString = getString(R.string.error_instantiating_decoder);
            } else if (e.errorCode == PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED) {
                errorString = getString(R.string.error_querying_decoders);
            } else if (e.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED) {
                errorString = getString(R.string.error_no_decoder);
            } else if (e.errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES || e.errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED) {
                errorString = getString(R.string.error_no_secure_decoder);
            }
            return android.util.Pair.create(0, errorString);
        }
    }

    /**
     * A local "close_pip" broadcast pauses playback and closes this task's activities; onResume
     * registers it, and leaving picture-in-picture or onDestroy unregisters it.
     */
    private final BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("close_pip")) {
                    if (exoPlayerManager != null && mPlayer != null) {
                        exoPlayerManager.pausePlayer(mPlayer);
                    }
                    finishAffinity();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When the connection switches while playback is set to play, playback pauses behind the
     * cellular warning and resumes when the alert closes; a null player or action ends in the
     * caught NullPointerException.
     */
    private final BroadcastReceiver mNetworkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("network_switch") && mPlayer.getPlayWhenReady()) {
                    Log.d("NetworkStatusHelper", "network switched from wifi to cellular");
                    Pair<String, String> warningTitleAndMessage = GenericUtilsKt.getCellularPlaybackWarningTitleAndMessage();
                    mPlayer.setPlayWhenReady(false);
                    UiUtil.showPostCellularAlert(VideoActivity.this, warningTitleAndMessage.getFirst(), warningTitleAndMessage.getSecond(), true, (dialog) -> {
                        if (mPlayer != null)
                            mPlayer.setPlayWhenReady(true);
                    });
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Full-screen mode is applied again after each configuration change.
        AppUtils.makeFullScreenActivity(this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onInitiallyRendered(int surfaceWidth) {
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private ExoPlayerManager exoPlayerManager;
    private ExoPlayer mPlayer;
    private DataSource.Factory dataSourceFactory;
    private ImaAdapter imaAdapter;
    /**
     * Ad tag of the current loader; getAdsLoader compares it to decide whether the loader can be
     * reused.
     */
    private Uri loadedAdTagUri;
    private AdsLoader adsLoader;
    /**
     * Set by handleAdBreakPlay for a mid-roll rebuild. initPlayer, stopPlayer and releaseAdsLoader
     * read it, and initPlayer clears it once the rebuilt player is set up.
     */
    private boolean isMidRollAdPlaying = false;
    private String cuePointMediaUrl = null;
    /**
     * Milliseconds per second, used for position-to-seconds conversion and the mid-roll seek
     * offset.
     */
    public static final int CONST_1000 = 1000;

    private PlayerView simpleExoPlayerView;
    private boolean playerNeedsSource;
    // Saved instance state keys.
    public static final String CURRENT_ITEM = "currentItem";
    public static final String RESTORE_POSITION = "restorePosition";
    public static final String PLAYER_WINDOW = "playerWindow";
    public static final String PLAYER_POSITION = "playerPosition";

    private boolean mShouldAutoPlay;
    /**
     * True when a rebuilt player should seek to `playerWindow` and `playerPosition`; it also stops
     * setMediaItem from resetting the position.
     */
    private boolean mShouldRestorePosition;
    private int playerWindow;
    private long playerPosition;
    private View blurView;
    /**
     * Lock state of the current item, recomputed in onCreate and initializePlayer and used by
     * analytics and the ad callbacks.
     */
    private boolean isLocked;
    private NpawPlugin npawPlugin;
    private VideoAdapter videoAdapter;
    private NetworkStatusHelper networkStatusHelper;

    private MergingMediaSource mergedSource;

    /**
     * Picture-in-picture play/pause receiver, present only while in that mode.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                Log.d("STATE_IDLE", "onPlayerStateChanged: STATE_IDLE");
                break;

            case Player.STATE_BUFFERING:
                mProgressContainer.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                // If the activity is already finishing when the player becomes ready, the
                // back-press teardown runs.
                if (isFinishing()) {
                    onBackPressed();
                }
                if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null) {
                    if (playWhenReady) {
                        // Cellular-switch callbacks are registered only once playback is ready and
                        // set to play, and only when the feed configures the warning.
                        networkStatusHelper.registerCallbacks();
                        Log.e("playWhenReady", "playingVideo");
                    }
                }
                mProgressContainer.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                if (isTrailer) {
                    String catalog = (isTrailer && trailerMenu.getTrailer() != null) ? trailerMenu.getTrailer().getCatalog() : trailerMenu.getCatalog();
                    GoogleAnalyaticHandler
                            .setVideoEndTimeEvent(false, trailerMenu, currentItem, isComeFromSaved,
                                    false, isComeFromSearch, catalog);
                    if (isFlattenDeepLinkFromBanner) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFlattenLayoutFromDeepLink", isFlattenDeepLinkFromBanner);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
                if (!isTrailer) {
                    videoEnded();
                }
                break;
        }
    }

}
