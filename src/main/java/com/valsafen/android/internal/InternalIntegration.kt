/*
 * Declares the contract each integration follows: lifecycle calls, a setup check and
 * callback-reported source loading, while playback accessors default to sentinel values (-1.0,
 * false) or no-ops so implementers override only what they support.
 */
package com.valsafen.android.internal

import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.util.ResultCallback
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener

interface InternalIntegration : LifeCycleListener {
  fun setup()

  fun reset()

  fun destroy()

  fun verifyIntegrationIsSetup()

  fun setSource(source: SourceDescription?, callback: ResultCallback<SourceDescription>)

  fun getCurrentTime(): Double = -1.0

  fun setCurrentTime(currentTime: Double): Boolean {
    return false
  }

  fun getDuration(): Double = -1.0

  fun getVolume(): Double = -1.0

  fun setVolume(volume: Double) {}

  fun isMuted(): Boolean = false

  fun setMuted(muted: Boolean) {}

  /**
   * The default null leaves the paused state unknown rather than reporting playing or paused.
   */
  fun isPaused(): Boolean? = null

  fun play(): Boolean {
    return false
  }

  fun pause(): Boolean {
    return false
  }
}
