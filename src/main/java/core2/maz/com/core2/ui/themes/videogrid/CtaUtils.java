/*
 * Shows the unlock countdown label on a feed-grid card for a time-limited menu, keeping its state
 * as a per-identifier string in PersistentManager. On first display that value moves from empty or
 * "0" to a millisecond count or "Locked", and a stored count of 0 becomes "Expired". Label texts
 * come from the app feed's CTA model when set, else from string resources, with every "^"
 * replaced.
 */
package core2.maz.com.core2.ui.themes.videogrid;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;

public class CtaUtils {

    public static boolean isRegistrationLocked(Menu menu) {
        // A null menu is never registration-locked.
        return menu != null && menu.isRegisterWall();
    }

    /**
     * feedtime must be non-null because equals is called on it, and menuAccess must be non-null on
     * the numeric path. Any stored value other than "", "0", "Expired" or "Locked" must parse as a
     * long, or Long.valueOf throws NumberFormatException.
     */
    public static void showCounterForLockedFeedGrid(Menu activity, TextView counterLable, boolean isRevoked, Context context) {
        String feedtime = PersistentManager.getFeedUnLockedTime(activity.getIdentifier());
        MenuAccess menuAccess = activity.getMenuAccess();
        Feed feedConfig = CachingManager.getAppFeed();
        if (!feedtime.equals("") && !feedtime.equals("0")) {
            // Revoked expired items show the configured completed text, others the generic locked
            // text, both in grey.
            if (feedtime.equals("Expired") && isRevoked) {
                counterLable.setVisibility(View.VISIBLE);
                counterLable.setText((feedConfig == null || feedConfig.getCtaModel() == null || TextUtils.isEmpty(feedConfig.getCtaModel().getCompletedText()))
                        ? context.getResources().getString(R.string.default_complete_text_key)
                        : feedConfig.getCtaModel().getCompletedText());
                counterLable.setTextColor(Color.parseColor("#717171"));
            } else if (feedtime.equals("Expired")) {
                counterLable.setVisibility(View.VISIBLE);
                counterLable.setText(context.getString(R.string.locked));
                counterLable.setTextColor(Color.parseColor("#717171"));
            } else if (feedtime.equals("Locked")) {
                counterLable.setVisibility(View.GONE);
            } else {
                counterLable.setVisibility(View.VISIBLE);
                long l = Long.valueOf(feedtime);
                counterLable.setVisibility(View.VISIBLE);
                if (l != 0) {
                    // A count equal to the full allowance means none has been used, so the full
                    // text is shown. E.g. if the formatted text is "5 : 0", the part before ':' is
                    // "5 " with its trailing space. No colour is set here, so the label keeps its
                    // previous one.
                    if (l == menuAccess.getTimed() * 1000) {
                        String text = AppUtils.convertSecondsToMinutes(l, "%d : %d");
                        counterLable.setText(
                                ((feedConfig == null) ? context.getResources().getString(R.string.default_full_text_key) :
                                        (feedConfig.getCtaModel() != null && !TextUtils.isEmpty(feedConfig.getCtaModel().getFullText()) ?
                                                feedConfig.getCtaModel().getFullText() :
                                                context.getResources().getString(R.string.default_full_text_key))).replace("^", text.split(":")[0]));
                        // Revoked items overwrite that text with the allowance in whole minutes,
                        // e.g. timed 300 gives 5.
                        if (isRevoked) {
                            int time = menuAccess.getTimed() / 60;
                            counterLable.setText(((feedConfig == null) ? context.getResources().getString(R.string.default_full_text_key) :
                                    (feedConfig.getCtaModel() != null && !TextUtils.isEmpty(feedConfig.getCtaModel().getFullText()) ?
                                            feedConfig.getCtaModel().getFullText() :
                                            context.getResources().getString(R.string.default_full_text_key))).replace("^", "" + time));
                        }
                    } else {
                        String text = AppUtils.convertSecondsToMinutes(l);
                        counterLable.setText(text + context.getString(R.string.text_remaining));
                        if (isRevoked) {
                            // Revoked items use the configured remaining text, whose "^" becomes a
                            // single space.
                            counterLable.setText(text +
                                    ((feedConfig == null || feedConfig.getCtaModel() == null || TextUtils.isEmpty(feedConfig.getCtaModel().getRemainingText()))
                                            ? context.getResources().getString(R.string.default_remaining_text_key)
                                            : feedConfig.getCtaModel().getRemainingText()).replace("^", " "));
                        }
                        counterLable.setTextColor(Color.BLACK);
                    }
                } else {
                    counterLable.setVisibility(View.VISIBLE);
                    counterLable.setText(context.getString(R.string.locked));
                    counterLable.setTextColor(Color.parseColor("#717171"));
                    // Storing "Expired" makes later calls take the expired branch instead of
                    // parsing a zero again.
                    PersistentManager.setFeedUnLockedTime(activity.getIdentifier(), "Expired");
                }
            }
        } else {
            // Without menu access the label is left unchanged and nothing is stored.
            if (menuAccess != null) {
                long l = menuAccess.getTimed() * 1000;
                // The allowance is stored in milliseconds so later calls start from it. A
                // non-positive allowance hides the label and stores "Locked" so it stays hidden.
                if (l > 0) {
                    PersistentManager.setFeedUnLockedTime(activity.getIdentifier(), String.valueOf(l));
                    String text = AppUtils.convertSecondsToMinutes(l, "%d : %d");
                    counterLable.setVisibility(View.VISIBLE);
                    counterLable.setText(((feedConfig == null)
                            ? context.getResources().getString(R.string.default_full_text_key)
                            : (feedConfig.getCtaModel() != null && !TextUtils.isEmpty(feedConfig.getCtaModel().getFullText()) ?
                            feedConfig.getCtaModel().getFullText() :
                            context.getResources().getString(R.string.default_full_text_key))).replace("^", text.split(":")[0]));
                } else {
                    counterLable.setVisibility(View.GONE);
                    PersistentManager.setFeedUnLockedTime(activity.getIdentifier(), "Locked");
                }
            }
        }
    }
}
