/*
 * Shows a list of cover items in a RecyclerView, where each row has a scaled cover image, a title,
 * a lock badge and save, share, download and TVOD-download icons. Rows whose type is header, ad or
 * extra get an ad holder that is hidden when bound, and all other rows get a cover holder. Each
 * cover holder reads its item from the shared coverList. The adapter fields width and
 * isParentLocked are rewritten on every bind. Clicks look up the item again by the holder's
 * current position and hand the action to the save, download, share, EPG or row-click helpers.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.AdBinding;
import core2.maz.com.core2.databinding.CoverListItemLayoutBinding;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveDeleteUtils;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;

import java.util.ArrayList;

/**
 * The adapter and its holders share mutable state: coverList may be replaced by the save-mode
 * delete path, width is computed lazily on first bind, and isParentLocked is recomputed for each
 * bound item.
 */
public class CoverListFragmentAdapter extends RecyclerView.Adapter<CoverListFragmentAdapter.MainViewHolder> {

    private final String fontName = "BWHaasHead-55Roman.otf";
    private final Context context;
    private final Activity activity;
    private final Fragment fragment;
    private final int sectionIdentifier;
    private final int contentType;
    private final boolean isComingFromSave;
    /**
     * Kept for the trailer navigation path; the constructor also passes it to
     * AppFeedManager.getItem to work out mazIdFeedTypeSave.
     */
    private final String mazIdIdentifier;
    /**
     * Computed once in the constructor. Wherever isComingFromSave is tested, it is ORed with this
     * flag, so a save-type MazId feed behaves like the saved-items screen.
     */
    private final boolean mazIdFeedTypeSave;
    private Typeface typeface;
    /**
     * A value of 0 means no width was given, and the first bound item then sets it from the screen
     * size, after which every later row reuses that value.
     */
    private int width;
    /**
     * Starts with the constructor's value, but setData overwrites it for each item before the lock
     * icon is shown, so it reflects the last bound item.
     */
    private boolean isParentLocked;
    private ArrayList<Menu> coverList;
    /**
     * Holds only the most recently inflated ad binding; each new ad holder replaces it.
     */
    private AdBinding adBinding = null;

