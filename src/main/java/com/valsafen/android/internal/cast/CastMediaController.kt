/*
 * Bridges a local player view to a Cast receiver. It listens to the remote media client's status
 * callbacks and keeps a CastPlayer while the receiver has a media session or has finished its
 * media, releasing it otherwise. It also builds load requests from a source description. A flag
 * tracks callback registration, so register, detach and disconnect can be called repeatedly
 * without registering or unregistering twice. detach keeps the CastPlayer but stops its listening,
 * while disconnect releases and drops it.
 */
package com.valsafen.android.internal.cast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.internal.date.DateUtils
import com.valsafen.android.internal.player2.PlayerImpl
import com.valsafen.android.internal.util.gson.ValsaFenSerializer
import org.json.JSONObject

internal class CastMediaController(
  private val valsafenView: ValsaFenView,
  private val castSession: CastSession,
  internal val castErrorListener: CastErrorListener,
  castStrategy: CastStrategy
) : RemoteMediaClient.Callback() {
  /**
   * Cast support requires the view's player to be a PlayerImpl; any other implementation throws
   * ClassCastException during construction.
   */
  internal val player: PlayerImpl = valsafenView.player as PlayerImpl
  /**
   * Non-null asserted, so a session without a remote media client throws here.
   */
  private val remoteMediaClient: RemoteMediaClient = castSession.remoteMediaClient!!
  internal val castLoader: CastTrackManager = CastTrackManager(player, remoteMediaClient)
  var playbackController: CastPlayer? = null
    private set
  var trackMapper = TrackListMapper()
  private var registered = false

  val castDeviceName: String? get() = castSession.castDevice?.friendlyName

  /**
   * True only when the receiver stopped because the media played to its end, so onStatusUpdated
   * still treats a finished item as active.
   */
  val isIdle: Boolean
    get() = remoteMediaClient.let {
      it.playerState == MediaStatus.PLAYER_STATE_IDLE && it.idleReason == MediaStatus.IDLE_REASON_FINISHED
    }

  /**
   * With AUTO the receiver's current state is adopted at once; with any other strategy, media
   * already loaded on the receiver is stopped.
   */
  init {
    register()
    if (castStrategy == CastStrategy.AUTO) {
      onStatusUpdated()
    } else if (remoteMediaClient.hasMediaSession()) {
      remoteMediaClient.stop()
    }
  }

  /**
   * Unlike disconnect, this keeps the CastPlayer, so a later attach can resume it through
   * refreshStatus.
   */
  fun detach() {
    if (registered) {
      registered = false
      remoteMediaClient.unregisterCallback(this)
    }
    playbackController?.stopListening()
  }

  fun attach() {
    register()
    playbackController?.refreshStatus()
  }

  fun suspend() {
    playbackController?.reset()
  }

  /**
   * The Cast framework calls this on each status change, and init calls it once for AUTO.
   */
  override fun onStatusUpdated() {
    if (remoteMediaClient.hasMediaSession() || isIdle) {
      // A newly created controller asks the receiver for a fresh status, and CastPlaybackCallback
      // receives the result.
      if (playbackController == null) {
        playbackController = CastPlayer(valsafenView, castSession, castLoader)
        remoteMediaClient.requestStatus()
          .setResultCallback(CastPlaybackCallback(this))
      }
      playbackController?.dispatchStatusChange()
    } else {
      // With no session and no finished media, the controller is released and dropped, so the next
      // session creates a new one.
      playbackController?.release()
      playbackController = null
    }
  }

  fun register() {
    if (!registered) {
      registered = true
      remoteMediaClient.registerCallback(this)
    }
  }

  fun disconnect() {
    if (registered) {
      registered = false
      remoteMediaClient.unregisterCallback(this)
    }
    playbackController?.release()
    playbackController = null
  }

  /**
   * A null description stops remote playback instead of loading anything.
   */
  fun load(sourceDescription: SourceDescription?) {
    if (sourceDescription == null) {
      remoteMediaClient.stop()
      return
    }

    // Gather metadata.
    val mediaMetadata: MediaMetadata = if (sourceDescription.getMetadata() is com.valsafen.android.api.source.metadata.ChromecastMetadataDescription) {
      val theoMetadata = sourceDescription.getMetadata() as com.valsafen.android.api.source.metadata.ChromecastMetadataDescription
      val mMetadata = MediaMetadata(
        theoMetadata.getType().getNativeType()
      )
      val releaseDate = theoMetadata.getReleaseDate()
      if (releaseDate != null) {
        mMetadata.putDate(
          MediaMetadata.KEY_RELEASE_DATE,
          DateUtils.parseSimpleDateStringToCalendar(releaseDate)
        )
      }
      val title = theoMetadata.getTitle()
      if (title != null) {
        mMetadata.putString(MediaMetadata.KEY_TITLE, title)
      }
      val subtitle = theoMetadata.getSubtitle()
      if (subtitle != null) {
        mMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle)
      }

      // Copy poster.
      val poster = sourceDescription.getPoster()
      if (poster != null) {
        val posterUri = Uri.parse(poster)
        mMetadata.addImage(WebImage(posterUri))
      }

      // Copy images.
      val images = theoMetadata.getImages()
      if (images != null) {
        for (image in images) {
          val imageUri = Uri.parse(image.src)
          // Missing image dimensions are passed to WebImage as 0.
          val widthRes =
            if (image.width != null) image.width.toInt() else 0
          val heightRes =
            if (image.height != null) image.height.toInt() else 0
          mMetadata.addImage(
            WebImage(
              imageUri,
              widthRes,
              heightRes
            )
          )
        }
      }
      mMetadata
    } else {
      val genericMetadata = MediaMetadata()
      // Copy poster.
      val poster = sourceDescription.getPoster()
      if (poster != null) {
        val posterUri = Uri.parse(poster)
        genericMetadata.addImage(WebImage(posterUri))
      }
      // Entries with null values are skipped, and the rest are stored via toString under their
      // original key.
      if (sourceDescription.getMetadata() != null) {
        val metadataDict = sourceDescription.getMetadata()!!.data
        if (metadataDict != null) {
          for (key in metadataDict.keys) {
            if (sourceDescription.getMetadata() != null
              && sourceDescription.getMetadata()!!.data != null
              && sourceDescription.getMetadata()!!.data!![key] != null
            ) {
              genericMetadata.putString(key, sourceDescription.getMetadata()!!.data!![key].toString())
            }
          }
        }
      }
      genericMetadata
    }

    // Only the first of the sources is loaded.
    val typedSource: TypedSource =
      sourceDescription.getSources().get(0) as TypedSource
    val contentType = ValsaFenSerializer.toJson(typedSource.getType())
    val contentId = typedSource.getSrc()
    val tracks: List<MediaTrack> = trackMapper.toMediaTracks(sourceDescription)
    val mediaInfo = MediaInfo.Builder(contentId)
      .setContentType(contentType)
      .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
      .setMetadata(mediaMetadata)
      .setMediaTracks(tracks)
      .setStreamDuration((player.getDuration() * 1000).toLong())
      .build()
    val mediaLoadOptions = MediaLoadRequestData.Builder()
      .setAutoplay(true)
      .setCurrentTime((player.getCurrentTimeInternal() * 1000).toLong())
      .setCustomData(JSONObject().put("sourceDescription", JSONObject(ValsaFenSerializer.toJson(sourceDescription))))
      .setMediaInfo(mediaInfo)
      .setPlaybackRate(player.getPlaybackRate())
      .build()
    // The load result goes to MediaLoadCallback, which receives this controller.
    remoteMediaClient.load(mediaLoadOptions)
      .setResultCallback(MediaLoadCallback(this))
  }
}
