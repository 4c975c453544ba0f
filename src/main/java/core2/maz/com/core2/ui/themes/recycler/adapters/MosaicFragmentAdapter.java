/*
 * Feeds a RecyclerView with a mosaic grid in which each row is a MosaicArticleModel: one
 * full-width tile, a pair of half-width tiles, a section header or an ad slot, chosen by the
 * model's view type. The adapter holds two parallel lists. mosaicModelList drives the row count
 * and binding, while menus is the flat item list that click handlers index through each model's
 * first and second positions. Binding first resets a recycled holder to its default look, then
 * layers offline, download, lock, resume-progress, save, share and play-icon state on top, so
 * later steps can override earlier ones. In save-feed mode a save tap rebuilds both lists and
 * redraws the whole grid.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import core2.maz.com.core2.data.model.MosaicArticleModel;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveDeleteUtils;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.ads.DfpAdUtils;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;

import java.util.ArrayList;

/**
 * Row kinds are told apart by holder subclass. Every holder is an inner class, so holders read the
 * adapter's lists, context, fragment and flags directly. A reassignment of menus or
 * mosaicModelList is therefore seen at once by every click handler.
 */
public class MosaicFragmentAdapter extends RecyclerView.Adapter<MosaicFragmentAdapter.MainViewHolder> {
    private final int sectionIdentifier,height;
    /**
     * Flat item list that the click handlers index with the positions stored in each model. After
     * a save tap in save-feed mode it is replaced by the list that SaveDeleteUtils returns, and
     * the model list is rebuilt from it.
     */
    private ArrayList<ItemNAd> menus;
    Context context;
    private Activity activity;
    private Fragment fragment;
    private boolean isComingFromSave,mazIdFeedTypeSave;
    private String mazIdIdentifier;
    /**
     * One entry per row. Its size is the item count, and its view types choose the layouts.
     * Binding reads it by adapter position, and clicks read it by adapter position before jumping
     * into menus.
     */
    private ArrayList<MosaicArticleModel> mosaicModelList;
    /**
     * Screen width in pixels. Each holder constructor sets it through setScreenWidth, so it is
     * already set before any row is bound. The resume-progress bars scale against it: full width
     * for single tiles and half width for pairs.
     */
    private int maxWidth;
    /**
     * Lock flag for non-TVOD apps. It starts from the constructor argument, and binding rewrites
     * it from the purchase state of each tile's parent whenever that tile has a parent.
     */
    private boolean isParentLocked;
    /**
     * Header and body styling is read once in the constructor. Any of these fields may stay null
     * or false if the lookup is skipped or throws. Binding applies a typeface or color only when
     * it is not empty, so the layout's own styling remains otherwise.
     */
    private String headerColorName;
    private boolean isHeaderCaps;
    private Typeface headerTypeFace;
    private Typeface typeface;
    /**
     * Display width in pixels, captured once at construction. It is used to request the best-sized
     * cover URL for both single and paired tiles, and to size the full-width cover at a 1.6 aspect
     * ratio.
     */
    private final int singleViewWidth;


