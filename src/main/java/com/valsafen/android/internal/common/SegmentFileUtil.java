package com.valsafen.android.internal.common;

import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * Common file utilities for persisted segments.
 */
public class SegmentFileUtil {

    private static final String TAG = "FileUtil";

    /**
     * Logs that a persisted segment could not be removed.
     */
    public static void logRemoveFailure() {
        Log.d(TAG, "Failed to remove persisted segment.");
    }

    /**
     * Tries to create a file instance from the
     * provided URL.
     * </br>
     * See also {@link #deleteFile(File)}
     */
    public static File parseFileUrl(String fileUrl) {
        // Any parse failure yields null; a Uri with no path also throws in the File constructor
        // and lands here.
        try {
            Uri uri = Uri.parse(fileUrl);
            return new File(uri.getPath());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * See also {@link #parseFileUrl(String)}.
     */
    public static boolean deleteFile(File existing) {
        return deleteFile(existing, true);
    }

    public static void silentlyDeleteDirRec(File file) {
        try {
            if (!file.exists()) {
                return;
            }
            if (file.isDirectory()) {
                // A null listFiles result throws and ends the walk silently; only regular files
                // are removed, while the directories stay in place.
                for (File f : file.listFiles()) {
                    silentlyDeleteDirRec(f);
                }
            } else {
                deleteFile(file, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tries to remove a file instance without throwing.
     *
     * @return A `false` value will be returned on error.
     */
    public static boolean deleteFile(File existing, boolean peace) {


        if (existing == null) {
            return false;
        }
        try {
            // A file that is already gone counts as removed; a false from delete() is returned
            // without logging.
            if (!existing.exists()) {
                return true;
            }
            return existing.delete();
        } catch (Exception ignored) {
            logRemoveFailure();
            return false;
        }
    }

    /**
     * See also {@link #deleteFile(File)}.
     */
    public static boolean deleteFile(String fileUrl) {
        return deleteFile(parseFileUrl(fileUrl));
    }
}
