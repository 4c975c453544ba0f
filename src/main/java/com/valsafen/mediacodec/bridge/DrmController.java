package com.valsafen.mediacodec.bridge;

import com.valsafen.android.core.player.Callback;
import com.valsafen.android.internal.drm2.DefaultDrmSession;

/**
 * Represents the default implementation for exposing DRM related functions to the native core.
 */
public interface DrmController {

	/**
	 * @param uri the uri
	 * @param callback the callback
	 * @return the drm session
	 */
	DefaultDrmSession openSession(String uri, Callback<DrmSession> callback);

	/**
	 * Informs that an offline license will start being online created.
	 *
	 * @noreference
	 */
	void setCreatingOfflineLicense();

	/**
	 * Creates a DrmOfflineSession with the provided initialization data and registers it in the offline manager.
	 * @param initData The initialization data.
	 * @return {@code true} if a new offline session was successfully created, {@code false} otherwise.
	 */
	boolean createDrmOfflineSession(byte[] initData);
}
