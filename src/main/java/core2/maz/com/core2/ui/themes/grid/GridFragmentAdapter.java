/*
 * Binds a list of feed menu items into a RecyclerView grid and turns taps on them into navigation,
 * downloads, deletions and purchases. Position 0 is inflated as a large featured cell and every
 * other position as a regular cell, because the view type equals the position. The constructor
 * filters the incoming list for display but keeps the unfiltered list, whose indexes are the
 * positions handed to viewer screens. Each bind reads shared app state (the download progress map,
 * metering counts, purchase status and the cached price list) to decide which lock, price, counter
 * and download controls show. Clicks go through the two click-event methods into
 * callImageClickHandle, which picks a custom-URL deep link, an external web link or a
 * type-specific screen. The context must be a MainActivity, since nearly every path casts it.
 */
package core2.maz.com.core2.ui.themes.grid;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.Book;
import core2.maz.com.core2.data.api.responsemodel.Chapter;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.SplitterBean;
import core2.maz.com.core2.data.model.Subscriptions;
import core2.maz.com.core2.data.model.ViewModel;
import core2.maz.com.core2.databinding.GridLayoutItemsBinding;
import core2.maz.com.core2.databinding.GridSingleItemBinding;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.BloombergExistingSubscriberActivity;
import core2.maz.com.core2.ui.activities.CoverActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SubscriptionActivity;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.CtaUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.UiUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter class used to display the items in Grid Layout
 *
 */
public class GridFragmentAdapter extends RecyclerView.Adapter<GridFragmentAdapter.MainViewHolder> {

    /**
     * Must be a MainActivity: the holders, click handlers and navigation methods all cast it
     * directly, so any other Context throws ClassCastException as soon as a holder is built.
     */
    private Context context;
    /**
     * Pixel width of a regular cell's image. It is also the base width of that cell's progress bar
     * and the numerator of the cell aspect ratio used to choose the image scale type.
     */
    private int width;
    /**
     * Pixel height of a regular cell's image after getHeight limits the width-to-height ratio to
     * 1.2. On tablets it also sizes the cell's text column and bounds how many description lines
     * fit.
     */
    private int height;
    /**
     * Featured image height, limited by getHeight against getSingleWidth in the constructor.
     * setMaxLinesForDesc divides whatever is left of it, after reserved header space, by the
     * description line height.
     */
    private int singleHeight;
    /**
     * Featured image width. Both cell kinds pass it to ImageCoverHandler to choose the best image
     * size, and the featured progress bar is 20dp wider than it.
     */
    private int getSingleWidth;
    /**
     * Used as an index into the app feed's sections when a last-viewed web link is stored, and
     * passed unchanged to replaceFragment when child menus open.
     */
    private int sectionIdentifier;
    /**
     * The items actually shown: oldList after AppUtils.getListWithoutExtraType. Every adapter
     * position, including getAdapterPosition in the click handlers, indexes this list, not
     * oldList.
     */
    private ArrayList<Menu> list;
    /**
     * Shared instance handed out by getInstanse. It is built with the empty constructor, so its
     * context, list and sizes keep their default values unless something else sets them.
     */
    static GridFragmentAdapter adapter;
    /**
     * Rewritten on every bind of either holder kind from the item being bound, before it is read.
     * Its value after a bind therefore reflects only the last item bound, not the constructor
     * argument.
     */
    private boolean isParentLocked;
    /**
     * Its parent fragment must be a BaseFragment and its activity a MainActivity; handleImageClick
     * casts both when it opens child menus, interstitials and HPUB viewers.
     */
    private GridFragment gridFragment;
    private RecyclerView recyclerView;
    /**
     * Zero turns on the lock, price and download logic for every item; any other value limits that
     * logic to items whose type is pdf.
     */
    private int contentType;
    private GridLayoutManager gridLayoutManager;
    private int SINGLE_VIEW_TYPE = 1, REGULAR_VIEW_TYPE = 2;
    /**
     * Unfiltered list from the constructor. newPosition indexes it, and it goes whole to
     * WebViewActivity, so positions sent to viewers refer to this list rather than to list.
     */
    ArrayList<Menu> oldList = new ArrayList<>();
    /**
     * Forwarded as the "isSave" extra to the web view and cover screens and as the matching
     * argument of handleClickEvent.
     */
    private boolean isComingFromSave;
    /**
     * Description line limit shared by all regular holders. -1 means not yet measured; once the
     * first tablet cell has been laid out and measured, later binds apply the stored value before
     * their own layout pass.
     */
    private int regularMaxLines = -1;
    /**
     * Passed to MainActivity.handleClickEvent for pdf, video and image items, and used in the
     * constructor to look up the feed item that sets mazIdFeedTypeSave.
     */
    private String mazIdIdentifier;
    // true if the Maz ID feed type is save
    private boolean mazIdFeedTypeSave;
    /**
     * Index in oldList of the item last clicked, written by both click-event methods and passed as
     * the position to WebViewActivity. The featured image click passes the previous click's value
     * into singleViewClickEvent, where it matters only for deeplink items.
     */
    private int newPosition;

    /**
     * empty constructor.
     */
    public GridFragmentAdapter() {

    }

