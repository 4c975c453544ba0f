/*
 * Applies the feed's light or dark theme to the status bar, text, icons and toolbar. Every check
 * reads the cached app feed through CachingManager, so results follow whatever feed is cached at
 * call time. In the light theme, views get the tint from the text_color_black resource and the
 * primary color becomes "#000000". Otherwise views are left unchanged and the primary color comes
 * from the feed.
 */
package core2.maz.com.core2.utills;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;

public class ColorUtils {

    public static boolean isLightColorTheme() {

        Feed feed = CachingManager.getAppFeed();
        return CachingManager.isLightTheme(feed);
    }


    public static int getTintColor() {
        // Returns the same resource color whatever the theme; callers decide when to apply it.
        Resources resources = MyApplication.getAppContext().getResources();

        // return tint color for light sub menu option/icon
        return resources.getColor(R.color.text_color_black);
    }

    private static int getTintColorStatusBar() {
        Resources resources = MyApplication.getAppContext().getResources();

        return resources.getColor(R.color.color_white_theme_statusBar);
    }

    static void changeStatusBarToLightTheme(Activity activity) {
        if (isLightColorTheme()) {

            // Sets the decor view's UI visibility to the light-status-bar flag, which makes status
            // bar icons dark; in the dark theme nothing is changed.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    public static void setLightThemeColors(TextView text, ImageView image, Toolbar toolbar, TextView scoresTitle) {

        // In the dark theme the method returns without touching any view; each view argument may
        // be null and is then skipped.
        if (isLightColorTheme()) {

            int color = ColorUtils.getTintColor();

            if (text != null) {
                text.setTextColor(color);
            }

            if (image != null) {
                ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(color));
            }

            if (toolbar != null) {
                if (toolbar.getNavigationIcon() != null) {
                    // SRC_IN keeps the icon's shape and replaces its colors with the tint.
                    GenericUtilsKt.setColorFilterForDrawable(toolbar.getNavigationIcon(), color,
                            PorterDuff.Mode.SRC_IN);
                }
            }

            if (scoresTitle != null) {
                scoresTitle.setTextColor(color);
            }
        }
    }

    /**
     * <p>Returns the primary color according to the theme.</p>
     *
     * @return Primary color.
     */
    public static String getPrimaryColor() {

        Feed feed = CachingManager.getAppFeed();
        // Returns an empty string when no feed is cached or it is empty, so callers must handle ""
        // before parsing it as a color.
        if (!AppUtils.isEmpty(feed)) {
            if (ColorUtils.isLightColorTheme()) {
                return "#000000";
            } else {
                return feed.getPrimaryColor();
            }
        }
        return "";

    }
}
