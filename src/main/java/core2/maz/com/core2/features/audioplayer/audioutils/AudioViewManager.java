package core2.maz.com.core2.features.audioplayer.audioutils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import core2.maz.com.core2.R;

/**
 * The audio player bar of the screens that hold one.
 */
public class AudioViewManager {

    /**
     * The screen turned: the player fragment lays itself out again for the new orientation.
     */
    public static void handleConfigurationChange(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment playerFragment = fragmentManager.findFragmentById(R.id.playerFrameLayout);
        if (playerFragment != null && !fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().detach(playerFragment).commitNowAllowingStateLoss();
            fragmentManager.beginTransaction().attach(playerFragment).commitNowAllowingStateLoss();
        }
    }
}
