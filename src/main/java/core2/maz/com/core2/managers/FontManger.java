/*
 * Resolves the app's typography settings, preferring values stored in PersistentManager and
 * falling back to string and boolean resources. Font names are then mapped through
 * CachingManager's font map to a file name, and getTypeface loads that file from the "Archive"
 * folder where FileManager.saveFont writes downloads. An empty font map yields "", while a name
 * missing from a non-empty map yields null from HashMap.get.
 */
package core2.maz.com.core2.managers;

import android.content.Context;
import android.graphics.Typeface;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.utills.AppUtils;

import java.util.HashMap;

public class FontManger {
    public static String getPrimaryFontName(Context context) {
        String primarFontName = (!AppUtils.isEmpty(PersistentManager.getPrimaryFont())) ? PersistentManager.getPrimaryFont() : context.getResources().getString(R.string.kPrimaryAppFontName);
        HashMap<String, String> fontMap = CachingManager.getFontsMap();
        return (AppUtils.isEmpty(fontMap)) ? "" : fontMap.get(primarFontName);
    }

    /**
     * Falls back to the same resource as the header font, so secondary and header fonts match
     * unless they are set separately.
     */
    public static String getSecondaryFontName(Context context) {
        String secondaryFontName = (!AppUtils.isEmpty(PersistentManager.getSecondaryFont())) ? PersistentManager.getSecondaryFont() : context.getResources().getString(R.string.kFeedItemHeaderFontName);
        HashMap<String, String> fontMap = CachingManager.getFontsMap();
        return (AppUtils.isEmpty(fontMap)) ? "" : fontMap.get(secondaryFontName);
    }

    public static String getHeaderFontName(Context context) {
        String headerFontName = (!AppUtils.isEmpty(PersistentManager.getHeaderFont())) ? PersistentManager.getHeaderFont() : context.getResources().getString(R.string.kFeedItemHeaderFontName);
        HashMap<String, String> fontMap = CachingManager.getFontsMap();
        return (AppUtils.isEmpty(fontMap)) ? "" : fontMap.get(headerFontName);
    }

    public static String getHeaderColor(Context context) {
        String headerColor = (!AppUtils.isEmpty(PersistentManager.getHeaderColor())) ? PersistentManager.getHeaderColor() : context.getResources().getString(R.string.kFeedItemHeaderColor);
        return headerColor;
    }

    /**
     * The stored caps flag is used only when a header font is stored; otherwise the resource
     * default applies, even if a caps value was saved.
     */
    public static boolean isHeaderCaps(Context context) {
        boolean isCaps = (!AppUtils.isEmpty(PersistentManager.getHeaderFont())) ? PersistentManager.isHeaderCaps() : context.getResources().getBoolean(R.bool.kFeedItemHeaderAllCaps);
        return isCaps;
    }

    /**
     * Returns null when the name is empty, the file has not been downloaded, or loading throws.
     * Because the existence check passes first, getFolderOnExternalDirectory returns the font file
     * itself rather than a newly created folder.
     */
    public static Typeface getTypeface(String fontFileName) {
        try {
            if (!AppUtils.isEmpty(fontFileName) && FileManager.checkIfFolderExistsOnExternalDirectory("Archive/" + fontFileName)) {
                return Typeface.createFromFile(FileManager.getFolderOnExternalDirectory("Archive/" + fontFileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
