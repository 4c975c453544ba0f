/*
 * Large audio player view: it inflates its layout, wires its buttons and two seek bars to a
 * PlayBack taken from a PlayerConfig, and shows the current track's title, date, logo, elapsed
 * time and remaining time. setPlayerConfig must run before any button tap or seek bar event,
 * because every handler calls the playBack field it assigns and setColors reads config. Playback
 * speed is held as one index into two parallel three-slot arrays, one of icons and one of rates.
 * Dragging the audio bar seeks the track, while any change to the volume bar is passed on to
 * PlayBack.
 */
package core2.maz.com.core2.features.audioplayer.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.maz.customLayouts.image.CacheStrategy;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.Priority;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.databinding.PlayerActiveLargeBinding;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.audioplayer.audioutils.DrawableGradient;
import core2.maz.com.core2.features.audioplayer.model.CurrentAudio;
import core2.maz.com.core2.features.audioplayer.model.PlayBack;
import core2.maz.com.core2.features.audioplayer.model.PlayerConfig;
import core2.maz.com.core2.features.audioplayer.model.PlayerState;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;

public class CustomPlayerViewLarge extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public PlayerActiveLargeBinding binding;
    PlayerConfig config;
    PlayBack playBack;

    /**
     * position indexes both speedImage and speedValue and stays in 0..2, so one slot picks both
     * the icon and the rate.
     */
    int[] speedImage;
    int position = 0;
    float[] speedValue = new float[3];

    public CustomPlayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Player, 0, 0);
        if (attributes != null) {
            attributes.getString(0);
            attributes.recycle();
        }
        // The layout is attached to this view, so its widgets become children of this
        // LinearLayout; the binding must exist before the listeners below are set.
        binding = PlayerActiveLargeBinding.inflate(LayoutInflater.from(context), this, true);
        speedImage = new int[3];
        speedImage[0] = R.drawable.normal_speed;
        speedImage[1] = R.drawable.medium_speed;
        speedImage[2] = R.drawable.max_speed;
        // The rates 1.0x, 1.5x and 2.0x line up by index with the normal, medium and max speed
        // icons.
        speedValue[0] = 1.0f;
        speedValue[1] = 1.5f;
        speedValue[2] = 2.0f;
        // Both seek bars share this view as their listener, and onProgressChanged tells them apart
        // by view id.
        binding.seekBarAudio.setOnSeekBarChangeListener(this);
        binding.volSeekBar.setOnSeekBarChangeListener(this);
        binding.ivPlay.setOnClickListener(this::onPlay);
        binding.ivSpeed.setOnClickListener(this::onSpeedClicked);
        binding.ivForward.setOnClickListener(this::forward);
        binding.ivBackward.setOnClickListener(this::backward);
        binding.ivCast.setOnClickListener(this::cast);
    }

    /**
     * Tints the buttons, plus the progress and thumb of both seek bars, with the configured button
     * colour. The title colour comes from config or, in a TVOD app that has an app feed, from the
     * feed's secondary colour; if neither applies, the title keeps its layout colour.
     */
    private void setColors() {
        if (!AppUtils.isEmpty(config.getButtonColor())) {
            int[] colors = new int[1];
            int color = CachingManager.getColor(config.getButtonColor());
            colors[0] = color;
            GenericUtilsKt.setColorFilterForImageView(binding.ivCollapse, color, Mode.SRC_IN);
            GenericUtilsKt.setColorFilterForImageView(binding.ivPlay, color, Mode.SRC_IN);
            GenericUtilsKt.setColorFilterForImageView(binding.ivForward, color, Mode.SRC_IN);
            GenericUtilsKt.setColorFilterForImageView(binding.ivBackward, color, Mode.SRC_IN);
            GenericUtilsKt.setColorFilterForImageView(binding.ivSpeed, color, Mode.SRC_IN);
            GenericUtilsKt.setColorFilterForImageView(binding.ivCast, color, Mode.SRC_IN);

            // A single state set pairs state_enabled with the button colour for the seek bar
            // progress tint.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            binding.seekBarAudio.setProgressTintList(colorStateList);
            GenericUtilsKt.setColorFilterForDrawable(binding.seekBarAudio.getThumb(), color, Mode.SRC_IN);
            binding.volSeekBar.setProgressTintList(colorStateList);
            GenericUtilsKt.setColorFilterForDrawable(binding.volSeekBar.getThumb(), color, Mode.SRC_IN);
        }
        if (!AppUtils.isEmpty(config.getTextColor())) {
            binding.tvAudioTitleLarge.setTextColor(CachingManager.getColor(config.getTextColor()));
        } else if (AppConstants.isTvodApp() && !AppUtils.isEmpty(CachingManager.getAppFeed())) {
            binding.tvAudioTitleLarge.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
        }

    }


    /**
     * Toggles playback from PlayBack's current state. The icon is swapped first, so it shows the
     * action the next tap will take: the play icon while paused and the pause icon while playing.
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
        binding.ivPlay.setImageResource(R.drawable.play_large);
    }

    public void setPauseIcon() {
        binding.ivPlay.setImageResource(R.drawable.pause_large);
    }


    /**
     * The logo is loaded at high priority, centre-cropped and cached at source; an empty URL
     * leaves the current image and description unchanged.
     */
    public void setAudioModel(CurrentAudio currentAudio) {
        binding.tvDate.setText(currentAudio.getPublishedDate());
        binding.tvAudioTitleLarge.setText(currentAudio.getTitle());

        String logoUrl = currentAudio.getLogoUrl();
        if (AppUtils.isNotEmpty(logoUrl)) {
            ImageOptions imageOptions = new ImageOptions(TransformImage.BLUR);
            imageOptions.setDiskStrategy(CacheStrategy.SOURCE);
            imageOptions = new ImageOptions(Priority.HIGH, TransformImage.CENTER_CROP);
            imageOptions.setDiskStrategy(CacheStrategy.SOURCE);
            binding.ivLogoLarge.loadImage(logoUrl, imageOptions);
            binding.ivLogoLarge.setContentDescription(currentAudio.getLogoAltTag());

        }
    }

    // Cycles through the available playback speeds
    public void onSpeedClicked(View v) {
        // Wraps after the last slot (0 -> 1 -> 2 -> 0). For example, from position 1 (1.5x) a tap
        // moves to position 2, which shows max_speed and sets 2.0x.
        if (position < 2) {
            position++;
        } else if (position == 2) {
            position = 0;
        }
        binding.ivSpeed.setImageResource(speedImage[position]);
        playBack.speed(speedValue[position]);

    }

    /**
     * Resets to slot 0 (1.0x) and pushes that rate to PlayBack, so it also depends on
     * setPlayerConfig having run.
     */
    public void setDefaultSpeed() {
        position = 0;
        binding.ivSpeed.setImageResource(speedImage[position]);
        playBack.speed(speedValue[position]);

    }

    public void cast(View v) {

    }

    // Skips 15 seconds ahead
    public void forward(View v) {
        playBack.forward(15000);
    }

    // Skips 15 seconds back
    public void backward(View v) {
        // Rewinding passes a negative offset to the same forward call.
        playBack.forward(-15000);
    }

    /**
     * The gradient is set on the binding's root, the layout inflated into this view.
     */
    private void setGradientBackground(DrawableGradient drawableGradient) {
        ((View) binding.getRoot()).setBackgroundDrawable(drawableGradient);
    }

    /**
     * Stores the config and its PlayBack, then applies the background gradient, the volume range,
     * the current volume and the colours.
     */
    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
        playBack = config.getPlayBack();
        setGradientBackground(this.config.gradient);
        binding.volSeekBar.setMax(config.getMaxVolume());
        // playBack must already be assigned here, because setProgress can fire onProgressChanged,
        // which calls playBack.setVolume.
        setVolume(config.getCurrentVolume());
        setColors();
    }

    public void setVolume(int volume) {
        binding.volSeekBar.setProgress(volume);

    }

    /**
     * Negative positions are ignored, so the elapsed label keeps its last value.
     */
    public void setCurrentPosition(int position) {
        if (position >= 0)
            binding.tvCurrentDuration.setText(AudioUtil.stringForTime(position));

    }

    /**
     * A negative remaining time is treated as the end of the track, and PlayBack is asked to play
     * the next one.
     */
    public void setRemainingDuration(int remainingDuration, boolean isLive) {
        if (remainingDuration >= 0) {
            binding.tvTotalDuration.setText(isLive ? MyApplication.getAppContext().getString(R.string.kLive) : "-" + AudioUtil.stringForTime(remainingDuration));
        } else {
            playBack.playNext("");
        }

        // In a TVOD app the audio bar's listener is removed while the stream is live, so dragging
        // cannot seek it; it is restored for non-live audio.
        if (AppConstants.isTvodApp())
            binding.seekBarAudio.setOnSeekBarChangeListener(isLive ? null : this);

    }

    /**
     * Moves the audio bar without seeking, because onProgressChanged only seeks on user changes.
     */
    public void setAudioProgress(int progress) {
        binding.seekBarAudio.setProgress(progress);

    }

    public void setPlayerState(PlayerState state) {
        switch (state) {
            case LOCKED:
                break;
            case UNLOCKED:
                break;
            case FULL:
                break;
            case SMALL:
                break;
        }
    }

    public void setVolumeProgress(int volume) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps setAudioProgress updates from feeding back into seek. The
        // volume branch has no such check, so programmatic setVolume calls also reach PlayBack.
        int id = seekBar.getId();
        if (id == R.id.seekBarAudio) {
            if (fromUser)
                playBack.seek(progress);
        } else if (id == R.id.volSeekBar) {
            playBack.setVolume(progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
