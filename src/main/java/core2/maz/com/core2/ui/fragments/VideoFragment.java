/*
 * Plays a section's list of video items (`menus`) in an ExoPlayer and manages everything around
 * that playback: ads, resume points, stream reporting, casting, live-channel polling, parental
 * lock and analytics. The fragment becomes visible through `onResume` or `setUserVisibleHint`,
 * which reads the remembered item and position. `initializePlayer` then builds the player and
 * media item, and `checkForAd` either prepares content directly through `preparePlayer` and
 * `setPlayerSource`, or loads an IMA or SpotX ad first. In TVOD apps, playback starts only after
 * the stream-save call made by `postStreamProgress` succeeds and returns the playback URL. When an
 * item ends, `currentItem` advances through the parental-lock check into `nextVideo`.
 * `currentItem`, `playerPosition`, `menus` and several static `AppConstants` flags are shared by
 * all these paths.
 */
package core2.maz.com.core2.ui.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.tabs.TabLayout;
import com.maz.customLayouts.image.MazImageView;
import com.npaw.NpawPlugin;
import com.npaw.NpawPluginProvider;
import com.npaw.analytics.video.VideoAdapter;
import com.npaw.analytics.video.ads.AdAdapter;
import com.npaw.ima.ImaAdapter;
import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter;
import com.spotxchange.v4.SpotXAdPlayer;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.ads.AdHelper;
import core2.maz.com.core2.features.ads.ExoPlayerManager;
import core2.maz.com.core2.features.ads.SpotxManager;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.analytics.NpawWrapper;
import core2.maz.com.core2.features.casting.CastingManager;
import core2.maz.com.core2.features.livechannels.jwplayer.LiveChannelInterface;
import core2.maz.com.core2.features.livechannels.jwplayer.LiveChannelPresenter;
import core2.maz.com.core2.features.parentallock.PLCInterstitialController;
import core2.maz.com.core2.features.parentallock.ParentalLockActivity;
import core2.maz.com.core2.features.player.ExoplayerUtil;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveAnonymousStreamRequestModel;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveStreamRequestModel;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.LiveVideoPlayActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.AppLifecycleObserver;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.NetworkStatusHelper;
import core2.maz.com.core2.utills.OnTvodApiSuccessListener;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;

/**
 * The fragment is its own player listener, controller-visibility listener, SpotX ad callback, IMA
 * ad-loader listener, live-channel presenter view and parental-lock callback. Most state changes
 * therefore arrive through the overridden callbacks below rather than through direct calls.
 */
@SuppressLint("UnsafeOptInUsageError")
public class VideoFragment extends Fragment implements Player.Listener, PlayerView.ControllerVisibilityListener, AdHelper, ExoPlayerManager.OnAdLoaderListener, LiveChannelInterface, OnRenderListener, PLCInterstitialController.ParentalLockUtilsCallback {
    /**
     * Key prefix, joined with the parent's identifier, under which `isNewItemAdded` stores the
     * identifier of the list's first item in the "fakeLive" shared preferences.
     */
    public static final String FIRST_ITEM = "firstItem";
    public static final String TAG = "VideoFragment";
    /**
     * The static block below sets this cookie manager to accept cookies only from the original
     * server.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    /**
     * Index into `menus` of the item being played. It is restored from RememberSpot, advanced when
     * an item ends or fails, and reset to 0 by `releaseAllPlayerResources`. Each change is
     * mirrored into `spotxManager`.
     */
    public int currentItem = 0;
    private Handler mainHandler;
    private Runnable adRunnable;
    private Runnable mRunnableAutoStream;
    private Handler mHandlerAutoStream;
    private RelativeLayout videoContainer;
    private RelativeLayout imageContainer;
    private RelativeLayout progressContainer;
    private RelativeLayout autoStreamEntryLayout;

    private View videoBackground;
    private ImageView exitButton;
    /**
     * Cleared in `onPause` and when the fragment is hidden. `checkForAd` creates a fresh handler
     * whenever it needs a delayed ad load.
     */
    Handler adHandler = new Handler();
    /**
     * True until the first delayed start posted by `onResume` runs. It makes the first start wait
     * one second, and it keeps `setUserVisibleHint` from recording the last simulated-live index
     * on the very first hide.
     */
    private boolean isFirst = true;
    public ArrayList<Menu> menus;
    public Menu cta;
    private ExoPlayer mPlayer;
    /**
     * Posts `playRunnable`. It is set to null on pause and hide, so a later `onResume` first-start
     * branch posts nothing until `setUserVisibleHint(true)` recreates it.
     */
    Handler handler1 = new Handler();
    private DataSource.Factory dataSourceFactory;
    private String userAgent;
    private PlayerView simpleExoPlayerView;
    private MazImageView ivLiveChannelBackground;
    /**
     * Passed to `setPlayWhenReady` when a player is built, and refreshed from the player's own
     * value in `releasePlayer`, so a paused video stays paused after being rebuilt.
     */
    private boolean shouldAutoPlay;
    private MappingTrackSelector trackSelector;
    private boolean shouldShowAutoStreamAfterAd = false;
    /**
     * When true, `initializePlayer` seeks to `playerWindow`/`playerPosition`, and
     * `setPlayerSource` passes `resetPosition = false` so that the seek survives `setMediaItem`.
     */
    private boolean shouldRestorePosition;
    private int playerWindow;
    /**
     * Start position in milliseconds. It is derived from remembered seconds (42.5 s becomes 42500)
     * or captured in `releasePlayer`. `C.TIME_UNSET` means the window's default position.
     */
    private long playerPosition;
    private SpotxManager spotxManager;
    private ImaAdapter imaAdapter;
    private ExoPlayerManager exoPlayerManager;
    /**
     * Item index first chosen from the remembered spot. It is passed to `isAutoPlayCheck` together
     * with `currentItem`, so analytics can tell a chosen item from one reached by autoplay.
     */
    private int defaultPosition = 0;
    private MergingMediaSource mergedSource;
    private AppCompatTextView textViewAutoStream;
    private boolean isLocked;
    private boolean isAutoPlayFromSection = false;
    MediaItem.Builder builder;
    /**
     * Channel id reported by the live-channel presenter. `initializePlayer` substitutes it for the
     * literal text "channelId" in the stream URL, and a different id makes `liveStreamActive`
     * restart playback.
     */
    private String liveChannelId = null;
    private LiveChannelPresenter liveChannelPresenter;
    /**
     * Mirrors the player's latest play-when-ready value. It decides whether `initializePlayer`
     * starts the streaming beacon and whether `STATE_READY` registers the network-switch receiver.
     */
    private boolean playWhenReady = true;
    private int sectionIdentifier;
    private boolean isComingFromExtra;
    private boolean isVisibleToUser;
    private boolean isResumed;
    private NetworkStatusHelper networkStatusHelper;

    /**
     * In TVOD apps, false until the first successful stream-save response. The request sends its
     * inverse, `onSuccess` acts only while it is false, and an anonymous user's timer stops once
     * it is true.
     */
    private boolean isFirstPlay = false;
    private float currentExoPosition = 0f;
    private float exoVideoDuration = 0f;
    private int exoProgress = 0;
    private SaveAnonymousStreamRequestModel saveAnonymousStreamRequestModel = null;
    private String cid = null;
    private String videoIdValue = null;
    private String episodeNumberValue = null;

    /**
     * Playback URL returned by the stream-save API. `getExoVideoContentURL` combines it with the
     * item's content URL wherever a URL is needed.
     */
    private String responseURL = null;
    private PLCInterstitialController plcInterstitialController = null;
    private Handler exitHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by `handleAdBreakPlay` before a mid-roll reload. While it is set, `releaseAdsLoader`
     * keeps `imaAdapter` and `releasePlayer` keeps the NPAW video adapter. `initializePlayer`
     * clears it after reusing them.
     */
    private boolean isMidRollAdPlaying = false;
    /**
     * Content duration in whole seconds, captured on `STATE_READY` when no ad is playing. While it
     * is 0, `setRememberSpot` saves nothing. The ad-break check also stops its timer when playback
     * reaches this second.
     */
    private int videoTotalDuration = 0;

    private AdsLoader adsLoader;
    private Uri loadedAdTagUri;
    private NpawPlugin npawPlugin;
    private VideoAdapter videoAdapter;

    /**
     * Time-in-feed action label built in `onResume` ("Time In Feed (Locked)" or "Time In Feed
     * (Unlocked)"). It is reused when the TVOD stream call later sends the deferred feed event.
     */
    private String action = "";

    /**
     * TVOD apps defer the video-start and time-in-feed analytics events until the stream-save API
     * returns the response URL and video id. These flags remember that the events are still owed.
     */
    private boolean sendGA4EventsAfterStreamApi = false;
    private boolean sendGA4EventsFeedAfterStreamApi = false;

