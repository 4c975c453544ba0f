/*
 * Hosts an audio player inside a bottom sheet that moves between a small bar and a full player,
 * and drives playback through AudioPlayerService. onCreate binds the service. Once connected, the
 * fragment registers itself for callbacks and sends a start intent carrying the item identifier,
 * or only a state request. About 500 ms later it reads the ExoPlayer from the binder and starts a
 * one-second timer that pushes position and progress into the large view. User actions reach the
 * PlayBack methods and go to the service as startService intents whose "key_player" extra picks
 * the command; service events come back through the AudioServiceCallbacks methods.
 */
package core2.maz.com.core2.features.audioplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.maz.customLayouts.image.CacheStrategy;
import com.maz.customLayouts.image.ImageLoaderCallbacks;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.MazImageView;
import com.maz.customLayouts.image.Priority;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.FragmentPlayerBinding;
import core2.maz.com.core2.features.audioplayer.AudioPlayerService;
import core2.maz.com.core2.features.audioplayer.AudioServiceCallbacks;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.audioplayer.audioutils.GlobalPlayerManager;
import core2.maz.com.core2.features.audioplayer.audioutils.SettingsContentObserver;
import core2.maz.com.core2.features.audioplayer.model.CurrentAudio;
import core2.maz.com.core2.features.audioplayer.model.PlayBack;
import core2.maz.com.core2.features.audioplayer.model.PlayerConfig;
import core2.maz.com.core2.features.audioplayer.model.PlayerState;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.ui.activities.ImageViewActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.PdfViewerActivity;
import core2.maz.com.core2.ui.activities.SearchActivity;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements PlayBack so the player views can report user actions, and AudioServiceCallbacks so
 * the bound service can push state back. Most PlayBack methods only put extras on the shared
 * audioIntent and start the service with it, so extras set by earlier commands stay on that
 * intent.
 */
public class PlayerFragment extends Fragment implements PlayBack, AudioServiceCallbacks {

    private static final String ARG_MENU_IDENTIFIER = "identifier";
    private static final String ARG_MENU_POSITION = "position";
    private static final String ARG_SAVE_SEARCH_KEY = "saveSearchKey";
    private static final String ARG_MAZ_ID_FEED_KEY = "mazIdFeedKey";
    private static final String ARG_SELECTED_TAB = "selectedTab";
    private static final String ARG_SHOW_GLOBAL_CTA = "showGlobalCta";
    public static final int ANIM_SLIDE_DOWN_DURATION = 400;
    public static final String TAG = "PlayerFragment";

    /**
     * A slideOffset from BOUNDARY_LOW to BOUNDARY_HIGH (0.8 to 1) shows the collapse icon;
     * BOUNDARY_ALPHA (0.2) is the small player's alpha threshold in playerTransition.
     */
    public static final int BOUNDARY_HIGH = 1;
    public static final double BOUNDARY_LOW = 0.8;
    public static final double BOUNDARY_ALPHA = 0.2;
    /**
     * Delay in milliseconds before setUpViews expands the sheet for a fragment that has an
     * identifier.
     */
    public static final int DEFAULT_FULL_PLAYER_VIEW_DELAY = 250;
    private String mSaveSearchKey = "";
    private String mazIdFeedIdentifier = "";
    private AudioManager audioManager = null;
    private AudioPlayerService service;
    /**
     * Null until onServiceConnected. bindAudioService binds only while it is null, and setTime
     * dereferences it, so setTime must run only after the connection has arrived.
     */
    private AudioPlayerService.AudioServiceBinder audioServiceBinder = null;
    private Activity activity;
    private Intent audioIntent;
    private View inflate;
    private boolean isSwipeOpen = false;
    private float sX = -1, sY = -1;
    public FragmentPlayerBinding binding;

    // Animate Values
    private int wCurrent, wFinal;
    /**
     * Filled once by generateAnimateValues after layout: the small artwork's start position and
     * size, and its distances to the large artwork. imageTransition interpolates between them.
     */
    private float totalLeft, currentLeft, totalTop, currentTop, totalHeight, hCurrent, totalWidth, scaleFactor;
    private ImageView ivLogoLarge;
    private int tintColor;
    /**
     * Set by lockPlayer and cleared when play goes ahead or the service reconnects. While it is
     * set, play and toggleBottomSheet remove the player instead of playing or expanding.
     */
    private Menu lockedMenu;
    private CurrentAudio currentAudio = null;
    /**
     * Becomes false in landscape at view creation or after lockPlayer. The sheet callback then
     * forces every state back to collapsed, and toggleBottomSheet only acts for a locked menu.
     */
    public boolean enableFullPlayer = true;
    private boolean showGlobalCta;
    private ExoPlayer simpleExoPlayer;
    /**
     * Set by updatePlaylist and consumed by the next play call, which then skips its own play
     * notification once.
     */
    private boolean isPlayListUpdate = false;
    /**
     * Registered on Settings.System in onResume and unregistered in onPause, so it only observes
     * while the fragment is resumed.
     */
    SettingsContentObserver mSettingsContentObserver = new SettingsContentObserver(new Handler());