    public CoverListFragmentAdapter(Context context, ArrayList<Menu> coverList, int sectionIdentifier, Fragment fragment,
                                    int contentType, int width, boolean isComingFromSave, String mazIdIdentifier,
                                    boolean isParentLocked) {
        this.context = context;
        // The cast requires the context to be an Activity, otherwise it throws ClassCastException.
        // The activity is later used for display metrics, download icons and navigation.
        activity = (Activity) context;
        this.coverList = coverList;
        this.fragment = fragment;
        this.sectionIdentifier = sectionIdentifier;
        this.contentType = contentType;
        this.width = width;
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        this.mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));
        this.isParentLocked = isParentLocked;
        if (!AppUtils.isEmpty(context)) {
            // If the font asset cannot be loaded, the stack trace is printed and typeface stays
            // null; setData checks for null before applying it.
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder mainViewHolder = null;
        // View type 0 comes from getItemViewType for header, ad and extra rows, and every other
        // type gets the cover layout.
        if (viewType == 0) {
            adBinding = AdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mainViewHolder = new AdViewHolder(adBinding);
        } else {
            CoverListItemLayoutBinding coverListItemLayoutBinding = CoverListItemLayoutBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false);
            mainViewHolder = new CoverListViewHolder(coverListItemLayoutBinding);
        }
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Ad holders are bound only to be hidden, so those rows take up no space, and their Menu
        // data is never read.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).itemView.setVisibility(View.GONE);
        } else {
            ((CoverListViewHolder) holder).setData(coverList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so getItemViewType and onBindViewHolder are never
        // called with a null coverList.
        if (coverList != null && coverList.size() > 0) {
            return coverList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 is the cover row, and the type checks ignore case, so "Header" or "AD" also map
        // to 0.
        int type = 1;

        Menu menu = coverList.get(position);
        if ("header".equalsIgnoreCase(menu.getType())
                || "ad".equalsIgnoreCase(menu.getType())
                || "extra".equalsIgnoreCase(menu.getType())) {
            type = 0;
        }

        return type;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id follows the slot, not the Menu, when the list
        // changes.
        return position;
    }

    /**
     * Replaces the contents in place, so the same list object held by the adapter is kept. If
     * either list is null, nothing changes.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> newMazIdItems) {
        if ((coverList != null) && (newMazIdItems != null)) {
            coverList.clear();
            coverList.addAll(newMazIdItems);
        }
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class AdViewHolder extends MainViewHolder {

        public AdViewHolder(AdBinding adBinding) {
            super(adBinding.getRoot());
        }
    }

    public class CoverListViewHolder extends MainViewHolder implements View.OnClickListener {
        TextView coverListItemTitle;
        ImageView download;
        TextView downloading;
        LinearLayout offlineAvail;

        ImageView save;
        ImageView ivTvodDownload;

        ImageView share;

        MazImageView coverItemImage;
        ImageView ivLock;
        ProgressBar progressBar;
        ImageView imageViewCoverPlayVideo;


        public CoverListViewHolder(CoverListItemLayoutBinding coverListItemLayoutBinding) {
            super(coverListItemLayoutBinding.getRoot());

            coverListItemTitle = coverListItemLayoutBinding.coverListItemTitle;
            download = coverListItemLayoutBinding.download;
            downloading = coverListItemLayoutBinding.downloading;
            offlineAvail = coverListItemLayoutBinding.offlineAvail;

            save = coverListItemLayoutBinding.save;
            ivTvodDownload = coverListItemLayoutBinding.ivTvodDownload;
            share = coverListItemLayoutBinding.share;

            coverItemImage = coverListItemLayoutBinding.coverItemImage;
            ivLock = coverListItemLayoutBinding.ivLock;
            imageViewCoverPlayVideo = coverListItemLayoutBinding.imageViewCoverPlayVideo;
            progressBar = coverListItemLayoutBinding.progressBar;
            // The progress bar is a 2dp strip spanning the adapter width as it is at the moment
            // this holder is created.
            int pixelHeight = Math.round(AppUtils.dipToPixels(context, 2));
            ViewGroup.LayoutParams params = coverListItemLayoutBinding.progressBar.getLayoutParams();
            params.width = width;
            params.height = pixelHeight;
            coverListItemLayoutBinding.progressBar.setLayoutParams(params);

            // getAdapterPosition is read here, while the holder is still being built, and is not
            // updated afterwards; clicks read the position again in onClick.
            coverListItemLayoutBinding.download.setTag(getAdapterPosition());
            coverListItemLayoutBinding.progressBar.setTag(getAdapterPosition());
            coverListItemLayoutBinding.coverItemImage.setOnClickListener(this);
            coverListItemLayoutBinding.download.setOnClickListener(this);
            coverListItemLayoutBinding.save.setOnClickListener(this);
            coverListItemLayoutBinding.ivTvodDownload.setOnClickListener(this);
            coverListItemLayoutBinding.share.setOnClickListener(this);
            coverListItemLayoutBinding.offlineAvail.setOnClickListener(this);
            coverListItemLayoutBinding.save.setOnClickListener(this);
            coverListItemLayoutBinding.share.setOnClickListener(this);

            // Under the AppConstants flag checked here, save and share are tinted black and the
            // TVOD download icon keeps its own colour. Otherwise all three icons take the
            // secondary colour of the cached app feed.
            if (AppConstants.isBloomberg()) {
                GenericUtilsKt.setColorFilterForImageView(coverListItemLayoutBinding.save, Color.BLACK, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(coverListItemLayoutBinding.share, Color.BLACK, Mode.SRC_ATOP);
            } else {
                Feed feed = CachingManager.getAppFeed();
                int iconColor = CachingManager.getSecondaryColor(feed, context);
                GenericUtilsKt.setColorFilterForImageView(coverListItemLayoutBinding.save, iconColor, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(coverListItemLayoutBinding.ivTvodDownload, iconColor, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(coverListItemLayoutBinding.share, iconColor, Mode.SRC_ATOP);
            }
            // Applied after tinting; setData later calls SaveUtils.handleSaveStatus and
            // SaveDeleteUtils.setSaveStatus, which may change the save icon again.
            SaveUtils.hideSaveIcon(coverListItemLayoutBinding.save);
        }

        public void setData(Menu menu) {
            if (AppConstants.isBloomberg() && typeface != null) {
                coverListItemTitle.setTypeface(typeface);
            }
            if (menu != null) {
                // In TVOD builds, an item is locked when it is not free to watch and its access
                // bundle is not purchased, and an item with no access bundle is never locked. In
                // other builds, the lock follows PurchaseHelper's answer for the parent menu, and
                // an item without a parent is unlocked.
                if(AppConstants.isTvodApp()){
                    if(menu.getMenuAccess()!=null && menu.getMenuAccess().getMenuAccessBundleModel()!=null){
                        isParentLocked = !GenericUtilsKt.isItemFreeToWatch(menu)
                                && !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
                    }else {
                        isParentLocked = false;
                    }
                }else{
                    if(menu.getParent()!=null){
                        Menu parentMenu = (Menu) menu.getParent();
                        isParentLocked = PurchaseHelper.getInstance().isLocked(parentMenu);
                    }else {
                        isParentLocked  = false;
                    }
                }



                if (isParentLocked) {
                    Feed feed = CachingManager.getAppFeed();
                    // The lock badge is tinted with SRC_IN using the cached feed's secondary
                    // colour, so the badge keeps its shape but takes that colour.
                    int lockColor = CachingManager.getColor(feed.getSecondaryColor());
                    GenericUtilsKt.setColorFilterForImageView(ivLock, lockColor, Mode.SRC_IN);
                    ivLock.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                }

                coverListItemTitle.setText(menu.getTitle());

                int[] widthHeightArray = AppUtils.getHeightAndWidth(menu.getWidth(), menu.getHeight());
                // Without a given width, use 70% of the shorter screen side
                if (width == 0) {
                    // Example: on a 1080x1920 portrait screen, h > w, so width = 70 * 1080 / 100 =
                    // 756. This is stored in the field and reused for every later row.
                    DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(activity);
                    int h = displayMetrics.heightPixels;
                    int w = displayMetrics.widthPixels;
                    if (h > w) {
                        width = (70 * w) / 100;
                    } else {
                        width = (70 * h) / 100;
                    }
                }
                // The height keeps the item's aspect ratio, with index 0 of the returned pair as
                // the width part and index 1 as the height part. For example, width 756 with a
                // pair of 16 and 9 gives 756 * 9 / 16 = 6804 / 16, which integer division
                // truncates to 425.
                int height = width * widthHeightArray[1] / widthHeightArray[0];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                coverItemImage.setLayoutParams(params);
                // The best image URL is picked from the item's sizes for the current width, and
                // the plain image field is also passed in.
                String imageUrl = ImageCoverHandler.getBestImageUrl(menu.getSizes(), width, menu.getImage());
                // The image is loaded only when progressMap is null or empty, or when it has no
                // key for this item's downloaded id. An item with an entry in progressMap keeps
                // whatever image the view already shows.
                if (AppFeedManager.progressMap == null || AppFeedManager.progressMap.isEmpty()) {
                    ImageCoverHandler.loadImage(menu.getImage(), imageUrl, coverItemImage);
                } else {
                    String imageUrlKey = GenericUtilsKt.getDownloadedID(menu);
                    if (!AppFeedManager.progressMap.containsKey(imageUrlKey)) {
                        ImageCoverHandler.loadImage(menu.getImage(), imageUrl, coverItemImage);
                    }
                }
                coverItemImage.setContentDescription(menu.getImageAltTag());
                // The play overlay appears only for "vid" or "audio" items, and only when
                // isShowPlayIcon allows it.
                if(GenericUtilsKt.isShowPlayIcon() && ("vid".equalsIgnoreCase(menu.getType()) || "audio".equalsIgnoreCase(menu.getType()))) {
                    imageViewCoverPlayVideo.setVisibility(View.VISIBLE);
                } else {
                    imageViewCoverPlayVideo.setVisibility(View.GONE);
                }
                // These helpers set the save and download icons in this order. Share visibility is
                // set afterwards, so it overrides whatever the download helper left on the share
                // icon.
                SaveUtils.handleSaveStatus(menu, save, context);
                DownloadUtils.handleDownloadIcon(menu, progressBar, share, save, download, offlineAvail, downloading, activity, false);
                SaveDeleteUtils.setSaveStatus(menu, save, context, isComingFromSave || mazIdFeedTypeSave);
                share.setVisibility("menu".equalsIgnoreCase(menu.getType()) ? View.GONE : View.VISIBLE);
                if (GenericUtilsKt.isDownloadEnabledForTVOD(menu)) {
                    ivTvodDownload.setVisibility(View.VISIBLE);
                    final Drawable tvodDownloadIcon = GenericUtilsKt.getDownloadIconTVOD(context, menu);
                    ivTvodDownload.setImageDrawable(tvodDownloadIcon);
                } else {
                    ivTvodDownload.setVisibility(View.GONE);
                }
                // Runs last, so whatever it sets on the save and share icons for extra or trailer
                // catalogs is the final state for the row.
                GenericUtilsKt.hideSaveShareForExtraOrTrailer(menu.getCatalog(), save, share);
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not at bind time, so the item clicked matches
            // the current list even after rows have moved.
            final int currentIndex = getAdapterPosition();
            handleClickEvent(v, currentIndex);
        }

        public void handleClickEvent(View v, int position) {
            // Rejects NO_POSITION (-1) and any index beyond the current list size, which can
            // happen if the list shrank after the holder was bound.
            if ((position >= coverList.size()) || (position < 0)) {
                return;
            }
            Menu cell = coverList.get(position);
            switch (v.getId()) {
                case R.id.download:
                    // The icon switches to the "downloading" label only when the helper reports
                    // that a download actually started.
                    boolean downloadStarted = DownloadUtils.handleDownLoadAction(cell, context, false);
                    if (downloadStarted) {
                        download.setVisibility(View.GONE);
                        downloading.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.offlineAvail:
                    DownloadUtils.deleteDownloadedFile(cell, offlineAvail, download, context);
                    break;
                case R.id.save:
                    // In save mode, the helper returns the list to use from now on, and it is
                    // stored in coverList, so later binds and clicks read that returned list.
                    // Outside save mode, only a RecyclerFragment host handles the save, using a
                    // SaveActionItem with all four flags false, and any other host ignores the
                    // click.
                    if (isComingFromSave || mazIdFeedTypeSave) {
                        coverList = SaveDeleteUtils.onSavedIconClickEvent(context, position, fragment, coverList, CoverListFragmentAdapter.this);
                    } else if (fragment instanceof RecyclerFragment) {
                        SaveActionItem saveActionItem = new SaveActionItem(cell, position, false,
                                false, false, false);
                        SaveUtils.onSavedIconClickEvent(context, fragment, saveActionItem);
                    }
                    break;

                case R.id.share:
                    ShareUtils.shareItem(context, cell, isComingFromSave || mazIdFeedTypeSave);
                    break;

                case R.id.coverItemImage:
                    // Trailers and live channels are handled first and return early. A live
                    // channel takes the EPG path only when the fragment is attached to a
                    // MainActivity; otherwise it falls through to the normal row click.
                    if ("trailer".equalsIgnoreCase(cell.getCatalog())) {
                        GenericUtilsKt.navigateToPlayTrailer(cell, position, activity, mazIdIdentifier);
                        return;
                    } else if (GenericUtilsKt.isLiveChannel(cell) && !AppUtils.isEmpty(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity) {
                        new EPGViewUtils(cell, fragment).onChannelClick(cell, ((MainActivity) fragment.getActivity()));
                        return;
                    }
                    // A RecyclerFragment host handles the row click itself. Any other host goes
                    // through ThemeClickUtils, which is also given the whole coverList and the
                    // isComingFromSave flag.
                    if (fragment instanceof RecyclerFragment) {
                        ((RecyclerFragment) fragment).onRowClickedEvent(cell, position, null, false,
                                null, false);
                    } else {
                        ThemeClickUtils.onRowClickedEvent(activity, cell, position,
                                coverList, null, isComingFromSave, true, false, "",
                                0, null, false, false, false);
                    }
                    break;
                case R.id.ivTvodDownload:
                    // Skipped when the fragment is null or detached, because the TVOD download
                    // handler needs its activity.
                    if (fragment != null && fragment.getActivity() != null) {
                        GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), cell);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
