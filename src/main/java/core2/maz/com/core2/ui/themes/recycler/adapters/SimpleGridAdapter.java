/*
 * Shows menu items as equal fixed-size grid cells, each sized to the width and height given to the
 * constructor. Each bind loads the best-fit image, then sets the play icon, lock icon, title,
 * resume progress bar and badges. The adapter-wide lock flag is worked out again for every item. A
 * cell tap looks up the item by adapter position and sends it to a trailer player, the
 * live-channel EPG, or the click handler of the RecyclerFragment or SaveFragment that owns the
 * grid.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.SimpleGridLayoutItemBinding;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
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

public class SimpleGridAdapter extends RecyclerView.Adapter<SimpleGridAdapter.MainViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private ArrayList<Menu> menus;
    private Fragment fragment;
    private int sectionIdentifier;
    private int width;
    private int height;
    private Typeface typeface;
    /**
     * Starts from the constructor value, but setData overwrites it for every bound item, so it
     * holds the lock state of the most recent bind.
     */
    private Boolean isParentLocked;

    public SimpleGridAdapter(Context context, ArrayList<Menu> menus, Fragment fragment, int width, int height, int sectionIdentifier, Boolean isParentLocked) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.menus = menus;
        this.fragment = fragment;
        this.sectionIdentifier = sectionIdentifier;
        this.inflater = LayoutInflater.from(context);
        this.isParentLocked = isParentLocked;
        // A failed font lookup is swallowed and leaves typeface null, so titles keep the layout
        // font.
        if(!AppUtils.isEmpty(context)) {
            try {
                this.typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         SimpleGridLayoutItemBinding binding = SimpleGridLayoutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SimpleGridView(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        Menu menu = menus.get(position);
        if (holder instanceof SimpleGridView) {
            ((SimpleGridView) holder).setData(menu);
        }

    }

    @Override
    public int getItemCount() {
        if (menus != null && menus.size() > 0) {
            return menus.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type.
        return position;
    }

    /**
     * Refills the list passed to the constructor without notifying the adapter; the caller must
     * refresh the views.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> mazIdItems) {
        if (menus != null && mazIdItems != null) {
            menus.clear();
            menus.addAll(mazIdItems);
        }
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private MainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class SimpleGridView extends MainViewHolder implements View.OnClickListener {
        ConstraintLayout cvRootContainer;
        MazImageView simpleGridImage;
        ImageView ivCoverPlayVideo;
        ImageView ivLock;
        TextView simpleGridTitle;
        ProgressBar rememberSpot;

        private SimpleGridView(SimpleGridLayoutItemBinding binding) {
            super(binding.getRoot());
            this.cvRootContainer = binding.cvRootContainer;
            this.simpleGridImage = binding.simpleGridImage;
            this.ivCoverPlayVideo = binding.ivCoverPlayVideo;
            this.ivLock = binding.ivLock;
            this.simpleGridTitle = binding.simpleGridTitle;
            this.rememberSpot = binding.rememberSpot;
            // Fixes the image view to the cell size here, once per holder, and not on each bind.
            ViewGroup.LayoutParams layoutParams = binding.simpleGridImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            binding.simpleGridImage.setLayoutParams(layoutParams);

            // The resume bar is tinted with the feed's secondary colour; the Bloomberg check comes
            // after it, so black wins in that app.
            if (CachingManager.getAppFeed().getSecondaryColor() != null) {
                binding.rememberSpot.setProgressTintList(ColorStateList.valueOf(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()
                )));
            }
            if(AppConstants.isBloomberg()){
                binding.rememberSpot.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            }
            // One listener per holder; onClick reads the current adapter position and does not
            // capture a menu.
            itemView.setOnClickListener(this);

        }

        private void setData(final Menu menu) {
            if(AppUtils.isEmpty(menu)){
                return;
            }
             ThemeUtils.checkForOffline(menu.getIdentifier(), menu.getType(), cvRootContainer, itemView,
                     null, null, null, null);
            // Aspect check example: a 300x200 cell gives 1.5 and a 400x400 image gives 1.0, so
            // diff is 1.5 > 1.1 and the image is centre-cropped. A 300x200 cell with a 600x410
            // image gives about 1.03 and keeps its scale type. The check runs only when both image
            // dimensions are known and both differ from the cell's.
            if (simpleGridImage != null) {

                // Use center crop when the image ratio differs clearly from the cell ratio
                if(!AppUtils.isEmpty(menu) && menu.getWidth() > 0 && menu.getHeight() > 0
                        && width != menu.getWidth()
                        && height != menu.getHeight()) {
                    double screenAspectRatio = ((float)width/(float)height);
                    double imageAspectRatio = ((float)menu.getWidth()/(float)menu.getHeight());
                    double diff = screenAspectRatio/imageAspectRatio;
                    if(diff > 1.1 || diff < 0.9){
                        simpleGridImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                // In SaveFragment, landscape cells use the preview image when it is a non-empty
                // String; every other case uses the main image and its sizes.
                if (fragment instanceof SaveFragment && width > height && !AppUtils.isEmpty(menu.getPreviewImage()) && menu.getPreviewImage() instanceof String) {
                    String imageUrl = ImageCoverHandler.getBestImageUrl(menu.getPreviewSizes(), width, (String) menu.getPreviewImage());
                    simpleGridImage.clear();
                    ImageCoverHandler.loadImage((String) menu.getPreviewImage(), imageUrl, simpleGridImage, width, height);
                    simpleGridImage.setContentDescription(menu.getPreviewAltTag());
                } else {

                    String imageUrl = ImageCoverHandler.getBestImageUrl(menu.getSizes(), width, menu.getImage());
                    simpleGridImage.clear();
                    ImageCoverHandler.loadImage(menu.getImage(), imageUrl, simpleGridImage, width, height);
                    simpleGridImage.setContentDescription(menu.getImageAltTag());
                }

                if (ivCoverPlayVideo != null) {
                    // The play overlay appears only for "vid" or "audio" items, and only when play
                    // icons are enabled app-wide.
                    if (GenericUtilsKt.isShowPlayIcon() && ("vid".equalsIgnoreCase(menu.getType()) || "audio".equalsIgnoreCase(menu.getType()))) {
                        ivCoverPlayVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivCoverPlayVideo.setVisibility(View.GONE);
                    }
                }
            }

            // Show the lock when the item is locked
            if(AppConstants.isTvodApp()){
                // In TVOD apps an item is locked when it is neither free to watch nor bought; this
                // reads menu access data, so it must be present. Elsewhere the parent menu's lock
                // state decides.
                isParentLocked = !GenericUtilsKt.isItemFreeToWatch(menu) && !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu);
            }else{
                Menu parent = (Menu) menu.getParent();
                isParentLocked  = PurchaseHelper.getInstance().isLocked(parent);

            }
            if(isParentLocked){
                // The lock icon is tinted with the feed's secondary colour.
                int primaryColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                GenericUtilsKt.setColorFilterForImageView(ivLock, primaryColor, Mode.SRC_IN);
                ivLock.setVisibility(View.VISIBLE);
            }else {
                ivLock.setVisibility(View.GONE);
            }

            if(simpleGridTitle != null){
                if(typeface != null){
                    simpleGridTitle.setTypeface(typeface);
                }
                simpleGridTitle.setText(menu.getTitle());
            }

            // Resume progress applies only to playable items, not to "menu" containers.
            if(!"menu".equalsIgnoreCase(menu.getType())){
                setRememberSpot(menu);
            }else{
                rememberSpot.setVisibility(View.GONE);
            }

            GenericUtilsKt.setBadges(menu.getBadgeIds(),cvRootContainer, simpleGridImage, fragment.getActivity());
        }

        private void setRememberSpot(Menu menu) {
            // The stored percentage is scaled by 100 and truncated, so 0.427 becomes a progress of
            // 42.
            float progress = RememberSpot.getInstance(context).getPercentage(menu);
            rememberSpot.setVisibility(View.VISIBLE);
            rememberSpot.setProgress((int) (progress * 100));
        }

        @Override
        public void onClick(View view) {
            // The bounds check skips taps while the holder has no valid position, such as -1
            // during layout changes.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < menus.size() && adapterPosition >= 0) {
                Menu item = menus.get(adapterPosition);

                // Trailer items always open the trailer player and skip all other handling.
                if ("trailer".equalsIgnoreCase(item.getCatalog())) {
                    GenericUtilsKt.navigateToPlayTrailer(item, adapterPosition, context, "");
                    return;
                }
                // A live channel opens the EPG only when the host activity is a MainActivity;
                // otherwise it falls through to the fragment-specific handlers.
                if(GenericUtilsKt.isLiveChannel(item) && !AppUtils.isEmpty(fragment.getActivity()) && fragment.getActivity() instanceof MainActivity) {
                    EPGViewUtils epgViewUtils = new EPGViewUtils(item, fragment);
                    epgViewUtils.onChannelClick(item, (MainActivity) fragment.getActivity());
                }else if (fragment instanceof RecyclerFragment) {
                    ((RecyclerFragment) fragment).onRowClickedEvent(item, adapterPosition, null, false, null, false);

                } else if (fragment instanceof SaveFragment) {

                    // SaveFragment clicks go through ThemeClickUtils with the whole list; the
                    // context must be an Activity for this cast.
                    ThemeClickUtils.onRowClickedEvent((Activity) context, item, adapterPosition, menus, null, true, false, false, "", 0, null, false, false, false);
                }
            }

        }
    }
}
