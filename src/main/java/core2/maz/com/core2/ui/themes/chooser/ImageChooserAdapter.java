/*
 * Binds a list of Menu entries to image rows in a RecyclerView, each with a cover image, an
 * optional title and a lock icon. Row height comes from the fixedHeight passed in, unless the
 * whole list fits on screen (no more than fillScreenCount entries), in which case the parent's
 * height is split evenly. Holders share adapter fields: fixedHeight, rowHeight, isParentLocked,
 * maxLines and isHideTitle are written while holders are created or bound, and later rows read
 * them. Binding the last row of a list that fits makes the owning fragment fix its layout, and
 * clicks go either to trailer playback or back to the fragment.
 */
package core2.maz.com.core2.ui.themes.chooser;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.ImageChooserItemBinding;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;

import java.util.ArrayList;

public class ImageChooserAdapter extends RecyclerView.Adapter<ImageChooserAdapter.ChooserViewHolder> {

    private final ArrayList<Menu> menus;
    private final int sectionIdentifier;
    private final int screenWidth;
    private final int fillScreenCount;
    private final ImageChooserFragment recyclerFragment;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * A value of -1 means no title line count has been measured yet; the first layout callback
     * stores one, and every later bind reuses it.
     */
    private int maxLines = -1;
    private Typeface typeface;
    private int fixedHeight;
    /**
     * Starts as the constructor value but is recomputed on each bind of a non-null menu, so it
     * only ever reflects the row bound last.
     */
    private boolean isParentLocked;
    /**
     * The height left for title text, which is the row height minus 50dp; the layout callback
     * divides it by the line height to get the line count.
     */
    private int rowHeight;
    private final int bottomMargin;
    /**
     * Once any row hides its title, this stays true, and titles are then cleared for all later
     * binds.
     */
    private boolean isHideTitle = false;

