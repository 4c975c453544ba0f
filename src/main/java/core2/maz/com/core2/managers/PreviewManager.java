package core2.maz.com.core2.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.maz.customLayouts.image.MazImageView;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;

import core2.maz.com.core2.ui.activities.ValsaFenActivity;
import core2.maz.com.core2.utills.GenericUtilsKt;

/**
 * Plays an item's preview in the header of the interstitial: after a delay the preview starts over the cover image
 * (in the ValsaFen view when the app plays video with ValsaFen, else in a media3 player view), fades in once it
 * plays, and when it ends or fails the cover comes back and the interstitial is told.
 */
public class PreviewManager {

    private final Activity activity;
    private final Context context;
    private final PlayerView previewPlayerView;
    private final ValsaFenView valsaFenView;
    private final MazImageView coverImage;
    private final TextView noImageText;
    private final String contentUrl;
    private final String cid;
    private final boolean isMuted;
    private final long fadeDuration;
    private final ShowCoverInterface showCoverInterface;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ExoPlayer exoPlayer;
    private com.valsafen.android.api.player.Player valsaFenPlayer;
    private boolean isPreviewInBG;
    private boolean isStopped;

    private final EventListener<PlayingEvent> valsaFenPlayingListener = event -> onValsaFenPlaying();
    private final EventListener<EndedEvent> valsaFenEndedListener = event -> onPreviewErrorOrFinished();
    private final EventListener<ErrorEvent> valsaFenErrorListener = event -> onPreviewErrorOrFinished();

    public PreviewManager(Activity activity, Context context, PlayerView previewPlayerView, ValsaFenView valsaFenView,
                          MazImageView coverImage, TextView noImageText, String contentUrl, String cid, boolean isMuted,
                          long startDelay, long fadeDuration, ShowCoverInterface showCoverInterface) {
        this.activity = activity;
        this.context = context;
        this.previewPlayerView = previewPlayerView;
        this.valsaFenView = valsaFenView;
        this.coverImage = coverImage;
        this.noImageText = noImageText;
        this.contentUrl = contentUrl;
        this.cid = cid;
        this.isMuted = isMuted;
        this.fadeDuration = fadeDuration;
        this.showCoverInterface = showCoverInterface;
        handler.postDelayed(this::startPlayer, startDelay);
    }

    public void setIsPreviewInBG(boolean isPreviewInBG) {
        this.isPreviewInBG = isPreviewInBG;
    }

    private void startPlayer() {
        if (isStopped || isPreviewInBG || activity == null || activity.isFinishing()) return;
        if (GenericUtilsKt.isValsaFenEnabled() && valsaFenView != null && valsaFenView.getPlayer() != null) {
            startValsaFenPlayer();
        } else if (previewPlayerView != null) {
            startExoPlayer();
        }
    }

    private void startExoPlayer() {
        exoPlayer = new ExoPlayer.Builder(context).build();
        previewPlayerView.setUseController(false);
        previewPlayerView.setPlayer(exoPlayer);
        previewPlayerView.setAlpha(0f);
        previewPlayerView.setVisibility(View.VISIBLE);
        exoPlayer.setVolume(isMuted ? 0f : 1f);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                showPreview(previewPlayerView);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    onPreviewErrorOrFinished();
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                onPreviewErrorOrFinished();
            }
        });
        exoPlayer.setMediaItem(new MediaItem.Builder().setUri(contentUrl).setMediaId(cid != null ? cid : contentUrl).build());
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
    }

    private void startValsaFenPlayer() {
        valsaFenPlayer = valsaFenView.getPlayer();
        valsaFenView.setAlpha(0f);
        valsaFenView.setVisibility(View.VISIBLE);
        valsaFenPlayer.setMuted(isMuted);
        valsaFenPlayer.addEventListener(PlayerEventTypes.PLAYING, valsaFenPlayingListener);
        valsaFenPlayer.addEventListener(PlayerEventTypes.ENDED, valsaFenEndedListener);
        valsaFenPlayer.addEventListener(PlayerEventTypes.ERROR, valsaFenErrorListener);
        valsaFenPlayer.setSource(ValsaFenActivity.sourceOf(contentUrl));
        valsaFenPlayer.play();
    }

    private void onValsaFenPlaying() {
        showPreview(valsaFenView);
    }

    /**
     * The preview plays: it fades in over the cover.
     */
    private void showPreview(View playerView) {
        if (isStopped) return;
        if (noImageText != null) noImageText.setVisibility(View.GONE);
        playerView.animate().alpha(1f).setDuration(fadeDuration).start();
        if (coverImage != null) coverImage.animate().alpha(0f).setDuration(fadeDuration).start();
    }

    private void onPreviewErrorOrFinished() {
        handler.post(() -> {
            if (isStopped) return;
            stopPlayer();
            if (!isPreviewInBG && showCoverInterface != null) {
                showCoverInterface.onPreviewLoadErrorOrFinished();
            }
        });
    }

    /**
     * Stops the preview and shows the cover again.
     */
    public void stopPlayer() {
        isStopped = true;
        handler.removeCallbacksAndMessages(null);
        if (exoPlayer != null) {
            previewPlayerView.setPlayer(null);
            exoPlayer.release();
            exoPlayer = null;
        }
        if (valsaFenPlayer != null) {
            valsaFenPlayer.removeEventListener(PlayerEventTypes.PLAYING, valsaFenPlayingListener);
            valsaFenPlayer.removeEventListener(PlayerEventTypes.ENDED, valsaFenEndedListener);
            valsaFenPlayer.removeEventListener(PlayerEventTypes.ERROR, valsaFenErrorListener);
            valsaFenPlayer.stop();
            valsaFenPlayer = null;
        }
        if (previewPlayerView != null) previewPlayerView.setVisibility(View.GONE);
        if (valsaFenView != null) valsaFenView.setVisibility(View.GONE);
        if (coverImage != null) {
            coverImage.animate().cancel();
            coverImage.setAlpha(1f);
        }
    }
}
