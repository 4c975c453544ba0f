/*
 * Binds a list of podcast menu entries to rows that show title, date, HTML summary, save, download
 * and play controls, a progress bar and the remaining listening time. Player state reaches the
 * adapter through updatePlayerItem, updatePlayerPreviousItem and updatePlayerItemProgress, which
 * store identifiers and numbers in adapter fields and trigger a rebind. setData then reads those
 * shared fields to decide which row is highlighted, which progress value its bar shows and which
 * time it prints. Every tap on a row or its controls goes through one onClick that hands the work
 * to PodCastFragment, SaveUtils or DownloadUtils.
 */
package core2.maz.com.core2.ui.themes.podcast;

import static core2.maz.com.core2.utills.GenericUtilsKt.getDownloadedID;
import static core2.maz.com.core2.utills.GenericUtilsKt.isItemFreeToWatch;
import static core2.maz.com.core2.utills.GenericUtilsKt.isTvodItemPurchased;
import static core2.maz.com.core2.utills.GenericUtilsKt.setColorFilterForImageView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.LayoutPodcastItemBinding;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.UiUtil;

import java.util.ArrayList;

public class PodCastAdapter extends RecyclerView.Adapter<PodCastAdapter.PodCastViewHolder> {

    private ArrayList<Menu> menus;
    private Context context;
    private LayoutInflater inflater;
    private Typeface headerTypeFace;
    private PodCastFragment podCastFragment;
    /**
     * completeMenuIdentifier starts as an empty string because setData calls isEmpty on it, while
     * the other two identifiers start null and simply never match in equalsIgnoreCase.
     */
    private String progressIdentifier, menuIdentifier, completeMenuIdentifier = "";
    /**
     * playPosition is the adapter position last bound for the current player item, and
     * updatePlayerItemProgress refreshes only that row; before any such bind it is 0. progress and
     * remainingTime hold the latest values reported by the player.
     */
    private int playPosition, progress, remainingTime;

