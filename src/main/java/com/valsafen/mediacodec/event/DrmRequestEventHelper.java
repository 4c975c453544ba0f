package com.valsafen.mediacodec.event;

import com.valsafen.mediacodec.drm.widevine.DrmInfo;

/**
 * Receives the DRM information found in initialisation and media segments, to request the licences it needs.
 */
public interface DrmRequestEventHelper {
    void dispatchRequestEvent(DrmInfo drmInfo);
}
