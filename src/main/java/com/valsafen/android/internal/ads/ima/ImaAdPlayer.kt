/*
 * Implements the IMA video ad player by giving each loaded ad its own VideoView inside the ad
 * container, keyed by its AdMediaInfo, and forwarding playback and MediaPlayer events to the
 * registered VideoAdPlayerCallbacks. loadAd creates and buffers a view, and playAd starts it,
 * registers a volume broadcast receiver and starts a 100 ms progress loop. pauseAd and stopAd
 * cancel that loop, and stopAd also tears the view down. The fields currentAd, state, handler and
 * progressRunnable are shared across these calls, and MediaPlayer events are reported only against
 * currentAd. Volume and mute are kept locally and pushed to every prepared MediaPlayer.
 */
package com.valsafen.android.internal.ads.ima

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.valsafen.android.internal.common.TheoLog

import java.util.concurrent.ConcurrentHashMap

/**
 * Ad player that plays IMA ads in VideoViews inside the given ad UI container. It doesn't have a
 * Theo Player bound to it.
 */
internal class ImaAdPlayer(adUiContainer: FrameLayout) :
  VideoAdPlayer,
  MediaPlayer.OnPreparedListener,
  MediaPlayer.OnCompletionListener,
  MediaPlayer.OnErrorListener,
  MediaPlayer.OnInfoListener {
  private val adContainer: FrameLayout = adUiContainer
  private val context: Context = adUiContainer.context

  private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  /**
   * Read once at construction; getVolume uses it as the divisor that scales the music stream
   * volume to 0-100.
   */
  private val maxVolume = audioManager
    .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
  private val callbacks: MutableList<VideoAdPlayer.VideoAdPlayerCallback> =
    ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
  /**
   * Concurrent map from each loaded ad to its view; loadAd adds entries, stopAd removes them, and
   * the map's size decides between the IDLE and LOADED states.
   */
  private val adViews = ConcurrentHashMap<AdMediaInfo, VideoView>()
  /**
   * Filled in onPrepared so that applyVolume can reach every player; stopAd removes the first
   * entry whenever the list is non-empty.
   */
  private val mediaPlayers = ArrayList<MediaPlayer>()

  private var currentAd: AdMediaInfo? = null
  private var state: PlayerState2 = PlayerState2.IDLE // start as idle
  /**
   * Last position in ms captured by getAdProgress; seekToLastPosition reads it and stopAd resets
   * it to -1.
   */
  private var currentPosition = -1
  /**
   * Stored level used by applyVolume, where values of 1.0 or more are applied as 1.
   */
  private var volume = 0.5
  private var muted = false
  private var handler: Handler? = null
  private var progressRunnable: Runnable? = null

  /**
   * Adds callback to the callbacks list
   *
   * @param callback VideoAdPlayerCallback instance
   */
  override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: addCallback")
    callbacks.add(callback)
  }

  /**
   * Does nothing; the ad container is already passed to the constructor.
   */
  fun prepare() {
  }

  fun seekToLastPosition() {
    // Does nothing when no ad is current; otherwise seeks the current ad's view to the position
    // last recorded by getAdProgress.
    currentAd?.let { adViews[currentAd]?.seekTo(currentPosition) }
  }

  fun setVolume(volume: Double) {
    this.volume = volume
    applyVolume()
  }

  fun isMuted(): Boolean {
    return muted
  }

  fun getStoredVolume(): Double {
    return volume
  }

  fun setMuted(muted: Boolean) {
    this.muted = muted
    applyVolume()
  }

  fun destroy() {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: destroy")
    // stopAd removes entries while this loop iterates, which ConcurrentHashMap's weakly consistent
    // iterator allows.
    for (ad in adViews.keys) {
      stopAd(ad)
    }
    callbacks.clear()
    adViews.clear()
    mediaPlayers.clear()
    adContainer.removeAllViews()
  }

  fun notifyContentComplete() {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: onContentComplete")
    for (callback in callbacks) {
      callback.onContentComplete()
    }
  }

  private fun applyVolume() {
    // Mute overrides the stored level: volume 0.7 unmuted gives 0.7 on both channels, 1.5 gives 1,
    // and muted gives 0.
    val vol = if (muted) 0f else (if (volume < 1.0) volume.toFloat() else 1f)
    for (mediaPlayer in mediaPlayers) {
      // Exceptions from one player are swallowed so the loop still reaches the remaining players.
      try {
        mediaPlayer.setVolume(vol, vol)
      } catch (_: java.lang.Exception) {
      }
    }
  }

  // restarts the progress reporting loop, which runs every 100 ms
  private fun startProgressUpdates() {
    // Cancels any pending report before a new handler is created, so repeated playAd calls leave
    // only one loop running.
    if (progressRunnable != null) {
      if (handler != null) {
        handler!!.removeCallbacks(progressRunnable!!)
      }
      handler = null
      progressRunnable = null
    }

    // Bound to the calling thread's Looper; that thread must have one, or the non-null assertion
    // throws.
    handler = Handler(Looper.myLooper()!!)
    progressRunnable = Runnable { reportProgress() }
    handler!!.postDelayed(progressRunnable!!, 100)
  }

  private fun reportProgress() {
    val adProgress = adProgress
    currentAd?.let { ad ->
      for (callback in callbacks) {
        callback.onAdProgress(ad, adProgress)
      }
    }

    // Reschedules itself, so the loop runs until pauseAd or stopAd removes the runnable and clears
    // the handler.
    handler!!.postDelayed(progressRunnable!!, 100)
  }

  /**
   * @return VideoProgressUpdate containing current video position (ms) and video duration (ms).
   */
  override fun getAdProgress(): VideoProgressUpdate {
    val vv = currentAd?.let { adViews.get(it) }
    // A duration of 0 or less means the video is not prepared yet, which IMA receives as
    // VIDEO_TIME_NOT_READY.
    if (vv == null || vv.duration <= 0) {
      return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
    // Side effect: remembers the position for seekToLastPosition.
    currentPosition = vv.currentPosition
    TheoLog.logVerbose("THEO_GoogleIMA", "Ad player progress:  $currentPosition of ${vv.duration}")
    return VideoProgressUpdate(currentPosition.toLong(), vv.duration.toLong())
  }

  /**
   * @return 0-100 based on the current music stream volume of the device.
   */
  override fun getVolume(): Int {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: getVolume")
    // Integer math truncates: a stream volume of 7 with a maximum of 15 gives 700 / 15 = 46.
    return 100 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume
  }

  /**
   * Creates a VideoView for the ad's url and adds it to the ad container.
   *
   * @param adMediaInfo AdMediaInfo object which is set as ad in VideoView
   */
  override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
    TheoLog.logInfo("THEO_GoogleIMA",
        "loadAd | url: " + adMediaInfo.url +
        " | timeOff: " + adPodInfo.timeOffset +
        " | podIndex: " + adPodInfo.podIndex +
        " | adPosition: " + adPodInfo.adPosition +
        " | ads: " + adPodInfo.totalAds +
        " | maxDur: " + adPodInfo.maxDuration
    )

    val layoutParams = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT,
      Gravity.CENTER
    )

    val videoView = VideoView(context)
    videoView.layoutParams = layoutParams
    videoView.setOnPreparedListener(this)
    videoView.setOnCompletionListener(this)
    videoView.setOnErrorListener(this)
    videoView.setOnInfoListener(this)
    videoView.visibility = View.VISIBLE

    // Index 0 places the new view beneath any views already in the container.
    adContainer.addView(videoView, 0)
    videoView.setVideoURI(Uri.parse(adMediaInfo.url))

    adViews[adMediaInfo] = videoView

    // Callbacks hear buffering right away, before the video has prepared.
    for (callback in callbacks) {
      callback.onBuffering(adMediaInfo)
    }

    // Only the first loaded ad moves the state to LOADED; a load while other ads exist leaves the
    // state as it is.
    if (adViews.size == 1) {
      state = PlayerState2.LOADED
    }
  }

  override fun onCompletion(mp: MediaPlayer?) {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: onCompletion")
    currentAd?.let { ad ->
      for (callback in callbacks) {
        callback.onEnded(ad)
      }
    }
  }

  override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
    TheoLog.logError("THEO_GoogleIMA", "Ad player: onError $what - $extra")
    currentAd?.let { ad ->
      for (callback in callbacks) {
        callback.onError(ad)
      }
    }
    // Returning false lets VideoView go on with its default error handling after the callbacks are
    // notified.
    return false
  }

  override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: onInfo $what - $extra")
    return false
  }

  override fun onPrepared(mp: MediaPlayer?) {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: onPrepared")
    if (mp != null) {
      mediaPlayers.add(mp)
    }
    applyVolume()

    // onLoaded reaches callbacks only once playAd has set currentAd; a prepare that finishes
    // earlier notifies nobody.
    currentAd?.let { ad ->
      for (callback in callbacks) {
        callback.onLoaded(ad)
      }
    }
  }

  override fun pauseAd(adMediaInfo: AdMediaInfo) {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: pauseAd")
    val vv = adViews[adMediaInfo]

    if (progressRunnable != null) {
      if (handler != null) {
        handler!!.removeCallbacks(progressRunnable!!)
      }
      handler = null
      progressRunnable = null
    }

    vv?.pause()

    state = PlayerState2.PAUSED

    for (callback in callbacks) {
      callback.onPause(adMediaInfo)
    }
  }

  /**
   * Plays the given ad, notifies the callbacks of play or resume and starts the progress updates.
   *
   * @param adMediaInfo AdMediaInfo object
   */
  override fun playAd(adMediaInfo: AdMediaInfo) {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: playAd")

    val vv = adViews[adMediaInfo]
    // Only the first playAd after a stop records the ad and registers the volume receiver; later
    // calls reuse that registration until stopAd unregisters it.
    if (currentAd == null) {
      currentAd = adMediaInfo
      val filter = IntentFilter()
      filter.addAction("android.media.VOLUME_CHANGED_ACTION")
      context.registerReceiver(volumeReceiver, filter)
    }

    vv?.visibility = View.VISIBLE

    vv?.start()

    // The previous state chooses the notification: LOADED or BACKGROUND report play, PAUSED
    // reports resume, and PLAYING or IDLE report nothing.
    when (state) {
      PlayerState2.LOADED, PlayerState2.BACKGROUND -> {
        for (callback in callbacks) {
          callback.onPlay(adMediaInfo)
        }
      }

      PlayerState2.PAUSED -> {
        for (callback in callbacks) {
          callback.onResume(adMediaInfo)
        }
      }

      else -> {}
    }
    state = PlayerState2.PLAYING

    startProgressUpdates()
  }

  /**
   * Stops playback of all ads
   */
  override fun release() {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: release")
    for (ad in adViews.keys) {
      stopAd(ad)
    }
  }

  /**
   * Removes the callback from callbacks list
   */
  override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: removeCallback")
    callbacks.remove(callback)
  }

  /**
   * Stops the given ad and removes its VideoView.
   *
   * @param adMediaInfo AdMediaInfo object
   */
  override fun stopAd(adMediaInfo: AdMediaInfo) {
    TheoLog.logInfo("THEO_GoogleIMA", "Ad player: stopAd")

    // Unregisters only while an ad is current, matching the registration made in playAd.
    if (currentAd != null) {
      context.unregisterReceiver(volumeReceiver)
    }

    val removed = adViews.remove(adMediaInfo)

    if (progressRunnable != null) {
      if (handler != null) {
        handler!!.removeCallbacks(progressRunnable!!)
      }
      handler = null
      progressRunnable = null
    }

    if (removed != null) {
      removed.visibility = View.GONE
    }
    removed?.stopPlayback()
    removed?.suspend()

    adContainer.removeView(removed)

    if (mediaPlayers.size > 0) {
      mediaPlayers.removeAt(0)
    }

    currentPosition = -1

    currentAd = null

    // Returns to IDLE when no views remain, or to LOADED when other loaded ads are still waiting.
    state = if (adViews.isEmpty()) PlayerState2.IDLE else PlayerState2.LOADED
  }

  inner class VolumeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Forwards only music-stream volume changes, the same stream that getVolume reads.
      if ("android.media.VOLUME_CHANGED_ACTION" == intent.action &&
        intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0) == AudioManager.STREAM_MUSIC
      ) {
        currentAd?.let { ad ->
          for (callback in callbacks) {
            callback.onVolumeChanged(ad, getVolume())
          }
        }
      }
    }
  }

  /**
   * Initialized together with the instance, so it exists before playAd registers it.
   */
  private val volumeReceiver: VolumeReceiver = VolumeReceiver()

  /**
   * playAd treats BACKGROUND like LOADED, so playing from it reports onPlay.
   */
  enum class PlayerState2 {
    IDLE,
    LOADED,
    PLAYING,
    PAUSED,
    BACKGROUND;
  }
}
