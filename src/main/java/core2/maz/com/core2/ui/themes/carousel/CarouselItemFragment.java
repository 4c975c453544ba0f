package core2.maz.com.core2.ui.themes.carousel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.CarouselItemLayoutBinding;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.defaultsection.DefaultSectionCallback;
import core2.maz.com.core2.features.defaultsection.DefaultSectionUtils;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.AbstractBaseFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;

import java.util.ArrayList;

/**
 * A page of the carousel theme: the item's cover and title, with a play mark on videos; a tap opens the item.
 * The carousel scales the page while it scrolls ({@link #scaleImage}).
 */
public class CarouselItemFragment extends AbstractBaseFragment implements View.OnClickListener, DefaultSectionCallback {

    private CarouselItemLayoutBinding binding;
    private ArrayList<Menu> menus;
    private int position;
    private int sectionIdentifier;
    private boolean isComingFromSave;
    private String mazIdIdentifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @SuppressWarnings("unchecked")
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        menus = (ArrayList<Menu>) args.getSerializable("menu");
        position = args.getInt("position");
        sectionIdentifier = args.getInt("sectionIdentifier");
        isComingFromSave = args.getBoolean("isComingFromSave", false);
        mazIdIdentifier = args.getString("mazIdFeedIdentifier");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CarouselItemLayoutBinding.inflate(inflater, container, false);
        if (AppUtils.isEmpty(menus) || position >= menus.size()) {
            return binding.getRoot();
        }
        Menu menu = menus.get(position);
        binding.header.setText(menu.getTitle());
        if (CachingManager.getAppFeed() != null) {
            binding.header.setTextColor(CachingManager.getColor(CachingManager.getAppFeed().getTextColor()));
        }
        String type = menu.getType();
        boolean isVideo = "vid".equalsIgnoreCase(type) || "live".equalsIgnoreCase(type) || "fake".equalsIgnoreCase(type);
        binding.imageViewCarouselPlayVideo.setVisibility(isVideo && GenericUtilsKt.isShowPlayIcon() ? View.VISIBLE : View.GONE);
        DisplayMetrics metrics = AppUtils.getDisplayMetrics(getActivity());
        String imageUrl = ImageCoverHandler.getBestImageUrl(menu.getSizes(), metrics.widthPixels, menu.getImage());
        ImageCoverHandler.loadImage(menu.getImage(), imageUrl, binding.articleIcon);
        binding.articleIcon.setContentDescription(menu.getImageAltTag());
        binding.container.setOnClickListener(this);
        binding.articleIcon.setOnClickListener(this);
        binding.header.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * Scales the page: 1 is the shown page, less while it moves away.
     */
    public void scaleImage(float scale) {
        if (binding == null) {
            return;
        }
        binding.lay.setScaleX(scale);
        binding.lay.setScaleY(scale);
        binding.articleIcon.setScaleX(scale);
        binding.articleIcon.setScaleY(scale);
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isEmpty(menus) || position >= menus.size()) {
            return;
        }
        Menu menu = menus.get(position);
        if ("trailer".equalsIgnoreCase(menu.getCatalog())) {
            GenericUtilsKt.navigateToPlayTrailer(menu, position, getActivity(), mazIdIdentifier);
        } else {
            onRowClickedEvent(menu, position, false, null, null);
        }
    }

    public void onRowClickedEvent(Menu menu, int position, boolean isAutoPlay, Activity activity, ArrayList<Menu> parentMenus) {
        if (menus == null) {
            readArguments();
        }
        if (activity == null) {
            activity = getActivity();
        }
        ThemeClickUtils.onRowClickedEvent(activity, menu, position, parentMenus == null ? menus : parentMenus, null, isComingFromSave,
                true, isAutoPlay, mazIdIdentifier, sectionIdentifier, getParentFragment(), false, false, false);
    }

    public void openDefaultSectionHandling() {
        DefaultSectionUtils.openDefaultSectionHandlingMenu(getContext(), menus, this);
    }

    @Override
    public void openDefaultSection(Menu menu, int position) {
        onRowClickedEvent(menu, position, false, null, null);
    }

    @Override
    public RefreshModel getDisplayedItems() {
        return null;
    }

    @Override
    public void onClickMenuItem(int position, String identifier, boolean isAutoPlay) {
        if (AppUtils.isEmpty(menus)) {
            return;
        }
        int pos = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
        if (pos >= 0 && pos < menus.size()) {
            onRowClickedEvent(menus.get(pos), pos, isAutoPlay, null, null);
        }
    }

    @Override
    public void onSaveMenuItemClick(int position, String identifier, boolean isSkipPressed) {
        try {
            if (MeteringManager.isMeteringExist() && !MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, identifier)) {
                return;
            }
            if (!AppUtils.isEmpty(menus)) {
                int pos = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                if (pos > -1) {
                    SaveUtils.onSavedIconClickEvent(getActivity(), getParentFragment(),
                            new SaveActionItem(menus.get(pos), pos, isSkipPressed, true, false, false));
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Exception  : " + e);
        }
    }

    @Override
    public void onDeepLinkEventType(String deepLinkEventType) {
    }

    @Override
    public void onDeepLinkForHPub(String url) {
        if (!TextUtils.isEmpty(url) && getActivity() instanceof MainActivity) {
            DeepLinkUtils.handleDeeplink((MainActivity) getActivity(), url);
        }
    }

    @Override
    public void onDeepLinkTypeForOther(String deepLinkType, int position) {
        if (position <= -1 || AppUtils.isEmpty(menus) || position >= menus.size()) {
            return;
        }
        ThemeClickUtils.finalEndCaseHandling(getActivity(), menus.get(position), menus, null, isComingFromSave, true, true, false,
                mazIdIdentifier, sectionIdentifier, getParentFragment(), false);
    }

    @Override
    public void articleDoesNotExistOpenContentUrl(String contentUrl, String identifier) {
        if (getActivity() instanceof MainActivity && !TextUtils.isEmpty(contentUrl)) {
            MainActivity.callInternalWebActivity(contentUrl, (MainActivity) getActivity(), identifier);
        }
    }
}
