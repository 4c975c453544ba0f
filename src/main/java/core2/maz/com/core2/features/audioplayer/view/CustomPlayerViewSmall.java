/*
 * Compact audio player bar with a play/pause toggle and a 15-second skip, bound to the PlayBack
 * taken from a PlayerConfig. setPlayerConfig must be called before the buttons are used, since the
 * click handlers call playBack and setColors reads config. Its look comes from the config's
 * background, button, text and border colours, and outside TVOD apps also from a gradient overlay
 * and a blurred logo backdrop. setPlayerState switches which layout groups are visible for the
 * locked, unlocked, full and small states.
 */
package core2.maz.com.core2.features.audioplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.maz.customLayouts.image.CacheStrategy;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.Priority;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.databinding.PlayerActiveSmallBinding;
import core2.maz.com.core2.features.audioplayer.model.CurrentAudio;
import core2.maz.com.core2.features.audioplayer.model.PlayBack;
import core2.maz.com.core2.features.audioplayer.model.PlayerConfig;
import core2.maz.com.core2.features.audioplayer.model.PlayerState;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;

public class CustomPlayerViewSmall extends LinearLayout {
    public PlayerActiveSmallBinding binding;
    PlayerConfig config;
    PlayBack playBack;

    public CustomPlayerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Player, 0, 0);
        if (attributes != null) {
            attributes.getString(0);
            attributes.recycle();
        }

        // The layout is attached to this view, so the binding exists before the click listeners
        // are set.
        binding = PlayerActiveSmallBinding.inflate(LayoutInflater.from(context), this, true);

        binding.ivPlay.setOnClickListener(this::onPlay);
        binding.ivForward.setOnClickListener(this::forward);
    }

    /**
     * Each colour is applied only when the config sets it; unset colours keep the layout's
     * defaults.
     */
    private void setColors() {
        if (!AppUtils.isEmpty(config.getBgColor())) {
            binding.playerSmallActive.setBackgroundColor(CachingManager.getColor(config.getBgColor()));
        }

        if (!AppUtils.isEmpty(config.getButtonColor())) {
            int color = CachingManager.getColor(config.getButtonColor());
            GenericUtilsKt.setColorFilterForImageView(binding.ivPlay, color, Mode.SRC_IN);
            GenericUtilsKt.setColorFilterForImageView(binding.ivForward, color, Mode.SRC_IN);
            GenericUtilsKt.setColorFilterForImageView(binding.ivLock, color, Mode.SRC_IN);
        }

        // When no text colour is configured, a TVOD app falls back to the app feed's secondary
        // colour.
        if (!AppUtils.isEmpty(config.getTextColor()))
            binding.tvAudioTitle.setTextColor(CachingManager.getColor(config.getTextColor()));
        else if (AppConstants.isTvodApp())
            binding.tvAudioTitle.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));

        String borderColor = config.getBorderColor();
        if (!AppUtils.isEmpty(borderColor))
            binding.viewMargin.setBackgroundColor(CachingManager.getColor(borderColor));

        // Outside TVOD apps the gradient overlay is shown at full opacity; in TVOD apps it is left
        // as the layout defines it.
        if (!AppConstants.isTvodApp()) {
            binding.viewGradient.setBackgroundDrawable(config.getGradient());
            binding.viewGradient.setAlpha(1f);
        }

    }


    /**
     * Same toggle as the large player, using the mini icons: the icon is swapped before the pause
     * or play call.
     */
    public void onPlay(View v) {
        if (playBack.isPlaying()) {
            setPlayIcon();
            playBack.pause(false);
        } else {
            setPauseIcon();
            playBack.play(false);
        }
    }

    public void setPlayIcon() {
        binding.ivPlay.setImageResource(R.drawable.play_mini);
    }

    public void setPauseIcon() {
        binding.ivPlay.setImageResource(R.drawable.pause_mini);
    }


    /**
     * The logo is loaded twice, both times cached at source: blurred into the background (skipped
     * in TVOD apps) and centre-cropped at immediate priority into the thumbnail. An empty URL
     * leaves both images unchanged.
     */
    public void setAudioModel(CurrentAudio currentAudio) {
        binding.tvAudioTitle.setText(currentAudio.getTitle());
        String logoUrl = currentAudio.getLogoUrl();
        if (AppUtils.isNotEmpty(logoUrl)) {
            ImageOptions imageOptions = new ImageOptions(TransformImage.BLUR);
            imageOptions.setDiskStrategy(CacheStrategy.SOURCE);
            if (!AppConstants.isTvodApp()) {
                binding.ivBackground.loadImage(logoUrl, imageOptions);
                binding.ivBackground.setContentDescription(currentAudio.getLogoAltTag());
            }
            imageOptions = new ImageOptions(Priority.IMMEDIATE, TransformImage.CENTER_CROP);
            imageOptions.setDiskStrategy(CacheStrategy.SOURCE);
            binding.ivLogoSmall.loadImage(logoUrl, imageOptions);
            binding.ivLogoSmall.setContentDescription(currentAudio.getLogoAltTag());
        }
    }

    // Skips 15 seconds ahead
    public void forward(View v) {
        playBack.forward(15000);
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
        playBack = config.getPlayBack();
        setColors();
    }

    /**
     * Enables or disables only the play and forward buttons; visibility is left to setPlayerState.
     */
    public void handleViewClick(boolean enable) {
        binding.ivPlay.setEnabled(enable);
        binding.ivForward.setEnabled(enable);
    }

    /**
     * LOCKED shows the locked group and hides play while keeping its space; UNLOCKED reverses
     * that. FULL hides both groups, and SMALL shows only the full group. Both FULL and SMALL leave
     * play's visibility as an earlier state set it.
     */
    public void setPlayerState(PlayerState state) {
        switch (state) {
            case LOCKED:
                binding.groupFull.setVisibility(View.GONE);
                binding.groupLocked.setVisibility(View.VISIBLE);
                binding.ivPlay.setVisibility(View.INVISIBLE);
                break;
            case UNLOCKED:
                binding.groupFull.setVisibility(View.VISIBLE);
                binding.groupLocked.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.VISIBLE);
                break;
            case FULL:
                binding.groupFull.setVisibility(View.GONE);
                binding.groupLocked.setVisibility(View.GONE);
                break;
            case SMALL:
                binding.groupLocked.setVisibility(View.GONE);
                binding.groupFull.setVisibility(View.VISIBLE);
                break;
        }
    }


}
