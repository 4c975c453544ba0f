package com.npaw.media3.exoplayer

import androidx.media3.common.Player
import com.npaw.core.util.Timer
import com.npaw.core.util.thread.TaskUtil

class Media3ExoPlayerAdapterInitJoinTimerClosure internal constructor(private val adapter: Media3ExoPlayerAdapter) :
    Timer.TimerEventListener {
    override fun onTimerEvent(delta: Long) {
        // onJoin reads player state, so it is run on the player's application looper.
        TaskUtil.runSyncIn(adapter.player?.applicationLooper) { onJoin() }
    }

    // Joins once the playhead has moved past the start position, or once a live stream is ready
    fun onJoin() {
        // No join while an ad break is in progress.
        if (adapter.videoAdapter?.flagsState?.isAdBreakStarted == true) return

        adapter.playhead?.takeIf { it > adapter.startPlayhead }?.let {
            adapter.joinAndStopTimer()
        }

        // A live stream joins once the player is ready, even if the playhead has not moved.
        if (adapter.isLive() && adapter.player?.playbackState == Player.STATE_READY) {
            adapter.joinAndStopTimer()
        }
    }
}
