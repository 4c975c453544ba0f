/*
 * Shows search results as list rows and routes taps on them. The constructor reads the fonts once
 * from FontManger. onBindViewHolder fills each row's title, thumbnail, lock, save, play and
 * download icons, plus a progress bar: RememberSpot's percentage times the screen width that every
 * ArticleViewHolder measures. Taps on a row or its title go to onRowClickedEvent, which maps the
 * item type to a click code, then opens InterstitialActivity, hands off to ThemeClickUtils, or
 * calls handleClickEvent on the hosting SearchActivity or MainActivity. The holder handles save,
 * share and download taps itself. The context passed in must be an Activity, because the
 * constructor casts it.
 */
package core2.maz.com.core2.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.maz.customLayouts.image.CacheStrategy;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.MazImageView;
import com.maz.customLayouts.image.Priority;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.SearchActivity;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.CtaUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.UiUtil;

import java.util.ArrayList;

/**
 * Every position gets the same row layout and holder type. Rows whose entry is an ad are left
 * unbound.
 */
public class SearchListViewAdapter extends RecyclerView.Adapter<SearchListViewAdapter.MyViewHolder> {


    /**
     * Positions from the RecyclerView index straight into this list. Entries that report isDfpAd
     * are never cast to Menu while binding.
     */
    private final ArrayList<ItemNAd> menus;
    Context context;
    /**
     * The same object as context, cast once here; a non-Activity context throws ClassCastException
     * at construction.
     */
    private final Activity activity;
    private final PurchaseHelper helper;
    private final String lastQuery;
    /**
     * These four are set only when the list was non-empty at construction; otherwise they stay
     * null or false, and binding skips the typeface when it is null.
     */
    private String headerColorName;
    private boolean isHeaderCaps;
    private Typeface headerTypeFace;
    private Typeface typeface;
    /**
     * getItemViewType returns this for every position, and onCreateViewHolder ignores the view
     * type.
     */
    private final int ARTICLE = 2;
    /**
     * Target width handed to ImageCoverHandler.getBestImageUrl when choosing among the item's
     * image sizes.
     */
    private final int listImageWidth = 150;
    /**
     * Screen width in pixels, written by setScreenWidth in every holder's constructor and read
     * when sizing the progress bar; 0 when there is no activity.
     */
    private int maxWidth;
    /**
     * Adapter-wide and rewritten on every bind, so it holds the lock state of the row bound last,
     * not of any given row.
     */
    private boolean isLocked = false;
    private Fragment fragment = null;
    /**
     * Passed to createMapData and, when hosted by MainActivity, to ThemeClickUtils; other hosts
     * get -1 there instead.
     */
    private int sectionIdentifier = 0;

    public SearchListViewAdapter(ArrayList<ItemNAd> menus, Context context, String lastQuery, Fragment fragment, int sectionIdentifier) {
        this.menus = menus;
        this.context = context;
        activity = (Activity) context;
        helper = PurchaseHelper.getInstance();
        this.lastQuery = lastQuery;
        this.fragment = fragment;
        this.sectionIdentifier = sectionIdentifier;
        // Font lookups run only for a non-empty list and a non-empty context. Any exception is
        // printed and leaves the remaining fields at their defaults.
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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always wraps the inflated row in ArticleViewHolder; the cast in onBindViewHolder depends
        // on that.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_items, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (holder == null) return;
        Menu menu;
        // Ad entries leave menu null and return early, so a recycled holder keeps whatever it last
        // showed.
        if (!menus.get(position).isDfpAd()) {
            menu = (Menu) menus.get(position);
        } else menu = null;
        if (menu == null) {
            return;
        }

        final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        // Gives the item's identifier and type to ThemeUtils together with the row's layout, save,
        // share and download views, before any per-row state is set.
        ThemeUtils.checkForOffline(menu.getIdentifier(),
                menu.getType(), articleViewHolder.outerLayout, articleViewHolder.itemView, articleViewHolder.imageViewSave, articleViewHolder.imageViewShare, null, articleViewHolder.ivTvodDownload);

        // Containers and PDFs get no save icon. INVISIBLE rather than GONE keeps the icon's space,
        // so the row layout does not shift.
        if ("menu".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType()) || "apdf".equalsIgnoreCase(menu.getType())) {
            articleViewHolder.imageViewSave.setVisibility(View.INVISIBLE);
        } else {
            articleViewHolder.imageViewSave.setVisibility(View.VISIBLE);
            SaveUtils.handleSaveStatus(menu, articleViewHolder.imageViewSave, context);
        }

