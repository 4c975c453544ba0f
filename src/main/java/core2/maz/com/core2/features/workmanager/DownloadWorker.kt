/*
 * Runs as a WorkManager coroutine job that downloads two tab icons, a saved icon and its filled
 * variant, when the device is online and a cached app feed exists. PersistentManager keeps the
 * last URL handled for each icon. An icon is fetched only when that stored URL is empty or differs
 * from the feed's URL ignoring case. If the download throws, the stored URL is reset to empty, so
 * a later run tries again. getForegroundInfo supplies a minimal, hidden notification for when the
 * work runs in the foreground.
 */
package core2.maz.com.core2.features.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.mazapiclient.ApiManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.deleteFCMPendingIntent
import core2.maz.com.core2.utills.getBitmapFromDrawable
import core2.maz.com.core2.utills.getFCMPendingIntent

class DownloadWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Its only return value is success, whether the device is offline, no feed is cached or a
     * download failed. Failures inside the try blocks are only logged and undone in
     * PersistentManager, so WorkManager is never asked to retry.
     */
    override suspend fun doWork(): Result {
        if (AppUtils.isInternetAvailableOnDevice()) {
            val appFeed = CachingManager.getAppFeed()
            if (appFeed != null) {
                // Example: a stored path that is null or empty, or one that differs from
                // appFeed.savedIconUrl by more than letter case, leads to a fetch. A stored URL
                // equal to it ignoring case skips this block.
                if (TextUtils.isEmpty(PersistentManager.getSavedImagePath()) || !PersistentManager.getSavedImagePath()
                        .equals(appFeed.savedIconUrl, ignoreCase = true)
                ) {
                    // The URL is recorded before the download starts. If the fetch or save throws,
                    // the catch block resets it to empty, so the condition above is true again on
                    // the next run.
                    PersistentManager.setSavedImagePath(appFeed.savedIconUrl)
                    // Builds the request URL from the feed URL and the tab_icon_size string
                    // resource through appendTextInUrl.
                    val savedUrl = CachingManager.appendTextInUrl(
                        appFeed.savedIconUrl,
                        applicationContext.resources.getString(R.string.tab_icon_size)
                    )
                    try {
                        // Hands the fetched bitmap to FileManager.getImagePath with the name
                        // saved.png and the folder saved_images. The returned value is not used.
                        FileManager.getImagePath(
                            ApiManager.getBitmap(savedUrl),
                            "saved.png",
                            "saved_images"
                        )
                        // The header image is fetched only on runs where the saved icon URL
                        // changed, and only when subscription UI metadata exists with a non-null
                        // loginHeader. It shares the try block with the icon, so an exception here
                        // also resets the saved icon path.
                        if (CachingManager.getSubscriptionUiMetaData() != null && CachingManager.getSubscriptionUiMetaData().loginHeader != null) {
                            FileManager.getImagePath(
                                ApiManager.getBitmap(CachingManager.getSubscriptionUiMetaData().headerImageUrl),
                                "subscriptionLogo.png",
                                "saved_images"
                            )
                        }
                        Log.e(
                            javaClass.simpleName,
                            "Saved Images download completely"
                        )
                    } catch (e: Exception) {
                        PersistentManager.setSavedImagePath("")
                        Log.e(
                            javaClass.simpleName,
                            "Exception e : " + e.stackTrace
                        )
                    }
                }

                // The filled icon has its own stored URL and its own try block. One variant can be
                // refetched while the other is skipped, and a failure in one branch leaves the
                // other untouched.
                if (TextUtils.isEmpty(PersistentManager.getSavedFillImagePath()) || !PersistentManager.getSavedFillImagePath()
                        .equals(appFeed.savedFillIconUrl, ignoreCase = true)
                ) {
                    PersistentManager.setSavedFillImagePath(appFeed.savedFillIconUrl)
                    val fillUrl = CachingManager.appendTextInUrl(
                        appFeed.savedFillIconUrl,
                        applicationContext.resources.getString(R.string.tab_icon_size)
                    )
                    try {
                        FileManager.getImagePath(
                            ApiManager.getBitmap(fillUrl),
                            "saved_filled.png",
                            "saved_filled_images"
                        )
                        Log.e(
                            javaClass.simpleName,
                            "Saved Fill Images donwload completeley"
                        )
                    } catch (e: Exception) {
                        PersistentManager.setSavedFillImagePath("")
                        Log.e(
                            javaClass.simpleName,
                            "Exception e : " + e.stackTrace
                        )
                    }
                }
            }
        }
        return Result.success()
    }

    /**
     * Holds the constructor context for getForegroundInfo, while doWork uses applicationContext.
     */
    val context: Context = context
    /**
     * Builds the ForegroundInfo used if this work runs in the foreground: a notification on
     * maz_channel with minimum priority and secret lock-screen visibility, under a random id.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationIconBitmap =
            context.getDrawable(R.mipmap.app_logo).getBitmapFromDrawable()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. On older versions no channel is created,
        // and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "maz_channel",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The random id becomes the ForegroundInfo id and the first argument of the content
        // intent. The delete intent gets ID + 1, so the two calls never receive the same number.
        val ID: Int = core2.maz.com.core2.features.notification.NotificationManager.getRandomNotificationId()
        val intent = Intent(context, MainActivity::class.java)
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // finished instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification: Notification = NotificationCompat.Builder(context, "maz_channel")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("Icons Download")
            .setStyle(NotificationCompat.BigTextStyle().bigText("Icons Download"))
            .setLargeIcon(notificationIconBitmap)
            .setSmallIcon(R.drawable.notification)
            .setAutoCancel(true)
            .setContentIntent(
                getFCMPendingIntent(
                    ID,
                    context,
                    intent
                )
            )
            .setDeleteIntent(
                deleteFCMPendingIntent(
                    ID + 1,
                    context,
                    intent
                )
            )
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setLocalOnly(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()
        return ForegroundInfo(ID, notification)
    }

}
