/*
 * Binds one horizontal row of child Menu items that belong to a parent Menu in a hero or video
 * grid. Items whose type is "header" get a plain text header cell, and every other position gets a
 * card cell with a thumbnail, an optional title and an optional lock icon. Card size depends on
 * the thumbnail orientation code and on whether the row is the first hero row
 * (parentItemViewTypePos 0). Clicks are sent to the owning RecyclerFragment or to trailer or live
 * channel handlers, and then reported through ChildClickedInterface.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.CustomHeaderVideoBinding;
import core2.maz.com.core2.databinding.ItemVideoGridHeroChildBinding;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.ui.themes.videogrid.ChildClickedInterface;
import core2.maz.com.core2.ui.themes.videogrid.MazCardView;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.Utils;

import java.util.ArrayList;

public class HeroGridChildAdapter extends RecyclerView.Adapter<HeroGridChildAdapter.MainViewHolder> {

    /**
     * Orientation code: 1 means portrait, 3 means square, and any other value falls to the
     * landscape sizes.
     */
    private int thumbnailOrientationCode;
    private Menu parent;
    private Context context;
    private Fragment fragment;
    private ArrayList<Menu> menus;
    /**
     * The sizes here are in dp. getImageDimen returns them and setData turns them into pixels for
     * the card's layout params.
     */
    private int PORTRAIT_WIDTH = 150;
    private int PORTRAIT_HEIGHT = 200;
    private int PORTRAIT_HEIGHT_GEN2 = 225;
    private int LANDSCAPE_WIDTH = 170;
    private int LANDSCAPE_HEIGHT = 96;
    /**
     * This field is shared by every holder. The constructor value is overwritten each time a card
     * is bound, because setData works out the lock state again for that item.
     */
    private boolean isParentLocked;
    private int parentItemViewTypePos;
    private Typeface typeface;
    private ChildClickedInterface childClickedInterface;
    private Feed feed;
    private String headerColorName;
    private boolean isHeaderCaps;
    private Typeface headerTypeFace;
    private Typeface secondaryTypeface;

    /**
     * Text colour and typefaces are read once here, so every bound cell uses the same styling. If
     * the context is empty or FontManger throws, those fields stay null or false, and the bind
     * code falls back to the layout defaults.
     */
    public HeroGridChildAdapter(Context context, Menu parent, ArrayList<Menu> menus, Fragment fragment, int thumbnailOrientationCode, ChildClickedInterface childClickedInterface, int parentItemViewType, boolean isParentLocked) {
        this.context = context;
        this.parent = parent;
        this.menus = menus;
        this.fragment = fragment;
        this.thumbnailOrientationCode = thumbnailOrientationCode;
        this.childClickedInterface = childClickedInterface;
        this.parentItemViewTypePos = parentItemViewType;
        this.isParentLocked = isParentLocked;
        this.feed = CachingManager.getAppFeed();

        if(!AppUtils.isEmpty(context)) {
            try {
                headerColorName = FontManger.getHeaderColor(context);
                isHeaderCaps = FontManger.isHeaderCaps(context);
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
                secondaryTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(context));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder holder;
        // view type 1 is a header row
        if(viewType == 1){
            CustomHeaderVideoBinding binding = CustomHeaderVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new CustomViewHolder(binding);
        } else {
            ItemVideoGridHeroChildBinding binding = ItemVideoGridHeroChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new HeroGridChildViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Ad entries are bound with a null menu, so HeroGridChildViewHolder.setData returns at
        // once and the cell stays empty.
        Menu menuForCurrentPos = null;
        if (!menus.get(position).isDfpAd()) {
            menuForCurrentPos = (Menu) menus.get(position);
        }
        if (holder instanceof HeroGridChildViewHolder) {
            ((HeroGridChildViewHolder) holder).setData(menuForCurrentPos);
        } else if (holder instanceof CustomViewHolder){
            ((CustomViewHolder) holder).setData(menuForCurrentPos, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never called with a
        // missing list.
        if (menus != null && menus.size() > 0)
            return menus.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The check order matters. The cast to Menu happens only after ruling out ads, so non-Menu
        // ad entries never reach getType.
        ItemNAd fed =  menus.get(position);
        //  Dfp Ad Type
        if (fed.isDfpAd()){
            return 3;
        }else if("header".equalsIgnoreCase(((Menu) fed).getType())) {
            return 1;
        }
        return 102;
    }

    /**
     * Looks only at the first item. If that title is empty, titles are hidden on every card in the
     * row.
     */
    private boolean isFirstTitleNull() {
        return AppUtils.isEmpty(menus) || AppUtils.isEmpty(menus.get(0).getTitle());
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        private MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeroGridChildViewHolder extends MainViewHolder
            implements View.OnClickListener {
        MazCardView mazCardView;
        ImageView ivLock;
        TextView tvTitle;
        ConstraintLayout cvVideoItemParent;

        private HeroGridChildViewHolder(ItemVideoGridHeroChildBinding itemVideoGridHeroChildBinding) {
            super(itemVideoGridHeroChildBinding.getRoot());
            mazCardView = itemVideoGridHeroChildBinding.mcvVideoGrid;
            ivLock = itemVideoGridHeroChildBinding.ivLock;
            tvTitle = itemVideoGridHeroChildBinding.tvTitle;
            cvVideoItemParent = itemVideoGridHeroChildBinding.cvVideoItemParent;
        }

        /**
         * A null or empty menu stops the bind before any view is touched. The steps after that
         * depend on menuForCurrentPos being non-null.
         */
        private void setData(Menu menuForCurrentPos) {
            if (AppUtils.isEmpty(menuForCurrentPos)) {
                return;
            }
            isParentLocked = false;

            if (menuForCurrentPos != null) {
                // In a TVOD app an item is locked only if it has an access bundle, is not free to
                // watch, and has not been bought. In other apps the lock follows the item's parent
                // Menu through PurchaseHelper, and an item with no parent is unlocked.
                if (AppConstants.isTvodApp()) {
                    if (menuForCurrentPos.getMenuAccess() != null && menuForCurrentPos.getMenuAccess().getMenuAccessBundleModel() != null) {
                        isParentLocked = !GenericUtilsKt.isItemFreeToWatch(menuForCurrentPos)
                                && !GenericUtilsKt.isTvodItemPurchased(menuForCurrentPos.getMenuAccess().getMenuAccessBundleModel(), menuForCurrentPos);
                    } else
                        isParentLocked = false;
                } else
                if (menuForCurrentPos.getParent() != null)
                    isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) menuForCurrentPos.getParent());
                else
                    isParentLocked = false;
            }



            if (isParentLocked) {
                // The lock icon is tinted with the feed's secondary colour using SRC_IN, so only
                // its opaque pixels take the colour.
                int secondaryColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                GenericUtilsKt.setColorFilterForImageView(ivLock, secondaryColor, Mode.SRC_IN);
                ivLock.setVisibility(View.VISIBLE);
            }
            else ivLock.setVisibility(View.GONE);
            // The listener is set again on every bind. onClick reads getAdapterPosition, so a
            // recycled holder always resolves the item it currently shows.
            cvVideoItemParent.setOnClickListener(this);
            ThemeUtils.checkForOffline(menuForCurrentPos.getIdentifier(), menuForCurrentPos.getType(), cvVideoItemParent, itemView, null, null, null, null);
            PointF imageDimen = getImageDimen(thumbnailOrientationCode);
            ViewGroup.LayoutParams cardLayoutParams = mazCardView.getLayoutParams();

            // First hero row: the card wraps its content and is sized by the dp dimensions given
            // to setCornerData, which come from the screen width. Other rows use the fixed sizes
            // from getImageDimen.
            if (parentItemViewTypePos == 0) {
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // setMargins takes pixel values, so these margins do not scale with screen
                // density.
                layoutParams.setMargins(8, 0, 16, 0);
                cvVideoItemParent.setLayoutParams(layoutParams);
                cardLayoutParams = new ConstraintLayout.LayoutParams(-2, -2);
                mazCardView.setLayoutParams(cardLayoutParams);
                int firstCellWidth = getFirstCellWidth();
                PointF dim = new PointF();
                dim.x = firstCellWidth;
                // Worked example for a 360 dp wide screen. Portrait: getFirstCellWidth gives 324,
                // so the height is 486 with the poster aspect ratio or 388.8 without it.
                // Landscape: the width is 336 and the height is 336 × 9/16 = 189. Square ignores
                // the screen and uses 225 × 225.
                if (thumbnailOrientationCode == 1) {
                    if (GenericUtilsKt.isUsePosterImageAspectRatio())
                        dim.y = dim.x * 1.5F;
                    else
                        dim.y = dim.x * 1.2F;
                } else
                if(thumbnailOrientationCode == 3){
                    dim.x = 225;
                    dim.y = 225;
                }
                else
                    dim.y = firstCellWidth * 9 / 16f;
                mazCardView.setCornerData(menuForCurrentPos, dim);
            } else {
                // Example: landscape at density 3 gives a card of 510 × 288 pixels. The
                // unconverted dp values go to setCornerData.
                cardLayoutParams.width = (int) (AppUtils.dipToPixels(context, imageDimen.x));
                cardLayoutParams.height = (int) (AppUtils.dipToPixels(context, imageDimen.y));
                mazCardView.setLayoutParams(cardLayoutParams);
                mazCardView.setCornerData(menuForCurrentPos, imageDimen);
            }
            setText(menuForCurrentPos);
            // With no grid text colour in the feed the title is black. Otherwise the feed string
            // is parsed with Color.parseColor, which throws on a string it cannot parse.
            if (AppUtils.isEmpty(feed.getVideoGridTextColor())) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                tvTitle.setTextColor(Color.parseColor(feed.getVideoGridTextColor()));
            }
            // Badges are placed inside the card's parent layout, using the fragment's activity.
            GenericUtilsKt.setBadges(menuForCurrentPos.getBadgeIds(), cvVideoItemParent, mazCardView, fragment.getActivity());
            if (typeface != null)
                tvTitle.setTypeface(typeface);
        }

        private int getFirstCellWidth() {
            // Casts the adapter's context to Activity, so the adapter must be built with an
            // Activity context whenever a first hero row is bound.
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics((Activity) context);
            // Divides by density to turn the screen width in pixels into dp. For example, 1080 px
            // at density 3 gives 360 dp.
            int firstCellWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
            if (thumbnailOrientationCode == 1) {
                firstCellWidth = (int) (firstCellWidth * 0.9);
            } else
                firstCellWidth = firstCellWidth - 24;
            return firstCellWidth;
        }

        /**
         * Returns width and height in dp. Portrait is 150 × 200, or 150 × 225 when the poster
         * aspect ratio is on. Square is 150 × 150, and landscape is 170 × 96.
         */
        private PointF getImageDimen(int orientationCode) {
            PointF pointF = new PointF();
            if (orientationCode == 1) {
                if (GenericUtilsKt.isUsePosterImageAspectRatio())
                    pointF.y = PORTRAIT_HEIGHT_GEN2;
                else
                    pointF.y = PORTRAIT_HEIGHT;
                pointF.x = PORTRAIT_WIDTH;
            } else
            if (orientationCode == 3) {
                pointF.x = 150;
                pointF.y = 150;
            } else {
                pointF.x = LANDSCAPE_WIDTH;
                pointF.y = LANDSCAPE_HEIGHT;
            }
            return pointF;
        }

        private void setText(Menu menuForCurrentPos) {
            // The title is hidden in three cases: the first item has no title, the parent hides
            // titles, or this is the first hero row. When the title is shown, it also takes
            // clicks.
            if (isFirstTitleNull() || parent.isHideTitle() || parentItemViewTypePos == 0) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setOnClickListener(this);
                tvTitle.setVisibility(View.VISIBLE);
                if (tvTitle != null) {
                    tvTitle.setText(menuForCurrentPos.getTitle());
                }
            }
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 while the holder is not bound to a position. The range
            // check stops both that and stale positions past the list end.
            int position = getAdapterPosition();
            if (position >= menus.size() || position < 0) {
                return;
            }
            Menu menuItem = menus.get(position);
            // Trailers and live channels each return early, so only the rest reach the fragment's
            // row handler and the ChildClickedInterface callback.
            if ("trailer".equalsIgnoreCase(menuItem.getCatalog())) {
                GenericUtilsKt.navigateToPlayTrailer(menuItem, position, context, "");
                return;
            }
            // Live channel handling is used only when the fragment's activity is a MainActivity.
            // Otherwise a live item falls through to the normal row click.
            if (GenericUtilsKt.isLiveChannel(menuItem) && !AppUtils.isEmpty(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity) {
                EPGViewUtils epgViewUtils = new EPGViewUtils(menuItem, fragment);
                epgViewUtils.onChannelClick(menuItem, (MainActivity) fragment.getActivity());
                return;
            }
            ((RecyclerFragment) fragment).onRowClickedEvent(menuItem, position, Utils.prepareListForAdapter(menus, parent), true, parent, false);
            childClickedInterface.childPosition(parent, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The stable id is just the position, so the ids change whenever items are inserted or
        // removed.
        return position;
    }

    public class CustomViewHolder extends MainViewHolder{
        TextView tvHeader;
        private CustomViewHolder(CustomHeaderVideoBinding customHeaderVideoBinding) {
            super(customHeaderVideoBinding.getRoot());
            tvHeader = customHeaderVideoBinding.tvHeader;
        }

        /**
         * The position argument is not used here. The header text is upper-cased when isHeaderCaps
         * is set, and it uses the primary typeface.
         */
        private void setData(Menu menuForCurrentPos, int position) {
            if (!AppUtils.isEmpty(headerColorName)) {
                tvHeader.setTextColor(CachingManager.getColor(headerColorName));
            }
            if (isHeaderCaps) {
                // Needs a non-null title. Header rows are always Menu items, since only non-ad
                // entries get view type 1.
                tvHeader.setText(menuForCurrentPos.getTitle().toUpperCase());
            } else {
                tvHeader.setText(menuForCurrentPos.getTitle());
            }
            if (typeface != null)
                tvHeader.setTypeface(typeface);
        }
    }
}
