/*
 * Shows a list of feed items as four kinds of rows: header rows, article tiles, hidden ad
 * placeholders and Ad Manager banners. getItemViewType picks the row kind from each item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Article tiles
 * are sized from the width and height passed to the constructor, and ArticleViewHolder.onClick
 * sends taps to save, share, download, trailer, live-channel or row-open handlers. Saved-list mode
 * (isComingFromSave, or a MazId feed of the save type) changes how the save icon, offline checks
 * and row clicks behave. The menus list is shared by binding and clicks, and it can be replaced or
 * refilled while the adapter is live.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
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
import core2.maz.com.core2.constants.AppConfig;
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
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;

import java.util.ArrayList;

public class EdgeViewAdapter extends RecyclerView.Adapter<EdgeViewAdapter.MainViewHolder>
{

    /**
     * The constructor also casts this context to Activity, so callers must pass an Activity.
     */
    Context context;
    /**
     * Sets the height of the article image and its shadow; the background strip gets half of it,
     * so a height of 300 gives a 150 px strip.
     */
    private final int heightOfItemView;
    private final Fragment fragment;
    private final Activity activity;
    /**
     * Fixes the width of each article tile's root container; its height wraps the content.
     */
    private final int widthOfItemView;
    private final int sectionIdentifier;
    /**
     * Together with mazIdFeedTypeSave this turns on saved-list behaviour: the save icon deletes,
     * offline checks are skipped, clicks go through ThemeClickUtils, and extra items render as
     * articles.
     */
    private final boolean isComingFromSave;
    /**
     * Worked out once in the constructor from the feed item looked up by mazIdIdentifier.
     */
    private final boolean mazIdFeedTypeSave;
    private final String mazIdIdentifier;
    /**
     * Display width in pixels, refreshed by setScreenWidth each time an ArticleViewHolder is
     * built; it scales the remember-spot bar.
     */
    private int maxWidth;
    /**
     * The header style fields are loaded once in the constructor and stay at their defaults if the
     * context is empty or a font lookup throws.
     */
    private Typeface headerTypeFace;
    private boolean isHeaderCaps;
    private String headerColorName;
    private Typeface typeface;
    /**
     * Seeded by the constructor, then recomputed on every article bind before the lock icon is
     * chosen, so it holds the result for the last article bound.
     */
    private boolean isParentLocked;
    /**
     * Holds both Menu items and DFP ad items; every non-DFP entry is cast to Menu. A save-list
     * delete can replace this reference.
     */
    private ArrayList<ItemNAd> menus;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder also uses the header layout
     * for any code it does not recognise.
     */
    private final int CUSTOM_FEED = 1;
    private final int ARTICLE = 2;
    private final int AD = 3;
    private final int DFP_AD = 4;

    /**
     * Refills the held list in place, so the caller keeps sharing the same list object. No change
     * is signalled to the RecyclerView here.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> updatedMenuList)
    {
        // If either list is null nothing changes and the old items stay.
        if(menus != null && updatedMenuList != null) {
            menus.clear();
            menus.addAll(updatedMenuList);
        }
    }

    public class MainViewHolder extends RecyclerView.ViewHolder
    {
        public MainViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Carries the banner's load state as an Integer tag, which DfpAdUtils reads and returns on
     * each bind.
     */
    public class DfpAdViewHolder extends MainViewHolder
    {
        AdManagerAdView publisherAdView;

        public DfpAdViewHolder(View itemView)
        {
            super(itemView);
            publisherAdView = itemView.findViewById(R.id.publisherAdView);
            // Starting the tag at 0 means the int cast in onBindViewHolder never meets a null tag.
            publisherAdView.setTag(0);
        }
    }

    /**
     * Has no child views; binding only hides the row.
     */
    public class AdViewHolder extends MainViewHolder
    {

        public AdViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public class CustomViewHolder extends MainViewHolder
    {

        public TextView textViewHeader;

        public CustomViewHolder(View itemView)
        {
            super(itemView);
            textViewHeader = itemView.findViewById(R.id.textViewHeader);
        }
    }

    /**
     * Sets fixed sizes on the tile's views and uses one click listener for the tile and its action
     * icons.
     */
    public class ArticleViewHolder extends MainViewHolder implements View.OnClickListener
    {
        private final ImageView imageViewEdgeItemArticleShadow;
        private final TextView textViewEdgeitemArticle;
        private final View viewEdgeBackground;
        private final ImageView imageViewEdgeItemShare;
        private final ImageView imageViewEdgeItemPlayVideo;
        private final ImageView imageViewEdgeItemSave;
        private final ImageView ivTvodDownload;
        private final ImageView imageViewDownload;
        private final LinearLayout offlineAvail;
        private final TextView downloading;
        private final ImageView ivLock;
        private final ProgressBar progressBar;
        private final MazImageView imageViewEdgeItemArticle;
        private final RelativeLayout relativeLayoutEdgeViewRootContainer;
        private final RelativeLayout relativeLayout;

        public View rememberSpot;

        public ArticleViewHolder(View itemView)
        {
            super(itemView);

            relativeLayoutEdgeViewRootContainer = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutEdgeViewRootContainer);
            imageViewEdgeItemArticle = itemView.findViewById(R.id.imageViewEdgeItemArticle);
            ivLock = itemView.findViewById(R.id.ivLock);
            imageViewEdgeItemArticleShadow = itemView.findViewById(R.id.imageViewEdgeItemArticleShadow);
            imageViewEdgeItemPlayVideo = itemView.findViewById(R.id.imageViewEdgeItemPlayVideo);
            textViewEdgeitemArticle = itemView.findViewById(R.id.textViewEdgeItemArticle);
            viewEdgeBackground = itemView.findViewById(R.id.viewEdgeBackground);
            imageViewEdgeItemShare = itemView.findViewById(R.id.imageViewEdgeItemShare);
            imageViewEdgeItemSave = itemView.findViewById(R.id.imageViewEdgeItemSave);
            ivTvodDownload = itemView.findViewById(R.id.ivTvodDownload);
            imageViewDownload = itemView.findViewById(R.id.imageViewCardItemDownload);
            offlineAvail = itemView.findViewById(R.id.offlineAvail);
            downloading = itemView.findViewById(R.id.downloading);
            progressBar = itemView.findViewById(R.id.progressBar);
            relativeLayout = itemView.findViewById(R.id.relativeLayoutEdgeViewRootContainer);

            // The image and its shadow share one set of params so the shadow covers the image
            // exactly.
            RelativeLayout.LayoutParams layoutParamsForImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightOfItemView);


            imageViewEdgeItemArticle.setLayoutParams(layoutParamsForImage);

            imageViewEdgeItemArticleShadow.setLayoutParams(layoutParamsForImage);

            RelativeLayout.LayoutParams layoutParamsForViewBackground = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightOfItemView / 2);
            viewEdgeBackground.setLayoutParams(layoutParamsForViewBackground);

            RelativeLayout.LayoutParams layoutParamsForlinearLayout = new RelativeLayout.LayoutParams(widthOfItemView, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(layoutParamsForlinearLayout);

            // The whole tile and each control send clicks to the same onClick, which tells them
            // apart by view id.
            itemView.setOnClickListener(this);
            textViewEdgeitemArticle.setOnClickListener(this);
            imageViewEdgeItemSave.setOnClickListener(this);
            ivTvodDownload.setOnClickListener(this);
            imageViewEdgeItemShare.setOnClickListener(this);
            imageViewDownload.setOnClickListener(this);
            offlineAvail.setOnClickListener(this);

            // The colour comes from the app feed's secondary colour; it tints the remember-spot
            // bar and the progress bar.
            int primaryColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
            rememberSpot = itemView.findViewById(R.id.rememberSpot);
            rememberSpot.setBackgroundColor(primaryColor);
            progressBar.setProgressTintList(ColorStateList.valueOf(primaryColor));

            // When this app flag is set, the bar becomes black and the save icon gets a black
            // filter.
            if(AppConstants.isBloomberg()) {
                rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
                GenericUtilsKt.setColorFilterForImageView(imageViewEdgeItemSave, Color.BLACK, Mode.SRC_ATOP);
                imageViewEdgeItemShare.setOnClickListener(this);
            }

            // Runs each time a holder is created, so maxWidth follows the current display before
            // any bind reads it.
            setScreenWidth();
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition can return -1 while an item is being removed, and a position can
            // be stale after the list shrinks; the range check ignores such clicks.
            final int adapterPosition = getAdapterPosition();
            if (adapterPosition < menus.size() && adapterPosition >= 0)
            {
                // Only non-DFP items ever get the article view type, so this cast matches what
                // getItemViewType assigned.
                final Menu model = (Menu) menus.get(adapterPosition);

                switch (v.getId())
                {
                    // In saved lists the save icon deletes the item, and SaveDeleteUtils returns
                    // the list to use from then on. Elsewhere saving runs only when the host is a
                    // RecyclerFragment; any other host ignores the tap.
                    case R.id.imageViewEdgeItemSave:
                        if (isComingFromSave || mazIdFeedTypeSave)
                        {
                            menus = SaveDeleteUtils.onSavedIconClickEvent(adapterPosition, context, fragment, menus, EdgeViewAdapter.this);
                        }
                        else
                        {
                            if (fragment instanceof RecyclerFragment)
                            {
                                SaveUtils.onSavedIconClickEvent(context,fragment, new SaveActionItem(model, adapterPosition, false, false, false, false));
                            }

                        }
                        break;
                    // Needs the fragment to be attached to an activity; otherwise the tap is
                    // dropped.
                    case R.id.ivTvodDownload:
                        if (fragment != null && fragment.getActivity() != null){
                            GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), model);
                        }
                        break;
                    // The saved-list flag is passed so sharing can treat saved items differently.
                    case R.id.imageViewEdgeItemShare:
                        ShareUtils.shareItem(context, model, isComingFromSave || mazIdFeedTypeSave);
                        break;
                    // Switches to the downloading label only when handleDownLoadAction returns
                    // true; on false the icons stay as they are.
                    case R.id.imageViewCardItemDownload:
                        if(DownloadUtils.handleDownLoadAction(model, context, false)) {
                            downloading.setVisibility(View.VISIBLE);
                            imageViewDownload.setVisibility(View.GONE);
                        }
                        break;
                    // The views are passed in so the helper can update the offline and download
                    // icons after it deletes the file.
                    case R.id.offlineAvail:
                        DownloadUtils.deleteDownloadedFile(model, offlineAvail, imageViewDownload, context);
                        break;
                    // Covers taps on the tile and the title. A trailer catalog opens the trailer
                    // player, and a live channel opens through the EPG when the host activity is a
                    // MainActivity; both return before the normal row handling.
                    default:
                        if ("trailer".equalsIgnoreCase(model.getCatalog()))
                        {
                            GenericUtilsKt.navigateToPlayTrailer(model, adapterPosition, activity, mazIdIdentifier);
                            return;
                        }
                        else if(GenericUtilsKt.isLiveChannel(model) && !AppUtils.isEmpty(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity)
                        {
                            new EPGViewUtils(model, fragment).onChannelClick(model, (MainActivity) fragment.getActivity());
                            return;
                        }


                        // Saved lists open rows through ThemeClickUtils with the activity. Every
                        // other case casts the fragment to RecyclerFragment, so outside saved
                        // lists the host must be one.
                        if (isComingFromSave)
                        {
                            ThemeClickUtils.onRowClickedEvent(activity, model, adapterPosition, null, menus, isComingFromSave, false, false, "", 0, null, false, false, false);
                        }
                       else
                        {
                            ((RecyclerFragment) fragment).onRowClickedEvent(model, adapterPosition, null,false, null, false);
                        }
                }

            }
        }
    }

    /**
     * Stores the layout sizes and flags, then loads header and body fonts once. A failing font
     * lookup is only logged, and binds later skip any typeface that is null or empty.
     */
    public EdgeViewAdapter(Context context, ArrayList<ItemNAd> menus, int viewWidth, int viewHeight, Fragment fragment, int sectionIdentifier, boolean isComingFromSave, String mazIdIdentifier, boolean isParentLocked)
    {
        this.context = context;
        this.menus = menus;
        this.heightOfItemView = viewHeight;
        this.widthOfItemView = viewWidth;
        this.fragment = fragment;
        this.sectionIdentifier = sectionIdentifier;
        this.activity = (Activity) context;
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        // Computed once, so a change to the feed item's type later does not reach an existing
        // adapter.
        this.mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));
        this.isParentLocked = isParentLocked;

        if (!AppUtils.isEmpty(context))
        {
            try
            {
                headerColorName = FontManger.getHeaderColor(context);
                isHeaderCaps = FontManger.isHeaderCaps(context);
                String fontName = FontManger.getHeaderFontName(context);
                headerTypeFace = FontManger.getTypeface(fontName);

                String primaryFontName = FontManger.getPrimaryFontName(context);
                typeface = FontManger.getTypeface(primaryFontName);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks a layout from the view type: article tile, plain ad, Ad Manager banner, or the header
     * layout for anything else.
     */
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        MainViewHolder mainViewHolder;
        if (viewType == ARTICLE)
        {
            View edgeViewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.edge_view_items, parent, false);
            mainViewHolder = new ArticleViewHolder(edgeViewItem);
        }
        else if (viewType == AD)
        {
            View edgeViewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad, parent, false);
            mainViewHolder = new AdViewHolder(edgeViewItem);
        }
        else if (viewType == DFP_AD)
        {
            View edgeViewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dfp_ad_layout, parent, false);
            mainViewHolder = new DfpAdViewHolder(edgeViewItem);
        }
        else
        {
            View edgeViewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customfeed_layout_listview, parent, false);
            mainViewHolder = new CustomViewHolder(edgeViewItem);
        }
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position)
    {
        // DFP entries are not Menu objects, so they get a null model here; an article holder then
        // returns without binding.
        Menu mModel = menus.get(position).isDfpAd() ? null : (Menu) menus.get(position);
        if (holder instanceof ArticleViewHolder)
        {
            if (mModel == null)
                return;

            final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            Menu model = mModel;
            // Offline checks run only outside saved lists.
            if (!isComingFromSave && !mazIdFeedTypeSave)
                ThemeUtils.checkForOffline(model.getIdentifier(), model.getType(), articleViewHolder.relativeLayoutEdgeViewRootContainer, articleViewHolder.itemView, articleViewHolder.imageViewEdgeItemSave, articleViewHolder.imageViewEdgeItemShare, null, articleViewHolder.ivTvodDownload);
            // Download icons are handled outside saved lists, and also inside them when
            // AppConfig.isStaticSavedSection is set.
            if((!isComingFromSave && !mazIdFeedTypeSave) || AppConfig.isStaticSavedSection)
            {
                handleDownloading(articleViewHolder, model);
            }

            if (typeface != null)
            {
                articleViewHolder.textViewEdgeitemArticle.setTypeface(typeface);
            }


            articleViewHolder.textViewEdgeitemArticle.setText(model.getTitle());

            // Asks ImageCoverHandler for a URL from the item's size list for a 414 target, passing
            // the base image as well, and uses the image's alt tag as the content description.
            if (model.getImage() != null)
            {
                String image = ImageCoverHandler.getBestImageUrl(model.getSizes(), 414, model.getImage());
                ImageCoverHandler.loadImage(model.getImage(), image,
                        articleViewHolder.imageViewEdgeItemArticle);
                articleViewHolder.imageViewEdgeItemArticle.setContentDescription(model.getImageAltTag());
            }

            // Locking the item
            if (mModel != null)
            {
                // TVOD apps lock an item when it is neither free to watch nor purchased, and leave
                // it unlocked when it has no access bundle. Other apps lock by asking
                // PurchaseHelper about the parent, and leave the item unlocked when it has no
                // parent.
                if (AppConstants.isTvodApp()) {
                    if (mModel.getMenuAccess() != null && mModel.getMenuAccess().getMenuAccessBundleModel() != null)
                        isParentLocked = !GenericUtilsKt.isItemFreeToWatch(mModel) && !GenericUtilsKt.isTvodItemPurchased(mModel.getMenuAccess().getMenuAccessBundleModel(), mModel);
                    else
                        isParentLocked = false;
                }
                else {
                    if (mModel.getParent() != null){
                        isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) mModel.getParent()) ;}
                    else
                        isParentLocked = false;
                }
            }

            if (isParentLocked)
            {
                // The lock icon takes the feed's secondary colour.
                int secondaryColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                GenericUtilsKt.setColorFilterForImageView(articleViewHolder.ivLock, secondaryColor, Mode.SRC_IN);
                articleViewHolder.ivLock.setVisibility(View.VISIBLE);
            }
            else
            {
                articleViewHolder.ivLock.setVisibility(View.GONE);
            }

            // Non-menu items show a progress bar of maxWidth times the saved percentage, 2 dp high
            // and pinned to the bottom. For example, a width of 1080 and a value of 0.25 give a
            // 270 px bar.
            if(!model.getType().equalsIgnoreCase("menu")) {
                float percent = RememberSpot.getInstance(context).getPercentage(model);
                final int widthOfSpot = (int) (maxWidth * percent);
                articleViewHolder.rememberSpot.setVisibility(View.VISIBLE);
                // The colour is set again on every bind because recycled holders may have been
                // changed by an earlier bind.
                articleViewHolder.rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
                if(AppConstants.isBloomberg())
                    articleViewHolder.rememberSpot.setBackgroundColor(Color.parseColor("#000000"));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthOfSpot, (int) AppUtils.dipToPixels(context, 2));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                articleViewHolder.rememberSpot.setLayoutParams(params);
            } else {
                articleViewHolder.rememberSpot.setVisibility(View.GONE);
            }

            // Menu, pdf, deeplink and live items never show the save icon at this step.
            if (model.getType().equalsIgnoreCase("menu") || model.getType().equalsIgnoreCase("pdf") || model.getType().equalsIgnoreCase("deeplink") || model.getType().equalsIgnoreCase("live"))
            {
                articleViewHolder.imageViewEdgeItemSave.setVisibility(View.GONE);
            }
            else
            {
                articleViewHolder.imageViewEdgeItemSave.setVisibility(View.VISIBLE);
            }

            // The play badge needs the global play-icon setting and a vid or audio type.
            if (GenericUtilsKt.isShowPlayIcon() && (model.getType().equalsIgnoreCase("vid") || "audio".equalsIgnoreCase(model.getType())))
            {
                articleViewHolder.imageViewEdgeItemPlayVideo.setVisibility(View.VISIBLE);
            }
            else
            {
                articleViewHolder.imageViewEdgeItemPlayVideo.setVisibility(View.GONE);
            }

            // Later calls can still hide the save and share icons: hideSaveIcon and
            // hideSaveShareForExtraOrTrailer run after this, so their result wins.
            SaveDeleteUtils.setSaveStatus(model, articleViewHolder.imageViewEdgeItemSave, context, isComingFromSave || mazIdFeedTypeSave);

            // Outside saved lists, menu and pdf items hide share; in saved lists share always
            // shows at this step.
            if (!isComingFromSave && !mazIdFeedTypeSave && ("menu".equalsIgnoreCase(model.getType()) || "pdf".equalsIgnoreCase(model.getType())))
                articleViewHolder.imageViewEdgeItemShare.setVisibility(View.GONE);
            else
                articleViewHolder.imageViewEdgeItemShare.setVisibility(View.VISIBLE);

            SaveUtils.hideSaveIcon(articleViewHolder.imageViewEdgeItemSave);

            if (GenericUtilsKt.isDownloadEnabledForTVOD(model)) {
                articleViewHolder.ivTvodDownload.setVisibility(View.VISIBLE);
                articleViewHolder.ivTvodDownload.setImageDrawable(GenericUtilsKt.getDownloadIconTVOD(context, model));
            } else {
                articleViewHolder.ivTvodDownload.setVisibility(View.GONE);
            }

            // Runs last on purpose, so for extra or trailer catalogs it overrides the save and
            // share visibility set above.
            GenericUtilsKt.hideSaveShareForExtraOrTrailer(model.getCatalog(), articleViewHolder.imageViewEdgeItemSave, articleViewHolder.imageViewEdgeItemShare);

        }
        else if (holder instanceof CustomViewHolder)
        {
            // Header rows show the title in the header font and colour, upper-cased with the
            // default locale when isHeaderCaps is set.
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;


            if (!AppUtils.isEmpty(headerTypeFace))
            {
                customViewHolder.textViewHeader.setTypeface(headerTypeFace);
            }

            if (!AppUtils.isEmpty(headerColorName))
            {
                customViewHolder.textViewHeader.setTextColor(CachingManager.getColor(headerColorName));
            }

            if (isHeaderCaps)
            {
                customViewHolder.textViewHeader.setText(mModel.getTitle().toUpperCase());
            }
            else
            {
                customViewHolder.textViewHeader.setText(mModel.getTitle());
            }
        }
        else if (holder instanceof DfpAdViewHolder)
        {
            DfpAdViewHolder dfpAdViewHolder = (DfpAdViewHolder) holder;
            // The state read from the tag goes into displayDfpAd, and the state it returns is
            // stored back, so a recycled banner view keeps its state across binds.
            int currentState = (int) dfpAdViewHolder.publisherAdView.getTag();
            currentState = DfpAdUtils.displayDfpAd(dfpAdViewHolder.publisherAdView, currentState, null,null, position);
            dfpAdViewHolder.publisherAdView.setTag(currentState);
        }
        else
        {
            ( (AdViewHolder) holder).itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount()
    {
        // A null or empty list reports zero rows.
        return !AppUtils.isEmpty(menus) && menus.size() > 0 ? menus.size() : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // DFP items become banners. Otherwise "header" gives a header row, and "ad" gives a hidden
        // ad row, as does "extra" outside saved lists. Anything else, including extra items in
        // saved lists, becomes an article tile.
        ItemNAd itemNAd = menus.get(position);
        int type = CUSTOM_FEED;
        if (itemNAd.isDfpAd()) {
            type = DFP_AD;
        } else {
            Menu model = (Menu) menus.get(position);

            if (model.getType().equalsIgnoreCase("header"))
            {
                type = CUSTOM_FEED;
            }
            else if (model.getType().equalsIgnoreCase("ad") || (model.getType().equalsIgnoreCase("extra") &&  !isComingFromSave &&!mazIdFeedTypeSave))
            {
                type = AD;
            }
            else
            {
                type = ARTICLE;
            }
        }

        return type;
    }

    /**
     * Reads the default display's size in pixels and keeps only the width.
     */
    private void setScreenWidth()
    {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxWidth = size.x;
    }


    /**
     * Hands all download-related views to DownloadUtils, which sets their visibility and progress
     * for this item; the trailing false flag is passed as is.
     */
    private void handleDownloading(ArticleViewHolder holder, final Menu model)
    {
        DownloadUtils.handleDownloadIcon(model, holder.progressBar, holder.imageViewEdgeItemShare, holder.imageViewEdgeItemSave, holder.imageViewDownload, holder.offlineAvail, holder.downloading, activity, false);

    }
}
