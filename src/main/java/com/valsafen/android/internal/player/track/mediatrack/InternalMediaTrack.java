package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.EventDispatcher2;

import java.util.List;

/**
 * An audio or video track of the player. What it plays is decided by its {@link Adapter}, which stands for the
 * track in the back end (the JavaScript core or the media player) and reports its quality changes back.
 */
public abstract class InternalMediaTrack<Q extends Quality> extends EventDispatcher2<Event> implements MediaTrack<Q> {

    /**
     * The back end of a media track.
     */
    public interface Adapter<Q> {
        void setTargetQuality(Q quality);

        void setTargetQualities(List<Q> qualities);

        boolean isEnabled();

        void setEnabled(boolean enabled);
    }

    private final String id;
    private final int uid;
    private final String label;
    private final String language;
    private final String kind;
    private final QualityList<Q> qualities;
    private QualityList<Q> targetQualities;
    private Q activeQuality;
    private final Adapter<Q> adapter;

    public InternalMediaTrack(String id, int uid, String label, String language, String kind, List<Q> qualities,
                              List<Q> targetQualities, Q activeQuality, Adapter<Q> adapter) {
        this.id = id;
        this.uid = uid;
        this.label = label;
        this.language = language;
        this.kind = kind;
        this.qualities = new QualityList<>(qualities);
        this.targetQualities = new QualityList<>(targetQualities);
        this.activeQuality = activeQuality;
        this.adapter = adapter;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKind() {
        return kind;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        adapter.setEnabled(enabled);
    }

    @Override
    public QualityList<Q> getQualities() {
        return qualities;
    }

    public Q getActiveQuality() {
        return activeQuality;
    }

    public QualityList<Q> getTargetQualities() {
        return targetQualities;
    }

    /**
     * Asks the back end to play this quality only; null lets it choose among all.
     */
    public void setTargetQuality(Q quality) {
        adapter.setTargetQuality(quality);
    }

    /**
     * Asks the back end to choose among these qualities; null lets it choose among all.
     */
    public void setTargetQualities(List<Q> qualities) {
        adapter.setTargetQualities(qualities);
    }

    /**
     * The back end now plays this quality.
     */
    public void activeQualityChanged(Q quality) {
        this.activeQuality = quality;
    }

    /**
     * The back end now chooses among these qualities.
     */
    public void targetQualityChanged(QualityList<Q> qualities) {
        this.targetQualities = qualities;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", uid=" + uid + ", label=" + label + ", language=" + language + "}";
    }
}
