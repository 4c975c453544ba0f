package core2.maz.com.core2.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.ui.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * The search screen opened from the toolbar's search icon: a BaseFragment whose section is a "search" item holds
 * the SearchFragment; the items found open as from a section, with the audio player and the call to action below.
 */
public class SearchActivity extends BaseActivity {

    public Stack<Fragment> mStacks = new Stack<>();
    private ParentalLockVideoStarter parentalLockVideoStarter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mPurchaseHelper = PurchaseHelper.getInstance();
        parentalLockVideoStarter = new ParentalLockVideoStarter(this);
        if (savedInstanceState == null) {
            Menu searchSection = new Menu();
            searchSection.setIdentifier("search");
            searchSection.setType("search");
            searchSection.setLayout("search");
            searchSection.setTitle(getString(R.string.search));
            BaseFragment baseFragment = new BaseFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("menu", searchSection);
            arguments.putInt("section_identifier", 0);
            baseFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, baseFragment).commit();
        }
    }

    public void checkParentalLockAndPlayVideo(ArrayList<Menu> menus, int position, HashMap<String, Object> data) {
        parentalLockVideoStarter.start(menus, position, data);
    }

    public void loadPlayerFragment(String identifier, int position, String saveSearchKey) {
        View playerLayout = findViewById(R.id.playerFrameLayout);
        playerLayout.setVisibility(View.VISIBLE);
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (playerFragment != null && playerFragment.isAdded()) {
            playerFragment.updatePlaylist(identifier, position, saveSearchKey, 0, "");
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.playerFrameLayout, PlayerFragment.newInstance(identifier, position, saveSearchKey, 0, "", false))
                    .commitAllowingStateLoss();
        }
    }

    public void removePlayerFragment() {
        PlayerFragment audioPlayer = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (audioPlayer != null) {
            audioPlayer.releasePlayer();
            if (!isFinishing()) {
                getSupportFragmentManager().beginTransaction().remove(audioPlayer).commitAllowingStateLoss();
            }
        }
        findViewById(R.id.playerFrameLayout).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isAudioPlaying() && getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout) == null) {
            loadPlayerFragment(null, 0, "isSearch");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        parentalLockVideoStarter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (playerFragment != null && playerFragment.isFullPlayerView()) {
            playerFragment.hideFullPlayerView();
            return;
        }
        if (mStacks.size() > 1) {
            mStacks.pop();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).replaceFragment(mStacks.peek());
                return;
            }
        }
        super.onBackPressed();
    }
}
