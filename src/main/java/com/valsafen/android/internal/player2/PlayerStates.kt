/*
 * Captures a content player's preload, playback rate, volume, mute and ABR settings into a
 * detached PlayerState and writes them onto another player. RoutingPlayer uses this to carry
 * settings across a player swap.
 */
@file:JvmName("PlayerStates")

package com.valsafen.android.internal.player2

import com.valsafen.android.api.abr.Abr
import com.valsafen.android.api.player.PreloadType
import com.valsafen.android.internal.abr.copyValues
import com.valsafen.android.internal.player.ContentPlayer
import com.valsafen.android.internal.player.PlayerState

fun capturePlayerState(player: ContentPlayer): PlayerState {
    return object : PlayerState {
        /**
         * Each property is read once when the object is created, so later changes to the player do
         * not show through.
         */
        override val preload: PreloadType = player.preload
        override val playbackRate: Double = player.playbackRate
        override val volume: Double = player.volume
        override val muted: Boolean = player.isMuted
        /**
         * abr comes from copyValues() rather than being the live player.abr reference.
         */
        override val abr: Abr = player.abr.copyValues()
    }
}

fun applyPlayerState(player: ContentPlayer, state: PlayerState) {
    player.preload = state.preload
    player.playbackRate = state.playbackRate
    player.volume = state.volume
    player.isMuted = state.muted
    // Only the strategy and target buffer of the captured ABR are applied back.
    player.abr.setAbrStrategy(state.abr.abrStrategy)
    player.abr.setTargetBuffer(state.abr.targetBuffer)
}
