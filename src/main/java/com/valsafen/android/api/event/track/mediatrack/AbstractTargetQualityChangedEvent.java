package com.valsafen.android.api.event.track.mediatrack;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

/**
 * Dispatched when the qualities a media track may play (its targets) change.
 */
public interface AbstractTargetQualityChangedEvent<Q extends Quality, E extends AbstractTargetQualityChangedEvent<Q, E>> extends Event<E> {
    QualityList<Q> getQualities();
}