    public ImageChooserAdapter(Context context, ArrayList<Menu> menus, int sectionIdentifier, ImageChooserFragment recyclerFragment,
                               int screenWidth, int fillScreenCount, int fixedHeight, boolean isParentLocked) {
        this.context = context;
        this.menus = menus;
        this.sectionIdentifier = sectionIdentifier;
        this.recyclerFragment = recyclerFragment;
        this.screenWidth = screenWidth;
        this.fillScreenCount = fillScreenCount;
        this.fixedHeight = fixedHeight;
        this.isParentLocked = isParentLocked;
        // For example, a fixedHeight of 600px at density 2 gives a rowHeight of 600 - 100 = 500px.
        rowHeight = fixedHeight - Math.round(AppUtils.dipToPixels(context, 50));


        // This is the gap under each row; setData drops it for the last row.
        bottomMargin = Math.round(AppUtils.dipToPixels(context, 2));
        inflater = LayoutInflater.from(context);
        // If the font lookup throws, typeface stays null, and setData then leaves the default
        // font.
        if (!AppUtils.isEmpty(context)) {
            try {
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ChooserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageChooserItemBinding binding = ImageChooserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(binding, parent);
    }

    @Override
    public void onBindViewHolder(ChooserViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder)
            ((ImageViewHolder) holder).setData(menus.get(position), getItemCount() - 1 == position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (!AppUtils.isEmpty(menus) && menus.size() > 0)
            return menus.size();
        else
            return 0;
    }

    public class ChooserViewHolder extends RecyclerView.ViewHolder {
        public ChooserViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ImageViewHolder extends ChooserViewHolder implements View.OnClickListener {

        LinearLayout linLay_img_chooser;
        RelativeLayout rel_img_chooser;
        MazImageView iv_chooser;
        ImageView ivLock;
        TextView tv_chooser;

        public ImageViewHolder(ImageChooserItemBinding binding, ViewGroup parent) {
            super(binding.getRoot());
            this.linLay_img_chooser = binding.linLayImgChooser;
            this.rel_img_chooser = binding.relImgChooser;
            this.iv_chooser = binding.ivChooser;
            this.ivLock = binding.ivLock;
            this.tv_chooser = binding.tvChooser;


            itemView.setOnClickListener(this);
            binding.tvChooser.setOnClickListener(this);

            LinearLayout.LayoutParams lp_rel = (LinearLayout.LayoutParams) binding.relImgChooser.getLayoutParams();

            // When every entry fits on screen, rows share the parent's height instead of using
            // fixedHeight. For example, with a parent height of 1200px, 3 menus and density 2,
            // rowHeight = 400 - 100 = 300 and fixedHeight = (1200 - 8) / 3 = 397. The 8px covers
            // the two 2dp gaps between the three rows.
            if (!AppUtils.isEmpty(menus) && menus.size() <= fillScreenCount) {
                rowHeight = (parent.getHeight() / menus.size()) - Math.round(AppUtils.dipToPixels(context,50));
                fixedHeight = (parent.getHeight() - Math.round(AppUtils.dipToPixels(context, 2 * (menus.size() - 1)))) / menus.size();
                lp_rel.height = fixedHeight;

                binding.relImgChooser.setLayoutParams(lp_rel);


            } else {
                // A list longer than what fits keeps the fixedHeight given to the constructor.
                lp_rel.height = fixedHeight;

                binding.relImgChooser.setLayoutParams(lp_rel);
            }



        }

        public void setData(Menu menu, boolean isLastItem) {

            ThemeUtils.checkForOffline(menu.getIdentifier(), menu.getType(), linLay_img_chooser, itemView, null, null, null, null);

            if (menu != null) {
                // In TVOD apps, an item with an access bundle is locked unless it is free to watch
                // or already purchased. Otherwise the lock follows the parent's purchase state,
                // and an item with no parent is unlocked.
                if (AppConstants.isTvodApp() && menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel()!= null) {
                    isParentLocked = !(GenericUtilsKt.isItemFreeToWatch(menu) || GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu));
                } else if (menu.getParent()!= null)
                    isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
                else
                    isParentLocked = false;
            }

            if (isParentLocked) {
                // The lock icon is tinted with the feed's secondary colour only when a feed is
                // cached; without one it keeps its current tint.
                if (CachingManager.getAppFeed() != null) {
                    int chooserLockColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());

                    GenericUtilsKt.setColorFilterForImageView(ivLock, chooserLockColor, Mode.SRC_IN);
                }
                ivLock.setVisibility(View.VISIBLE);
            } else
                ivLock.setVisibility(View.GONE);
            // Once the last row of a list that fits is bound, the fragment fixes the recycler and
            // coordinator layouts. On devices that are not phones, a list with exactly one row
            // more than fits fixes the toolbar instead.
            if (!AppUtils.isEmpty(menus) && menus.size() <= fillScreenCount && isLastItem) {
                recyclerFragment.fixedRecyclerView();
                recyclerFragment.fixedCoordinatorLayout(false);

            } else if (!AppUtils.isSmartPhone(context) && !AppUtils.isEmpty(menus) && menus.size() == (fillScreenCount + 1)) {
                recyclerFragment.fixToolbar();
                recyclerFragment.fixedCoordinatorLayout(false);

            }
            RecyclerView.LayoutParams lay = (RecyclerView.LayoutParams) linLay_img_chooser.getLayoutParams();
            // Every row but the last gets the 2dp gap, so the rows fill the space measured in the
            // holder constructor.
            lay.setMargins(0, 0, 0, isLastItem ? 0 : bottomMargin);
            linLay_img_chooser.setLayoutParams(lay);

            // The image is chosen from the menu's sizes for the screen width and then loaded at
            // the shared fixedHeight.
            String url = ImageCoverHandler.getBestImageUrl(menu.getSizes(), screenWidth, menu.getImage());

            ImageCoverHandler.loadImage(menu.getImage(), url, iv_chooser, screenWidth, fixedHeight);
            iv_chooser.setContentDescription(menu.getImageAltTag());
            tv_chooser.setContentDescription(menu.getImageAltTag());


            Menu parent = AppFeedManager.getParent(menu.getIdentifier());
            // A title is shown only while the adapter flag is unset and the item's parent does not
            // ask to hide titles.
            if (!isHideTitle && (parent == null || !parent.isHideTitle())) {

                if (!AppUtils.isEmpty(typeface))
                    tv_chooser.setTypeface(typeface);

                if (!AppUtils.isEmpty(menu.getTitle()))
                    tv_chooser.setText(menu.getTitle());
                else
                    tv_chooser.setText("");

                // Rows bound after the first measurement get the stored line limit at once,
                // without waiting for layout.
                if (maxLines != -1)
                    tv_chooser.setMaxLines(maxLines);

                // The line count depends on the laid-out line height, so it is computed once on
                // the first layout pass and the listener then removes itself.
                tv_chooser.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tv_chooser.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        float lineHeight = tv_chooser.getLineHeight();
                        // For example, a rowHeight of 300 with a line height of 40 gives 7 lines.
                        // A rowHeight smaller than one line gives 0, which is then raised to 1 and
                        // padded.
                        int numberOfLines = (int) (rowHeight / lineHeight);
                        maxLines = numberOfLines;
                        int padding = Math.round(AppUtils.dipToPixels(context, 25));
                        int paddingTop_Bottom = Math.round(AppUtils.dipToPixels(context, 5));
                        if (maxLines == 0) {
                            tv_chooser.setPadding(padding, paddingTop_Bottom, padding, paddingTop_Bottom);
                            maxLines = 1;
                        }
                        if (tv_chooser.getLineCount() != maxLines) {
                            // The new limit is posted so that it takes effect after the current
                            // layout pass rather than during it.
                            new Handler().post(() -> {
                                tv_chooser.setMaxLines(maxLines);
                            });
                        }

                        if (maxLines == 1)
                            new Handler().post(() -> tv_chooser.setSingleLine());

                    }
                });

                // Titles longer than the line limit end with an ellipsis.
                tv_chooser.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                tv_chooser.setText("");
                // Hidden titles are cleared, and the flag stays set for every later row.
                isHideTitle = true;
            }

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The bounds check skips clicks on a holder that has no adapter position, such as -1
            // while it is being removed.
            if (position < menus.size() && position >= 0) {
                Menu currentMenu = menus.get(position);

                // Items whose catalog is "trailer", compared without regard to case, open trailer
                // playback; all other items are passed to the fragment as a row click.
                if("trailer".equalsIgnoreCase(currentMenu.getCatalog())){
                    GenericUtilsKt.navigateToPlayTrailer(currentMenu,position,context,"");

                }else
                    recyclerFragment.onRowClickedEvent(currentMenu, position, false);


            }


        }
    }
}
