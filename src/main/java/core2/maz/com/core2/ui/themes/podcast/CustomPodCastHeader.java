/*
 * Builds the header view for a podcast feed, shown only when the parent menu asks for a featured
 * header. The constructor loads the header and primary fonts and wires the subscribe and
 * unsubscribe buttons. setData stores the fragment, parent menu, first episode and PodCastFragment
 * that the click handlers read, so it must run before any click. Subscribing first checks access:
 * the parent menu's lock state for non-TVOD apps, or whether the first item is free or purchased
 * for TVOD apps. If access is granted, it records the subscription with PodCastUtils, starts a
 * download of the first item when that item is audio, and swaps the two buttons.
 */
package core2.maz.com.core2.ui.themes.podcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.maz.customLayouts.image.CacheStrategy;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.Priority;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.LayoutPodcastHeaderBinding;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.Utils;

public class CustomPodCastHeader extends LinearLayout {

    private Fragment parentFragment;
    private Menu parentMenu, firstItem;
    private Typeface headerTypeFace, typeface;
    private LayoutPodcastHeaderBinding binding;

    private PodCastFragment podCastFragment;


    public CustomPodCastHeader(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Font lookup failures are only printed, which leaves the typeface null; setDynamicFonts
        // then skips it.
        if (!AppUtils.isEmpty(context)) {
            try {
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding = LayoutPodcastHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvSubscribe.setOnClickListener(this::handleSubscribeClick);
        binding.tvUnsubscribe.setOnClickListener(this::handleUnsubscribeClick);
    }

    public void setData(Fragment parentFragment, Menu parentMenu, Menu firstItem, PodCastFragment podCastFragment) {
        boolean isDisplayHeader = parentMenu != null && parentMenu.isDisplayFeaturedHeader();
        // Hides the header and returns before storing anything, so fields from an earlier setData
        // call stay in place.
        if (parentMenu == null || !isDisplayHeader) {
            binding.headerPodcast.setVisibility(GONE);
            return;
        }
        this.parentFragment = parentFragment;
        this.podCastFragment = podCastFragment;
        this.parentMenu = parentMenu;
        this.firstItem = firstItem;
        // Shown again here because an earlier call may have set it to GONE.
        binding.headerPodcast.setVisibility(VISIBLE);

        if (!ColorUtils.isLightColorTheme() && !AppUtils.isEmpty(CachingManager.getAppFeed()) && !AppUtils.isEmpty(CachingManager.getAppFeed().getPrimaryColor())) {
            String color = CachingManager.getAppFeed().getPrimaryColor();
            binding.ivHeader.setBackground(Utils.getColorDrawable(color, 10));
        }
        // Reads the parentMenu field, so it has to come after that field is assigned above.
        setSubscribeStatus();
        if (parentMenu.getImage() != null) {
            ImageOptions phOptions = new ImageOptions(Priority.HIGH, TransformImage.CENTER_CROP_ROUNDED);
            phOptions.setDiskStrategy(CacheStrategy.SOURCE);
            binding.ivHeader.setRoundedRadius(10);
            binding.ivHeader.loadImage(parentMenu.getImage(), phOptions);
            binding.ivHeader.setContentDescription(parentMenu.getImageAltTag());
        }
        binding.tvTitle.setText(parentMenu.getTitle());
        binding.tvSubTitle.setText(parentMenu.getSubtitle());
        setDynamicFonts();
    }

    private void setSubscribeStatus() {
        // Shows exactly one of the two buttons, based on the stored subscription for this podcast
        // identifier.
        boolean subscribedStatus = PodCastUtils.isPodCastSubscribed(parentMenu.getIdentifier());
        if (subscribedStatus) {
            binding.tvSubscribe.setVisibility(GONE);
            binding.tvUnsubscribe.setVisibility(VISIBLE);
        } else {
            binding.tvSubscribe.setVisibility(VISIBLE);
            binding.tvUnsubscribe.setVisibility(GONE);
        }
        setSubscribeColor();
    }

    private void setSubscribeColor() {
        // The subscribe button's background must be a GradientDrawable, and the primary color
        // string must parse with Color.parseColor; otherwise this throws.
        GradientDrawable drawable = (GradientDrawable) binding.tvSubscribe.getBackground();
        drawable.setColor(Color.parseColor(ColorUtils.getPrimaryColor()));
    }

    private void setDynamicFonts() {
        if (!AppUtils.isEmpty(headerTypeFace)) {
            binding.tvTitle.setTypeface(headerTypeFace);
            binding.tvSubscribe.setTypeface(headerTypeFace);
            binding.tvUnsubscribe.setTypeface(headerTypeFace);
        }
        if (!AppUtils.isEmpty(typeface))
            binding.tvSubTitle.setTypeface(typeface);
    }

    private void handleUnsubscribeClick(View v) {
        // Passes the same podcast and first-item ids that subscribing uses: the content id for
        // TVOD apps and the identifier otherwise. With no first item, the id is an empty string.
        String podCastID = parentMenu.getIdentifier();
        String audioFileId = "";
        if (firstItem != null) {
            if (AppConstants.isTvodApp())
                audioFileId = firstItem.getCid();
            else
                audioFileId = firstItem.getIdentifier();
        }
        PodCastUtils.updatePodCastSubscriberList(podCastID, audioFileId);
        binding.tvSubscribe.setVisibility(VISIBLE);
        binding.tvUnsubscribe.setVisibility(GONE);
    }

    private void handleSubscribeClick(View v) {
        // Clicks do nothing until setData has stored a fragment.
        if (parentFragment != null) {
            FragmentActivity activity = parentFragment.getActivity();
            if (AppConstants.isTvodApp())
                downloadUnlockedFirstAudioFileForGen2(activity);
            else
                downloadUnlockedFirstAudioFileForGen1(activity);
        }
    }

    private void downloadUnlockedFirstAudioFileForGen1(FragmentActivity activity) {
        // Access is judged on the parent menu, not on the episode. A locked feed only shows an
        // alert and leaves the buttons unchanged.
        boolean isLocked = PurchaseHelper.getInstance().isLocked(parentMenu);
        if (!isLocked) {
            String podCastID = parentMenu.getIdentifier();
            String audioFileId = "";
            if (firstItem != null)
                audioFileId = firstItem.getIdentifier();
            PodCastUtils.updatePodCastSubscriberList(podCastID, audioFileId);
            // The subscription is saved before this audio check, so a non-audio first item still
            // subscribes, just without a download.
            if (firstItem != null && "audio".equalsIgnoreCase(firstItem.getType())) {
                if (activity != null) {
                    // The activity is cast to MainActivity, so the fragment must be hosted there.
                    DownloadUtils.handleDownLoadAction(firstItem, (MainActivity) activity, true);
                }
            }

            binding.tvSubscribe.setVisibility(GONE);
            binding.tvUnsubscribe.setVisibility(VISIBLE);
        } else {
            if (activity != null)
                UiUtil.showAlertDialog((MainActivity) activity, activity.getString(R.string.feed_locked_subscribe_msg), false, "");
        }
    }

    private void downloadUnlockedFirstAudioFileForGen2(FragmentActivity activity) {
        // firstItem is dereferenced here, ahead of the null checks below, so this path needs a
        // first item unless isItemFreeToWatch already returns true.
        boolean isUnlockedForGen2 = GenericUtilsKt.isItemFreeToWatch(firstItem) ||
                GenericUtilsKt.isTvodItemPurchased(firstItem.getMenuAccess().getMenuAccessBundleModel(), firstItem);
        if (isUnlockedForGen2) {
            String podCastID = parentMenu.getIdentifier();
            String audioFileId = "";
            if (firstItem != null)
                audioFileId = firstItem.getCid();
            PodCastUtils.updatePodCastSubscriberList(podCastID, audioFileId);
            if (firstItem != null && "audio".equalsIgnoreCase(firstItem.getType())) {
                if (activity != null) {
                    DownloadUtils.handleDownLoadAction(firstItem, (MainActivity) activity, true);
                }
            }

            binding.tvSubscribe.setVisibility(GONE);
            binding.tvUnsubscribe.setVisibility(VISIBLE);
        } else {
            if (activity != null) {
                // Instead of subscribing, this hands the first item to PodCastFragment's row-click
                // handling at position 0, and the buttons stay as they are.
                podCastFragment.onRowClickedEvent(firstItem,0);
            }
        }
    }
}
