package com.valsafen.android.api.event

import java.util.Date

/**
 * An event dispatched by the player or one of its parts.
 */
interface Event<E : Event<E>> {
    /**
     * The type of this event.
     */
    val type: EventType<E>

    /**
     * The moment this event was created.
     */
    val date: Date
}
