/*
 * Renders a list of Menu entries as a grid of video thumbnail cards mixed with text header rows,
 * and routes taps on a card to playback or row handling. getItemViewType maps each entry to a type
 * (3 for DFP ads, 1 for "header" menus, 102 otherwise), onCreateViewHolder picks a layout from
 * that type, and onBindViewHolder hands the entry to the matching holder's setData. Fonts, header
 * colour and the app feed are read once in the constructor and shared by every holder through the
 * enclosing adapter. Card clicks look up the entry by adapter position and go to trailer playback,
 * the EPG channel handler, or the host RecyclerFragment followed by the ChildClickedInterface
 * callback.
 */
package core2.maz.com.core2.ui.themes.videogrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import core2.maz.com.core2.databinding.ItemVideoGridChildBinding;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.Utils;

import java.util.ArrayList;

public class VideoGridChildAdapter extends RecyclerView.Adapter<VideoGridChildAdapter.MainViewHolder> {

    private final Context context;
    private final Fragment fragment;
    private final ArrayList<Menu> menus;
    private final Menu parent;
    /**
     * Selects the card size in getImageDimen: 1 is portrait, 3 is square, and any other value is
     * landscape.
     */
    private final int thumbnailOrientationCode;
    private final ChildClickedInterface childClickedInterface;
    private Typeface typeface;
    private Typeface headerTypeFace;
    private Typeface secondaryTypeface;
    /**
     * Starts from the constructor argument but is overwritten on each card bind when the menu is
     * non-null, just before the lock icon is shown or hidden.
     */
    private boolean isParentLocked;
    /**
     * Captured once at construction; the title text colour is read from it on every card bind.
     */
    private final Feed feed;
    private String headerColorName;
    private boolean isHeaderCaps;
    /**
     * Card sizes in dp; setData converts them to pixels before setting the layout params.
     */
    private final int PORTRAIT_WIDTH = 150;
    private final int PORTRAIT_HEIGHT = 200;
    /**
     * Used instead of PORTRAIT_HEIGHT when the poster aspect ratio is enabled, giving 150x225
     * (2:3) instead of 150x200 (3:4).
     */
    private final int PORTRAIT_HEIGHT_GEN2 = 225;

    private final int LANDSCAPE_WIDTH = 170;
    private final int LANDSCAPE_HEIGHT = 96;


