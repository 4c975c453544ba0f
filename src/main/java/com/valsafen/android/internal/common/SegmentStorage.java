/*
 * Resolves the segment storage directories under the app's internal files directory: a cache
 * directory and an online directory, both inside theostorage/segments/. The online directory is
 * deleted recursively at most once per process, on the first call to maybeCleanupOnlineDir.
 */
package com.valsafen.android.internal.common;

import android.content.Context;

import java.io.File;

final public class SegmentStorage {

    /**
     * This flag is static, so it resets only when a new process starts. It is set before the
     * deletion runs, so a deletion that fails is not retried in the same process.
     */
    private static boolean cleanAllWasCalled = false;

    private static final String SEGMENTS_DIRECTORY_PATH = "theostorage/segments/";

    private static final String CACHED_SEGMENTS_DIRECTORY_NAME = "cache";
    static final String CACHED_SEGMENTS_DIRECTORY_PATH = SEGMENTS_DIRECTORY_PATH +
            CACHED_SEGMENTS_DIRECTORY_NAME + "/";

    private static final String ONLINE_SEGMENTS_DIRECTORY_NAME = "online";
    static final String ONLINE_SEGMENTS_DIRECTORY_PATH = SEGMENTS_DIRECTORY_PATH +
            ONLINE_SEGMENTS_DIRECTORY_NAME + "/";

    private static final String THEO_DIRECTORY_PATH = "theostorage/";


    public static File getCacheDir(Context context) {
        return new File(getStorageRoot(context), CACHED_SEGMENTS_DIRECTORY_PATH);
    }

    /**
     * This dirs contents are cleaned and deleted entirely for every fresh
     * process init. Hence nothing should persistently be stored in here,
     * otherwise it is at risk.
     */
    public static File getOnlineDir(Context context) {
        return new File(getStorageRoot(context), ONLINE_SEGMENTS_DIRECTORY_PATH);
    }

    public static void maybeCleanupOnlineDir(Context context) {

        if (cleanAllWasCalled) {
            return;
        }
        cleanAllWasCalled = true;
        SegmentFileUtil.silentlyDeleteDirRec(getOnlineDir(context));
    }

    /**
     * Both directories are resolved against Context.getFilesDir(). Changing this one method moves
     * the cache directory and the online directory together.
     */
    public static File getStorageRoot(Context context) {
        return context.getFilesDir();
    }
}
