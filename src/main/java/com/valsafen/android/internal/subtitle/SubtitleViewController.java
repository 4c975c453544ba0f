/*
 * Keeps a subtitle view in step with the player's text tracks. Listeners on the track list attach
 * per-track listeners to each track, both existing and later added ones. ADDCUE records which
 * track owns each cue id. ENTERCUE decodes a cue into view cues stored under that id, and EXITCUE,
 * REMOVECUE, track removal or disabling drop them. After each change, all stored cues are
 * flattened and pushed to the view. destroy detaches the listeners and empties both maps.
 */
package com.valsafen.android.internal.subtitle;

import android.text.Html;
import android.util.Log;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.TrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackKind;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.decoder.CueDecodeException;
import com.valsafen.android.internal.cea608.Cea608Decoder;
import com.valsafen.android.internal.ttml.TtmlDecoder;
import com.valsafen.android.internal.player2.PlayerImpl;
import com.valsafen.android.internal.subtitleview.SubtitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleViewController {

    private final String TAG = "SubtitleViewController";
    private final TtmlDecoder ttmlDecoder;
    private final Cea608Decoder ceaX08Decoder;
    private final PlayerImpl player;
    private final SubtitleView subtitleView;
    /**
     * Maps a cue id to the view cues decoded from it. It holds only cues that have entered and not
     * yet been removed.
     */
    private final Map<Long, List<com.valsafen.android.internal.cues.Cue>> nativeCuesMap;
    /**
     * Maps a cue id to its owning track. It is filled on ADDCUE and emptied only on REMOVECUE or
     * destroy.
     */
    private final Map<Long, TextTrack> textTrackMap;

    public SubtitleViewController(SubtitleView subtitleView, PlayerImpl player) {
        this.subtitleView = subtitleView;
        this.player = player;
        this.nativeCuesMap = new HashMap<>();
        this.textTrackMap = new HashMap<>();
        this.ttmlDecoder = new TtmlDecoder();
        this.ceaX08Decoder = new Cea608Decoder();

        // Existing tracks get their listeners before the list listeners are registered, so tracks
        // added later are covered by onAddTrack.
        TrackList textTrackList = player.getTextTracks();
        for (int i = 0; i < textTrackList.length(); i++) {
            addTrackListeners((TextTrack) textTrackList.getItem(i));
        }

        this.player.getTextTracks().addEventListener(TextTrackListEventTypes.ADDTRACK, onAddTrack);
        this.player.getTextTracks().addEventListener(TextTrackListEventTypes.REMOVETRACK, onRemoveTrack);
    }

    /**
     * Only tracks still in the player's list are detached here. Tracks removed earlier were
     * already detached by onRemoveTrack.
     */
    public void destroy() {
        TrackList textTrackList = player.getTextTracks();
        for (int i = 0; i < textTrackList.length(); i++) {
            removeTrackListeners((TextTrack) textTrackList.getItem(i));
        }

        this.nativeCuesMap.clear();
        this.textTrackMap.clear();

        this.player.getTextTracks().removeEventListener(TextTrackListEventTypes.ADDTRACK, onAddTrack);
        this.player.getTextTracks().removeEventListener(TextTrackListEventTypes.REMOVETRACK, onRemoveTrack);
    }

    /**
     * This finds every cue id owned by the track and drops its decoded cues. The view is refreshed
     * once for each id that actually had stored cues. The id-to-track entries stay in place.
     */
    public final void removeCues(TextTrack track) {
        ArrayList<Long> cuesToRemove = new ArrayList<>();
        for (Map.Entry<Long, TextTrack> e: textTrackMap.entrySet()) {
            if (e.getValue() == track) {
                cuesToRemove.add(e.getKey());
            }
        }

        for (long l : cuesToRemove) {
            if (nativeCuesMap.remove(l) != null) {
                updateSubtitleView();
            }
        }
    }

    public final void removeTrackListeners(TextTrack track) {
        track.removeEventListener(TextTrackEventTypes.ENTERCUE, onEnterCue);
        track.removeEventListener(TextTrackEventTypes.EXITCUE, onExitCue);
        track.removeEventListener(TextTrackEventTypes.CHANGE, onChange);
        track.removeEventListener(TextTrackEventTypes.ADDCUE, onAddCue);
        track.removeEventListener(TextTrackEventTypes.REMOVECUE, onRemoveCue);
    }

    public final void showCue(TextTrackCue cue) {
        final long uid = cue.getUid();
        // The cue must have been seen through ADDCUE first; otherwise it is logged and ignored.
        final TextTrack textTrack = textTrackMap.get(uid);
        if (textTrack == null) {
            Log.e(TAG, "Could not find text track for cue " + uid);
            return;
        }

        // Only showing tracks render. A hidden or disabled track's entering cues are not stored.
        if (textTrack.getMode() != TextTrackMode.SHOWING) return;

        final String kind = textTrack.getKind();
        final boolean isSubtitleTrack = TextTrackKind.SUBTITLES.getType().equals(kind);
        final boolean isCaptionsTrack = TextTrackKind.CAPTIONS.getType().equals(kind);

        // Tracks of other kinds are ignored, and the view is not refreshed for them.
        if (isSubtitleTrack || isCaptionsTrack) {
            try {
                final JSONObject jsonCue = cue.getContent();
                if (jsonCue != null) {
                    switch (textTrack.getType()) {
                        case TTML: {
                            // The cue's content is serialised to bytes and decoded as TTML. The
                            // cues the document returns for 0L are stored under the id.
                            byte[] data = jsonCue.get("content").toString().getBytes();
                            SubtitleDocument subtitleDocument = ttmlDecoder.decode(data, data.length, true);
                            nativeCuesMap.put(uid, subtitleDocument.getCues(0L));
                            break;
                        }
                        case CEA608: {
                            final List<com.valsafen.android.internal.cues.Cue> cea608Cues = ceaX08Decoder.decode(jsonCue);
                            nativeCuesMap.put(uid, cea608Cues);
                            break;
                        }
                        default:
                            // Newlines become <br/> because HTML parsing would otherwise collapse
                            // them into spaces.
                            final String jsonCueContent = jsonCue.get("content").toString().replace("\n", "<br/>");
                            final com.valsafen.android.internal.cues.Cue cue1 = new com.valsafen.android.internal.cues.Cue(Html.fromHtml(jsonCueContent));
                            nativeCuesMap.put(uid, new ArrayList<>(Collections.singletonList(cue1)));
                    }
                }
            } catch (JSONException | CueDecodeException e) {
                // cue content that cannot be decoded is not shown
            }
            // The view is refreshed even when the cue had no content or decoding failed.
            updateSubtitleView();
        }
    }

    public final void addTrackListeners(TextTrack track) {
        track.addEventListener(TextTrackEventTypes.ENTERCUE, onEnterCue);
        track.addEventListener(TextTrackEventTypes.EXITCUE, onExitCue);
        track.addEventListener(TextTrackEventTypes.CHANGE, onChange);
        track.addEventListener(TextTrackEventTypes.ADDCUE, onAddCue);
        track.addEventListener(TextTrackEventTypes.REMOVECUE, onRemoveCue);
    }

    private final EventListener<AddCueEvent> onAddCue = new EventListener<AddCueEvent>() {
        @Override
        public void handleEvent(AddCueEvent addCueEvent) {
            textTrackMap.put(addCueEvent.getCue().getUid(), addCueEvent.getTrack());
        }
    };

    private final EventListener<RemoveCueEvent> onRemoveCue = new EventListener<RemoveCueEvent>() {
        @Override
        public void handleEvent(RemoveCueEvent removeCueEvent) {
            final long uid = removeCueEvent.getCue().getUid();
            // The ownership entry is dropped before the decoded cues, so the id no longer maps to
            // a track.
            textTrackMap.remove(uid);
            removeCue(uid);
        }
    };

    private final EventListener<ChangeEvent> onChange = new EventListener<ChangeEvent>() {
        @Override
        public void handleEvent(ChangeEvent changeEvent) {
            TextTrack track = changeEvent.getTrack();
            // Only DISABLED clears stored cues. Switching to another mode leaves cues that are
            // already shown in place until they exit.
            if (track.getMode() == TextTrackMode.DISABLED) {
                removeCues(track);
            }
        }
    };

    private final EventListener<EnterCueEvent> onEnterCue = new EventListener<EnterCueEvent>() {
        @Override
        public void handleEvent(EnterCueEvent enterCueEvent) {
            showCue(enterCueEvent.getCue());
        }
    };

    private final EventListener<ExitCueEvent> onExitCue = new EventListener<ExitCueEvent>() {
        @Override
        public void handleEvent(ExitCueEvent exitCueEvent) {
            removeCue(exitCueEvent.getCue().getUid());
        }
    };

    private final EventListener<AddTrackEvent> onAddTrack = new EventListener<AddTrackEvent> () {
        @Override
        public void handleEvent(AddTrackEvent addTrackEvent) {
            addTrackListeners(addTrackEvent.getTrack());
        }
    };

    private final EventListener<RemoveTrackEvent> onRemoveTrack = new EventListener<RemoveTrackEvent> () {
        @Override
        public void handleEvent(RemoveTrackEvent removeTrackEvent) {
            TextTrack track = removeTrackEvent.getTrack();
            // Listeners are detached and the track's decoded cues are cleared. Its id-to-track
            // entries are not removed here.
            removeTrackListeners(track);
            removeCues(track);
        }
    };

    public final void removeCue(long uid) {
        // The view is refreshed only when something was actually stored under the id.
        if (nativeCuesMap.remove(uid) != null) {
            updateSubtitleView();
        }
    }

    /**
     * The order of cues follows the HashMap's value order, not the cue start times. An empty map
     * sends an empty list, which clears the view.
     */
    public final void updateSubtitleView() {
        final ArrayList<com.valsafen.android.internal.cues.Cue> allCues = new ArrayList<>();

        for (List<com.valsafen.android.internal.cues.Cue> l : nativeCuesMap.values()) {
            allCues.addAll(l);
        }

        subtitleView.setCues(allCues);
    }
}
