package com.valsafen.android.internal

import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.util.ResultCallback
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener

interface InternalIntegration : LifeCycleListener {
  fun setup()

  fun reset()

  fun destroy()

  fun verifyIntegrationIsSetup()

  fun setSource(source: SourceDescription, callback: ResultCallback<SourceDescription>)

  val currentTime: Double
    get() = -1.0

  fun setCurrentTime(currentTime: Double): Boolean {
    return false
  }

  val duration: Double
    get() = -1.0

  var volume: Double
    get() = -1.0
    set(volume) {}

  var isMuted: Boolean
    get() = false
    set(muted) {}

  val isPaused: Boolean?
    get() = null

  fun play(): Boolean {
    return false
  }

  fun pause(): Boolean {
    return false
  }
}
