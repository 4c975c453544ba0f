package core2.maz.com.core2.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import core2.maz.com.core2.R;
import core2.maz.com.core2.ui.fragments.ValsaFenFragment;
import core2.maz.com.core2.ui.fragments.VideoFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

/**
 * Plays a live stream (or a playlist as a simulated live stream) full screen: the video fragment of a live section
 * (the ValsaFen one when the app plays video with ValsaFen), whose arguments are this activity's extras (as
 * GenericUtilsKt.navigateToLiveVideoPlayActivity gives them). The fragment closes the activity when the stream
 * cannot play or is dismissed.
 */
public class LiveVideoPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_video_play);
        AppUtils.makeFullScreenActivity(this);
        if (savedInstanceState == null) {
            Fragment fragment = GenericUtilsKt.isValsaFenEnabled() ? new ValsaFenFragment() : new VideoFragment();
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.f_container, fragment).commit();
        }
    }
}
