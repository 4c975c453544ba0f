/*
 * Shows a list of `ItemNAd` entries as full-width tiles in a RecyclerView, each tile scaled to a
 * column width derived from `noOfColumn`. `getItemViewType` sorts each entry into one of four
 * kinds: DFP ad, header, hidden ad/extra, or article. `onCreateViewHolder` inflates the matching
 * layout, and `onBindViewHolder` fills it with lock, save, share, download, play and image state.
 * Font and header styling is read once in the constructor and reused on every bind. Clicks on
 * article tiles are handled in `ArticleViewHolder`, which reads the entry at the current adapter
 * position. In save contexts it can replace the shared `menus` list.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveDeleteUtils;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.ads.DfpAdUtils;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;

import java.util.ArrayList;

public class FullTileFragmentAdapter extends RecyclerView.Adapter<FullTileFragmentAdapter.MainViewHolder> {

    /**
     * Holds the caller's list object, not a copy, so `setUpdatedMazIdItems` changes the caller's
     * list as well. Save-delete clicks can replace it with the list returned by `SaveDeleteUtils`.
     */
    private ArrayList<ItemNAd> menus;
    private final Fragment fragment;
    private final Context context;
    /**
     * Number of columns, passed to `AppUtils.getFullTileColumnWidth` to size every tile image.
     */
    private int noOfColumn;
    private final Activity activity;
    private final boolean isComingFromSave;
    /**
     * Used to look up the feed item that sets `mazIdFeedTypeSave`, and passed along when a trailer
     * tile is opened.
     */
    private final String mazIdIdentifier;
    /**
     * Worked out once from the looked-up item. Together with `isComingFromSave`, it decides
     * whether the save icon deletes or saves, and which mode sharing uses.
     */
    private final boolean mazIdFeedTypeSave;
    /**
     * Reassigned for every article bound, before it is read, so it holds the lock state of the
     * tile bound most recently.
     */
    private  boolean isParentLocked=false;
    private final int sectionIdentifier;

    /**
     * These four styling values stay null/false when the list was empty at construction; bind then
     * skips applying them.
     */
    private String headerColorName;
    private Typeface headerTypeFace;
    private Typeface typeface;
    private boolean isHeaderCaps = false;

    /**
     * View-type codes returned by `getItemViewType` and matched in `onCreateViewHolder`.
     * `CUSTOM_FEED` is reached through that method's final else branch.
     */
    private final int CUSTOM_FEED = 1;
    private final int ARTICLE = 2;
    private final int AD = 3;
    private final int DFP_AD = 4;


    public FullTileFragmentAdapter(Context context, ArrayList<ItemNAd> menus, Fragment fragment, int instanceId, int noOfColumn, boolean isComingFromSave, String mazIdIdentifier, boolean parentLocked) {
        this.context = context;
        this.fragment = fragment;
        this.sectionIdentifier = instanceId;
        this.menus = menus;
        this.noOfColumn = noOfColumn;
        // The context must be an Activity, or this cast throws `ClassCastException`.
        this.activity = (Activity) context;
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        Menu item = AppFeedManager.getItem(mazIdIdentifier);
        mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(item);
        this.isParentLocked=parentLocked;
        // Styling is loaded only for a non-empty list. Any exception is caught, so the adapter is
        // still built and falls back to default fonts and colors.
        if (menus != null && !menus.isEmpty() && !AppUtils.isEmpty(context)) {
            try {
                headerColorName = FontManger.getHeaderColor(context);
                isHeaderCaps = FontManger.isHeaderCaps(context);
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when either list is null. It does not notify the RecyclerView, so the caller
     * must trigger a refresh after calling it.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> updatedMenus) {
        if (this.menus != null && updatedMenus != null) {
            this.menus.clear();
            this.menus.addAll(updatedMenus);
        }
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        // DFP ad entries are not `Menu`s, so `menu` stays null for them and only the DFP branch
        // can use such a position.
        Menu menu = null;
        if (!menus.get(position).isDfpAd()) {
            menu = (Menu) (menus).get(position);
        }
        if (holder instanceof ArticleViewHolder) {
            // Guards against a non-Menu entry reaching an article holder.
            if (menu == null) {
                return;
            }

            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            if (menu != null) {
                // In TVOD apps, an item is locked unless it is free to watch or its bundle is
                // purchased. Without an access bundle model it is treated as unlocked. Other apps
                // take the lock state from the parent menu through `PurchaseHelper`.
                if (AppConstants.isTvodApp()) {
                    if (menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel()!=null) {
                        isParentLocked = !(GenericUtilsKt.isItemFreeToWatch(menu) || GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu));
                    }
                    else {
                        isParentLocked = false;
                    }
                }
                else {
                    if (menu.getParent() != null) {
                        isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
                    }
                    else {
                        isParentLocked = false;
                    }
                }
            }
            if (isParentLocked) {
                // The lock icon is tinted with the app feed's secondary color.
                int color = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                GenericUtilsKt.setColorFilterForImageView(articleViewHolder.ivLock,color, Mode.SRC_IN);
                articleViewHolder.ivLock.setVisibility(View.VISIBLE);
            }
            else
                articleViewHolder.ivLock.setVisibility(View.GONE);
            ThemeUtils.checkForOffline(menu.getIdentifier(), menu.getType(), articleViewHolder.fullTileContiner, articleViewHolder.fullTileContiner, articleViewHolder.imageSave, articleViewHolder.imageShare, null,articleViewHolder.ivTvodDownload);


            // Live, menu, pdf, apdf and deeplink tiles cannot be saved, so their save icon is
            // hidden. Every other type shows it with its current saved state.
            if ("live".equalsIgnoreCase(menu.getType()) || "menu".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType()) || "apdf".equalsIgnoreCase(menu.getType()) || "deeplink".equalsIgnoreCase(menu.getType())) {
                articleViewHolder.imageSave.setVisibility(View.GONE);
            } else {
                articleViewHolder.imageSave.setVisibility(View.VISIBLE);
                SaveUtils.handleSaveStatus(menu, articleViewHolder.imageSave, context);
            }

            handleDownloading(articleViewHolder, menu);

            if (typeface != null) {
                articleViewHolder.tileTitle.setTypeface(typeface);
            }
            articleViewHolder.tileTitle.setText(menu.getTitle());

            //Adding margin at bottom in every item except the last one.
            if (position == (menus.size() - 1)) {
                // Both branches set fresh layout params, so a recycled holder never keeps the
                // margin of the position it showed before. Non-last tiles get a 10dp bottom margin
                // converted to pixels.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                articleViewHolder.mainContainer.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, (int) (AppUtils.dipToPixels(context, 10)));
                articleViewHolder.mainContainer.setLayoutParams(layoutParams);
            }
            // The play overlay appears only for `vid` and `audio` tiles, and only when the
            // app-wide play-icon flag is on. With a null type the overlay is left as the recycled
            // view had it.
            if (menu.getType() != null) {
                if (GenericUtilsKt.isShowPlayIcon()) {
                    if (menu.getType().equalsIgnoreCase("vid") || "audio".equalsIgnoreCase(menu.getType())) {
                        articleViewHolder.imageViewPlayVideo.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.imageViewPlayVideo.setVisibility(View.GONE);
                    }
                } else {
                    articleViewHolder.imageViewPlayVideo.setVisibility(View.GONE);
                }
            }
            if (menu.getImage() != null) {
                articleViewHolder.imageContainer.setVisibility(View.VISIBLE);
                // The image box is the column width wide, with its height scaled to the item's
                // aspect ratio. For example, a 1080px column and a 1600×900 image give
                // 1080*900/1600 = 607px.
                int tileColumnWidth = AppUtils.getFullTileColumnWidth(noOfColumn, (Activity) context);
                int h_width = getViewHeight(tileColumnWidth, menu.getWidth(), menu.getHeight());

                articleViewHolder.tileImage.getLayoutParams().height = h_width;
                articleViewHolder.tileImage.getLayoutParams().width = tileColumnWidth;
                // Picks the URL from the item's size variants that best fits the column width,
                // with the main image as fallback.
                String bestImage = ImageCoverHandler.getBestImageUrl(menu.getSizes(), tileColumnWidth, menu.getImage());
                ImageCoverHandler.loadImage(menu.getImage(), bestImage, articleViewHolder.tileImage);
                articleViewHolder.tileImage.setContentDescription(menu.getImageAltTag());
            } else {
                articleViewHolder.imageContainer.setVisibility(View.GONE);
            }
            // `isComingFromSave || mazIdFeedTypeSave` tells `SaveDeleteUtils` whether the icon
            // should act as delete (saved list) or save.
            SaveDeleteUtils.setSaveStatus(menu, articleViewHolder.imageSave, context, isComingFromSave || mazIdFeedTypeSave);

            // Menu and pdf tiles use INVISIBLE rather than GONE, so the share icon's space is kept
            // and the layout does not shift.
            if (!"menu".equalsIgnoreCase(menu.getType()) && !"pdf".equalsIgnoreCase(menu.getType())) {
                articleViewHolder.imageShare.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.imageShare.setVisibility(View.INVISIBLE);
            }

            // Runs after the save-icon visibility set above, so its decision takes precedence.
            SaveUtils.hideSaveIcon(articleViewHolder.imageSave);
            // The TVOD download icon is shown only when download is enabled for this item, and its
            // drawable reflects the item's state.
            if(GenericUtilsKt.isDownloadEnabledForTVOD(menu))
            {
                articleViewHolder.ivTvodDownload.setVisibility(View.VISIBLE);
                articleViewHolder.ivTvodDownload.setImageDrawable(GenericUtilsKt.getDownloadIconTVOD(context,menu));
            }
            else
            {
                articleViewHolder.ivTvodDownload.setVisibility(View.GONE);
            }

            // Applied last, so for extra or trailer catalogs it overrides the save and share
            // visibility set earlier in this bind.
            GenericUtilsKt.hideSaveShareForExtraOrTrailer(menu.getCatalog(),articleViewHolder.imageSave,articleViewHolder.imageShare);

        } else if (holder instanceof CustomViewHolder) {
            // Header entries are `Menu`s (see `getItemViewType`), so `menu` is non-null here.
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            if (!AppUtils.isEmpty(headerTypeFace)) {
                customViewHolder.textViewHeader.setTypeface(headerTypeFace);
            }
            if (!AppUtils.isEmpty(headerColorName))
                customViewHolder.textViewHeader.setTextColor(CachingManager.getColor(headerColorName));
            // `toUpperCase()` with no argument uses the device's default locale.
            if (isHeaderCaps)
                customViewHolder.textViewHeader.setText(menu.getTitle().toUpperCase());
            else
                customViewHolder.textViewHeader.setText(menu.getTitle());
        } else if (holder instanceof DfpAdViewHolder) {
            DfpAdViewHolder dfpHolder = (DfpAdViewHolder) holder;
            // The view's tag carries an int state between binds. It starts at 0 in the holder's
            // constructor, is passed to `displayDfpAd`, and the returned value is stored for the
            // next bind.
            int res = DfpAdUtils.displayDfpAd(dfpHolder.publisherAdView, (Integer) dfpHolder.publisherAdView.getTag(), null, null, position);
            dfpHolder.publisherAdView.setTag(res);
        } else {
            // Entries of type `ad` and `extra` get an empty holder whose view is hidden.
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            adViewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int layout) {

        // The `layout` parameter is the view-type code from `getItemViewType`.
        if (layout == ARTICLE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.full_tile_layout_items, viewGroup, false);
            return new ArticleViewHolder(view);
        } else if (layout == AD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad, viewGroup, false);
            return new AdViewHolder(view);
        } else if (layout == DFP_AD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dfp_ad_layout, viewGroup, false);
            return new DfpAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customfeed_layout_listview, viewGroup, false);
        return new CustomViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {

        // Returns 0 for a null or empty list, so the RecyclerView shows nothing rather than
        // failing.
        if (!AppUtils.isEmpty(menus) && menus.size() > 0)
            return menus.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is case-insensitive. For example, `Header` maps to CUSTOM_FEED, `EXTRA` to AD,
        // and any other type, including null, maps to ARTICLE.
        ItemNAd item = menus.get(position);

        if (item.isDfpAd()) {
            return DFP_AD;
        } else {
            // Every entry that is not a DFP ad must be a `Menu`; any other subtype would throw
            // here.
            Menu menu = (Menu) menus.get(position);
            if ("header".equalsIgnoreCase(menu.getType())) {
                return CUSTOM_FEED;
            } else if ("ad".equalsIgnoreCase(menu.getType()) || "extra".equalsIgnoreCase(menu.getType())) {
            return AD;
            }
            return ARTICLE;
        }
    }

    /**
     * Uses one click listener for the whole tile and each of its action icons, dispatching on the
     * clicked view's id.
     */
    public class ArticleViewHolder extends MainViewHolder implements View.OnClickListener {

        private final MazImageView tileImage;
        private final TextView tileTitle;
        private final LinearLayout fullTileContiner;
        private final ImageView ivLock;
        private final ImageView imageSave;
        private final ImageView ivTvodDownload;
        private final ImageView imageShare;
        private final LinearLayout offlineAvail;
        private final TextView downloading;
        private final ProgressBar progressBar;
        private final ImageView imageViewDownload;
        private final ImageView imageViewPlayVideo;
        private final RelativeLayout imageContainer;
        /**
         * Colored with the app's secondary color once, when the holder is created.
         */
        public View rememberSpot;
        RelativeLayout mainContainer;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            mainContainer = itemView.findViewById(R.id.fullTile_main_container);
            tileImage = itemView.findViewById(R.id.iv_full_tile);
            ivLock=itemView.findViewById(R.id.ivLock);
            tileTitle = itemView.findViewById(R.id.tv_fullTile_title);
            fullTileContiner = (LinearLayout) itemView.findViewById(R.id.fullTile_parent);
            imageShare = itemView.findViewById(R.id.imageViewItemShare);
            imageSave = itemView.findViewById(R.id.imageViewItemSave);
            ivTvodDownload = itemView.findViewById(R.id.ivTvodDownload);
            rememberSpot = itemView.findViewById(R.id.rememberSpot);
            imageViewDownload = itemView.findViewById(R.id.imageViewCardItemDownload);
            offlineAvail = itemView.findViewById(R.id.offlineAvail);
            downloading = itemView.findViewById(R.id.downloading);
            progressBar = itemView.findViewById(R.id.progressBar);
            imageViewPlayVideo = (ImageView) itemView.findViewById(R.id.imageViewPlayVideo);
            imageContainer = itemView.findViewById(R.id.image_continer);

            // All listeners are attached once per holder. The menu is looked up at click time, so
            // they stay correct after the holder is rebound to another position.
            itemView.setOnClickListener(this);
            imageSave.setOnClickListener(this);
            ivTvodDownload.setOnClickListener(this);
            imageShare.setOnClickListener(this);
            imageViewDownload.setOnClickListener(this);
            offlineAvail.setOnClickListener(this);
            rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));

            fullTileContiner.setOnClickListener(this);
            // Starts with the save icon hidden; each bind sets its visibility again.
            SaveUtils.hideSaveIcon(imageSave);
        }

        @Override
        public void onClick(View view) {
            // The position is `NO_POSITION` while the holder is being removed or laid out. The
            // size check covers a list that shrank, for example after a saved item was deleted.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && (position < menus.size())) {
                Menu menu = (Menu) menus.get(position);


                switch (view.getId()) {

                    case R.id.fullTile_parent:

                        // Checked in this order: trailers open the trailer player, live channels
                        // open the EPG channel view (only when hosted in `MainActivity`), then the
                        // click goes to the host fragment. If the host is neither a
                        // `RecyclerFragment` nor a `SaveFragment`, nothing happens.
                        if ("trailer".equalsIgnoreCase(menu.getCatalog())) {
                            GenericUtilsKt.navigateToPlayTrailer(menu, position, activity, mazIdIdentifier);
                            break;
                        } else if (GenericUtilsKt.isLiveChannel(menu) && !AppUtils.isEmpty(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity) {
                            new EPGViewUtils(menu,fragment).onChannelClick(menu,
                                    (MainActivity) fragment.getActivity());
                            break;
                        } else if (fragment instanceof RecyclerFragment) {
                            ((RecyclerFragment) fragment).onRowClickedEvent(menu, position, null, false, null, false);
                        } else if (fragment instanceof SaveFragment) {
                            ThemeClickUtils.onRowClickedEvent(activity, menu, position, null, menus, isComingFromSave, false, false, "", 0, null,false ,false, false);
                        }
                        break;
                    case R.id.imageViewItemSave:
                        // In save contexts the click deletes the item, and the returned list
                        // replaces `menus` so later positions resolve against it. Elsewhere,
                        // saving happens only when hosted in a `RecyclerFragment`.
                        if (isComingFromSave || mazIdFeedTypeSave) {
                            //delete menu
                            menus = SaveDeleteUtils.onSavedIconClickEvent(position, context, fragment, menus, FullTileFragmentAdapter.this);
                        } else {
                            if (fragment instanceof RecyclerFragment) {
                                SaveUtils.onSavedIconClickEvent(context, fragment, new SaveActionItem(menu, position, false, false, false, false));
                            }
                        }
                        break;
                    case R.id.ivTvodDownload:
                        // Needs a live fragment attached to an activity; otherwise the click is
                        // ignored.
                        if (fragment!=null && fragment.getActivity()!=null) {
                            GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), menu);
                        }
                        break;
                    case R.id.imageViewItemShare:
                        ShareUtils.shareItem(context, menu, (isComingFromSave || mazIdFeedTypeSave));
                        break;
                    case R.id.imageViewCardItemDownload:
                        // Switches the tile to its "downloading" state only when `DownloadUtils`
                        // reports that the download action was taken.
                        if (DownloadUtils.handleDownLoadAction(menu, context, false)) {
                            downloading.setVisibility(View.VISIBLE);
                            imageViewDownload.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.offlineAvail:
                        // Removes the downloaded file and lets `DownloadUtils` update the offline
                        // and download views.
                        DownloadUtils.deleteDownloadedFile(menu, offlineAvail, imageViewDownload, context);
                        break;
                }
            }

        }
    }

    /**
     * Holds no views of its own; bind only hides it.
     */
    public class AdViewHolder extends MainViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Returns the height for width `w` that keeps the `d_width`:`d_height` ratio. It multiplies
     * before dividing to keep integer precision. If either dimension is 0, it returns `w`, giving
     * a square box, e.g. `getViewHeight(500, 0, 300)` is 500.
     */
    private int getViewHeight(int w, int d_width, int d_height) {

        int changedHeight = w;

        if (d_width != 0 && d_height != 0) {
            changedHeight = (w * d_height / d_width);
        }
        return changedHeight;
    }

    /**
     * Hands every download-related view of the tile to `DownloadUtils`, which sets progress,
     * offline and icon visibility from the item's download state.
     */
    private void handleDownloading(ArticleViewHolder articleViewHolder, Menu menu) {
        DownloadUtils.handleDownloadIcon(menu, articleViewHolder.progressBar, articleViewHolder.imageShare,
                articleViewHolder.imageSave,
                articleViewHolder.imageViewDownload,
                articleViewHolder.offlineAvail, articleViewHolder.downloading,
                activity, false);
    }

    /**
     * Used for header entries; shows only the title, styled with the header font, color and caps
     * setting.
     */
    public class CustomViewHolder extends MainViewHolder {
        public TextView textViewHeader;

        public CustomViewHolder(View itemView) {
            super(itemView);
            textViewHeader = itemView.findViewById(R.id.textViewHeader);
        }
    }


    /**
     * Wraps a Google Ad Manager banner whose tag stores the display state passed between binds.
     */
    public class DfpAdViewHolder extends MainViewHolder {
        AdManagerAdView publisherAdView;

        public DfpAdViewHolder(View itemView) {
            super(itemView);

            if (publisherAdView == null) {
                publisherAdView = itemView.findViewById(R.id.publisherAdView);
            }

            // Sets the initial state read by the first `displayDfpAd` call.
            publisherAdView.setTag(0);
        }
    }

    /**
     * Common base type, so the adapter can be declared with one holder type while creating four
     * kinds of holder.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
