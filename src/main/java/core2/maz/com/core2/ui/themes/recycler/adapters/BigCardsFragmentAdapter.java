/*
 * Feeds a RecyclerView of big cards from a mixed list of menu items and DFP ads. getItemViewType
 * gives each entry a code: 1 for header, 2 for ad or extra, 3 for DFP ad, and anything else comes
 * from ThemeUtils.getViewType, where 4, 5 and 6 mean image-only, text-only and image-with-text
 * cards. onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the entry
 * to that holder. Fonts and header styling are read once in the constructor and shared by every
 * holder through the outer instance. The card width for image sizing and the fragment that
 * receives clicks are shared the same way.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.AdBinding;
import core2.maz.com.core2.databinding.BigCardsImageOnlyBinding;
import core2.maz.com.core2.databinding.BigCardsImgTextBinding;
import core2.maz.com.core2.databinding.BigCardsTextOnlyBinding;
import core2.maz.com.core2.databinding.CustomHeaderTetrisBinding;
import core2.maz.com.core2.databinding.DfpAdLayoutBinding;
import core2.maz.com.core2.features.ads.DfpAdUtils;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;

import java.util.ArrayList;

public class BigCardsFragmentAdapter extends RecyclerView.Adapter<BigCardsFragmentAdapter.MainViewHolder> {

    private Context context;
    /**
     * cardWidth is the pixel width that card images are laid out at and picked for.
     * sectionIdentifier goes to ThemeUtils.getViewType together with layoutPattern to choose a
     * card layout.
     */
    private int cardWidth, sectionIdentifier;
    private ArrayList<ItemNAd> menus;
    private String[] layoutPattern;
    private Fragment fragment;
    private Typeface typeface, headerTypeFace;
    private String headerColorName;
    private boolean isHeaderCaps;

    public BigCardsFragmentAdapter(Context _context, ArrayList<ItemNAd> menus, Fragment fragment, String[] layoutPattern,
                                   int cardWidth, int sectionIdentifier) {
        this.context = _context;
        this.layoutPattern = layoutPattern;
        this.cardWidth = cardWidth;
        this.menus = menus;
        this.fragment = fragment;
        this.sectionIdentifier = sectionIdentifier;

        // Styling is read only when the context is non-empty. Any failure is printed and leaves
        // the remaining fields null or false, and the holders check for that before applying them.
        if (!AppUtils.isEmpty(_context)) {
            try {
                headerColorName = FontManger.getHeaderColor(_context);
                isHeaderCaps = FontManger.isHeaderCaps(_context);
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(_context));
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(_context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder viewHolder;
        ViewBinding view;
        switch (viewType) {
            case 1:
                // Code 1 and any unrecognised code both give a header holder, so every view type
                // gets a holder.
                default:
                    return new CustomViewHolder(CustomHeaderTetrisBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 2:
                return new AdViewHolder(AdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 3:
                return new DfpAdViewHolder(DfpAdLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 4:
                // Codes 4 to 6 share the ViewType holder, which works out from the binding class
                // which views exist.
                view = BigCardsImageOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewType(view, viewType);
                break;
            case 5:
                view = BigCardsTextOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewType(view, viewType);
                break;
            case 6:
                view = BigCardsImgTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewType(view, viewType);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // DFP ad entries are not Menu objects, so they are bound with a null menu. Only header and
        // card holders read the menu.
        Menu menu = !menus.get(position).isDfpAd() ? (Menu) menus.get(position) : null;
        // Plain ad and extra rows are bound by hiding their view, so they take up no space.
        if (holder instanceof ViewType) {
            ((ViewType) holder).setData(menu);
        } else if (holder instanceof CustomViewHolder) {
            ((CustomViewHolder) holder).setData(menu, position);
        } else if (holder instanceof DfpAdViewHolder) {
            ((DfpAdViewHolder) holder).setData(position);
        } else {
            ((AdViewHolder) holder).itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (null != menus && menus.size() > 0) {
            return menus.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // DFP entries are checked before the cast to Menu, because only non-DFP entries are Menu
        // instances.
        ItemNAd ad = menus.get(position);
        if (ad.isDfpAd()) {
            return 3;
        } else {
            Menu menu = (Menu) ad;
            if ("header".equalsIgnoreCase(menu.getType())) {
                return 1;
            } else if ("ad".equalsIgnoreCase(menu.getType()) ||
                    "extra".equalsIgnoreCase(menu.getType())) {
                return 2;
            } else {
                // Cards that are not headers or ads take their layout from the theme pattern for
                // this section.
                return ThemeUtils.getViewType(menu, this.layoutPattern, sectionIdentifier);
            }
        }
    }

    /**
     * Contents are replaced inside the existing list object, which the caller may also hold.
     * Nothing happens if either list is null, and refreshing the view is left to the caller.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> menus) {
        if (null != this.menus && null != menus) {
            this.menus.clear();
            this.menus.addAll(menus);
        }
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        private MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the three card layouts. Each binding fills only the views its layout has, so
     * ivCover, ivCoverPlayVideo and tvTitle can be null, and every use of them is null-checked.
     */
    public class ViewType extends MainViewHolder implements View.OnClickListener {
        CardView cvRootContainer;
        MazImageView ivCover;
        ImageView ivCoverPlayVideo;
        TextView tvTitle;
        ProgressBar rememberSpot;
        private int viewType;

        private ViewType(ViewBinding view, int viewType) {
            super(view.getRoot());
            this.viewType = viewType;
            if(view instanceof BigCardsImageOnlyBinding) {
                BigCardsImageOnlyBinding binding = (BigCardsImageOnlyBinding) view;
                cvRootContainer = binding.cvRootContainer;
                ivCover = binding.ivCover;
                ivCoverPlayVideo = binding.ivCoverPlayVideo;
                rememberSpot = binding.rememberSpot;
            } else if(view instanceof BigCardsImgTextBinding) {
                BigCardsImgTextBinding binding = (BigCardsImgTextBinding) view;
                cvRootContainer = binding.cvRootContainer;
                ivCover = binding.ivCover;
                ivCoverPlayVideo = binding.ivCoverPlayVideo;
                tvTitle = binding.tvTitle;
                rememberSpot = binding.rememberSpot;
            } else if(view instanceof BigCardsTextOnlyBinding) {
                BigCardsTextOnlyBinding binding = (BigCardsTextOnlyBinding) view;
                cvRootContainer = binding.cvRootContainer;
                tvTitle = binding.tvTitle;
                rememberSpot = binding.rememberSpot;
            }

            // The feed's secondary colour tints the progress bar first and the Bloomberg check
            // runs after it, so Bloomberg builds always end up with black.
            if (CachingManager.getAppFeed().getSecondaryColor() != null && rememberSpot != null) {
                rememberSpot.setProgressTintList(ColorStateList.valueOf(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor())));
            }
            if (AppConstants.isBloomberg() && null != rememberSpot) {
                rememberSpot.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            }


            // The whole card is clickable. onClick looks up the entry by the current adapter
            // position, not by a value saved at bind time.
            view.getRoot().setOnClickListener(this);
        }

        private void setData(Menu menu) {
            if (AppUtils.isEmpty(menu)) {
                return;
            }

            ThemeUtils.checkForOffline(menu.getIdentifier(), menu.getType(), cvRootContainer, itemView, null, null, null, null);

            // Image sizing and loading are skipped for the text-only layout, which has no cover
            // view.
            if (ivCover != null) {
                if (menu.getImage() != null) {
                    int[] imageSize = AppUtils.getHeightAndWidth(menu.getWidth(), menu.getHeight());
                    // The height keeps the image's aspect ratio at the card width, using integer
                    // arithmetic. For example, cardWidth 600 with imageSize {4, 3} gives 600 * 3 /
                    // 4 = 450.
                    ConstraintLayout.LayoutParams imgParams = new ConstraintLayout.LayoutParams(cardWidth, (int) ((cardWidth * imageSize[1]) / (imageSize[0])));
                    ivCover.setLayoutParams(imgParams);
                }

                // The URL is picked from the item's size variants for the card width, and
                // menu.getImage() is also passed to loadImage.
                String imageUrl = ImageCoverHandler.getBestImageUrl(menu.getSizes(), cardWidth, menu.getImage());
                ivCover.clear();
                ImageCoverHandler.loadImage(menu.getImage(), imageUrl, ivCover);
                ivCover.setContentDescription(menu.getImageAltTag());
                if (ivCoverPlayVideo != null) {
                    // The play icon shows only for video and audio items, and only when the app
                    // enables play icons. Otherwise it is hidden, so a recycled view does not keep
                    // an old icon.
                    if (GenericUtilsKt.isShowPlayIcon() &&
                            ("vid".equalsIgnoreCase(menu.getType()) || "audio".equalsIgnoreCase(menu.getType()))) {
                        ivCoverPlayVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivCoverPlayVideo.setVisibility(View.GONE);
                    }
                }
            }

            if (null != tvTitle) {
                if (typeface != null) {
                    tvTitle.setTypeface(typeface);
                }

                tvTitle.setText(menu.getTitle());
            }

            // Items of type menu hide the progress bar, and every other type shows its saved
            // progress.
            if (null != rememberSpot) {
                if("menu".equalsIgnoreCase(menu.getType())){
                    rememberSpot.setVisibility(View.GONE);
                } else {
                    setRememberSpot(menu, rememberSpot);
                }
            }
        }

        private void setRememberSpot(Menu menu, ProgressBar rememberSpot) {
            // The value from RememberSpot is multiplied by 100 and truncated, so 0.375 becomes a
            // progress of 37.
            float percentage = RememberSpot.getInstance(context).getPercentage(menu);
            rememberSpot.setVisibility(View.VISIBLE);
            rememberSpot.setProgress((int)(100 * percentage));
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is being
            // removed, and the list can shrink. Both bounds are therefore checked before the entry
            // is cast to Menu.
            if (pos < menus.size() && pos >= 0) {
                Menu menu = (Menu) menus.get(pos);
                // Clicks are routed in order: trailers first, then live channels only when the
                // fragment's activity is a MainActivity, and everything else to the fragment,
                // which must be a RecyclerFragment.
                if ("trailer".equalsIgnoreCase(menu.getCatalog())) {
                    GenericUtilsKt.navigateToPlayTrailer(menu, pos, context, "");
                } else if (GenericUtilsKt.isLiveChannel(menu) && !AppUtils.isEmpty(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity) {
                    EPGViewUtils epg = new EPGViewUtils(menu, fragment);
                    epg.onChannelClick(menu, (MainActivity) fragment.getActivity());
                } else {
                    ((RecyclerFragment) fragment).onRowClickedEvent(menu, pos, null, false, null, false);
                }
            }
        }
    }

    public class CustomViewHolder extends MainViewHolder {
        TextView tvHeader;
        View viewTop;

        private CustomViewHolder(CustomHeaderTetrisBinding view) {
            super(view.getRoot());
            viewTop = view.viewTop;
            tvHeader = view.tvHeader;
        }

        private void setData(Menu menu, int position) {
            // Only the row at position 0 hides the top view, so a header at the very top of the
            // list has nothing shown above it.
            if (position == 0) {
                viewTop.setVisibility(View.GONE);
            } else {
                viewTop.setVisibility(View.VISIBLE);
            }

            if (!AppUtils.isEmpty(headerTypeFace)) {
                tvHeader.setTypeface(headerTypeFace);
            }

            if (!AppUtils.isEmpty(headerColorName)) {
                tvHeader.setTextColor(CachingManager.getColor(headerColorName));
            }

            // Header caps mode uppercases the title using the default locale.
            if (isHeaderCaps) {
                tvHeader.setText(menu.getTitle().toUpperCase());
            } else {
                tvHeader.setText(menu.getTitle());
            }
        }
    }

    public class AdViewHolder extends MainViewHolder {

        private AdViewHolder(AdBinding v) {
            super(v.getRoot());
        }
    }

    public class DfpAdViewHolder extends MainViewHolder {
        AdManagerAdView publisherAdView;

        private DfpAdViewHolder(DfpAdLayoutBinding view) {
            super(view.getRoot());
            publisherAdView = view.publisherAdView;
            // The tag starts at 0 and holds the refresh count that DfpAdUtils.displayDfpAd
            // returns. Because it lives on the view, the count carries over each time this holder
            // is rebound.
            view.publisherAdView.setTag(0);
        }

        private void setData(int position) {
            // The current count goes in and the updated count is stored back on the view.
            int refreshCount = DfpAdUtils.displayDfpAd(publisherAdView, (Integer) publisherAdView.getTag(), null, null, position);
            publisherAdView.setTag(refreshCount);
        }
    }
}
