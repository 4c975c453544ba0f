package core2.maz.com.core2.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.Player;

import java.util.ArrayList;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.casting.CastingManager;
import core2.maz.com.core2.ui.activities.LiveVideoPlayActivity;
import core2.maz.com.core2.ui.activities.ValsaFenActivity;
import core2.maz.com.core2.utills.AppUtils;

/**
 * A live section's player (layout "liveSimLiveSubSection", or LiveVideoPlayActivity) when the app plays video with
 * the bundled ValsaFen SDK: the section's stream in the SDK's view, or, for a simulated live playlist, its items one
 * after the other from the "position" argument. It plays while the section is shown and pauses when it is not.
 */
public class ValsaFenFragment extends Fragment {

    private Player player;
    private ArrayList<Menu> menus;
    private int currentItem;
    private ImageButton playPauseButton;
    private boolean isVisibleToUser;

    private final EventListener<PlayEvent> playListener = event -> playPauseButton.setImageResource(R.drawable.podcast_pause);
    private final EventListener<PauseEvent> pauseListener = event -> playPauseButton.setImageResource(R.drawable.podcast_play);
    private final EventListener<EndedEvent> endedListener = event -> playNext();
    private final EventListener<ErrorEvent> errorListener = event -> onPlaybackError();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.theo_player_live, container, false);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        menus = (ArrayList<Menu>) arguments.getSerializable("list");
        currentItem = Math.max(arguments.getInt("position"), 0);
        isVisibleToUser = isVisibleToUser || arguments.getBoolean("liveSimLiveSubSection", false)
                || getActivity() instanceof LiveVideoPlayActivity;
        playPauseButton = rootView.findViewById(R.id.playPauseButton);
        View controller = rootView.findViewById(R.id.player_controller_view);
        rootView.findViewById(R.id.playerClickableOverlay).setOnClickListener(v ->
                controller.setVisibility(controller.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        controller.setOnClickListener(v -> controller.setVisibility(View.GONE));
        View exitButton = rootView.findViewById(R.id.exitButton);
        exitButton.setVisibility(getActivity() instanceof LiveVideoPlayActivity ? View.VISIBLE : View.GONE);
        exitButton.setOnClickListener(v -> requireActivity().finish());
        playPauseButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPaused()) {
                player.play();
            } else {
                player.pause();
            }
        });
        MediaRouteButton castButton = rootView.findViewById(R.id.chromeCastButton);
        if (CastingManager.getInstance().hasCasting()) {
            CastButtonFactory.setUpMediaRouteButton(requireContext().getApplicationContext(), castButton);
        } else {
            castButton.setVisibility(View.GONE);
        }

        player = ((ValsaFenView) rootView.findViewById(R.id.valsaFenView)).getPlayer();
        if (player != null) {
            player.addEventListener(PlayerEventTypes.PLAY, playListener);
            player.addEventListener(PlayerEventTypes.PAUSE, pauseListener);
            player.addEventListener(PlayerEventTypes.ENDED, endedListener);
            player.addEventListener(PlayerEventTypes.ERROR, errorListener);
            loadCurrentItem();
        }
        return rootView;
    }

    private void loadCurrentItem() {
        if (AppUtils.isEmpty(menus) || currentItem >= menus.size() || AppUtils.isEmpty(menus.get(currentItem).getContentUrl())) {
            onPlaybackError();
            return;
        }
        player.setSource(ValsaFenActivity.sourceOf(menus.get(currentItem).getContentUrl()));
        if (isVisibleToUser && isResumed()) {
            player.play();
        }
    }

    /**
     * A simulated live playlist goes on with its next item, from the first after the last.
     */
    private void playNext() {
        if (AppUtils.isEmpty(menus) || menus.size() < 2) {
            return;
        }
        currentItem = (currentItem + 1) % menus.size();
        loadCurrentItem();
        player.play();
    }

    private void onPlaybackError() {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.text_call_failed, Toast.LENGTH_LONG).show();
        }
        if (getActivity() instanceof LiveVideoPlayActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (player != null) {
            if (isVisibleToUser && isResumed()) {
                player.play();
            } else {
                player.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null && isVisibleToUser) {
            player.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.removeEventListener(PlayerEventTypes.PLAY, playListener);
            player.removeEventListener(PlayerEventTypes.PAUSE, pauseListener);
            player.removeEventListener(PlayerEventTypes.ENDED, endedListener);
            player.removeEventListener(PlayerEventTypes.ERROR, errorListener);
            player.stop();
            player = null;
        }
        super.onDestroyView();
    }
}
