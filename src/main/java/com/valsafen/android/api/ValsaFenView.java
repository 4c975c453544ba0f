package com.valsafen.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valsafen.android.R;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.fullscreen.FullScreenManager;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.ValsaFenViewInternal;

/**
 * The view of a player: the video, ads, subtitles and cast overlay of its {@link Player}.
 * Made from code with a {@link ValsaFenConfig}, or from a layout, its licence then coming from the application's
 * meta-data. The activity holding it passes on its resume, pause and destroy.
 */
public class ValsaFenView extends FrameLayout {
    private final ValsaFenViewInternal viewInternal;
    private final ValsaFenSettings settings = new ValsaFenSettings();

    public ValsaFenView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public ValsaFenView(Context context, ValsaFenConfig config) {
        this(context, null, config);
    }

    private ValsaFenView(Context context, AttributeSet attrs, ValsaFenConfig config) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.theo_valsafen_view, this, true);
        viewInternal = new ValsaFenViewInternal(this, config, attrs);
    }

    public Player getPlayer() {
        return viewInternal.getPlayer();
    }

    /**
     * @return the casting of the player.
     */
    public Cast getCast() {
        return viewInternal.getPlayer().getCast();
    }

    public ValsaFenSettings getSettings() {
        return settings;
    }

    public FullScreenManager getFullScreenManager() {
        return viewInternal.getFullscreenManager();
    }

    /**
     * @return the picture-in-picture of the player, or null when its configuration has none.
     */
    public PiPManager getPiPManager() {
        return viewInternal.getPiPManager();
    }

    public void onResume() {
        viewInternal.onResume();
    }

    public void onPause() {
        viewInternal.onPause();
    }

    /**
     * Releases the player; the view can not be used any more.
     */
    public void onDestroy() {
        viewInternal.onDestroy();
    }
}
