package com.valsafen.android.internal.contentprotection;

import android.util.Log;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.core.player.drm.ContentProtectionIntegrationBridge;
import com.valsafen.android.core.player.drm.NativeContentProtectionIntegrationBuilder;
import com.valsafen.android.core.sbggen.player.drm.NativeScriptContentProtectionBridge;
import com.valsafen.android.internal.integration.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registry for registered content protection integrations.
 *
 */
public class ContentProtectionRegistry {
	/**
	 * Keeps registration order and holds at most one entry per integration id and key system pair,
	 * because registering again removes the earlier match.
	 */
	private final List<ContentProtectionIntegrationInit> contentProtectionIntegrationInits = new ArrayList<>();
	/**
	 * A HashSet keeps a callback added twice only once, and the order in which callbacks are
	 * notified is unspecified.
	 */
	private final Set<ResultCallback<ContentProtectionIntegrationInit>> callbacks = new HashSet<>();
	private ContentProtectionIntegrationBridge bridge;

	public List<ContentProtectionIntegrationInit> getContentProtectionIntegrationInits() {
		// Returns a copy, so callers cannot change the registry through it.
		return new ArrayList<>(contentProtectionIntegrationInits);
	}

	/**
	 * Registers a content protection integration for a key system.
	 * <p>
	 * An integration registered earlier for the same integration id and key system is replaced.
	 * Registered callbacks are notified of the new integration.
	 *
	 * @param integrationId      The identity of the content protection integration.
	 * @param keySystem          The key system to associate the integration with.
	 * @param contentProtectionIntegrationFactory The factory to create content protection integrations.
	 */
	public void registerContentProtectionIntegration(
			final String integrationId,
			final KeySystemId keySystem,
			final ContentProtectionIntegrationFactory contentProtectionIntegrationFactory
	) {
		// The bridge is created on the first registration and reused for every later one.
		if (bridge == null) {
			bridge = new NativeScriptContentProtectionBridge();
		}

		// Loops over a copy because removing from the list being iterated would throw
		// ConcurrentModificationException.
		for (ContentProtectionIntegrationInit existing : new ArrayList<>(contentProtectionIntegrationInits)) {
			if (existing.getIntegrationId().equals(integrationId) && existing.getKeySystem().equals(keySystem)) {
				contentProtectionIntegrationInits.remove(existing);
				Log.w("ValsaFen Global", "Overwriting an earlier registered integration for " + integrationId + " and " + keySystem + ".");
			}
		}
		ContentProtectionIntegrationInit init = new ContentProtectionIntegrationInit(integrationId, keySystem, contentProtectionIntegrationFactory);
		contentProtectionIntegrationInits.add(init);
		NativeContentProtectionIntegrationBuilder.getInstance().add(integrationId, contentProtectionIntegrationFactory);
		bridge.registerContentProtectionIntegration(integrationId, keySystem.toString());

		// A callback only sees registrations made after it was added. Earlier ones are available
		// from getContentProtectionIntegrationInits.
		for (ResultCallback<ContentProtectionIntegrationInit> callback : callbacks) {
			callback.onResult(init);
		}
	}

	public void addIntegrationInitCallback(ResultCallback<ContentProtectionIntegrationInit> callback) {
		callbacks.add(callback);
	}

	public void removeIntegrationInitCallback(ResultCallback<ContentProtectionIntegrationInit> callback) {
		callbacks.remove(callback);
	}
}
