package core2.maz.com.core2.ui.themes.interstitial;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.LayoutInterstitialActivityBinding;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.ui.activities.BaseActivity;
import core2.maz.com.core2.ui.activities.ParentalLockVideoStarter;
import core2.maz.com.core2.utills.GenericUtilsKt;

/**
 * The item's detail (interstitial) screen opened over a list, the search, the saved items or the downloads: it
 * hosts the InterstitialFragment of the item of the "menu" extra; the other extras become the fragment's
 * arguments. It plays the item once the parental lock lets it, refreshes the fragment after a save or a TVOD
 * purchase, and passes to the fragment the answers of the purchase and log-in screens the fragment opened through
 * this activity. After a TVOD purchase it answers RESULT_OK, so that the screen below shows what was unlocked.
 */
public class InterstitialActivity extends BaseActivity {

    private LayoutInterstitialActivityBinding binding;
    private InterstitialFragment interstitialFragment;
    private ParentalLockVideoStarter parentalLockVideoStarter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutInterstitialActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPurchaseHelper = PurchaseHelper.getInstance();
        parentalLockVideoStarter = new ParentalLockVideoStarter(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (CachingManager.getAppFeed() != null) {
            binding.toolbar.setBackgroundColor(CachingManager.getPrimaryColor(CachingManager.getAppFeed(), this));
        }
        binding.backArrow.setOnClickListener(v -> onBackPressed());
        GenericUtilsKt.showToolbarShadow(binding.tabBarShadowView);

        if (savedInstanceState == null) {
            interstitialFragment = new InterstitialFragment();
            interstitialFragment.setArguments(getFragmentArguments(getIntent()));
            getSupportFragmentManager().beginTransaction().replace(binding.fContainer.getId(), interstitialFragment).commit();
        } else {
            interstitialFragment = (InterstitialFragment) getSupportFragmentManager().findFragmentById(binding.fContainer.getId());
        }
    }

    /**
     * The fragment's arguments from the extras its openers give.
     */
    static Bundle getFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        Serializable serializableMenu = intent.getSerializableExtra("menu");
        if (serializableMenu instanceof Menu) {
            arguments.putString("parentId", ((Menu) serializableMenu).getIdentifier());
        }
        arguments.putSerializable("list", intent.getSerializableExtra("menus"));
        arguments.putInt("position", intent.getIntExtra("position", 0));
        arguments.putString("event_type", intent.getStringExtra("event_type"));
        arguments.putInt("season_position", intent.getIntExtra("season_position", 0));
        for (String key : new String[]{"is_coming_from_search", "is_comimg_from_save_fragment", "is_coming_from_downloads",
                "isComingFromInterstitialExtra", "isComingFromDeepLink", "isFromSection"}) {
            arguments.putBoolean(key, intent.getBooleanExtra(key, false));
        }
        return arguments;
    }

    public void checkParentalLockAndPlayVideo(ArrayList<Menu> menus, int position, HashMap<String, Object> data) {
        parentalLockVideoStarter.start(menus, position, data);
    }

    /**
     * The item was saved or removed from the saved items: its save icon follows.
     */
    public void handleSaveAction(Menu menu) {
        if (interstitialFragment != null && interstitialFragment.isAdded()) {
            interstitialFragment.handleSaveStatus(menu);
        }
    }

    /**
     * A TVOD purchase was saved: the item shows what it unlocked.
     */
    public void callSetTvod() {
        if (interstitialFragment != null && interstitialFragment.isAdded()) {
            interstitialFragment.setTvodData(false);
        }
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (parentalLockVideoStarter.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // the purchase (907, 924, 9869) and register (10003) screens the fragment opened through this activity
        if ((requestCode == 907 || requestCode == 924 || requestCode == 9869 || requestCode == 10003)
                && interstitialFragment != null && interstitialFragment.isAdded()) {
            interstitialFragment.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && requestCode != 10003) {
                setResult(RESULT_OK);
            }
        }
    }
}
