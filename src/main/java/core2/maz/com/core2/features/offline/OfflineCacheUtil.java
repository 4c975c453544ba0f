/*
 * Lazily creates one media3 SimpleCache for the whole process, stored in a "videoCache" folder
 * under the app's external files directory, and returns it.
 */
package core2.maz.com.core2.features.offline;

import android.content.Context;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

public class OfflineCacheUtil {
    private static Cache cache = null;

    /**
     * Synchronized so two first callers can't each build a SimpleCache over the same folder.
     * NoOpCacheEvictor means entries are never evicted automatically.
     */
    public static synchronized Cache getCache(Context context) {
        if (cache == null) {
            File cacheDirectory = new File(context.getExternalFilesDir(null), "videoCache");
            cache = new SimpleCache(cacheDirectory, new NoOpCacheEvictor());
        }
        return cache;
    }
}
