/*
 * Plays a queue of audio menu items in a foreground Android service using Media3 ExoPlayer, with a
 * media notification, a media session and progress tracking. A start intent whose "key_player"
 * extra is 105 builds the queue and a new player through prepareAudioPlayer. Other codes play,
 * pause, seek, skip, change speed or tear down that player. Player.Listener callbacks drive item
 * changes, saved resume positions, analytics, view metering and the unlock countdown for locked
 * feeds. A bound client gets the service and player through AudioServiceBinder and receives UI
 * updates through AudioServiceCallbacks. Lookups into menus use the player's current media item
 * index, so the code reads the playlist and menus as parallel lists.
 */
package core2.maz.com.core2.features.audioplayer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.PlayerNotificationManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioEventLogger;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.audioplayer.audioutils.DownloadUtil;
import core2.maz.com.core2.features.audioplayer.model.CurrentAudio;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.player.ExoplayerUtil;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts both as the service and as the listener on its own player, so every playback event for the
 * current queue arrives in the overrides below.
 */
public class AudioPlayerService extends Service implements Player.Listener {

    /**
     * These three strings are the stored unlock states that showCounterForLockedFeed switches on;
     * any other stored value is read as remaining milliseconds.
     */
    public static final String EXPIRED = "Expired";
    public static final String LOCKED = "Locked";
    public static final String EMPTY = "";
    public static final String TAG = "AudioPlayerService";
    /**
     * The one binder handed to every client in onBind.
     */
    private final AudioServiceBinder audioServiceBinder = new AudioServiceBinder();
    /**
     * Set from the maz id feed in case 105; when true, the save-list checks run as they do for the
     * "isSave" source.
     */
    private boolean isMazIdFeedSaveType;
    /**
     * Remaining milliseconds from the latest FeedCountDown tick; persistTimeOnSharedPreference
     * stores it so a later countdown can resume from it.
     */
    private long mPersistTime;
    /**
     * The last posted notification id and object, reused by the startForeground calls in
     * onStartCommand and onNotificationCancelled; they stay 0 and null until the notification
     * manager posts once.
     */
    private int notificationIdGlobal;
    private Notification notificationGlobal;
    /**
     * Both come from the case 105 extras: mazIdIdentifier names the feed whose items can form the
     * queue, and saveSearchValue picks the queue source ("isSave", "isSearch" or empty).
     */
    private String mazIdIdentifier;
    private String saveSearchValue;
    private Context context;
    /**
     * Set from the "key_restart" extra in cases 100 and 101, set to true in 108 and cleared in
     * 106.
     */
    private boolean isRestart = false;

    /**
     * Rebuilt by every prepareAudioPlayer call and set to null by releasePlayer; most methods
     * check it before use.
     */
    private ExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private PlayerNotificationManager playerNotificationManager;
    private MediaSession mediaSession;


    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private Activity mActivity;
    /**
     * The current queue; entries are looked up by the player's current media item index.
     */
    private ArrayList<Menu> menus;
    private AudioServiceCallbacks audioServiceCallbacks;
    /**
     * Cached notification artwork; reset to null on each track change so the next notification
     * update loads the new item's image.
     */
    private Bitmap notificationBackground;
    /**
     * The unlock countdown for a locked feed, or null when none is running.
     */
    private FeedCountDown feedCountDown;

