/*
 * Handles a push notification callback in the background: it either dismisses the notification or
 * saves the linked article. doWork reads the notification id, a dismiss flag, the article id, the
 * title and the message from the input data that callPushNotificationWorker copies from the
 * intent. It clears the notification, then checks whether the article is locked and whether the
 * user must sign in first. Only when both checks pass does it call the save API and reload the
 * saved articles; otherwise it shows a toast on the main thread and closes the notification
 * drawer. Every path returns success.
 */
package core2.maz.com.core2.features.workmanager

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.mazapiclient.ApiManager
import core2.maz.com.core2.data.api.responsemodel.MenuAccessBundleModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.features.notification.NotificationManager
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.utills.deleteFCMPendingIntent
import core2.maz.com.core2.utills.getBitmapFromDrawable
import core2.maz.com.core2.utills.getFCMPendingIntent
import core2.maz.com.core2.utills.isItemFreeToWatch
import core2.maz.com.core2.utills.isTvodItemPurchased

class ShowPushNotificationWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // These keys and defaults match the ones callPushNotificationWorker writes, so a
            // missing id reads as 0.
            val notificationId = inputData.getInt("KEY_NOTIFICATION_ID", 0)
            val isDismissCallback = inputData.getBoolean("KEY_IS_DISMISS_NOTIFICATION", false)
            // A dismiss callback only clears the notification and ends, with no save attempted.
            if (isDismissCallback) {
                NotificationManager.clearNotification(notificationId, applicationContext)
                return Result.success()
            }

            val articleKey = inputData.getString("articleId")
            val newsTitle = inputData.getString("title")
            val notificationMsg = inputData.getString("notification_msg")
            // The notification is cleared before the article id is checked, so even a callback
            // with no article removes it.
            NotificationManager.clearNotification(notificationId, applicationContext)
            // With a null or empty article id there is nothing to save, but the work still reports
            // success.
            if (articleKey.isNullOrEmpty())
                return Result.success()
            // This event is logged before the lock and sign-in checks, so it is recorded even when
            // the save is refused below. A message "Hi" gives the label "Hi | ", and a missing
            // message gives "null | ".
            GoogleAnalyaticHandler.logEventToGA(
                "Notifications", "Notification Save", "$notificationMsg | ", "", ""
            )
            // The parent menu item is used only by the non-TVOD lock check.
            val menuItem = AppFeedManager.getParent(articleKey)
            var locked = false
            // In TVOD apps the lock depends on the item itself. The item is locked only if it has
            // access bundles, is not free to watch and isTvodItemPurchased finds none of its
            // bundles bought; an item without access data stays unlocked.
            if (AppConstants.isTvodApp()) {

                val item = AppFeedManager.getItem(articleKey)
                if (item.menuAccess != null && item.menuAccess.menuAccessBundleModel != null) {
                    if (!isItemFreeToWatch(item)) {
                        val bundles: java.util.ArrayList<MenuAccessBundleModel> =
                            item.menuAccess.menuAccessBundleModel
                        if (!isTvodItemPurchased(bundles, item)) {
                            locked = true
                        }
                    }
                }

            } else if (menuItem != null && PurchaseHelper.getInstance().isLocked(menuItem)) {
                // In non-TVOD apps PurchaseHelper decides the lock, and a null parent menu item
                // leaves the article unlocked.
                locked = true
            }
            // With no cached login UI data or no first-save model, isSkip stays true and no
            // sign-in is required before saving.
            val onBoardingModel = CachingManager.getLoginUiMetaData()
            var isSkip = true
            if (onBoardingModel?.firstSaveResponseModel != null) {
                isSkip = onBoardingModel.firstSaveResponseModel.isAllowSkip
            }

            if (!locked) {
                // An unlocked article is still refused when the user has not finished
                // authentication and the first-save setting does not allow skipping.
                if (!PersistentManager.isUserAuthenticationDone() && !isSkip) {
                    // The toast is posted to the main looper because the worker runs off it.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            applicationContext, R.string.text_save_article_login, Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Both refusal paths close the drawer and return before any API call.
                    NotificationManager.closeNotificationDrawer(applicationContext)
                    return Result.success()
                }
                // The save call runs first, and the saved list is fetched again after it; both run
                // only for an unlocked article the user may save.
                ApiManager.callSaveArticleApi(articleKey)
                ApiManager.getSaveArticlesFromServer(null, null)
            } else {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        applicationContext, R.string.feed_locked_save_msg, Toast.LENGTH_SHORT
                    ).show()
                }
                NotificationManager.closeNotificationDrawer(applicationContext)
                return Result.success()
            }
        } catch (e: Exception) {
            // Any exception ends the work with the success result below.
            e.printStackTrace()
        }
        return Result.success()
    }

    /**
     * Built the same way as RefreshFeedWorker's notification: a fresh random id, a
     * minimum-importance channel on Android O and later, and a silent, secret, local-only
     * notification; only the text differs.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val imageIcon =
            getBitmapFromDrawable(context.getDrawable(R.mipmap.app_logo))
        // The app's own NotificationManager class is imported in this file, so the platform class
        // needs its full name.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "maz_channel",
                context.getString(R.string.app_name),
                android.app.NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(channel)
        }
        val mNotificationId = NotificationManager.getRandomNotificationId()
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The delete intent uses the id plus one (42 becomes 43), so its value differs from the
        // content intent's.
        val notificationBuilder = NotificationCompat.Builder(context, "maz_channel")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("Show Push Notification")
            .setStyle(NotificationCompat.BigTextStyle().bigText("Show Push Notification"))
            .setLargeIcon(imageIcon)
            .setSmallIcon(R.drawable.notification)
            .setAutoCancel(true)
            .setContentIntent(
                getFCMPendingIntent(
                    mNotificationId, context, notificationIntent
                )
            )
            .setDeleteIntent(
                deleteFCMPendingIntent(
                    mNotificationId + 1, context, notificationIntent
                )
            )
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setLocalOnly(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()

        // Return ForegroundInfo with the notification
        return ForegroundInfo(mNotificationId, notificationBuilder)
    }


}