    /**
     * Reached through updateAudioTime after the service connects or after a playlist update. It
     * takes the ExoPlayer from the binder, seeds the large view with position and remaining time,
     * starts the progress timer and marks audio as playing in MyApplication. Inside MainActivity
     * it also sets the top margin, cancels the feed-locked counter and may show the CTA.
     */
    private void setTime() {
        simpleExoPlayer = audioServiceBinder.getExoPlayerInstance();

        if (simpleExoPlayer != null) {
            binding.layoutBottomSheet.cpvsPlayerLarge.setCurrentPosition((int) simpleExoPlayer.getCurrentPosition());
            // The second argument tells the view whether the item is a section audio event; an
            // empty mIdentifier counts as not one.
            binding.layoutBottomSheet.cpvsPlayerLarge.setRemainingDuration((int) simpleExoPlayer.getDuration(), !AppUtils.isEmpty(mIdentifier) && GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(mIdentifier)));
            binding.layoutBottomSheet.cpvsPlayerLarge.setDefaultSpeed();
            startProgressTimer();
            MyApplication.setAudioPlay(true);
            //get current menu to open CTA
            Menu currentMenu = AppFeedManager.getParent(mIdentifier);
            if (getActivity() != null) {
                if (getActivity() instanceof MainActivity) {
                    handleTopMargin((int) getActivity().getResources().getDimension(R.dimen.player_margin_top));
                    ((MainActivity) getActivity()).cancelFeedLockedCounter();

                    // If no parent was found for mIdentifier, the parent of the currently loaded
                    // audio item is used instead.
                    if (null == currentMenu && null != currentAudio) {
                        currentMenu = AppFeedManager.getParent(currentAudio.getIdentifier());
                    }

                    // The CTA is handled only when MainActivity reports it matches this menu and
                    // mSaveSearchKey is not "isSave" (compared ignoring case).
                    if (((MainActivity) getActivity()).isCtaSame(currentMenu) && !"isSave".equalsIgnoreCase(mSaveSearchKey)) {
                        ((MainActivity) getActivity()).handleCta(currentMenu, mSelectedTabPosition, true, showGlobalCta);
                    }
                } else {
                    handleTopMargin((int) getActivity().getResources().getDimension(R.dimen.player_margin_top_activity));
                }
            }
        }
    }

    /**
     * Picks the dimension for the current host: player_margin_top inside MainActivity,
     * player_margin_top_activity elsewhere. It is called from onResume, so every resume recomputes
     * the margin.
     */
    private void checkMarginOnConfigurationChange() {
        if (getActivity() != null) {
            handleTopMargin((int) getActivity().getResources().getDimension(getActivity() instanceof MainActivity ? R.dimen.player_margin_top : R.dimen.player_margin_top_activity));
        }
    }

    /**
     * Phones use the given dimension as is; other devices ignore it and take a percentage of
     * screen height from calcTopMargin.
     */
    private void handleTopMargin(int dimen) {
        if (!AppUtils.isSmartPhone(getActivity()))
            calcTopMargin();
        else
            setTopMargin(dimen);
    }

    /**
     * Example: a screen 2000 pixels high gives 700 when the build flag checked here is set (35
     * percent) and 800 otherwise (40 percent). Integer division truncates any fraction.
     */
    private void calcTopMargin() {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getActivity());
        int height = displayMetrics.heightPixels;
        int margin;
        if (AppConstants.isAmazon) {
            margin = height * 35 / 100;
        } else {
            margin = height * 40 / 100;
        }
        setTopMargin(margin);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The true argument also matches descendant URIs, so changes to any system setting notify
        // mSettingsContentObserver.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);
        registerReceiver();
        // Refreshes the volume slider at once, because volume broadcasts sent while the fragment
        // was paused were not received.
        onVolumeChanged();
        checkMarginOnConfigurationChange();
    }

    /**
     * The local "player_volume" broadcast triggers onVolumeChanged. It is registered only between
     * onResume and onPause, matching the unregister there.
     */
    private void registerReceiver() {
        IntentFilter audioIntentFilter = new IntentFilter();
        audioIntentFilter.addAction("player_volume");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, audioIntentFilter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "player_volume":
                        onVolumeChanged();
                        break;
                }
            }
        }
    };

    /**
     * Reads the music stream's current volume. audioManager is set in setUpViews, so this relies
     * on onCreateView having run before onResume.
     */
    private void onVolumeChanged() {
        if (binding.layoutBottomSheet.cpvsPlayerLarge != null)
            binding.layoutBottomSheet.cpvsPlayerLarge.setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * Only the top margin is applied; the left, right and bottom margins are reset to zero.
     */
    private void setTopMargin(int margin) {
        ViewGroup.MarginLayoutParams llParams = (ViewGroup.MarginLayoutParams) binding.clCanvas.getLayoutParams();
        llParams.setMargins(0, margin, 0, 0);
        binding.clCanvas.setLayoutParams(llParams);
    }

    /**
     * Ticks every 1000 ms from the first moment on a Timer thread and hops to the UI thread for
     * view work. A timer cancels itself on the first tick after the fragment no longer has an
     * activity.
     */
    private void startProgressTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!AppUtils.isEmpty(getActivity())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.layoutBottomSheet.cpvsPlayerLarge != null) {
                                setPlayerProgress();
                            }
                        }
                    });
                } else {
                    //stop the timer once the activity is gone
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Returns 0 until setTime has fetched the player.
     */
    private int getCurrentAudioPosition() {
        return simpleExoPlayer != null ? (int) simpleExoPlayer.getCurrentPosition() : 0;
    }

    private int getTotalAudioDuration() {
        return simpleExoPlayer != null ? (int) simpleExoPlayer.getDuration() : 0;
    }

    /**
     * Example: position 30000 ms of 120000 ms gives progress 25 and remaining 90000. A duration of
     * zero or less leaves progress at 0, and the remaining-time label is only updated while
     * progress is at most 100.
     */
    private void setPlayerProgress() {
        int currentPosition = getCurrentAudioPosition();
        int totalDuration = getTotalAudioDuration();
        int progress = 0;
        if (totalDuration > 0) {
            progress = (currentPosition * 100) / totalDuration;
        }

        int remainingTime = totalDuration - currentPosition;
        binding.layoutBottomSheet.cpvsPlayerLarge.setCurrentPosition(currentPosition);
        if (progress <= 100)
            binding.layoutBottomSheet.cpvsPlayerLarge.setRemainingDuration(remainingTime, !AppUtils.isEmpty(mIdentifier) && GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(mIdentifier)));
        binding.layoutBottomSheet.cpvsPlayerLarge.setAudioProgress(progress);
        // Progress is passed to GlobalPlayerManager only while an item is loaded and playWhenReady
        // is set.
        if (currentAudio != null && isPlaying()) {
            GlobalPlayerManager.sendPlayerProgress(activity, currentAudio.getIdentifier(), progress, remainingTime);
        }
    }

    /**
     * Created in setUpViews from the bottom sheet view; methods that read its state assume the
     * view has been created.
     */
    BottomSheetBehavior sheetBehavior;

    // Get instance of fragment on new state
    public static PlayerFragment newInstance(String identifier, int position, String saveSearch, int selectedTab, String mazIdFeedKey, boolean showGlobalCta) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MENU_IDENTIFIER, identifier);
        args.putInt(ARG_MENU_POSITION, position);
        args.putString(ARG_SAVE_SEARCH_KEY, saveSearch);
        args.putString(ARG_MAZ_ID_FEED_KEY, mazIdFeedKey);
        args.putInt(ARG_SELECTED_TAB, selectedTab);
        args.putBoolean(ARG_SHOW_GLOBAL_CTA, showGlobalCta);

        fragment.setArguments(args);
        // Creating a player clears the application-wide locked flag that lockPlayer sets.
        MyApplication.setIsLocked(false);
        return fragment;
    }

    /**
     * Posts setTime 500 ms later on a main-thread Handler. Callers send their service intent first
     * and call this right after.
     */
    private void updateAudioTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setTime();
            }
        }, 500);
    }

    /**
     * Sends load command 105 with the new item and records the identifier and tab for later CTA
     * and section-audio checks. It sets isPlayListUpdate so the next play call sends no play
     * notification. The position goes only to the service; mPosition keeps its old value.
     */
    public void updatePlaylist(String identifier, int position, String saveSearchKey, int selectedTab, String mazIdFeedKey) {
        isPlayListUpdate = true;
        Intent intent = new Intent(MyApplication.getAppContext(), AudioPlayerService.class);
        intent.putExtra("key_player", 105);
        intent.putExtra("key_identifier", identifier);
        mIdentifier = identifier;
        intent.putExtra("key_position", position);
        intent.putExtra("key_save_search", saveSearchKey);
        intent.putExtra("key_maz_id_feed", mazIdFeedKey);
        mSelectedTabPosition = selectedTab;
        MyApplication.getAppContext().startService(intent);
        MyApplication.setIsLocked(false);
        updateAudioTime();
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; arguments
     * arrive through the Bundle built in newInstance.
     */
    public PlayerFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIdentifier = getArguments().getString(ARG_MENU_IDENTIFIER);
            mPosition = getArguments().getInt(ARG_MENU_POSITION);
            mSaveSearchKey = getArguments().getString(ARG_SAVE_SEARCH_KEY);
            mazIdFeedIdentifier = getArguments().getString(ARG_MAZ_ID_FEED_KEY);
            mSelectedTabPosition = getArguments().getInt(ARG_SELECTED_TAB);
            // A missing flag reads as false.
            showGlobalCta = getArguments().getBoolean(ARG_SHOW_GLOBAL_CTA, false);
        }
        // activity must be stored before bindAudioService, which binds through its application
        // context.
        activity = getActivity();
        bindAudioService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlayerBinding.inflate(inflater, container, false);

        // Landscape at creation disables the full player for the life of this view, and the sheet
        // callback then keeps the sheet collapsed.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enableFullPlayer = false;
        }

        // setUpViews works only through binding and never reads its argument.
        setUpViews(inflate);
        if (AppConstants.isTvodApp()) {
            binding.layoutBottomSheet.swipeLayout.setBackgroundColor(Color.WHITE);
        }

        return binding.getRoot();
    }

    /**
     * Order matters here: audioManager must exist before constructPlayerConfig reads volumes, and
     * ivLogoLarge must be set before the layout listener from generateAnimateValues measures it.
     * After that it shows any known audio, wires toggling, the sheet callback, a delayed expand,
     * swipe-to-close and the expand-option check.
     */
    public void setUpViews(View view) {
        sheetBehavior = BottomSheetBehavior.from(binding.layoutBottomSheet.bottomSheet);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioIntent = new Intent(MyApplication.getAppContext(), AudioPlayerService.class);
        constructPlayerConfig();
        ivLogoLarge = binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivLogoLarge;
        generateAnimateValues();

        // An audio item received before this view was built is shown again now.
        if (currentAudio != null) {
            setAudioFields(currentAudio);
        }

        // The small bar and the large player's collapse button share the same toggle.
        binding.layoutBottomSheet.cpvsPlayerSmall.setOnClickListener(PlayerFragment.this::toggleBottomSheet);
        binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivCollapse.setOnClickListener(PlayerFragment.this::toggleBottomSheet);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any state change while the full player is disabled or the views are missing
                // snaps the sheet back to collapsed.
                if (enableFullPlayer && ifViewsAvailable()) {
                    switch (newState) {
                        // When expanded, the fixed large logo replaces the moving copy
                        // ivTranslate, and the small bar gets handleViewClick(false).
                        case BottomSheetBehavior.STATE_EXPANDED:
                            binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivLogoLarge.setVisibility(View.VISIBLE);
                            binding.layoutBottomSheet.ivTranslate.setVisibility(View.INVISIBLE);
                            binding.layoutBottomSheet.cpvsPlayerSmall.handleViewClick(false);
                            break;
                        // During a drag the moving copy stands in for both fixed logos. If the
                        // small bar is disabled, the drag is cancelled by collapsing.
                        case BottomSheetBehavior.STATE_DRAGGING:
                            binding.layoutBottomSheet.swipeLayout.animateReset();
                            binding.layoutBottomSheet.ivTranslate.setVisibility(View.VISIBLE);
                            binding.layoutBottomSheet.cpvsPlayerSmall.binding.ivLogoSmall.setVisibility(View.INVISIBLE);
                            binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivLogoLarge.setVisibility(View.INVISIBLE);

                            if (!binding.layoutBottomSheet.cpvsPlayerSmall.isEnabled()) {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                        case BottomSheetBehavior.STATE_HIDDEN:
                        default:
                            break;
                        // When collapsed, the small bar returns to the SMALL state with its own
                        // logo, and the moving copy is hidden.
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            binding.layoutBottomSheet.cpvsPlayerSmall.setPlayerState(PlayerState.SMALL);
                            binding.layoutBottomSheet.ivTranslate.setVisibility(View.INVISIBLE);
                            binding.layoutBottomSheet.cpvsPlayerSmall.binding.ivLogoSmall.setVisibility(View.VISIBLE);
                            binding.layoutBottomSheet.cpvsPlayerSmall.handleViewClick(true);
                            break;
                    }
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset is 0 when collapsed and 1 when expanded; it drives both the fades
                // and the artwork move.
                if (ifViewsAvailable()) {
                    playerTransition(slideOffset);
                    imageTransition(slideOffset);
                }
            }
        });

        // Expands to the full player after 250 ms, but only when the fragment was opened for a
        // specific item.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIdentifier != null) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }, DEFAULT_FULL_PLAYER_VIEW_DELAY);

        // Errors while wiring the swipe are only printed, so view setup still returns the root
        // view.
        try {
            setSwipeBehavior();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an identifier, checks at once whether the expand control must be hidden for a live
        // section event.
        if (!AppUtils.isEmpty(mIdentifier)) {
            hideAudioPlayerExpandOption();
        }
    }

    /**
     * Checks the child views held by binding, not binding itself.
     */
    private boolean ifViewsAvailable() {
        return binding.layoutBottomSheet.swipeLayout != null && binding.layoutBottomSheet.cpvsPlayerLarge != null && binding.layoutBottomSheet.cpvsPlayerSmall != null;
    }

    private boolean ifTransitionViewsAvailable() {
        return binding.layoutBottomSheet.ivTranslate != null && ivLogoLarge != null;
    }

    /**
     * Adds a layout listener on the small artwork that keeps firing until both artwork views
     * exist. It then records their geometry and removes itself, so the values describe the first
     * layout only.
     */
    public void generateAnimateValues() {
        binding.layoutBottomSheet.ivTranslate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (ifTransitionViewsAvailable()) {

                    // Visible Size and Dimensions of Small ImageView
                    wCurrent = binding.layoutBottomSheet.ivTranslate.getWidth();

                    // Visible Size and Dimensions of Large ImageView
                    wFinal = ivLogoLarge.getWidth();
                    hCurrent = binding.layoutBottomSheet.ivTranslate.getHeight();
                    float fHeight = ivLogoLarge.getHeight();
                    currentLeft = binding.layoutBottomSheet.ivTranslate.getX();
                    float fLeft = ivLogoLarge.getX();
                    // Example: small artwork at x 16 and large at x 60 give totalLeft 44.
                    totalLeft = fLeft - currentLeft;
                    currentTop = binding.layoutBottomSheet.ivTranslate.getY();
                    float fTop = ivLogoLarge.getY();
                    totalTop = fTop - currentTop;
                    // Scale Factor of both Views
                    scaleFactor = (float) wFinal / (float) wCurrent;
                    // Difference between sizes of both Views
                    totalWidth = wFinal - wCurrent;
                    // Example: widths 48 and 240 give totalWidth 192; heights are handled the same
                    // way.
                    totalHeight = fHeight - hCurrent;
                    binding.layoutBottomSheet.ivTranslate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Linear interpolation between the measured values. With the numbers above, at slideOffset 0.5
     * x becomes 16 + 22 = 38 and width 48 + 96 = 144; at 1 the copy matches the large artwork's
     * measured box.
     */
    private void imageTransition(float slideOffset) {
        // Change X Y coordinates to match the position of the relevant View
        binding.layoutBottomSheet.ivTranslate.setX((int) (currentLeft + (slideOffset * totalLeft)));
        binding.layoutBottomSheet.ivTranslate.setY(currentTop + (slideOffset * totalTop));

        binding.layoutBottomSheet.ivTranslate.getLayoutParams().width = (int) (wCurrent + (slideOffset * totalWidth));
        binding.layoutBottomSheet.ivTranslate.getLayoutParams().height = (int) (hCurrent + (slideOffset * totalHeight));
        binding.layoutBottomSheet.ivTranslate.requestLayout();
    }

    /**
     * The small bar's container fades out as the large player fades in. The small player changes
     * state by its own alpha: below 0.2 it becomes FULL and hidden, above 0.2 SMALL and visible,
     * and exactly 0.2 changes nothing.
     */
    private void playerTransition(float slideOffset) {
        binding.layoutBottomSheet.swipeLayout.setAlpha(1 - slideOffset);
        binding.layoutBottomSheet.cpvsPlayerLarge.setAlpha(slideOffset);

        if (binding.layoutBottomSheet.cpvsPlayerSmall.getAlpha() < BOUNDARY_ALPHA) {
            binding.layoutBottomSheet.cpvsPlayerSmall.setPlayerState(PlayerState.FULL);
            binding.layoutBottomSheet.cpvsPlayerSmall.setVisibility(View.INVISIBLE);
        } else if (binding.layoutBottomSheet.cpvsPlayerSmall.getAlpha() > BOUNDARY_ALPHA) {
            binding.layoutBottomSheet.cpvsPlayerSmall.setPlayerState(PlayerState.SMALL);
            binding.layoutBottomSheet.cpvsPlayerSmall.setVisibility(View.VISIBLE);
        }

        // Offsets from 0.8 to 1 show the collapse drawable; lower offsets show collapse_flat.
        if ((slideOffset >= BOUNDARY_LOW) && (slideOffset <= BOUNDARY_HIGH)) {
            binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivCollapse.setImageResource(R.drawable.collapse);
        } else {
            binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivCollapse.setImageResource(R.drawable.collapse_flat);
        }
    }

    private int mPosition;
    /**
     * Set from the arguments, by updatePlaylist, or by showFullSectionAudioPlayer when empty. Null
     * or empty means no explicit item, which turns off the delayed expand and the section-event
     * checks.
     */
    public String mIdentifier;
    private int mSelectedTabPosition;
    private OnFragmentInteractionListener mListener;

    /**
     * One PlayerConfig is shared by the small and large views and seeded with the music stream's
     * maximum and current volume. tintColor comes from the feed's button colour.
     */
    private void constructPlayerConfig() {
        Feed feed = CachingManager.getAppFeed();
        PlayerConfig playerConfig = new PlayerConfig(this, feed);
        playerConfig.setMaxVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        playerConfig.setCurrentVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        binding.layoutBottomSheet.cpvsPlayerSmall.setPlayerConfig(playerConfig);
        binding.layoutBottomSheet.cpvsPlayerLarge.setPlayerConfig(playerConfig);
        tintColor = CachingManager.getColor(feed.getButtonColor());
    }

    /**
     * With the full player enabled, a non-expanded sheet with an enabled small bar expands, or the
     * player is removed if a menu is locked; any other state collapses. With it disabled, only a
     * locked menu acts, by removing the player. The view argument is unused, so play passes null.
     */
    public void toggleBottomSheet(View view) {
        if (enableFullPlayer) {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED && binding.layoutBottomSheet.cpvsPlayerSmall.isEnabled()) {
                if (lockedMenu != null) {
                    removePlayerView(true);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    binding.layoutBottomSheet.ivTranslate.setVisibility(View.VISIBLE);
                    binding.layoutBottomSheet.cpvsPlayerSmall.binding.ivLogoSmall.setVisibility(View.INVISIBLE);
                }
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivLogoLarge.setVisibility(View.INVISIBLE);
            }
        } else if (lockedMenu != null) {
            removePlayerView(true);
        }
    }

    /**
     * Takes the given identifier only when none is set. It expands only for section audio events,
     * after the expand option has been checked.
     */
    public void showFullSectionAudioPlayer(String identifier) {
        if (AppUtils.isEmpty(mIdentifier) && !AppUtils.isEmpty(identifier)) {
            mIdentifier = identifier;
        }

        if (!AppUtils.isEmpty(mIdentifier) && GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(mIdentifier))) {
            hideAudioPlayerExpandOption();
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            binding.layoutBottomSheet.ivTranslate.setVisibility(View.VISIBLE);
            binding.layoutBottomSheet.cpvsPlayerSmall.binding.ivLogoSmall.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only inside MainActivity. A section audio event while the current section is a live
     * audio event hides the collapse button, drops both toggle listeners and blocks dragging,
     * which pins the sheet in its state; otherwise all three are restored.
     */
    public void hideAudioPlayerExpandOption() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            boolean hideExpand = !AppUtils.isEmpty(mIdentifier)
                    && GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(mIdentifier))
                    && ((MainActivity) getActivity()).isCurrentSectionLiveAudioEvent();
            if (hideExpand) {
                binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivCollapse.setVisibility(View.GONE);
                binding.layoutBottomSheet.cpvsPlayerSmall.setOnClickListener(null);
                binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivCollapse.setOnClickListener(null);
                sheetBehavior.setDraggable(false);
            } else {
                binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivCollapse.setVisibility(View.VISIBLE);
                binding.layoutBottomSheet.cpvsPlayerSmall.setOnClickListener(PlayerFragment.this::toggleBottomSheet);
                binding.layoutBottomSheet.cpvsPlayerLarge.binding.ivCollapse.setOnClickListener(PlayerFragment.this::toggleBottomSheet);
                sheetBehavior.setDraggable(true);
            }
        }
    }

    // To toggle animation if its in large state
    public void hideFullPlayerView() { 
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // In apps where AppConstants.isTvodApp() is true, collapsing also re-checks whether expand
        // must stay hidden.
        if(!AppUtils.isEmpty(mIdentifier) && AppConstants.isTvodApp()) {
            hideAudioPlayerExpandOption();
        }
    }

    public boolean isFullPlayerView() {
        return (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    public void onButtonPressed(Uri uri) {
        // Deliver the event to the host activity through the OnFragmentInteractionListener
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public int position() {
        return 0;
    }

    @Override
    public int duration() {
        return 0;
    }

    @Override
    public void playNext(String identifier) {
        // The identifier is not sent; the service gets only command 109 on the shared intent,
        // along with extras left by earlier commands.
        audioIntent.putExtra("key_player", 109);
        MyApplication.getAppContext().startService(audioIntent);
    }

    @Override
    public boolean setDataSource(String paramString) {
        return false;
    }

    @Override
    public boolean setAudioSessionId(int paramInt) {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean play(boolean restart) {
        // Playback stays blocked while AudioUtil still reports the locked menu as locked. Section
        // audio events do nothing. Other items go through toggleBottomSheet, which with lockedMenu
        // set removes the player, or collapses a sheet that is expanded with the full player
        // enabled.
        if (null != lockedMenu && AudioUtil.isLocked(lockedMenu.getIdentifier())) {
            if (!AppUtils.isEmpty(mIdentifier) && GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(mIdentifier))) {
            } else {
                // open Full player
                toggleBottomSheet(null);
                // return without starting the audio
            }
        } else {
            // The lock no longer applies, so it is forgotten before starting.
            lockedMenu = null;
            // Without the views, nothing is sent to the service.
            if (ifViewsAvailable()) {
                // Skips the play notification once after updatePlaylist; the flag is reset either
                // way.
                if (!isPlayListUpdate) {
                    if (currentAudio != null) {
                        GlobalPlayerManager.sendPlayPlayer(activity, currentAudio.getIdentifier());
                    }
                }
                isPlayListUpdate = false;
                binding.layoutBottomSheet.cpvsPlayerSmall.setPlayerState(PlayerState.UNLOCKED);
                binding.layoutBottomSheet.cpvsPlayerLarge.setPauseIcon();
                binding.layoutBottomSheet.cpvsPlayerSmall.setPauseIcon();
                audioIntent.putExtra("key_player", 100);
                audioIntent.putExtra("key_restart", restart);
                MyApplication.getAppContext().startService(audioIntent);
            }
        }
        // Returns false in every case, whether or not a command was sent.
        return false;
    }

    @Override
    public boolean pause(boolean fromRemote) {
        if (ifViewsAvailable()) {
            GlobalPlayerManager.sendPausePlayer(activity);
            binding.layoutBottomSheet.cpvsPlayerLarge.setPlayIcon();
            binding.layoutBottomSheet.cpvsPlayerSmall.setPlayIcon();
            audioIntent.putExtra("key_player", 101);
            // fromRemote travels under the same "key_restart" extra that play uses.
            audioIntent.putExtra("key_restart", fromRemote);
            MyApplication.getAppContext().startService(audioIntent);
        }
        return false;
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    @Override
    public void speed(float speed) {
        audioIntent.putExtra("key_player", 103);
        // The requested speed is passed to the service as a float extra under command 103.
        audioIntent.putExtra("key_speed", speed);
        MyApplication.getAppContext().startService(audioIntent);
    }

    @Override
    public boolean isPlaying() {
        // Reports the requested play state (playWhenReady), not whether audio is buffered and
        // sounding; false before setTime has fetched the player.
        return simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady() ? true : false;
    }

    @Override
    public void forward(int frameSkipTime) {
        // Skipping is ignored for section audio events; other items send frameSkipTime under
        // command 102.
        if (!AppUtils.isEmpty(mIdentifier) && GenericUtilsKt.isSectionAudioEvent(AppFeedManager.getItem(mIdentifier))) {
        } else {
            audioIntent.putExtra("key_player", 102);
            audioIntent.putExtra("key_skip", frameSkipTime);
            MyApplication.getAppContext().startService(audioIntent);
        }
    }

    @Override
    public void seek(int whereto) {
        audioIntent.putExtra("key_player", 104);
        audioIntent.putExtra("key_seek", whereto);
        MyApplication.getAppContext().startService(audioIntent);
    }

    @Override
    public boolean setVolume(int whereto) {
        // Flag 0 changes the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, whereto, 0);
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    /**
     * The framework calls this on the main thread once bindService connects; a null binder is
     * ignored.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                audioServiceBinder = (AudioPlayerService.AudioServiceBinder) service;
                PlayerFragment.this.service = audioServiceBinder.getService();
                PlayerFragment.this.service.setCallbacks(PlayerFragment.this);
                PlayerFragment.this.service.setActivity(getActivity());
                Intent serviceIntent = new Intent(MyApplication.getAppContext(), AudioPlayerService.class);
                // With an identifier, the service is asked to load that item (105) with its
                // position, save or search key and feed key; without one, it gets command 108.
                if (mIdentifier != null) {
                    serviceIntent.putExtra("key_player", 105);
                    serviceIntent.putExtra("key_identifier", mIdentifier);
                    serviceIntent.putExtra("key_position", mPosition);
                    serviceIntent.putExtra("key_save_search", mSaveSearchKey);
                    serviceIntent.putExtra("key_maz_id_feed", mazIdFeedIdentifier);
                } else {
                    // Only request the current player state.
                    serviceIntent.putExtra("key_player", 108);
                }
                // Reconnecting clears any lock; a later lockPlayer call can set it again.
                lockedMenu = null;
                MyApplication.getAppContext().startService(serviceIntent);
                // Like updatePlaylist, the command is followed by the delayed setTime, which needs
                // the binder stored above.
                updateAudioTime();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void bindAudioService() {
        // Binds through the application context so the binding is not tied to the activity;
        // BIND_AUTO_CREATE creates the service if it is not running.
        if (audioServiceBinder == null) {
            Intent intent = new Intent(getActivity(), AudioPlayerService.class);
            activity.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    // Detach this fragment from the service callbacks
    private void unBoundAudioService() {
        // service is assigned together with audioServiceBinder in onServiceConnected, so this
        // check covers it too.
        if (audioServiceBinder != null) {
            service.setCallbacks(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getPlayerState(boolean isPlaying) {
        if (binding.layoutBottomSheet.cpvsPlayerLarge != null && binding.layoutBottomSheet.cpvsPlayerSmall != null) {
            if (isPlaying) {
                binding.layoutBottomSheet.cpvsPlayerLarge.setPauseIcon();
                binding.layoutBottomSheet.cpvsPlayerSmall.setPauseIcon();
            } else {
                binding.layoutBottomSheet.cpvsPlayerLarge.setPlayIcon();
                binding.layoutBottomSheet.cpvsPlayerSmall.setPlayIcon();
            }
        }
    }

    @Override
    public void setAudioModel(CurrentAudio currentAudio) {
        // Called by the service with the loaded item; it fills the views and passes the identifier
        // to GlobalPlayerManager. currentAudio must not be null here.
        this.currentAudio = currentAudio;
        setAudioFields(currentAudio);
        GlobalPlayerManager.sendPlayPlayer(activity, currentAudio.getIdentifier());
    }

    /**
     * Resets the swipe offset, hands the item to both views and loads the artwork into the moving
     * copy with high priority, centre crop and source disk caching. A missing URL or a failed load
     * leaves a white background instead.
     */
    private void setAudioFields(CurrentAudio currentAudio) {
        if (binding.layoutBottomSheet.swipeLayout != null) {
            binding.layoutBottomSheet.swipeLayout.animateReset();
            binding.layoutBottomSheet.cpvsPlayerSmall.setAudioModel(currentAudio);
            binding.layoutBottomSheet.cpvsPlayerLarge.setAudioModel(currentAudio);

            String logoUrl = currentAudio.getLogoUrl();
            if (AppUtils.isNotEmpty(logoUrl)) {
                binding.layoutBottomSheet.ivTranslate.setContentDescription(currentAudio.getLogoAltTag());
                ImageOptions imageOptions = new ImageOptions(Priority.HIGH, TransformImage.CENTER_CROP);
                imageOptions.setDiskStrategy(CacheStrategy.SOURCE);
                binding.layoutBottomSheet.ivTranslate.loadImage(logoUrl, imageOptions, new ImageLoaderCallbacks() {
                    @Override
                    public void onFailed(Exception e) {
                        loadDefaultImage(binding.layoutBottomSheet.ivTranslate);
                    }

                    @Override
                    public void onSuccess(Drawable d) {
                    }
                });
            } else {
                loadDefaultImage(binding.layoutBottomSheet.ivTranslate);
            }
        }
    }

    private void loadDefaultImage(MazImageView maImageView) {
        // Falls back to the application context when the fragment is no longer attached.
        if (getContext() != null) {
            maImageView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            maImageView.setBackgroundColor(MyApplication.getAppContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void removePlayerView(boolean isBtnPlayerClick) {
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                AudioUtil.moveToCurrentItem((MainActivity) getActivity(), lockedMenu);
                MyApplication.setAudioPlay(false);
                ((MainActivity) getActivity()).removePlayerFragment();
                if (MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdFeedIdentifier), false)) {
                    ((MainActivity) getActivity()).hideCta();
                }
            } else if (getActivity() instanceof WebViewActivity) {
                MyApplication.setAudioPlay(false);
                ((WebViewActivity) getActivity()).removePlayerFragment();
                if (isBtnPlayerClick) {
                    getActivity().onBackPressed();
                }
            } else if (getActivity() instanceof ImageViewActivity) {
                MyApplication.setAudioPlay(false);
                ((ImageViewActivity) getActivity()).removePlayerFragment();
                if (isBtnPlayerClick) {
                    getActivity().onBackPressed();
                }
            } else if (getActivity() instanceof PdfViewerActivity) {
                MyApplication.setAudioPlay(false);
                ((PdfViewerActivity) getActivity()).removePlayerFragment();
                if (isBtnPlayerClick) {
                    getActivity().onBackPressed();
                }
            } else if (getActivity() instanceof SearchActivity) {
                MyApplication.setAudioPlay(false);
                ((SearchActivity) getActivity()).removePlayerFragment();
                if (isBtnPlayerClick) {
                    getActivity().onBackPressed();
                }
            }
        }
    }

    public void releasePlayer() {
        // Clears MainActivity's static audioIdentifier, sends command 107 and stops service
        // callbacks to this fragment. audioIntent is created in setUpViews, so call this only
        // after the view was set up.
        MainActivity.audioIdentifier = "";
        audioIntent.putExtra("key_player", 107);
        MyApplication.getAppContext().startService(audioIntent);
        unBoundAudioService();
    }

    @Override
    public void lockPlayer(Menu menu) {
        // The lock UI applies only in MainActivity when isCtaSame() holds: sheet collapsed, full
        // player disabled, LOCKED state, then LOCKED re-applied with the small logo shown 500 ms
        // later. Playback is paused in every case.
        lockedMenu = menu;
        if (getActivity() instanceof MainActivity && getActivity() != null && ((MainActivity) getActivity()).isCtaSame()) {
            MyApplication.setIsLocked(true);
            enableFullPlayer = false;
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            binding.layoutBottomSheet.cpvsPlayerSmall.setPlayerState(PlayerState.LOCKED);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.layoutBottomSheet.cpvsPlayerSmall.binding.ivLogoSmall.setVisibility(View.VISIBLE);
                    binding.layoutBottomSheet.cpvsPlayerSmall.setPlayerState(PlayerState.LOCKED);
                }
            }, 500);
        }
        pause(false);
    }

    public boolean isPlayerLocked() {
        return null != lockedMenu;
    }

    @Override
    public void collapseFullPlayerView() {
        // Service callback; when AppConstants.isTvodApp() is true, the player is also removed
        // after collapsing.
        hideFullPlayerView();
        if (AppConstants.isTvodApp()) {
            removePlayerView(true);
        }
    }

    /**
     * Shows the CTA for the parent of the given menu.
     *
     * @param mCurrentMenu menu to be passed
     */
    @Override
    public void updateViewMetering(Menu mCurrentMenu) {
        if (mCurrentMenu != null && getActivity() != null && getActivity() instanceof MainActivity) {
            // Skipped for a null menu or outside MainActivity, and the "isSave" check matches the
            // one in setTime.
            mCurrentMenu = AppFeedManager.getParent(mCurrentMenu.getIdentifier());
            if (!"isSave".equalsIgnoreCase(mSaveSearchKey))
                ((MainActivity) getActivity()).handleCta(mCurrentMenu, mSelectedTabPosition, true, showGlobalCta);
        }
    }

    @Override
    public void completeItemProgress(String identifier) {
        // Forwards the finished item's identifier to GlobalPlayerManager unchanged.
        GlobalPlayerManager.sendItemComplete(activity, identifier);
    }

    @Nullable
    @Override
    public String getCurrentItemIdentifier() {
        // Null until the service has delivered an item through setAudioModel.
        return currentAudio != null ? currentAudio.getIdentifier() : null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void syncRememberSpot() {
        // isAdded keeps a detached fragment from sending command 106.
        if (isAdded()) {
            audioIntent.putExtra("key_player", 106);
            MyApplication.getAppContext().startService(audioIntent);
        }
    }

    /**
     * The close button and both swipe clamps lead to the same animated close. If the swipe layout
     * is missing, the player is removed instead, without a back press.
     */
    private void setSwipeBehavior() {
        if (binding.layoutBottomSheet.swipeLayout != null) {

            binding.layoutBottomSheet.btnCLose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePlayerAnimation();
                }
            });
        } else {
            removePlayerView(false);
        }
        binding.layoutBottomSheet.swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onBeginSwipe(SwipeLayout layout, boolean moveToRight) {

            }

            @Override
            public void onFirstSwipeClampReached(SwipeLayout layout, boolean moveToRight) {
                // The right view's clamp alternates between -1 and -2 on each first-clamp event.
                // Only a change from -1 to -2 closes the player; starting from any other value,
                // such as -2, just sets it back to -1.
                SwipeLayout.LayoutParams layoutParams = (SwipeLayout.LayoutParams) layout.getRightView().getLayoutParams();

                if (layoutParams.clamp == -1) {
                    layoutParams.clamp = -2;
                    closePlayerAnimation();

                } else {
                    layoutParams.clamp = -1;
                }

                layout.getRightView().setLayoutParams(layoutParams);
            }

            @Override
            public void onSecondSwipeClampReached(SwipeLayout layout, boolean moveToRight) {
                // Reaching the second clamp always closes the player.
                closePlayerAnimation();

            }

            @Override
            public void onLeftStickyEdge(SwipeLayout layout, boolean moveToRight) {

            }

            @Override
            public void onRightStickyEdge(SwipeLayout layout, boolean moveToRight) {

            }
        });
    }

    private void closePlayerAnimation() {
        // Slides down by the swipe layout's height over 400 ms on an accelerating curve, then
        // calls removePlayerView(false), so no back press follows. A cancelled animation also
        // reaches onAnimationEnd, so it still removes the player.
        ObjectAnimator animator = ObjectAnimator.ofFloat(inflate, "translationY", binding.layoutBottomSheet.swipeLayout.getHeight());
        animator.setDuration(ANIM_SLIDE_DOWN_DURATION).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removePlayerView(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.layoutBottomSheet.cpvsPlayerSmall.handleViewClick(true);
            } else {
                binding.layoutBottomSheet.cpvsPlayerSmall.handleViewClick(false);
            }
        } else {
            binding.layoutBottomSheet.cpvsPlayerSmall.handleViewClick(true);
        }
    }
}
