package core2.maz.com.core2.utills;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;

/**
 * The app's alert and progress dialogs.
 */
public class UiUtil {

    /**
     * The message of a locked item opened ({@link #LOCKED_CONTENT}) or saved ({@link #LOCKED_SAVE}): what unlocks it.
     */
    public static final int LOCKED_CONTENT = 331;
    public static final int LOCKED_SAVE = 332;

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * An alert with an OK button, and a title when {@code hasTitle}.
     */
    public static void showAlertDialog(Activity activity, String message, boolean hasTitle, String title) {
        if (!canShow(activity)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.kOk, (dialog, which) -> dialog.dismiss());
        if (hasTitle && !TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.show();
    }

    public static void showAlertDialogWithListener(Activity activity, String message, String buttonText, DialogClickInterface listener) {
        showAlertDialogWithListener(activity, null, message, buttonText, listener);
    }

    /**
     * An alert whose one button tells the listener.
     */
    public static void showAlertDialogWithListener(Activity activity, String title, String message, String buttonText, DialogClickInterface listener) {
        if (!canShow(activity)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onPositiveClick();
                });
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.show();
    }

    public static AlertDialog showDialogWithCallbacks(Activity activity, String title, String message,
                                                      String positiveText, DialogInterface.OnClickListener positiveListener,
                                                      String negativeText, DialogInterface.OnClickListener negativeListener,
                                                      DialogInterface.OnDismissListener dismissListener) {
        if (!canShow(activity)) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setOnDismissListener(dismissListener);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        return builder.show();
    }

    /**
     * The warning before playing on a cellular network: the listener is told when the user goes on.
     */
    public static void showPreCellularAlertActivity(Activity activity, String title, String message, Menu menu, int position,
                                                    DialogClickInterface listener) {
        if (!canShow(activity)) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.kOk, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onPositiveClick();
                })
                .setNegativeButton(R.string.kCancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The warning that playback moved to a cellular network: playback goes on when it is dismissed; in a player
     * activity ({@code isActivity}) the user may leave instead.
     */
    public static void showPostCellularAlert(Activity activity, String title, String message, boolean isActivity,
                                             DialogInterface.OnDismissListener dismissListener) {
        if (!canShow(activity)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.kOk, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dismissListener);
        if (isActivity) {
            builder.setNegativeButton(R.string.kCancel, (dialog, which) -> {
                ((AlertDialog) dialog).setOnDismissListener(null);
                activity.finish();
            });
        }
        builder.show();
    }

    public static Dialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        if (canShow(activity)) dialog.show();
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // its window is already gone
        }
    }

    /**
     * The news of a digital subscription bought in print: its title and description.
     */
    public static void showDigitalSub(Activity activity, String title, String description) {
        if (!canShow(activity)) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.kOk, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * What unlocks a locked item: registering, buying it, or subscribing.
     */
    public static String getCustomLockedBasedMsg(Activity activity, Menu menu, int type) {
        boolean isSave = type == LOCKED_SAVE;
        int message;
        if (menu != null && menu.isRegisterWall()) {
            message = isSave ? R.string.feed_locked_save_registration_msg : R.string.feed_locked_registration_content_msg;
        } else if (AppFeedManager.isIapAvail(menu)) {
            message = isSave ? R.string.feed_locked_save_purchase_msg : R.string.feed_locked_purchase_content_msg;
        } else if (CachingManager.getAppFeed() != null && CachingManager.getAppFeed().getSubscriptions() != null) {
            message = isSave ? R.string.feed_locked_save_subscribe_msg : R.string.feed_locked_subscribe_content_msg;
        } else {
            message = isSave ? R.string.feed_locked_save_msg : R.string.feed_locked_msg;
        }
        return activity.getString(message);
    }
}