    /**
     * Instantiates a new Grid fragment adapter.
     *
     * @param context              the context
     * @param width                the width
     * @param height               the height
     * @param getSingleWidth       the get single width
     * @param singleHeight         the single height
     * @param oldList              the old list
     * @param sectionIdentifier    the section identifier
     * @param gridFragment         the grid fragment
     * @param contentType          the content type
     * @param gridLayoutManager    the grid layout manager
     * @param recyclerView         the recycler view
     * @param isComingFromSave     the is coming from save
     * @param mazIdIdentifier      the maz id identifier
     * @param isParentLocked       the is parent locked
     */
    public GridFragmentAdapter(Context context, int width, int height, int getSingleWidth, int singleHeight,
                               ArrayList<Menu> oldList,
                               int sectionIdentifier, GridFragment gridFragment, int contentType,
                               GridLayoutManager gridLayoutManager, RecyclerView recyclerView, boolean isComingFromSave,
                               String mazIdIdentifier, boolean isParentLocked) {
        this.width = width;
        this.isParentLocked = isParentLocked;
        // getHeight limits the cell shape: a 600x400 request stays 600 wide but becomes 500 high,
        // because 600/400 = 1.5 exceeds 1.2 and 600/1.2 = 500.
        this.height = getHeight(height, width);
        this.context = context;
        this.sectionIdentifier = sectionIdentifier;
        this.singleHeight = getHeight(singleHeight, getSingleWidth);
        this.getSingleWidth = getSingleWidth;
        this.oldList = oldList;
        this.gridFragment = gridFragment;
        this.contentType = contentType;
        this.gridLayoutManager = gridLayoutManager;
        this.recyclerView = recyclerView;
        // Filtering happens here, once; every position used while binding and clicking refers to
        // this filtered list.
        this.list = AppUtils.getListWithoutExtraType(oldList);
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        this.mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));

        // Stable ids come from getItemId, which returns the position itself, so an item's id is
        // tied to where it sits, not to which item it is.
        setHasStableIds(true);
    }

    /**
     * Get instanse grid fragment adapter.
     *
     * @return the grid fragment adapter
     */
    public static GridFragmentAdapter getInstanse() {
        // Creates the shared instance on the first call and returns that same instance on every
        // later call.
        if (adapter == null) {
            adapter = new GridFragmentAdapter();
        }
        return adapter;
    }

    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type equals the position (see getItemViewType), so only position 0 reaches case
        // 0 and gets the featured layout; every other position falls to default and gets a regular
        // cell.
        MainViewHolder mainViewHolder = null;
        switch (viewType) {
            case 0:
                GridSingleItemBinding singleItemBinding = GridSingleItemBinding.inflate(LayoutInflater
                        .from(parent.getContext()), parent, false);
                mainViewHolder = new SingleViewHolder(singleItemBinding);
                break;

            default:
                GridLayoutItemsBinding layoutItemsBinding =
                        GridLayoutItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                mainViewHolder = new RegularViewHolder(layoutItemsBinding);
                break;

        }

        // Both switch branches assign a holder, so the value returned is never the initial null.
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // The position must be within list, which getItemCount guarantees for positions the
        // RecyclerView asks for.
        Menu menu = list.get(position);
        Book book = null;
        // Only items with an HPUB URL get a book parsed from their Hpubs/<identifier> folder on
        // external storage. For all others book stays null and the holders fall back to per-type
        // download checks.
        if (menu.getHpubUrl() != null) {
            File directory =
                    FileManager
                            .getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier());
            String folderPath = directory.getAbsolutePath();
            book = AppUtils.getBookforSingle(folderPath);
        }
        // Dispatch goes by holder class rather than by position, so each holder fills only the
        // views its own layout has.
        if (holder instanceof RegularViewHolder) {
            RegularViewHolder regularViewHolder = (RegularViewHolder) holder;
            regularViewHolder.populateNonFeaturedDetail(menu, book, regularViewHolder);
        } else if (holder instanceof SingleViewHolder) {
            SingleViewHolder viewHolder = (SingleViewHolder) holder;
            ((SingleViewHolder) holder).populateFeaturedDetail(menu, book, viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when AppUtils.isEmpty reports the list empty, otherwise its size.
        if (!AppUtils.isEmpty(list) && list.size() > 0)
            return list.size();
        return 0;
    }

    /**
     * Featured cell: a large image, title, subtitle, description and download controls, plus up to
     * three call-to-action rows (in-app purchase, first subscription, second subscription) and a
     * metering view-count row. The holder is its own click listener for the image, the download
     * and offline icons and the three price buttons.
     */
    public class SingleViewHolder extends MainViewHolder implements View.OnClickListener {

        MazImageView gridImageSingleItem;
        ImageView download, ivLock;
        TextView gridTitle, subtitles, description, textViewInAppLabel, textViewInAppPrice, textViewIapRightLabel;
        TextView textViewSubsLeftLabel, textViewSubsPrice, textViewSubsRightLabel, textViewTimeCounter;
        ProgressBar progressBar;
        LinearLayout offlineAvail;
        TextView downloading, tv_time_view_left, tv_time_view_price_text, tv_time_view_right, tv_subscriptionSecond_left,
                tv_subscriptionSecond_price_text, tv_subscriptionSecond_right;
        RelativeLayout relativeLayoutInAppContainer, relativeLayoutSubsContainer, CtaContainer, time_view_layout,
                subscriptionSecondLayout;

        public SingleViewHolder(GridSingleItemBinding binding) {
            super(binding.getRoot());

            // The widget fields are copied from the view binding once per holder and reused on
            // every later bind of that holder.
            gridImageSingleItem = binding.gridImageSingleItem;
            ivLock = binding.ivLock;
            download = binding.download;

            gridTitle = binding.gridTitle;
            subtitles = binding.subtitles;
            description = binding.description;
            CtaContainer = binding.CtaContainer;
            relativeLayoutInAppContainer = binding.relativeLayoutInAppContainer;
            relativeLayoutSubsContainer = binding.relativeLayoutSubsContainer;
            textViewInAppLabel = binding.textViewInAppLabel;
            textViewInAppPrice = binding.textViewInAppPrice;
            textViewSubsLeftLabel = binding.textViewSubsLeftLabel;
            textViewSubsPrice = binding.textViewSubsPrice;
            textViewSubsRightLabel = binding.textViewSubsRightLabel;
            textViewIapRightLabel = binding.textViewIapRightLabel;
            textViewTimeCounter = binding.textViewTimeCounter;
            progressBar = binding.progressBar;
            offlineAvail = binding.offlineAvail;
            downloading = binding.downloading;
            tv_time_view_left = binding.tvTimeViewLeft;
            tv_time_view_price_text = binding.tvTimeViewPriceText;
            tv_time_view_right = binding.tvTimeViewRight;
            time_view_layout = binding.timeViewLayout;
            subscriptionSecondLayout = binding.subscriptionSecondLayout;
            tv_subscriptionSecond_left = binding.tvSubscriptionSecondLeft;
            tv_subscriptionSecond_price_text = binding.tvSubscriptionSecondPriceText;
            tv_subscriptionSecond_right = binding.tvSubscriptionSecondRight;

            // The image is forced to the featured size computed in the adapter's constructor.
            ViewGroup.LayoutParams params = gridImageSingleItem.getLayoutParams();
            params.width = getSingleWidth;
            params.height = singleHeight;
            gridImageSingleItem.setLayoutParams(params);

            // The progress bar is 20dp wider than the image and 2dp tall. At a density of 2 that
            // is 40px wider and 4px tall, so a 600px image gets a 640px bar.
            int progressBarPaddingWidth = Math.round(AppUtils.dipToPixels(context, 20));
            int progressBarheight = Math.round(AppUtils.dipToPixels(context, 2));
            int progressBarWidth;
            progressBarWidth = getSingleWidth + progressBarPaddingWidth;

            ViewGroup.LayoutParams progressParams = progressBar.getLayoutParams();
            progressParams.width = progressBarWidth;
            progressParams.height = progressBarheight;
            progressBar.setLayoutParams(progressParams);

            // The download icon is tinted only in a light colour theme; otherwise it keeps its
            // drawable's own colours.
            if (ColorUtils.isLightColorTheme())
                ImageViewCompat.setImageTintList(download, ColorStateList.valueOf(ColorUtils.getTintColor()));


            // These tags are set once, when the holder is built, and no later bind updates them.
            progressBar.setTag(getAdapterPosition());
            download.setTag(getAdapterPosition());
            // One listener, this holder, handles all six clickable views; onClick tells them apart
            // by view id.
            offlineAvail.setOnClickListener(this);
            gridImageSingleItem.setOnClickListener(this);
            download.setOnClickListener(this);
            textViewInAppPrice.setOnClickListener(this);
            textViewSubsPrice.setOnClickListener(this);
            tv_subscriptionSecond_price_text.setOnClickListener(this);
            // The free-time counter is always bold black, whatever the theme.
            textViewTimeCounter.setTextColor(CachingManager.getColor("#000000"));
            textViewTimeCounter.setTypeface(Typeface.DEFAULT_BOLD);
            // Label colour rule repeated through this constructor: a light theme uses the tint
            // colour, otherwise the feed's primary colour read through CachingManager.
            if (ColorUtils.isLightColorTheme()) {
                tv_time_view_left.setTextColor(ColorUtils.getTintColor());
            } else {
                tv_time_view_left.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }
            tv_time_view_left.setTypeface(Typeface.DEFAULT_BOLD);
            if (ColorUtils.isLightColorTheme()) {
                tv_time_view_right.setTextColor(ColorUtils.getTintColor());
            } else {
                tv_time_view_right.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }
            tv_time_view_right.setTypeface(Typeface.DEFAULT_BOLD);
            // The view-count number takes MainActivity's CTA text colour, unlike the labels beside
            // it.
            tv_time_view_price_text.setTextColor(((MainActivity) context).getCtaTextColor());
            tv_time_view_price_text.setTypeface(Typeface.DEFAULT_BOLD);

            if (ColorUtils.isLightColorTheme()) {
                textViewInAppLabel.setTextColor(ColorUtils.getTintColor());
            } else {
                textViewInAppLabel.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }

            AppUtils.setCTAColorForTap(textViewInAppPrice);

            if (ColorUtils.isLightColorTheme()) {
                textViewIapRightLabel.setTextColor(ColorUtils.getTintColor());
            } else {
                textViewIapRightLabel.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }

            // Price buttons take the CTA background colour as their text colour, and
            // setStrokeColor gives them an outline.
            textViewInAppPrice.setTextColor(((MainActivity) context).getCtaBackGroundColor());
            ((MainActivity) context).setStrokeColor(textViewInAppPrice);
            textViewInAppPrice.setTypeface(Typeface.DEFAULT_BOLD);

            if (ColorUtils.isLightColorTheme()) {
                textViewSubsLeftLabel.setTextColor(ColorUtils.getTintColor());
            } else {
                textViewSubsLeftLabel.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }

            AppUtils.setCTAColorForTap(textViewSubsPrice);

            textViewSubsPrice.setTextColor(((MainActivity) context).getCtaBackGroundColor());
            if (ColorUtils.isLightColorTheme()) {
                textViewSubsRightLabel.setTextColor(ColorUtils.getTintColor());
            } else {
                textViewSubsRightLabel.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }

            ((MainActivity) context).setStrokeColor(textViewSubsPrice);
            textViewSubsPrice.setTypeface(Typeface.DEFAULT_BOLD);

            if (ColorUtils.isLightColorTheme()) {
                tv_subscriptionSecond_left.setTextColor(ColorUtils.getTintColor());
            } else {
                tv_subscriptionSecond_left.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }

            AppUtils.setCTAColorForTap(tv_subscriptionSecond_price_text);
            if (ColorUtils.isLightColorTheme()) {
                tv_subscriptionSecond_right.setTextColor(ColorUtils.getTintColor());
            } else {
                tv_subscriptionSecond_right.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
            }

            ((MainActivity) context).setStrokeColor(tv_subscriptionSecond_price_text);
            tv_subscriptionSecond_price_text.setTypeface(Typeface.DEFAULT_BOLD);
        }


        /**
         * Fills the metering row from the shared viewed count and the metering config. It only
         * ever shows the row and its labels; hiding them is left to the caller.
         */
        private void handleViewCount(ViewModel viewModel, Context context) {
            time_view_layout.setVisibility(View.VISIBLE);
            tv_time_view_price_text.setVisibility(View.VISIBLE);

            SplitterBean viewCountText;

            // Three states: with 5 free views, 0 viewed shows the full text and "5"; 2 viewed
            // shows the remaining text and "3"; 5 or more viewed falls to the complete text. A
            // config with 0 free views always lands in the complete case, even with nothing
            // viewed.
            if (MeteringManager.getViewedCount() == 0 && viewModel.getFreeViews() > 0) {
                viewCountText = ((MainActivity) context).getFullTextData();
                tv_time_view_price_text.setText(String.valueOf(viewModel.getFreeViews()));
            } else if (MeteringManager.getViewedCount() > 0 && MeteringManager.getViewedCount() < viewModel.getFreeViews()) {
                viewCountText = ((MainActivity) context).getRemainingTextData();
                // Within this branch viewed is below freeViews, so the difference is positive;
                // with 5 free and 4 viewed it shows "1".
                int remainingViews = viewModel.getFreeViews() - MeteringManager.getViewedCount();
                if (remainingViews > 0) {
                    tv_time_view_price_text.setText(String.valueOf(remainingViews));
                }
            } else {
                viewCountText = ((MainActivity) context).getCompleteTextData();
                // A resetAfter of 0 shows only the complete text's value; any other value appends
                // a space and the reset date supplied by MainActivity.
                if (viewModel.getResetAfter() == 0) {
                    tv_time_view_price_text.setText(viewCountText.getValue());
                } else {
                    String resetData = ((MainActivity) context).getResetAfterDate();
                    tv_time_view_price_text.setText(viewCountText.getValue() + " " + resetData);
                }
            }

            // The labels are only ever turned on here. populateFeaturedDetail hides and clears
            // them before calling, so that order is what stops a recycled holder showing the
            // previous item's labels.
            if (!TextUtils.isEmpty(viewCountText.getLeftContentPart())) {
                tv_time_view_left.setVisibility(View.VISIBLE);
                tv_time_view_left.setText(viewCountText.getLeftContentPart());
            }

            if (!TextUtils.isEmpty(viewCountText.getRightContentPart())) {
                tv_time_view_right.setVisibility(View.VISIBLE);
                tv_time_view_right.setText(viewCountText.getRightContentPart());
            }

            ((MainActivity) context).setContentDescription(time_view_layout, tv_time_view_price_text, tv_time_view_left, tv_time_view_right );
        }


        /**
         * Sets the description's line limit so it fits the featured height left after the header.
         * It reserves 71dp when the title shows and 41dp when it doesn't, plus 24dp for a visible
         * subtitle, so it must run after both visibilities are set for the current item.
         */
        private void setMaxLinesForDesc() {
            int reservedDp = gridTitle.getVisibility() == View.VISIBLE
                    ? 71
                    : 41;

            if (subtitles.getVisibility() == View.VISIBLE)
                reservedDp += 24;

            int finalReservedDp = reservedDp;

            // Measuring waits for the next global layout, when line height and line count are
            // real. The listener removes itself on its first call, so each bind measures once and
            // listeners do not pile up on a reused view.
            description
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            description.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            int reservedSpace = Math.round(AppUtils.dipToPixels(context, finalReservedDp));
                            float lineHeight = description.getLineHeight();
                            // Example: singleHeight 600px, density 2, title and subtitle shown
                            // reserves 95dp = 190px; with a 40px line height, 410 / 40 = 10.25,
                            // which truncates to 10 lines.
                            int linesCanShow = (int) ((singleHeight - reservedSpace) / lineHeight);

                            // The limit is applied only when the laid-out line count differs from
                            // what fits, which avoids an extra relayout when it already matches.
                            if (description.getLineCount() != linesCanShow) {
                                description.setMaxLines(linesCanShow);
                            }
                        }
                    });
        }

        /**
         * Fills the featured cell for one item. Title, lock and subtitle come first, because the
         * description sizing reads their visibility. The lock, price and counter rows follow, then
         * download state and progress, and a last metering pass that hides most call-to-action
         * rows.
         */
        private void populateFeaturedDetail(Menu menu, Book book, SingleViewHolder singleViewHolder) {

            // Title visibility is settled first because setMaxLinesForDesc reads it to size the
            // description.
            if (!TextUtils.isEmpty(menu.getTitle())) {
                gridTitle.setVisibility(View.VISIBLE);
                gridTitle.setText(menu.getTitle());
            } else {
                gridTitle.setVisibility(View.GONE);
            }

            if (menu != null) {
                // Lock rule: when AppConstants.isTvodApp() holds and the item has a bundle access
                // model, it is locked unless it is free to watch or already purchased. Otherwise
                // an item with a parent takes the parent's lock state from PurchaseHelper, and an
                // item without one is unlocked.
                if (AppConstants.isTvodApp() && menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel() != null) {
                    isParentLocked = !GenericUtilsKt.isItemFreeToWatch(menu) && !GenericUtilsKt
                            .isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
                } else if (menu.getParent() != null) {
                    isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
                } else {
                    isParentLocked = false;
                }
            }
            if (isParentLocked) {
                // The lock icon is tinted with the feed's secondary colour using SRC_IN, so only
                // the icon's opaque pixels take the colour.
                int lockColorNew = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                core2.maz.com.core2.utills.GenericUtilsKt.setColorFilterForImageView(ivLock, lockColorNew, Mode.SRC_IN);
                ivLock.setVisibility(VISIBLE);
            } else {
                ivLock.setVisibility(GONE);
            }


            if (!TextUtils.isEmpty(menu.getSubtitle())) {
                subtitles.setVisibility(View.VISIBLE);
                subtitles.setText(menu.getSubtitle());
            } else {
                subtitles.setVisibility(GONE);
            }
            // The image URL is picked from the item's sizes for the featured width and loaded at
            // the featured size; the image alt tag becomes the content description.
            String url = ImageCoverHandler.getBestImageUrl(menu.getSizes(), getSingleWidth, menu.getImage());
            ImageCoverHandler.loadImage(menu.getImage(), url, gridImageSingleItem, getSingleWidth, singleHeight);
            gridImageSingleItem.setContentDescription(menu.getImageAltTag());
            // The layout listener is registered before the summary text is set, but it runs only
            // at the next layout pass, by which time the text is in place.
            setMaxLinesForDesc();
            description.setEllipsize(TextUtils.TruncateAt.END);
            description.setText(menu.getSummary());

            // The lock, price and download logic runs only when contentType is 0 or the item's
            // type is "pdf", ignoring case; every other item just has its CTA container and
            // download icon hidden.
            if (contentType == 0 || "pdf".equalsIgnoreCase(menu.getType())) {
                // Locked branch. It first hides and clears every CTA, counter and download view,
                // because holders are reused and the previous item's state would otherwise remain
                // visible.
                if (((MainActivity) context).mPurchaseHelper.isLocked(menu)) {
                    download.setVisibility(View.GONE);
                    downloading.setVisibility(GONE);
                    relativeLayoutSubsContainer.setVisibility(GONE);
                    relativeLayoutInAppContainer.setVisibility(GONE);

                    textViewTimeCounter.setVisibility(View.GONE);
                    time_view_layout.setVisibility(GONE);
                    tv_time_view_left.setVisibility(GONE);
                    tv_time_view_price_text.setVisibility(GONE);
                    tv_time_view_right.setVisibility(GONE);

                    tv_time_view_left.setText("");
                    tv_time_view_price_text.setText("");
                    tv_time_view_right.setText("");

                    // With metering, the view-count row and the second subscription row are
                    // filled; without it AppUtils shows the item's own free-time counter.
                    if (MeteringManager.isMeteringExist()) {
                        ViewModel metering = ApplicationCache.getInstance().getFeed().getCtaModel().getMetering();
                        handleViewCount(metering, context);
                        this.populateFeaturedSubscriptionSecondDetail(menu, singleViewHolder);
                    } else {
                        AppUtils.showCounterForLockedFeed(menu, textViewTimeCounter, context);
                    }
                    // Special items offer only the in-app row. Others show the in-app row when
                    // AppFeedManager.isIapAvail is true, and the first subscription row only when
                    // there is no active subscription and a best-value subscription exists.
                    if (menu.isSpecial()) {
                        relativeLayoutSubsContainer.setVisibility(GONE);
                        relativeLayoutInAppContainer.setVisibility(View.VISIBLE);
                        populateFeaturedIapDetail(menu, singleViewHolder);
                    } else {
                        Subscriptions bestValue = AppUtils.getBestValue(CachingManager.getAppFeed().getSubscriptions());
                        boolean isIapAvail = AppFeedManager.isIapAvail(menu);
                        if (isIapAvail) {
                            relativeLayoutInAppContainer.setVisibility(View.VISIBLE);
                            populateFeaturedIapDetail(menu, singleViewHolder);
                        } else {
                            relativeLayoutInAppContainer.setVisibility(GONE);
                        }
                        if (!MainActivity.isActiveSubscription) {
                            if (bestValue != null) {
                                relativeLayoutSubsContainer.setVisibility(View.VISIBLE);
                                populateFeaturedSubscriptionFirstDetail(isIapAvail, singleViewHolder, menu);
                            }
                        }
                    }
                } else {
                    // Unlocked items never show the call-to-action container; only download
                    // controls remain to decide.
                    CtaContainer.setVisibility(GONE);
                    // Without a parsed book with chapters, the item's type decides the download
                    // controls.
                    if (book == null || book.getChapters() == null) {
                        String type = menu.getType();
                        switch (type) {
                            case "menu":
                                /*
                                 * Menus with an HPUB show their download state,
                                 * other menus show no download controls
                                 */
                                if (menu.getHpubUrl() != null) {
                                    handleSingleDownloadProgressUI(menu);
                                } else {
                                    offlineAvail.setVisibility(View.GONE);
                                    download.setVisibility(View.GONE);
                                    downloading.setVisibility(View.GONE);
                                }
                                break;
                            // "apdf" and "pdf" share a path. handleSingleDownloadProgressUI sets
                            // the base state, and if Pdfs/<identifier>.pdf exists with no download
                            // in progress, the offline icon replaces the download controls.
                            case "apdf":
                            case "pdf":
                                //Check if offline available then show PDF icon
                                // else show download icon
                                handleSingleDownloadProgressUI(menu);
                                File directory = FileManager.getFolderOnExternalDirectory("Pdfs/");
                                String folderPath = directory.getAbsolutePath();
                                String pdfPath = folderPath + "/" + menu.getIdentifier() + ".pdf";
                                File file = new File(pdfPath);
                                if (file.exists() && !AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
                                    offlineAvail.setVisibility(View.VISIBLE);
                                    download.setVisibility(View.GONE);
                                    downloading.setVisibility(GONE);
                                }
                                break;
                            default:
                                download.setVisibility(View.GONE);
                                break;
                        }
                    } else if (book != null && book.getChapters() != null) {
                        // With a parsed book, the first chapter's url is resolved inside
                        // Hpubs/<identifier>; if that file exists the item counts as available
                        // offline. The book must have at least one chapter.
                        Chapter chapter = book.getChapters().get(0);
                        String fileName = chapter.getUrl();
                        File hpubDirectory = FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier());
                        String path = hpubDirectory.getAbsolutePath();
                        File file = new File(path + "/" + fileName);
                        if (file.exists()) {
                            offlineAvail.setVisibility(View.VISIBLE);
                            download.setVisibility(GONE);
                            downloading.setVisibility(GONE);
                        } else {
                            handleSingleDownloadProgressUI(menu);
                        }
                    }
                }

                // progressMap holds download percentages keyed by identifier, and this step runs
                // for locked and unlocked items alike. A value of 100 removes the entry, resets
                // the bar to 0 and switches the cell to offline; 99 or less only moves the bar.
                if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
                    progressBar.setProgress(AppFeedManager.progressMap.get(menu.getIdentifier()));

                    if (progressBar.getProgress() > 99) {
                        AppFeedManager.progressMap.remove(menu.getIdentifier());
                        progressBar.setProgress(0);

                        offlineAvail.setVisibility(View.VISIBLE);
                        download.setVisibility(GONE);
                        downloading.setVisibility(GONE);
                    }
                } else {
                    progressBar.setProgress(0);
                }

                // With metering, this last step hides the time counter, the view-count row and the
                // in-app and first subscription rows for every item that reached this branch,
                // locked or not, so the second subscription row is the only call-to-action left.
                if (MeteringManager.isMeteringExist()) {
                    textViewTimeCounter.setVisibility(GONE);
                    time_view_layout.setVisibility(GONE);
                    relativeLayoutInAppContainer.setVisibility(GONE);
                    relativeLayoutSubsContainer.setVisibility(GONE);
                }
            } else {
                // Items outside the CTA rule only lose the CTA container and the download icon; no
                // other view is touched for them.
                CtaContainer.setVisibility(GONE);
                download.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the downloading label while the item's identifier is in progressMap. Otherwise it
         * shows the download icon only if the item allows downloads. The offline icon is hidden
         * either way; callers show it afterwards when the file is found.
         */
        private void handleSingleDownloadProgressUI(Menu menu) {
            if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
                offlineAvail.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                downloading.setVisibility(View.VISIBLE);
            } else {
                downloading.setVisibility(View.GONE);
                offlineAvail.setVisibility(View.GONE);
                if (menu.isShowDownload())
                    download.setVisibility(View.VISIBLE);
                else
                    download.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the second subscription row, which shows only for a user with no active
         * subscription, no active print subscription and no print all-access flag.
         */
        private void populateFeaturedSubscriptionSecondDetail(Menu menu, SingleViewHolder singleViewHolder) {

            if (!MainActivity.isActiveSubscription && !((MainActivity) context).isActivePrintSubscription() && !PersistentManager.getPrintSubAllAccessValue()) {
                String subType = ((MainActivity) context).getSub2Type();
                // An empty second-row type hides the row and returns before any price or label is
                // set.
                if (TextUtils.isEmpty(subType)) {
                    subscriptionSecondLayout.setVisibility(GONE);
                    return;
                } else {
                    // The item is stored as the button's tag so the click path has it at hand.
                    if (menu != null)
                        tv_subscriptionSecond_price_text.setTag(menu);

                    subscriptionSecondLayout.setVisibility(View.VISIBLE);
                }
                Feed appFeed = CachingManager.getAppFeed();

                // "default" and "print" are matched case-sensitively, "subscribe" and "register"
                // ignoring case, and any other value is treated as a subscription identifier to
                // look up in the feed. In every branch a non-empty second button title from the
                // CTA model replaces the default text.
                if ("default".equals(subType)) {
                    Subscriptions bestValue = AppUtils.getBestValue(appFeed.getSubscriptions());
                    if (bestValue != null) {
                        tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(appFeed.getCtaModel().getSub2ButtonTitle())) {
                            // The currency symbol and feed price go in first;
                            // displayLocalPricesForSecondSubcriptionRow may then swap in the
                            // store's local price.
                            tv_subscriptionSecond_price_text.setText(AppConstants.CURRENCY_SYMBOL + bestValue.getIap().getPrice());
                        } else {
                            tv_subscriptionSecond_price_text.setText(appFeed.getCtaModel().getSub2ButtonTitle());
                        }
                    } else {
                        tv_subscriptionSecond_price_text.setVisibility(View.GONE);
                    }
                    // Called even when no best value exists; with a null subscription it leaves
                    // the button as set above.
                    displayLocalPricesForSecondSubcriptionRow(bestValue, singleViewHolder);
                } else if ("print".equals(subType)) {

                    tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(appFeed.getCtaModel().getSub2ButtonTitle())) {
                        tv_subscriptionSecond_price_text.setText("Free");
                    } else {
                        tv_subscriptionSecond_price_text.setText(appFeed.getCtaModel().getSub2ButtonTitle());
                    }
                } else if ("subscribe".equalsIgnoreCase(subType)) {

                    tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(appFeed.getCtaModel().getSub2ButtonTitle())) {
                        tv_subscriptionSecond_price_text.setText("Login");
                    } else {
                        tv_subscriptionSecond_price_text.setText(appFeed.getCtaModel().getSub2ButtonTitle());
                    }
                } else if ("register".equalsIgnoreCase(subType)) {

                    tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(appFeed.getCtaModel().getSub2ButtonTitle())) {
                        tv_subscriptionSecond_price_text.setText("Register");
                    } else {
                        tv_subscriptionSecond_price_text.setText(appFeed.getCtaModel().getSub2ButtonTitle());
                    }
                } else {
                    // Here subType is matched against the feed's subscription identifiers; no
                    // match hides the price button but still leaves the row visible.
                    Subscriptions subscritpionOnTheBasisOfIdentifier = AppUtils.getSubscritpionOnTheBasisOfIdentifier
                            (appFeed.getSubscriptions(), subType);
                    if (subscritpionOnTheBasisOfIdentifier != null) {
                        tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(appFeed.getCtaModel().getSub2ButtonTitle())) {
                            tv_subscriptionSecond_price_text.setText(AppConstants.CURRENCY_SYMBOL + subscritpionOnTheBasisOfIdentifier.getIap().getPrice());
                        } else {
                            tv_subscriptionSecond_price_text.setText(appFeed.getCtaModel().getSub2ButtonTitle());
                        }
                    } else {
                        tv_subscriptionSecond_price_text.setVisibility(View.GONE);
                    }
                    displayLocalPricesForSecondSubcriptionRow(subscritpionOnTheBasisOfIdentifier, singleViewHolder);
                }


                // The side labels come from MainActivity's second-row text split and are only ever
                // turned on here; the locked branch of populateFeaturedDetail does not clear them
                // beforehand.
                SplitterBean splitterBean = ((MainActivity) context).getSub2Text();
                if (!TextUtils.isEmpty(splitterBean.getLeftContentPart())) {
                    tv_subscriptionSecond_left.setVisibility(View.VISIBLE);
                    tv_subscriptionSecond_left.setText(splitterBean.getLeftContentPart());
                }
                if (!TextUtils.isEmpty(splitterBean.getRightContentPart())) {
                    tv_subscriptionSecond_right.setVisibility(View.VISIBLE);
                    tv_subscriptionSecond_right.setText(splitterBean.getRightContentPart());
                }
                ((MainActivity) context).setContentDescription(subscriptionSecondLayout, tv_subscriptionSecond_price_text, tv_subscriptionSecond_left, tv_subscriptionSecond_right);
            } else {
                subscriptionSecondLayout.setVisibility(GONE);
            }
        }


        @Override
        public void onClick(View view) {

            // The clicked item is looked up by the holder's current adapter position in the
            // filtered list.
            Menu menu = list.get(getAdapterPosition());
            ((MainActivity) context).isExpired(menu);

            // Each clickable view registered in the constructor has its own case; any other id
            // does nothing.
            switch (view.getId()) {
                case R.id.offlineAvail:
                    // Tapping the offline icon hands the item and both icons to
                    // DownloadUtils.deleteDownloadedFile.
                    DownloadUtils.deleteDownloadedFile(menu, offlineAvail, download, context);
                    break;
                    /*
                    Image click
                     */
                case R.id.gridImageSingleItem:

                    // The position passed is newPosition from the previous click.
                    // singleViewClickEvent uses it only for deeplink items and finds the real
                    // index itself otherwise.
                    singleViewClickEvent(menu, newPosition, false);
                    break;
                    /*
                    Download icon click
                     */
                case R.id.download:
                    // for download icon
                    if (DownloadUtils.handleDownLoadAction(menu, context, false)) {
                        download.setVisibility(GONE);
                        downloading.setVisibility(View.VISIBLE);
                    }
                    // The cell switches to the downloading label only when handleDownLoadAction
                    // returns true; otherwise the icons stay as they are.
                    break;

                // Records the price for analytics, then starts an "inapp" purchase of the item's
                // own IAP identifier. The button is shown only for items whose access model has an
                // IAP.
                case R.id.textViewInAppPrice:
                    ((MainActivity) context).saveInAppPurchaseInfoToSendGA(view, menu.getMenuAccess().getIap().getPrice());
                    ((MainActivity) context).mPurchaseHelper.startPurchaseProcess(((MainActivity) context), menu.getMenuAccess().getIap().getIdentifier(), "inapp", false);
                    break;

                case R.id.textViewSubsPrice:
                    /*
                     * for subscription button
                     */
                    String sub1Type = ((MainActivity) context).getSub1Type();

                    // Subscription button rules by first-row type. For "print", when
                    // AppConstants.isBloomberg() holds an existing-subscriber screen opens.
                    // Otherwise, with user sync on, a registration-locked item opens login and a
                    // print-subscription holder opens LoginActivity. "default" buys the best-value
                    // subscription, "subscribe" opens SubscriptionActivity for a result,
                    // "register" follows the sync path, and any other value is bought as a
                    // subscription identifier.
                    if ("print".equals(sub1Type)) {

                        if (AppConstants.isBloomberg()) {
                            ((MainActivity) context).launchActivity(context, BloombergExistingSubscriberActivity.class, null);
                        } else {
                            if (AppUtils.isUserSyncOn()) {
                                if (core2.maz.com.core2.ui.themes.videogrid.CtaUtils.isRegistrationLocked(menu))
                                    AppUtils.launchLoginActivity((MainActivity) context, true, true);
                                else if (AppUtils.hasPrintSubscription())
                                    ((MainActivity) context).launchActivity(context, LoginActivity.class, null);
                            }
                        }
                    } else if ("default".equals(sub1Type)) {
                        // For "default" the button is shown only when a best-value subscription
                        // exists, so bestSub is expected to be present here.
                        Subscriptions bestSub = AppUtils.getBestValue(CachingManager.getAppFeed().getSubscriptions());
                        ((MainActivity) context).saveSubscriptionInfoToSendGA(view, bestSub.getIap().getPrice());
                        ((MainActivity) context).mPurchaseHelper.startPurchaseProcess(((MainActivity) context), bestSub.getIap().getIdentifier(), "subs", false);
                    } else if ("subscribe".equalsIgnoreCase(sub1Type)) {
                        ((MainActivity) context).launchActivityForResult(context, SubscriptionActivity.class, null, 60); // 60:- Subscription request code
                    } else if ("register".equals(sub1Type)) {
                        if (AppUtils.isUserSyncOn())
                            if (core2.maz.com.core2.ui.themes.videogrid.CtaUtils.isRegistrationLocked(menu))
                                AppUtils.launchLoginActivity((MainActivity) context, true, false);
                            else if (AppUtils.hasPrintSubscription())
                                ((MainActivity) context).launchActivity(context, LoginActivity.class, null);
                    } else {
                        ((MainActivity) context).saveSubscriptionInfoToSendGA(view, GoogleAnalyaticHandler.getSubscriptionPrice(sub1Type));
                        ((MainActivity) context).mPurchaseHelper.startPurchaseProcess(((MainActivity) context), sub1Type, "subs", false);
                    }
                    break;

                // The second subscription button follows the same rules as the first, driven by
                // MainActivity's second-row type.
                case R.id.tv_subscriptionSecond_price_text:
                    String sub2Type = ((MainActivity) context).getSub2Type();

                    if ("print".equals(sub2Type)) {
                        if (AppConstants.isBloomberg()) {
                            ((MainActivity) context).launchActivity(context, BloombergExistingSubscriberActivity.class, null);
                        } else {
                            if (AppUtils.isUserSyncOn()) {
                                if (core2.maz.com.core2.ui.themes.videogrid.CtaUtils.isRegistrationLocked(menu))
                                    AppUtils.launchLoginActivity((MainActivity) context, true, true);
                                else if (AppUtils.hasPrintSubscription())
                                    ((MainActivity) context).launchActivity(context, LoginActivity.class, null);
                            }
                        }
                    } else if ("default".equals(sub2Type)) {
                        Subscriptions bestSub = AppUtils.getBestValue(CachingManager.getAppFeed().getSubscriptions());
                        ((MainActivity) context).saveSubscriptionInfoToSendGA(view, bestSub.getIap().getPrice());
                        ((MainActivity) context).mPurchaseHelper.startPurchaseProcess(((MainActivity) context), bestSub.getIap().getIdentifier(), "subs", false);
                    } else if ("subscribe".equalsIgnoreCase(sub2Type)) {
                        ((MainActivity) context).launchActivityForResult(context, SubscriptionActivity.class, null, 60); // 60:- Subscription request code
                    } else if ("register".equals(sub2Type)) {
                        if (AppUtils.isUserSyncOn())
                            if (core2.maz.com.core2.ui.themes.videogrid.CtaUtils.isRegistrationLocked(menu))
                                AppUtils.launchLoginActivity((MainActivity) context, true, false);
                            else if (AppUtils.hasPrintSubscription())
                                ((MainActivity) context).launchActivity(context, LoginActivity.class, null);
                    } else {
                        ((MainActivity) context).saveSubscriptionInfoToSendGA(view, GoogleAnalyaticHandler.getSubscriptionPrice(sub2Type));
                        ((MainActivity) context).mPurchaseHelper.startPurchaseProcess(((MainActivity) context), sub2Type, "subs", false);
                    }
                    break;
            }
        }
    }

    /**
     * Regular grid cell: image, lock icon, title, download controls, an in-app and a subscription
     * price row, a free-access label and a metering row. On tablets it also shows the subtitle and
     * a description sized to fit the cell height.
     */
    public class RegularViewHolder extends MainViewHolder implements View.OnClickListener {

        ImageView downloadIcon, ivLock;
        MazImageView gridImage;
        TextView gridTitle, subtitle, description, textFreeAccess, iapText, subsText, textViewIapPrice,
                textViewSubsPrice;

        LinearLayout linearLayout;
        LinearLayout iapContainer, subsContainer;

        ProgressBar progressBar;
        LinearLayout offlineAvail;
        TextView downloading, tv_time_view_left, tv_time_view_price_text, tv_time_view_right;
        RelativeLayout time_view_layout;

        public RegularViewHolder(GridLayoutItemsBinding binding) {
            super(binding.getRoot());

            linearLayout = binding.linearLayout;
            gridImage = binding.gridImage;
            ivLock = binding.ivLock;
            gridTitle = binding.gridTitle;
            subtitle = binding.subtitle;
            description = binding.description;
            textFreeAccess = binding.textFreeAccess;
            iapText = binding.iapText;
            subsText = binding.subsText;
            textViewIapPrice = binding.textViewIapPrice;
            textViewSubsPrice = binding.textViewSubsPrice;
            iapContainer = binding.iapContainer;
            subsContainer = binding.subsContainer;
            downloadIcon = binding.download;
            progressBar = binding.progressBar;
            offlineAvail = binding.offlineAvail;
            downloading = binding.downloading;
            tv_time_view_left = binding.tvTimeViewLeft;
            tv_time_view_price_text = binding.tvTimeViewPriceText;
            tv_time_view_right = binding.tvTimeViewRight;
            time_view_layout = binding.timeViewLayout;

            // The image takes the regular cell size computed by the adapter's constructor.
            ViewGroup.LayoutParams params = binding.gridImage.getLayoutParams();
            params.width = width;
            params.height = height;
            binding.gridImage.setLayoutParams(params);

            // On phones the progress bar is 20dp wider than the image; on other devices it matches
            // the image width, and the text column is fixed to the image height instead.
            int progressBarPaddingWidth = Math.round(AppUtils.dipToPixels(context, 20));
            int progressBarheight = Math.round(AppUtils.dipToPixels(context, 2));
            int progressBarWidth;
            progressBarWidth = width;
            if (AppUtils.isSmartPhone(context)) {
                progressBarWidth = width + progressBarPaddingWidth;
            }
            ViewGroup.LayoutParams progressParams = binding.progressBar.getLayoutParams();
            progressParams.width = progressBarWidth;
            progressParams.height = progressBarheight;
            binding.progressBar.setLayoutParams(progressParams);

            if (!AppUtils.isSmartPhone(context)) {
                ViewGroup.LayoutParams layoutParams = binding.linearLayout.getLayoutParams();
                layoutParams.height = height;
                binding.linearLayout.setLayoutParams(layoutParams);
            }

            // The download icon is tinted only in a light colour theme.
            if (ColorUtils.isLightColorTheme())
                ImageViewCompat.setImageTintList(binding.download, ColorStateList.valueOf(ColorUtils.getTintColor()));

            // One listener, this holder, handles all five views; onClick tells them apart by view
            // id.
            binding.textViewIapPrice.setOnClickListener(this);
            binding.textViewSubsPrice.setOnClickListener(this);
            binding.download.setOnClickListener(this);
            binding.gridImage.setOnClickListener(this);
            binding.offlineAvail.setOnClickListener(this);
        }


        /**
         * Same three metering states as the featured cell. In the complete case, a text without a
         * delimiter shows its value, and a text with one shows only the reset date. It also
         * recolours the labels for light themes and never hides anything.
         */
        private void handleViewCount(ViewModel viewModel, Context context, RegularViewHolder regularViewHolder) {
            regularViewHolder.time_view_layout.setVisibility(View.VISIBLE);
            regularViewHolder.tv_time_view_price_text.setVisibility(View.VISIBLE);

            SplitterBean viewCountText;

            // With 3 free views: 0 viewed shows the full text and "3", 1 viewed shows the
            // remaining text and "2", and 3 viewed falls to the complete text.
            if (MeteringManager.getViewedCount() == 0 && viewModel.getFreeViews() > 0) {
                viewCountText = ((MainActivity) context).getFullTextData();
                regularViewHolder.tv_time_view_price_text.setText(String.valueOf(viewModel.getFreeViews()));
            } else if (MeteringManager.getViewedCount() > 0 && MeteringManager.getViewedCount() < viewModel.getFreeViews()) {
                viewCountText = ((MainActivity) context).getRemainingTextData();
                int remainingViews = viewModel.getFreeViews() - MeteringManager.getViewedCount();
                if (remainingViews > 0) {
                    regularViewHolder.tv_time_view_price_text.setText(String.valueOf(remainingViews));
                }
            } else {
                viewCountText = ((MainActivity) context).getCompleteTextData();
                // A delimiter in the complete text means the reset date fills the number slot
                // alone, with no value prefixed.
                if (!viewCountText.isDelimeterAvailable()) {
                    regularViewHolder.tv_time_view_price_text.setText(viewCountText.getValue());
                } else {
                    String resetData = ((MainActivity) context).getResetAfterDate();
                    regularViewHolder.tv_time_view_price_text.setText(resetData);
                }
            }

            // The labels are only ever shown here; populateNonFeaturedDetail clears them before
            // calling.
            if (!TextUtils.isEmpty(viewCountText.getLeftContentPart())) {
                regularViewHolder.tv_time_view_left.setVisibility(View.VISIBLE);
                if (ColorUtils.isLightColorTheme())
                    regularViewHolder.tv_time_view_left.setTextColor(ColorUtils.getTintColor());
                regularViewHolder.tv_time_view_left.setText(viewCountText.getLeftContentPart());
            }

            if (!TextUtils.isEmpty(viewCountText.getRightContentPart())) {
                regularViewHolder.tv_time_view_right.setVisibility(View.VISIBLE);
                if (ColorUtils.isLightColorTheme())
                    regularViewHolder.tv_time_view_right.setTextColor(ColorUtils.getTintColor());
                regularViewHolder.tv_time_view_right.setText(viewCountText.getRightContentPart());
            }
            ((MainActivity) context).setContentDescription(regularViewHolder.time_view_layout, regularViewHolder.tv_time_view_price_text , regularViewHolder.tv_time_view_left, regularViewHolder.tv_time_view_right);
        }

        /**
         * Shows the downloading label while the identifier is in progressMap. Otherwise it shows
         * the download icon only if the item allows downloads. The offline icon is hidden either
         * way; callers reveal it when a file is found.
         */
        private void handleRegularDownloadProgressUI(Menu menu) {
            if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
                downloading.setVisibility(View.VISIBLE);
                offlineAvail.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
            } else {
                downloading.setVisibility(View.GONE);
                offlineAvail.setVisibility(View.GONE);
                if (menu.isShowDownload())
                    downloadIcon.setVisibility(View.VISIBLE);
                else
                    downloadIcon.setVisibility((View.GONE));

            }
        }

        /**
         * Populate non featured detail.
         *
         * @param menu              the menu
         * @param book              the book
         * @param regularViewHolder the regular view holder
         */
        private void populateNonFeaturedDetail(Menu menu, Book book,
                                               RegularViewHolder regularViewHolder) {
            // Colours are reapplied on every bind, because a reused holder may have shown any item
            // before.
            if (ColorUtils.isLightColorTheme())
                regularViewHolder.iapText.setTextColor(ColorUtils.getTintColor());
            else
                regularViewHolder.iapText.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));

            // Same lock rule as the featured cell: the bundle-model check under isTvodApp,
            // otherwise the parent's lock state, and otherwise unlocked.
            if (menu != null) {
                if (AppConstants.isTvodApp() && menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel() != null) {
                    isParentLocked = !GenericUtilsKt.isItemFreeToWatch(menu) && !GenericUtilsKt
                            .isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
                } else if (menu.getParent() != null) {
                    isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
                } else {
                    isParentLocked = false;
                }
            }
            if (isParentLocked) {
                int lockColorNew = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                GenericUtilsKt.setColorFilterForImageView(regularViewHolder.ivLock, lockColorNew, Mode.SRC_IN);
                regularViewHolder.ivLock.setVisibility(VISIBLE);
            } else {
                regularViewHolder.ivLock.setVisibility(GONE);
            }


            // Both price buttons get their tap colour, CTA text colour and outline here, before
            // any visibility is decided.
            AppUtils.setCTAColorForTap(regularViewHolder.textViewIapPrice);
            regularViewHolder.textViewIapPrice.setTextColor(((MainActivity) context).getCtaBackGroundColor());

            ((MainActivity) context).setStrokeColor(regularViewHolder.textViewIapPrice);

            if (ColorUtils.isLightColorTheme())
                regularViewHolder.subsText.setTextColor(ColorUtils.getTintColor());
            else
                regularViewHolder.subsText.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));


            AppUtils.setCTAColorForTap(regularViewHolder.textViewSubsPrice);
            regularViewHolder.textViewSubsPrice.setTextColor(((MainActivity) context).getCtaBackGroundColor());

            ((MainActivity) context).setStrokeColor(regularViewHolder.textViewSubsPrice);

            // The scale type changes only when the item declares a size that differs from the cell
            // in both width and height, and the two aspect ratios differ by more than 10%.
            if (!AppUtils.isEmpty(menu)) {
                if (menu.getWidth() > 0 && menu.getHeight() > 0) {
                    if (width != menu.getWidth() && height != menu.getHeight()) {
                        double mainratio = ((double) width / height);
                        double ratio =
                                ((float) menu.getWidth() / (float) (menu.getHeight()));
                        double X = mainratio / ratio;
                        // Example: a 300x250 cell (ratio 1.2) with a 1600x900 image (about 1.78)
                        // gives X of about 0.67, so CENTER_CROP is set; a 1200x1000 image gives X
                        // = 1.0 and keeps the current scale type.
                        if ((X > 1.1) || (X < 0.9)) {
                            regularViewHolder.gridImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                }
            }
            // The URL is chosen for the featured width, but the image loads at the regular cell
            // size.
            String url = ImageCoverHandler.getBestImageUrl(menu.getSizes(), getSingleWidth, menu.getImage());
            ImageCoverHandler.loadImage(menu.getImage(), url, regularViewHolder.gridImage, width, height);
            regularViewHolder.gridImage.setContentDescription(menu.getImageAltTag());

            if (!TextUtils.isEmpty(menu.getTitle())) {
                regularViewHolder.gridTitle.setVisibility(View.VISIBLE);
                regularViewHolder.gridTitle.setText(menu.getTitle());
            } else {
                regularViewHolder.gridTitle.setVisibility(View.GONE);
            }

            // Only on tablets do subtitle, description and the measured line limit apply; phones
            // skip this block entirely.
            if (!AppUtils.isSmartPhone(context)) {
                if (!TextUtils.isEmpty(menu.getSubtitle())) {
                    regularViewHolder.subtitle.setVisibility(View.VISIBLE);
                    regularViewHolder.subtitle.setText(menu.getSubtitle());
                } else {
                    regularViewHolder.subtitle.setVisibility(GONE);
                }

                regularViewHolder.description.setText(menu.getSummary());

                // Applying the shared measured limit straight away means a reused tablet cell is
                // limited before its own layout pass runs.
                if (regularMaxLines != -1)
                    regularViewHolder.description.setMaxLines(regularMaxLines);

                // Reserved header space matches the featured cell: 71dp with a title, 41dp
                // without, plus 24dp for a subtitle.
                int reservedDp = regularViewHolder.gridTitle.getVisibility() == View.VISIBLE
                        ? 71
                        : 41;

                if (regularViewHolder.subtitle.getVisibility() == View.VISIBLE)
                    reservedDp += 24;

                int finalReservedDp = reservedDp;

                regularViewHolder.description
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                regularViewHolder.description.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int reservedSpace = Math.round(AppUtils.dipToPixels(context, finalReservedDp));
                                float lineHeight = regularViewHolder.description.getLineHeight();
                                // Writes the shared limit from this cell's measurement against the
                                // regular height. Example: height 500px, density 2, title only
                                // reserves 71dp = 142px; with a 36px line height, 358 / 36 = 9.9,
                                // which truncates to 9 lines.
                                regularMaxLines = (int) ((height - reservedSpace) / lineHeight);

                                if (regularViewHolder.description.getLineCount() != regularMaxLines) {
                                    regularViewHolder.description.setMaxLines(regularMaxLines);
                                }
                            }
                        });

                regularViewHolder.description.setEllipsize(TextUtils.TruncateAt.END);
            }

            // Price, lock and download logic runs when contentType is 0 or the type is "pdf",
            // ignoring case; all other items get every call-to-action and download view hidden at
            // the end.
            if (contentType == 0 || menu.getType().equalsIgnoreCase("pdf")) {
                // Locked items start by hiding the free-access label and clearing the view-count
                // row, so a reused holder carries no old counts.
                if (((MainActivity) context).mPurchaseHelper.isLocked(menu)) {
                    regularViewHolder.textFreeAccess.setVisibility(View.GONE);

                    regularViewHolder.time_view_layout.setVisibility(View.GONE);
                    regularViewHolder.tv_time_view_left.setVisibility(View.GONE);
                    regularViewHolder.tv_time_view_price_text.setVisibility(View.GONE);
                    regularViewHolder.tv_time_view_right.setVisibility(View.GONE);

                    regularViewHolder.tv_time_view_left.setText("");
                    regularViewHolder.tv_time_view_price_text.setText("");
                    regularViewHolder.tv_time_view_right.setText("");

                    // An item with its own IAP shows the unlock text plus its label and "$ " plus
                    // the feed price. displayLocalPrice may then replace that with the store
                    // price, and all download controls are hidden.
                    if (menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null) {
                        regularViewHolder.iapContainer.setVisibility(View.VISIBLE);
                        regularViewHolder.subsContainer.setVisibility(View.GONE);
                        regularViewHolder.textFreeAccess.setVisibility(View.VISIBLE);

                        regularViewHolder.textViewIapPrice.setTag(menu);
                        regularViewHolder.iapText.setText(context.getString(R.string.text_unlock) + menu.getLabel());
                        regularViewHolder.textViewIapPrice.setText("$ " + menu.getMenuAccess().getIap().getPrice());
                        displayLocalPrice(menu, regularViewHolder.textViewIapPrice);
                        regularViewHolder.downloadIcon.setVisibility(View.GONE);
                        regularViewHolder.downloading.setVisibility(GONE);
                        regularViewHolder.offlineAvail.setVisibility(View.GONE);
                        regularViewHolder.textFreeAccess.setVisibility(View.GONE);

                        // With metering the view-count row takes over. Without it, a non-zero
                        // timed value shows the grid counter, and zero shows a grey "LOCKED".
                        if (MeteringManager.isMeteringExist()) {
                            regularViewHolder.textFreeAccess.setVisibility(View.GONE);
                            ViewModel metering = ApplicationCache.getInstance().getFeed().getCtaModel().getMetering();
                            handleViewCount(metering, context, regularViewHolder);
                        } else {
                            if (menu.getMenuAccess() != null) {
                                if (menu.getMenuAccess().getTimed() != 0) {
                                    regularViewHolder.textFreeAccess.setVisibility(View.VISIBLE);
                                    core2.maz.com.core2.ui.themes.videogrid.CtaUtils.showCounterForLockedFeedGrid(menu, regularViewHolder.textFreeAccess, false, context);
                                } else {
                                    regularViewHolder.textFreeAccess.setVisibility(View.VISIBLE);
                                    regularViewHolder.textFreeAccess.setText("LOCKED");
                                    regularViewHolder.textFreeAccess.setTextColor(Color.parseColor("#717171"));
                                }
                            }
                        }
                    } else {
                        // With no item IAP and no feed subscriptions the method returns here, so
                        // none of the later subscription, counter or progress steps run for this
                        // item.
                        if (CachingManager.getAppFeed().getSubscriptions() == null || CachingManager.getAppFeed()
                                .getSubscriptions().isEmpty()) {
                            return;
                        }

                        regularViewHolder.iapContainer.setVisibility(View.GONE);
                        regularViewHolder.downloadIcon.setVisibility(View.GONE);
                        String subType = ((MainActivity) context).getSub1Type();
                        // The subscription row hides for an active print subscription or an empty
                        // first-row type. Otherwise it shows the subscribe text and the best-value
                        // price, which displayLocalPrice may replace.
                        if (((MainActivity) context).isActivePrintSubscription()) {
                            regularViewHolder.subsContainer.setVisibility(View.GONE);
                        } else if (TextUtils.isEmpty(subType)) {
                            regularViewHolder.subsContainer.setVisibility(View.GONE);
                        } else {
                            regularViewHolder.textViewSubsPrice.setTag(menu);
                            Subscriptions bestSub = AppUtils.getBestValue(CachingManager.getAppFeed().getSubscriptions());
                            regularViewHolder.subsContainer.setVisibility(View.VISIBLE);
                            regularViewHolder.textFreeAccess.setVisibility(View.VISIBLE);
                            regularViewHolder.subsText.setText(R.string.text_subscribe);
                            regularViewHolder.textViewSubsPrice.setText("$ " + bestSub.getIap().getPrice());
                            displayLocalPrice(menu, regularViewHolder.textViewSubsPrice);
                        }

                        if (MeteringManager.isMeteringExist()) {
                            regularViewHolder.textFreeAccess.setVisibility(View.GONE);
                            ViewModel metering = ApplicationCache.getInstance().getFeed().getCtaModel().getMetering();
                            handleViewCount(metering, context, regularViewHolder);
                        } else {
                            if (menu.getMenuAccess() != null) {
                                if (menu.getMenuAccess().getTimed() != 0) {
                                    // getTimed is divided by 60 with integer division, so 1800
                                    // shows 30 and 90 shows 1 before the minutes text.
                                    int timeInMinute = menu.getMenuAccess().getTimed() / 60;
                                    regularViewHolder.textFreeAccess.setText(timeInMinute + context.getString(R.string.text_minute_free_access));
                                } else {
                                    regularViewHolder.textFreeAccess.setText(R.string.locked);
                                    regularViewHolder.textFreeAccess.setTextColor(Color.parseColor("#717171"));
                                }
                            }
                        }
                    }
                } else {
                    // Unlocked items hide every call-to-action view and reset the bar before
                    // download state is worked out.
                    regularViewHolder.iapContainer.setVisibility(View.GONE);
                    regularViewHolder.subsContainer.setVisibility(View.GONE);
                    regularViewHolder.textFreeAccess.setVisibility(View.GONE);
                    regularViewHolder.time_view_layout.setVisibility(View.GONE);
                    regularViewHolder.progressBar.setProgress(0);

                    // A parsed book decides offline state from its first chapter's file under
                    // Hpubs/<identifier>; the book must have at least one chapter.
                    if (book != null && book.getChapters() != null) {
                        Chapter chapter = book.getChapters().get(0);
                        String fileName = chapter.getUrl();
                        File hpubDirectory = FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier());
                        String path = hpubDirectory.getAbsolutePath();
                        File file = new File(path + "/" + fileName);
                        if (file.exists()) {
                            regularViewHolder.offlineAvail.setVisibility(View.VISIBLE);
                            regularViewHolder.downloadIcon.setVisibility(View.GONE);
                            regularViewHolder.downloading.setVisibility(GONE);
                        } else {
                            handleRegularDownloadProgressUI(menu);
                        }
                    } else {
                        // Only the exact type "pdf" takes the PDF path here; "apdf", which the
                        // featured cell also handles, falls to default and hides the download
                        // icon.
                        switch (menu.getType()) {
                            case "menu":
                                /*
                                 * Menus with an HPUB show their download state,
                                 * other menus show no download controls
                                 */
                                if (menu.getHpubUrl() != null) {
                                    handleRegularDownloadProgressUI(menu);
                                } else {
                                    regularViewHolder.downloading.setVisibility(GONE);
                                    regularViewHolder.offlineAvail.setVisibility(View.GONE);
                                    regularViewHolder.downloadIcon.setVisibility(View.GONE);
                                }
                                break;

                            case "pdf":
                                //Check if offline available then show PDF icon
                                // else show download icon
                                handleRegularDownloadProgressUI(menu);
                                File directory = FileManager.getFolderOnExternalDirectory("Pdfs/");
                                String folderPath = directory.getAbsolutePath();
                                String pdfPath = folderPath + "/" + menu.getIdentifier() + ".pdf";
                                File file = new File(pdfPath);
                                // The offline icon wins only when the PDF exists and no download
                                // for it is in progressMap.
                                if (file.exists() && !AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
                                    regularViewHolder.offlineAvail.setVisibility(View.VISIBLE);
                                    regularViewHolder.downloadIcon.setVisibility(View.GONE);
                                    regularViewHolder.downloading.setVisibility(GONE);
                                }
                                break;
                            default:
                                regularViewHolder.downloadIcon.setVisibility(View.GONE);
                                break;
                        }
                    }

                    // Same progress rule as the featured cell: 100 removes the map entry, resets
                    // the bar and switches the cell to offline.
                    if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
                        regularViewHolder.progressBar.setProgress(AppFeedManager.progressMap.get(menu.getIdentifier()));

                        if (regularViewHolder.progressBar.getProgress() > 99) {
                            AppFeedManager.progressMap.remove(menu.getIdentifier());

                            regularViewHolder.progressBar.setProgress(0);
                            regularViewHolder.offlineAvail.setVisibility(View.VISIBLE);
                            regularViewHolder.downloadIcon.setVisibility(View.GONE);
                            regularViewHolder.downloading.setVisibility(GONE);
                        }
                    } else {
                        regularViewHolder.progressBar.setProgress(0);
                    }
                }
            } else {
                // Items outside the price and download rule show none of those controls.
                regularViewHolder.iapContainer.setVisibility(View.GONE);
                regularViewHolder.subsContainer.setVisibility(View.GONE);
                regularViewHolder.textFreeAccess.setVisibility(View.GONE);
                regularViewHolder.offlineAvail.setVisibility(View.GONE);
                regularViewHolder.time_view_layout.setVisibility(View.GONE);
                regularViewHolder.downloadIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Replaces a price button's text with the store's local price for the item's IAP
         * identifier. It does nothing when AppConstants.isAmazon is set, when the item has no IAP,
         * or when the price list is null, empty or has no entry for that identifier.
         */
        private void displayLocalPrice(Menu menu, TextView textView) {
            if (AppConstants.isAmazon) {
                return;
            }
            if (menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null) {
                if (CachingManager.getPriceList() != null) {
                    if (CachingManager.getPriceList().size() > 0) {
                        String localPrice = CachingManager.getPriceList().get(menu.getMenuAccess().getIap().getIdentifier());
                        if (localPrice != null) {
                            textView.setText(localPrice);
                        }
                    }
                }
            }

        }

        @Override
        public void onClick(@NonNull View view) {
            // Clicks are ignored when the list is null or the holder has no valid position in it,
            // such as while an item is being removed.
            if (list != null && getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < list.size()) {
                Menu menu = list.get(getAdapterPosition());
                ((MainActivity) context).isExpired(menu);

                switch (view.getId()) {

                    case R.id.textViewIapPrice:
                        ((MainActivity) context).saveInAppPurchaseInfoToSendGA(view, menu.getMenuAccess().getIap().getPrice());
                        ((MainActivity) context).mPurchaseHelper.startPurchaseProcess(((MainActivity) context), menu
                                .getMenuAccess().getIap().getIdentifier(), "inapp", false);
                        break;

                    // Starts the best-value subscription's purchase with the purchase type
                    // "inapp", after recording its price for analytics.
                    case R.id.textViewSubsPrice:
                        Subscriptions bestSub = AppUtils.getBestValue(CachingManager.getAppFeed().getSubscriptions());
                        ((MainActivity) context).saveSubscriptionInfoToSendGA(view, bestSub.getIap().getPrice());
                        ((MainActivity) context).mPurchaseHelper.startPurchaseProcess(((MainActivity) context), bestSub.getIap().getIdentifier(), "inapp", false);
                        break;

                    case R.id.download:
                        // Items of type "deeplink" route the download button to
                        // MainActivity.deepLinkHandlingForHPub instead of starting a download.
                        if (menu.getType().equals("deeplink")) {
                            ((MainActivity) context).deepLinkHandlingForHPub(menu, getAdapterPosition(), context);

                        } else {
                            if (DownloadUtils.handleDownLoadAction(menu, context, false)) {
                                downloadIcon.setVisibility(GONE);
                                downloading.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case R.id.gridImage:
                        regularViewClickEvent(menu, getAdapterPosition(), false);
                        break;
                    case R.id.offlineAvail:
                        DownloadUtils.deleteDownloadedFile(menu, offlineAvail, downloadIcon, context);
                        break;

                }
            }
        }

    }

    /**
     * regular item click event
     *
     * @param menu              : current menu object
     * @param position          : position of menu
     * @param usePreviousAction : to check if to use previously feed action
     */
    public void regularViewClickEvent(Menu menu, int position, boolean usePreviousAction) {
        // Decides whether a regular item may open: it works out whether the content is on the
        // device, then checks connectivity, metering and expiry before calling
        // callImageClickHandle.
        boolean isExpired = ((MainActivity) context).isExpired(menu);
        // indexOf returns -1 when the item is not in oldList, and that -1 would then be the
        // position handed to the web view.
        newPosition = oldList.indexOf(menu);
        // The parent is the item's feed parent, except that an item of type "menu" counts as its
        // own parent.
        Menu parent = AppFeedManager.getParent(menu.getIdentifier());
        boolean isDownloaded = false;
        if (menu != null && menu.getType() != null) {
            if (menu.getType().equalsIgnoreCase("menu"))
                parent = menu;

            File hpubDirectory = FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier());
            String path = hpubDirectory.getAbsolutePath();
            // an hpub counts as downloaded when book.json exists and the folder holds more than one file
            final File file = new File(path + "/book.json");
            // An HPUB counts as downloaded only when book.json exists and the folder holds more
            // than one entry, so a folder with book.json alone is not enough.
            isDownloaded = file.exists() && FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier()).listFiles().length > 1 ? true : false;

            // A PDF item also counts as downloaded when Pdfs/<identifier>.pdf exists, whatever the
            // HPUB check found.
            if (menu.getType().equalsIgnoreCase("pdf")) {
                File pdfFolder = FileManager.getFolderOnExternalDirectory("Pdfs/");
                String pdfPath = pdfFolder.getAbsolutePath();
                final File pdfAvailable = new File(pdfPath, menu.getIdentifier() + ".pdf");
                if (pdfAvailable.exists()) {
                    isDownloaded = true;
                }
            }
        }


        // Online with metering, the click always goes ahead, and expiry is judged later in
        // handleImageClick. Online without metering, an expired item only gets the locked-item
        // message.
        if (AppUtils.isInternetAvailableOnDevice()) {

            if (MeteringManager.isMeteringExist()) {
                callImageClickHandle(position, menu, true, usePreviousAction);

            } else {
                if (!isExpired) {
                    callImageClickHandle(position, menu, false, usePreviousAction);
                } else {
                    CtaUtils.handleLockedItemClickMessage(((MainActivity) context), menu);
                }
            }
        } else {
            // Offline, only downloaded content and "menu" items open, and no expiry check is made;
            // anything else shows the no-internet dialog.
            if (isDownloaded || "menu".equalsIgnoreCase(menu.getType())) {
                callImageClickHandle(position, menu, MeteringManager.isMeteringExist(), usePreviousAction);

            } else {
                UiUtil.showAlertDialog(((MainActivity) context), context.getString(R.string.no_internet_msg), false, "");
            }
        }
    }

    /**
     * Single view item click event
     *
     * @param menu              : single menu object
     * @param position          : position of object
     * @param usePreviousAction : to check if to use previously feed action
     */
    public void singleViewClickEvent(Menu menu, int position, boolean usePreviousAction) {
        // Same gate as the regular click, except that "deeplink" items go straight to
        // deepLinkHandlingForHPub. That is the only use of the position argument; later steps use
        // the item's index in list.
        boolean isExpired = ((MainActivity) context).isExpired(menu);
        Menu parent = null;
        Boolean isDownloaded = false;
        if (menu.getType().equals("deeplink")) {
            ((MainActivity) context).deepLinkHandlingForHPub(menu, position, context);
            return;
        } else {
            int newPos = oldList.indexOf(menu);
            // newPosition is the index in the unfiltered oldList, for the web view; the handler
            // calls below use the index in the filtered list.
            this.newPosition = newPos;
        }
        parent = AppFeedManager.getParent(menu.getIdentifier());
        if (menu != null && menu.getType() != null) {
            if (menu.getType().equalsIgnoreCase("menu"))
                parent = menu;

            File hpubDirectory = FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier());
            String path = hpubDirectory.getAbsolutePath();
            // an hpub counts as downloaded when book.json exists and the folder holds more than one file
            final File file = new File(path + "/book.json");
            // Same downloaded rule: book.json plus more than one entry in Hpubs/<parent
            // identifier>.
            isDownloaded = file.exists() && FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier()).listFiles().length > 1 ? true : false;

            if (menu.getType().equalsIgnoreCase("pdf")) {
                File pdfFolder = FileManager.getFolderOnExternalDirectory("Pdfs/");
                String pdfPath = pdfFolder.getAbsolutePath();
                final File pdfAvailable = new File(pdfPath, menu.getIdentifier() + ".pdf");
                if (pdfAvailable.exists()) {
                    isDownloaded = true;
                }
            }
        }

        // Online with metering always proceeds; without metering, expired items get the
        // locked-item message. Offline, only downloaded or "menu" items open.
        if (AppUtils.isInternetAvailableOnDevice()) {

            if (MeteringManager.isMeteringExist()) {
                callImageClickHandle(list.indexOf(menu), menu, true, usePreviousAction);
            } else {
                if (!isExpired) {
                    callImageClickHandle(list.indexOf(menu), menu, false, usePreviousAction);
                } else {
                    CtaUtils.handleLockedItemClickMessage(((MainActivity) context), menu);
                }
            }
        } else {
            if (isDownloaded || "menu".equalsIgnoreCase(menu.getType())) {
                callImageClickHandle(list.indexOf(menu), menu, MeteringManager.isMeteringExist(), usePreviousAction);
            } else {
                UiUtil.showAlertDialog(((MainActivity) context), context.getString(R.string.no_internet_msg), false, "");
            }
        }
    }

    /**
     * used to call the event of image click or description click on the basis of condition
     *
     * @param position          :: position of menu item in list
     * @param menu              :: current menu item
     * @param isMeteringExist   :: is metering or not exist
     * @param usePreviousAction :: to check if to use previously feed action
     */
    private void callImageClickHandle(int position, Menu menu, boolean isMeteringExist, boolean usePreviousAction) {
        // Routing by custom URL. A URL containing "http:" or "https:" goes to handleDeepLinkClick
        // when a last-viewed URL is stored, and otherwise opens externally through
        // handleWebDeeplink. Any other custom URL goes to handleDeepLinkClick, and an item without
        // one goes to handleImageClick.
        if (list.get(position).getCustomUrl() != null) {
            if ((list.get(position).getCustomUrl().contains("http:") || list.get(position).getCustomUrl().contains("https:"))) {
                String url = AppUtils.getLastViewedUrl((MainActivity) context, menu.getIdentifier());
                if (url != null) {
                    handleDeepLinkClick(position);
                } else {
                    handleWebDeeplink(menu, menu.getCustomUrl());
                }
            } else {
                handleDeepLinkClick(position);
            }
        } else {
            handleImageClick(position, isMeteringExist, usePreviousAction);
        }
    }

    /**
     * to call the webview activity by passing the menu item
     *
     * @param menu     :: menu item
     * @param position :: position of menu item in list
     * @param getMenus :: this is the list of menu
     */
    private void callWebviewActivity(Menu menu, int position, ArrayList<Menu> getMenus) {
        // Opens WebViewActivity with the item, its position and the full list, so the viewer can
        // page through neighbouring items.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("menu", menu);
        intent.putExtra("position", position);
        intent.putExtra("menus", getMenus);
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

    /**
     * to handle click on regular view item
     *
     * @param position          : position of menu item in list
     * @param isMeteringExist   :: is metering or not exist
     * @param usePreviousAction :: to check if to use previously feed action
     */
    private void handleImageClick(int position, boolean isMeteringExist, boolean usePreviousAction) {

        // Opens the right screen for the item's type. Items of any other type than the ones below
        // do nothing on click.
        Menu menu = list.get(position);
        String title = menu.getTitle();
        String layout = menu.getLayout();

        String url = AppUtils.getLastViewedUrl((MainActivity) context, menu.getIdentifier());
        // Metering applies to gallery, article, video and hpub items
        Menu parent = AppFeedManager.getParent(menu.getIdentifier());
        // Expiry here is judged on the parent item, and only the non-metered article-style branch
        // uses it.
        boolean isExpired = ((MainActivity) context).isExpired(parent);

        // "article" matches ignoring case; "gallery", "video" and "hpub" must match exactly.
        if ("gallery".equals(menu.getType())
                || "article".equalsIgnoreCase(menu.getType())
                || "video".equals(menu.getType())
                || "hpub".equals(menu.getType())
        ) {
            if (isMeteringExist) {

                // Metered: an expired item must first pass isMeteringConditionVerify with the
                // "row_click" source, while an unexpired one opens directly. Users with any
                // subscription get WebViewActivity over oldList; others get launchActivity over
                // MeteringManager's post list at the item's position in it.
                boolean isExplired = ((MainActivity) context).isExpired(list.get(position));
                if (isExplired) {

                    if (((MainActivity) context).isMeteringConditionVerify(null, menu.getIdentifier(), position, menu.getType(), "row_click", "", false)) {
                        if (((MainActivity) context).mPurchaseHelper.isAnySubcriptionPurchasedByUser()) {
                            callWebviewActivity(menu, newPosition, oldList);
                        } else {
                            ArrayList<Menu> getMenus = MeteringManager.getPostListOfMenuItem(list, position);

                            ((MainActivity) context).launchActivity(menu.getIdentifier(),
                                    getMenus, MeteringManager.getPositionForMenu(getMenus, menu.getIdentifier()), 10,
                                    "", false, false, true, "",
                                    false, null, null, null, false);
                        }
                    }
                } else {
                    if (!isExplired) {
                        if (((MainActivity) context).mPurchaseHelper.isAnySubcriptionPurchasedByUser()) {
                            callWebviewActivity(menu, newPosition, oldList);
                        } else {
                            ArrayList<Menu> getMenus = MeteringManager.getPostListOfMenuItem(list, position);

                            ((MainActivity) context).launchActivity(menu.getIdentifier(),
                                    getMenus, MeteringManager.getPositionForMenu(getMenus, menu.getIdentifier()), 10,
                                    "", false, false, true, "",
                                    false, null, null, null, false);
                        }
                    }
                }
            } else {
                // Without metering, an expired parent means the click does nothing at all.
                if (!isExpired)
                    callWebviewActivity(menu, newPosition, oldList);
            }

        } else if ("menu".equals(menu.getType())) {
            // A last-viewed menu with a stored URL resumes through DeepLinkUtils and stops here;
            // without a stored URL it carries on as a normal menu.
            if (menu.isLastViewed()) {
                AppConstants.currDeeplinkMenu = menu;

                url = AppUtils.getLastViewedUrl((MainActivity) context, menu.getIdentifier());
                if (url != null) {
                    DeepLinkUtils.handleDeeplink((MainActivity) context, url);
                    return;
                }
            }
            // Menus without an HPUB replace the current fragment with their child menus. A
            // "module" layout passes the menu and the activity; any other layout passes the menu's
            // identifier instead.
            if (menu.getHpubUrl() == null) {
                ArrayList<Menu> menus = AppFeedManager.getMenus(menu.getIdentifier());
                if (menu.getLayout()
                        .equalsIgnoreCase("module")) {
                    ((BaseFragment) gridFragment
                            .getParentFragment())
                            .replaceFragment(
                                    title,
                                    sectionIdentifier,
                                    menus, layout,
                                    null, null, menu,
                                    ((MainActivity) context),
                                    null, null);
                } else {
                    ((BaseFragment) gridFragment
                            .getParentFragment())
                            .replaceFragment(title,
                                    sectionIdentifier,
                                    menus, layout,
                                    menu.getIdentifier(),
                                    null, null, null, null, null);
                }
            } else {
                // HPUB menus show the locked-item message when expired. Otherwise they need at
                // least one child menu, and book.json decides between WebViewActivity on the first
                // child and CoverActivity. Both start for result 5001 from the grid fragment's
                // activity.
                boolean HpubIsExpired = ((MainActivity) gridFragment
                        .getActivity()).isExpired(menu);
                if (!HpubIsExpired) {
                    ArrayList<Menu> menus = AppFeedManager.getMenus(menu.getIdentifier());

                    if (menus != null && !menus.isEmpty()) {
                        File file = FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier());
                        String folderPath = file.getAbsolutePath();
                        final File f = new File(folderPath + "/book.json");

                        // a downloaded hpub opens directly in the web view
                        if (f.exists()) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("menu", menus.get(0));
                            intent.putExtra("position", 0);
                            intent.putExtra("menus", oldList);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.putExtra("isComingFromDeepLink", true);
                            intent.putExtra("isSave", isComingFromSave);
                            gridFragment.getActivity().startActivityForResult(intent,
                                    5001);
                        } else {
                            // otherwise open the cover activity
                            Intent intent = new Intent(context, CoverActivity.class);
                            intent.putExtra("menu", menu);
                            intent.putExtra("menu1", menus.get(0));
                            intent.putExtra("position", 0);
                            intent.putExtra("isComingFromDeepLink", true);
                            intent.putExtra("isSave", isComingFromSave);

                            gridFragment.getActivity().startActivityForResult(intent,
                                    5001);
                        }
                    }
                } else {

                    CtaUtils.handleLockedItemClickMessage(gridFragment.getActivity(), menu);
                }
            }
        } else if ("pdf".equalsIgnoreCase(menu.getType())) {
            ((MainActivity) context).handleClickEvent(menu.getIdentifier(),
                    ((MainActivity) context), list, position,
                    20,
                    "isSave", isComingFromSave,
                    false, true, null, "row_click"
                    , true, mazIdIdentifier, false, null, null, false);
        } else if ("vid".equals(menu.getType())) {
            // Videos whose parent asks for an interstitial open an "interstitial" layout fragment
            // first, unless usePreviousAction is true, which goes straight to handleClickEvent.
            if (parent != null && parent.getShowInterstitial() && !usePreviousAction) {
                ArrayList<Menu> menus = AppFeedManager.getMenus(menu.getIdentifier());
                ((BaseFragment) gridFragment
                        .getParentFragment())
                        .replaceFragment(title, sectionIdentifier,
                                menus,
                                "interstitial",
                                menu.getIdentifier(), null, null, null, null, null);
            } else {
                ((MainActivity) context).handleClickEvent(menu.getIdentifier(),
                        ((MainActivity) context), list, position,
                        30,
                        "isSave", isComingFromSave,
                        false, true, null, "row_click"
                        , true, mazIdIdentifier, false, null, null, false);
            }
        } else if ("image".equals(menu.getType())) {
            ((MainActivity) context).handleClickEvent(menu.getIdentifier(),
                    ((MainActivity) context), list, position,
                    40,
                    "isSave", isComingFromSave,
                    false, true, null, "row_click"
                    , true, mazIdIdentifier, false, null, null, false);
        }
    }

    /**
     * to handle Deep link click on regular view item
     *
     * @param position :: position of menu item in list
     */
    private void handleDeepLinkClick(int position) {
        // Opens a custom-URL item. A resumable last view takes priority, then registration-type
        // URLs, then the item's own URL.
        Menu menu = list.get(position);
        // Resuming needs both the item's last-viewed flag and AppUtils.isLastView. The stored URL
        // is used if present, else the custom URL, and the chosen URL is written back into the
        // item before the deep link runs.
        if (menu.isLastViewed() && AppUtils.isLastView((MainActivity) context, menu.getIdentifier())) {
            AppConstants.currDeeplinkMenu = menu;

            String url = AppUtils.getLastViewedUrl((MainActivity) context, menu.getIdentifier());
            if (url == null) {
                url = menu.getCustomUrl();
            }
            menu.setCustomUrl(url);
            AppConstants.currDeeplinkMenu = menu;
            DeepLinkUtils.handleDeeplink((MainActivity) context, url);
        } else {
            // A registration-type URL is followed only for a user who has not authenticated while
            // user sync is on; everyone else gets the normal type-based click with the current
            // metering state.
            if (((MainActivity) context).isRegisterTypeCustomUrl(menu)) {
                if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
                    DeepLinkUtils.handleDeeplink((MainActivity) context, menu.getCustomUrl());
                } else {
                    handleImageClick(position, MeteringManager.isMeteringExist(), false);
                }
            } else {
                AppConstants.currDeeplinkMenu = menu;
                DeepLinkUtils.handleDeeplink((MainActivity) context, menu.getCustomUrl());
                // Opening a last-viewed item records a true flag under its identifier in the
                // "LastViewed" preferences; commit writes it synchronously.
                if (menu.isLastViewed()) {
                    SharedPreferences pref = context.getSharedPreferences("LastViewed", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean(menu.getIdentifier(), true);
                    editor.commit();
                }
            }
        }
    }

    /**
     * to handle web deep link URl
     *
     * @param menu    :: menu item
     * @param webLink :: web link of menu item
     */
    private void handleWebDeeplink(Menu menu, String webLink) {
        // For a last-viewed item, builds an in-app item link of the form
        // item/<section>/<content>?item=<first child>. It stores a true flag under the identifier
        // and that link under the identifier plus "url", so a later click can resume from it. The
        // section index must be valid and the item must have at least one child.
        if (menu.isLastViewed()) {
            Menu section = (Menu) CachingManager.getAppFeed().getSections().get(sectionIdentifier);
            String sectionMenuIdentifier = section.getIdentifier();
            String contentIdentifier = menu.getIdentifier();
            ArrayList<Menu> itemList = AppFeedManager.getMenus(contentIdentifier);
            String itemIdentifier = itemList.get(0).getIdentifier();
            String url = "exampleapp://item/" + sectionMenuIdentifier + "/" + contentIdentifier + "?item=" + itemIdentifier;

            SharedPreferences pref = context.getSharedPreferences("LastViewed", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(menu.getIdentifier(), true);
            editor.putString(menu.getIdentifier() + "url", url);
            editor.commit();

        }
        // The web link always opens with ACTION_VIEW, whether or not a resume link was stored.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(webLink));
        context.startActivity(intent);

    }

    /**
     * Populate featured iap detail.
     *
     * @param menu             the menu
     * @param singleViewHolder the single view holder
     */
    public void populateFeaturedIapDetail(Menu menu, SingleViewHolder singleViewHolder) {
        // Shows the in-app row only for items with an IAP. If the purchase database already holds
        // a non-empty record for that IAP identifier, the row hides, because the item has been
        // bought.
        if (menu != null && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null) {
            if (!TextUtils.isEmpty(((MainActivity) context).mPurchaseHelper
                    .checkDatabase(menu.getMenuAccess().getIap().getIdentifier()))) {
                singleViewHolder.relativeLayoutInAppContainer.setVisibility(View.GONE);
            } else {
                singleViewHolder.relativeLayoutInAppContainer.setVisibility(View.VISIBLE);
                singleViewHolder.textViewInAppPrice.setVisibility(View.VISIBLE);
                if (menu != null)
                    singleViewHolder.textViewInAppPrice.setTag(menu);
                // The currency symbol and feed price go in first; a local store price replaces
                // them further down when one is found.
                singleViewHolder.textViewInAppPrice.setText(AppConstants.CURRENCY_SYMBOL + menu.getMenuAccess().getIap().getPrice());
                // Side labels come from MainActivity's locked text split and are only ever turned
                // on here.
                SplitterBean splitterBean = ((MainActivity) context).getLockedText();
                if (!TextUtils.isEmpty(splitterBean.getLeftContentPart())) {
                    singleViewHolder.textViewInAppLabel.setVisibility(View.VISIBLE);
                    singleViewHolder.textViewInAppLabel.setText(splitterBean.getLeftContentPart());
                }
                if (!TextUtils.isEmpty(splitterBean.getRightContentPart())) {
                    singleViewHolder.textViewIapRightLabel.setVisibility(View.VISIBLE);
                    singleViewHolder.textViewIapRightLabel.setText(splitterBean.getRightContentPart());
                }

                //Local price code
                if (!AppConstants.isAmazon && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null) {
                    if (CachingManager.getPriceList() != null) {
                        if (CachingManager.getPriceList().size() > 0) {
                            String localPrice =
                                    CachingManager.getPriceList().get(menu.getMenuAccess().getIap().getIdentifier());
                            if (localPrice != null) {
                                singleViewHolder.textViewInAppPrice.setVisibility(View.VISIBLE);
                                singleViewHolder.textViewInAppPrice.setText(localPrice);
                            }
                        }
                    }
                }
                ((MainActivity) context).setContentDescription(singleViewHolder.relativeLayoutInAppContainer, singleViewHolder.textViewInAppPrice , singleViewHolder.textViewInAppLabel, singleViewHolder.textViewIapRightLabel);
            }
        } else {
            singleViewHolder.relativeLayoutInAppContainer.setVisibility(GONE);
        }
    }

    /**
     * Displays local prices for the second subscription row.
     *
     * @param subscriptions    the subscriptions
     * @param singleViewHolder the single view holder
     */
    private void displayLocalPricesForSecondSubcriptionRow(Subscriptions subscriptions, SingleViewHolder singleViewHolder) {
        // Does nothing when AppConstants.isAmazon is set or no price list is cached. A non-empty
        // second button title always wins over any price; otherwise the local price for the IAP
        // identifier is used, falling back to the currency symbol and feed price.
        if (AppConstants.isAmazon || CachingManager.getPriceList() == null) {
            return;
        }
        if (CachingManager.getPriceList() != null) {
            if (subscriptions != null && subscriptions.getIap() != null) {
                if (!TextUtils.isEmpty(CachingManager.getAppFeed().getCtaModel().getSub2ButtonTitle())) {
                    singleViewHolder.tv_subscriptionSecond_price_text.setText(CachingManager.getAppFeed().getCtaModel().getSub2ButtonTitle());
                } else {
                    String localPrice = CachingManager.getPriceList().get(subscriptions.getIap().getIdentifier());
                    if (localPrice != null && subscriptions != null) {
                        singleViewHolder.tv_subscriptionSecond_price_text.setVisibility(View.VISIBLE);
                        singleViewHolder.tv_subscriptionSecond_price_text.setText(localPrice);
                    } else {
                        singleViewHolder.tv_subscriptionSecond_price_text.setText(AppConstants.CURRENCY_SYMBOL + subscriptions.getIap().getPrice());
                    }
                }
            }
        }
    }


    /**
     * Displays local prices for the first subscription row.
     *
     * @param subscriptions    the subscriptions
     * @param singleViewHolder the single view holder
     */
    private void displayLocalPricesForFirstSubcriptionRow(Subscriptions subscriptions, SingleViewHolder singleViewHolder) {
        // Same rules as the second row, using the first button title: title first, then local
        // price, then the currency symbol with the feed price.
        if (AppConstants.isAmazon || CachingManager.getPriceList() == null) {
            return;
        }

        if (CachingManager.getPriceList() != null) {
            if (subscriptions != null && subscriptions.getIap() != null) {
                if (!TextUtils.isEmpty(CachingManager.getAppFeed().getCtaModel().getSub1ButtonTitle())) {
                    singleViewHolder.textViewSubsPrice.setText(CachingManager.getAppFeed().getCtaModel().getSub1ButtonTitle());
                } else {
                    String localPrice = CachingManager.getPriceList().get(subscriptions.getIap().getIdentifier());
                    if (localPrice != null && subscriptions != null) {
                        singleViewHolder.textViewSubsPrice.setVisibility(View.VISIBLE);
                        singleViewHolder.textViewSubsPrice.setText(localPrice);
                    } else {
                        singleViewHolder.textViewSubsPrice.setText(AppConstants.CURRENCY_SYMBOL + subscriptions.getIap().getPrice());
                    }
                }
            }
        }
    }

    /**
     * Populate featured subscription first detail.
     *
     * @param isIapAvail         the is iap avail
     * @param singleViewHolder   the single view holder
     * @param menu               the menu
     */
    public void populateFeaturedSubscriptionFirstDetail(boolean isIapAvail, SingleViewHolder singleViewHolder,
                                                        Menu menu) {
        // Fills the first subscription row with the same type rules as the second row, hiding it
        // for an active, print or all-access subscription or an empty first-row type.
        if (MainActivity.isActiveSubscription || ((MainActivity) context).isActivePrintSubscription()
                || PersistentManager.getPrintSubAllAccessValue()) {
            singleViewHolder.relativeLayoutSubsContainer.setVisibility(GONE);
        } else {
            String subType = ((MainActivity) context).getSub1Type();
            if (TextUtils.isEmpty(subType)) {
                singleViewHolder.relativeLayoutSubsContainer.setVisibility(GONE);
            } else {
                if (menu != null)
                    singleViewHolder.textViewSubsPrice.setTag(menu);
                singleViewHolder.relativeLayoutSubsContainer.setVisibility(View.VISIBLE);
                Feed appFeed = CachingManager.getAppFeed();

                // "default" and "print" match case-sensitively and "subscribe" and "register"
                // ignoring case; any other value is looked up as a subscription identifier.
                if ("default".equals(subType)) {
                    Subscriptions bestValue = AppUtils.getBestValue(appFeed.getSubscriptions());
                    if (bestValue != null) {
                        singleViewHolder.textViewSubsPrice.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(appFeed.getCtaModel().getSub1ButtonTitle())) {
                            singleViewHolder.textViewSubsPrice.setText(AppConstants.CURRENCY_SYMBOL + bestValue.getIap().getPrice());
                        } else {
                            singleViewHolder.textViewSubsPrice.setText(appFeed.getCtaModel().getSub1ButtonTitle());
                        }
                    } else {
                        singleViewHolder.textViewSubsPrice.setVisibility(View.GONE);
                    }
                    displayLocalPricesForFirstSubcriptionRow(bestValue, singleViewHolder);
                } else if ("print".equals(subType)) {

                    singleViewHolder.textViewSubsPrice.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(appFeed.getCtaModel().getSub1ButtonTitle())) {
                        singleViewHolder.textViewSubsPrice.setText("Free");
                    } else {
                        singleViewHolder.textViewSubsPrice.setText(appFeed.getCtaModel().getSub1ButtonTitle());
                    }
                } else if ("subscribe".equalsIgnoreCase(subType)) {

                    singleViewHolder.textViewSubsPrice.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(appFeed.getCtaModel().getSub1ButtonTitle())) {
                        singleViewHolder.textViewSubsPrice.setText("Login");
                    } else {
                        singleViewHolder.textViewSubsPrice.setText(appFeed.getCtaModel().getSub1ButtonTitle());
                    }
                } else if ("register".equalsIgnoreCase(subType)) {

                    singleViewHolder.textViewSubsPrice.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(appFeed.getCtaModel().getSub1ButtonTitle())) {
                        singleViewHolder.textViewSubsPrice.setText("Register");
                    } else {
                        singleViewHolder.textViewSubsPrice.setText(appFeed.getCtaModel().getSub1ButtonTitle());
                    }
                } else {
                    Subscriptions subscritpionOnTheBasisOfIdentifier = AppUtils
                            .getSubscritpionOnTheBasisOfIdentifier(appFeed.getSubscriptions(), subType);
                    if (subscritpionOnTheBasisOfIdentifier != null) {
                        singleViewHolder.textViewSubsPrice.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(appFeed.getCtaModel().getSub1ButtonTitle())) {
                            singleViewHolder.textViewSubsPrice.setText(AppConstants.CURRENCY_SYMBOL + subscritpionOnTheBasisOfIdentifier.getIap().getPrice());
                        } else {
                            singleViewHolder.textViewSubsPrice.setText(appFeed.getCtaModel().getSub1ButtonTitle());
                        }
                    } else {
                        singleViewHolder.textViewSubsPrice.setVisibility(View.GONE);
                    }
                    displayLocalPricesForFirstSubcriptionRow(subscritpionOnTheBasisOfIdentifier, singleViewHolder);
                }


                // When the in-app row is also on show, the locked first-row text is used for the
                // labels; otherwise the plain first-row text is.
                SplitterBean splitterBean = isIapAvail ? ((MainActivity) context).getLockedSub1Text() : ((MainActivity) context).getSub1Text();
                if (!TextUtils.isEmpty(splitterBean.getLeftContentPart())) {
                    singleViewHolder.textViewSubsLeftLabel.setVisibility(View.VISIBLE);
                    singleViewHolder.textViewSubsLeftLabel.setText(splitterBean.getLeftContentPart());
                }
                if (!TextUtils.isEmpty(splitterBean.getRightContentPart())) {
                    singleViewHolder.textViewSubsRightLabel.setVisibility(View.VISIBLE);
                    singleViewHolder.textViewSubsRightLabel.setText(splitterBean.getRightContentPart());
                }

                ((MainActivity) context).setContentDescription(singleViewHolder.relativeLayoutSubsContainer, singleViewHolder.textViewSubsPrice, singleViewHolder.textViewSubsLeftLabel, singleViewHolder.textViewSubsRightLabel);
            }
        }
    }

    /**
     * Common base type so onCreateViewHolder can return either cell kind and onBindViewHolder can
     * tell them apart with instanceof.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Limits the width-to-height ratio to 1.2 by lowering the height, and never raises it. With
     * height 0 and a positive width the float ratio is infinite, so the result is width / 1.2.
     * With both 0 the ratio is NaN, the comparison fails, and 0 is returned.
     */
    public int getHeight(int height, int width) {
        int finalHeight = height;
        if (((float) width / (float) height > 1.2)) {
            // The cast truncates: width 500 gives 416, not 417.
            finalHeight = (int) (width / 1.2);
        }
        return finalHeight;

    }

    /**
     * The id is the position, so ids stay stable only while items keep their places.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so position 0 alone gets the featured cell, and a reused
     * holder only ever returns to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