    public VideoGridChildAdapter(Context context, Menu parent,
                                 ArrayList<Menu> menus, Fragment fragment,
                                 int thumbnailOrientationCode, ChildClickedInterface childClickedInterface,
                                 boolean isParentLocked) {
        this.context = context;
        this.parent = parent;
        this.menus = menus;
        this.fragment = fragment;
        this.thumbnailOrientationCode = thumbnailOrientationCode;
        this.childClickedInterface = childClickedInterface;
        this.isParentLocked = isParentLocked;
        feed = CachingManager.getAppFeed();
        // Fonts and header colour are loaded only for a non-empty context; any exception leaves
        // the remaining fields null or false, and the binders apply a typeface only when it is
        // non-null.
        if (!AppUtils.isEmpty(context)) {
            try {
                headerColorName = FontManger.getHeaderColor(context);
                isHeaderCaps = FontManger.isHeaderCaps(context);
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
                secondaryTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ad entries are checked first because only non-ad entries are cast to Menu to read their
        // type.
        ItemNAd itemNAd = menus.get(position);
        if (itemNAd.isDfpAd()) {
            return 3;
        } else {
            Menu menu = (Menu) itemNAd;
            if ("header".equalsIgnoreCase(menu.getType())) {
                return 1;
            } else {
                return 102;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever it moves in the list.
        return position;
    }

    @NonNull
    @Override

    public VideoGridChildAdapter.MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only type 102 gets the thumbnail layout; types 1 and 3 both fall through to the header
        // layout.
        if (viewType == 102) {
            ItemVideoGridChildBinding binding = ItemVideoGridChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new VideoGridChildViewHolder(binding);
        } else {
            CustomHeaderVideoBinding binding = CustomHeaderVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new CustomViewHolder(binding);
        }
        // The cast holds because both holder classes extend MainViewHolder.
        return (MainViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder MainViewHolder, int position) {
        // Ad entries stay null here, so their holder receives a null menu.
        Menu menu = null;
        if (!menus.get(position).isDfpAd()) {
            menu = menus.get(position);
        }


        if (MainViewHolder instanceof VideoGridChildViewHolder) {
            ((VideoGridChildViewHolder) MainViewHolder).setData(menu);
        } else if (MainViewHolder instanceof CustomViewHolder) {
            ((CustomViewHolder) MainViewHolder).setData(menu, position);
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (null != menus && menus.size() > 0)
            return menus.size();
        else
            return 0;
    }

    /**
     * Common base so the adapter's single generic holder type covers both card and header holders.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        private MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class VideoGridChildViewHolder extends MainViewHolder implements View.OnClickListener {
        MazCardView mazCardView;
        ImageView ivLock;
        ConstraintLayout cvVideoItemParent;
        TextView tvTitle;

        private VideoGridChildViewHolder(ItemVideoGridChildBinding binding) {
            super(binding.getRoot());
            mazCardView = binding.mcvVideoGrid;
            ivLock = binding.ivLock;
            tvTitle = binding.tvTitle;
            cvVideoItemParent = binding.cvVideoItemParent;

        }

        private void setData(Menu menu) {
            // An empty menu returns before any listener, size or text is set, leaving the recycled
            // view's previous state.
            if (AppUtils.isEmpty(menu)) {
                return;
            }

            if (GenericUtilsKt.shouldDisableCornerRadius()) {
                mazCardView.getCvRootContainer().setRadius(0f);
            }
            if (menu != null) {
                // TVOD apps lock an item unless it is free or bought through its access bundle,
                // and a missing access or bundle model means unlocked; other apps take the
                // parent's lock state from PurchaseHelper, and a menu with no parent is unlocked.
                if (AppConstants.isTvodApp()) {
                    if (menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel()!=null) {
                        isParentLocked = !GenericUtilsKt.isItemFreeToWatch(menu) && !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
                    } else {
                        isParentLocked = false;
                    }
                } else if (menu.getParent() != null) {
                    isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
                } else {
                    isParentLocked = false;
                }
            }
            if (isParentLocked) {
                // SRC_IN keeps the lock icon's shape and fills it with the feed's secondary
                // colour.
                int secondaryColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                GenericUtilsKt.setColorFilterForImageView(ivLock, secondaryColor, Mode.SRC_IN);
                ivLock.setVisibility(View.VISIBLE);
            } else {
                ivLock.setVisibility(View.GONE);
            }

            cvVideoItemParent.setOnClickListener(this);
            ThemeUtils.checkForOffline(menu.getIdentifier(), menu.getType(), cvVideoItemParent, itemView,
                    null, null, null,
                    null);
            // For example, code 1 with the poster ratio gives 150x225 dp, code 3 gives 150x150 dp,
            // and code 2 gives 170x96 dp; the pixel values are truncated to int by the casts
            // below.
            PointF imageDimen = getImageDimen(thumbnailOrientationCode);

            ViewGroup.LayoutParams params = mazCardView.getLayoutParams();
            int width = (int) AppUtils.dipToPixels(context, imageDimen.x);
            int height = (int) AppUtils.dipToPixels(context, imageDimen.y);
            params.width = width;
            params.height = height;
            mazCardView.setLayoutParams(params);
            // The card receives the dp dimensions, not the pixel ones set on its layout params.
            mazCardView.setData(menu, imageDimen);

            setText(menu);

            // An empty colour falls back to black; otherwise Color.parseColor is used, which
            // throws IllegalArgumentException for a string it cannot parse.
            if (AppUtils.isEmpty(feed.getVideoGridTextColor()))
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            else
                tvTitle.setTextColor(Color.parseColor(feed.getVideoGridTextColor()));

            if (typeface != null) {
                tvTitle.setTypeface(typeface);
            }

            GenericUtilsKt.setBadges(menu.getBadgeIds(), cvVideoItemParent, mazCardView, fragment.getActivity());
            // The play overlay appears only when enabled and the menu type is "vid" or "audio",
            // compared ignoring case.
            if (GenericUtilsKt.isShowPlayIcon() && ("vid".equalsIgnoreCase(menu.getType()) || "audio".equalsIgnoreCase(menu.getType()))) {
                mazCardView.getIvCoverPlayVideo().setVisibility(View.VISIBLE);
            } else {
                mazCardView.getIvCoverPlayVideo().setVisibility(View.GONE);
            }
        }

        /**
         * This method is to know the image Dimensions
         * (1 = portrait, 3 = square, otherwise landscape)
         */
        private PointF getImageDimen(int thumbnailOrientationCode) {
            PointF imageDimen = new PointF();
            // Portrait uses the same width as square, so only the height separates them.
            if (thumbnailOrientationCode == 1) {
                imageDimen.x = PORTRAIT_WIDTH;
                if (GenericUtilsKt.isUsePosterImageAspectRatio()) {
                    imageDimen.y = PORTRAIT_HEIGHT_GEN2;
                } else {
                    imageDimen.y = PORTRAIT_HEIGHT;
                }

            } else if (thumbnailOrientationCode == 3) {
                imageDimen.x = PORTRAIT_WIDTH;
                imageDimen.y = PORTRAIT_WIDTH;
            } else {
                imageDimen.x = LANDSCAPE_WIDTH;
                imageDimen.y = LANDSCAPE_HEIGHT;
            }
            return imageDimen;
        }

        /**
         * This method uses for set text to the view
         */
        private void setText(Menu menu) {
            // A hidden title gets no click listener; a visible one shares the card's onClick, so
            // tapping the text acts like tapping the card.
            if (parent.isHideTitle()) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setOnClickListener(this);
                tvTitle.setVisibility(View.VISIBLE);
                if (tvTitle != null) {
                    tvTitle.setText(menu.getTitle());
                }
            }
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns -1 (NO_POSITION) for a holder no longer bound, which the
            // range check below rejects.
            int position = getAdapterPosition();
            if (position < menus.size() && position >= 0) {
                Menu menu = menus.get(position);
                // Routing order matters: the trailer catalog wins first, then a live channel but
                // only when the host activity is a MainActivity, and everything else goes to the
                // fragment, which must be a RecyclerFragment for the cast to succeed.
                if ("trailer".equalsIgnoreCase(menu.getCatalog())) {
                    GenericUtilsKt.navigateToPlayTrailer(menu, position, context, "");
                } else if (GenericUtilsKt.isLiveChannel(menu) && !AppUtils.isEmpty(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity) {
                    EPGViewUtils epgViewUtils = new EPGViewUtils(menu, fragment);
                    epgViewUtils.onChannelClick(menu, (MainActivity) fragment.getActivity());
                } else {
                    ((RecyclerFragment) fragment).onRowClickedEvent(menu, position, Utils.prepareListForAdapter(menus, parent), true, parent, false);
                    // After the fragment handles the row, the listener is told which parent and
                    // position were tapped.
                    childClickedInterface.childPosition(parent, position);
                }

            }
        }
    }


    /**
     * Holder for header rows, showing only the menu title.
     */
    public class CustomViewHolder extends MainViewHolder {
        TextView tvHeader;

        private CustomViewHolder(CustomHeaderVideoBinding binding) {
            super(binding.getRoot());
            tvHeader = binding.tvHeader;

        }

        private void setData(Menu menu, int position) {
            // With no header colour name, the layout's own text colour stays.
            if (!AppUtils.isEmpty(headerColorName)) {
                tvHeader.setTextColor(CachingManager.getColor(headerColorName));
            }

            // Both branches apply the primary typeface; only the caps setting changes the text,
            // uppercased with the default locale.
            if (VideoGridChildAdapter.this.isHeaderCaps) {
                tvHeader.setText(menu.getTitle().toUpperCase());
                if (typeface != null) {
                    tvHeader.setTypeface(typeface);
                }
            } else {
                tvHeader.setText(menu.getTitle());
                if (typeface != null)
                    tvHeader.setTypeface(typeface);
            }
        }
    }
}