    public AudioPlayerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so the anonymous adapters and builders below can reach the service as a Context.
        context = this;
    }

    /**
     * Handles local broadcasts from the rest of the app. An action with no matching case, such as
     * "player_resume", is ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                switch (action) {

                    case "player_pause":

                        // Records whether playback was set to run before pausing, so the app can
                        // tell later whether to resume it.
                        MyApplication.setIsToBeResumed(player.getPlayWhenReady());
                        pauseAudio();
                        if (audioServiceCallbacks != null) {
                            audioServiceCallbacks.getPlayerState(false);
                        }
                        break;
                    case "player_kill":
                        // With no identifier every player is killed; with one, only a player whose
                        // current item matches it, ignoring case, is torn down.
                        String itemIdentifier = intent.getStringExtra("keyIdentifier");

                        if (AppUtils.isEmpty(itemIdentifier)) {
                            if (audioServiceCallbacks != null) {
                                audioServiceCallbacks.removePlayerView(false);
                            }
                            onDestroy();
                        } else if (itemIdentifier.equalsIgnoreCase(menus.get(player.getCurrentMediaItemIndex()).getIdentifier())) {

                            if (audioServiceCallbacks != null) {
                                audioServiceCallbacks.removePlayerView(false);
                            }
                            onDestroy();
                        }

                        break;
                    case "player_state":
                        // Only snapshots the play-when-ready state and changes nothing.
                        if (player != null) {
                            MyApplication.setIsToBeResumed(player.getPlayWhenReady());
                        }

                        break;
                }
            }
        }
    };

    /**
     * Called at the end of prepareAudioPlayer; releasePlayer and onDestroy unregister it.
     */
    private void registerReciever() {


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("player_pause");
        intentFilter.addAction("player_kill");
        intentFilter.addAction("player_resume");
        intentFilter.addAction("player_state");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * Builds menus from one of three sources, then a new ExoPlayer whose playlist follows menus.
     * When the identifier is found in the source list, audioIndex is overwritten with its
     * position; otherwise the caller's audioIndex is used. Example: parent children [A, B, C, D]
     * with identifier C give audioIndex 2 and a queue of [C, D].
     */
    private void prepareAudioPlayer(Context context, String identifier, int audioIndex, String saveSearchValue) {

        // An empty saveSearchValue means the queue comes from the feed around the item itself.
        if (AppUtils.isEmpty(saveSearchValue)) {

            // Returning here skips building the player, so player stays as it was and later calls
            // see no new playlist.
            if (identifier == null) return;
            Menu parent = AppFeedManager.getParent(identifier);
            // A section audio event item with no parent becomes a one-item queue; one that has a
            // parent leaves menus as it was.
            if (!AppUtils.isEmpty(identifier) && GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(identifier))) {
                if (AppFeedManager.getParent(identifier) == null) {
                    menus = new ArrayList<>();
                    menus.add(AppFeedManager.getItem(identifier));
                }
            } else {
                // Any other item needs a parent feed to build the queue from.
                if (parent == null) return;
                Menu mazIdFeed = AppFeedManager.getItem(mazIdIdentifier);

                // When the maz id feed qualifies, its items replace the parent's children and the
                // found index goes to AudioUtil.getSaveAudioMenus.
                if (MazIdUtils.isMazIdFeedType(mazIdFeed, false)) {
                    menus = MazIdUtils.getMazIdFeedItems(mazIdFeed);

                    if (!AppUtils.isEmpty(menus)) {
                        for (int i = 0; i < menus.size(); i++) {
                            if (menus.get(i).getIdentifier().equals(identifier)) {
                                audioIndex = i;
                                break;
                            }
                        }
                        menus = AudioUtil.getSaveAudioMenus(menus, audioIndex);
                    }

                } else {
                    menus = AppFeedManager.getMenus(parent.getIdentifier());

                    if (!AppUtils.isEmpty(menus)) {
                        for (int i = 0; i < menus.size(); i++) {
                            if (menus.get(i).getIdentifier().equals(identifier)) {
                                audioIndex = i;
                                break;
                            }
                        }
                        // subList is only a view of the list getMenus returned, so it is copied
                        // into a new ArrayList that menus owns alone.
                        List<Menu> sublist = menus.subList(audioIndex, menus.size());
                        menus = new ArrayList<>(sublist);

                    }
                }

            }


        } else if ("isSave".equalsIgnoreCase(saveSearchValue)) {

            // Saved items use the caller's audioIndex unchanged, with no identifier search.
            menus = CachingManager.getSaveItemList();
            if (!AppUtils.isEmpty(menus)) {
                menus = AudioUtil.getSaveAudioMenus(menus, audioIndex);

            }


        } else if ("isSearch".equalsIgnoreCase(saveSearchValue)) {

            // Search results use the caller's audioIndex the same way; any other saveSearchValue
            // leaves menus unchanged.
            menus = CachingManager.getSearchResult();

            if (!AppUtils.isEmpty(menus)) {
                menus = AudioUtil.getSearchAudioMenus(menus, audioIndex);
            }

        }
        RenderersFactory renderersFactory = ExoplayerUtil.buildRenderersFactory(this, false);

        this.dataSourceFactory = ExoplayerUtil.getDataSourceFactory(this);
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(trackSelectorParameters);
        // The previous player must already be released; case 105 calls releasePlayer before this
        // whenever menus is non-empty.
        player = new ExoPlayer.Builder(this, renderersFactory).setMediaSourceFactory(defaultMediaSourceFactory).setTrackSelector(trackSelector).build();

        List<MediaItem> mediaItems = new ArrayList<>();

        // The connectivity check is made once, here. Online, a local file is used when one is
        // returned for an item and the URL is streamed otherwise; offline, only items with a local
        // file are queued.
        if (AppUtils.isInternetAvailableOnDevice()) {
            // This local factory shadows the field of the same name and reads through the download
            // cache.
            DataSource.Factory dataSourceFactory = new CacheDataSource.Factory().setCache(DownloadUtil.getCache(context)).setCacheReadDataSourceFactory(this.dataSourceFactory).setCacheWriteDataSinkFactory(null);

            if (!AppUtils.isEmpty(menus)) {

                for (Menu item : menus) {
                    if (!AppUtils.isEmpty(item.getContentUrl())) {
                        String contentUrl = item.getContentUrl();
                        // Takes the text after the last dot as the extension, e.g. a URL ending in
                        // "ep.mp3" gives "mp3"; with no dot, lastIndexOf gives -1 and the whole
                        // URL is used.
                        String substring = contentUrl.substring(contentUrl.lastIndexOf(".") + 1);


                        // Looks under "Audios" for a file named by the item's cid in TVOD apps and
                        // by its identifier otherwise, plus that extension.
                        File file = FileManager.getFileOnExternalDirectory("Audios" + File.separator + (AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier()) + "." + substring);

                        if (file != null) {
                            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(file)));

                            mediaItems.add(mediaSource.getMediaItem());
                        } else {

                            // With no local file, the item is streamed from its content URL.
                            MediaItem.Builder builder = new MediaItem.Builder();
                            builder.setUri(Uri.parse(item.getContentUrl()));
                            mediaItems.add(builder.build());

                        }
                    }
                }
            }


        } else {
            if (!AppUtils.isEmpty(menus)) {
                DataSource.Factory dataSourceFactory2 = new CacheDataSource.Factory().setCache(DownloadUtil.getCache(context)).setCacheReadDataSourceFactory(this.dataSourceFactory);

                for (Menu item : menus) {
                    // Items with an empty content URL are skipped in both branches.
                    if (!AppUtils.isEmpty(item.getContentUrl())) {
                        String contentUrl = item.getContentUrl();
                        String substring = contentUrl.substring(contentUrl.lastIndexOf(".") + 1);


                        File file = FileManager.getFileOnExternalDirectory("Audios" + File.separator + (AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier()) + "." + substring);

                        if (file != null) {
                            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory2).createMediaSource(MediaItem.fromUri(Uri.fromFile(file)));
                            mediaItems.add(mediaSource.getMediaItem());
                        }
                    }
                }

            }

        }
        // Passing true lets the player handle audio focus itself.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();


        if (player != null) {
            player.setAudioAttributes(audioAttributes, true);
            player.setMediaItems(mediaItems);
            player.prepare();
            player.addListener(this);
            // Playback starts on its own once the player is ready.
            player.setPlayWhenReady(true);


        }

        MyApplication.setIsAudioPlaying(true);
        MyApplication.setAudioPlay(true);
        // Lock state, the first analytics event, the view count and the unlock countdown all come
        // from the first queued item only.
        if (!AppUtils.isEmpty(menus) && menus.size() > 0) {
            MyApplication.setIsLockedAudioPlaying(AudioUtil.isLocked(menus.get(0).getIdentifier()));

            AudioEventLogger.logMazInternalEvent(menus.get(0));
            updateViewCounter(menus.get(0));
            startTimeMetering(menus.get(0));
        }


        // Clearing the cached artwork makes the first notification load the new queue's image.
        notificationBackground = null;

        //Building Notification
        playerNotificationManager = new PlayerNotificationManager.Builder(context, 1, "playback_channel").setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
            @Override
            public String getCurrentContentTitle(Player player) {

                final Menu item = menus.get(player.getCurrentMediaItemIndex());
                if (item != null) {
                    return item.getTitle();
                } else {
                    return EMPTY;
                }
            }

            @Override
            public PendingIntent createCurrentContentIntent(Player player) {

                // The tap action exists only when the first queued item is not locked; returning
                // null leaves the notification with no tap action.
                if (!AudioUtil.isLocked((menus.get(0).getIdentifier()))) {
                    MyApplication.setIsAudioPlaying(player.getPlayWhenReady());

                    Intent intent = new Intent(context, MainActivity.class);

                    intent.putExtra("notificationIdentifier", menus.get(player.getCurrentMediaItemIndex()).getIdentifier());
                    // Stores the identifier in MainActivity's static field as well as the intent
                    // extra; SINGLE_TOP reuses an activity already on top.
                    MainActivity.audioIdentifier = menus.get(player.getCurrentMediaItemIndex()).getIdentifier();
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    return PendingIntent.getActivity(getApplicationContext(), 0, intent, GenericUtilsKt.getFlagForPendingIntents(PendingIntent.FLAG_UPDATE_CURRENT));
                } else {
                    return null;
                }

            }

            @Override
            public String getCurrentContentText(Player player) {

                // Shows the item summary after GenericUtilsKt has formatted its HTML tags.
                return GenericUtilsKt.formatStringWithHtmlTags(menus.get(player.getCurrentMediaItemIndex()).getSummary());
            }

            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {


                // The first call for a track returns null and starts an async Glide load; the
                // bitmap then reaches the notification through callback.onBitmap, and later calls
                // return the cached bitmap.
                if (notificationBackground == null) {

                    Menu currentMenu = menus.get(player.getCurrentMediaItemIndex());

                    if (audioServiceCallbacks != null) {
                        if (currentMenu != null) {
                            // Pushes the current item to the UI only when the client shows a
                            // different identifier, which avoids repeated updates on each
                            // notification refresh.
                            if (!Objects.equals(audioServiceCallbacks.getCurrentItemIdentifier(), currentMenu.getIdentifier())) {
                                audioServiceCallbacks.setAudioModel(new CurrentAudio(currentMenu.getIdentifier(), currentMenu.getTitle(), currentMenu.getImage(), currentMenu.getImageAltTag(), AudioUtil.getDateLabel(currentMenu)));
                            }
                        }
                    }


                    //Glide to download the artwork in background
                    if (menus != null && player.getCurrentMediaItemIndex() < menus.size() && AppUtils.isNotEmpty(menus.get(player.getCurrentMediaItemIndex()).getImage()))
                        Glide.with(context)
                                .asBitmap()
                                .load(menus.get(player.getCurrentMediaItemIndex()).getImage())
                                .apply(new RequestOptions().override(600, 200)
                                        .placeholder(R.drawable.img_placeholder)
                                        .error(R.drawable.img_placeholder)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(new CustomTarget<Bitmap>(600, 200) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Caching the bitmap before the callback means the next
                                        // invalidate returns it at once, with no reload.
                                        notificationBackground = resource;
                                        callback.onBitmap(notificationBackground);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                }

                return notificationBackground;
            }
        }).setNotificationListener(new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {

                // Each posted notification brings the service into the foreground with it and is
                // stored for later startForeground calls.
                notificationIdGlobal = notificationId;
                notificationGlobal = notification;
                startForeground(notificationIdGlobal, notification);

            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissByUser) {
                Log.d(TAG, "onNotificationCancelled: ");
                // Re-enters the foreground with the last notification before stopSelf, which ends
                // the service.
                startForeground(notificationIdGlobal, notificationGlobal);
                stopSelf();
            }
        }).setChannelDescriptionResourceId(R.string.app_name).setChannelNameResourceId(R.string.app_name).build();

        // The notification manager gets the player only through settingNotificationControls, so a
        // queue prepared offline has no player attached to it.
        if (AppUtils.isInternetAvailableOnDevice()) {
            settingNotificationControls();
        }
        registerReciever();

    }

    /**
     * Hides the controls when the first item is locked, attaches the player, then links a media
     * session so system media controls reach the same player.
     */
    private void settingNotificationControls() {
        if (menus != null && !AppUtils.isEmpty(menus)) {
            hideNotificationControllers(AudioUtil.isLocked(menus.get(0).getIdentifier()));
            playerNotificationManager.setPlayer(player);
            mediaSession = new MediaSession.Builder(context, player).setCallback(new MediaSession.Callback() {
                @Override
                public boolean onMediaButtonEvent(@NonNull MediaSession session, @NonNull MediaSession.ControllerInfo controllerInfo, @NonNull Intent intent) {
                    // Leaves media button handling to the default session behaviour.
                    return MediaSession.Callback.super.onMediaButtonEvent(session, controllerInfo, intent);
                }
            }).build();
            playerNotificationManager.setMediaSessionToken(mediaSession.getPlatformToken());
        }
    }

    /**
     * A locked item loses next, previous and play/pause; the stop button is hidden in every case.
     */
    private void hideNotificationControllers(boolean isLocked) {
        if (playerNotificationManager != null) {
            playerNotificationManager.setUseNextAction(!isLocked);
            playerNotificationManager.setUsePreviousAction(!isLocked);
            playerNotificationManager.setUseStopAction(false);
            playerNotificationManager.setUsePlayPauseActions(!isLocked);
        }
    }

    /**
     * Seeks to the saved position for the current item. A saved percentage of 1 or more means the
     * item was finished, so it restarts at 0. Example: 42.5 saved seconds seek to 42500 ms.
     */
    private void getRememberSpot() {
        if (player != null) {
            RememberSpot rememberSpot = RememberSpot.getInstance(context);
            Menu menu = menus.get(player.getCurrentMediaItemIndex());
            float time = rememberSpot.getCurrentTimeInSeconds(menu);
            float percentage = rememberSpot.getPercentage(menu);
            if (percentage >= 1) {
                time = 0;
            }

            if (time > 0) {
                float timeMs = time * 1000.0F;
                seekAudio((long) timeMs);
            }
        }

    }

    /**
     * Saves position and duration in seconds for the current item, or for the menu passed in. It
     * runs only when the position is above 0 and the index lies inside menus. With
     * consider100Percent, both values are the full duration, so the item is stored as finished and
     * the UI is told it is complete. Example: a position of 90000 ms is stored as 90.0.
     */
    private void setRememberSpot(boolean consider100Percent, Menu menu) {

        if (player != null && player.getCurrentPosition() > 0 && player.getCurrentMediaItemIndex() < menus.size()) {
            if (menu == null) {
                menu = menus.get(player.getCurrentMediaItemIndex());

            }

            RememberSpot.getInstance(context).setRememberSpotForItem(menu, (consider100Percent ? getFullDurationTime(menu) : player.getCurrentPosition()) / 1000f, (consider100Percent ? getFullDurationTime(menu) : player.getDuration()) / 1000f, menu.getIdentifier());

            if (consider100Percent) {
                if (audioServiceCallbacks != null) {
                    audioServiceCallbacks.completeItemProgress(menu.getIdentifier());
                }
            }
        }
    }

    /**
     * Uses the item's own duration string through AudioUtil.getTimeRemaining when present, and the
     * player's duration otherwise.
     */
    private long getFullDurationTime(Menu menu) {
        if (AppUtils.isEmpty(menu) || AppUtils.isEmpty(menu.getDuration())) {
            return player.getDuration();
        } else {
            return AudioUtil.getTimeRemaining(menu.getDuration());
        }
    }

    /**
     * Also called directly from the receiver, case 107, onUnbind, onTaskRemoved and
     * onTracksChanged, so it can run more than once; each step checks its own state first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Refreshes the notification while the notification manager still exists, because
        // releasePlayer sets it to null.
        updateNotification();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Saves the resume spot, stores the timer value and logs end events before the player is
        // released.
        releasePlayer(true);
        cancelFeedCountTimer();
        MyApplication.setAudioPlay(false);
        // Passing true removes the notification along with foreground state.
        stopForeground(true);
        stopSelf();

        try {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll removes every notification this app has posted, not only the player's.
            notificationManager.cancelAll();

        } catch (Exception e) {
            Log.d(TAG, "onDestroy: ");
        }

        //Release notification background.
        if (notificationBackground != null) {
            notificationBackground = null;
        }
        mActivity = null;

    }

    /**
     * Saves state and logs first, because both read the player's position and index, then detaches
     * and releases the player. isFromDestroy is true from onDestroy and case 105, and false when
     * playback ends.
     */
    private void releasePlayer(boolean isFromDestroy) {

        // Must run while the player exists, since it reads the current position.
        setRememberSpot(false, null);

        if (mediaSession != null) {
            mediaSession.release();
        }

        if (player != null) {
            // Stops the unlock countdown and stores its remaining time before the player goes
            // away.
            persistTimeOnSharedPreference(player.getCurrentMediaItemIndex());
            if (isFromDestroy) {

                Menu menu = menus.get(player.getCurrentMediaItemIndex());
                // The third argument is true whenever the queue has more than one item.
                AudioEventLogger.logAudioEndTimedEvent(menu, player.getCurrentMediaItemIndex(), menus.size() != 1, saveSearchValue, isMazIdFeedSaveType);
                AudioEventLogger.logAudioPlayedInPercentageEvent(menu, getPercentage(), saveSearchValue, isMazIdFeedSaveType);
            }
            player.setPlayWhenReady(false);
            player.removeListener(this);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

            if (playerNotificationManager != null) {
                // Detaching first keeps the notification manager from touching a released player.
                playerNotificationManager.setPlayer(null);
                playerNotificationManager = null;
            }

            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Every client gets the same binder, from which it reaches the service and its player.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return audioServiceBinder;
    }

    /**
     * Dispatches on the "key_player" extra. START_STICKY lets the system restart the service with
     * a null intent, which the null check turns into a no-op.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if (intent != null) {

            switch (intent.getIntExtra("key_player", -1)) {
                case 100:
                    isRestart = intent.getBooleanExtra("key_restart", false);

                    // Re-enters the foreground with the stored notification before changing
                    // playback.
                    startForeground(notificationIdGlobal, notificationGlobal);
                    playAudio();


                    break;
                case 101:
                    isRestart = intent.getBooleanExtra("key_restart", false);

                    startForeground(notificationIdGlobal, notificationGlobal);
                    pauseAudio();


                    break;
                case 103:
                    speedAudio(intent.getFloatExtra("key_speed", 1.0f));
                    break;
                case 104:
                    int seek = intent.getIntExtra("key_seek", 0);
                    if (player != null) {
                        // Converts a percentage to a position, e.g. a 200000 ms duration and
                        // key_seek 25 give 50000 ms.
                        long pos = ((player.getDuration() * seek) / 100);
                        seekAudio(pos);
                    }
                    break;
                case 102:
                    int skip = intent.getIntExtra("key_skip", 0);
                    if (player != null) {
                        // Adds key_skip milliseconds to the current position; a negative value
                        // moves back.
                        seekAudio(player.getCurrentPosition() + skip);
                    }

                    break;
                case 109:
                    // getNextMediaItemIndex returns -1 when no next item exists, so the last item
                    // does nothing.
                    if (player != null && player.getNextMediaItemIndex() != -1) {
                        player.seekTo(player.getNextMediaItemIndex(), 0);
                    }

                    break;
                case 105:

                    // Starts a new queue: reads the source extras, releases any running player,
                    // rebuilds everything, then refreshes the notification once, 1000 ms later.
                    String itemIdentifier = intent.getStringExtra("key_identifier");
                    int audioIndex = intent.getIntExtra("key_position", 0);
                    saveSearchValue = intent.getStringExtra("key_save_search");
                    mazIdIdentifier = intent.getStringExtra("key_maz_id_feed");
                    Menu mazIdFeed = AppFeedManager.getItem(mazIdIdentifier);
                    // Computed before preparing, because prepareAudioPlayer and the listener read
                    // this flag.
                    isMazIdFeedSaveType = MazIdUtils.isMazIdFeedTypeSave(mazIdFeed);

                    if (menus != null && menus.size() > 0) {
                        releasePlayer(true);
                    }

                    prepareAudioPlayer(context, itemIdentifier, audioIndex, saveSearchValue);
                    // The no-argument Handler posts to the looper of the calling thread, which is
                    // the main thread in onStartCommand.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateNotification();
                        }
                    }, 1000);
                    break;
                case 107:
                    // Full teardown by request.
                    startForeground(notificationIdGlobal, notificationGlobal);
                    onDestroy();
                    break;
                case 106:
                    isRestart = false;
                    break;

                case 108:

                    startForeground(notificationIdGlobal, notificationGlobal);
                    // Marks a restart and re-sends the current item to the UI so the client can
                    // rebuild its player view.
                    isRestart = true;

                    if (audioServiceCallbacks != null) {

                        final Menu item = menus.get(player.getCurrentMediaItemIndex());
                        String identifier = item.getIdentifier();
                        String title = item.getTitle();
                        String image = item.getImage();
                        String altTag = item.getImageAltTag();
                        String date = AudioUtil.getDateLabel(item);
                        audioServiceCallbacks.setAudioModel(new CurrentAudio(identifier, title, image, altTag, date));
                    }
                    break;
            }
        }
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding tears the service down as well, so playback does not outlive the last bound
        // client.
        onDestroy();
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task from recents also stops playback and the service.
        onDestroy();


    }

    private void speedAudio(float newSpeed) {
        if (player != null) {
            // The one-argument PlaybackParameters changes speed and keeps pitch at 1.
            PlaybackParameters speed = new PlaybackParameters(newSpeed);
            player.setPlaybackParameters(speed);
        }

    }

    private void seekAudio(long newTimeInMillis) {
        if (player != null)
            player.seekTo(newTimeInMillis);

    }

    /**
     * Play and pause also set the app-wide playing flag and refresh the notification so its
     * play/pause button matches.
     */
    private void playAudio() {
        if (player != null) {
            player.setPlayWhenReady(true);
            MyApplication.setIsAudioPlaying(true);
            updateNotification();
        }

    }

    private void pauseAudio() {
        if (player != null) {
            player.setPlayWhenReady(false);
            MyApplication.setIsAudioPlaying(false);
            updateNotification();
        }

    }

    private void updateNotification() {
        if (playerNotificationManager != null) {
            playerNotificationManager.invalidate();
        }
    }

    /**
     * Whole-number percentage of the current item played, e.g. 30000 of 120000 ms gives 25. When
     * position and duration are both 0, float division gives NaN and the int cast gives 0.
     */
    private int getPercentage() {

        int percentage = 0;
        if (player != null) {
            percentage = (int) (((float) player.getCurrentPosition() / (float) player.getDuration()) * 100);
        }
        return percentage;
    }

    /**
     * Serves as the item-change hook. It restores the saved spot, resets the artwork, marks the
     * previous item complete, and in saved lists ends playback when an unsaved item is last. It
     * then applies TVOD and metering gates before pushing the new item to the UI and logging its
     * start.
     */
    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
        Log.d(TAG, "onTracksChanged: ");

        if (menus == null || player == null) {
            return;
        }

        getRememberSpot();
        notificationBackground = null;
        // Moving to index i marks menus[i - 1] as finished, e.g. moving from 0 to 1 stores item 0
        // at 100%; index 0 has no previous item.
        if (player.getCurrentMediaItemIndex() > 0) {

            int index = player.getCurrentMediaItemIndex();
            Menu menu = menus.get(index - 1);

            // In saved lists, only items still saved are marked complete
            boolean isStillSaved = true;
            if ("isSave".equalsIgnoreCase(saveSearchValue) || isMazIdFeedSaveType) {
                ArrayList<String> saveListIdentifiers = CachingManager.getSaveList();
                if (!AppUtils.isEmpty(saveListIdentifiers) && !saveListIdentifiers.contains(menu.getIdentifier())) {
                    isStillSaved = false;
                }
            }
            if (isStillSaved) {
                setRememberSpot(true, menu);

                AudioEventLogger.logAudioEndTimedEvent(menu, index - 1, (index - 1) != 0, saveSearchValue, isMazIdFeedSaveType);
                AudioEventLogger.logAudioPlayedInPercentageEvent(menu, 100, saveSearchValue, isMazIdFeedSaveType);
            }


        }

        // When the current item has left the save list and no next item exists, playback ends
        // here; the return keeps the rest of the method off the released player.
        if ("isSave".equalsIgnoreCase(saveSearchValue) || MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier))) {
            ArrayList<String> saveListIdentifiers = CachingManager.getSaveList();

            if (!AppUtils.isEmpty(saveListIdentifiers) && !saveListIdentifiers.contains(menus.get(player.getCurrentMediaItemIndex()).getIdentifier())) {
                if (player.getNextMediaItemIndex() != -1) {
                    Menu menu = menus.get(player.getCurrentMediaItemIndex());
                    if (!AppUtils.isEmpty(saveListIdentifiers)) {
                        if (saveListIdentifiers.contains(menu.getIdentifier())) {
                            setRememberSpot(true, menu);
                            AudioEventLogger.logAudioEndTimedEvent(menu, player.getCurrentMediaItemIndex(), player.getCurrentMediaItemIndex() != 0, saveSearchValue, isMazIdFeedSaveType);
                            AudioEventLogger.logAudioPlayedInPercentageEvent(menu, 100, saveSearchValue, isMazIdFeedSaveType);
                        }
                    }
                } else {
                    if (audioServiceCallbacks != null) {
                        audioServiceCallbacks.removePlayerView(false);
                    }
                    onDestroy();
                    return;
                }
            }

        }

        if (audioServiceCallbacks != null) {

            //Variable used for tvod type feed
            boolean isTvodFeedPurchased = false;

            Menu menu = menus.get(player.getCurrentMediaItemIndex());
            // A free item or a purchased TVOD item counts as purchased here.
            if (GenericUtilsKt.isItemFreeToWatch(menu) || GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu)) {
                isTvodFeedPurchased = true; // purchased feed
            }

            if (AppConstants.isTvodApp() && !isTvodFeedPurchased) {
                // In a TVOD app an unpurchased item is paused and the full player collapsed.
                pauseAudio();
                if (audioServiceCallbacks != null) {
                    audioServiceCallbacks.collapseFullPlayerView();
                }

            } else if (AudioUtil.isLocked(menu.getIdentifier()) && MeteringManager.isMeteringExist() && !AudioUtil.isMeteringConditionVerify(mActivity, menu.getIdentifier(), player.getCurrentWindowIndex(), menu.getType())) {
                // A locked item under metering that fails AudioUtil.isMeteringConditionVerify is
                // paused the same way.
                pauseAudio();
                if (audioServiceCallbacks != null) {
                    audioServiceCallbacks.collapseFullPlayerView();
                }
            } else {
                String identifier = menu.getIdentifier();
                String title = menu.getTitle();
                String image = menu.getImage();
                String altTag = menu.getImageAltTag();
                String date = AudioUtil.getDateLabel(menu);
                audioServiceCallbacks.setAudioModel(new CurrentAudio(identifier, title, image, altTag, date));


                // For saved queues, start events and the view count apply only to items still in
                // the save list.
                if ("isSave".equalsIgnoreCase(saveSearchValue) || isMazIdFeedSaveType) {

                    ArrayList<String> saveListIdentifiers = CachingManager.getSaveList();
                    if (!AppUtils.isEmpty(saveListIdentifiers)) {
                        if (saveListIdentifiers.contains(menu.getIdentifier())) {

                            AudioEventLogger.logAudioStartTimedEvent(menu, player.getCurrentMediaItemIndex(), player.getCurrentMediaItemIndex() != 0, saveSearchValue, isMazIdFeedSaveType);
                            AudioEventLogger.logScreenEvents(menu, saveSearchValue, isMazIdFeedSaveType);

                            updateViewCounter(menu);
                        }
                    }
                } else {

                    AudioEventLogger.logAudioStartTimedEvent(menu, player.getCurrentMediaItemIndex(), player.getCurrentMediaItemIndex() != 0, saveSearchValue, isMazIdFeedSaveType);
                    AudioEventLogger.logScreenEvents(menu, saveSearchValue, isMazIdFeedSaveType);
                    updateViewCounter(menu);
                }
            }

        }

    }

    // ###### Players Listeners ######

    int playbackStat = 0;

    @Override
    public void onPlaybackStateChanged(int state) {

        // Kept so onPlayWhenReadyChanged knows whether the player is ready or ended.
        playbackStat = state;

        switch (state) {
            // When paused, stopForeground(false) drops foreground state but keeps the notification
            // shown.
            case Player.STATE_READY:
                if (audioServiceCallbacks != null) {
                    audioServiceCallbacks.getPlayerState(playWhenReady);
                }

                if (!playWhenReady) {

                    stopForeground(false);
                    //ongoing notification on pause
                    updateNotification();
                } else {
                    //recreate the notification
                    updateNotification();

                }

                if (player != null) {
                    MyApplication.setIsToBeResumed(playWhenReady);
                }
                break;

            // Finishing the queue marks the current item complete, logs the last item as ended at
            // 100%, releases the player and removes the player view.
            case Player.STATE_ENDED:
                if (menus != null && menus.size() > 0) {
                    Menu menu = menus.get(menus.size() - 1);
                    setRememberSpot(true, null);
                    AudioEventLogger.logAudioEndTimedEvent(menu, menus.size() - 1, menus.size() != 1, saveSearchValue, isMazIdFeedSaveType);
                    AudioEventLogger.logAudioPlayedInPercentageEvent(menu, 100, saveSearchValue, isMazIdFeedSaveType);

                    releasePlayer(false);

                    if (audioServiceCallbacks != null) {
                        audioServiceCallbacks.removePlayerView(false);
                    }
                }
                // Resetting to 0 keeps a later onPlayWhenReadyChanged from running the ended
                // cleanup again on a released player.
                playbackStat = 0;

                break;
        }


    }

    /**
     * Mirror of the player's play-when-ready flag, written only in onPlayWhenReadyChanged and read
     * by onPlaybackStateChanged.
     */
    boolean playWhenReady = false;

    /**
     * Repeats the ready and ended handling of onPlaybackStateChanged, keyed on the last stored
     * state, so a pause or resume while ready updates the UI and foreground state.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        this.playWhenReady = playWhenReady;
        switch (playbackStat) {
            case Player.STATE_READY:
                if (audioServiceCallbacks != null) {
                    audioServiceCallbacks.getPlayerState(playWhenReady);
                }

                if (!this.playWhenReady) {

                    stopForeground(false);
                    //ongoing notification on pause
                    updateNotification();
                } else {
                    //recreate the notification
                    updateNotification();

                }

                if (player != null) {
                    MyApplication.setIsToBeResumed(this.playWhenReady);
                }
                break;
            case Player.STATE_ENDED:
                if (menus != null && menus.size() > 0) {
                    Menu menu = menus.get(menus.size() - 1);

                    setRememberSpot(true, null);
                    AudioEventLogger.logAudioEndTimedEvent(menu, menus.size() - 1, menus.size() != 1, saveSearchValue, isMazIdFeedSaveType);
                    AudioEventLogger.logAudioPlayedInPercentageEvent(menu, 100, saveSearchValue, isMazIdFeedSaveType);

                    releasePlayer(false);

                    if (audioServiceCallbacks != null) {
                        audioServiceCallbacks.removePlayerView(false);
                    }
                }

                break;

        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        // Errors are only logged; the service takes no further action on them.
        Log.e(TAG, "onPlayerError: ", error);
    }

    /**
     * These hooks are empty; of the listener overrides, only track, playback state,
     * play-when-ready and error events act.
     */
    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
    }


    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }


    /**
     * Every call made through these callbacks is null-checked, so the service plays with no client
     * attached.
     */
    public void setCallbacks(AudioServiceCallbacks callbacks) {
        audioServiceCallbacks = callbacks;
    }

    /**
     * Used only for the metering check in onTracksChanged; onDestroy clears it.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public class AudioServiceBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }

        /**
         * Returns the current player, which is null before the first prepare and after a release.
         */
        public ExoPlayer getExoPlayerInstance() {
            return player;
        }
    }

    /**
     * Counts a view only when metering exists and tells the UI so it can update its metering
     * display.
     */
    private void updateViewCounter(Menu menu) {
        // Update View Metering
        if (MeteringManager.isMeteringExist()) {
            MeteringManager.updateViewCount(menu.getIdentifier());
            if (audioServiceCallbacks != null) {
                audioServiceCallbacks.updateViewMetering(menu);
            }
        }
    }

    //Starts the unlock countdown for a locked feed
    private void startTimeMetering(Menu menu) {
        // Resets the metering date before the check; the countdown starts only for a locked item
        // when no metering exists, and it runs against the item's parent feed.
        MeteringManager.resetDate(context);
        if (AudioUtil.isLocked(menu.getIdentifier()) && !MeteringManager.isMeteringExist()) {
            Menu parent = AppFeedManager.getParent(menu.getIdentifier());
            showCounterForLockedFeed(parent);
        }
    }


    /**
     * Reads the feed's stored unlock state. LOCKED or EMPTY starts a fresh countdown from
     * getTimed() times 1000, or stores LOCKED when that is 0. EXPIRED does nothing. Any other
     * value is the remaining milliseconds and must parse as a long. Example: getTimed() of 300
     * starts a 300000 ms countdown and stores "300000".
     */
    private void showCounterForLockedFeed(Menu menu) {
        if (AppUtils.isEmpty(menu)) return;
        String expiredTime = PersistentManager.getFeedUnLockedTime(menu.getIdentifier());
        MenuAccess menuAccess = menu.getMenuAccess();

        switch (expiredTime) {
            case LOCKED:
            case EMPTY:
                if (menuAccess != null) {
                    long timedInSec = menuAccess.getTimed() * 1000;
                    if (timedInSec != 0) {
                        PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), String.valueOf(timedInSec));
                        // An existing timer is restarted with its original length, not replaced.
                        if (feedCountDown == null) {
                            feedCountDown = new FeedCountDown(timedInSec, 1000);
                        }
                        feedCountDown.start();
                    } else {
                        PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), LOCKED);
                    }
                }
                break;
            case EXPIRED:
                break;
            default:
                if (player != null && menus != null) {
                    GoogleAnalyaticHandler.meteringStartLogEvent(menu, menus.get(player.getCurrentMediaItemIndex()));
                }

                // Resumes from the remaining time saved by persistTimeOnSharedPreference.
                long time = Long.valueOf(expiredTime);
                if (feedCountDown == null) {
                    feedCountDown = new FeedCountDown(time, 1000);
                }
                feedCountDown.start();
                break;
        }

    }

    /**
     * Ticks every 1000 ms and only records the remaining time; the lock is applied in onFinish.
     */
    private class FeedCountDown extends CountDownTimer {

        public FeedCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            mPersistTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Clears the timer reference first so a later showCounterForLockedFeed builds a new
            // one.
            cancelFeedCountTimer();
            int indexOnPlayer = 0;
            if (player != null && menus != null && !menus.isEmpty()) {
                if (menus.size() > player.getCurrentMediaItemIndex()) {
                    indexOnPlayer = player.getCurrentMediaItemIndex();
                    // Marks the parent feed EXPIRED, so later calls to showCounterForLockedFeed
                    // start no timer for it.
                    PersistentManager.setFeedUnLockedTime(AppFeedManager.getParent(menus.get(indexOnPlayer).getIdentifier()).getIdentifier(), EXPIRED);
                    GoogleAnalyaticHandler.meteringExpiredLogEvent(menus.get(indexOnPlayer));
                }
            }

            pauseAudio();
            // Pauses, saves the resume spot, then collapses and locks the player UI on the current
            // item.
            setRememberSpot(false, null);
            if (audioServiceCallbacks != null) {
                audioServiceCallbacks.collapseFullPlayerView();
                audioServiceCallbacks.lockPlayer(menus.get(indexOnPlayer));
            }

        }
    }

    /**
     * For an item whose parent feed is locked, stops the countdown and stores its remaining
     * milliseconds unless the feed has expired. Example: a timer at 120000 ms is stored as
     * "120000" and resumes from there in the default branch of showCounterForLockedFeed.
     */
    private void persistTimeOnSharedPreference(int index) {

        if (menus != null && !menus.isEmpty() && index < menus.size()) {
            Menu mMenu = AppFeedManager.getParent(menus.get(index).getIdentifier());
            if (mMenu != null && mMenu.isLocked()) {

                cancelFeedCountTimer();
                PurchaseHelper mPurchaseHelper = PurchaseHelper.getInstance();
                if (!AppUtils.isExpired(mMenu, mPurchaseHelper)) {
                    PersistentManager.setFeedUnLockedTime(mMenu.getIdentifier(), String.valueOf(mPersistTime));
                }

            }
        }
    }

    /**
     * Cancels the timer and nulls the reference so the next countdown is built from scratch.
     */
    private void cancelFeedCountTimer() {
        if (feedCountDown != null) {
            feedCountDown.cancel();
            feedCountDown = null;
        }
    }


}
