package core2.maz.com.core2.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.ActivityImageViewBinding;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.ui.adapter.CustomPagerAdapter;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;

/**
 * Shows the image items of a section (type "image"), one a page, from the one that was tapped; the top bar saves
 * and shares the shown image; the audio player stays at the bottom while audio plays.
 */
public class ImageViewActivity extends BaseActivity {

    private ActivityImageViewBinding binding;
    private ArrayList<Menu> images = new ArrayList<>();
    private Menu menu;
    private String mazIdFeedIdentifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPurchaseHelper = PurchaseHelper.getInstance();
        menu = (Menu) getIntent().getSerializableExtra("menu");
        mazIdFeedIdentifier = getIntent().getStringExtra("mazIdFeedIdentifier");
        if (menu == null) {
            finish();
            return;
        }
        Menu parent = AppFeedManager.getParent(menu.getIdentifier());
        if (parent != null && !AppUtils.isEmpty(AppFeedManager.getMenus(parent.getIdentifier()))) {
            for (Menu item : AppFeedManager.getMenus(parent.getIdentifier())) {
                if ("image".equalsIgnoreCase(item.getType())) {
                    images.add(item);
                }
            }
        }
        if (images.isEmpty()) {
            images.add(menu);
        }
        int start = Math.max(0, AppUtils.getPositionByIdentifierForMenus(images, menu.getIdentifier()));

        if (CachingManager.getAppFeed() != null) {
            binding.topBarImage.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getTabBarColor()));
        }
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.RootLayoutCrop.setVisibility(View.GONE);
        SaveUtils.hideSaveLayout(binding.RootLayoutSave);
        binding.imageViewSaveArticle.setOnClickListener(v ->
                SaveUtils.onSavedIconClickEvent(this, null, new SaveActionItem(menu, binding.pager.getCurrentItem(), false, false, true, false)));
        binding.imageViewShareArticle.setOnClickListener(v -> ShareUtils.shareImage(this, menu));

        binding.pager.setAdapter(new CustomPagerAdapter(this, images));
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                menu = images.get(position);
                SaveUtils.handleSaveStatus(menu, binding.imageViewSaveArticle, ImageViewActivity.this);
                binding.pager.post(() -> loadImage(position));
                MeteringManager.updateViewCount(menu.getIdentifier());
            }
        });
        binding.pager.setCurrentItem(start, false);
        binding.pager.post(() -> loadImage(binding.pager.getCurrentItem()));
        GoogleAnalyaticHandler.screenNameLogEvent(menu, mPurchaseHelper.isLocked(parent));
    }

    /**
     * The pager's page is found by the tag CustomPagerAdapter gives it, and the item's image loaded into it.
     */
    private void loadImage(int position) {
        if (position < 0 || position >= images.size()) {
            return;
        }
        ImageView imageView = binding.pager.findViewWithTag("myview" + position);
        Menu item = images.get(position);
        String url = !AppUtils.isEmpty(item.getContentUrl()) ? item.getContentUrl() : item.getImage();
        if (imageView != null && !AppUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(imageView);
        }
    }

    public void handleSaveAction(Menu menu) {
        SaveUtils.handleSaveAction(menu, binding.imageViewSaveArticle, this);
    }

    public boolean isPlayerFragmentPresent() {
        return getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout) != null;
    }

    private void showAudioPlayer() {
        if (!isPlayerFragmentPresent() && MyApplication.isAudioPlaying()) {
            binding.playerFrameLayout.setVisibility(View.VISIBLE);
            PlayerFragment audioPlayerFragment = PlayerFragment.newInstance(null, 0, null, 0, "", false);
            getSupportFragmentManager().beginTransaction().replace(R.id.playerFrameLayout, audioPlayerFragment).commitAllowingStateLoss();
        }
    }

    public void removePlayerFragment() {
        PlayerFragment audioPlayer = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (audioPlayer != null) {
            audioPlayer.releasePlayer();
            if (!isFinishing())
                getSupportFragmentManager().beginTransaction().remove(audioPlayer).commitAllowingStateLoss();
        }
        binding.playerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAudioPlayer();
    }

    @Override
    public void onBackPressed() {
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (playerFragment != null && playerFragment.isFullPlayerView()) {
            playerFragment.hideFullPlayerView();
            return;
        }
        super.onBackPressed();
    }
}
