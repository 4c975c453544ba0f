/*
 * Builds a quality-changed event that carries a whole quality list. The list's first entry is
 * passed to the parent event as the single quality, and getQualities returns the full list.
 */
package com.valsafen.android.internal.quality;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.qualityevent.AbstractQualityChangedEvent;

import java.util.Date;

public class AbstractQualityListChangedEvent<Q extends Quality, E extends AbstractTargetQualityChangedEvent<Q, E>>
        extends AbstractQualityChangedEvent<Q, E>
        implements AbstractTargetQualityChangedEvent<Q, E> {

    protected QualityList<Q> qualities;

    public AbstractQualityListChangedEvent(EventType<E> type, Date timestamp, QualityList<Q> qualities) {
        // The list must not be null, because length() is called on it. An empty list passes null
        // as the parent's quality.
        super(type, timestamp, qualities.length() > 0 ? qualities.getItem(0) : null);
        this.qualities = qualities;
    }

    @Override
    public QualityList<Q> getQualities() {
        return qualities;
    }
}
