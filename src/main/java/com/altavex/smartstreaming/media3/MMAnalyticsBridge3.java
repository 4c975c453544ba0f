package com.altavex.smartstreaming.media3;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.altavex.smartstreaming.MMChunkInformation;

/**
 * Hears a Media3 ExoPlayer's analytics events and reports them to SmartStreaming: player states,
 * seeks, bitrate switches, segment loads, bandwidth, dropped frames and errors.
 */
public class MMAnalyticsBridge3 implements AnalyticsListener {

    private long playbackPositionMs = 0;
    private boolean seeking = false;
    private int lastBitrate = Format.NO_VALUE;

    /** The playback position the integration last read. */
    public void reportPlaybackPosition(long positionMs) {
        playbackPositionMs = positionMs;
    }

    private static boolean playWhenReady() {
        ExoPlayer player = MMSmartStreamingMedia3.playerSimple == null ? null : MMSmartStreamingMedia3.playerSimple.get();
        return player != null && player.getPlayWhenReady();
    }

    private static int playbackState() {
        ExoPlayer player = MMSmartStreamingMedia3.playerSimple == null ? null : MMSmartStreamingMedia3.playerSimple.get();
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        MMSmartStreamingMedia3.reportPlayerState(playWhenReady(), state);
        if (state == Player.STATE_READY && seeking) {
            seeking = false;
            MMSmartStreamingMedia3.getInstance().reportPlayerSeekCompleted(eventTime.currentPlaybackPositionMs);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        MMSmartStreamingMedia3.reportPlayerState(playWhenReady, playbackState());
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK && !seeking) {
            seeking = true;
            MMSmartStreamingMedia3.getInstance().reportPlayerSeekStarted(oldPosition.positionMs);
        }
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        if (format.bitrate != Format.NO_VALUE && format.bitrate != lastBitrate) {
            if (lastBitrate != Format.NO_VALUE) {
                MMSmartStreamingMedia3.getInstance().reportABRSwitch(lastBitrate, format.bitrate);
            }
            lastBitrate = format.bitrate;
        }
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (mediaLoadData.dataType != C.DATA_TYPE_MEDIA) return;
        MMChunkInformation chunk = new MMChunkInformation();
        chunk.resourceURL = loadEventInfo.uri.toString();
        chunk.trackId = mediaLoadData.trackType;
        chunk.bitrate = mediaLoadData.trackFormat == null ? null : mediaLoadData.trackFormat.bitrate;
        chunk.startTime = mediaLoadData.mediaStartTimeMs;
        chunk.duration = mediaLoadData.mediaEndTimeMs - mediaLoadData.mediaStartTimeMs;
        chunk.bytesLoaded = loadEventInfo.bytesLoaded;
        chunk.loadDurationMs = loadEventInfo.loadDurationMs;
        MMSmartStreamingMedia3.getInstance().reportChunkRequest(chunk);
        MMSmartStreamingMedia3.getInstance().reportBufferLength(eventTime.totalBufferedDurationMs);
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        MMSmartStreamingMedia3.getInstance().reportDownloadRate(bitrateEstimate / 1000);
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        MMSmartStreamingMedia3.getInstance().reportFrameLoss(droppedFrames);
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        MMSmartStreamingMedia3.getInstance().reportError(error.getErrorCodeName() + ": " + error.getMessage(), playbackPositionMs);
    }
}
