package core2.maz.com.core2.features.audioplayer.audioutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager2.widget.ViewPager2;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.ui.activities.BaseClass;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers of the audio player and the podcast lists: the playlists, the locked and metered state of a track, times
 * and dates as shown, and the feed's colours of the player.
 */
public class AudioUtil {

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }

    public static String getButtonColor() {
        Feed feed = CachingManager.getAppFeed();
        return feed == null ? null : feed.getButtonColor();
    }

    /**
     * The colour of the listening progress bars.
     */
    public static String getProgressColor() {
        Feed feed = CachingManager.getAppFeed();
        return feed == null ? null : feed.getPrimaryColor();
    }

    /**
     * The background of the podcast row that is playing: the button colour, faint, fading in from the top.
     */
    public static Drawable getPodcastAudioGradient() {
        int color = TextUtils.isEmpty(getButtonColor()) ? Color.GRAY : CachingManager.getColor(getButtonColor());
        return new DrawableGradient(new int[]{Color.TRANSPARENT, ColorUtils.setAlphaComponent(color, 0x33)}, 0);
    }

    /**
     * The publication date of a track ("published" is in seconds), or "".
     */
    public static String getDateLabel(Menu menu) {
        if (menu == null || TextUtils.isEmpty(menu.getPublished())) return "";
        try {
            long published = TimeUnit.SECONDS.toMillis(Long.parseLong(menu.getPublished().trim()));
            return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(published));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The length of a track from its "duration" ("hh:mm:ss", "mm:ss" or seconds), in milliseconds.
     */
    public static long getTimeRemaining(String duration) {
        if (TextUtils.isEmpty(duration)) return 0;
        try {
            double seconds = 0;
            if (duration.contains(":")) {
                for (String part : duration.trim().split(":")) {
                    seconds = seconds * 60 + Double.parseDouble(part.trim());
                }
            } else {
                seconds = Double.parseDouble(duration.trim());
            }
            return (long) (seconds * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A time in milliseconds as hours and minutes ("1 hr 5 min", "12 min", "30 sec"), or "" when none is left.
     */
    public static String getTimeInHourMin(String milliseconds) {
        long time;
        try {
            time = Long.parseLong(milliseconds);
        } catch (NumberFormatException e) {
            return "";
        }
        if (time <= 0) return "";
        Context context = MyApplication.getAppContext();
        long hours = TimeUnit.MILLISECONDS.toHours(time);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time) % 60;
        if (hours == 0 && minutes == 0) {
            return TimeUnit.MILLISECONDS.toSeconds(time) + context.getString(R.string.text_sec);
        }
        StringBuilder builder = new StringBuilder();
        if (hours > 0) builder.append(hours).append(context.getString(R.string.text_hr));
        if (minutes > 0) {
            if (builder.length() > 0) builder.append(" ");
            builder.append(minutes).append(context.getString(R.string.text_min));
        }
        return builder.toString();
    }

    /**
     * A player position in milliseconds as "m:ss" or "h:mm:ss".
     */
    public static String stringForTime(int milliseconds) {
        long totalSeconds = Math.max(milliseconds, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * The analytics page of a track: its section and title, or where it was played from (saved items, search).
     */
    public static String getPercentageLabel(Menu menu, String from, boolean isSaved) {
        boolean isSave = "isSave".equalsIgnoreCase(from) || isSaved;
        if (isSave || "isSearch".equalsIgnoreCase(from)) {
            return getSearchScreenLabel(isSave, isLocked(menu.getIdentifier()), menu);
        }
        return AppFeedManager.sectionTitle + " | " + Utils.getTitleForAnalytics(menu);
    }

    public static String getSearchScreenLabel(boolean isComeFromSaved, boolean isLocked, Menu menu) {
        return Utils.getSearchScreenLabel(isComeFromSaved, isLocked, menu);
    }

    /**
     * Whether a track is locked for the user: its section is (a section-level audio event by itself).
     */
    public static boolean isLocked(String identifier) {
        Menu parent = AppFeedManager.getParent(identifier);
        return PurchaseHelper.getInstance().isLocked(parent != null ? parent : AppFeedManager.getItem(identifier));
    }

    /**
     * Whether a locked track may play under metering: on a screen, the walls of {@link BaseClass} decide (and show
     * themselves); without one, only a track already viewed or a free view left lets it play.
     */
    public static boolean isMeteringConditionVerify(Activity activity, String identifier, int position, String type) {
        if (activity instanceof BaseClass) {
            return ((BaseClass) activity).isMeteringConditionVerify(null, identifier, position, type, "row_click", "", false);
        }
        return MeteringManager.isAlreadyContentViewed(identifier) || MeteringManager.getViewedCount() < MeteringManager.getFreeViewsCount();
    }

    /**
     * Shows the tab of the section of the locked track the player stopped on.
     */
    public static void moveToCurrentItem(MainActivity activity, Menu lockedMenu) {
        if (activity == null || lockedMenu == null) return;
        Menu top = lockedMenu;
        while (AppFeedManager.getParent(top.getIdentifier()) != null) {
            top = AppFeedManager.getParent(top.getIdentifier());
        }
        ArrayList<Menu> sections = CachingManager.getSections();
        int tab = sections == null ? -1 : sections.indexOf(top);
        View viewPager = activity.findViewById(R.id.viewpager);
        if (tab != -1 && viewPager instanceof ViewPager2) {
            ((ViewPager2) viewPager).setCurrentItem(tab, false);
        }
    }

    /**
     * The playlist from the saved items: the audio tracks from the one played on.
     */
    public static ArrayList<Menu> getSaveAudioMenus(List<Menu> menus, int audioIndex) {
        return getAudioMenusFrom(menus, audioIndex);
    }

    /**
     * The playlist from the search results: the audio tracks from the one played on.
     */
    public static ArrayList<Menu> getSearchAudioMenus(List<Menu> menus, int audioIndex) {
        return getAudioMenusFrom(menus, audioIndex);
    }

    private static ArrayList<Menu> getAudioMenusFrom(List<Menu> menus, int audioIndex) {
        ArrayList<Menu> audioMenus = new ArrayList<>();
        if (menus == null) return audioMenus;
        for (int i = Math.max(audioIndex, 0); i < menus.size(); i++) {
            Menu menu = menus.get(i);
            if (menu != null && "audio".equalsIgnoreCase(menu.getType())) audioMenus.add(menu);
        }
        return audioMenus;
    }
}
