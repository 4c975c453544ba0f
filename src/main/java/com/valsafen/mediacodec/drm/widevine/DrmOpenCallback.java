package com.valsafen.mediacodec.drm.widevine;

import com.valsafen.android.internal.drm2.DefaultDrmSession;

/**
 * Interface definition for callbacks to be invoked when opening a DRM session.
 */
public interface DrmOpenCallback {
    /**
     * Receive notification that a DRM session failed to open. The {@code e} contains the cause.
     *
     * @param e The cause of the failure.
     */
    void failure(String e);

    /**
     * Receive notification that a DRM session has successfully opened.
     *
     * @param session The {@link DefaultDrmSession} that was opened.
     */
    void success(DefaultDrmSession session);
}
