package com.valsafen.android.api.event.ads

import com.valsafen.android.api.event.Event

/**
 * An ad event.
 */
interface AdEvent<E : AdEvent<E>> : Event<E>
