/*
 * Adapts one MediaPlayer text track into an InternalTextTrack and feeds it cues. The constructor
 * builds the track and registers this object as the timed-text listener if the track is already
 * selected; setMode later adds or removes that listener. Each onTimedText call closes every active
 * cue at the current position. When text is present, it then adds a new open cue to both the cue
 * list and the active list.
 */
package com.valsafen.android.internal.sideload;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.TimedText;

import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.cuelist.CueList;
import com.valsafen.android.internal.cue.TextTrackCueImpl;
import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerTextTrack extends TextTrackSource implements MediaPlayer.OnTimedTextListener, InternalTextTrack.Adapter {
    private final InternalTextTrack textTrack;
    private final MediaPlayer mediaPlayer;
    private int cueId = 0;

    public PlayerTextTrack(MediaPlayer mediaPlayer, int trackIndex, MediaPlayer.TrackInfo trackInfo) {
        this.mediaPlayer = mediaPlayer;

        // mediaPlayer must be assigned first because createTextTrack reads it; trackId is the
        // static counter from TextTrackSource, so each instance takes the next value.
        InternalTextTrack newTrack = createTextTrack(trackId++, trackIndex, trackInfo);
        this.textTrack = newTrack;
    }

    @Override
    public void destroy() {

    }

    @Override
    public InternalTextTrack getTextTrack() {
        return this.textTrack;
    }

    @Override
    public void setMode(TextTrackMode mode) {
        // Any non-disabled mode installs this listener. Disabling clears the listener only while
        // getMode still reports the track as selected, and passing null removes whatever listener
        // the player holds.
        if (mode != TextTrackMode.DISABLED) {
            this.mediaPlayer.setOnTimedTextListener(this);
        } else if (getMode() != TextTrackMode.DISABLED) {
            this.mediaPlayer.setOnTimedTextListener(null);
        }
    }

    @Override
    public TextTrackMode getMode() {
        // The mode is not stored but derived from the player's selection: the uid is compared with
        // the selected index for each track type.
        if (this.textTrack.getUid() == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_METADATA)) {
            return TextTrackMode.HIDDEN;
        } else if (this.textTrack.getUid() == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE)
                || this.textTrack.getUid() == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)) {
            return TextTrackMode.SHOWING;
        } else {
            return TextTrackMode.DISABLED;
        }
    }

    @Override
    public void onTimedText(MediaPlayer mediaPlayer, TimedText timedText) {
        final CueList activeCues = (CueList) this.textTrack.getActiveCues();
        final CueList cues = (CueList) this.textTrack.getCues();

        // Each active cue ends at the player position in seconds, so 12345 ms gives 12.345.
        for (TextTrackCue cue : activeCues) {
            ((TextTrackCueImpl) cue).setEndTime(this.mediaPlayer.getCurrentPosition() / 1000.0);
            ((TextTrackCueImpl) cue).exit();
        }
        activeCues.clear();

        // A call without text only clears the cues on display.
        if (timedText.getText() == null) {
            return;
        }

        final TextTrackCueImpl cue = this.createCue(timedText);
        cues.add(cue);
        activeCues.add(cue);
        cue.enter();
    }

    public final InternalTextTrack createTextTrack(int trackId, int trackIndex, MediaPlayer.TrackInfo trackInfo) {
        TextTrackMode mode = TextTrackMode.DISABLED;
        String kind = null;
        // Timed-text and subtitle tracks both get the kind "subtitles"; any other track type
        // leaves the kind null and never installs the listener.
        switch (trackInfo.getTrackType()) {
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                kind = "subtitles";
                if (trackIndex == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)) {
                    mediaPlayer.setOnTimedTextListener(this);
                }
                break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_METADATA:
                kind = "metadata";
                if (trackIndex == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_METADATA)) {
                    mediaPlayer.setOnTimedTextListener(this);
                }
                break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
                kind = "subtitles";
                if (trackIndex == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE)) {
                    mediaPlayer.setOnTimedTextListener(this);
                }
                break;
            default:
                break;
        }

        // getInteger throws when the key is absent, so the key is checked first; any non-zero
        // value marks the track as forced.
        final boolean isForced = trackInfo.getFormat().containsKey(MediaFormat.KEY_IS_FORCED_SUBTITLE) &&
                trackInfo.getFormat().getInteger(MediaFormat.KEY_IS_FORCED_SUBTITLE) != 0;

        TextTrackType type = TextTrackType.NONE;
        // mime types: text/vtt, application/x-subrip, text/cea-608, text/cea-708, unknown
        final String mime = trackInfo.getFormat().getString(MediaFormat.KEY_MIME);
        // Only VTT, CEA-608 and SubRip are mapped; a null or any other mime leaves the type NONE.
        if (mime != null) {
            switch (mime) {
                case MediaFormat.MIMETYPE_TEXT_VTT:
                    type = TextTrackType.WEBVTT;
                    break;
                case MediaFormat.MIMETYPE_TEXT_CEA_608:
                    type = TextTrackType.CEA608;
                    break;
                case "application/x-subrip":
                    type = TextTrackType.SRT;
                    break;
            }
        }

        return new InternalTextTrack(String.valueOf(trackId), trackIndex, trackInfo.getLanguage(), trackInfo.getLanguage(), kind, null,
                TextTrackReadyState.LOADED, type, new CueList(),
                new CueList(), null, isForced, this
        );
    }

    public final TextTrackCueImpl createCue(TimedText timedText) {
        JSONObject data;
        try {
            data = new JSONObject();
            data.put("text", timedText.getText());
        } catch (JSONException e) {
            data = null;
        }
        // The cue starts at the current position in seconds, and its end stays 0 until onTimedText
        // closes it. The id counts per instance, while the uid comes from the static counter
        // shared by all sources.
        return new TextTrackCueImpl(String.valueOf(this.cueId++), cueUid++, this.mediaPlayer.getCurrentPosition() / 1000.0, 0, data);
    }
}
