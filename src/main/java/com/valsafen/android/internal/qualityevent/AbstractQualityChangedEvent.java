package com.valsafen.android.internal.qualityevent;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

/**
 * Base of the events telling that the active or target quality of a media track changed.
 */
public abstract class AbstractQualityChangedEvent<Q extends Quality, E extends Event<E>> extends BaseEvent<E> {
    protected final Q quality;

    public AbstractQualityChangedEvent(EventType<E> type, Date date, Q quality) {
        super(type, date);
        this.quality = quality;
    }

    public Q getQuality() {
        return quality;
    }
}
