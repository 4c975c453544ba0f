package com.valsafen.android.internal.player

import com.valsafen.android.api.abr.Abr
import com.valsafen.android.api.player.PreloadType

internal interface PlayerState {
    val abr: Abr?

    fun getMuted(): Boolean

    fun getPlaybackRate(): Double

    fun getPreload(): PreloadType?

    fun getVolume(): Double
}
