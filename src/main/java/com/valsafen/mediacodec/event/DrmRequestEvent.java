/*
 * Event of type DRMREQUESTEVENT that carries one DrmInfo, stored as given without checks.
 */
package com.valsafen.mediacodec.event;

import com.valsafen.mediacodec.drm.widevine.DrmInfo;

public class DrmRequestEvent extends Event<DrmRequestEvent> {
    public final DrmInfo drmInfo;

    public DrmRequestEvent(DrmInfo drmInfo) {
        super(MediaControllerEventTypes.DRMREQUESTEVENT);
        this.drmInfo = drmInfo;
    }
}
