package core2.maz.com.core2.utills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.CaptioningManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.ads.DfpAdUtils;
import core2.maz.com.core2.managers.PersistentManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The user's session, device settings, analytics labels and small drawing helpers.
 */
public class Utils {

    /**
     * The broadcast that a download's progress changed (extra "identifier": the item).
     */
    public static final String PROGRESS_UPDATE_ACTION = "com.maz.progress_update_receiver";

    // The user's session: the logged-in user's, else the temporary user's the app registers on its own

    public static String getTvodAuthToken() {
        return PersistentManager.getAuthToken();
    }

    public static String getUserId() {
        return PersistentManager.isUserAuthenticationDone() ? String.valueOf(PersistentManager.getUserId()) : PersistentManager.getTempUserId();
    }

    public static String getAuthToken() {
        return PersistentManager.isUserAuthenticationDone() ? PersistentManager.getAuthToken() : PersistentManager.getTempUserAuthToken();
    }

    public static boolean isTempUserExist() {
        return !TextUtils.isEmpty(PersistentManager.getTempUserId());
    }

    public static boolean isAnyTypeUserExist() {
        return PersistentManager.isUserAuthenticationDone() || isTempUserExist();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Device and app settings

    /**
     * Captions are on when the user turned them on in the app, or, until the user chose, in the system.
     */
    public static boolean isCaptionEnabled(Context context) {
        if (PersistentManager.isCaptionUserEnabled() || context == null) {
            return PersistentManager.isCaptionsEnabled();
        }
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager != null && captioningManager.isEnabled();
    }

    public static boolean isAutoRotateEnable(Context context) {
        return context != null && Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Shows the app in the language the user picked.
     */
    public static void updateLanguageLocale(Activity activity, String language) {
        if (activity == null || TextUtils.isEmpty(language)) return;
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    /**
     * Tells the screens that an item's download progressed.
     */
    public static void fireBroadcast(String identifier) {
        Intent intent = new Intent(PROGRESS_UPDATE_ACTION);
        intent.putExtra("identifier", identifier);
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
    }

    // Lists

    /**
     * A section's items as the list adapters show them: with the places of banner ads when the section shows ads.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> prepareListForAdapter(ArrayList<Menu> menus, Menu parent) {
        if (menus == null) return new ArrayList<>();
        return (ArrayList<T>) (DfpAdUtils.hasDfpAd() && parent != null && parent.isShowAd() ? AppUtils.getItemNAdList(menus) : new ArrayList<>(menus));
    }

    // Analytics

    public static String getTitleForAnalytics(Menu menu) {
        if (menu == null) return "";
        return !TextUtils.isEmpty(menu.getTitle()) ? menu.getTitle() : String.valueOf(menu.getIdentifier());
    }

    /**
     * The analytics page of an item played from the saved items or the search results.
     */
    public static String getSearchScreenLabel(boolean isComeFromSaved, boolean isLocked, Menu menu) {
        Context context = MyApplication.getAppContext();
        String screen = context.getString(isComeFromSaved ? R.string.default_saved_label : R.string.kSearchText);
        return screen + " | " + getTitleForAnalytics(menu);
    }

    // Drawing

    /**
     * A rounded rectangle of a feed colour; the radius is in dp.
     */
    public static Drawable getColorDrawable(String color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(CachingManager.getColor(color));
        drawable.setCornerRadius(radius * MyApplication.getAppContext().getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * A drawable in the app's primary colour, with the given alpha (0-255).
     */
    public static Drawable getColoredDrawable(Context context, int drawableRes, int alpha) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) return null;
        drawable = drawable.mutate();
        drawable.setColorFilter(CachingManager.getPrimaryColor(context), PorterDuff.Mode.SRC_ATOP);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