    /**
     * Hides the activity's tab bar only when the device is in landscape, the fragment is visible
     * and `isVisible` is true. Otherwise it restores the top bar, the toolbar for this section and
     * the tabs. The else branch casts to `MainActivity`, so every caller first checks the activity
     * type.
     */
    public void handleTabLayout(boolean isVisible) {
        TabLayout tabLayout = getActivity().findViewById(R.id.tabs);
        if (!AppUtils.isDeviceInPortraitView() && isVisibleToUser && isVisible) {
            tabLayout.setVisibility(View.GONE);
        } else {
            ((MainActivity) getActivity()).showTop();
            ((MainActivity) getActivity()).expandToolbar(sectionIdentifier);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    static {
        // Limits this manager to cookies set by the server that was originally requested.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public static VideoFragment videoFragment;

    /**
     * Lazily creates a shared instance when none exists. `onResume` overwrites the static field
     * with the resumed fragment, so this normally returns the most recently resumed
     * `VideoFragment`.
     */
    public static VideoFragment getInstance() {
        if (videoFragment == null) {
            videoFragment = new VideoFragment();
        }
        return videoFragment;
    }

    /**
     * Given to `DefaultMediaSourceFactory` as the ads-loader provider, so media3 calls it for each
     * media item that carries an ads configuration. With the same ad tag URI the existing loader
     * is reused. A new URI releases the old loader and creates another through `exoPlayerManager`.
     */
    private AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        // The ads loader is reused while the ad tag stays the same.
        if (!adsConfiguration.adTagUri.equals(loadedAdTagUri)) {
            releaseAdsLoader();
            loadedAdTagUri = adsConfiguration.adTagUri;
        }
        if (adsLoader == null) {
            adsLoader = exoPlayerManager.createAdLoader(mPlayer, menus.get(currentItem), simpleExoPlayerView, imaAdapter, this);
        }
        // The player is rebuilt often, so the loader is re-bound to the current instance on every
        // call.
        adsLoader.setPlayer(mPlayer);
        return adsLoader;
    }

    /**
     * Releases the current ads loader and forgets its URI, so the next `getAdsLoader` call creates
     * a new one. During a mid-roll the IMA adapter is kept, because the NPAW video adapter built
     * around it is reused.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            if (!isMidRollAdPlaying) {
                imaAdapter = null;
            }
            loadedAdTagUri = null;
            // Removes any ad UI that the loader left in the player view's overlay.
            if (simpleExoPlayerView != null && simpleExoPlayerView.getOverlayFrameLayout() != null)
                simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //This section for ParentalLockController Initialization
        plcInterstitialController = new PLCInterstitialController(VideoFragment.this);
        // NPAW analytics are used only when an account code is configured. Without it `npawPlugin`
        // stays null and no video adapter is ever built.
        if (!AppUtils.isEmpty(AppConfig.npawAccountCode)) {
            npawPlugin = NpawPluginProvider.getInstance();
        }
        // Registers with the optional monitoring wrapper by reflection, passing the profile id and
        // an authentication label. If the class or method is absent, the exception is only logged
        // and playback continues.
        if (!AppUtils.isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID) && !AppConfig.iskTheoAltaVexAndroidSDK) {
            try {
                Class<?> cls = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                Method myMethod = cls.getDeclaredMethod("registerExoAltaVex", String.class, String.class, String.class, Context.class);
                myMethod.invoke(cls, PersistentManager.getProfileIdentifier(), PersistentManager.isUserAuthenticationDone() ? "Authenticated" : "Not Authenticated", "1.5.13", getContext());
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_fragment_layout, container, false);
        if (getArguments() != null) {
            // The items to play arrive as a serialized list under "list"; item 0 decides the
            // list's type (live, svideo, vid, fake).
            menus = (ArrayList<Menu>) getArguments().getSerializable("list");
        }
        sectionIdentifier = getArguments().getInt("section_identifier");
        isComingFromExtra = getArguments().getBoolean("isComingFromExtra");
        // A visibility value set earlier by `setUserVisibleHint` is kept. A live or simulated-live
        // sub-section argument, or hosting in `LiveVideoPlayActivity`, makes the fragment visible
        // from the start.
        isVisibleToUser = isVisibleToUser || getArguments().getBoolean("liveSimLiveSubSection", false);
        if (getActivity() instanceof LiveVideoPlayActivity) {
            isVisibleToUser = true;
        }
        simpleExoPlayerView = rootView.findViewById(R.id.player_view);
        ivLiveChannelBackground = rootView.findViewById(R.id.ivLiveChannelBackground);
        progressContainer = rootView.findViewById(R.id.progressBar);
        autoStreamEntryLayout = rootView.findViewById(R.id.autoStreamEntryLayout);
        textViewAutoStream = rootView.findViewById(R.id.textViewAutoStream);
        simpleExoPlayerView.requestFocus();
        simpleExoPlayerView.setBackgroundColor(Color.parseColor("#000000"));
        simpleExoPlayerView.setControllerVisibilityListener(this);
        mainHandler = new Handler();
        userAgent = Util.getUserAgent(getActivity(), AppConfig.kAppName);
        videoBackground = rootView.findViewById(R.id.videoBackground);
        videoContainer = rootView.findViewById(R.id.videoContainer);
        imageContainer = rootView.findViewById(R.id.imageContainer);
        exitButton = rootView.findViewById(R.id.exitButton);
        shouldAutoPlay = true;
        simpleExoPlayerView.buildLayer();
        isFirst = true;
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExitButtonToBeShown() && getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With live-player controls disabled there is no controller to reveal the exit
                // button, so a tap shows it for 5 seconds. The handler is recreated because
                // `onStop` and `onDestroy` set it to null.
                if (!AppConfig.kEnableControlsLivePlayer && isExitButtonToBeShown()) {
                    exitButton.setVisibility(View.VISIBLE);
                    if (exitHandler == null) {
                        exitHandler = new Handler(Looper.getMainLooper());
                    }
                    exitHandler.postDelayed(() -> exitButton.setVisibility(View.GONE), 5000);
                }
            }
        });

        liveChannelPresenter = new LiveChannelPresenter(this);
        dataSourceFactory = ExoplayerUtil.getDataSourceFactory(getActivity());
        exoPlayerManager = new ExoPlayerManager(getActivity());
        // On a fresh start, the lock state of the first item is computed. `cta` is the parent menu
        // for non-live items and the item itself for live.
        if (savedInstanceState == null) {
            if (isVisibleToUser) {
                if (menus != null && menus.size() > 0) {
                    Menu menu = menus.get(0);
                    if (!"live".equalsIgnoreCase(menu.getType())) {
                        cta = AppFeedManager.getParent(menu.getIdentifier());
                    } else {
                        cta = menu;
                    }

                    if (getActivity() != null) {
                        // In TVOD apps an item with an access bundle is locked when it is neither
                        // free to watch nor purchased. Otherwise the lock comes from
                        // MainActivity's purchase helper, and is false in any other host.
                        if (AppConstants.isTvodApp() && menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel() != null) {
                            isLocked = !(GenericUtilsKt.isItemFreeToWatch(menu)
                            ) && !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
                        } else {
                            if (getActivity() instanceof MainActivity) {
                                isLocked = ((MainActivity) getActivity()).mPurchaseHelper.isLocked(cta);
                            } else {
                                isLocked = false;
                            }
                        }

                    }
                }
            }
        } else {
            // On re-creation the saved item index and position replace the lock calculation above.
            restoreState(savedInstanceState);
        }

        if (menus != null) {
            // Cast wiring is set up only when casting is available and there is a list. The
            // listener is added in `onResume` and removed in `onPause`.
            if (CastingManager.getInstance().hasCasting()) {
                mCastContext = CastingManager.getInstance().getmCastContext(MyApplication.getAppContext());
                mCastSession = CastingManager.getInstance().getmCastSession();
                setupCastListener();
            }
        }
        // Created after `restoreState`, which checks `spotxManager` for null before setting its
        // item.
        spotxManager = new SpotxManager(getActivity(), this, menus);
        if (getActivity() instanceof MainActivity) {
            handleTabLayout(true);
        }
        mHandlerAutoStream = new Handler(Looper.getMainLooper());
        // Consumes the one-shot global auto-play flag, so only the first fragment created after it
        // was set shows the auto-stream text.
        if (AppConstants.IS_AUTO_PLAY_FROM_SECTION) {
            isAutoPlayFromSection = AppConstants.IS_AUTO_PLAY_FROM_SECTION;
            AppConstants.IS_AUTO_PLAY_FROM_SECTION = false;
        }
        if (isAutoPlayFromSection) {
            isAutoPlayFromSection = false;
            displayAutoStreamText();
        }
        if(getActivity() != null && getActivity() instanceof LiveVideoPlayActivity) {
            AppUtils.makeFullScreenActivity(getActivity());
        }
        return rootView;
    }

    /**
     * Nothing is saved for an empty list. `restorePosition` is always written as true, so a
     * re-created fragment seeks to the saved window and position.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (menus == null || menus.isEmpty())
            return;
        outState.putInt("currentItem", currentItem);
        outState.putBoolean("restorePosition", true);
        outState.putInt("playerWindow", playerWindow);
        outState.putLong("playerPosition", playerPosition);
    }

    /**
     * Copies the saved index into `defaultPosition` too, so autoplay analytics treat the restored
     * item as the initial one.
     */
    private void restoreState(Bundle savedInstanceState) {
        currentItem = savedInstanceState.getInt("currentItem");
        if (spotxManager != null) {
            spotxManager.setCurrentItem(currentItem);
        }
        defaultPosition = currentItem;
        shouldRestorePosition = savedInstanceState.getBoolean("restorePosition");
        playerWindow = savedInstanceState.getInt("playerWindow");
        playerPosition = savedInstanceState.getLong("playerPosition");
    }

    /**
     * Becoming visible picks the start item and position from RememberSpot and applies the ad
     * flags. Becoming hidden saves the spot, stops timers and releases the player.
     * `AppConstants.showAd` is reset to true first and then narrowed by the item or parent
     * settings.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        AppConstants.showAd = true;
        if (isVisibleToUser) {
            if (menus != null && menus.size() > 0) {
                if (!"live".equalsIgnoreCase(menus.get(0).getType())) {
                    // For svideo lists, the item index and time come from the remembered spot of
                    // the parent. A percentage of 1.0 or more means the item was finished, so it
                    // restarts at 0. Otherwise, for example, 42.5 s gives `playerPosition` 42500
                    // ms.
                    if ("svideo".equalsIgnoreCase(menus.get(0).getType())) {
                        RememberSpot rs = RememberSpot.getInstance(getActivity());
                        Menu parent = AppFeedManager.getParent(menus.get(0).getIdentifier());
                        currentItem = rs.getCurrentItemPosition(menus, parent);
                        spotxManager.setCurrentItem(currentItem);
                        defaultPosition = currentItem;
                        float pos = rs.getCurrentTimeInSeconds(menus.get(0));
                        double p = rs.getPercentage(menus.get(0));
                        if (p >= 1.0d) {
                            pos = 0;
                        }
                        playerPosition = pos > 0 ? (int) (pos * 1000) : 0;
                    } else {
                        // Other non-live lists are refreshed through `isNewItemAdded`, which may
                        // clear remembered data when the first item changed. The parent's ad flag
                        // then applies.
                        isNewItemAdded();
                        Menu menu = AppFeedManager.getParent(menus.get(0).getIdentifier());
                        if (menu != null) {
                            AppConstants.showAd = menu.isShowVideoAd();
                            RememberSpot rs = RememberSpot.getInstance(getActivity());

                            // In TVOD apps a parent of type "fake" or "menu" is treated as a
                            // playlist. It uses per-playlist item positions, and the time of the
                            // chosen item rather than of the parent.
                            if (AppConstants.isTvodApp() && (!AppUtils.isEmpty(menu.getType()) && "fake".equalsIgnoreCase(menu.getType()) || "menu".equalsIgnoreCase(menu.getType()))) {
                                currentItem = rs.getCurrentItemPositionForPlayList(menus, menu);
                            } else {
                                currentItem = rs.getCurrentItemPosition(menus, menu);
                            }

                            spotxManager.setCurrentItem(currentItem);
                            defaultPosition = currentItem;
                            float pos = rs.getCurrentTimeInSeconds(menu);
                            if (AppConstants.isTvodApp() && (!AppUtils.isEmpty(menu.getType()) && "fake".equalsIgnoreCase(menu.getType()) || "menu".equalsIgnoreCase(menu.getType()))) {
                                pos = rs.getCurrentTimeInSeconds(menus.get(currentItem));
                            }
                            double p = rs.getPercentage(menu);
                            if (p >= 1.0d) {
                                pos = 0;
                            }
                            playerPosition = pos > 0 ? (int) (pos * 1000) : 0;
                        }
                    }
                } else {
                    // For live lists the ad flags are applied only when the item is not blocked.
                    // With metering, any lock blocks. Without metering, a lock blocks only while
                    // the feed's unlock time reads "Expired" or "Locked".
                    Menu menu = menus.get(currentItem);
                    boolean locked;
                    if (AppConstants.isTvodApp() && menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel() != null) {
                        locked = !(GenericUtilsKt.isItemFreeToWatch(menu)
                        ) && !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
                    } else {
                        if (getActivity() instanceof MainActivity) {
                            locked = ((MainActivity) getActivity()).mPurchaseHelper.isLocked(menu);
                        } else {
                            locked = false;
                        }
                    }
                    boolean blocked = false;
                    if (MeteringManager.isMeteringExist()) {
                        blocked = locked;
                    } else {
                        if (!AppUtils.isEmpty(menu)) {
                            String featureUnlockedTime = PersistentManager.getFeedUnLockedTime(
                                    menu.getIdentifier());
                            blocked = locked && (featureUnlockedTime.equalsIgnoreCase("Expired") || featureUnlockedTime.equalsIgnoreCase("Locked"));
                        }
                    }
                    // The parent's ad flag, when a parent exists, overrides the item's own flag.
                    if (!blocked) {
                        AppConstants.showAd = menu.isShowVideoAd();
                        Menu parent = AppFeedManager.getParent(menu.getIdentifier());
                        if (!AppUtils.isEmpty(parent)) {
                            AppConstants.showAd = parent.isShowVideoAd();
                        }
                    }
                }

                // Non-TVOD apps send the start event now. TVOD apps wait for the stream-save
                // response, because the event needs its URL and video id.
                if (!AppConstants.isTvodApp()) {
                    sendVideoStartEvent("", "");
                } else {
                    sendGA4EventsAfterStreamApi = true;
                }
                if (handler1 == null) {
                    handler1 = new Handler();
                }
            }
        } else {
            // On hide, pending ad and play runnables are cancelled and the playback time is
            // persisted. The spot is saved while the player still exists, and only then is the
            // player released. `isPauseFromAd` is reset so a later pause releases normally.
            if (mPlayer != null) {
                if (spotxManager.getSpotxInstance() != null) {
                    spotxManager.getSpotxInstance().stop();
                }
                if (handler1 != null) {
                    handler1.removeCallbacks(playRunnable);
                }
                handler1 = null;
                if (adHandler != null) {
                    adHandler.removeCallbacks(adRunnable);
                    adHandler = null;
                }
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).persistTimeOnSharedPreference();
                }
                setRememberSpot();
                cancelSeekTimer();
                releasePlayer();
                AppConstants.isPauseFromAd = false;
            }
            // The index reached is recorded as the last simulated-live item on every hide except
            // the first.
            if (!AppConstants.isPauseFromAd) {
                if (isFirst == false) {
                    AppConstants.simulatedLiveLastVideoNum = currentItem;
                }
            }
            if (isFirst) {
                isFirst = false;
            }
        }
    }

    /**
     * Sends the video-start analytics event only when item 0 or its parent is of type "fake" or
     * "vid". The event covers the current item, together with the response URL and video id when
     * they are known.
     */
    private void sendVideoStartEvent(String responseUrl, String videoId) {
        if (menus.size() > 0) {
            Menu menu = menus.get(0);
            if (!AppUtils.isEmpty(menu) && ("fake".equalsIgnoreCase(menu.getType()) || (!AppUtils.isEmpty(AppFeedManager.getParent(menu.getIdentifier())) && "fake".equalsIgnoreCase(AppFeedManager.getParent(menu.getIdentifier()).getType())))) {
                GoogleAnalyaticHandler.setVideoStartTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved(), exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch(), menus.get(currentItem).getCatalog(), responseUrl, videoId);
            } else {
                if (!AppUtils.isEmpty(menu) && ("vid".equalsIgnoreCase(menu.getType()) || (!AppUtils.isEmpty(AppFeedManager.getParent(menu.getIdentifier())) && "vid".equalsIgnoreCase(AppFeedManager.getParent(menu.getIdentifier()).getType())))) {
                    GoogleAnalyaticHandler.setVideoStartTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved(), exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch(), menus.get(currentItem).getCatalog(), responseUrl, videoId);
                }
            }
        }
    }

