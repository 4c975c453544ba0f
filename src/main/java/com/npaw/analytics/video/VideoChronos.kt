package com.npaw.analytics.video

import com.npaw.core.util.Chrono

/** Chronos of a view: [init] runs from the view's init until the player or an ad joins. */
class VideoChronos {
    val init = Chrono()

    fun reset() {
        init.reset()
    }
}
