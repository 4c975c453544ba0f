package com.valsafen.android.internal.ads

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.DurationChangeEvent
import com.valsafen.android.api.event.player.EndedEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.TimeUpdateEvent
import com.valsafen.android.internal.player2.PlayerImpl

import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

internal class AdScheduler(private val player: PlayerImpl, private val callback: AdScheduleCallback) {

  interface AdScheduleCallback {
    fun onAdSource(adSource: String)
  }

  private val pendingAds: TreeMap<Double, CopyOnWriteArrayList<String>> = TreeMap()

  private val timeUpdateListener = EventListener<TimeUpdateEvent> { event: TimeUpdateEvent -> this@AdScheduler.onTimeUpdate(event) }
  var lastTime = 0.0
  private val endedListener = EventListener<EndedEvent> { event: EndedEvent -> this@AdScheduler.onEnded(event) }

  private fun onTimeUpdate(event: TimeUpdateEvent) {
    if (player.isPaused) {
      return
    }
    playDueAds(event.currentTime)
    lastTime = event.currentTime
  }

  private fun onEnded(event: EndedEvent) {
    playDueAds(Double.POSITIVE_INFINITY)
  }

  /**
   * Schedules the ad on the given [time].
   * @param time the time **in seconds** when the given [adSource] should be played.
   * @param adSource the ad source that is handed to the callback once it is due
   * @param timeOffset the offset [time] was parsed from, parsed again once the duration is known
   */
  fun scheduleAd(time: Double, adSource: String, timeOffset: String?) {
    if (pendingAds.isEmpty()) {
      lastTime = player.currentTimeInternal
      player.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)
      player.addEventListener(PlayerEventTypes.ENDED, endedListener)
    }
    if (time.isNaN()) {
      player.addEventListener(
        PlayerEventTypes.DURATIONCHANGE,
        object : EventListener<DurationChangeEvent> {
          override fun handleEvent(event: DurationChangeEvent) {
            // once the duration is available, remove the listener
            (player).removeEventListener(PlayerEventTypes.DURATIONCHANGE, this)

            // then run the original job
            addAdToSchedule(parseTimeOffset(timeOffset), adSource)
          }
        })
      return
    }

    if (!pendingAds.containsKey(time)) {
      pendingAds[time] = CopyOnWriteArrayList<String>()
    }
    pendingAds[time]!!.add(adSource)
  }

  private fun addAdToSchedule(time: Double, adSource: String) {
    if (!pendingAds.containsKey(time)) {
      pendingAds[time] = CopyOnWriteArrayList<String>()
    }
    pendingAds[time]!!.add(adSource)
  }

  /**
   * Plays the ads that are due to be played.
   * @param currentPlayerTime is the time in seconds of the player
   * @return true in case any ad was due to be played
   */
  fun playDueAds(currentPlayerTime: Double): Boolean {
    if (currentPlayerTime < lastTime) {
      return false
    }

    // get due-to-be-played ads
    val stringListEntryPoint = this.pendingAds.subMap(this.lastTime, true, currentPlayerTime, true).lastEntry()
    if (stringListEntryPoint == null) {
      return false
    }

    // we found at least one ad to play
    this.pendingAds.remove(stringListEntryPoint.key)
    if (pendingAds.isEmpty()) {
      player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)
      player.removeEventListener(PlayerEventTypes.ENDED, endedListener)
    }
    for (adSource in stringListEntryPoint.value) {
      callback.onAdSource(adSource)
    }

    return true
  }

  fun release() {
    player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)
    player.removeEventListener(PlayerEventTypes.ENDED, endedListener)
    pendingAds.clear()
    lastTime = 0.0
  }

  fun parseTimeOffset(timeOffset: String?): Double {
    if (timeOffset == null || timeOffset.isEmpty()) {
      return 0.0
    }
    when (timeOffset) {
      "00:00:00", "0", "0%", "0:0:0", "start", "00:00:00.000" -> {
        return 0.0
      }
      "100%", "end" -> {
        return Double.POSITIVE_INFINITY
      }
    }
    if (percentPattern.matcher(timeOffset).matches()) {
      val percent = timeOffset.substring(0, timeOffset.length - 1).toDouble()
      return percent / 100 * player.durationInternal
    }

    val elements = timeOffset.split(":".toRegex()).toTypedArray()
    when (elements.size) {
      1 -> {
        return elements[0].toDouble()
      }

      2 -> {
        return elements[0].toDouble() * 60 + elements[1].toDouble()
      }

      3 -> {
        return elements[1].toDouble() * 60 + elements[0].toDouble() * 3600 + (elements[2].toDouble())
      }

      else -> {
        return 0.0
      }
    }
  }

  companion object {
    val percentPattern: Pattern = Pattern.compile("^((100)|(\\d{1,2}))%$")
  }
}
