/*
 * Keeps track selection in step between the local player and the cast receiver, matching tracks by
 * language and then by label against name. collectTracks splits the receiver's tracks by type,
 * registers listeners on the player's track lists and pushes the local selection to the receiver.
 * In the other direction, onMediaStatusUpdated caches the receiver's active track ids, and
 * onLoadedMetadata maps them back onto local tracks once the metadata listener from
 * addMetadataListener fires. So the status update must arrive before metadata loads for that
 * mapping to find anything.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.valsafen.android.api.event.player.LoadedMetadataEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes
import com.valsafen.android.api.player.track.mediatrack.MediaTrack as PlayerMediaTrack
import com.valsafen.android.api.player.track.texttrack.TextTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.internal.player2.PlayerImpl

internal class CastTrackManager(private val player: PlayerImpl, private val remoteMediaClient: RemoteMediaClient) {

    /**
     * Receiver tracks by type. These stay empty until collectTracks sees media info with at least
     * one track.
     */
    private var audioTracks: List<MediaTrack> = emptyList()
    private var videoTracks: List<MediaTrack> = emptyList()
    private var textTracks: List<MediaTrack> = emptyList()

    /**
     * Ids last reported active by the receiver. This stays null until the first status update, and
     * onLoadedMetadata treats null as no active track.
     */
    var activeTrackIds: LongArray? = null

    private val loadedMetadataForwarder = LoadedMetadataForwarderC(this)

    fun collectTracks() {
        val mediaInfo = remoteMediaClient.mediaInfo
        val allTracks = mediaInfo?.mediaTracks
        // With no media info or no tracks, the earlier lists stay in place, no listener is added
        // and nothing is sent to the receiver.
        if (!allTracks.isNullOrEmpty()) {
            audioTracks = allTracks.filter { it.type == MediaTrack.TYPE_AUDIO }
            videoTracks = allTracks.filter { it.type == MediaTrack.TYPE_VIDEO }
            textTracks = allTracks.filter { it.type == MediaTrack.TYPE_TEXT }
            player.audioTracks.addEventListener(AudioTrackListEventTypes.TRACKLISTCHANGE, AudioTrackEnabledListener(this))
            player.videoTracks.addEventListener(VideoTrackListEventTypes.TRACKLISTCHANGE, VideoTrackEnabledListener(this))
            player.textTracks.addEventListener(TextTrackListEventTypes.TRACKLISTCHANGE, TextTrackModeListener(this))
            selectActiveTracks()
        }
    }

    /**
     * The receiver loaded the media: its tracks can be matched with the player's.
     */
    fun onLoadSucceeded() {
        collectTracks()
    }

    fun addMetadataListener() {
        player.addEventListener(PlayerEventTypes.LOADEDMETADATA, loadedMetadataForwarder)
    }

    /**
     * Takes the first enabled local audio and video track and the first text track, preferring
     * SHOWING over HIDDEN. A remote track must have the same language; when several share it, the
     * name must equal the local label. Example: local audio is "en"/"English" and the remote has
     * "en"/"English" and "en"/"Commentary", so the first is picked. If "en"/"Commentary" were the
     * only "en" track, it would be taken anyway.
     */
    private fun selectActiveTracks() {

        val activeAudioTrack = player.audioTracks.firstOrNull { it.isEnabled }
        val activeVideoTrack = player.videoTracks.firstOrNull { it.isEnabled }

        val activeTextTrackByMode = player.textTracks.firstOrNull { it.mode == TextTrackMode.SHOWING }
        val activeTextTrack = activeTextTrackByMode ?: player.textTracks.firstOrNull { it.mode == TextTrackMode.HIDDEN }

        // With no active local track the compared language is null, so only remote tracks without
        // a language match.
        val remoteAudioTracks = audioTracks.filter { it.language == activeAudioTrack?.language }
        val audio: MediaTrack? = when {
            remoteAudioTracks.isEmpty() -> null
            remoteAudioTracks.size == 1 -> remoteAudioTracks.firstOrNull()
            else -> remoteAudioTracks.firstOrNull { it.name == activeAudioTrack?.label }
        }

        val remoteVideoTracks = videoTracks.filter { it.language == activeVideoTrack?.language }
        val video: MediaTrack? = when {
            remoteVideoTracks.isEmpty() -> null
            remoteVideoTracks.size == 1 -> remoteVideoTracks.firstOrNull()
            else -> remoteVideoTracks.firstOrNull { it.name == activeVideoTrack?.label }
        }

        val remoteTextTracks = textTracks.filter { it.language == activeTextTrack?.language }
        val text: MediaTrack? = when {
            remoteTextTracks.isEmpty() -> null
            remoteTextTracks.size == 1 -> remoteTextTracks.firstOrNull()
            else -> remoteTextTracks.firstOrNull { it.name == activeTextTrack?.label }
        }

        val activeTracks = mutableListOf<Long>()
        audio?.id?.let { activeTracks.add(it) }
        video?.id?.let { activeTracks.add(it) }
        text?.id?.let { activeTracks.add(it) }

        // Holds at most three ids, one per type, and may be empty when nothing matched.
        remoteMediaClient.setActiveMediaTracks(activeTracks.toLongArray())
    }

    internal fun onMediaStatusUpdated(mediaStatus: MediaStatus) {
        /* The MediaStatus object contains information about the currently active tracks */
        val activeTrackIds = mediaStatus.activeTrackIds
        // Only replaces the stored array when its contents differ. Two nulls count as equal.
        if (this.activeTrackIds.contentEquals(activeTrackIds).not()) {
            this.activeTrackIds = activeTrackIds
        }
    }

    internal fun onLoadedMetadata(loadedMetadataEvent: LoadedMetadataEvent) {
        // Unregistering first means each addMetadataListener call is handled by only one
        // LOADEDMETADATA event.
        player.removeEventListener(PlayerEventTypes.LOADEDMETADATA, loadedMetadataForwarder)
        val activeAudioTrack = audioTracks.firstOrNull { activeTrackIds?.contains(it.id) ?: false }
        val activeVideoTrack = videoTracks.firstOrNull { activeTrackIds?.contains(it.id) ?: false }
        val activeTextTrack = textTracks.firstOrNull { activeTrackIds?.contains(it.id) ?: false }

        val localAudioTracks = player.audioTracks.filter { it.language == activeAudioTrack?.language }
        val audioTrack: PlayerMediaTrack<*>? = when {
            localAudioTracks.isEmpty() -> null
            localAudioTracks.size == 1 -> localAudioTracks.firstOrNull()
            else -> localAudioTracks.firstOrNull { it.label == activeAudioTrack?.name }
        }
        // Only enables the matched track. Other local tracks keep their current state here.
        audioTrack?.isEnabled = true

        val localVideoTracks = player.videoTracks.filter { it.language == activeVideoTrack?.language }
        val videoTrack: PlayerMediaTrack<*>? = when {
            localVideoTracks.isEmpty() -> null
            localVideoTracks.size == 1 -> localVideoTracks.firstOrNull()
            else -> localVideoTracks.firstOrNull { it.label == activeVideoTrack?.name }
        }
        videoTrack?.isEnabled = true

        val localTextTracks = player.textTracks.filter { it.language == activeTextTrack?.language }
        val textTrack: TextTrack? = when {
            localTextTracks.isEmpty() -> null
            localTextTracks.size == 1 -> localTextTracks.firstOrNull()
            else -> localTextTracks.firstOrNull { it.label == activeTextTrack?.name }
        }
        // The receiver's active text track is always shown locally, even if it was hidden before
        // casting.
        textTrack?.mode = TextTrackMode.SHOWING
    }

    fun removeMetadataListener() {
        player.removeEventListener(PlayerEventTypes.LOADEDMETADATA, loadedMetadataForwarder)
    }

    /**
     * Exposes the private selectActiveTracks for callers outside the class.
     */
    companion object {
        @JvmStatic
        fun refreshActiveTracks(manager: CastTrackManager) = manager.selectActiveTracks()
    }
}
