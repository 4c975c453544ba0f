/*
 * DummyContentPlayer is a content player that cannot play and only reports the ValsaFenException
 * it was built with. setSource and play each dispatch a fresh ErrorEventImpl carrying that
 * exception through the given dispatcher, and getError returns its message. Every other getter
 * returns a fixed value for a paused, ended player with no media: zero time, duration, rate and
 * video size, the HAVE_NOTHING ready state and empty time ranges. The setters and pause do
 * nothing.
 */
package com.valsafen.android.internal.dummy;

import android.content.Context;
import android.view.Surface;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.core.player.BasicContentPlayer;
import com.valsafen.android.internal.event3.ErrorEventImpl;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.rendering.RenderingTargetController;
import com.valsafen.android.internal.timerange.TimeRangeList;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.ArrayList;
import java.util.Date;

public class DummyContentPlayer implements BasicContentPlayer {

    private final ValsaFenException exception;

    private final EventDispatcher2<PlayerEvent<?>> eventDispatcher;

    private final RenderingTargetController viewsHolder;

    private final Abr abr;

    /**
     * One empty range list is shared by getSeekable, getPlayed and getBuffered, and nothing here
     * modifies it.
     */
    private final TimeRanges EMPTY_TIMERANGES = new TimeRangeList(new ArrayList<>());

    public void pause() {
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
    }

    @Override
    public void setCurrentProgramDateTime(Date date) {
    }

    @Override
    public void setCurrentTime(double currentTime) {
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void setPlaybackRate(double playbackRate) {
    }

    @Override
    public void setPreload(PreloadType preloadType) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(double volume) {
    }

    public DummyContentPlayer(Context context, ValsaFenException exception, EventDispatcher2<PlayerEvent<?>> eventDispatcher, RenderingTargetController viewsHolder) {
        this.exception = exception;
        this.eventDispatcher = eventDispatcher;
        this.viewsHolder = viewsHolder;
        // Registers this player with the rendering controller during construction; abr is assigned
        // only after this call, so a getAbr call made from inside setContentPlayer would see null.
        viewsHolder.setContentPlayer(this);
        this.abr = new DummyAbr();
    }

    @Override
    public void setSource(SourceDescription sourceDescription, ValsaFenConfig config, ResultCallback<Void> resultCallback) {
        // Each call dispatches a new event stamped with the current time; none of the three
        // arguments is read.
        this.eventDispatcher.dispatchEvent(new ErrorEventImpl(new Date(), this.exception));
    }

    @Override
    public SourceDescription getSource() {
        return null;
    }

    @Override
    public HespApi getHespApi() {
        return null;
    }

    @Override
    public Abr getAbr() {
        return this.abr;
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public boolean isSeeking() {
        return false;
    }

    @Override
    public PreloadType getPreload() {
        return PreloadType.NONE;
    }

    @Override
    public double getCurrentTime() {
        return 0.0d;
    }

    @Override
    public Date getCurrentProgramDateTime() {
        return null;
    }

    @Override
    public TimeRanges getSeekable() {
        return this.EMPTY_TIMERANGES;
    }

    @Override
    public TimeRanges getPlayed() {
        return this.EMPTY_TIMERANGES;
    }

    @Override
    public double getDuration() {
        return 0.0d;
    }

    @Override
    public TimeRanges getBuffered() {
        return this.EMPTY_TIMERANGES;
    }

    @Override
    public ReadyState getReadyState() {
        return ReadyState.HAVE_NOTHING;
    }

    @Override
    public double getPlaybackRate() {
        return 0.0d;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public double getVolume() {
        // Reports full volume, 1.0, even though setVolume discards its argument.
        return 1.0d;
    }

    @Override
    public Metrics getMetrics() {
        return null;
    }

    @Override
    public void reset(final ResultCallback<Void> callback) {
        // Completes at once by calling back with null; a null callback is accepted and simply
        // skipped.
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void destroy(final ResultCallback<Void> callback) {
        // Like reset, answers at once with null and leaves the registration with the rendering
        // controller in place.
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public String getError() {
        // Throws NullPointerException if the player was constructed with a null exception.
        return this.exception.getMessage();
    }

    @Override
    public void play() {
        // Fails the same way as setSource, so each play call produces its own new error event.
        this.eventDispatcher.dispatchEvent(new ErrorEventImpl(new Date(), this.exception));
    }
}
