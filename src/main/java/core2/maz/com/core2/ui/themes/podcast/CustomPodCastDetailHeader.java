/*
 * Builds the header view for a podcast episode, showing its artwork, remaining listening time,
 * save and download buttons, and a single progress bar. setData fills all of these for one Menu
 * item in a fixed order. After that, the hosting screen pushes changes through updateProgress,
 * updateDownloadProgress, updatePlayPause and updatePlayerPreviousItem. The rememberSpot bar does
 * two jobs: while AppFeedManager.progressMap holds an entry under the item's download ID it shows
 * download percent, and otherwise it shows the saved listening percentage from RememberSpot.
 */
package core2.maz.com.core2.ui.themes.podcast;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.LayoutPodcastDetailHeaderBinding;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.Utils;

public class CustomPodCastDetailHeader extends LinearLayout {

    private Context mContext;
    public LayoutPodcastDetailHeaderBinding binding;
    public CustomPodCastDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates with attachToParent true, so the layout's views become children of this
        // LinearLayout and are reached through the public binding.
        binding = LayoutPodcastDetailHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(Menu menu){
        // Only dark themes whose app feed has a primary color get a background drawable built from
        // that color behind the artwork.
        if (!ColorUtils.isLightColorTheme() && !AppUtils.isEmpty(CachingManager.getAppFeed()) && !AppUtils.isEmpty(CachingManager.getAppFeed().getPrimaryColor())) {
            String color = CachingManager.getAppFeed().getPrimaryColor();
            binding.ivDetailHeader.setBackground(Utils.getColorDrawable(color, 10));
        }
        if (menu != null) {
            if (menu.getImage() != null) {
                ImageOptions phOptions = new ImageOptions(Priority.HIGH, TransformImage.CENTER_CROP_ROUNDED);
                phOptions.setDiskStrategy(CacheStrategy.SOURCE);
                binding.ivDetailHeader.loadImage(menu.getImage(), phOptions);
                binding.ivDetailHeader.setContentDescription(menu.getImageAltTag());
            }
            // setButtonColor runs before the download icon state is set and before the save icon
            // is made visible again below.
            setButtonColor();
            setDownloadVisibility(menu);
            binding.ivSave.setVisibility(View.VISIBLE);
            SaveUtils.handleSaveStatus(menu, binding.ivSave, mContext);
            setRemainingTime(menu);
            setRememberSpot(menu);
        }
    }

