package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.d0.ActiveQualityChangedEventImpl;
import com.valsafen.android.internal.d0.TargetQualityChangedEventImpl;

import java.util.Date;
import java.util.List;

/**
 * A video track of the player; dispatches the events of {@link VideoTrackEventTypes} when its qualities change.
 */
public class VideoTrack extends InternalMediaTrack<VideoQuality> {

    public VideoTrack(String id, int uid, String label, String language, String kind, List<VideoQuality> qualities,
                      List<VideoQuality> targetQualities, VideoQuality activeQuality, Adapter<VideoQuality> adapter) {
        super(id, uid, label, language, kind, qualities, targetQualities, activeQuality, adapter);
    }

    @Override
    public void activeQualityChanged(VideoQuality quality) {
        super.activeQualityChanged(quality);
        dispatchEvent(new ActiveQualityChangedEventImpl(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, new Date(), quality));
    }

    @Override
    public void targetQualityChanged(QualityList<VideoQuality> qualities) {
        super.targetQualityChanged(qualities);
        dispatchEvent(new TargetQualityChangedEventImpl(VideoTrackEventTypes.TARGETQUALITYCHANGEDEVENT, new Date(), qualities));
    }
}
