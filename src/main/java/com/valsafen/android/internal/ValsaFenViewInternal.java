package com.valsafen.android.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.internal.activity.LastResumedActivityTracker;
import com.valsafen.android.internal.common.ConfigLoader;
import com.valsafen.android.internal.fullscreen.FullScreenManager;
import com.valsafen.android.internal.lifecycle.LifecycleManager;
import com.valsafen.android.internal.pictureinpicture.PlayerPiPController;
import com.valsafen.android.internal.player2.PlayerImpl;
import com.valsafen.android.internal.subtitle.SubtitleStyle;
import com.valsafen.android.internal.subtitle.SubtitleViewController;
import com.valsafen.android.internal.subtitleview.SubtitleView;

/**
 * The inside of a {@link ValsaFenView}: its player, rendered in the view's content container, the subtitles drawn
 * in its user interface container, its full screen and picture-in-picture, and the activity lifecycle passed on to
 * the player. Each view has its own id, by which the full screen and picture-in-picture find it.
 */
public class ValsaFenViewInternal {

    private static int nextId = 1;

    private final ValsaFenView view;
    private final int theoId;
    private final LifecycleManager lifecycleManager = new LifecycleManager();
    private final PlayerImpl player;
    private final SubtitleViewController subtitleViewController;
    private final FullScreenManager fullScreenManager;
    private final PlayerPiPController pipController;
    private boolean destroyed = false;

    /**
     * @param view the view, its layout already inflated
     * @param config the configuration given in code, or null
     * @param attrs the attributes given in the layout, or null
     */
    public ValsaFenViewInternal(ValsaFenView view, ValsaFenConfig config, AttributeSet attrs) {
        this.view = view;
        this.theoId = nextId++;
        Context context = view.getContext();
        ValsaFenGlobal.getSharedInstance(context);
        LastResumedActivityTracker.initialize(context);
        ValsaFenConfig playerConfig = ConfigLoader.getConfig(context, config, attrs);

        FrameLayout contentContainer = view.findViewById(R.id.theo_content_player_container);
        player = new PlayerImpl(context, contentContainer, playerConfig, lifecycleManager);

        SubtitleView subtitleView = new SubtitleView(context);
        ViewGroup uiContainer = view.findViewById(R.id.theo_ui_container);
        uiContainer.addView(subtitleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        subtitleViewController = new SubtitleViewController(subtitleView, player);
        player.setTextTrackStyle(new SubtitleStyle(subtitleView));

        fullScreenManager = new FullScreenManager(view, theoId);
        pipController = playerConfig.getPipConfiguration() != null
                ? new PlayerPiPController(player, this, playerConfig.getPipConfiguration())
                : null;
    }

    public ValsaFenView getView() {
        return view;
    }

    public int getTHEOid() {
        return theoId;
    }

    public PlayerImpl getPlayer() {
        return player;
    }

    public FullScreenManager getFullscreenManager() {
        return fullScreenManager;
    }

    /**
     * The picture-in-picture of the player, or null when the configuration has none.
     */
    public PiPManager getPiPManager() {
        return pipController;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onResume() {
        lifecycleManager.onActivityResume();
    }

    public void onPause() {
        lifecycleManager.onActivityPause();
    }

    public void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        subtitleViewController.destroy();
        player.destroy();
    }
}