        if (typeface != null)
            articleViewHolder.textViewArticleText.setTypeface(typeface);

        // Starts locked. In TVOD apps the row unlocks only when its parent is free to watch or its
        // bundle is purchased; otherwise PurchaseHelper decides from the parent. The parent is
        // cast to Menu in both cases.
        isLocked = true;
        if (AppConstants.isTvodApp()) {
            if (GenericUtilsKt.isItemFreeToWatch((Menu) menu.getParent()) || GenericUtilsKt.isTvodItemPurchased(((Menu) menu.getParent()).getMenuAccess().getMenuAccessBundleModel(), (Menu) menu.getParent())) {
                isLocked = false;
            }
        } else {
            isLocked = PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
        }
        if (isLocked) {
            // The lock icon is tinted with the feed's secondary color using SRC_IN, so only the
            // icon's opaque pixels take the color.
            int secondaryColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
            GenericUtilsKt.setColorFilterForImageView(articleViewHolder.ivLock, secondaryColor, Mode.SRC_IN);
            articleViewHolder.ivLock.setVisibility(View.VISIBLE);
        } else {
            articleViewHolder.ivLock.setVisibility(View.GONE);
        }

        // Every type except menu shows a progress bar along the row's bottom edge. Its width is
        // maxWidth times the saved percentage: on a 1080 px screen with 0.25 saved, the bar is 270
        // px wide and 2 dp tall.
        if (!"menu".equalsIgnoreCase(menu.getType())) {
            RememberSpot rememberSpot = RememberSpot.getInstance(context);
            float percentage = rememberSpot.getPercentage(menu);
            int padding = (int) (maxWidth * percentage);
            articleViewHolder.rememberSpot.setVisibility(View.VISIBLE);
            articleViewHolder.rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
            // Under this AppConstants flag the bar is black, overriding the secondary color set
            // just above.
            if (AppConstants.isBloomberg()) {
                articleViewHolder.rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
            }
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(padding, (int) AppUtils.dipToPixels(context, 2f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            articleViewHolder.rememberSpot.setLayoutParams(layoutParams);
        } else {
            articleViewHolder.rememberSpot.setVisibility(View.INVISIBLE);
        }

        String articleText = menu.getTitle();
        articleViewHolder.textViewArticleText.setText(articleText);
        // Positions are announced one-based, so position 2 reads as "Item 3 is" followed by the
        // title.
        articleViewHolder.textViewArticleText.setContentDescription("Item " + (position + 1) + " is " + menu.getTitle());
        AppUtils.getDisplayMetrics(activity);
        // FIT_CENTER when search thumbnails should keep their aspect ratio, otherwise CENTER_CROP;
        // setDynamicHeightOfImage applies the matching scale type to the view.
        ImageOptions options = new ImageOptions(Priority.HIGH, GenericUtilsKt.shouldSetAspectFitSearchThumbs() ? TransformImage.FIT_CENTER : TransformImage.CENTER_CROP);
        options.setDiskStrategy(CacheStrategy.SOURCE);
        // Size the thumbnail to the row height once the row is laid out
        articleViewHolder.innerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        articleViewHolder.innerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int heightDefault = articleViewHolder.innerLayout.getHeight();
                        setDynamicHeightOfImage(articleViewHolder, heightDefault);
                    }
                });

        AppUtils.getHeightAndWidth(menu.getWidth(), menu.getHeight());
        // With no image the view turns INVISIBLE, so the title keeps the same position as in rows
        // that have a thumbnail.
        if (menu.getImage() != null) {
            articleViewHolder.imageViewArticle.setVisibility(View.VISIBLE);

            // Picks the URL from the item's size variants using the 150 target width, with the
            // item's main image passed in as well.
            String imageUrl = ImageCoverHandler.getBestImageUrl(menu.getSizes(), listImageWidth, menu.getImage());

            ImageCoverHandler.loadImageWithOptions(menu.getImage(), imageUrl, articleViewHolder.imageViewArticle, options);
            articleViewHolder.imageViewArticle.setContentDescription("Item " + (position + 1) + " is " + menu.getImageAltTag());
        } else {
            articleViewHolder.imageViewArticle.setVisibility(View.INVISIBLE);
        }


        // The play icon appears only for vid and audio items, and only when GenericUtilsKt allows
        // play icons.
        if (GenericUtilsKt.isShowPlayIcon() && ("vid".equalsIgnoreCase(menu.getType()) || "audio".equalsIgnoreCase(menu.getType()))) {
            articleViewHolder.imageViewListPlayVideo.setVisibility(View.VISIBLE);
        } else {
            articleViewHolder.imageViewListPlayVideo.setVisibility(View.INVISIBLE);
        }
        // The download icon's drawable comes from the item itself, so it is set on each bind along
        // with its visibility.
        if (GenericUtilsKt.isDownloadEnabledForTVOD(menu)) {
            articleViewHolder.ivTvodDownload.setVisibility(View.VISIBLE);
            articleViewHolder.ivTvodDownload.setImageDrawable(GenericUtilsKt.getDownloadIconTVOD(context, menu));
        } else articleViewHolder.ivTvodDownload.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return ARTICLE;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (!AppUtils.isEmpty(menus) && menus.size() > 0) {
            return menus.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Logs the search query to analytics, then turns the item type into a click code: gallery,
     * article, video or hpub give 10, pdf or apdf give 20, image gives 40, vid or live give 30,
     * and audio gives 70. Branches that return early or leave the code at -1 stop before the final
     * dispatch.
     */
    public void onRowClickedEvent(Menu menu, int position, boolean isListeningClicked) {

        GoogleAnalyaticHandler.logEventToGA("Search","Search Query",lastQuery,"","");
        int searchItemTypeOfClick = -1;
        // Only article is matched ignoring case here; gallery, video and hpub must match exactly.
        if ("gallery".equals(menu.getType()) || "article".equalsIgnoreCase(menu.getType()) || "video".equals(menu.getType()) || "hpub".equals(menu.getType())) {
            searchItemTypeOfClick = 10;
        } else if ("pdf".equalsIgnoreCase(menu.getType()) || "apdf".equalsIgnoreCase(menu.getType())) {
            searchItemTypeOfClick = 20;
        } else if ("image".equals(menu.getType())) {
            searchItemTypeOfClick = 40;
        } else if ("vid".equals(menu.getType()) || "live".equalsIgnoreCase(menu.getType())) {
            searchItemTypeOfClick = 30;
            // The parent is looked up by identifier. Its interstitial flag is used when it exists,
            // otherwise the item's own flag.
            Menu parent = AppFeedManager.getParent(menu.getIdentifier());
            // In TVOD apps, when the interstitial is to be skipped, playback goes through the
            // host's parental-lock check with the cached search results, and the method returns. A
            // host that is neither activity type falls through to the checks below.
            if (activity != null && AppConstants.isTvodApp()
                    && GenericUtilsKt.isHideInterstitialBeforeVideoPlay(menu, parent != null ? parent.getShowInterstitial() : menu.getShowInterstitial()))
            {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).checkParentalLockAndPlayVideo(CachingManager.getSearchResult(), position, GenericUtilsKt.createMapData(menu, position, false, false, "", sectionIdentifier, false, true, false, false));
                    return;
                } else if (activity instanceof SearchActivity) {
                    ((SearchActivity) activity).checkParentalLockAndPlayVideo(CachingManager.getSearchResult(), position, GenericUtilsKt.createMapData(menu, position, false, false, "", sectionIdentifier, false, true, false, false));
                    return;
                }
            }
            // Opens InterstitialActivity with request code 90 when the parent shows interstitials
            // or the app is TVOD, unless the tap came from listening. Otherwise code 30 reaches
            // the dispatch below.
            if (("vid".equals(menu.getType()) || "live".equalsIgnoreCase(menu.getType())) && ((parent != null && parent.getShowInterstitial()) || AppConstants.isTvodApp()) && !isListeningClicked) {
                {
                    Intent intent = new Intent(activity, InterstitialActivity.class);
                    intent.putExtra("menu", menu);
                    intent.putExtra("position", position);
                    intent.putExtra("is_coming_from_search", true);
                    activity.startActivityForResult(intent, 90);
                    return;
                }
            }
        } else if ("audio".equals(menu.getType())) {
            // With no network an alert is shown and the code stays -1, so nothing is dispatched.
            boolean isNetworkConnected = AppUtils.isInternetAvailableOnDevice();
            if (isNetworkConnected) {
                boolean isFreeContent = (GenericUtilsKt.isItemFreeToWatch((Menu) menu.getParent()) || GenericUtilsKt.isTvodItemPurchased(((Menu) menu.getParent()).getMenuAccess().getMenuAccessBundleModel(), (Menu) menu.getParent()));
                // TVOD audio that is neither free nor purchased opens the interstitial. Outside
                // TVOD a locked parent shows the call-to-action message instead of dispatching.
                if (AppConstants.isTvodApp()) {
                    if(!isFreeContent){
                        Intent intent = new Intent(activity, InterstitialActivity.class);
                        intent.putExtra("menu", menu);
                        intent.putExtra("position", position);
                        intent.putExtra("is_coming_from_search", true);
                        activity.startActivityForResult(intent, 90);
                        return;
                    }else {
                        searchItemTypeOfClick = 70;
                    }
                }else {
                    Menu parent = AppFeedManager.getParent(menu.getIdentifier());
                    if (isLocked(parent)) {
                        CtaUtils.handleLockedItemClickMessage(activity, parent);
                    } else {
                        searchItemTypeOfClick = 70;
                    }
                }
            } else {
                UiUtil.showAlertDialog((Activity) context, context.getString(R.string.no_internet_msg), false, "");
            }
        } else if (("menu".equals(menu.getType()))) {
            // Containers are handed to ThemeClickUtils, which gets the section identifier only
            // when hosted by MainActivity and -1 otherwise; the code stays -1, so no dispatch
            // follows.
            if (activity instanceof MainActivity) {
                ThemeClickUtils.onRowClickedEvent(activity, menu,
                        position, CachingManager.getSearchResult(), null, false, true, false, "", sectionIdentifier, fragment, false, isListeningClicked, true);
            } else {
                ThemeClickUtils.onRowClickedEvent(activity, menu,
                        position, CachingManager.getSearchResult(), null, false, true, false, "", -1, fragment, false, isListeningClicked, true);
            }
        }
        // SearchActivity receives every code along with the full result list. Another host
        // receives only code 70, and only in TVOD apps, where it is cast to MainActivity.
        if (searchItemTypeOfClick != -1) {
            if (activity instanceof SearchActivity)
                ((SearchActivity) activity).handleClickEvent(menu.getIdentifier(), (SearchActivity) context, null, position, searchItemTypeOfClick, "isSearch", true, false, false, menus, "row_click", false, "", false, null, null, true);
            else if (AppConstants.isTvodApp() && searchItemTypeOfClick == 70) {
                ((MainActivity) activity).handleClickEvent(menu.getIdentifier(), (MainActivity) context, null, position, searchItemTypeOfClick, "isSearch", true, false, false, menus, "row_click", false, "", false, null, null, true);
            }
        }

    }

    /**
     * Looks up a row's views once and routes every tap on the row, its title and its save,
     * download and share icons through onClick.
     */
    public class ArticleViewHolder extends MyViewHolder implements View.OnClickListener {
        public TextView textViewArticleText;
        public ImageView ivLock;
        public MazImageView imageViewArticle;
        public ImageView imageViewListPlayVideo;
        public ImageView imageViewSave;
        public ImageView ivTvodDownload;
        public ImageView imageViewShare;
        public RelativeLayout innerLayout;
        public View rememberSpot;
        public RelativeLayout outerLayout;
        public RelativeLayout relativeLayoutPlayVideoIconContainer;
        private final RelativeLayout bgLayout;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewArticleText = (TextView) itemView.findViewById(R.id.textViewArticleText);
            ivLock = (ImageView) itemView.findViewById(R.id.ivLock);
            imageViewArticle = (MazImageView) itemView.findViewById(R.id.imageViewArticle);
            imageViewListPlayVideo = (ImageView) itemView.findViewById(R.id.imageViewListPlayVideo);
            imageViewSave = (ImageView) itemView.findViewById(R.id.imageViewSave);
            ivTvodDownload = (ImageView) itemView.findViewById(R.id.ivTvodDownload);
            imageViewShare = (ImageView) itemView.findViewById(R.id.imageViewShare);
            innerLayout = (RelativeLayout) itemView.findViewById(R.id.innerLayout);
            outerLayout = (RelativeLayout) itemView.findViewById(R.id.outerLayout);
            relativeLayoutPlayVideoIconContainer = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutPlayVideoIconContainer);

            imageViewSave.setOnClickListener(this);
            ivTvodDownload.setOnClickListener(this);
            imageViewShare.setOnClickListener(this);

            // Under this AppConstants flag the divider line shows, bottom padding is removed and
            // the back, share and save icons are tinted black. Otherwise the line is hidden and
            // the bottom padding is 7 dp.
            View bbLine = itemView.findViewById(R.id.bbLine);
            bbLine.setVisibility(View.INVISIBLE);
            bgLayout = (RelativeLayout) itemView.findViewById(R.id.listViewLayoutBG);
            bgLayout.setPadding(0, 0, 0, (int) AppUtils.dipToPixels(context, 7f));
            ImageView imageBack = (ImageView) itemView.findViewById(R.id.imageBack);
            if (AppConstants.isBloomberg()) {
                bgLayout.setPadding(0, 0, 0, 0);
                bbLine.setVisibility(View.VISIBLE);
                GenericUtilsKt.setColorFilterForImageView(imageBack, Color.BLACK, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(imageViewShare, Color.BLACK, Mode.SRC_ATOP);
                GenericUtilsKt.setColorFilterForImageView(imageViewSave, Color.BLACK, Mode.SRC_ATOP);

            } else {
                bbLine.setVisibility(View.INVISIBLE);
                bgLayout.setPadding(0, 0, 0, (int) AppUtils.dipToPixels(context, 7f));
            }
            itemView.setOnClickListener(this);
            textViewArticleText.setOnClickListener(this);
            // The same color rule as in binding is applied here at creation; binding applies it
            // again whenever it shows the bar.
            rememberSpot = itemView.findViewById(R.id.rememberSpot);
            rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
            if (AppConstants.isBloomberg()) {
                rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
            }
            // Each new holder writes the adapter-wide maxWidth, so the latest value is the one
            // binding uses.
            setScreenWidth();
        }

        /**
         * The adapter position is read at click time, not at bind time, so it follows rows that
         * have moved since binding.
         */
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            Menu menu = (Menu) menus.get(position);
            int id = view.getId();
            if (id == R.id.imageViewSave) {
                SaveUtils.onSavedIconClickEvent(context, fragment, new SaveActionItem(menu, position, false, false, false, false));
            } else if (id == R.id.imageViewShare) {
                if (GenericUtilsKt.isGEN2ShareLocked(menu.getIdentifier())) {
                    UiUtil.showAlertDialog((Activity) context, context.getString(R.string.kLockedShareMessage), false, "");
                } else {
                    ShareUtils.shareFeature(menu, context, false);
                }
            } else if (id == R.id.ivTvodDownload) {
                // Downloads go through the fragment's activity, and only when that activity is not
                // empty.
                if (!AppUtils.isEmpty(fragment.getActivity())) {
                    GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), menu);
                }
            } else {
                // The row and the title land here with isListeningClicked false, so vid and live
                // items may still open the interstitial.
                onRowClickedEvent(menu, position, false);
            }

        }
    }

    /**
     * The local maxWidth is the list_view_image_width dimension and hides the screen-width field.
     * The height is the measured row height.
     */
    private void setDynamicHeightOfImage(ArticleViewHolder holder, int heightDefault) {
        int maxWidth = (int) context.getResources().getDimension(R.dimen.list_view_image_width);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(maxWidth, heightDefault);
        holder.imageViewArticle.setLayoutParams(layoutParams);
        holder.relativeLayoutPlayVideoIconContainer.setLayoutParams(layoutParams);

        holder.imageViewArticle.setBackground(ContextCompat.getDrawable(context, R.drawable.img_placeholder));
        // In aspect-fit mode the placeholder background just set is replaced with transparency,
        // and the scale type matches the transform chosen during binding.
        if (GenericUtilsKt.shouldSetAspectFitSearchThumbs()) {
            holder.imageViewArticle.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.imageViewArticle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageViewArticle.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * With a non-empty saved list the row at position is notified with itemMenu as the payload. A
     * null or empty saved list rebinds the whole list.
     */
    public void handleSaveAction(Menu itemMenu, int position) {
        if (CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty()) {
            if (CachingManager.getSaveList().contains(itemMenu.getIdentifier()))
                notifyItemChanged(position, itemMenu);
            else
                notifyItemChanged(position, itemMenu);
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Reads the default display size in pixels and keeps its width.
     */
    private void setScreenWidth() {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            maxWidth = size.x;
        } else {
            maxWidth = 0;
        }
    }

    /**
     * Asks AppUtils whether the item has expired, using the shared PurchaseHelper.
     */
    public boolean isExpired(Menu menu) {
        return AppUtils.isExpired(menu, helper);
    }

    /**
     * Uses the same PurchaseHelper check that binding uses outside TVOD apps; onRowClickedEvent
     * calls it for audio items on the parent.
     */
    public boolean isLocked(Menu menu) {
        return helper.isLocked(menu);
    }
}
