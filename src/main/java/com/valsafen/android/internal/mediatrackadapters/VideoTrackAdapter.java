/*
 * Links a core MediaTrackBridge to a VideoTrack in both directions. The track is built with this
 * object as its adapter, so its target and enabled calls go down to the bridge. Bridge events for
 * active and target quality changes come back up once this object registers as the listener.
 * Qualities on the two sides are paired only by uid.
 */
package com.valsafen.android.internal.mediatrackadapters;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.core.player.track.MediaTrackBridge;
import com.valsafen.android.core.player.track.QualityBridge;
import com.valsafen.android.core.player.track.VideoQualityBridge;
import com.valsafen.android.internal.player.track.mediatrack.InternalMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.VideoTrack;
import com.valsafen.android.internal.quality.VideoQualityImpl;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

import java.util.ArrayList;
import java.util.List;

public class VideoTrackAdapter implements MediaTrackBridge.EventsListener, InternalMediaTrack.Adapter<VideoQuality> {

    private final MediaTrackBridge mediaTrackBridge;
    private final VideoTrack videoTrack;

    public VideoTrackAdapter(MediaTrackBridge mediaTrackBridge) {
        this.mediaTrackBridge = mediaTrackBridge;
        this.videoTrack = createVideoTrack(mediaTrackBridge);
        mediaTrackBridge.setEventsListener(this);
    }

    @Override
    public void setTargetQualities(List<VideoQuality> qualities) {
        // A null list clears the target, while an empty list is sent on as an empty target list. A
        // uid with no matching bridge quality becomes a null entry in the same position.
        if (qualities == null) {
            mediaTrackBridge.clearTargetQuality();
        } else {
            ArrayList<QualityBridge> targets = new ArrayList<>();
            for (VideoQuality quality : qualities) {
                targets.add(findQualityBridge(quality.getUid()));
            }
            mediaTrackBridge.setTargetQualities(targets);
        }
    }

    @Override
    public void setTargetQuality(VideoQuality quality) {
        // A null quality clears the target. A quality with no matching uid among the bridge's
        // qualities is passed on as null.
        if (quality == null) {
            mediaTrackBridge.clearTargetQuality();
        } else {
            QualityBridge target = findQualityBridge(quality.getUid());
            mediaTrackBridge.setTargetQuality(target);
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
        // activeQuality must not be null here. An unmatched uid reaches activeQualityChanged as
        // null.
        videoTrack.activeQualityChanged(findVideoQuality(activeQuality.getUid()));
    }

    @Override
    public void onTargetQualityChange(List<QualityBridge> targetQuality) {
        ArrayList<VideoQuality> targetList = new ArrayList<>();
        for (QualityBridge q : targetQuality) {
            targetList.add(findVideoQuality(q.getUid()));
        }
        // The list is wrapped in the bridge's order, with each entry mapped by uid and possibly
        // null.
        QualityList quality = new QualityList<>(targetList);
        videoTrack.targetQualityChanged(quality);
    }

    @Override
    public void onQualityUnavailable(QualityBridge quality) {
    }


    /**
     * The set of target uids is collected first, so one pass over getQualities can mark active and
     * target qualities. Neither getTargetQuality nor getQualities may be null here. Each entry
     * must be a VideoQualityBridge and gets its own VideoQualityAdapter. The target list keeps
     * getQualities order, and a repeated target uid adds a quality only once. Example: qualities
     * with uids 4 and 7, target [7] and no active bridge give all [4, 7], target [7] and a null
     * active quality.
     */
    public final VideoTrack createVideoTrack(MediaTrackBridge mediaTrackBridge) {
        ArrayList<VideoQuality> allQualities = new ArrayList<>();
        ArrayList<VideoQuality> targetQuality = new ArrayList<>();
        ArrayList<Integer> targetQualityUids = new ArrayList<>();
        for (QualityBridge track : mediaTrackBridge.getTargetQuality()) {
            targetQualityUids.add(track.getUid());
        }
        QualityBridge activeQualityBridge = mediaTrackBridge.getActiveQuality();
        VideoQualityImpl activeQuality = null;
        for (QualityBridge qualityBridge : mediaTrackBridge.getQualities()) {
            VideoQualityAdapter qualityAdapter = new VideoQualityAdapter((VideoQualityBridge) qualityBridge);
            VideoQualityImpl quality = qualityAdapter.getVideoQuality();
            allQualities.add(quality);
            if (activeQualityBridge != null && activeQualityBridge.getUid() == quality.getUid()) {
                activeQuality = quality;
            }
            if (targetQualityUids.contains(quality.getUid())) {
                targetQuality.add(quality);
            }
        }
        return new VideoTrack(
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
     * Private; returns the first bridge quality with this uid, or null when the list is null or
     * has no match.
     */
    private QualityBridge findQualityBridge(int uid) {
        if (mediaTrackBridge.getQualities() != null) {
            for (QualityBridge q : mediaTrackBridge.getQualities()) {
                if (uid == q.getUid()) {
                    return q;
                }
            }
        }
        return null;
    }

    /**
     * First-match scan over the track's VideoQuality objects; returns null when none match.
     */
    public final VideoQuality findVideoQuality(int uid) {
        if (videoTrack.getQualities() != null) {
            for (VideoQuality q : videoTrack.getQualities()) {
                if (uid == q.getUid()) {
                    return q;
                }
            }
        }
        return null;
    }

    public VideoTrack getVideoTrack() {
        return videoTrack;
    }
}