    //region ads listener
    @Override
    public void onLoadedAds(SpotXAdPlayer spotXAdPlayer, Exception e) {
        exoPlayerManager.pausePlayer(mPlayer);
        if (isVisibleToUser && isResumed) {
            spotXAdPlayer.start();
            if (autoStreamEntryLayout.getVisibility() == View.VISIBLE) {
                autoStreamEntryLayout.setVisibility(View.GONE);
                if (mRunnableAutoStream != null)
                    mHandlerAutoStream.removeCallbacks(mRunnableAutoStream);
                shouldShowAutoStreamAfterAd = true;
            }
        }
    }

    @Override
    public void onComplete() {
        // Ad finished: content resumes or starts, but only while visible.
        isVisiblePlayInit();
    }

    private void isVisiblePlayInit() {
        if (isVisibleToUser) {
            playInitPlayer();
        }
    }

    @Override
    public void onSkip() {
        if (isVisibleToUser) {
            playInitPlayer();
        }
    }

    @Override
    public void onError(Exception e) {
        // A SpotX error is handled like a completed ad, so content still plays.
        onComplete();
    }

    @Override
    public void onGroupComplete() {
        exoPlayerManager.playPlayer(mPlayer);
    }

    //endregion

    private void playInitPlayer() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    AppLifecycleObserver.startVideoBeaconing();
                    mPlayer.setPlayWhenReady(true);
                } else {
                    if (AppConstants.isTvodApp()) {
                        startTvodBeacon(false);
                    } else {
                        initializePlayer(false);
                    }
                    setPlayerSource();

                }

            }
        });
    }

    // region Player.Listener
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Item 0 supplies the list type and lock rules, while analytics use the current item.
        Menu parent = menus.get(0);
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                Log.d("STATE_IDLE", "onPlayerStateChanged: STATE_IDLE");
                break;
            case ExoPlayer.STATE_BUFFERING:
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                // On `STATE_READY` in a live or simulated-live sub-section with a cellular warning
                // configured, the network-switch receiver is registered once; the null check on
                // `networkStatusHelper` prevents duplicates. `releasePlayer` unregisters it.
                if (getArguments() != null && CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null) {
                    if (getArguments().getBoolean("liveSimLiveSubSection", false) && playWhenReady && getActivity() != null && networkStatusHelper == null) {
                        networkStatusHelper = new NetworkStatusHelper(getActivity());
                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mNetworkStatusReceiver, new IntentFilter("network_switch"));
                        networkStatusHelper.registerCallbacks();
                    }
                }
                progressContainer.setVisibility(View.GONE);
                if (!mPlayer.isPlayingAd()) {
                    // Duration is read only outside ads, so ad length never becomes the content
                    // length. For example, 3725000 ms becomes 3725 s.
                    videoTotalDuration = (int) (mPlayer.getDuration()) / 1000; // Gets the duration ExoPlayer
                }
                break;
            case ExoPlayer.STATE_ENDED:
                // When an item ends, the lock state is recomputed the same way as in
                // `onCreateView` before the end and 100 percent analytics events are sent.
                if (!parent.getType().equalsIgnoreCase("live")) {
                    cta = AppFeedManager.getParent(parent.getIdentifier());
                } else {
                    cta = parent;
                }
                if (getActivity() != null) {
                    if (AppConstants.isTvodApp() && parent.getMenuAccess() != null && parent.getMenuAccess().getMenuAccessBundleModel() != null) {
                        isLocked = !(GenericUtilsKt.isItemFreeToWatch(parent)
                        ) && !GenericUtilsKt.isTvodItemPurchased(parent.getMenuAccess().getMenuAccessBundleModel(), parent);

                    } else {
                        if (getActivity() instanceof MainActivity) {
                            isLocked = ((MainActivity) getActivity()).mPurchaseHelper.isLocked(cta);
                        } else {
                            isLocked = false;
                        }
                    }
                }

                GoogleAnalyaticHandler.setVideoEndTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved(), exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch(), menus.get(currentItem).getCatalog());
                String videoExitPageName = "";
                if (!isComeFromSaved() && !isComeFromSearch()) {
                    videoExitPageName = AppFeedManager.sectionTitle + " | " + Utils.getTitleForAnalytics(menus.get(currentItem));
                } else {
                    videoExitPageName = Utils.getSearchScreenLabel(isComeFromSaved(), isLocked, menus.get(currentItem));
                }
                GoogleAnalyaticHandler.sendVideoPlayedInPercentageEvent(videoExitPageName, 100, GenericUtilsKt.getExoVideoContentURL(menus.get(currentItem).getContentUrl(), responseURL), videoIdValue);

                PersistentManager.setEventAction("video_ended");
                AppLifecycleObserver.cancelVideoStreamingBeacon();
                // With device autoplay on and the list not opened from extras, the next item is
                // played. A valid index first goes through the parental-lock check, which calls
                // back into `nextVideo`. For example, with three items, ending item 2 gives index
                // 3, so `nextVideo` wraps back to item 0. Otherwise the list is reset to item 0
                // and stays stopped.
                if (PersistentManager.getIsAutoPlayEnabledForDevice() && !isComingFromExtra) {
                    currentItem++;
                    if (currentItem < menus.size() && plcInterstitialController != null) {
                        // Check here for parental lock popup
                        plcInterstitialController.onPlayButtonClick(menus.get(currentItem));
                    } else {
                        nextVideo();
                    }

                } else {
                    releaseAllPlayerResources();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A pause is tagged "ad_started" when caused by an ad, or "video_paused" when a beacon was
     * running. The beacon is then cancelled. Any resume restarts beaconing.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        this.playWhenReady = playWhenReady;
        if (!playWhenReady) {
            if (AppConstants.isPauseFromAd) {
                PersistentManager.setEventAction("ad_started");
            } else {
                if (AppLifecycleObserver.videoBeacon != null) {
                    PersistentManager.setEventAction("video_paused");
                }
            }
            AppLifecycleObserver.cancelVideoStreamingBeacon();
        } else {
            AppLifecycleObserver.startVideoBeaconing();
        }
    }

    /**
     * True only for items of type "live" whose stream provider type is "jw_player". These are
     * polled by `LiveChannelPresenter` and get no ads.
     */
    public static boolean isLiveChannel(Menu menu) {
        return "live".equalsIgnoreCase(menu.getType()) && !AppUtils.isEmpty(menu.getLiveStreamProvider()) && "jw_player".equalsIgnoreCase(menu.getLiveStreamProvider().getType());
    }

    /**
     * On a playback error the failure is reported to NPAW, and the player is detached, stopped and
     * released. For non-channel lists this advances exactly like a normal end. For live channels a
     * spinner is shown and the presenter's polling later calls `liveStreamActive` or
     * `liveStreamInActive`.
     */
    @Override
    public void onPlayerError(@NonNull PlaybackException e) {
        Log.d("onPlayerError", "onPlayerError: ");
        if (getActivity() instanceof MainActivity) {
            handleTabLayout(false);
        }
        if (mPlayer != null) {
            try {
                if (videoAdapter != null)
                    videoAdapter.getPlayerAdapter().fireError(String.valueOf(e.errorCode), e.getMessage(), e.getErrorCodeName());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            mPlayer.removeListener(this);
            mPlayer.stop();
            mPlayer.release();
            if (!AppUtils.isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID) && !AppConfig.iskTheoAltaVexAndroidSDK) {
                try {
                    Class<?> cls = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                    Method myMethod = cls.getDeclaredMethod("reportEndState");
                    myMethod.invoke(cls);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                         InvocationTargetException e1) {
                    e1.printStackTrace();
                }
            }
            NpawWrapper.releaseNpaw(videoAdapter);
            mPlayer = null;
            if (!isLiveChannel(menus.get(0))) {
                PersistentManager.setEventAction("video_ended");
                AppLifecycleObserver.cancelVideoStreamingBeacon();
                if (PersistentManager.getIsAutoPlayEnabledForDevice() && !isComingFromExtra) {
                    currentItem++;
                    if (currentItem < menus.size() && plcInterstitialController != null) {
                        // Check here for parental lock popup
                        plcInterstitialController.onPlayButtonClick(menus.get(currentItem));
                    } else {
                        nextVideo();
                    }

                } else {
                    releaseAllPlayerResources();
                }
            } else {
                progressContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the player and media item for `currentItem`. In order, it cancels ad-break polling,
     * starts a fresh builder and sets analytics labels. It configures the controller, recomputes
     * the lock and creates the player if none exists. It then seeks, resolves the URL and
     * subtitles, starts live polling, attaches analytics, and finally checks for ads when
     * `adPlaying` is true.
     */
    private void initializePlayer(boolean adPlaying) {
        if (getActivity() instanceof MainActivity) {
            handleTabLayout(true);
        }
        cancelSeekTimer();
        // A new builder on every call discards any ads configuration from the previous item.
        // `setPlayerSource` and `prepareImaPlayer` build from this field.
        builder = new MediaItem.Builder();
        if (menus == null || menus.isEmpty())
            return;
        Menu parent = menus.get(currentItem);
        // The event label is "saved | title" or "search | title" for those entry points, and the
        // full section path otherwise.
        PersistentManager.setEventLabel(isComeFromSaved() || isComeFromSearch() ? new StringBuilder("" + (isComeFromSaved() ? "Saved" : "Search").toLowerCase()).append(" | "
        ).append(Utils.getTitleForAnalytics(parent)).toString() : GoogleAnalyaticHandler.getCompletePath(parent));

        PersistentManager.setContentUrl(GenericUtilsKt.getExoVideoContentURL(parent.getContentUrl(), responseURL));
        PersistentManager.setContentId(parent.getIdentifier());
        // Cleared so the first video size reported for this item is stored without counting as a
        // tier change.
        AppConstants.videoResolution = "";

        if (playWhenReady) {
            AppLifecycleObserver.startVideoBeaconing();
        }

        String videoURL = GenericUtilsKt.getExoVideoContentURL(parent.getContentUrl(), responseURL);
        Menu menu = this.menus.get(0);
        Menu pParent = null;
        if (!AppUtils.isEmpty(menus)) {
            pParent = AppFeedManager.getParent(menus.get(0).getIdentifier());
        }
        boolean isParentFake = (pParent != null && "fake".equalsIgnoreCase(pParent.getType()));
        if ("live".equalsIgnoreCase(menu.getType()) || (!isParentFake && "vid".equalsIgnoreCase(menu.getType()))) {
            // Controls are always on when live-player controls are enabled. Otherwise they appear
            // only for "vid" lists whose parent is not "fake", so for example a live list with the
            // option off gets no controller.
            simpleExoPlayerView.setUseController((AppConfig.kEnableControlsLivePlayer ? true : (isParentFake ? false : "vid".equalsIgnoreCase(menu.getType())) ? true : false));
            simpleExoPlayerView.setShowFastForwardButton(true);
            simpleExoPlayerView.setShowPreviousButton(false);
            simpleExoPlayerView.setShowNextButton(false);
            simpleExoPlayerView.setShowRewindButton(true);
        }
        // Here svideo lists, like live ones, use item 0 itself as `cta`.
        if (!"live".equalsIgnoreCase(menu.getType()) && !"svideo".equalsIgnoreCase(menu.getType())) {
            cta = AppFeedManager.getParent(menu.getIdentifier());
        } else {
            cta = menu;
        }
        Context context = getContext();
        if (context != null) {
            if (AppConstants.isTvodApp() && parent.getMenuAccess() != null && parent.getMenuAccess().getMenuAccessBundleModel() != null) {
                isLocked = !(GenericUtilsKt.isItemFreeToWatch(parent)
                ) && !GenericUtilsKt.isTvodItemPurchased(parent.getMenuAccess().getMenuAccessBundleModel(), parent);
            } else {
                if (getActivity() instanceof MainActivity) {
                    isLocked = ((MainActivity) getActivity()).mPurchaseHelper.isLocked(cta);
                } else {
                    isLocked = false;
                }
            }
        }
        Context context2 = getActivity() != null ? getActivity() : getContext();

        // The player is built only when none exists, so calling this again with a live player
        // keeps it and only refreshes labels, lock and the builder.
        if (mPlayer == null && context2 != null) {
            if (!isMidRollAdPlaying) {
                // A new IMA adapter is made for each player except during a mid-roll, when the one
                // attached to the NPAW adapter is kept.
                imaAdapter = new ImaAdapter(AdAdapter.InsertionType.CLIENT_SIDE);
            }
            RenderersFactory renderersFactory = ExoplayerUtil.buildRenderersFactory(context2, false);
            // Ads for media items with an ads configuration are inserted through `getAdsLoader`,
            // with the player view hosting the ad UI.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                    .setLocalAdInsertionComponents(this::getAdsLoader, simpleExoPlayerView);
            trackSelector = new DefaultTrackSelector(context2);
            // For live items, embedded closed captions are turned off in the track selector unless
            // the user enabled captions.
            if ("live".equalsIgnoreCase(parent.getType())) {
                if (!Utils.isCaptionEnabled(getActivity())) {
                    GenericUtilsKt.disableEmbeddedNativeClosedCaption(trackSelector, context2);
                }
            }

            if (context != null) {
                mPlayer = new ExoPlayer.Builder(context2, renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector)
                        .setSeekBackIncrementMs(15 * 1000)
                        .setSeekForwardIncrementMs(15 * 1000).build();
                mPlayer.addListener(this);

                mPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
                simpleExoPlayerView.setShowNextButton(false);
                simpleExoPlayerView.setShowPreviousButton(false);
                simpleExoPlayerView.setPlayer(mPlayer);
                mPlayer.setPlayWhenReady(shouldAutoPlay);
                mPlayer.addListener(this);
                // Non-live, non-svideo items always seek to `playerPosition`. Live and svideo
                // items seek only when restored state asked for it.
                if (!"live".equalsIgnoreCase(parent.getType()) && !"svideo".equalsIgnoreCase(parent.getType())) {
                    shouldRestorePosition = true;
                }
                if (shouldRestorePosition) {
                    // `C.TIME_UNSET` means there is no usable saved position, so the window's
                    // default start is used.
                    if (playerPosition == C.TIME_UNSET) {
                        mPlayer.seekToDefaultPosition(playerWindow);
                    } else {
                        mPlayer.seekTo(playerWindow, playerPosition);
                    }
                }
                GoogleAnalyaticHandler.setVideoStartTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved(), exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch(), menus.get(currentItem).getCatalog(), responseURL, videoIdValue);

                Log.d("VideoURL:- ", videoURL);
                // Playback macros are expanded in the URL before it is used.
                videoURL = GenericUtilsKt.getPlaybackMacroUrl(menus.get(currentItem), videoURL, false, videoIdValue);

                String playbackURL = videoURL;
                // For live channels, the literal "channelId" in the URL is replaced with the id
                // from the latest poll.
                if (isLiveChannel(menu) && liveChannelId != null) {
                    playbackURL = videoURL.replace("channelId", liveChannelId);
                }

                Uri uri = Uri.parse(playbackURL);
                // Subtitle tracks are attached only for "fake" items, or items with a "fake"
                // parent, when captions are enabled and the item has closed captions. Other items
                // hide the subtitle button. If building subtitles throws, a toast is shown and the
                // host activity is finished.
                if (("fake".equalsIgnoreCase(parent.getType()) || (!AppUtils.isEmpty(AppFeedManager.getParent(parent.getIdentifier())) && "fake".equalsIgnoreCase(AppFeedManager.getParent(parent.getIdentifier()).getType())))
                        && Utils.isCaptionEnabled(getActivity()) && !AppUtils.isEmpty(parent.getClosedCaptions())) {
                    try {
                        this.builder.setUri(uri);
                        if (!AppUtils.isEmpty(GenericUtilsKt.getAllSubtitleList(parent, getContext()))) {
                            this.builder.setSubtitleConfigurations(GenericUtilsKt.getAllSubtitleList(parent, getContext()));
                        } else {
                            simpleExoPlayerView.setShowSubtitleButton(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyApplication.getAppContext(), "Unable to play this video", Toast.LENGTH_LONG).show();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) context).finish();
                        } else {
                            ((LiveVideoPlayActivity) context).finish();
                        }
                        return;
                    }
                } else {
                    simpleExoPlayerView.setShowSubtitleButton(false);
                    this.builder.setUri(uri);
                }
            }
        }
        // Live-channel polling starts only once per timer, and only when the provider has a URL.
        // Its results arrive in `liveStreamActive` and `liveStreamInActive`.
        if (isLiveChannel(menu) && !AppUtils.isEmpty(menu.getLiveStreamProvider().getUrl()) && (!liveChannelPresenter.isLiveChannelTimerInitialised())) {
            if (liveChannelPresenter != null) {
                liveChannelPresenter.cancelLiveChannelTimer();
                liveChannelPresenter.startLiveChannelPolling(menu.getLiveStreamProvider(), 0);
            }

        }

        if (mPlayer != null) {
            // Each new player gets a new NPAW video adapter, built from the player and the IMA
            // adapter, after the old one is released. After a mid-roll the existing adapter is
            // reused and the mid-roll flag is cleared.
            if (!isMidRollAdPlaying) {
                if (!AppUtils.isEmpty(AppConfig.npawAccountCode)) {
                    if (npawPlugin != null) {
                        NpawWrapper.releaseNpaw(videoAdapter);
                        videoAdapter = npawPlugin
                                .videoBuilder()
                                .setPlayerAdapter(new Media3ExoPlayerAdapter(context, mPlayer))
                                .setAdAdapter(imaAdapter)
                                .setOptions(NpawWrapper.getVideoOptions(menus.get(currentItem), videoIdValue, episodeNumberValue))
                                .build();
                    }
                }
            } else {
                isMidRollAdPlaying = false;
            }
            // Passes the player, item, video id, episode number and URL to the optional monitoring
            // wrapper by reflection. Failures are only logged.
            if (!AppUtils.isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID) && !AppConfig.iskTheoAltaVexAndroidSDK) {
                try {
                    Class<?> cls = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                    Method myMethod = cls.getDeclaredMethod("setExoPlayerInfo", Menu.class, ExoPlayer.class, String.class, String.class, String.class, String.class);
                    myMethod.invoke(cls, parent, mPlayer, null, videoIdValue, episodeNumberValue, videoURL);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                         InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        // Callers that pass true go through the ad decision, which prepares the content too.
        if (adPlaying) {
            checkForAd(true);
        }
    }

    /**
     * Delayed first start posted by `onResume`; kept so pause and hide can cancel it.
     */
    private Runnable playRunnable;

    @Override
    public void onPause() {
        // Cleared first so a SpotX ad arriving during teardown does not start.
        isResumed = false;
        if (adHandler != null) {
            adHandler.removeCallbacks(adRunnable);
            adHandler = null;
        }
        if (spotxManager.getSpotxInstance() != null) {
            spotxManager.getSpotxInstance().stop();
        }
        if (handler1 != null) {
            handler1.removeCallbacks(playRunnable);
        }
        handler1 = null;

        if (isVisibleToUser && getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).persistTimeOnSharedPreference();
        }
        // The spot is saved before any release, because it reads the live player position.
        setRememberSpot();
        // When the pause was caused by an ad (SpotX or IMA), the player is kept so content can
        // resume after it. The flag is consumed, so the next pause releases normally.
        if (!AppConstants.isPauseFromAd) {
            cancelSeekTimer();
            cancelTvodBeaconTimer();
            releasePlayer();
        } else {
            AppConstants.isPauseFromAd = false;
        }
        if (AppUtils.isDeviceInPortraitView() && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).showTop();
        }
        if (mCastContext != null && mCastContext.getSessionManager() != null)
            mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        super.onPause();
    }

    public boolean isFragmentVisible() {
        return isVisibleToUser;
    }

    /**
     * Tears down playback while saving enough to rebuild it. It stops live polling and the network
     * receiver, sends the end and percentage analytics, and captures play-when-ready and position.
     * It then releases the player, the ad manager, the monitoring wrapper and, except during a
     * mid-roll, the NPAW adapter.
     */
    private void releasePlayer() {
        if (liveChannelPresenter != null)
            liveChannelPresenter.cancelLiveChannelTimer();

        if (getArguments() != null && CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getExtras() != null && CachingManager.getAppFeed().getExtras().getCellularPlaybackWarning() != null) {
            if (getArguments().getBoolean("liveSimLiveSubSection", false) && networkStatusHelper != null && getActivity() != null) {
                networkStatusHelper.unregisterCallbacks();
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNetworkStatusReceiver);
                networkStatusHelper = null;
            }
        }

        if (mPlayer != null) {
            GoogleAnalyaticHandler.endTimeInFeedEvent();
            if (currentItem < menus.size()) {
                GoogleAnalyaticHandler.setVideoEndTimeEvent(isLocked, menus.get(currentItem), currentItem, isComeFromSaved(), exoPlayerManager.isAutoPlayCheck(currentItem, getDefaultInitialPosition()), isComeFromSearch(), menus.get(currentItem).getCatalog());
                String videoExitPageName = "";
                if (mPlayer != null) {
                    // Percentage watched, truncated. For example, 30000 ms of 120000 ms gives 25.
                    int percentageCompleted = (int) ((mPlayer.getCurrentPosition() / (float) mPlayer.getDuration()) * 100);
                    if (!isComeFromSaved() && !isComeFromSearch()) {
                        videoExitPageName = AppFeedManager.sectionTitle + " | " + Utils.getTitleForAnalytics(menus.get(currentItem));
                    } else {
                        videoExitPageName = Utils.getSearchScreenLabel(isComeFromSaved(), isLocked, menus.get(currentItem));
                    }
                    GoogleAnalyaticHandler.sendVideoPlayedInPercentageEvent(videoExitPageName, percentageCompleted, GenericUtilsKt.getExoVideoContentURL(menus.get(currentItem).getContentUrl(), responseURL), videoIdValue);

                }
            }
            shouldAutoPlay = mPlayer.getPlayWhenReady();
            shouldRestorePosition = false;
            // A position is kept only for a media item index above 0 whose window is not dynamic.
            // A non-seekable window stores `C.TIME_UNSET`, so the rebuild starts at the default
            // position.
            Timeline timeline = mPlayer.getCurrentTimeline();
            if (timeline != null) {
                playerWindow = mPlayer.getCurrentMediaItemIndex();
                if (playerWindow > 0) {
                    Timeline.Window window = timeline.getWindow(playerWindow, new Timeline.Window());
                    if (!window.isDynamic) {
                        shouldRestorePosition = true;
                        playerPosition = window.isSeekable ? mPlayer.getCurrentPosition() : C.TIME_UNSET;
                    }
                }
            }
            if (simpleExoPlayerView != null && exoPlayerManager != null)
                exoPlayerManager.removeAdView(simpleExoPlayerView);
            mPlayer.release();

            mPlayer = null;
            exoPlayerManager.release();

            if (!AppUtils.isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID) && !AppConfig.iskTheoAltaVexAndroidSDK) {
                try {
                    Class<?> cls = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                    Method myMethod = cls.getDeclaredMethod("reportEndState");
                    myMethod.invoke(cls);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                         InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            if (!isMidRollAdPlaying) {
                NpawWrapper.releaseNpaw(videoAdapter);
            }
        }
    }

    /**
     * Only the visible fragment changes layout. Landscape hides the top bar, tabs and shadow and
     * goes full screen with no margins. Portrait restores them and the status bar, leaving a
     * bottom margin the height of the action bar inside MainActivity.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (isVisibleToUser) {
            if (getActivity() != null) {
                TabLayout tabLayout = getActivity().findViewById(R.id.tabs);
                if (!AppUtils.isDeviceInPortraitView()) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).collapseToolBar();
                        ((MainActivity) getActivity()).hideTop(sectionIdentifier);
                        if (((MainActivity) getActivity()).tabBarShadowView != null) {
                            ((MainActivity) getActivity()).tabBarShadowView.setVisibility(View.GONE);

                        }
                    }
                    if (isVisibleToUser) {
                        if (tabLayout != null) {
                            tabLayout.setVisibility(View.GONE);
                        }

                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, 0, 0, 0);
                    simpleExoPlayerView.setLayoutParams(params);
                    AppUtils.makeFullScreenActivity(getActivity());
                    videoContainer.setLayoutParams(params);

                } else {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showTop();
                        ((MainActivity) getActivity()).expandToolbar(sectionIdentifier);
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    AppUtils.showStatusBar(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    TypedValue tv = new TypedValue();
                    int actionBarHeight = 0;
                    // The margin stays 0 when the theme does not define an action bar size.
                    if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                    }
                    if (getActivity() instanceof MainActivity) {
                        params.setMargins(0, 0, 0, actionBarHeight);
                    }
                    videoContainer.setLayoutParams(params);
                }
                if(getActivity() != null && getActivity() instanceof LiveVideoPlayActivity) {
                    AppUtils.makeFullScreenActivity(getActivity());
                }
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Plays `currentItem` after an end or a parental-lock approval. Past the end of the list,
     * everything is reset to item 0 and started again. Otherwise only the player is stopped and
     * the index is recorded for simulated live. TVOD apps start through the stream beacon, which
     * calls `initializePlayer(true)` after the API responds.
     */
    private void nextVideo() {
        if (currentItem >= menus.size()) {
            releaseAllPlayerResources();
            isFirstPlay = false;
            playerPosition = 0;
            if (AppConstants.isTvodApp()) {
                startTvodBeacon(true);
            } else {
                initializePlayer(true);
            }
        } else {
            stopPlayer();
            isFirstPlay = false;
            playerPosition = 0;
            AppConstants.simulatedLiveVideoNum = currentItem;
            if (AppConstants.isTvodApp()) {
                startTvodBeacon(true);
            } else {
                initializePlayer(true);
            }
            // For live lists an additional ad check is made here.
            if (!AppUtils.isEmpty(menus) && "live".equalsIgnoreCase(menus.get(0).getType()) && !"svideo".equalsIgnoreCase(menus.get(0).getType())) {
                // Check for ads in case of simulated live
                checkForAd(true);
            }
        }
    }

    /**
     * Stops playback and resets the list to its first item. The last simulated-live index is set
     * to -1.
     */
    private void releaseAllPlayerResources() {
        stopPlayer();
        currentItem = 0;
        spotxManager.setCurrentItem(currentItem);
        AppConstants.simulatedLiveVideoNum = currentItem;
        AppConstants.simulatedLiveLastVideoNum = -1;
    }

    /**
     * Re-applies layout for the orientation and publishes this instance as the static
     * `videoFragment`. It sets ad flags, `cta`, title, lock overlay and analytics, chooses the
     * start item and position from RememberSpot, then starts playback (after 1 s the first time)
     * and routes to cast when a session is connected.
     */
    @Override
    public void onResume() {
        isResumed = true;
        if (!AppUtils.isDeviceInPortraitView()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).hideTop(sectionIdentifier);
                ((MainActivity) getActivity()).collapseToolBar();
            }
        }
        if (!AppUtils.isDeviceInPortraitView()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            simpleExoPlayerView.setLayoutParams(params);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            videoContainer.setLayoutParams(params);
            AppUtils.makeFullScreenActivity(getActivity());
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            if (!AppUtils.isEmpty(getActivity()) && getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            if (getActivity() instanceof MainActivity) {
                params.setMargins(0, 0, 0, actionBarHeight);
            }
            videoContainer.setLayoutParams(params);
        }
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).handleBackButton(sectionIdentifier, menus);
        }
        videoFragment = this;
        if (menus != null && !menus.isEmpty()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).hideBanner(sectionIdentifier);

            }
            Menu menu = menus.get(0);

            // As elsewhere, the parent's ad flag wins over the item's.
            AppConstants.showAd = menu.isShowVideoAd();
            Menu parent = AppFeedManager.getParent(menu.getIdentifier());
            if (!AppUtils.isEmpty(parent)) {
                AppConstants.showAd = parent.isShowVideoAd();
            }

            if (!"live".equalsIgnoreCase(menu.getType()) && !"svideo".equalsIgnoreCase(menu.getType())) {
                cta = AppFeedManager.getParent(menu.getIdentifier());
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).handleCta(cta, sectionIdentifier, false, false);
                }
            } else {
                cta = menu;
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).handleCta(menu, sectionIdentifier, false, false);
                }
            }
            boolean isLocked;
            if (AppConstants.isTvodApp() && menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel() != null) {
                isLocked = !(GenericUtilsKt.isItemFreeToWatch(menu)) && !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
            } else {
                if (getActivity() instanceof MainActivity) {
                    isLocked = ((MainActivity) getActivity()).mPurchaseHelper.isLocked(cta);
                } else {
                    isLocked = false;
                }

            }
            this.isLocked = isLocked;
            // Without metering, a locked feed shows the unlock counter in MainActivity.
            if (!MeteringManager.isMeteringExist()) {
                if (isLocked) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showCounterForLiveFeed(cta, sectionIdentifier, menu);
                    }
                }
            }

            if (!AppUtils.isEmpty(cta)) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setTitle(cta.getTitle(), sectionIdentifier);
                }
            }

            // `videoBackground` covers the player for locked content. With metering, items other
            // than fake, live or vid never show it. Without metering it shows only when locked and
            // the unlock time reads "Expired" or "Locked". In TVOD apps the lock alone decides,
            // overriding both.
            if (MeteringManager.isMeteringExist()) {
                if (!"fake".equals(menus.get(currentItem).getType()) && !"live".equalsIgnoreCase(menus.get(currentItem).getType()) && !"vid".equalsIgnoreCase(menus.get(currentItem).getType())) {
                    videoBackground.setVisibility(View.GONE);
                } else if (isLocked) {
                    imageContainer.setVisibility(View.GONE);
                    videoBackground.setVisibility(View.VISIBLE);
                } else {
                    videoBackground.setVisibility(View.GONE);
                }
            } else {
                String featureUnlockedTime = "";
                if (!AppUtils.isEmpty(cta)) {
                    featureUnlockedTime = PersistentManager.getFeedUnLockedTime(cta.getIdentifier());
                    if (isLocked && (featureUnlockedTime.equalsIgnoreCase("Expired") || featureUnlockedTime.equalsIgnoreCase("Locked"))) {
                        imageContainer.setVisibility(View.GONE);
                        videoBackground.setVisibility(View.VISIBLE);
                    } else {
                        videoBackground.setVisibility(View.GONE);
                    }
                } else {
                    videoBackground.setVisibility(View.GONE);
                }
            }
            if (AppConstants.isTvodApp()) {
                if (isLocked) {
                    imageContainer.setVisibility(View.GONE);
                    videoBackground.setVisibility(View.VISIBLE);
                } else {
                    videoBackground.setVisibility(View.GONE);
                }
            }

            if (isAdded()) {
                isVisibleToUser = true;
            }

            if (isVisibleToUser) {
                if (cta != null) {
                    GoogleAnalyaticHandler.screenNameLogEvent(cta, isLocked);
                }

                // Guards against a list that shrank since the index was stored.
                if (currentItem >= menus.size()) {
                    currentItem = 0;
                }

                action = "Time In Feed (" + (isLocked ? "Locked" : "Unlocked") + ")";
                if (!AppConstants.isTvodApp()) {
                    GoogleAnalyaticHandler.loggedTimeInFeedEventForContentAsSection(menus.get(currentItem), action, cta, menus.get(currentItem).getCatalog(), "", "");
                } else {
                    sendGA4EventsFeedAfterStreamApi = true;
                }

                if (!"live".equalsIgnoreCase(menus.get(0).getType())) {
                    if ("svideo".equalsIgnoreCase(menus.get(0).getType())) {
                        menu = menus.get(0);
                    } else {
                        isNewItemAdded();
                        menu = AppFeedManager.getParent(menus.get(0).getIdentifier());
                        if (!AppUtils.isEmpty(menu)) {
                            AppConstants.showAd = menu.isShowVideoAd();
                        }
                    }
                    RememberSpot rs = RememberSpot.getInstance(getActivity());
                    if (AppConstants.isTvodApp() && (menu != null && !AppUtils.isEmpty(menu.getType()) && "fake".equalsIgnoreCase(menu.getType()) || menu != null && "menu".equalsIgnoreCase(menu.getType()))) {
                        currentItem = rs.getCurrentItemPositionForPlayList(menus, menu);
                    } else {
                        currentItem = rs.getCurrentItemPosition(menus, menu);
                    }

                    spotxManager.setCurrentItem(currentItem);
                    defaultPosition = currentItem;
                    float pos = rs.getCurrentTimeInSeconds(menu);
                    if (AppConstants.isTvodApp() && (menu != null && !AppUtils.isEmpty(menu.getType()) && "fake".equalsIgnoreCase(menu.getType()) || menu != null && "menu".equalsIgnoreCase(menu.getType()))) {
                        pos = rs.getCurrentTimeInSeconds(menus.get(currentItem));
                    } else if (menu != null) {
                        double p = rs.getPercentage(menu);
                        if (p >= 1.0d) {
                            pos = 0;
                        }
                    }
                    playerPosition = pos > 0 ? (int) (pos * 1000) : 0;
                }
                // The first start waits one second and runs only if the fragment is visible and
                // has no player. TVOD apps reset `isFirstPlay` so the next stream-save response
                // initializes the player.
                if (isFirst) {
                    if (handler1 != null) {
                        handler1.postDelayed(playRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (AppConstants.isTvodApp()) {
                                    isFirstPlay = false;
                                    startTvodBeacon(isVisibleToUser && mPlayer == null);
                                } else {
                                    isVisibleInitializePlayer(isVisibleToUser && mPlayer == null);
                                }
                                isFirst = false;
                            }
                        }, 1000);
                    }
                } else {
                    if (AppConstants.isTvodApp()) {
                        isFirstPlay = false;
                        startTvodBeacon(mPlayer == null);
                    } else {
                        isVisibleInitializePlayer(mPlayer == null);
                    }
                }
                // Lock recomputed for the current item, which may differ from item 0, before
                // deciding on casting.
                Context context = getContext();
                if (context != null) {
                    if (AppConstants.isTvodApp() && menus.get(currentItem).getMenuAccess() != null && menus.get(currentItem).getMenuAccess().getMenuAccessBundleModel() != null) {
                        isLocked = !(GenericUtilsKt.isItemFreeToWatch(menus.get(currentItem))
                        ) && !GenericUtilsKt.isTvodItemPurchased(menus.get(currentItem).getMenuAccess().getMenuAccessBundleModel(), menus.get(currentItem));
                    } else {
                        if (getActivity() instanceof MainActivity) {
                            isLocked = ((MainActivity) getActivity()).mPurchaseHelper.isLocked(cta);
                        } else {
                            isLocked = false;
                        }
                    }
                }

                if (!"svideo".equalsIgnoreCase(menus.get(0).getType()) && !AppConstants.isResumedFromAd
                        && "live".equalsIgnoreCase(menus.get(0).getType())) {
                    videoBackground.getVisibility();
                }
                // Locked content is never cast. An unlocked item is routed to the cast device when
                // a connected session exists, and to the local player otherwise.
                if (!isLocked) {
                    if (CastingManager.getInstance().hasCasting()) {
                        if (mCastContext != null)
                            mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
                        if (mCastSession == null) {
                            mCastSession = CastingManager.getInstance().getmCastSession();
                        }
                        if (mCastSession != null && mCastSession.isConnected()) {
                            updatePlaybackLocation(CastingManager.PlaybackLocation.REMOTE);
                        } else {
                            updatePlaybackLocation(CastingManager.PlaybackLocation.LOCAL);
                        }
                    }
                }
            }
        }
        if (liveChannelPresenter == null)
            liveChannelPresenter = new LiveChannelPresenter(this);
        super.onResume();
    }

    /**
     * Tags the exit for the streaming beacon and drops the exit-button handler; the tap listener
     * recreates it.
     */
    @Override
    public void onStop() {
        PersistentManager.setEventAction("video_exited");
        AppLifecycleObserver.cancelVideoStreamingBeacon();
        exitHandler = null;
        super.onStop();
    }

    /**
     * The view is detached from the player before release. Pending auto-stream hide callbacks are
     * removed.
     */
    @Override
    public void onDestroy() {
        PersistentManager.setEventAction("video_exited");
        AppLifecycleObserver.cancelVideoStreamingBeacon();
        cancelTvodBeaconTimer();
        simpleExoPlayerView.setPlayer(null);
        releasePlayer();
        mHandlerAutoStream.removeCallbacksAndMessages(null);
        if (plcInterstitialController != null) {
            plcInterstitialController = null;
        }
        exitHandler = null;
        super.onDestroy();
    }

    /**
     * With an ad tag URL, an IMA ads loader is created and the content is prepared with ads unless
     * the lock overlay is showing. Without it, the content is prepared and, unless the overlay is
     * showing, a SpotX ad is requested. `isPauseFromAd` makes the ad's pause keep the player
     * alive.
     */
    private void loadAd() {
        if (CachingManager.getAdTagUrl() != null) {
            exoPlayerManager.createAdLoader(mPlayer, menus.get(currentItem), simpleExoPlayerView, imaAdapter, this);
            playerBasedOnType();
        } else {
            preparePlayer();
            if (videoBackground.getVisibility() != View.VISIBLE) {
                AppConstants.isPauseFromAd = true;
                AppConstants.isResumedFromAd = true;
                if (shouldShowAutoStreamAfterAd) {
                    displayAutoStreamText();
                }
                spotxManager.initializeSpotXPlayer();
            }
        }
    }

    /**
     * Live channels, or apps where ads are off, prepare content directly. Otherwise an ad is
     * loaded for live lists set to request one every time, or when the global video counter is at
     * or past the first ad index and a whole interval from it. For example, with first index 2 and
     * interval 3, ads come at counts 2, 5 and 8. The counter then advances, except for live lists
     * that request an ad every time.
     */
    private void checkForAd(boolean delay) {
        if (isLiveChannel(menus.get(0)) || !AppUtils.playAd()) {
            preparePlayer();
        } else {
            int firstAdIndex = 0;
            if (!AppUtils.isEmpty(CachingManager.getAppFeed())) {
                firstAdIndex = CachingManager.getAppFeed().getFirstVideoAdIndex();
            }

            if ((!AppUtils.isEmpty(CachingManager.getAppFeed()) && CachingManager.getAppFeed().isRequestAdEverytimeForLive()) && "live".equalsIgnoreCase(menus.get(0).getType()) || (((AppConstants.currVideoNum - firstAdIndex) % AppUtils.getSpotXAdInterval() == 0) && (AppConstants.currVideoNum >= firstAdIndex))) {
                // The delayed path waits 2000 ms before loading the ad.
                if (delay) {
                    adHandler = new Handler();
                    adHandler.postDelayed(adRunnable = new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                        }
                    }, 2000);
                } else {
                    loadAd();
                }
            } else {
                preparePlayer();
            }
            if ("live".equalsIgnoreCase(menus.get(0).getType())) {
                if (!AppUtils.isEmpty(CachingManager.getAppFeed()) && !CachingManager.getAppFeed().isRequestAdEverytimeForLive()) {
                    AppConstants.currVideoNum++;
                }
            } else {
                AppConstants.currVideoNum++;
            }
        }
    }

    /**
     * Sets the source on an existing player. Otherwise it builds one first. In TVOD apps the
     * player is built later through the beacon, so the `setPlayerSource` call here finds no player
     * and does nothing.
     */
    private void preparePlayer() {
        if (mPlayer != null) {
            setPlayerSource();
        } else {
            if (AppConstants.isTvodApp()) {
                startTvodBeacon(false);
            } else {
                initializePlayer(false);
            }
            setPlayerSource();
        }
    }

    private void setPlayerSource() {
        try {
            if (mPlayer != null && builder != null) {
                MediaItem mediaItem = builder.build();
                // Passing `!shouldRestorePosition` keeps the seek made in `initializePlayer` when
                // a position is to be restored, and starts from the default position otherwise.
                mPlayer.setMediaItem(mediaItem, !shouldRestorePosition);
                mPlayer.prepare();
                if (!AppConstants.isTvodApp()) {
                    startTvodBeacon(false);

                }
            }

        } catch (Exception w) {
            Log.d(TAG, "setPlayerSource: ");
        }
    }

    /**
     * When the lock overlay is visible, content is prepared without ads.
     */
    private void playerBasedOnType() {
        if (videoBackground.getVisibility() != View.VISIBLE) {
            prepareImaPlayer();
        } else {
            preparePlayer();
        }
    }

    /**
     * Adds the ad URL as the media item's ads configuration, so preparation goes through
     * `getAdsLoader`. For non-live lists with mid-roll ads enabled, a one-second poll then watches
     * for frequency-based or cue-point ad breaks.
     */
    private void prepareImaPlayer() {
        AppConstants.isPauseFromAd = false;
        if (mPlayer != null) {
            builder.setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(Uri.parse(GenericUtilsKt.getPlayerAdUrl(menus.get(currentItem), videoIdValue, responseURL, false))).build());
            MediaItem mediaItem = builder.build();
            mPlayer.setMediaItem(mediaItem, !shouldRestorePosition);
            mPlayer.prepare();
            if (!"live".equalsIgnoreCase(menus.get(0).getType()) && GenericUtilsKt.isMidRollAds()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtils.isNonVmapAdBreakFrequency() || AppUtils.isNonVmapCuePointKey()) {
                            cancelSeekTimer();
                            ArrayList<Long> cuepointsList = new ArrayList<>();
                            if (AppUtils.isNonVmapCuePointKey()) {
                                cuepointsList = AppUtils.getCuePointsTimeListInSecond(menus.get(currentItem).getCuepoints());
                            }
                            startNonVmapAdBreakTimer(cuepointsList);
                        }
                    }
                });
            }
        }

    }

    /**
     * Does nothing outside TVOD apps. Otherwise the timer is started on a posted task rather than
     * inline.
     */
    private void startTvodBeacon(boolean isAdReady) {
        if (AppConstants.isTvodApp()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    startTvodBeaconTimer(isAdReady);
                }
            });
        }
    }

    private Timer seekTimer;
    private TimerTask progressSeekTask;

    /**
     * `java.util.Timer` runs the task on its own thread once per second starting immediately, so
     * each check hops to the UI thread before reading the player.
     */
    private void startNonVmapAdBreakTimer(ArrayList<Long> cuepointsList) {
        seekTimer = new Timer();
        progressSeekTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkIfNonVmapAdBreak(cuepointsList);
                        }
                    });
                }
            }
        };
        seekTimer.schedule(progressSeekTask, 0, 1000);
    }

    /**
     * A cancelled `Timer` cannot be scheduled again, so `startNonVmapAdBreakTimer` always creates
     * a new one.
     */
    private void cancelSeekTimer() {
        if (progressSeekTask != null) {
            progressSeekTask.cancel();
        }

        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer.purge();
        }
    }

    private Timer tvodBeaconTimer;
    private TimerTask tvodBeaconTask;

    /**
     * Replaces any running beacon. The first report is sent after 1 s and then every 10 s on the
     * UI thread. The first successful report initializes the player with `isAdReady`.
     */
    private void startTvodBeaconTimer(boolean isAdReady) {
        cancelTvodBeaconTimer();
        tvodBeaconTimer = new Timer();
        tvodBeaconTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postStreamProgress(isAdReady);
                        }
                    });
                }
            }
        };
        tvodBeaconTimer.schedule(tvodBeaconTask, 1000, 10 * 1000);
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

    /**
     * Reports the stream to the TVOD API. Anonymous users report only until the first success,
     * after which the timer stops. Logged-in users keep reporting every 10 s. The request's last
     * flag is true until that first success.
     */
    private void postStreamProgress(boolean isAdReady) {
        if (!AppUtils.isTvodUserLoggedIn()) {
            if (isFirstPlay) {
                cancelTvodBeaconTimer();
                return;
            }
        }
        SignatureResponseModel signatureResponseModel = PersistentManager.getSignatureInfo();
        // `requireNonNull` throws when no app language can be derived from the signature info.
        SaveStreamRequestModel saveStreamRequestModel = new SaveStreamRequestModel(menus.get(currentItem).getCid(), (int) 100, signatureResponseModel.getLocale_id(), Objects.requireNonNull(GenericUtilsKt.getAppLanguage(signatureResponseModel)), AppConstants.isAmazon ? "amazon" : "android", !isFirstPlay);
        SaveAnonymousStreamRequestModel anonymousStreamRequestModel = null;
        if (!AppUtils.isTvodUserLoggedIn()) {
            anonymousStreamRequestModel = new SaveAnonymousStreamRequestModel(Integer.parseInt(AppConfig.AppId), menus.get(currentItem).getCid(), (int) 100, signatureResponseModel.getLocale_id(), Objects.requireNonNull(GenericUtilsKt.getAppLanguage(signatureResponseModel)), AppConstants.isAmazon ? "amazon" : "android", AppConfig.TVOD_API_KEY, !isFirstPlay);
        }

        TvodApiManager.INSTANCE.saveStreamList(saveStreamRequestModel, anonymousStreamRequestModel, new OnTvodApiSuccessListener() {
            @Override
            public void onSuccess(String responseCode, String responseURL, String responseMessage, String alertMessage, String videoId, String episodeNumber) {
                // Only the first successful response acts. It sends any deferred analytics, marks
                // the first play done and stores the returned playback URL.
                if (!isFirstPlay && AppConstants.isTvodApp()) {
                    if (sendGA4EventsAfterStreamApi) {
                        sendGA4EventsAfterStreamApi = false;
                        sendVideoStartEvent(responseURL, videoId);
                    }

                    if (sendGA4EventsFeedAfterStreamApi) {
                        sendGA4EventsFeedAfterStreamApi = false;
                        GoogleAnalyaticHandler.loggedTimeInFeedEventForContentAsSection(menus.get(currentItem), action, cta, menus.get(currentItem).getCatalog(), responseURL, videoId);
                    }

                    isFirstPlay = true;
                    VideoFragment.this.responseURL = responseURL;
                    // An empty URL with an alert message means the stream is refused. The spinner
                    // and beacon stop, and the alert is shown only when the tab is selected and
                    // resumed, or in `LiveVideoPlayActivity`. For sub-sections, dismissing the
                    // alert leaves `LiveVideoPlayActivity`.
                    if (AppUtils.isEmpty(responseURL) && !AppUtils.isEmpty(alertMessage) && getActivity() != null && getArguments() != null && getArguments().getBoolean("liveSimLiveSubSection", false)
                            && (getActivity() instanceof MainActivity || getActivity() instanceof LiveVideoPlayActivity)) {
                        progressContainer.setVisibility(View.GONE);
                        cancelTvodBeaconTimer();
                        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isTabSelectedIsSame(sectionIdentifier) && getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            UiUtil.showAlertDialogWithListener(getActivity(), alertMessage, getString(R.string.kDismiss), () -> onDismiss());
                        }
                        if (getActivity() instanceof LiveVideoPlayActivity) {
                            if (isAdded()) UiUtil.showAlertDialogWithListener(getActivity(), alertMessage, getString(R.string.kDismiss), () -> onDismiss());
                        }
                        return;
                    }
                    if (AppUtils.isEmpty(responseURL) && !AppUtils.isEmpty(alertMessage) && getActivity() != null && (getActivity() instanceof MainActivity || getActivity() instanceof LiveVideoPlayActivity)) {
                        progressContainer.setVisibility(View.GONE);
                        cancelTvodBeaconTimer();
                        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isTabSelectedIsSame(sectionIdentifier) && getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            UiUtil.showAlertDialogWithListener(getActivity(), alertMessage, getString(R.string.kDismiss), null);
                        }
                        if (getActivity() instanceof LiveVideoPlayActivity) {
                            if (isAdded()) UiUtil.showAlertDialogWithListener(getActivity(), alertMessage, getString(R.string.kDismiss), () -> onDismiss());
                        }
                        return;
                    }
                    // The video id and episode number feed the URL macros and the NPAW options
                    // used by `initializePlayer`.
                    VideoFragment.this.videoIdValue = videoId;
                    VideoFragment.this.episodeNumberValue = episodeNumber;
                    // In MainActivity the player is built only when this section's tab is selected
                    // and the activity is resumed. In other hosts it is built only while the
                    // fragment is attached.
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        if (((MainActivity) getActivity()).isTabSelectedIsSame(sectionIdentifier) && getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            initializePlayer(isAdReady);
                        }
                    } else {
                        if (isAdded()) initializePlayer(isAdReady);
                    }
                }
            }

            // Any API error stops playback, allows a retry as a first play and shows the
            // max-stream dialog with the response code.
            @Override
            public void onError(int responseCode) {
                stopPlayer();
                isFirstPlay = false;
                if (getActivity() != null) {
                    UiUtil.showAlertDialog(getActivity(), getActivity().getString(R.string.max_stream_message, String.valueOf(responseCode)), true, getActivity().getString(R.string.max_stream_title));
                }
            }
        });
    }

    /**
     * Runs each second during mid-roll polling. In frequency mode an ad break fires when the
     * current second is a non-zero multiple of the interval, is not the final second and differs
     * from the second of `playerPosition`. For example, with interval 300, second 600 fires, and
     * after the break the restored position 600 stops a repeat. Reaching the final second stops
     * polling.
     */
    private void checkIfNonVmapAdBreak(ArrayList<Long> cuepointsList) {
        if (mPlayer != null && mPlayer.getCurrentPosition() > 0) {
            int interval = AppUtils.nonVmapAdBreakFrequency();
            int currentTimeInSecond = (int) (mPlayer.getCurrentPosition() / 1000);
            int lastTimeInSecond = Math.round((playerPosition / 1000));
            if (AppUtils.isNonVmapAdBreakFrequency()) {
                //Seeking ad break Frequency
                int breakSecond = currentTimeInSecond % interval;
                if (currentTimeInSecond == videoTotalDuration) {
                    cancelSeekTimer();
                }
                if (currentTimeInSecond > 0 && breakSecond == 0 && (currentTimeInSecond != videoTotalDuration) && (currentTimeInSecond != lastTimeInSecond)) {
                    handleAdBreakPlay();
                }
            }

            // In cue-point mode, before any break (`playerPosition` 0) a break fires when the
            // current second is listed. After a break it fires when the restored second is listed
            // and playback has moved past it.
            if (AppUtils.isNonVmapCuePointKey()) {
                if (lastTimeInSecond == 0 && currentTimeInSecond > 0 && cuepointsList.contains((long) currentTimeInSecond)) {
                    handleAdBreakPlay();
                } else if (currentTimeInSecond > 0 && lastTimeInSecond > 0 && cuepointsList.contains((long) lastTimeInSecond) && (currentTimeInSecond != lastTimeInSecond)) {
                    handleAdBreakPlay();
                }
            }
        }
    }

    /**
     * The order matters. The mid-roll flag is set first so the ads loader release keeps the IMA
     * adapter. The spot is saved and reloaded into `playerPosition` before `loadAd` re-prepares
     * the item with its ad configuration.
     */
    private void handleAdBreakPlay() {
        isMidRollAdPlaying = true;
        setRememberSpot();
        setPlayerPosition();
        loadAd();
    }

    /**
     * Reloads the item index and start position from the parent's remembered spot. A finished item
     * (percentage 1.0 or more) restarts at 0.
     */
    private void setPlayerPosition() {
        Menu menu = AppFeedManager.getParent(menus.get(0).getIdentifier());
        RememberSpot rs = RememberSpot.getInstance(getActivity());
        currentItem = rs.getCurrentItemPosition(menus, menu);
        spotxManager.setCurrentItem(currentItem);
        defaultPosition = currentItem;
        float pos = rs.getCurrentTimeInSeconds(menu);
        double p = rs.getPercentage(menu);
        if (p >= 1.0d) {
            pos = 0;
        }
        playerPosition = (pos > 0 ? (int) (pos * 1000) : 0);

        if (AppConstants.isTvodApp() && menu != null && !AppUtils.isEmpty(menu.getType()) && "fake".equalsIgnoreCase(menu.getType())) {
            // For TVOD "fake" parents the stored value is scaled by the item's duration in seconds
            // over 100. For example, 50000 × 1200 / 100 gives 600000.
            playerPosition = playerPosition * AppUtils.getTimeInSeconds(menus.get(currentItem).getDuration(), true) / 100;
        }
    }

    private boolean isComeFromSearch() {
        return getArguments() != null ? getArguments().getBoolean("isSearch", false) : false;
    }

    private boolean isComeFromSaved() {
        return getArguments() != null ? getArguments().getBoolean("isSave", false) : false;
    }

    private int getDefaultInitialPosition() {
        return defaultPosition;
    }


    /**
     * Switches playback between the local player and the cast device.
     */
    private void updatePlaybackLocation(CastingManager.PlaybackLocation location) {
        // Remote playback pauses the local player and loads the whole list on the cast device from
        // `currentItem`, but only for unlocked content. Local playback resumes the local player.
        mLocation = location;
        if (location == CastingManager.PlaybackLocation.REMOTE) {
            if (!isLocked) {
                if (mPlayer != null) {
                    mPlayer.setPlayWhenReady(false);
                }
                CastingManager.getInstance().loadRemoteMedia(0, new ArrayList<>(menus), currentItem, (!"live".equalsIgnoreCase(menus.get(currentItem).getType())), false);
            }
        } else {
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(true);
            }
        }
    }

    private CastingManager.PlaybackLocation mLocation;
    private CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private CastContext mCastContext;

    /**
     * Connects cast session events to playback routing. Started and resumed sessions move playback
     * to the cast device, and ended or failed ones move it back. Registered in `onResume` and
     * removed in `onPause`.
     */
    private void setupCastListener() {
        mSessionManagerListener =
                new SessionManagerListener<CastSession>() {
                    @Override
                    public void onSessionEnded(CastSession session, int error) {
                        onApplicationDisconnected();
                    }

                    @Override
                    public void onSessionResumed(CastSession session, boolean wasSuspended) {
                        onApplicationConnected(session);
                    }

                    @Override
                    public void onSessionResumeFailed(CastSession session, int error) {
                        onApplicationDisconnected();
                    }

                    @Override
                    public void onSessionStarted(CastSession session, String sessionId) {
                        onApplicationConnected(session);
                    }

                    @Override
                    public void onSessionStartFailed(CastSession session, int error) {
                        onApplicationDisconnected();
                    }

                    @Override
                    public void onSessionStarting(CastSession session) {
                    }

                    @Override
                    public void onSessionEnding(CastSession session) {
                    }

                    @Override
                    public void onSessionResuming(CastSession session, String sessionId) {
                    }

                    @Override
                    public void onSessionSuspended(CastSession session, int reason) {
                    }

                    private void onApplicationConnected(CastSession castSession) {
                        mCastSession = castSession;
                        CastingManager.getInstance().setmCastSession(mCastSession);
                        if (menus.get(currentItem) != null) {
                            if (mCastSession != null && mCastSession.isConnected()) {
                                updatePlaybackLocation(CastingManager.PlaybackLocation.REMOTE);
                            }
                        }
                    }

                    private void onApplicationDisconnected() {
                        updatePlaybackLocation(CastingManager.PlaybackLocation.LOCAL);
                        mLocation = CastingManager.PlaybackLocation.LOCAL;
                    }
                };
    }

    /**
     * Reloads `menus` from `cta`'s feed and compares its first item with the identifier stored
     * under `FIRST_ITEM` plus `cta`'s id. The first call stores it and returns false. A different
     * first item replaces the stored id, clears remembered data for `cta` and returns true.
     * Without a resolvable `cta` nothing changes.
     */
    private boolean isNewItemAdded() {
        if (cta == null) {
            cta = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
        }
        if (AppUtils.isEmpty(cta))
            return false;
        menus = AppFeedManager.getMenus(cta.getIdentifier());
        if (getActivity() != null) {
            SharedPreferences preferences = getActivity().getSharedPreferences("fakeLive", Context.MODE_PRIVATE);
            String savedId = preferences.getString(FIRST_ITEM + cta.getIdentifier(), null);
            if (savedId == null) {
                savedId = menus.get(0).getIdentifier();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(FIRST_ITEM + cta.getIdentifier(), savedId);
                // `commit` writes synchronously, so the stored id is in place before the next
                // comparison.
                editor.commit();
                return false;
            } else if (!AppUtils.isEmpty(menus.get(0)) && !menus.get(0).getIdentifier().equals(savedId)) {
                SharedPreferences.Editor editor = preferences.edit();
                savedId = menus.get(0).getIdentifier();
                editor.putString(FIRST_ITEM + cta.getIdentifier(), savedId);
                editor.commit();
                RememberSpot.getInstance(getActivity()).clearRememeberedData(cta, false);
                return true;
            }
        }
        return false;
    }

    /**
     * This method is used to set remember spot after video play
     */
    private void setRememberSpot() {
        if (menus != null && menus.size() > 0 && menus.get(0) != null && !"live".equalsIgnoreCase(menus.get(0).getType()) && mPlayer != null && mPlayer.getCurrentPosition() >= 0 && videoTotalDuration > 0) {
            if (!mPlayer.isPlayingAd()) {
                if ("svideo".equalsIgnoreCase(menus.get(0).getType())) {
                    RememberSpot.getInstance(getActivity()).setRememberSpotForItem(menus.get(0), (float) mPlayer.getCurrentPosition() / 1000, videoTotalDuration, menus.get(currentItem).getIdentifier());
                } else {
                    if (cta == null) {
                        cta = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
                    }
                    RememberSpot.getInstance(getActivity()).setRememberSpotForItem(cta == null ? menus.get(currentItem) : cta, (float) mPlayer.getCurrentPosition() / 1000, videoTotalDuration, menus.get(currentItem).getIdentifier());
                }
            }

        }
        // In TVOD apps, playlist or "fake" parents also remember which item is playing. A limited
        // series inside a "fake" grandparent stores the spot on the parent, keyed by the item's
        // cid, and stops there.
        if (AppConstants.isTvodApp()) {
            if (menus != null && menus.size() > 0) {
                Menu menu = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
                if (menu != null && (GenericUtilsKt.getIfParentIsPlaylist(menu) || !AppUtils.isEmpty(menu.getType()) && "fake".equalsIgnoreCase(menu.getType()))) {
                    RememberSpot.getInstance(getContext()).setCurrentItemPositionForPlayList(menu, menus.get(currentItem));
                    Menu grandPa = AppFeedManager.getParent(menu.getIdentifier());

                    if (!AppUtils.isEmpty(grandPa) && !AppUtils.isEmpty(menu.getCatalogType()) && menu.getCatalogType().contains("LimitedSeries") && !AppUtils.isEmpty(grandPa.getType()) && "fake".equalsIgnoreCase(grandPa.getType())) {
                        // Limited series parent inside a fake feed
                        if (mPlayer != null && mPlayer.getCurrentPosition() >= 0 && videoTotalDuration > 0) {
                            if (!mPlayer.isPlayingAd()) {
                                RememberSpot.getInstance(getActivity()).setRememberSpotForItem(menu == null ? menus.get(currentItem) : menu, (float) mPlayer.getCurrentPosition() / 1000, videoTotalDuration, AppConstants.isTvodApp() ? menus.get(currentItem).getCid() : menus.get(
                                        currentItem).getIdentifier());
                            }
                        }
                        return;
                    }

                    if (menu != null && !AppUtils.isEmpty(menu.getType()) && "fake".equalsIgnoreCase(menu.getType())) {
                        if (mPlayer != null && mPlayer.getCurrentPosition() >= 0 && videoTotalDuration > 0) {
                            if (!mPlayer.isPlayingAd()) {
                                RememberSpot.getInstance(getActivity()).setRememberSpotForItem(menu == null ? menus.get(currentItem) : menu, (float) mPlayer.getCurrentPosition() / 1000, videoTotalDuration, AppConstants.isTvodApp() ? menus.get(currentItem).getCid() : menus.get(
                                        currentItem).getIdentifier());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-reads the remembered spot, for example after a sync from another device. On the same
     * item, a stored start that differs from the remembered time by more than 10 ms causes a
     * restart there. For example, 42.0 s is 42000 ms against 30000, so it restarts at 42000. A
     * different item is switched to only when no player exists.
     */
    public void syncRememberSpot() {
        if (!isAdded()) return;
        if (menus == null || menus.isEmpty()) return;
        int pos;
        int timeInSeconds;
        long playerCurrentPos;
        if (!"live".equalsIgnoreCase(menus.get(0).getType())) {
            Menu currMenu = null;
            if ("svideo".equalsIgnoreCase(menus.get(0).getType())) {
                currMenu = menus.get(0);
            } else {
                isNewItemAdded();
                currMenu = AppFeedManager.getParent(menus.get(0).getIdentifier());
            }
            RememberSpot rs = RememberSpot.getInstance(getActivity());
            pos = rs.getCurrentItemPosition(menus, currMenu);
            float scrubberPos = rs.getCurrentTimeInSeconds(currMenu);
            // A completed stream restarts from the beginning
            double percentage = rs.getPercentage(currMenu);
            if (percentage >= 1.0d) {
                scrubberPos = 0;
            }
            timeInSeconds = 0;
            if (scrubberPos > 0) {
                timeInSeconds = (int) (scrubberPos * 1000);
            }

            if (this.currentItem == pos) {
                playerCurrentPos = playerPosition;
                if (Math.abs(playerCurrentPos - timeInSeconds) > 10) {
                    playerPosition = timeInSeconds;
                    stopPlayer();
                    if (AppConstants.isTvodApp()) {
                        startTvodBeacon(isVisibleToUser);
                    } else {
                        isVisibleInitializePlayer(isVisibleToUser);
                    }
                }
            } else {
                if (mPlayer == null) {
                    currentItem = pos;
                    spotxManager.setCurrentItem(currentItem);
                    playerPosition = timeInSeconds;
                    if (AppConstants.isTvodApp()) {
                        startTvodBeacon(isVisibleToUser);
                    } else {
                        isVisibleInitializePlayer(isVisibleToUser);
                    }
                }
            }
        }
    }

    /**
     * Refreshes the simulated-live list. When its first item changed, playback restarts from item
     * 0 at position 0 with the ad check, and the simulated-live indices are reset.
     */
    public void checkNewSimLiveItem() {
        if (!isAdded()) return;
        if (menus == null || menus.isEmpty()) return;
        boolean isNewItemAdded = false;
        if (!"live".equalsIgnoreCase(menus.get(0).getType())) {
            if (!"svideo".equalsIgnoreCase(menus.get(0).getType())) {
                if (cta == null) {
                    cta = AppFeedManager.getParent(menus.get(currentItem).getIdentifier());
                }
                if (!AppUtils.isEmpty(cta)) {
                    menus = AppFeedManager.getMenus(cta.getIdentifier());
                    isNewItemAdded = isNewItemAdded();
                }
            }
            if (isNewItemAdded) {
                stopPlayer();
                currentItem = 0;
                playerPosition = 0;
                spotxManager.setCurrentItem(currentItem);
                AppConstants.simulatedLiveVideoNum = currentItem;
                AppConstants.simulatedLiveLastVideoNum = -1;
                initializePlayer(true);
            }
        }
    }

    //region AutoStream
    private void isVisibleInitializePlayer(boolean isAdReady) {
        if (isAdReady) {
            initializePlayer(true);
        }
    }

    /**
     * SpotX playback started, so the watch time is persisted.
     */
    @Override
    public void onPlay() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).persistTimeOnSharedPreference();
        }
    }

    /**
     * After a SpotX ad ends, a locked feed without metering shows the unlock counter.
     */
    @Override
    public void onEnded() {
        if (menus == null || menus.isEmpty() || getActivity() == null) {
            return;
        }
        Menu parent = menus.get(0);

        boolean isLocked = false;
        if (AppConstants.isTvodApp() && parent.getMenuAccess() != null && parent.getMenuAccess().getMenuAccessBundleModel() != null) {
            isLocked = !GenericUtilsKt.isItemFreeToWatch(parent) && !GenericUtilsKt.isTvodItemPurchased(parent.getMenuAccess().getMenuAccessBundleModel(), parent);

        } else if (getActivity() instanceof MainActivity) {
            isLocked = ((MainActivity) getActivity()).mPurchaseHelper.isLocked(this.cta);
        }

        if (!MeteringManager.isMeteringExist()) {
            if (isLocked) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showCounterForLiveFeed(this.cta, sectionIdentifier, parent);
                }
            }
        }
    }

    /**
     * Stops and releases only the player. Analytics adapters are left in place, and the ads loader
     * is detached so it does not hold the released instance.
     */
    private void stopPlayer() {
        if (getActivity() instanceof MainActivity) {
            handleTabLayout(false);
        }
        cancelSeekTimer();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
        }
    }

    //endregion
    @Override
    public void liveStreamActive(String channelId) {
        // Hides the channel image, or the spinner when the channel has no image. Playback restarts
        // only when the channel id changed: null to "abc" restarts, and a repeated "abc" does
        // nothing.
        Menu parent = menus.get(0);
        if (getActivity() instanceof MainActivity) {
            handleTabLayout(false);
        }
        if (isLiveChannel(parent) && !AppUtils.isEmpty(parent.getLiveFeedImage()) && !AppUtils.isEmpty(parent.getLiveFeedImage().getUrl())) {
            imageContainer.setVisibility(View.GONE);
        } else {
            progressContainer.setVisibility(View.GONE);
        }
        boolean isChannelChanged = liveChannelId == null || !liveChannelId.equals(channelId);
        liveChannelId = channelId;
        if (isChannelChanged) {
            stopPlayer();
            PersistentManager.setEventAction("video_ended");
            AppLifecycleObserver.cancelVideoStreamingBeacon();
            initializePlayer(true);

        }
    }

    /**
     * Tears the player down when the live channel goes off air and clears the channel id, so the
     * next active report restarts playback. The channel image is shown unless the lock overlay is
     * visible, and a spinner is shown when there is no image.
     */
    @Override
    public void liveStreamInActive() {
        if (mPlayer != null) {
            mPlayer.removeListener(this);
            mPlayer.stop();
            mPlayer.release();
            if (!AppUtils.isEmpty(AppConfig.MEDIA_MELON_CUSTOMER_ID) && !AppConfig.iskTheoAltaVexAndroidSDK) {
                try {
                    Class<?> cls = Class.forName("core2.maz.com.core2.utills.AltaVexExoWrapper");
                    Method myMethod = cls.getDeclaredMethod("reportEndState");
                    myMethod.invoke(cls);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                         InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            NpawWrapper.releaseNpaw(videoAdapter);
            mPlayer = null;
        }
        liveChannelId = null;
        Menu parent = menus.get(0);
        if (isLiveChannel(parent) && !AppUtils.isEmpty(parent.getLiveFeedImage()) && !AppUtils.isEmpty(parent.getLiveFeedImage().getUrl())) {
            if (videoBackground.getVisibility() != View.VISIBLE) {
                progressContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                ivLiveChannelBackground.loadImage(parent.getLiveFeedImage().getUrl());
                ivLiveChannelBackground.setContentDescription(parent.getImageAltTag());
            }
        } else {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitiallyRendered(int firstFrameTime) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        Player.Listener.super.onVideoSizeChanged(size);
        // A tier change is reported only when a height was already known and the new one differs.
        // For example, "" to "720" is silent, while "720" to "1080" restarts beaconing with
        // "tier_changed".
        if (!AppUtils.isEmpty(AppConstants.videoResolution) && !AppConstants.videoResolution.equalsIgnoreCase(String.valueOf(size.height))) {
            AppConstants.videoResolution = String.valueOf(size.height);
            PersistentManager.setEventAction("tier_changed");
            AppLifecycleObserver.cancelVideoStreamingBeacon();
            AppLifecycleObserver.startVideoBeaconing();
        }
        AppConstants.videoResolution = String.valueOf(size.height);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (getActivity() != null) {
            if (isExitButtonToBeShown()) {
                exitButton.setVisibility(View.VISIBLE);
            }
            if (visibility == View.GONE) {
                exitButton.setVisibility(View.GONE);
            }
        }
    }

    private boolean isExitButtonToBeShown() {
        // True in `LiveVideoPlayActivity`. In MainActivity it is true for a live or simulated-live
        // sub-section, or when the current item shows an interstitial on back.
        return !AppUtils.isEmpty(menus) && getActivity() != null && getActivity() instanceof MainActivity && GenericUtilsKt.isShowInterstitialOnBack(false, false, false, false, menus.get(currentItem)) || (getArguments() != null && getArguments().getBoolean("liveSimLiveSubSection", false)
                && getActivity() != null && getActivity() instanceof MainActivity || (getActivity() instanceof LiveVideoPlayActivity));
    }

    //AutoStream
    private void displayAutoStreamText() {
        autoStreamEntryLayout.setVisibility(View.VISIBLE);
        if (!AppUtils.isEmpty(CachingManager.getAppFeed()) && !AppUtils.isEmpty(CachingManager.getAppFeed().getStreamOnEntryInstructionsText())) {
            textViewAutoStream.setText(CachingManager.getAppFeed().getStreamOnEntryInstructionsText());
        } else {
            autoStreamEntryLayout.setVisibility(View.GONE);
        }
        if (!AppUtils.isEmpty(CachingManager.getAppFeed()) && !AppUtils.isEmpty(CachingManager.getAppFeed().getStreamOnEntryTextColor())) {
            textViewAutoStream.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getStreamOnEntryTextColor()));
        }
        mRunnableAutoStream = new Runnable() {
            @Override
            public void run() {
                autoStreamEntryLayout.setVisibility(View.GONE);
            }
        };
        mHandlerAutoStream.postDelayed(mRunnableAutoStream, 5000);
    }
    //endregion

    //region ParentalLockListeners
    //Below are implementation of PLCInterstitialController.ParentalLockUtilsCallback interface
    @Override
    public void parentalLockSuccessCall(int response) {
        switch (response) {
            case 1:
                // play the next video
                nextVideo();
                break;
            case 16:
                Intent intent = new Intent(AppLifecycleObserver.context, ParentalLockActivity.class);
                intent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 16);
                startActivityForResult(intent, 100);
                break;
            case 13:
                Intent loginIntent = new Intent(AppLifecycleObserver.context, LoginActivity.class);
                loginIntent.putExtra("ORIGIN_KEY", 13);
                startActivityForResult(loginIntent, 101);
                break;
            case 15:
                Intent parentalLockIntent = new Intent(AppLifecycleObserver.context, ParentalLockActivity.class);
                parentalLockIntent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 15);
                parentalLockIntent.putExtra("ACTIVITY_RESULT_ACTION", "PLAY_VIDEO_STRING");
                startActivityForResult(parentalLockIntent, 100);
                break;
        }
    }

    @Override
    public void parentalLockFailedCall() {
        Toast.makeText(AppLifecycleObserver.context, getString(R.string.text_no_data_from_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A parental-lock result of 1 plays the next item and 4 leaves the screen. A login result
        // of 1 re-runs the parental-lock check for the current item.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // result of the parental lock screen
            if (data != null) {
                int userAction = data.getIntExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 0);
                switch (userAction) {
                    case 1:
                        nextVideo();
                        break;
                    case 4:
                        getActivity().onBackPressed();
                        break;
                }
            }
        } else if (requestCode == 101) {
            // result of the login screen
            if (data != null) {
                int userAction = data.getIntExtra("LOGIN_ACTIVITY_RESULT_ACTION", 0);
                switch (userAction) {
                    case 1:
                        if (currentItem < menus.size() && plcInterstitialController != null) {
                            // Check here for parental lock popup
                            plcInterstitialController.onPlayButtonClick(menus.get(currentItem));
                        } else {
                            nextVideo();
                        }
                        break;
                }
            }
        }
    }
    //endregion
    private void onDismiss() {
        if (getActivity() != null && getActivity() instanceof LiveVideoPlayActivity) {
            getActivity().onBackPressed();
        }
    }

    //region Cellular network switch handling
    private final BroadcastReceiver mNetworkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("network_switch")) {
                    ExoPlayer exoPlayer = mPlayer;
                    if (exoPlayer.getPlayWhenReady()) {
                        Log.d("NetworkStatusHelper", "network switched from wifi to cellular");
                        Pair<String, String> cellularPlaybackWarningTitleAndMessage = GenericUtilsKt.getCellularPlaybackWarningTitleAndMessage();
                        if (mPlayer != null) mPlayer.setPlayWhenReady(false);
                        UiUtil.showPostCellularAlert(getActivity(), cellularPlaybackWarningTitleAndMessage.getFirst(), cellularPlaybackWarningTitleAndMessage.getSecond(), false, dialog -> {
                            if (mPlayer != null) mPlayer.setPlayWhenReady(true);
                        });
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };
    //endregion

}
