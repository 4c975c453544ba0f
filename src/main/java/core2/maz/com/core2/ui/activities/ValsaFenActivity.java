package core2.maz.com.core2.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.slider.Slider;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;

import java.util.Collections;
import java.util.Locale;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.casting.CastingManager;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.utills.AppUtils;

/**
 * The video player of an app that plays video with the bundled ValsaFen SDK (GenericUtilsKt.isValsaFenEnabled):
 * the item of the "menu" extra (its trailer with "is_trailer") in the SDK's view, from where the user left it
 * (RememberSpot), with play/pause, 10-second skips, a seek bar, the times and the cast button. The spot is kept
 * when the screen is left; the screen closes when the video ends or cannot play.
 */
public class ValsaFenActivity extends BaseActivity {

    static final int SKIP_SECONDS = 10;

    private Player player;
    private Menu menu;
    private boolean isTrailer;
    private Slider progressSlider;
    private TextView playingTimeTextView;
    private TextView totalVideoDurationTextView;
    private ImageButton playPauseButton;

    private final EventListener<TimeUpdateEvent> timeUpdateListener = event -> showTime(event.getCurrentTime(), player.getDuration());
    private final EventListener<DurationChangeEvent> durationChangeListener = event -> showTime(player.getCurrentTime(), player.getDuration());
    private final EventListener<PlayEvent> playListener = event -> playPauseButton.setImageResource(R.drawable.podcast_pause);
    private final EventListener<PauseEvent> pauseListener = event -> playPauseButton.setImageResource(R.drawable.podcast_play);
    private final EventListener<EndedEvent> endedListener = event -> finish();
    private final EventListener<ErrorEvent> errorListener = event -> onPlaybackError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theo_player_view);
        AppUtils.makeFullScreenActivity(this);
        menu = (Menu) getIntent().getSerializableExtra("menu");
        isTrailer = getIntent().getBooleanExtra("is_trailer", false);
        ValsaFenView valsaFenView = findViewById(R.id.valsaFenView);
        progressSlider = findViewById(R.id.progressSlider);
        playingTimeTextView = findViewById(R.id.playingTimeTextView);
        totalVideoDurationTextView = findViewById(R.id.totalVideoDurationTextView);
        playPauseButton = findViewById(R.id.playPauseButton);
        setUpControls();

        String url = getVideoUrl();
        player = valsaFenView.getPlayer();
        if (player == null || AppUtils.isEmpty(url)) {
            onPlaybackError();
            return;
        }
        player.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
        player.addEventListener(PlayerEventTypes.DURATIONCHANGE, durationChangeListener);
        player.addEventListener(PlayerEventTypes.PLAY, playListener);
        player.addEventListener(PlayerEventTypes.PAUSE, pauseListener);
        player.addEventListener(PlayerEventTypes.ENDED, endedListener);
        player.addEventListener(PlayerEventTypes.ERROR, errorListener);
        player.setSource(sourceOf(url));
        float resumeSeconds = getResumeSeconds();
        if (resumeSeconds > 0) {
            player.setCurrentTime(resumeSeconds);
        }
        player.play();
    }

    /**
     * What the player plays for an address: one source, of the type its extension implies (the MIME type the SDK
     * reads a source's "type" as: .m3u8 is HLS, .mpd DASH, .mp4 MP4...), or of no type when it implies none.
     */
    public static SourceDescription sourceOf(String url) {
        String path = Uri.parse(url).getPath();
        String extension = path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        SourceType type;
        switch (extension) {
            case "m3u8": type = SourceType.HLS; break;
            case "mpd": type = SourceType.DASH; break;
            case "mp4": type = SourceType.MP4; break;
            case "mkv": type = SourceType.MKV; break;
            case "mp3": type = SourceType.MP3; break;
            case "aac": type = SourceType.AAC; break;
            case "wav": type = SourceType.WAV; break;
            default: type = null;
        }
        TypedSource source = new TypedSource(url, null, type, null, null, null, null, null, null, null);
        return new SourceDescription(Collections.singletonList(source), null, null, null, null, null);
    }

    private String getVideoUrl() {
        if (menu == null) {
            return null;
        }
        if (isTrailer && menu.getTrailer() != null) {
            return menu.getTrailer().getContentUrl();
        }
        return menu.getContentUrl();
    }

    /**
     * Where the user left the item, unless it was watched to the end; a trailer starts at the beginning.
     */
    private float getResumeSeconds() {
        if (isTrailer) {
            return 0;
        }
        RememberSpot rememberSpot = RememberSpot.getInstance(this);
        return rememberSpot.getPercentage(menu) >= 1 ? 0 : rememberSpot.getCurrentTimeInSeconds(menu);
    }

    private void setUpControls() {
        View controller = findViewById(R.id.player_controller_view);
        findViewById(R.id.playerClickableOverlay).setOnClickListener(v ->
                controller.setVisibility(controller.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        controller.setOnClickListener(v -> controller.setVisibility(View.GONE));
        findViewById(R.id.exitButton).setOnClickListener(v -> finish());
        playPauseButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPaused()) {
                player.play();
            } else {
                player.pause();
            }
        });
        findViewById(R.id.skipBackwardButton).setOnClickListener(v -> skip(-SKIP_SECONDS));
        findViewById(R.id.skipForwardButton).setOnClickListener(v -> skip(SKIP_SECONDS));
        progressSlider.addOnChangeListener((slider, value, fromUser) -> {
            if (fromUser && player != null) {
                player.setCurrentTime(value);
            }
        });
        MediaRouteButton castButton = findViewById(R.id.chromeCastButton);
        if (CastingManager.getInstance().hasCasting()) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castButton);
        } else {
            castButton.setVisibility(View.GONE);
        }
    }

    private void skip(int seconds) {
        if (player == null) return;
        double duration = player.getDuration();
        double time = Math.max(0, player.getCurrentTime() + seconds);
        player.setCurrentTime(duration > 0 ? Math.min(time, duration) : time);
    }

    private void showTime(double currentTime, double duration) {
        if (duration > 0 && !Double.isInfinite(duration)) {
            progressSlider.setValueTo((float) duration);
            progressSlider.setValue((float) Math.min(Math.max(currentTime, 0), duration));
            totalVideoDurationTextView.setText(DateUtils.formatElapsedTime((long) duration));
        }
        playingTimeTextView.setText(DateUtils.formatElapsedTime((long) Math.max(currentTime, 0)));
    }

    private void onPlaybackError() {
        Toast.makeText(this, R.string.text_call_failed, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            if (!isTrailer && player.getCurrentTime() > 0 && player.getDuration() > 0) {
                RememberSpot.getInstance(this).setRememberSpotForItem(menu, (float) player.getCurrentTime(), (float) player.getDuration(), null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
            player.removeEventListener(PlayerEventTypes.DURATIONCHANGE, durationChangeListener);
            player.removeEventListener(PlayerEventTypes.PLAY, playListener);
            player.removeEventListener(PlayerEventTypes.PAUSE, pauseListener);
            player.removeEventListener(PlayerEventTypes.ENDED, endedListener);
            player.removeEventListener(PlayerEventTypes.ERROR, errorListener);
            player.stop();
        }
        super.onDestroy();
    }
}
