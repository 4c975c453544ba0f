package com.valsafen.android.internal.player2;

import com.valsafen.android.api.Integration;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.lifecycle.LifecycleManager;
import com.valsafen.android.internal.linearity.AdsManager2;
import com.valsafen.android.internal.player.ContentPlayer;
import com.valsafen.android.internal.util.ResultCallback;

/**
 * The content player as its integrations see it: a source passes through the integrations (ad scheduling, casting)
 * before it is played, and while an integration plays (an ad, a cast session), play, pause, seeking, the times, the
 * volume and whether it is paused are the integration's.
 */
public class AdsAwarePlayer extends PlayerWrapper {

    private final IntegrationManager integrationManager;

    public AdsAwarePlayer(ContentPlayer basePlayer, LifecycleManager lifecycleManager, AdsManager2 ads) {
        super(basePlayer, true);
        this.integrationManager = new IntegrationManager(lifecycleManager, ads);
    }

    @Override
    public void addIntegration(Integration integration) {
        integrationManager.add(integration);
    }

    @Override
    public void removeIntegration(Integration integration) {
        integrationManager.remove(integration);
    }

    /**
     * The casting of the player, once a cast integration is added; else null.
     */
    public Cast getCast() {
        return integrationManager.getCast();
    }

    @Override
    public void setSource(SourceDescription sourceDescription, ValsaFenConfig playerConfig, ResultCallback<Void> callback) {
        integrationManager.reset();
        integrationManager.setSource(sourceDescription,
                source -> AdsAwarePlayer.super.setSource(source, playerConfig, callback));
    }

    @Override
    public void play() {
        if (!integrationManager.play()) {
            super.play();
        }
    }

    @Override
    public void pause() {
        if (!integrationManager.pause()) {
            super.pause();
        }
    }

    @Override
    public double getCurrentTime() {
        Double time = integrationManager.getCurrentTime();
        return time != null ? time : super.getCurrentTime();
    }

    @Override
    public void setCurrentTime(double currentTime) {
        if (!integrationManager.setCurrentTime(currentTime)) {
            super.setCurrentTime(currentTime);
        }
    }

    @Override
    public double getDuration() {
        Double duration = integrationManager.getDuration();
        return duration != null ? duration : super.getDuration();
    }

    @Override
    public boolean isPaused() {
        Boolean paused = integrationManager.isPaused();
        return paused != null ? paused : super.isPaused();
    }

    @Override
    public void setVolume(double volume) {
        integrationManager.setVolume(volume);
        super.setVolume(volume);
    }

    @Override
    public void setMuted(boolean muted) {
        integrationManager.setMuted(muted);
        super.setMuted(muted);
    }

    @Override
    public void reset(ResultCallback<Void> callback) {
        integrationManager.reset();
        super.reset(callback);
    }

    @Override
    public void destroy(ResultCallback<Void> callback) {
        integrationManager.removeAll();
        super.destroy(callback);
    }
}