    private void setButtonColor(){

        SaveUtils.hideSaveIcon(binding.ivSave);

        // Tints are chosen by priority: Bloomberg builds use black, then an audio button color if
        // one is configured, then TVOD apps use the feed primary color for both icons and bar.
        // Otherwise the tints are left unchanged.
        if (AppConstants.isBloomberg()) {
            binding.rememberSpot.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            GenericUtilsKt.setColorFilterForImageView(binding.ivSave, Color.BLACK, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivDownload, Color.BLACK, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivPlay, Color.BLACK, Mode.SRC_ATOP);
        } else if (!AppUtils.isEmpty(AudioUtil.getButtonColor())) {
            int color = CachingManager.getColor(AudioUtil.getButtonColor());
            int progressColor = CachingManager.getColor(AudioUtil.getProgressColor());
            binding.rememberSpot.setProgressTintList(ColorStateList.valueOf(progressColor));
            GenericUtilsKt.setColorFilterForImageView(binding.ivSave, color, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivDownload, color, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivPlay, color, Mode.SRC_ATOP);

        } else if(AppConstants.isTvodApp()) {
            String colorCode = CachingManager.getAppFeed().getPrimaryColor();
            int primaryColor = CachingManager.getColor(colorCode);
            int progressColor = CachingManager.getColor(colorCode);
            binding.rememberSpot.setProgressTintList(ColorStateList.valueOf(progressColor));
            GenericUtilsKt.setColorFilterForImageView(binding.ivSave, primaryColor, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivDownload, primaryColor, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(binding.ivPlay, primaryColor, Mode.SRC_ATOP);
        }
    }
    private void setRememberSpot(Menu data) {
        if(data != null) {
            // A progressMap entry means a download is tracked for this item, so the bar shows its
            // percentage. A value above 99 counts as finished, which clears the entry and swaps
            // the download controls for the offline marker.
            if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(data))) {
                binding.rememberSpot.setProgress(AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(data)));
                if (binding.rememberSpot.getProgress() > 99) {
                    AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(data));
                    binding.rememberSpot.setProgress(0);
                    binding.offlineAvail.setVisibility(View.VISIBLE);
                    binding.ivDownload.setVisibility(View.GONE);
                    binding.downloading.setVisibility(View.GONE);
                }
            } else {
                // With no download tracked, the saved fraction becomes a percent; for example,
                // 0.25 gives 25.
                float percentage = RememberSpot.getInstance(mContext).getPercentage(data);
                binding.rememberSpot.setVisibility(View.VISIBLE);
                binding.rememberSpot.setProgress((int) (percentage * 100));
            }
        }
    }

    private void setRemainingTime(Menu data) {
        // Callers must pass a non-null item; setData only calls this inside its null check.
        if (!AppUtils.isEmpty(data.getDuration())) {
            // The saved position is in seconds and is scaled to milliseconds before it is
            // subtracted from the total derived from the duration string; for example, 90 seconds
            // listened becomes 90000.
            long currentDuration = (long) (1000 * RememberSpot.getInstance(mContext).getCurrentTimeInSeconds(data));
            long totalTime = AudioUtil.getTimeRemaining(data.getDuration());
            long remainingTime = totalTime - currentDuration;
            String time = AudioUtil.getTimeInHourMin(String.valueOf(remainingTime));
            binding.tvDetailTime.setText(time);
        }
    }

    /**
     * Takes an already computed progress and remaining time. The bar is forced visible here
     * because the download branch of setRememberSpot does not set its visibility.
     */
    public void updateProgress(int progress,int timeRemaining) {
        binding.rememberSpot.setVisibility(View.VISIBLE);
        binding.rememberSpot.setProgress(progress);
        String time = AudioUtil.getTimeInHourMin(String.valueOf(timeRemaining));
        binding.tvDetailTime.setText(time);
    }

    public void updateDownloadProgress(Menu data) {
        // The item must have a progressMap entry, since the stored Integer is unboxed here and
        // below. A stored 404 drops the entry, restores the download button and falls back to the
        // listening progress.
        if (AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(data)) == 404) {
            AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(data));
            binding.offlineAvail.setVisibility(View.GONE);
            binding.ivDownload.setVisibility(View.VISIBLE);
            binding.downloading.setVisibility(View.GONE);
            setRememberSpot(data);
            return;
        }
        binding.rememberSpot.setProgress(AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(data)));
        if (binding.rememberSpot.getProgress() > 99) {
            AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(data));
            binding.rememberSpot.setProgress(0);
            binding.offlineAvail.setVisibility(View.VISIBLE);
            binding.ivDownload.setVisibility(View.GONE);
            binding.downloading.setVisibility(View.GONE);
            // With the entry removed, setRememberSpot takes its listening branch and replaces the
            // 0 with the saved listening percentage.
            setRememberSpot(data);
        }
    }
    public void updatePlayPause(boolean isPlaying) {
        if(isPlaying){
            binding.ivPlay.setImageResource(R.drawable.podcast_pause);
        }else {
            binding.ivPlay.setImageResource(R.drawable.podcast_play);
        }
    }
    /**
     * The view's context must be a MainActivity, because it is cast for DownloadUtils.
     */
    private void setDownloadVisibility(Menu data) {
        DownloadUtils.handleDownloadIcon(data, binding.rememberSpot, null, binding.ivSave, binding.ivDownload,
                binding.offlineAvail, binding.downloading, (MainActivity) mContext, true);
    }

    /**
     * Recomputes this header's bar for the given item, using the same download-or-listening rules
     * as setData.
     */
    public void updatePlayerPreviousItem(Menu previousItem) {
        setRememberSpot(previousItem);
    }
}
