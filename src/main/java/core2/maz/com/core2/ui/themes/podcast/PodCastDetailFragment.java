/*
 * Shows the detail page for one podcast item: the date, title, summary and a header with play,
 * save, download and offline controls. The item is looked up in the feed by the "parentId"
 * argument. onViewCreated reads the arguments and routes header taps to onClick, which sends play
 * taps through onPlayClickedEvent to MainActivity or the live-click helper. A local broadcast
 * receiver, registered in onResume and unregistered in onPause, mirrors the audio player's play,
 * pause, progress and complete events in the header. The screen is held in portrait while shown,
 * and PodCastFragment.isPodCastDetailOpen stays true from onCreate to onDestroy.
 */
package core2.maz.com.core2.ui.themes.podcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.LayoutPodcastDetailFragmentBinding;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.fragments.ParentBaseFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.Utils;

import java.util.ArrayList;

/**
 * @description This class will have the responsibility of showing the Detail page for PodCast module
 */

public class PodCastDetailFragment extends ParentBaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; every method that touches the header or text views relies on it being
     * non-null.
     */
    private LayoutPodcastDetailFragmentBinding binding;

    private View view;
    /**
     * The raw "parentId" argument, passed on to MainActivity.handleClickEvent as the parent id.
     */
    private String mazIdIdentifier;
    ArrayList<ItemNAd> itemNAds = null;
    /**
     * Sibling items; onAudioClickMenuItem indexes into this list, and it is also handed to
     * handleClickEvent and the CTA handling.
     */
    private ArrayList<Menu> menus;
    /**
     * This item's index within the list, taken from the "position" argument and passed to the
     * click and save handlers.
     */
    private int position;
    /**
     * Taken from the parent fragment and cast to MainActivity in the click paths, so the host
     * activity must be MainActivity.
     */
    private Context mContext;
    /**
     * Copied from the parent BaseFragment; it selects the banner to hide and the section for CTA
     * handling.
     */
    private int sectionIdentifier;
    private Typeface headerTypeFace;
    /**
     * Id of the audio last reported as playing through updatePlayerItem; an empty string means
     * nothing is playing.
     */
    private String menuIdentifier;
    /**
     * The item shown; it stays null when the feed has no item for the argument id, and most of the
     * UI work is then skipped.
     */
    private Menu menu = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Orientation is requested before super.onCreate so the detail page starts in
            // portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        PodCastFragment.isPodCastDetailOpen = true;
        // The fragment must be nested, because a missing parent fragment would throw here.
        mContext = getParentFragment().getContext();
        if (!AppUtils.isEmpty(mContext)) {
            // Font loading failures are only logged, leaving headerTypeFace null so
            // setDynamicFonts keeps the default title font.
            try {
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutPodcastDetailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must carry "list", "position" and "parentId".
        menus = (ArrayList<Menu>) getArguments().getSerializable("list");
        position = getArguments().getInt("position");
        mazIdIdentifier = getArguments().getString("parentId");
        menu = AppFeedManager.getItem(getArguments().getString("parentId"));
        // When the item has a parent in the feed, the argument list is replaced by that parent's
        // children, so positions refer to the feed's own order.
        if (menu != null && AppFeedManager.getParent(menu.getIdentifier()) != null) {
            menus = AppFeedManager.getMenus(AppFeedManager.getParent(menu.getIdentifier()).getIdentifier());
        }
        // This is read before the null-item return so the resume and visibility code still has a
        // section to work with.
        sectionIdentifier = ((BaseFragment) getParentFragment()).sectionIdentifier;
        // Returning here leaves the header empty and the click listeners unset.
        if (menu == null) {
            return;
        }
        binding.customPodCastDetailHeader.setData(menu);
        setData(menu);
        binding.customPodCastDetailHeader.binding.ivDetailHeader.setOnClickListener(this);
        binding.customPodCastDetailHeader.binding.ivSave.setOnClickListener(this);
        binding.customPodCastDetailHeader.binding.ivDownload.setOnClickListener(this);
        binding.customPodCastDetailHeader.binding.offlineAvail.setOnClickListener(this);
        binding.customPodCastDetailHeader.binding.ivPlay.setOnClickListener(this);
    }

    private void setData(Menu menu) {
        binding.tvDetailDate.setText(AudioUtil.getDateLabel(menu));
        binding.tvDetailTitle.setText(menu.getTitle());
        setDescriptionData(menu);

        // set Dynamic fonts
        setDynamicFonts();
    }


    private void setDescriptionData(Menu menu) {
        String desc = menu.getSummary();
        if (desc != null) {
            // Summaries that pass validateHtml are parsed into styled text; all other summaries
            // are shown as plain strings.
            if (AppUtils.validateHtml(desc)) {
                Spanned htmlData;
                // API 24 and above use the legacy flag; older versions only offer the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    htmlData = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    htmlData = Html.fromHtml(desc);
                }
                binding.tvDetailSummary.setText(htmlData);

            } else {
                binding.tvDetailSummary.setText(desc);
            }
            // Makes links in the summary tappable. A null summary leaves the text view as
            // inflated.
            binding.tvDetailSummary.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setDynamicFonts() {
        if (!AppUtils.isEmpty(headerTypeFace))
            binding.tvDetailTitle.setTypeface(headerTypeFace);
    }

    // Handles the play click on a menu item
    public void onPlayClickedEvent(Menu mItem, int position, boolean isPlaying) {
        // Dispatch is by item type. "vid" and "fake" match case-sensitively and "live" matches
        // case-insensitively; any other type does nothing.
        if ("vid".equals(mItem.getType())) {
            ((MainActivity) mContext).handleClickEvent(mItem.getIdentifier(), (MainActivity) mContext, menus, position, 30, "", false, false,
                    true, null, "row_click", false, mazIdIdentifier, false, null, null, false);
        } else if ("live".equalsIgnoreCase(mItem.getType()) || "fake".equals(mItem.getType())) {
            // Live and simulated-live items go to the shared live-click helper with the parent
            // fragment.
            ThemeClickUtils.handleLiveSimLiveClick(mContext, mItem, sectionIdentifier, (BaseFragment) getParentFragment());
        } else if ("audio".equals(mItem.getType())) {
            // When nothing is playing, the item is first opened through handleClickEvent with code
            // 70 and "audio_click"; the video branch uses 30 and "row_click".
            if (!isPlaying) {
                ((MainActivity) mContext).handleClickEvent(mItem.getIdentifier(), (MainActivity) mContext, menus, position, 70, "", false, false,
                        true, null, "audio_click", false, mazIdIdentifier, false, null, null, false);
            }

            // Playback is toggled when the parent is not locked, or when the item is already
            // playing so it can still be paused. For example, a locked item that is not playing
            // gets only the open call and does not start playing.
            boolean isMenuLocked = PurchaseHelper.getInstance().isLocked(AppFeedManager.getParent(mItem.getIdentifier()));
            if (!isMenuLocked || isPlaying) {
                ((MainActivity) mContext).handlePlayPause(mItem.getIdentifier(), isPlaying);
            }


        }
    }

    /**
     * parentId is not used. After a 300 ms delay on a Handler bound to the calling thread's
     * looper, the item at position is played as not currently playing.
     */
    public void onAudioClickMenuItem(final int position, String parentId) {
        if (position > -1) {
            if (menus != null && menus.size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPlayClickedEvent(menus.get(position), position, false);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The banner is hidden on every visibility change. A visible page is held in portrait; a
        // hidden one gets full-sensor rotation if auto-rotate is on, else portrait.
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            if (getParentFragment() != null && getParentFragment().getActivity() != null)
                ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);
            if (isVisibleToUser) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (Utils.isAutoRotateEnable(getActivity())) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * Redraws the header from the current item, so save and download state changed while away
     * shows on return.
     */
    private void refreshHeaderData() {
        if (binding.customPodCastDetailHeader != null && menu != null) {
            binding.customPodCastDetailHeader.setData(menu);
        }
    }

    @Override
    public void onResume() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The header is refreshed before super.onResume and before the receiver is registered.
        refreshHeaderData();
        super.onResume();

        registerReceiver();
        // Play-state broadcasts are missed while paused, so the header is resynced from
        // MainActivity.audioIdentifier.
        updatePlayerItem(MainActivity.audioIdentifier);
        if (getParentFragment() != null && getParentFragment().getActivity() != null)
            ((MainActivity) getParentFragment().getActivity()).hideBanner(sectionIdentifier);

        // CTA handling runs only with a non-empty list and a known item, using the item's parent
        // as the menu.
        if (menus != null && !menus.isEmpty()&& menu !=null)
            displayCtaHandling(menus, AppFeedManager.getParent(menu.getIdentifier()), sectionIdentifier, true, false);
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            if (Utils.isAutoRotateEnable(getActivity())) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Pairs with the registration in onResume, so broadcasts reach this fragment only while it
        // is resumed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the flag that onCreate set.
        PodCastFragment.isPodCastDetailOpen = false;
        super.onDestroy();
    }

    private void registerReceiver() {
        // Listens for exactly the four player actions that the receiver's switch handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("player_play");
        intentFilter.addAction("player_pause");
        intentFilter.addAction("player_progress");
        intentFilter.addAction("player_complete");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, intentFilter);
    }

    // Receives the audio player's play, pause, progress and complete broadcasts
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent arg1) {
            // Intents without an action are ignored.
            String action = arg1.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "player_play":
                    String audio = arg1.getStringExtra("keyIdentifier");
                    // The playing id is stored globally as well, so onResume of a later page can
                    // resync from it.
                    MainActivity.audioIdentifier = audio;
                    updatePlayerItem(audio);

                    break;
                case "player_pause":
                    // Pause is not tied to an item; it clears the global id and shows every item
                    // as not playing.
                    MainActivity.audioIdentifier = "";
                    updatePlayerItem("");
                    break;
                case "player_progress":
                    String identifier = arg1.getStringExtra("keyIdentifier");
                    int progress = arg1.getIntExtra("keyProgress", 0);
                    int remaining = arg1.getIntExtra("keyRemaining", 0);
                    // Progress is drawn only for this item, matched ignoring case, and only when
                    // progressMap has no entry under its downloaded id. When that entry exists,
                    // the header is driven by onProgressUpdate.
                    if (menu != null && menu.getIdentifier().equalsIgnoreCase(identifier)) {
                        if (AppFeedManager.progressMap.isEmpty() || !AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(menu))) {
                            binding.customPodCastDetailHeader.updateProgress(progress, remaining);
                        }
                    }

                    break;
                case "player_complete":
                    String identifierComplete = arg1.getStringExtra("keyIdentifier");
                    // Completion resets the header to its previous state under the same two
                    // conditions as progress.
                    if (menu != null && menu.getIdentifier().equalsIgnoreCase(identifierComplete)) {
                        if (AppFeedManager.progressMap.isEmpty() || !AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(menu))) {
                            binding.customPodCastDetailHeader.updatePlayerPreviousItem(menu);
                        }

                    }

                    break;

            }


        }
    };

    /**
     * Records the id, then shows this item as playing only when its id equals audio ignoring case.
     * For example, "" from a pause always shows it as stopped.
     */
    public void updatePlayerItem(String audio) {
        menuIdentifier = audio;
        if (menu != null)
            binding.customPodCastDetailHeader.updatePlayPause(menu.getIdentifier().equalsIgnoreCase(audio));

    }

    public void onProgressUpdate() {
        // The inverse of the receiver's check: the header shows download progress only while
        // progressMap holds the item's downloaded id.
        if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(menu))) {
            binding.customPodCastDetailHeader.updateDownloadProgress(menu);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The play button and the header image share one action.
            case R.id.ivPlay:
            case R.id.ivDetailHeader:
                // Playing needs a connection or an offline copy; otherwise a no-internet alert is
                // shown.
                if (AppUtils.isInternetAvailableOnDevice() || AppUtils.isItemAvailableOffline(menu)) {
                    // The item counts as playing when the last reported audio id equals its id
                    // ignoring case.
                    boolean isPlaying = (!AppUtils.isEmpty(menuIdentifier) && menuIdentifier.equalsIgnoreCase(menu.getIdentifier()));
                    onPlayClickedEvent(menu, position, isPlaying);
                } else {
                    UiUtil.showAlertDialog((MainActivity) mContext, mContext.getString(R.string.no_internet_msg), false, "");
                }
                break;
            case R.id.ivDownload:
                // The download icon is swapped for the downloading indicator only when the helper
                // reports that a download started.
                if (DownloadUtils.handleDownLoadAction(menu, mContext, true)) {
                    binding.customPodCastDetailHeader.binding.ivDownload.setVisibility(View.GONE);
                    binding.customPodCastDetailHeader.binding.downloading.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.offlineAvail:
                // The offline marker and the download icon are handed to the helper along with the
                // item.
                DownloadUtils.deleteDownloadedFile(menu, binding.customPodCastDetailHeader.binding.offlineAvail, binding.customPodCastDetailHeader.binding.ivDownload, mContext);
                break;
            case R.id.ivSave:
                // A header tap sends the item with a false saved flag; onSaveMenuItemClick passes
                // the caller's flag instead.
                SaveUtils.onSavedIconClickEvent(mContext, this, new SaveActionItem(menu, position, false, false, false, false));
                break;
        }
    }

    @Override
    public void onSaveMenuItemClick(int adapterPosition, String identifier, boolean saved) {
        // The identifier argument is not used. The action always targets this page's item, with
        // the given position and saved flag, and negative positions are ignored.
        if (adapterPosition > -1) {
            SaveUtils.onSavedIconClickEvent(mContext, this, new SaveActionItem(menu, adapterPosition, saved, false, false, false));
        }
    }

    /**
     * Updates the save icon from the menu passed in, not from the menu field.
     */
    public void handleSaveStatus(Menu menu) {
        SaveUtils.handleSaveStatus(menu, binding.customPodCastDetailHeader.binding.ivSave, mContext);
    }
}