    public PodCastAdapter(Context context, ArrayList<Menu> menus, PodCastFragment podCastFragment) {
        this.context = context;
        this.menus = menus;
        this.podCastFragment = podCastFragment;
        this.inflater = LayoutInflater.from(context);
        // Stable ids are enabled, and getItemId returns the position, so each row's id is its
        // index in menus.
        setHasStableIds(true);

        // The header typeface is resolved once per adapter; if lookup throws, the error is only
        // logged and headerTypeFace stays null, so setDynamicFonts keeps the layout's default
        // font.
        if (!AppUtils.isEmpty(context)) {
            try {
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public PodCastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored inflater, attaching to the
        // parent later via RecyclerView.
        LayoutPodcastItemBinding binding = LayoutPodcastItemBinding
                .inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);

        return new PodCastViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PodCastViewHolder holder, int position) {
        holder.setData(menus.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns zero whenever AppUtils.isEmpty reports the list empty, so an unset list yields
        // no rows.
        return !AppUtils.isEmpty(menus) && menus.size() > 0 ? menus.size() : 0;
    }

    public class PodCastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintLayout podCastItem;
        TextView tvDate, tvTitle, tvSummary, tvTime;
        ImageView ivDetailArrow, ivSave, ivDownload, ivPlay;
        LinearLayout offlineAvail;
        TextView downloading;
        ProgressBar rememberSpot;

        public PodCastViewHolder(LayoutPodcastItemBinding binding) {
            super(binding.getRoot());
            this.podCastItem = binding.podCastItem;
            this.tvDate = binding.tvDate;
            this.tvTitle = binding.tvTitle;
            this.tvSummary = binding.tvSummary;
            this.tvTime = binding.tvTime;
            this.ivDetailArrow = binding.ivDetailArrow;
            this.ivSave = binding.ivSave;
            this.ivDownload = binding.ivDownload;
            this.downloading = binding.downloading;
            this.offlineAvail = binding.offlineAvail;
            this.ivPlay = binding.ivPlay;
            this.rememberSpot = binding.rememberSpot;
            // The play, save, download and offline controls and the row itself share the single
            // onClick below, which dispatches on the clicked view id.
            binding.ivPlay.setOnClickListener(this);
            binding.ivSave.setOnClickListener(this);
            binding.ivDownload.setOnClickListener(this);
            binding.offlineAvail.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void setData(Menu menu, int position) {
            String identifier = menu.getIdentifier();
            String type = menu.getType();
            ThemeUtils.checkForOffline(identifier, type, podCastItem, itemView, ivSave, ivDownload, ivPlay, ivDownload);

            setButtonColor();
            this.tvDate.setText(AudioUtil.getDateLabel(menu));
            this.tvTitle.setText(menu.getTitle());

            String summary = menu.getSummary();
            // Summary text is parsed as HTML; API 24 and above need the explicit
            // FROM_HTML_MODE_LEGACY flag.
            if (summary != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.tvSummary.setText(Html.fromHtml(summary, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    this.tvSummary.setText(Html.fromHtml(summary));
                }
            }
            setDynamicFonts();
            setDownloadVisibility(menu);
            setSaveVisibility(menu);
            setDetailArrowVisibility(menu.getType(), menu.getIdentifier(), position);

            // Runs after setButtonColor, so for this app the black tint replaces any feed colour
            // applied there.
            if (AppConstants.isBloomberg()) {
                rememberSpot.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                setColorFilterForImageView(ivSave, Color.BLACK, Mode.SRC_ATOP);
                setColorFilterForImageView(ivDownload, Color.BLACK, Mode.SRC_ATOP);
            }

            // Progress and time handling is skipped for "menu" rows. The first branch reads
            // download progress from progressMap, and a value above 99 counts as finished: the
            // entry is removed, the bar reset to 0, and the offline indicator shown instead of the
            // download icon. Otherwise the row that matches progressIdentifier shows the player's
            // live progress, and any other row shows its stored listening percentage.
            if (!"menu".equalsIgnoreCase(menu.getType())) {
                if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(getDownloadedID(menu))) {
                    rememberSpot.setProgress(AppFeedManager.progressMap.get(getDownloadedID(menu)));
                    if (rememberSpot.getProgress() > 99) {
                        AppFeedManager.progressMap.remove(getDownloadedID(menu));
                        rememberSpot.setProgress(0);
                        offlineAvail.setVisibility(View.VISIBLE);
                        ivDownload.setVisibility(View.GONE);
                        downloading.setVisibility(View.GONE);
                    }
                } else if (menu.getIdentifier().equalsIgnoreCase(progressIdentifier)) {
                    updateProgress(progress);
                } else {
                    setRememberSpot(menu);
                }

                // One-shot refresh for the item that just stopped playing: it reloads the stored
                // percentage, then the field is cleared so later binds do not repeat it.
                if (!completeMenuIdentifier.isEmpty() && completeMenuIdentifier.equalsIgnoreCase(menu.getIdentifier())) {
                    setRememberSpot(menu);
                    completeMenuIdentifier = "";
                }

                // The playing row shows the player-supplied remainingTime and is hidden when that
                // formats to empty; other rows compute it from the saved position.
                if (menu.getIdentifier().equalsIgnoreCase(progressIdentifier)) {
                    tvTime.setText(AudioUtil.getTimeInHourMin(String.valueOf(remainingTime)));
                    tvTime.setVisibility(AppUtils.isEmpty(AudioUtil.getTimeInHourMin(String.valueOf(remainingTime))) ? View.INVISIBLE : View.VISIBLE);
                } else {
                    setRemainingTime(menu);
                }
            }

            // Called last, after setSaveVisibility, so its decision on the save icon is the one
            // that remains.
            SaveUtils.hideSaveIcon(ivSave);
        }

        private void setDynamicFonts() {
            if (!AppUtils.isEmpty(headerTypeFace)) {
                tvTitle.setTypeface(headerTypeFace);
            }
        }

        public void updateProgress(int progress) {
            rememberSpot.setVisibility(View.VISIBLE);
            rememberSpot.setProgress(progress);
        }

        private void setRemainingTime(@NonNull Menu menu) {
            if (!AppUtils.isEmpty(menu.getDuration())) {
                // The saved position in seconds is scaled to milliseconds before subtraction; for
                // example 90.5 seconds becomes 90500, which is subtracted from getTimeRemaining of
                // the duration.
                long progress = (long) (RememberSpot.getInstance(context).getCurrentTimeInSeconds(menu) * 1000);
                tvTime.setText(AudioUtil.getTimeInHourMin(String.valueOf((AudioUtil.getTimeRemaining(menu.getDuration())) - progress)));
            }
        }

        private void setRememberSpot(Menu menu) {
            // The stored value is treated as a fraction and truncated when scaled, so 0.456 sets
            // the bar to 45.
            float percentage = RememberSpot.getInstance(context).getPercentage(menu);
            rememberSpot.setVisibility(View.VISIBLE);
            rememberSpot.setProgress((int) (percentage * 100));
        }

        private void setDetailArrowVisibility(String type, String identifier, int position) {
            // The arrow and play button appear only for vid, live, fake and audio types; only
            // "live" is compared ignoring case.
            int visibility = "vid".equals(type) || "live".equalsIgnoreCase(type) || "fake".equals(type) || "audio".equals(type) ? View.VISIBLE : View.GONE;
            ivDetailArrow.setVisibility(visibility);
            ivPlay.setVisibility(visibility);

            // A row counts as playing if it matches the adapter's player item or the activity's
            // current audio identifier; its position is remembered for progress updates, and it
            // gets the pause icon, dark text and gradient background.
            if (identifier.equalsIgnoreCase(menuIdentifier) || identifier.equalsIgnoreCase(MainActivity.audioIdentifier)) {
                playPosition = position;
                ivPlay.setImageResource(R.drawable.podcast_pause);
                setSelectedColor(ContextCompat.getColor(context, R.color.color_454545));
                podCastItem.setBackgroundDrawable(AudioUtil.getPodcastAudioGradient());
            } else {
                ivPlay.setImageResource(R.drawable.podcast_play);
                setSelectedColor(ContextCompat.getColor(context, R.color.privacy_txt_color));
                podCastItem.setBackgroundDrawable(null);
            }
        }

        private void setButtonColor() {
            // Colour precedence: the audio button colour, with a separate progress colour, wins;
            // otherwise TVOD apps use the feed's primary colour for both; otherwise tints are left
            // unchanged.
            if (!AppUtils.isEmpty(AudioUtil.getButtonColor())) {
                int buttonColor = CachingManager.getColor(AudioUtil.getButtonColor());
                int progressColor = CachingManager.getColor(AudioUtil.getProgressColor());
                rememberSpot.setProgressTintList(ColorStateList.valueOf(progressColor));
                setColorFilterForImageView(ivSave, buttonColor, Mode.SRC_ATOP);
                setColorFilterForImageView(ivDownload, buttonColor, Mode.SRC_ATOP);
                setColorFilterForImageView(ivPlay, buttonColor, Mode.SRC_ATOP);
            } else if (AppConstants.isTvodApp()) {
                String primaryColor = CachingManager.getAppFeed().getPrimaryColor();
                int buttonColor = CachingManager.getColor(primaryColor);
                int progressColor = CachingManager.getColor(primaryColor);
                rememberSpot.setProgressTintList(ColorStateList.valueOf(progressColor));
                setColorFilterForImageView(ivSave, buttonColor, Mode.SRC_ATOP);
                setColorFilterForImageView(ivDownload, buttonColor, Mode.SRC_ATOP);
                setColorFilterForImageView(ivPlay, buttonColor, Mode.SRC_ATOP);
            }
        }

        private void setSelectedColor(int color) {
            tvDate.setTextColor(color);
            tvSummary.setTextColor(color);
            tvTime.setTextColor(color);
        }

        private void setDownloadVisibility(Menu menu) {
            // Requires the adapter's context to be a MainActivity, since it is cast directly.
            DownloadUtils.handleDownloadIcon(menu, rememberSpot, null, ivSave, ivDownload, offlineAvail, downloading, (MainActivity) context, true);
        }

        private void setSaveVisibility(Menu menu) {
            // The save icon is hidden for menu, pdf and apdf types, and otherwise its saved state
            // is applied by SaveUtils.
            if ("menu".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType())
                    || "apdf".equalsIgnoreCase(menu.getType())) {
                ivSave.setVisibility(View.GONE);
            } else {
                ivSave.setVisibility(View.VISIBLE);
                SaveUtils.handleSaveStatus(menu, ivSave, context);
            }
        }


        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The range check drops taps on rows with no current adapter position, such as during
            // pending layout changes, where getAdapterPosition returns -1.
            if (position >= 0 && position < menus.size()) {
                Menu menu = menus.get(position);

                // The flag is true when the item is free or already purchased; in TVOD apps a
                // false value sends download and play taps to the row-click flow instead.
                boolean isTvodExpired = isItemFreeToWatch(menu) || isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
                switch (view.getId()) {
                    case R.id.ivDownload:
                        if (AppConstants.isTvodApp() && !isTvodExpired) {
                            podCastFragment.onRowClickedEvent(menu, position);
                        } else if (DownloadUtils.handleDownLoadAction(menu, context, true)) {
                            ivDownload.setVisibility(View.GONE);
                            downloading.setVisibility(View.VISIBLE);
                        }
                        break;

                    case R.id.ivPlay:
                        // Playback is allowed online or when an offline copy exists; otherwise the
                        // no-internet alert below is shown.
                        if (AppUtils.isInternetAvailableOnDevice() || AppUtils.isItemAvailableOffline(menu)) {
                            if (AppConstants.isTvodApp() && !isTvodExpired) {
                                podCastFragment.onRowClickedEvent(menu, position);
                            } else {
                                // Tells the fragment whether the tapped row is already the
                                // adapter's player item; it stays false when no player item has
                                // been set.
                                boolean equals = false;
                                if (!AppUtils.isEmpty(menuIdentifier)) {
                                    equals = menuIdentifier.equalsIgnoreCase(menu.getIdentifier());
                                }
                                podCastFragment.onPlayClickedEvent(menu, position, equals);
                            }
                        } else {
                            UiUtil.showAlertDialog((MainActivity) context,
                                    context.getString(R.string.no_internet_msg),
                                    false, "");
                        }

                        break;

                    case R.id.offlineAvail:
                        // Tapping the offline indicator deletes the downloaded file and lets
                        // DownloadUtils update the two views.
                        DownloadUtils.deleteDownloadedFile(menu, offlineAvail, ivDownload, context);
                        break;

                    case R.id.ivSave:
                        // The four false flags are passed to SaveActionItem unchanged along with
                        // the menu and position.
                        SaveUtils.onSavedIconClickEvent(context, podCastFragment,
                                new SaveActionItem(menu, position, false, false, false, false));
                        break;

                    default:
                        // Taps on the row itself, outside the controls, open the item through the
                        // fragment.
                        podCastFragment.onRowClickedEvent(menu, position);
                        break;
                }
            }
        }
    }

    /**
     * A full refresh is needed so the old row loses its highlight and the new one gains it.
     */
    public void updatePlayerItem(String identifier) {
        this.menuIdentifier = identifier;
        notifyDataSetChanged();
    }

    /**
     * The next bind of the matching row reloads its stored percentage once.
     */
    public void updatePlayerPreviousItem(String identifier) {
        this.completeMenuIdentifier = identifier;
        notifyDataSetChanged();
    }

    public void updatePlayerItemProgress(String menuIdentifier, int progress, int remainingTime) {
        progressIdentifier = menuIdentifier;
        this.progress = progress;
        this.remainingTime = remainingTime;
        // Only the row recorded in playPosition is rebound, so progress shows only after that row
        // has been bound as the player item.
        notifyItemChanged(playPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