    /**
     * The context must be a MainActivity. It is cast to Activity here and to MainActivity for the
     * display metrics, so any other context throws ClassCastException. Both lists are stored by
     * reference, so setUpdatedMazIdItems later edits the caller's list objects in place.
     */
    public MosaicFragmentAdapter(Context context, ArrayList<ItemNAd> menus,
                                 ArrayList<MosaicArticleModel> mosaicModelList, int sectionIdentifier, int height,
                                 Fragment m_fragment, boolean isComingFromSave, String mazIdIdentifier, boolean isParentLocked) {
        this.menus = menus;
        this.mosaicModelList = mosaicModelList;
        this.context = context;
        this.sectionIdentifier = sectionIdentifier;
        this.height = height;
        this.fragment = m_fragment;
        this.activity = (Activity) context;
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        // Computed once from the feed item named by mazIdIdentifier. Together with
        // isComingFromSave it turns save taps into delete-from-saved handling, makes binding show
        // saved status, and puts single-tile sharing into save mode.
        this.mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));
        this.isParentLocked = isParentLocked;
        // The style lookups are skipped when there is no context and are wrapped in a catch. On
        // failure, the fields not yet assigned keep their defaults of null typefaces and false
        // caps, and construction continues.
        if (!AppUtils.isEmpty(context)) {
            try {
                headerColorName = FontManger.getHeaderColor(context);
                isHeaderCaps = FontManger.isHeaderCaps(context);
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the pixel width is kept. It is fixed at construction, so a later rotation or resize
        // does not change cover sizing, while maxWidth is refreshed whenever a new holder is
        // built.
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics((MainActivity) context);
        singleViewWidth = displayMetrics.widthPixels;
    }


    /**
     * Maps view types to layouts: 1 is a full-width tile, 2 is a pair of tiles, 7 is an ad manager
     * banner and 6 is a plain ad slot. Any other value, headers included, gets the header layout
     * with a CustomViewHolder. These numbers must agree with the view types stored in the models.
     */
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder vh;
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mosaic_view_single_items, parent, false);
            vh = new MosaicViewHolderSingleItem(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mosaic_view_double_items, parent, false);
            vh = new MosaicViewHolderDoubleItem(v);

        } else if (viewType == 7) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dfp_ad_layout, parent, false);
            vh = new DfpAdViewHolder(v);

        } else if (viewType == 6) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad, parent, false);
            vh = new AdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customfeed_layout_listview, parent, false);
            vh = new CustomViewHolder(v);
        }
        return vh;
    }

    /**
     * The id is the row position itself, so the id of an item changes whenever rows shift, for
     * example after a saved item is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents of both lists in place, so other references to the same list objects
     * see the new items. A list is left untouched when either its stored copy or the new one is
     * null. No notify call is made, so the RecyclerView redraws only after the caller notifies it.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> menus,ArrayList<MosaicArticleModel> mosaicModelList){
        if (this.menus != null && menus != null){
            this.menus.clear();
            this.menus.addAll(menus);
        }
        if (this.mosaicModelList != null && mosaicModelList != null){
            this.mosaicModelList.clear();
            this.mosaicModelList.addAll(mosaicModelList);
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type. The tile branches cast the
     * row's articles to Menu, so any model of view type 1 or 2 must carry Menu articles. Each view
     * that a step may hide is set again on every bind, because holders are reused.
     */
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // A recycled holder keeps the image and visibilities of its previous row. Defaults are
        // restored first so that a step skipped below, such as the header-type branch, does not
        // leave stale state behind.
        showView(holder);
        MosaicArticleModel model = mosaicModelList.get(position);

        // A full-width row whose first article is null is left in its reset state from showView.
        if (holder instanceof MosaicViewHolderSingleItem) {
            Menu singleMenu = (Menu) model.getArticle1();
            if (singleMenu != null) {
                // Offline handling runs first. The download, save, share and TVOD steps below run
                // after it and may set the same views again, so moving it lower would change which
                // setting wins.
                ThemeUtils.checkForOffline(singleMenu.getIdentifier(), singleMenu.getType(), ((MosaicViewHolderSingleItem) holder).relaytiveLayoutRootContainerSingleItem,
                        ((MosaicViewHolderSingleItem) holder).itemView,
                        ((MosaicViewHolderSingleItem) holder).imageViewSave,
                        ((MosaicViewHolderSingleItem) holder).imageViewShare, null, ((MosaicViewHolderSingleItem) holder).ivTvodDownload);
                // Header-type items skip the image, lock, progress and title steps and only get a
                // grey cover background. The save, share, play and download rules after this block
                // still apply to them.
                if (!"header".equalsIgnoreCase(singleMenu.getType())) {
                    // The download icon state is set first. The cover's layout height is then
                    // fixed to the screen width divided by 1.6, so a 1080 px wide screen gives a
                    // 675 px tall cover. This fixes the row height before the image arrives.
                    handleDownloading((MosaicViewHolderSingleItem) holder, singleMenu);
                    ((MosaicViewHolderSingleItem) holder).imageViewCover.requestLayout();
                    ((MosaicViewHolderSingleItem) holder).imageViewCover.getLayoutParams().height = getHeightOfView(singleViewWidth);

                    // Picks from the item's sizes the URL that best matches the full screen width,
                    // with the plain image as the fallback. Both URLs go to loadImage together
                    // with the target width and height computed above.
                    String bestMatchedURL = ImageCoverHandler.getBestImageUrl(singleMenu.getSizes(), singleViewWidth,
                            singleMenu.getImage());
                    String imageUrl = singleMenu.getImage();
                    ImageCoverHandler.loadImage(imageUrl, bestMatchedURL,
                            ((MosaicViewHolderSingleItem) holder).imageViewCover , singleViewWidth, getHeightOfView(singleViewWidth));

                    ((MosaicViewHolderSingleItem) holder).imageViewCover.setContentDescription(singleMenu.getImageAltTag());

                    // TVOD apps lock a tile when it has an access bundle, is not free to watch and
                    // has not been bought. Other apps take the parent's purchase lock into the
                    // isParentLocked field, which the check below reads.
                    boolean isParentRestricted = false;
                    if (singleMenu != null) {
                        if (AppConstants.isTvodApp()) {
                            isParentRestricted = singleMenu.getMenuAccess() != null && singleMenu.getMenuAccess().getMenuAccessBundleModel() != null
                                    && !GenericUtilsKt.isItemFreeToWatch(singleMenu)
                                    && !GenericUtilsKt.isTvodItemPurchased(singleMenu.getMenuAccess().getMenuAccessBundleModel(), singleMenu);
                        } else {
                            if (singleMenu.getParent() != null) {
                                isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) singleMenu.getParent());
                            }
                        }
                    }
                    // Only the rule for the current app type counts. When it locks the tile, the
                    // lock icon is tinted with the feed's secondary color in SRC_IN mode and
                    // shown; otherwise the icon is removed from layout.
                    if ((AppConstants.isTvodApp() && isParentRestricted) || (!AppConstants.isTvodApp() && isParentLocked)) {
                        String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
                        int alphaPercent = CachingManager.getColor(appThemeColor);
                        GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderSingleItem) holder).ivLock, alphaPercent, Mode.SRC_IN);
                        ((MosaicViewHolderSingleItem) holder).ivLock.setVisibility(View.VISIBLE);
                    } else {
                        ((MosaicViewHolderSingleItem) holder).ivLock.setVisibility(View.GONE);
                    }
                    // Items of type menu have no playback position, so their resume bar is hidden.
                    // Other items get a bar 2 dp high at the bottom of the tile, whose width is
                    // maxWidth times the saved fraction. For example, 1080 px times 0.25 gives 270
                    // px, and the int cast truncates any remainder.
                    if (!"menu".equalsIgnoreCase(singleMenu.getType())) {
                        float percentage = RememberSpot.getInstance(context).getPercentage(singleMenu);
                        int progressWidth = (int) (maxWidth * percentage);
                        ((MosaicViewHolderSingleItem) holder).rememberSpot.setVisibility(View.VISIBLE);
                        String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
                        ((MosaicViewHolderSingleItem) holder).rememberSpot.setBackgroundColor(CachingManager.getColor(appThemeColor));
                        // The brand check in AppConstants overrides the secondary color with black
                        // for the bar.
                        if (AppConstants.isBloomberg()){
                            ((MosaicViewHolderSingleItem) holder).rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
                        }
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressWidth, ((int) AppUtils.dipToPixels(context, 2)));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        ((MosaicViewHolderSingleItem) holder).rememberSpot.setLayoutParams(layoutParams);
                    } else {
                        ((MosaicViewHolderSingleItem) holder).rememberSpot.setVisibility(View.GONE);
                    }

                    // A null or empty primary typeface leaves the layout's font in place. The
                    // title text is set in every case.
                    if (!AppUtils.isEmpty(typeface)) {
                        ((MosaicViewHolderSingleItem) holder).textViewArticleText.setTypeface(typeface);
                    }
                    ((MosaicViewHolderSingleItem) holder).textViewArticleText.setText(singleMenu.getTitle());
                } else {
                    ((MosaicViewHolderSingleItem) holder).imageViewCover.setBackgroundColor(Color.GRAY);
                }
                // Menus, PDFs, apdf items, deeplinks and live items cannot be saved, so their save
                // icon is hidden. For every other type, handleSaveStatus sets the icon that
                // matches the item's current saved state.
                if ("menu".equalsIgnoreCase(singleMenu.getType())
                        || "pdf".equalsIgnoreCase(singleMenu.getType()) ||
                        "apdf".equalsIgnoreCase(singleMenu.getType()) || "deeplink".equalsIgnoreCase(singleMenu.getType()) || "live".equalsIgnoreCase(singleMenu.getType())) {
                    ((MosaicViewHolderSingleItem) holder).imageViewSave.setVisibility(View.GONE);
                } else {
                    ((MosaicViewHolderSingleItem) holder).imageViewSave.setVisibility(View.VISIBLE);
                    SaveUtils.handleSaveStatus(singleMenu, ((MosaicViewHolderSingleItem) holder).imageViewSave, context);
                }

                // The play badge needs both the global play-icon setting and an item of type vid
                // or audio. In every other case it is hidden, overriding the visible default from
                // showView.
                if (GenericUtilsKt.isShowPlayIcon() && ("vid".equalsIgnoreCase(singleMenu.getType()) || "audio".equalsIgnoreCase(singleMenu.getType()))) {
                    ((MosaicViewHolderSingleItem) holder).imageViewMosaicSinglePlayVideo.setVisibility(View.VISIBLE);
                } else {
                    ((MosaicViewHolderSingleItem) holder).imageViewMosaicSinglePlayVideo.setVisibility(View.GONE);
                }
                // Only menus and PDFs lose the share icon. Deeplinks, apdf items and live items
                // keep it, even though their save icon is hidden above.
                int singleshareVisibility = View.VISIBLE;
                if ("menu".equalsIgnoreCase(singleMenu.getType())
                        || "pdf".equalsIgnoreCase(singleMenu.getType())) {
                    singleshareVisibility = View.GONE;
                }
                ((MosaicViewHolderSingleItem) holder).imageViewShare.setVisibility(singleshareVisibility);
                // In saved lists and save-type feeds, the save icon is switched to its saved-list
                // state. This overrides what handleSaveStatus set above.
                if (isComingFromSave || mazIdFeedTypeSave)
                    SaveDeleteUtils.setSaveStatus(singleMenu, ((MosaicViewHolderSingleItem) holder).imageViewSave, context, (isComingFromSave || mazIdFeedTypeSave));
                // The TVOD download icon shows only when downloads are enabled for this item, and
                // its drawable reflects the item's download state as returned for TVOD.
                if (GenericUtilsKt.isDownloadEnabledForTVOD(singleMenu)) {
                    ((MosaicViewHolderSingleItem) holder).ivTvodDownload.setVisibility(View.VISIBLE);
                    Drawable tvodDownloadDrawable = GenericUtilsKt.getDownloadIconTVOD(context, singleMenu);
                    ((MosaicViewHolderSingleItem) holder).ivTvodDownload.setImageDrawable(tvodDownloadDrawable);
                } else {
                    ((MosaicViewHolderSingleItem) holder).ivTvodDownload.setVisibility(View.GONE);
                }
                // Runs last, so an extra or trailer catalog entry can hide save and share whatever
                // the earlier steps chose.
                GenericUtilsKt.hideSaveShareForExtraOrTrailer(singleMenu.getCatalog(), ((MosaicViewHolderSingleItem) holder).imageViewSave, ((MosaicViewHolderSingleItem) holder).imageViewShare);

            }
        } else if (holder instanceof MosaicViewHolderDoubleItem) {
            // Both articles are dereferenced without null checks, so every double-type model must
            // carry two Menu items. Each half is bound independently by the two blocks below.
            Menu singleMenu1 = (Menu) model.getArticle1();
            Menu singleMenu2 = (Menu) model.getArticle2();
            // Each half passes its cover container as both the root and the item view, so offline
            // state is applied per tile rather than to the whole row.
            ThemeUtils.checkForOffline(singleMenu1.getIdentifier(),singleMenu1.getType(),((MosaicViewHolderDoubleItem) holder).relativeLayoutimageViewCove1,
                    ((MosaicViewHolderDoubleItem) holder).relativeLayoutimageViewCove1,
                    ((MosaicViewHolderDoubleItem) holder).imageViewSave1,
                    ((MosaicViewHolderDoubleItem) holder).imageViewShare1,null, ((MosaicViewHolderDoubleItem) holder).ivTvodDownload1);
            ThemeUtils.checkForOffline(singleMenu2.getIdentifier(),singleMenu2.getType(),((MosaicViewHolderDoubleItem) holder).relativeLayoutimageViewCove2,
                    ((MosaicViewHolderDoubleItem) holder).relativeLayoutimageViewCove2,
                    ((MosaicViewHolderDoubleItem) holder).imageViewSave2,
                    ((MosaicViewHolderDoubleItem) holder).imageViewShare2,null, ((MosaicViewHolderDoubleItem) holder).ivTvodDownload2);

            // A header-type first article skips this block entirely, so the first half keeps the
            // reset state from showView except where the shared steps after both blocks change it.
            if (!"header".equalsIgnoreCase(singleMenu1.getType())) {
                // Uses the download views without a suffix. Those belong to the first tile, as the
                // click handler's imageViewDownload and offlineAvail cases confirm.
                handleDownloadingForFirst((MosaicViewHolderDoubleItem) holder, singleMenu1);
                // Both halves request the URL closest to the full screen width singleViewWidth.
                // This overload of loadImage gets no explicit target size.
                String bestMatchedURL = ImageCoverHandler.getBestImageUrl(singleMenu1.getSizes(), singleViewWidth, singleMenu1.getImage());
                ImageCoverHandler.loadImage(singleMenu1.getImage(), bestMatchedURL, ((MosaicViewHolderDoubleItem) holder).imageViewCover1);
                ((MosaicViewHolderDoubleItem) holder).imageViewCover1.setContentDescription(singleMenu1.getImageAltTag());
                // The same lock rule as for full-width tiles. In non-TVOD apps the parent lock is
                // written to the shared field and read right below.
                boolean isParentRestricted = false;
                if (singleMenu1 != null) {
                    if (AppConstants.isTvodApp()) {
                        isParentRestricted = singleMenu1.getMenuAccess() != null && singleMenu1.getMenuAccess().getMenuAccessBundleModel() != null
                                && !GenericUtilsKt.isItemFreeToWatch(singleMenu1)
                                && !GenericUtilsKt.isTvodItemPurchased(singleMenu1.getMenuAccess().getMenuAccessBundleModel(), singleMenu1);
                    } else {
                        if (singleMenu1.getParent() != null) {
                            isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) singleMenu1.getParent());
                        }
                    }
                }
                // Shows the first tile's lock icon, tinted with the secondary color, only when the
                // rule for the current app type applies.
                if ((AppConstants.isTvodApp() && isParentRestricted) || (!AppConstants.isTvodApp() && isParentLocked)) {
                    String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
                    int alphaPercent = CachingManager.getColor(appThemeColor);
                    GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).ivLock1, alphaPercent, Mode.SRC_IN);
                    ((MosaicViewHolderDoubleItem) holder).ivLock1.setVisibility(View.VISIBLE);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).ivLock1.setVisibility(View.GONE);
                }
                // Menus get no resume bar. Other items scale against half the screen, and
                // (maxWidth / 2) is integer division done first. For example, 1081 px becomes 540,
                // and a 0.5 fraction then gives a 270 px bar.
                if (!"menu".equalsIgnoreCase(singleMenu1.getType())) {
                    float percentage = RememberSpot.getInstance(context).getPercentage(singleMenu1);
                    int progressWidth = (int) ((maxWidth / 2) * percentage);
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot1.setVisibility(View.VISIBLE);
                    String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot1.setBackgroundColor(CachingManager.getColor(appThemeColor));
                    // Under the brand check the bar turns black, and the first tile's save and
                    // share icons are tinted black in SRC_IN mode.
                    if (AppConstants.isBloomberg()){
                        ((MosaicViewHolderDoubleItem) holder).rememberSpot1.setBackgroundColor(Color.parseColor("#000000"));
                        GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewSave1, Color.BLACK, Mode.SRC_IN);
                        GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewShare1, Color.BLACK,Mode.SRC_IN);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressWidth, ((int) AppUtils.dipToPixels(context, 2)));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot1.setLayoutParams(layoutParams);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot1.setVisibility(View.GONE);
                }
                // The play badge rule is the same as for full-width tiles: the global setting plus
                // a vid or audio type.
                if (GenericUtilsKt.isShowPlayIcon() && ("vid".equalsIgnoreCase(singleMenu1.getType()) || "audio".equalsIgnoreCase(singleMenu1.getType()))) {
                    ((MosaicViewHolderDoubleItem) holder).imageViewMosaicDoublePlayVideo1.setVisibility(View.VISIBLE);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).imageViewMosaicDoublePlayVideo1.setVisibility(View.GONE);
                }
                // The typeface is applied only when one was loaded. The title is always set.
                if (!AppUtils.isEmpty(typeface)) {
                    ((MosaicViewHolderDoubleItem) holder).textViewArticleText1.setTypeface(typeface);
                }
                ((MosaicViewHolderDoubleItem) holder).textViewArticleText1.setText(singleMenu1.getTitle());
                // The same save rule as for single tiles. Hidden types skip handleSaveStatus, so
                // their icon state is not refreshed.
                if ("menu".equalsIgnoreCase(singleMenu1.getType())
                        || "pdf".equalsIgnoreCase(singleMenu1.getType()) ||
                        "apdf".equalsIgnoreCase(singleMenu1.getType()) || "deeplink".equalsIgnoreCase(singleMenu1.getType()) || "live".equalsIgnoreCase(singleMenu1.getType())) {
                    ((MosaicViewHolderDoubleItem) holder).imageViewSave1.setVisibility(View.GONE);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).imageViewSave1.setVisibility(View.VISIBLE);
                    SaveUtils.handleSaveStatus(singleMenu1, ((MosaicViewHolderDoubleItem) holder).imageViewSave1, context);
                }
                // Menus and PDFs hide the first tile's share icon. Every other type shows it.
                int singleshareVisibility = View.VISIBLE;
                if ("menu".equalsIgnoreCase(singleMenu1.getType())
                        || "pdf".equalsIgnoreCase(singleMenu1.getType())) {
                    singleshareVisibility = View.GONE;
                }
                ((MosaicViewHolderDoubleItem) holder).imageViewShare1.setVisibility(singleshareVisibility);

            }
            // The second half mirrors the first. It uses the suffix-2 views, rememberSpot2,
            // ivLock2 and the suffix-1 download views, and it is skipped when the second article
            // is a header.
            if (!"header".equalsIgnoreCase(singleMenu2.getType())) {
                // Passes the suffix-1 download views, which belong to the second tile and pair
                // with getSecondPosition in the click handler.
                handleDownloadingForSecond((MosaicViewHolderDoubleItem) holder, singleMenu2);
                String bestMatchedURL = ImageCoverHandler.getBestImageUrl(singleMenu2.getSizes(), singleViewWidth, singleMenu2.getImage());
                ImageCoverHandler.loadImage(singleMenu2.getImage(), bestMatchedURL, ((MosaicViewHolderDoubleItem) holder).imageViewCover2);
                ((MosaicViewHolderDoubleItem) holder).imageViewCover2.setContentDescription(singleMenu2.getImageAltTag());
                // The lock rule for the second tile. Its result is independent of the first
                // tile's, apart from the shared field that is rewritten for non-TVOD apps.
                boolean isParentRestricted = false;
                if (singleMenu2 != null) {
                    if (AppConstants.isTvodApp()) {
                        isParentRestricted = singleMenu2.getMenuAccess() != null && singleMenu2.getMenuAccess().getMenuAccessBundleModel() != null
                                && !GenericUtilsKt.isItemFreeToWatch(singleMenu2)
                                && !GenericUtilsKt.isTvodItemPurchased(singleMenu2.getMenuAccess().getMenuAccessBundleModel(), singleMenu2);
                    } else {
                        if (singleMenu2.getParent() != null) {
                            isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) singleMenu2.getParent());
                        }
                    }
                }
                if ((AppConstants.isTvodApp() && isParentRestricted) || (!AppConstants.isTvodApp() && isParentLocked)) {
                    String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
                    int alphaPercent = CachingManager.getColor(appThemeColor);
                    GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).ivLock2, alphaPercent, Mode.SRC_IN);
                    ((MosaicViewHolderDoubleItem) holder).ivLock2.setVisibility(View.VISIBLE);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).ivLock2.setVisibility(View.GONE);
                }
                // The second tile's bar also uses half the screen width. For example, maxWidth 720
                // with a 0.75 fraction gives 360 × 0.75 = 270 px.
                if (!"menu".equalsIgnoreCase(singleMenu2.getType())) {
                    float percentage = RememberSpot.getInstance(context).getPercentage(singleMenu2);
                    int progressWidth = (int) ((maxWidth / 2) * percentage);
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot2.setVisibility(View.VISIBLE);
                    String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot2.setBackgroundColor(CachingManager.getColor(appThemeColor));
                    // The brand check blackens the bar and tints the second tile's save and share
                    // icons black in SRC_ATOP mode.
                    if (AppConstants.isBloomberg()){
                        ((MosaicViewHolderDoubleItem) holder).rememberSpot2.setBackgroundColor(Color.parseColor("#000000"));
                        GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewSave2, Color.BLACK, Mode.SRC_ATOP);
                        GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewShare2,Color.BLACK, Mode.SRC_ATOP);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressWidth, ((int) AppUtils.dipToPixels(context, 2)));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot2.setLayoutParams(layoutParams);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).rememberSpot2.setVisibility(View.GONE);
                }
                if (GenericUtilsKt.isShowPlayIcon() && ("vid".equalsIgnoreCase(singleMenu2.getType()) || "audio".equalsIgnoreCase(singleMenu2.getType()))) {
                    ((MosaicViewHolderDoubleItem) holder).imageViewMosaicDoublePlayVideo2.setVisibility(View.VISIBLE);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).imageViewMosaicDoublePlayVideo2.setVisibility(View.GONE);
                }
                if (!AppUtils.isEmpty(typeface)) {
                    ((MosaicViewHolderDoubleItem) holder).textViewArticleText2.setTypeface(typeface);
                }
                ((MosaicViewHolderDoubleItem) holder).textViewArticleText2.setText(singleMenu2.getTitle());
                if ("menu".equalsIgnoreCase(singleMenu2.getType())
                        || "pdf".equalsIgnoreCase(singleMenu2.getType()) ||
                        "apdf".equalsIgnoreCase(singleMenu2.getType()) || "deeplink".equalsIgnoreCase(singleMenu2.getType()) || "live".equalsIgnoreCase(singleMenu2.getType())) {
                    ((MosaicViewHolderDoubleItem) holder).imageViewSave2.setVisibility(View.GONE);
                } else {
                    ((MosaicViewHolderDoubleItem) holder).imageViewSave2.setVisibility(View.VISIBLE);
                    SaveUtils.handleSaveStatus(singleMenu2, ((MosaicViewHolderDoubleItem) holder).imageViewSave2, context);
                }
                int singleshareVisibility = View.VISIBLE;
                if ("menu".equalsIgnoreCase(singleMenu2.getType())
                        || "pdf".equalsIgnoreCase(singleMenu2.getType())) {
                    singleshareVisibility = View.GONE;
                }
                ((MosaicViewHolderDoubleItem) holder).imageViewShare2.setVisibility(singleshareVisibility);

            }

            // These save-feed overrides run after both halves, so they also reach a half whose
            // article is a header.
            if (isComingFromSave || mazIdFeedTypeSave)
                SaveDeleteUtils.setSaveStatus(singleMenu1, ((MosaicViewHolderDoubleItem) holder).imageViewSave1, context, (isComingFromSave || mazIdFeedTypeSave));
            if (isComingFromSave || mazIdFeedTypeSave)
                SaveDeleteUtils.setSaveStatus(singleMenu2, ((MosaicViewHolderDoubleItem) holder).imageViewSave2, context, (isComingFromSave || mazIdFeedTypeSave));
            // The TVOD download icon for each tile is decided only by that tile's own item.
            if (GenericUtilsKt.isDownloadEnabledForTVOD(singleMenu1)) {
                ((MosaicViewHolderDoubleItem) holder).ivTvodDownload1.setVisibility(View.VISIBLE);
                Drawable tvodDownloadDrawable = GenericUtilsKt.getDownloadIconTVOD(context, singleMenu1);
                ((MosaicViewHolderDoubleItem) holder).ivTvodDownload1.setImageDrawable(tvodDownloadDrawable);
            } else {
                ((MosaicViewHolderDoubleItem) holder).ivTvodDownload1.setVisibility(View.GONE);
            }
            if (GenericUtilsKt.isDownloadEnabledForTVOD(singleMenu2)) {
                ((MosaicViewHolderDoubleItem) holder).ivTvodDownload2.setVisibility(View.VISIBLE);
                Drawable tvodDownloadDrawable = GenericUtilsKt.getDownloadIconTVOD(context, singleMenu2);
                ((MosaicViewHolderDoubleItem) holder).ivTvodDownload2.setImageDrawable(tvodDownloadDrawable);
            } else {
                ((MosaicViewHolderDoubleItem) holder).ivTvodDownload2.setVisibility(View.GONE);
            }
            // Runs last for each tile, so extra and trailer entries always end with save and share
            // hidden as this helper decides.
            GenericUtilsKt.hideSaveShareForExtraOrTrailer(singleMenu1.getCatalog(), ((MosaicViewHolderDoubleItem) holder).imageViewSave1, ((MosaicViewHolderDoubleItem) holder).imageViewShare1);
            GenericUtilsKt.hideSaveShareForExtraOrTrailer(singleMenu2.getCatalog(), ((MosaicViewHolderDoubleItem) holder).imageViewSave2, ((MosaicViewHolderDoubleItem) holder).imageViewShare2);

        } else if (holder instanceof DfpAdViewHolder) {
            // The ad view's tag carries an Integer from one bind to the next. displayDfpAd
            // receives the stored value together with the row position and returns the value to
            // keep. The holder constructor seeds the tag with 0, so the first unboxing never sees
            // null.
            DfpAdViewHolder dfpAdViewHolder = (DfpAdViewHolder) holder;
            Integer storedPosition = (Integer) dfpAdViewHolder.publisherAdView.getTag();
            int tempTag = DfpAdUtils.displayDfpAd(dfpAdViewHolder.publisherAdView, storedPosition, null, null,
                    position);
            dfpAdViewHolder.publisherAdView.setTag(tempTag);

        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Plain ad rows are bound as hidden views and display nothing.
            adViewHolder.itemView.setVisibility(View.GONE);
        } else {
            // Header rows read their title from the model's first article. It is upper-cased when
            // the caps setting is on, and the typeface and color are applied only when they were
            // loaded.
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            Menu headerMenu = (Menu) mosaicModelList.get(position).getArticle1();
            if (!AppUtils.isEmpty(headerTypeFace)) {
                customViewHolder.textViewHeader.setTypeface(headerTypeFace);
            }
            if (!AppUtils.isEmpty(headerColorName)) {
                customViewHolder.textViewHeader.setTextColor(CachingManager.getColor(headerColorName));
            }
            if (isHeaderCaps)
                customViewHolder.textViewHeader.setText(headerMenu.getTitle().toUpperCase());
            else
                customViewHolder.textViewHeader.setText(headerMenu.getTitle());
        }
    }

    /**
     * Returns 0 when the model list is null or empty, so the grid shows nothing rather than
     * failing.
     */
    @Override
    public int getItemCount() {
        if (!AppUtils.isEmpty(mosaicModelList) && (mosaicModelList.size() > 0))
            return mosaicModelList.size();
        return 0;
    }


    /**
     * The value must be one of the numbers handled in onCreateViewHolder. Any other value falls
     * back to the header layout.
     */
    @Override
    public int getItemViewType(int position) {
        return mosaicModelList.get(position).getViewType();
    }


    /**
     * Common base for every row holder, so the adapter can be typed on one holder class and
     * dispatch by subclass when binding.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holds the views of a full-width tile. One listener, the holder itself, handles every tap and
     * branches on the tapped view's id.
     */
    public class MosaicViewHolderSingleItem extends MainViewHolder implements View.OnClickListener {
        public TextView textViewArticleText;
        public MazImageView imageViewCover;
        public ImageView imageViewMosaicSinglePlayVideo;
        public ImageView imageViewSave;
        public ImageView ivTvodDownload;
        public ImageView imageViewShare;
        public ImageView imageViewGradient;
        public TextView textViewHeader;
        private final ImageView imageViewDownload;
        private final LinearLayout offlineAvail;
        private final TextView downloading;
        private final ProgressBar progressBar;
        /**
         * Resume-progress bar. Its width and color are set again on each bind.
         */
        public View rememberSpot;
        public RelativeLayout relaytiveLayoutRootContainerSingleItem;
        public ImageView ivLock;

        public MosaicViewHolderSingleItem(View v) {
            super(v);
            textViewArticleText = v.findViewById(R.id.textViewArticleText);
            imageViewCover = v.findViewById(R.id.imageViewCover);
            ivLock = v.findViewById(R.id.ivLock);
            imageViewMosaicSinglePlayVideo = v.findViewById(R.id.imageViewMosaicSinglePlayVideo);
            imageViewSave = v.findViewById(R.id.imageViewSave);
            ivTvodDownload = v.findViewById(R.id.ivTvodDownload);
            imageViewShare = v.findViewById(R.id.imageViewShare);
            imageViewGradient = v.findViewById(R.id.imageViewGradient);
            textViewHeader = v.findViewById(R.id.textViewHeader);
            imageViewDownload = v.findViewById(R.id.imageViewCardItemDownload);
            offlineAvail = v.findViewById(R.id.offlineAvail);
            downloading = v.findViewById(R.id.downloading);
            progressBar = v.findViewById(R.id.progressBar);
            relaytiveLayoutRootContainerSingleItem = v.findViewById(R.id.relaytiveLayoutRootContainerSingleItem);
            // Taps on the root view and on the title both fall through to the default branch of
            // onClick, which opens the item.
            v.setOnClickListener(this);
            textViewArticleText.setOnClickListener(this);
            imageViewSave.setOnClickListener(this);
            ivTvodDownload.setOnClickListener(this);
            imageViewShare.setOnClickListener(this);
            imageViewDownload.setOnClickListener(this);
            offlineAvail.setOnClickListener(this);
            // The bar and the progress tint take the feed's secondary color when the holder is
            // built. The brand check below replaces the bar color with black.
            String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
            int alphaPercent = CachingManager.getColor(appThemeColor);
            rememberSpot = v.findViewById(R.id.rememberSpot);
            rememberSpot.setBackgroundColor(alphaPercent);
            progressBar.setProgressTintList(ColorStateList.valueOf(alphaPercent));
            if (AppConstants.isBloomberg()){
                rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
            }
            // Each new holder refreshes maxWidth from the current display, so the bars use the
            // width seen when the latest holder was created.
            setScreenWidth();
        }

        /**
         * Works in two steps: the adapter position selects the model, and the model's position
         * selects the item in menus that every action uses.
         */
        @Override
        public void onClick(View view) {
            // A tap that arrives while the row has no adapter position, for example during
            // removal, is ignored.
            int childPosition = getAdapterPosition();
            if (childPosition == RecyclerView.NO_POSITION) {
                return;
            }
            MosaicArticleModel model = mosaicModelList.get(childPosition);
            // The model's position points into menus, not into mosaicModelList. A position outside
            // menus ends the tap without any action.
            int position = model.getPosition();
            if (position >= menus.size() || position < 0) {
                return;
            }

            Menu menu = (Menu) menus.get(position);
            switch (view.getId()) {
                // The icon switches to the downloading text only when handleDownLoadAction reports
                // that it acted.
                case R.id.imageViewCardItemDownload:
                    if (DownloadUtils.handleDownLoadAction(menu, context,false)) {
                        downloading.setVisibility(View.VISIBLE);
                        imageViewDownload.setVisibility(View.GONE);
                    }
                    break;

                case R.id.imageViewSave:
                    // In saved lists a save tap removes the item through SaveDeleteUtils and takes
                    // the returned list as menus. Because rows are pairs built from menus, the
                    // model list is rebuilt with prepareModel and the whole grid is redrawn.
                    if (isComingFromSave || mazIdFeedTypeSave) {
                        menus = SaveDeleteUtils.onSavedIconClickEvent(position, context, fragment, menus, MosaicFragmentAdapter.this);
                        mosaicModelList = AppUtils.prepareModel(menus);
                        notifyDataSetChanged();
                    } else {
                        // Outside saved lists a save tap is forwarded only when the host is a
                        // RecyclerFragment. With any other host the tap does nothing.
                        if (fragment instanceof RecyclerFragment) {
                            SaveUtils.onSavedIconClickEvent(context, fragment, new SaveActionItem(menu, position, false, false, false, false));
                        }

                    }
                    break;
                case R.id.ivTvodDownload:
                    // The TVOD download flow needs an attached fragment with an activity.
                    // Otherwise the tap is ignored.
                    if (fragment != null && fragment.getActivity() != null) {
                        GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), menu);
                    }
                    break;
                case R.id.imageViewShare:
                    // Sharing runs in save mode for saved lists and save-type feeds.
                    ShareUtils.shareItem(context, menu, (isComingFromSave || mazIdFeedTypeSave));
                    break;

                // Deletes the downloaded copy and passes both the offline badge and the download
                // icon so the helper can update them.
                case R.id.offlineAvail:{
                    DownloadUtils.deleteDownloadedFile(menu, offlineAvail, imageViewDownload, context);
                }
                break;
                // Opening follows a fixed order: a trailer catalog plays the trailer, then a live
                // channel opens the EPG view, and only then does the normal row handling run. Each
                // earlier match stops the rest.
                default:
                    if ("trailer".equalsIgnoreCase(menu.getCatalog())) {
                        GenericUtilsKt.navigateToPlayTrailer(menu, position, activity, mazIdIdentifier);
                        break;
                    }
                    // The EPG view opens only when the fragment is attached to a MainActivity. A
                    // live channel in any other host falls through to normal row handling.
                    if (GenericUtilsKt.isLiveChannel(menu) && !AppUtils.isEmpty(fragment.getActivity()) &&
                            (fragment.getActivity() instanceof MainActivity)) {
                        new EPGViewUtils(menu, fragment).onChannelClick(menu, (MainActivity) fragment.getActivity());
                        break;
                    }
                    // A RecyclerFragment handles the click itself. Other hosts go through
                    // ThemeClickUtils with the full item list and the save-source flag.
                    if (fragment instanceof RecyclerFragment) {
                        ((RecyclerFragment) fragment).onRowClickedEvent(menu, position, null, false, null, false);
                    } else {
                        ThemeClickUtils.onRowClickedEvent(activity, menu, position, null, menus, isComingFromSave, false, false, "", 0, null,false,
                                false, false);
                    }
            }
        }


    }

    /**
     * Holds the views of a row of two tiles. Fields with suffix 1 and 2 belong to the first and
     * second tile, except for the download views noted below.
     */
    public class MosaicViewHolderDoubleItem extends MainViewHolder implements View.OnClickListener {

        public RelativeLayout relativeLayoutimageViewCove1;
        public RelativeLayout relativeLayoutimageViewCove2;
        public TextView textViewArticleText1;
        public MazImageView imageViewCover1;
        public ImageView imageViewMosaicDoublePlayVideo1;
        public ImageView imageViewSave1;
        public ImageView ivTvodDownload1;
        public ImageView imageViewShare1;
        public TextView textViewArticleText2;
        public MazImageView imageViewCover2;
        public ImageView imageViewMosaicDoublePlayVideo2;
        public ImageView imageViewSave2;
        public ImageView ivTvodDownload2;
        public ImageView imageViewShare2;
        public ImageView imageViewGradient1;
        public ImageView ivLock1;
        public TextView textViewHeader1;
        public ImageView imageViewGradient2;
        public ImageView ivLock2;
        public TextView textViewHeader2;
        /**
         * Download views without a suffix belong to the first tile. They are bound by
         * handleDownloadingForFirst and matched to getPosition in onClick.
         */
        private final ImageView imageViewDownload;
        private final LinearLayout offlineAvail;
        private final TextView downloading;
        private final ProgressBar progressBar;
        public View rememberSpot1, rememberSpot2;
        /**
         * Download views with suffix 1 belong to the second tile. They are bound by
         * handleDownloadingForSecond and matched to getSecondPosition in onClick.
         */
        private final ImageView imageViewDownload1;
        private final LinearLayout offlineAvail1;
        private final TextView downloading1;
        private final ProgressBar progressBar1;

        public MosaicViewHolderDoubleItem(View v) {
            super(v);
            textViewArticleText1 = v.findViewById(R.id.textViewArticleText1);
            imageViewCover1 = v.findViewById(R.id.imageViewCover1);
            imageViewMosaicDoublePlayVideo1 = v.findViewById(R.id.imageViewMosaicDoublePlayVideo1);
            imageViewSave1 = v.findViewById(R.id.imageViewSave1);
            ivTvodDownload1 = v.findViewById(R.id.ivTvodDownload1);
            imageViewShare1 = v.findViewById(R.id.imageViewShare1);
            textViewArticleText2 = v.findViewById(R.id.textViewArticleText2);
            imageViewCover2 = v.findViewById(R.id.imageViewCove2);
            imageViewMosaicDoublePlayVideo2 = v.findViewById(R.id.imageViewMosaicDoublePlayVideo2);
            imageViewSave2 = v.findViewById(R.id.imageViewSave2);
            ivTvodDownload2 = v.findViewById(R.id.ivTvodDownload2);
            imageViewShare2 = v.findViewById(R.id.imageViewShare2);
            imageViewGradient1 = v.findViewById(R.id.imageViewGradient1);
            ivLock1 = v.findViewById(R.id.ivLock1);
            textViewHeader1 = v.findViewById(R.id.textViewHeader1);
            imageViewGradient2 = v.findViewById(R.id.imageViewGradient2);
            ivLock2 = v.findViewById(R.id.ivLock2);
            textViewHeader2 = v.findViewById(R.id.textViewHeader2);
            relativeLayoutimageViewCove1 = v.findViewById(R.id.relativeLayoutimageViewCove1);
            relativeLayoutimageViewCove2 = v.findViewById(R.id.relativeLayoutimageViewCove2);
            imageViewDownload = v.findViewById(R.id.imageViewDownload);
            offlineAvail = v.findViewById(R.id.offlineAvail);
            downloading = v.findViewById(R.id.downloading);
            progressBar = v.findViewById(R.id.progressBar);
            imageViewDownload1 = v.findViewById(R.id.imageViewDownload1);
            offlineAvail1 = v.findViewById(R.id.offlineAvail1);
            downloading1 = v.findViewById(R.id.downloading1);
            progressBar1 = v.findViewById(R.id.progressBar1);
            // Each tappable view gets this holder as its listener. Covers and titles open items,
            // and every other view has its own case in onClick.
            relativeLayoutimageViewCove1.setOnClickListener(this);
            relativeLayoutimageViewCove2.setOnClickListener(this);
            textViewArticleText1.setOnClickListener(this);
            textViewArticleText2.setOnClickListener(this);
            imageViewSave2.setOnClickListener(this);
            imageViewSave1.setOnClickListener(this);
            ivTvodDownload1.setOnClickListener(this);
            ivTvodDownload2.setOnClickListener(this);
            imageViewShare1.setOnClickListener(this);
            imageViewShare2.setOnClickListener(this);
            offlineAvail.setOnClickListener(this);
            offlineAvail1.setOnClickListener(this);
            imageViewDownload.setOnClickListener(this);
            imageViewDownload1.setOnClickListener(this);
            // Both bars and both progress bars take the feed's secondary color once, here. Under
            // the brand check the bars become black.
            String appThemeColor = CachingManager.getAppFeed().getSecondaryColor();
            int alphaPercent = CachingManager.getColor(appThemeColor);
            rememberSpot1 = v.findViewById(R.id.rememberSpot1);
            rememberSpot2 = v.findViewById(R.id.rememberSpot2);
            rememberSpot1.setBackgroundColor(alphaPercent);
            if (AppConstants.isBloomberg()){
                rememberSpot1.setBackgroundColor(Color.parseColor("#000000"));
            }
            rememberSpot2.setBackgroundColor(alphaPercent);
            if (AppConstants.isBloomberg()){
                rememberSpot2.setBackgroundColor(Color.parseColor("#000000"));
            }
            progressBar.setProgressTintList(ColorStateList.valueOf(alphaPercent));
            progressBar1.setProgressTintList(ColorStateList.valueOf(alphaPercent));
            // Refreshes the shared maxWidth from the current display, the same as the single-tile
            // holder does.
            setScreenWidth();

        }

        /**
         * Each case picks its item from menus with getPosition for the first tile or
         * getSecondPosition for the second. Those positions must lie inside menus, because they
         * are used directly.
         */
        @Override
        public void onClick(View view) {
            int childPosition = getAdapterPosition();
            // A tap that arrives while the row has no adapter position is ignored.
            if (childPosition == RecyclerView.NO_POSITION) {
                return;
            }
            MosaicArticleModel model = mosaicModelList.get(childPosition);
            switch (view.getId()) {
                // The first tile's icon switches to the downloading text only when
                // handleDownLoadAction reports that it acted.
                case R.id.imageViewDownload:
                    if (DownloadUtils.handleDownLoadAction((Menu) menus.get(model.getPosition()), context,false)) {
                        imageViewDownload.setVisibility(View.GONE);
                        downloading.setVisibility(View.VISIBLE);
                    }
                    break;
                // The second tile's download uses the suffix-1 views and the second position.
                case R.id.imageViewDownload1: {
                    int position = model.getSecondPosition();
                    DownloadUtils.handleDownLoadAction((Menu) menus.get(position), context,false);
                    imageViewDownload1.setVisibility(View.GONE);
                    downloading1.setVisibility(View.VISIBLE);
                }
                break;
                // The same save flow as for single tiles. In saved lists both lists are rebuilt
                // and the grid is redrawn, otherwise the tap goes through SaveUtils when the host
                // is a RecyclerFragment.
                case R.id.imageViewSave1: {
                    int position = model.getPosition();
                    Menu menu = (Menu) menus.get(model.getPosition());
                    if (isComingFromSave || mazIdFeedTypeSave) {
                        menus = SaveDeleteUtils.onSavedIconClickEvent(position, context, fragment, menus, MosaicFragmentAdapter.this);
                        mosaicModelList = AppUtils.prepareModel(menus);
                        notifyDataSetChanged();
                    } else {
                        if (fragment instanceof RecyclerFragment) {
                            SaveUtils.onSavedIconClickEvent(context, fragment, new SaveActionItem(menu, position, false, false, false, false));
                        }

                    }
                }
                break;
                // The TVOD download for each tile needs an attached fragment with an activity, and
                // otherwise does nothing.
                case R.id.ivTvodDownload1: {
                    Menu menu = (Menu) menus.get(model.getPosition());
                    if (fragment != null && fragment.getActivity() != null) {
                        GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), menu);
                    }
                }
                break;
                case R.id.ivTvodDownload2: {
                    int position = model.getSecondPosition();
                    Menu menu1 = (Menu) menus.get(position);
                    if (fragment != null && fragment.getActivity() != null) {
                        GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), menu1);
                    }
                }
                break;
                // The second tile's save uses getSecondPosition both for the removal and for the
                // SaveActionItem.
                case R.id.imageViewSave2: {
                    int position1 = model.getSecondPosition();
                    Menu menu4 = (Menu) menus.get(position1);
                    if (isComingFromSave || mazIdFeedTypeSave) {
                        menus = SaveDeleteUtils.onSavedIconClickEvent(position1, context, fragment, menus, MosaicFragmentAdapter.this);
                        mosaicModelList = AppUtils.prepareModel(menus);
                        notifyDataSetChanged();
                    } else {
                        if (fragment instanceof RecyclerFragment) {
                            SaveUtils.onSavedIconClickEvent(context, fragment, new SaveActionItem(menu4, position1, false, false, false, false));
                        }

                    }
                }
                break;

                // Paired tiles share through shareFeature with the save flag always false, unlike
                // the single tile's shareItem.
                case R.id.imageViewShare1: {
                    Menu menu2 = (Menu) menus.get(model.getPosition());
                    ShareUtils.shareFeature(menu2, context, false);
                }
                break;
                case R.id.imageViewShare2: {
                    int position1 = model.getSecondPosition();
                    ShareUtils.shareFeature((Menu) menus.get(position1), context, false);
                }
                break;

                // Deletes the first tile's download and updates the suffix-less badge and icon.
                case R.id.offlineAvail: {
                    Menu menu = (Menu) menus.get(model.getPosition());
                    DownloadUtils.deleteDownloadedFile(menu, offlineAvail, imageViewDownload, context);
                }
                break;
                // Deletes the second tile's download and updates the suffix-1 badge and icon.
                case R.id.offlineAvail1: {
                    int position1 = model.getSecondPosition();
                    Menu menu5 = (Menu) menus.get(position1);
                    DownloadUtils.deleteDownloadedFile(menu5, offlineAvail1, imageViewDownload1, context);
                }
                break;
                // A tap on the first tile's cover or title opens its item. A trailer catalog plays
                // the trailer first and ends the tap.
                case R.id.textViewArticleText1:
                case R.id.relativeLayoutimageViewCove1: {
                    int position = model.getPosition();
                    Menu menu = (Menu) menus.get(model.getPosition());
                    if ("trailer".equalsIgnoreCase(menu.getCatalog())) {
                        GenericUtilsKt.navigateToPlayTrailer(menu, position, activity, mazIdIdentifier);
                        break;
                    }
                    // Live channels open the EPG view when hosted by MainActivity. Otherwise an
                    // item whose type equals deeplink exactly, with case counted, goes to
                    // MainActivity's deeplink handler.
                    if (GenericUtilsKt.isLiveChannel(menu) && !AppUtils.isEmpty(fragment.getActivity()) &&
                            (fragment.getActivity() instanceof MainActivity)) {
                        new EPGViewUtils(menu, fragment).onChannelClick(menu, (MainActivity) fragment.getActivity());
                        break;
                    } else if ("deeplink".equals(menu.getType())) {
                        ((MainActivity) context).deepLinkHandlingForHPub(menu, position, context);
                        break;
                    }
                    // Items registered as a custom-URL type open their custom URL through
                    // DeepLinkUtils when user sync is on and the user has not authenticated. In
                    // every other case they open like a normal row.
                    if (((MainActivity) activity).isRegisterTypeCustomUrl(menu)) {
                        if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()){
                            DeepLinkUtils.handleDeeplink((MainActivity) activity,menu.getCustomUrl());
                        }else {
                            if (fragment instanceof RecyclerFragment) {
                                ((RecyclerFragment) fragment).onRowClickedEvent(menu, position, null, false, null, false);
                            } else {
                                ThemeClickUtils.onRowClickedEvent(activity, menu, position, null, menus, isComingFromSave, false, false, "", 0, null,false,
                                        false, false);
                            }
                        }
                    }else if (fragment instanceof RecyclerFragment) {
                        ((RecyclerFragment) fragment).onRowClickedEvent(menu, position, null, false, null, false);
                    } else {
                        ThemeClickUtils.onRowClickedEvent(activity, menu, position, null, menus, isComingFromSave, false, false, "", 0, null,false,
                                false, false);
                    }
                }
                break;
                // The second tile follows the same order as the first (trailer, live channel,
                // deeplink, custom URL, normal row), using getSecondPosition.
                case R.id.textViewArticleText2:
                case R.id.relativeLayoutimageViewCove2: {
                    int position1 = model.getSecondPosition();
                    Menu menu3 = (Menu) menus.get(position1);
                    if ("trailer".equalsIgnoreCase(menu3.getCatalog())) {
                        GenericUtilsKt.navigateToPlayTrailer(menu3, position1, activity, mazIdIdentifier);
                        break;
                    }
                    if (GenericUtilsKt.isLiveChannel(menu3) && !AppUtils.isEmpty(fragment.getActivity()) &&
                            (fragment.getActivity() instanceof MainActivity)) {
                        new EPGViewUtils(menu3, fragment).onChannelClick(menu3, (MainActivity) fragment.getActivity());
                        break;
                    } else if ("deeplink".equals(menu3.getType())) {
                        ((MainActivity) context).deepLinkHandlingForHPub(menu3, position1, context);
                        break;
                    }
                    if (((MainActivity) activity).isRegisterTypeCustomUrl(menu3)) {
                        if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()){
                            DeepLinkUtils.handleDeeplink((MainActivity) activity,menu3.getCustomUrl());
                        }else{
                            if (fragment instanceof RecyclerFragment) {
                                ((RecyclerFragment) fragment).onRowClickedEvent(menu3, position1, null, false, null, false);
                            } else {
                                ThemeClickUtils.onRowClickedEvent(activity, menu3, position1, null, menus, isComingFromSave, false, false, "", 0, null,false,
                                        false, false);
                            }
                        }
                    }else if (fragment instanceof RecyclerFragment) {
                        ((RecyclerFragment) fragment).onRowClickedEvent(menu3, position1, null, false, null, false);
                    } else {
                        ThemeClickUtils.onRowClickedEvent(activity, menu3, position1, null, menus, isComingFromSave, false, false, "", 0, null,false,
                                false, false);
                    }
                }
                break;
            }
        }
    }


    /**
     * Header row: only the title view, styled and filled in onBindViewHolder.
     */
    public class CustomViewHolder extends MainViewHolder {
        public TextView textViewHeader;

        public CustomViewHolder(View itemView) {
            super(itemView);
            textViewHeader = itemView.findViewById(R.id.textViewHeader);
        }
    }

    /**
     * Placeholder holder for plain ad rows. Binding hides its view.
     */
    public class AdViewHolder extends MainViewHolder {
        public AdViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder for ad manager banners. The tag on the ad view stores the value returned by
     * displayDfpAd between binds.
     */
    public class DfpAdViewHolder extends MainViewHolder {
        AdManagerAdView publisherAdView;

        public DfpAdViewHolder(View itemView) {
            super(itemView);
            publisherAdView = itemView.findViewById(R.id.publisherAdView);
            // The tag is seeded so the Integer read in onBindViewHolder is never null on the first
            // bind.
            publisherAdView.setTag(0);
        }
    }

    /**
     * Restores a tile holder to its default state: placeholder cover, visible save, share, play,
     * title and gradient, and a hidden header. Other holder kinds are left as they are.
     */
    private void showView(MainViewHolder holder) {
        if (holder instanceof MosaicViewHolderSingleItem) {
            ((MosaicViewHolderSingleItem) holder).imageViewCover.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_placeholder));
            ((MosaicViewHolderSingleItem) holder).imageViewShare.setVisibility(View.VISIBLE);
            ((MosaicViewHolderSingleItem) holder).imageViewSave.setVisibility(View.VISIBLE);
            ((MosaicViewHolderSingleItem) holder).imageViewMosaicSinglePlayVideo.setVisibility(View.VISIBLE);
            ((MosaicViewHolderSingleItem) holder).textViewArticleText.setVisibility(View.VISIBLE);
            ((MosaicViewHolderSingleItem) holder).imageViewGradient.setVisibility(View.VISIBLE);
            ((MosaicViewHolderSingleItem) holder).textViewHeader.setVisibility(View.GONE);

            // Under the brand check the save and share icons are tinted black before the
            // item-specific steps run.
            if (AppConstants.isBloomberg()){
                GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderSingleItem) holder).imageViewShare, Color.BLACK, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderSingleItem) holder).imageViewSave, Color.BLACK, Mode.SRC_ATOP);
            }

        } else if (holder instanceof MosaicViewHolderDoubleItem) {
            ((MosaicViewHolderDoubleItem) holder).imageViewCover1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_placeholder));
            ((MosaicViewHolderDoubleItem) holder).imageViewSave1.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).imageViewShare1.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).imageViewMosaicDoublePlayVideo1.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).textViewArticleText1.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).imageViewGradient1.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).textViewHeader1.setVisibility(View.GONE);

            ((MosaicViewHolderDoubleItem) holder).imageViewCover2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_placeholder));
            ((MosaicViewHolderDoubleItem) holder).imageViewSave2.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).imageViewShare2.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).imageViewMosaicDoublePlayVideo2.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).textViewArticleText2.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).imageViewGradient2.setVisibility(View.VISIBLE);
            ((MosaicViewHolderDoubleItem) holder).textViewHeader2.setVisibility(View.GONE);
            // Both tiles of a pair get the same black tint under the brand check.
            if (AppConstants.isBloomberg()){
                GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewSave1, Color.BLACK, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewShare1, Color.BLACK, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewSave2, Color.BLACK, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(((MosaicViewHolderDoubleItem) holder).imageViewShare2, Color.BLACK, Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Reads the size reported by Display.getSize for the default display and keeps the x value as
     * maxWidth, which the resume bars scale against.
     */
    private void setScreenWidth() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxWidth = size.x;
    }

    /**
     * Wires a full-width tile's progress bar, share, save, download icon, offline badge and
     * downloading text into the shared download-icon logic.
     */
    private void handleDownloading(MosaicViewHolderSingleItem holder, Menu menu) {
        DownloadUtils.handleDownloadIcon(menu,holder.progressBar, holder.imageViewShare, holder.imageViewSave,
                holder.imageViewDownload, holder.offlineAvail, holder.downloading, activity,false);
    }

    /**
     * Passes the first tile's share and save icons together with the suffix-less download views.
     */
    private void handleDownloadingForFirst(MosaicViewHolderDoubleItem holder, Menu menu) {
        DownloadUtils.handleDownloadIcon(menu,holder.progressBar, holder.imageViewShare1, holder.imageViewSave1,
                holder.imageViewDownload, holder.offlineAvail, holder.downloading, activity,false);

    }

    /**
     * Passes the second tile's share and save icons together with the suffix-1 download views and
     * progress bar.
     */
    private void handleDownloadingForSecond(MosaicViewHolderDoubleItem holder, Menu menu) {
        DownloadUtils.handleDownloadIcon(menu,holder.progressBar1, holder.imageViewShare2, holder.imageViewSave2,
                holder.imageViewDownload1, holder.offlineAvail1, holder.downloading1, activity,false);

    }

    /**
     * Height for a 1.6 aspect ratio, truncated to an int. For example, 720 gives 450 and 1000
     * gives 625.
     */
    private int getHeightOfView(int width) {

        double requiredHeight = width/1.6;
        return (int) requiredHeight;
    }

}
