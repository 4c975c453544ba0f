/*
 * Read-only view of player settings: abr, mute flag, playback rate, optional preload type and
 * volume.
 */
package com.valsafen.android.internal.player

import com.valsafen.android.api.abr.Abr
import com.valsafen.android.api.player.PreloadType

interface PlayerState {
    val abr: Abr

    val muted: Boolean

    val playbackRate: Double

    val preload: PreloadType?

    val volume: Double
}
