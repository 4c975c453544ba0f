package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.ListViewItemsBinding;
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
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;

import java.util.ArrayList;

/**
 * The "list" theme (a thumbnail beside title and summary, a row an item) and, with isSquared, the "squared"
 * theme (a square picture with the title over it), with header rows and ad rows among the items.
 */
public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.MainViewHolder> {

    private ArrayList<ItemNAd> menus;
    private final Fragment fragment;
    private final Context context;
    private final Activity activity;
    private final int sectionIdentifier;
    private final boolean isComingFromSave;
    private final String mazIdIdentifier;
    private final boolean mazIdFeedTypeSave;
    private boolean isParentLocked;
    private final boolean isSquared;
    private Typeface typeface;
    private String headerColorName;
    private Typeface headerTypeFace;
    private boolean isHeaderCaps = false;

    private final int CUSTOM_FEED = 1;
    private final int ARTICLE = 2;
    private final int AD = 3;
    private final int DFP_AD = 4;

    public ListViewAdapter(ArrayList<ItemNAd> menus, Context context, Fragment fragment, int sectionIdentifier, boolean isComingFromSave,
                           String mazIdIdentifier, boolean parentLocked, boolean isSquared) {
        this.menus = menus;
        this.context = context;
        this.activity = (Activity) context;
        this.fragment = fragment;
        this.sectionIdentifier = sectionIdentifier;
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        this.isParentLocked = parentLocked;
        this.isSquared = isSquared;
        mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));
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

    public void setUpdatedMazIdItems(ArrayList<Menu> updatedMenus) {
        if (this.menus != null && updatedMenus != null) {
            this.menus.clear();
            this.menus.addAll(updatedMenus);
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == ARTICLE) {
            return new ArticleViewHolder(ListViewItemsBinding.inflate(inflater, viewGroup, false));
        } else if (viewType == AD) {
            return new MainViewHolder(inflater.inflate(R.layout.ad, viewGroup, false));
        } else if (viewType == DFP_AD) {
            return new DfpAdViewHolder(inflater.inflate(R.layout.dfp_ad_layout, viewGroup, false));
        }
        return new CustomViewHolder(inflater.inflate(R.layout.customfeed_layout_listview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof DfpAdViewHolder) {
            DfpAdViewHolder dfpHolder = (DfpAdViewHolder) holder;
            int res = DfpAdUtils.displayDfpAd(dfpHolder.publisherAdView, (Integer) dfpHolder.publisherAdView.getTag(), null, null, position);
            dfpHolder.publisherAdView.setTag(res);
            return;
        }
        Menu menu = (Menu) menus.get(position);
        if (holder instanceof CustomViewHolder) {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            if (headerTypeFace != null) customViewHolder.textViewHeader.setTypeface(headerTypeFace);
            if (!AppUtils.isEmpty(headerColorName))
                customViewHolder.textViewHeader.setTextColor(CachingManager.getColor(headerColorName));
            customViewHolder.textViewHeader.setText(isHeaderCaps && menu.getTitle() != null ? menu.getTitle().toUpperCase() : menu.getTitle());
            return;
        }
        if (!(holder instanceof ArticleViewHolder)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        ListViewItemsBinding binding = ((ArticleViewHolder) holder).binding;
        isParentLocked = isLocked(menu);
        if (isParentLocked) {
            if (CachingManager.getAppFeed() != null) {
                GenericUtilsKt.setColorFilterForImageView(binding.ivLock, CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()), Mode.SRC_IN);
            }
            binding.ivLock.setVisibility(View.VISIBLE);
        } else {
            binding.ivLock.setVisibility(View.GONE);
        }
        if (typeface != null) {
            binding.textViewArticleText.setTypeface(typeface);
            binding.tvSquaredTitle.setTypeface(typeface);
        }
        binding.textViewArticleText.setText(menu.getTitle());
        binding.tvSquaredTitle.setText(menu.getTitle());
        binding.tvSquaredTitle.setVisibility(isSquared ? View.VISIBLE : View.GONE);
        binding.textViewArticleText.setVisibility(isSquared ? View.GONE : View.VISIBLE);
        binding.tvSummary.setText(menu.getSummary());
        binding.tvSummary.setVisibility(!isSquared && !AppUtils.isEmpty(menu.getSummary()) ? View.VISIBLE : View.GONE);
        if (CachingManager.getAppFeed() != null) {
            int textColor = CachingManager.getColor(CachingManager.getAppFeed().getTextColor());
            binding.textViewArticleText.setTextColor(textColor);
            binding.tvSummary.setTextColor(textColor);
            binding.rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
        }
        binding.bbLine.setVisibility(AppConstants.isBloomberg() ? View.VISIBLE : View.GONE);
        binding.tvDuration.setText(menu.getDuration());
        binding.tvDuration.setVisibility(AppUtils.isEmpty(menu.getDuration()) ? View.GONE : View.VISIBLE);

        boolean isMedia = "vid".equalsIgnoreCase(menu.getType()) || "audio".equalsIgnoreCase(menu.getType());
        binding.imageViewListPlayVideo.setVisibility(isMedia && GenericUtilsKt.isShowPlayIcon() ? View.VISIBLE : View.GONE);

        if (menu.getImage() != null) {
            binding.clThumbnailImageParent.setVisibility(View.VISIBLE);
            int width = isSquared ? AppUtils.getDisplayMetrics(activity).widthPixels : (int) AppUtils.dipToPixels(context, 120);
            String bestImage = ImageCoverHandler.getBestImageUrl(menu.getSizes(), width, menu.getImage());
            ImageCoverHandler.loadImage(menu.getImage(), bestImage, binding.imageViewArticle);
            binding.imageViewArticle.setContentDescription(menu.getImageAltTag());
        } else {
            binding.clThumbnailImageParent.setVisibility(View.GONE);
        }

        if (!"menu".equalsIgnoreCase(menu.getType())) {
            float percentage = RememberSpot.getInstance(activity).getPercentage(menu);
            binding.rememberSpot.setVisibility(percentage > 0 ? View.VISIBLE : View.GONE);
            binding.rememberSpot.setPivotX(0);
            binding.rememberSpot.setScaleX(percentage);
        } else {
            binding.rememberSpot.setVisibility(View.GONE);
        }

        ThemeUtils.checkForOffline(menu.getIdentifier(), menu.getType(), binding.innerLayout, holder.itemView, binding.imageViewSave,
                binding.imageViewShare, null, binding.ivTvodDownload);
        if ("live".equalsIgnoreCase(menu.getType()) || "menu".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType())
                || "apdf".equalsIgnoreCase(menu.getType()) || "deeplink".equalsIgnoreCase(menu.getType())) {
            binding.imageViewSave.setVisibility(View.GONE);
        } else {
            binding.imageViewSave.setVisibility(View.VISIBLE);
            SaveUtils.handleSaveStatus(menu, binding.imageViewSave, context);
        }
        DownloadUtils.handleDownloadIcon(menu, binding.progressBar, binding.imageViewShare, binding.imageViewSave,
                binding.imageViewCardItemDownload, binding.offlineAvail, binding.downloading, activity, false);
        SaveDeleteUtils.setSaveStatus(menu, binding.imageViewSave, context, isComingFromSave || mazIdFeedTypeSave);
        binding.imageViewShare.setVisibility("menu".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType()) ? View.GONE : View.VISIBLE);
        SaveUtils.hideSaveIcon(binding.imageViewSave);
        if (GenericUtilsKt.isDownloadEnabledForTVOD(menu)) {
            binding.ivTvodDownload.setVisibility(View.VISIBLE);
            binding.ivTvodDownload.setImageDrawable(GenericUtilsKt.getDownloadIconTVOD(context, menu));
        } else {
            binding.ivTvodDownload.setVisibility(View.GONE);
        }
        GenericUtilsKt.hideSaveShareForExtraOrTrailer(menu.getCatalog(), binding.imageViewSave, binding.imageViewShare);
    }

    private boolean isLocked(Menu menu) {
        if (AppConstants.isTvodApp()) {
            return menu.getMenuAccess() != null && menu.getMenuAccess().getMenuAccessBundleModel() != null
                    && !(GenericUtilsKt.isItemFreeToWatch(menu) || GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(), menu));
        }
        return menu.getParent() != null && PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
    }

    @Override
    public int getItemCount() {
        return AppUtils.isEmpty(menus) ? 0 : menus.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemNAd item = menus.get(position);
        if (item.isDfpAd()) {
            return DFP_AD;
        }
        Menu menu = (Menu) item;
        if ("header".equalsIgnoreCase(menu.getType())) {
            return CUSTOM_FEED;
        } else if ("ad".equalsIgnoreCase(menu.getType()) || "extra".equalsIgnoreCase(menu.getType())) {
            return AD;
        }
        return ARTICLE;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ArticleViewHolder extends MainViewHolder implements View.OnClickListener {
        final ListViewItemsBinding binding;

        ArticleViewHolder(ListViewItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
            binding.imageViewSave.setOnClickListener(this);
            binding.imageViewShare.setOnClickListener(this);
            binding.ivTvodDownload.setOnClickListener(this);
            binding.imageViewCardItemDownload.setOnClickListener(this);
            binding.offlineAvail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position >= menus.size() || menus.get(position).isDfpAd()) {
                return;
            }
            Menu menu = (Menu) menus.get(position);
            int id = view.getId();
            if (id == R.id.imageViewSave) {
                if (isComingFromSave || mazIdFeedTypeSave) {
                    menus = SaveDeleteUtils.onSavedIconClickEvent(position, context, fragment, menus, ListViewAdapter.this);
                } else if (fragment instanceof RecyclerFragment) {
                    SaveUtils.onSavedIconClickEvent(context, fragment, new SaveActionItem(menu, position, false, false, false, false));
                }
            } else if (id == R.id.imageViewShare) {
                ShareUtils.shareItem(context, menu, isComingFromSave || mazIdFeedTypeSave);
            } else if (id == R.id.ivTvodDownload) {
                if (fragment != null && fragment.getActivity() != null) {
                    GenericUtilsKt.handleDownloadClickEventTVOD(fragment.getActivity(), menu);
                }
            } else if (id == R.id.imageViewCardItemDownload) {
                if (DownloadUtils.handleDownLoadAction(menu, context, false)) {
                    binding.downloading.setVisibility(View.VISIBLE);
                    binding.imageViewCardItemDownload.setVisibility(View.GONE);
                }
            } else if (id == R.id.offlineAvail) {
                DownloadUtils.deleteDownloadedFile(menu, binding.offlineAvail, binding.imageViewCardItemDownload, context);
            } else if ("trailer".equalsIgnoreCase(menu.getCatalog())) {
                GenericUtilsKt.navigateToPlayTrailer(menu, position, activity, mazIdIdentifier);
            } else if (GenericUtilsKt.isLiveChannel(menu) && fragment != null && fragment.getActivity() instanceof MainActivity) {
                new EPGViewUtils(menu, fragment).onChannelClick(menu, (MainActivity) fragment.getActivity());
            } else if (fragment instanceof RecyclerFragment) {
                ((RecyclerFragment) fragment).onRowClickedEvent(menu, position, null, false, null, false);
            } else if (fragment instanceof SaveFragment) {
                ThemeClickUtils.onRowClickedEvent(activity, menu, position, null, menus, isComingFromSave, false, false, "", sectionIdentifier, null, false, false, false);
            }
        }
    }

    public class CustomViewHolder extends MainViewHolder {
        public android.widget.TextView textViewHeader;

        public CustomViewHolder(View itemView) {
            super(itemView);
            textViewHeader = itemView.findViewById(R.id.textViewHeader);
        }
    }

    public class DfpAdViewHolder extends MainViewHolder {
        AdManagerAdView publisherAdView;

        public DfpAdViewHolder(View itemView) {
            super(itemView);
            publisherAdView = itemView.findViewById(R.id.publisherAdView);
            publisherAdView.setTag(0);
        }
    }
}
