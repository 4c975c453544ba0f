/*
 * Links a core MediaTrackBridge to an AudioTrack2 in both directions. The constructor builds the
 * track with this object as its adapter, so the track's target and enabled calls are forwarded
 * down to the bridge. Registering as the bridge's listener then carries active and target quality
 * changes back up. The two sides are matched only by quality uid.
 */
package com.valsafen.android.internal.mediatrackadapters;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.core.player.track.AudioQualityBridge;
import com.valsafen.android.core.player.track.MediaTrackBridge;
import com.valsafen.android.core.player.track.QualityBridge;
import com.valsafen.android.internal.player.track.mediatrack.AudioTrack2;
import com.valsafen.android.internal.player.track.mediatrack.InternalMediaTrack;
import com.valsafen.android.internal.quality.AudioQualityImpl;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

import java.util.ArrayList;
import java.util.List;

public class AudioTrackAdapter implements MediaTrackBridge.EventsListener, InternalMediaTrack.Adapter<AudioQuality> {

    private final MediaTrackBridge mediaTrackBridge;
    private final AudioTrack2 audioTrack;

    public AudioTrackAdapter(MediaTrackBridge mediaTrackBridge) {
        this.mediaTrackBridge = mediaTrackBridge;
        this.audioTrack = createAudioTrack(mediaTrackBridge);
        mediaTrackBridge.setEventsListener(this);
    }

    @Override
    public void setTargetQuality(AudioQuality quality) {
        // A null quality clears the target. A quality whose uid matches none of the bridge's
        // qualities is passed on as null.
        if (quality == null) {
            mediaTrackBridge.clearTargetQuality();
        } else {
            QualityBridge target = findQualityBridge(quality.getUid());
            mediaTrackBridge.setTargetQuality(target);
        }
    }

    @Override
    public void setTargetQualities(List<AudioQuality> qualities) {
        // A null list clears the target, but an empty list is passed on as an empty target list.
        // Each unmatched uid becomes a null entry, so the list keeps its length and order.
        if (qualities == null) {
            mediaTrackBridge.clearTargetQuality();
        } else {
            ArrayList<QualityBridge> targets = new ArrayList<>();
            for (AudioQuality quality : qualities) {
                targets.add(findQualityBridge(quality.getUid()));
            }
            mediaTrackBridge.setTargetQualities(targets);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        mediaTrackBridge.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return mediaTrackBridge.getEnabled();
    }

    @Override
    public void onActiveQualityChange(QualityBridge activeQuality) {
        // activeQuality must not be null here. A uid missing from the track's qualities reaches
        // activeQualityChanged as null.
        audioTrack.activeQualityChanged(findAudioQuality(activeQuality.getUid()));
    }

    @Override
    public void onTargetQualityChange(List<QualityBridge> targetQuality) {
        ArrayList<AudioQuality> targetList = new ArrayList<>();
        for (QualityBridge q : targetQuality) {
            targetList.add(findAudioQuality(q.getUid()));
        }
        QualityList quality = new QualityList<>(targetList);
        audioTrack.targetQualityChanged(quality);
    }

    @Override
    public void onQualityUnavailable(QualityBridge quality) {
    }

    /**
     * Target uids are gathered first, so a single pass over getQualities can sort each quality.
     * getTargetQuality and getQualities must not be null here. Each QualityBridge must be an
     * AudioQualityBridge, and each gets its own AudioQualityAdapter. The target list follows
     * getQualities order, not target order, and a repeated target uid adds a quality only once.
     * Example: qualities with uids 1, 2 and 3, targets [3, 1] and active 2 give all [1, 2, 3],
     * target [1, 3] and active 2. With no active bridge, active stays null.
     */
    public final AudioTrack2 createAudioTrack(MediaTrackBridge mediaTrackBridge) {
        ArrayList<AudioQuality> allQualities = new ArrayList<>();
        ArrayList<AudioQuality> targetQuality = new ArrayList<>();
        ArrayList<Integer> targetQualityUids = new ArrayList<>();
        for (QualityBridge track : mediaTrackBridge.getTargetQuality()) {
            targetQualityUids.add(track.getUid());
        }
        AudioQualityImpl activeQuality = null;
        QualityBridge activeQualityBridge = mediaTrackBridge.getActiveQuality();
        for (QualityBridge qualityBridge : mediaTrackBridge.getQualities()) {
            AudioQualityAdapter qualityAdapter = new AudioQualityAdapter((AudioQualityBridge) qualityBridge);
            AudioQualityImpl quality = qualityAdapter.getAudioQuality();
            allQualities.add(quality);
            if (activeQualityBridge != null && activeQualityBridge.getUid() == quality.getUid()) {
                activeQuality = quality;
            }
            if (targetQualityUids.contains(quality.getUid())) {
                targetQuality.add(quality);
            }
        }
        return new AudioTrack2(
                mediaTrackBridge.getId(),
                mediaTrackBridge.getUid(),
                mediaTrackBridge.getLabel(),
                mediaTrackBridge.getLanguage(),
                mediaTrackBridge.getKind(),
                allQualities,
                targetQuality,
                activeQuality,
                this);
    }

    /**
     * Linear scan returning the first QualityBridge with this uid. Returns null when the list is
     * null or has no match.
     */
    public final QualityBridge findQualityBridge(int uid) {
        if (mediaTrackBridge.getQualities() != null) {
            for (QualityBridge q : mediaTrackBridge.getQualities()) {
                if (uid == q.getUid()) {
                    return q;
                }
            }
        }
        return null;
    }

    public AudioTrack2 getAudioTrack() {
        return audioTrack;
    }

    /**
     * The same first-match scan, over the track's AudioQuality objects.
     */
    public final AudioQuality findAudioQuality(int uid) {
        if (audioTrack.getQualities() != null) {
            for (AudioQuality q : audioTrack.getQualities()) {
                if (uid == q.getUid()) {
                    return q;
                }
            }
        }
        return null;
    }
}
