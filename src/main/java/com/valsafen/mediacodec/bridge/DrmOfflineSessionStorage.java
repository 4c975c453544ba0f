/*
 * Persists offline Widevine licence bookkeeping in one private SharedPreferences file holding two
 * kinds of entries: a task ID mapped to a set of key ID strings, and a key ID string mapped to a
 * Base64 offline key set ID. saveTaskDrmData writes the first kind, saveSessions the second, and
 * getOfflineKeySetId reads the second back. removeTaskDrmData follows a task's key IDs to drop
 * their licences from a MediaDrm and then deletes both kinds of entries. getInstance returns null
 * until createInstance has run with a non-null context.
 */
package com.valsafen.mediacodec.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.drm2.DrmInfoParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Offline DRM session information storage.
 */
public class DrmOfflineSessionStorage {
	private static final String THEO_DRM_OFFLINE_STORAGE = "theo_drm_offline_storage";

	@Nullable private static DrmOfflineSessionStorage instance = null;
	private final SharedPreferences sharedPreferences;

	/**
	 * Creates an instance (if it is not created already) based on the provided context.
	 *
	 * @param context The context to retrieve information; ignored when {@code null}.
	 */
	public static void createInstance(@Nullable Context context) {
		if (context != null && instance == null) {
			instance = new DrmOfflineSessionStorage(context);
		}
	}

	@Nullable
	public static DrmOfflineSessionStorage getInstance() {
		return instance;
	}

	private DrmOfflineSessionStorage(Context context) {
		sharedPreferences = context.getSharedPreferences(THEO_DRM_OFFLINE_STORAGE, Context.MODE_PRIVATE);
	}

	/**
	 * Replaces any set already stored under this task; duplicate key IDs collapse into one entry.
	 */
	public void saveTaskDrmData(String taskId, List<UUID> keyIds) {
		Set<String> encodedKeys = new HashSet<>();
		for (UUID keyId : keyIds) {
			encodedKeys.add(encodeKey(keyId));
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putStringSet(taskId, encodedKeys);
		editor.apply();
	}

	@Nullable
	private MediaDrm getMediaDrm() {
		try {
			return new MediaDrm(DrmInfoParser.WIDEVINE_UUID);
		} catch (Exception ignored) {
			return null;
		}
	}

	@Nullable
	public byte[] getOfflineKeySetId(UUID keyId) {
		// An absent key and an empty stored string both come back as null.
		String encodedKeySetId = sharedPreferences.getString(encodeKey(keyId), "");
		if (encodedKeySetId.equals("")) {
			return null;
		}
		return decodeKeySetId(encodedKeySetId);
	}

	public boolean hasDrmInfo(String taskId) {
		return sharedPreferences.contains(taskId);
	}

	public void removeTaskDrmData(String taskId) {
		if (hasDrmInfo(taskId)) {
			// If the MediaDrm cannot be created, licences are left in place but the stored entries
			// are still deleted.
			MediaDrm mediaDrm = getMediaDrm();
			Set<String> keySetIds = sharedPreferences.getStringSet(taskId, new HashSet<>());
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Each removeSessionData call can still read the key set ID here, because the editor's
			// removals only take effect at apply.
			for (String encodedKeyId : keySetIds) {
				removeSessionData(decodeKey(encodedKeyId), mediaDrm);
				editor.remove(encodedKeyId);
			}
			editor.remove(taskId);
			editor.apply();
			if (mediaDrm != null) {
				mediaDrm.release();
			}
		}
	}

	public void saveSessions(List<UUID> sessionIds, byte[] keySetId, @Nullable MediaDrm mediaDrm) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Every listed key ID is pointed at the same key set ID, after any licence already stored
		// for it is removed.
		for (UUID keyId : sessionIds) {
			removeSessionData(keyId, mediaDrm);
			String encodedKeyId = encodeKey(keyId);
			editor.putString(encodedKeyId, encodeKeySetId(keySetId));
		}
		editor.apply();
	}

	private void removeSessionData(UUID keyId, @Nullable MediaDrm mediaDrm) {
		// removeOfflineLicense exists only from API level 29 (Q); on older devices the stored
		// entry is just overwritten or dropped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mediaDrm != null) {
			byte[] existing = getOfflineKeySetId(keyId);
			if (existing != null) {
				mediaDrm.removeOfflineLicense(existing);
			}
		}
	}

	private String encodeKey(UUID keyId) {
		return keyId.toString();
	}

	private String encodeKeySetId(byte[] keySetId) {
		return Base64.encodeToString(keySetId, Base64.NO_WRAP);
	}

	private UUID decodeKey(String encodedKeyId) {
		return UUID.fromString(encodedKeyId);
	}

	private byte[] decodeKeySetId(String encodedKeySetId) {
		return Base64.decode(encodedKeySetId, Base64.NO_WRAP);
	}
}
