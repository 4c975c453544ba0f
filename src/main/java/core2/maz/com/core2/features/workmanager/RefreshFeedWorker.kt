/*
 * Refreshes the app feed in the background through WorkManager and, for logged-in TVOD users,
 * reloads entitlement, consent and download data. doWork makes its calls in order inside one try
 * block, so the first exception skips every later call. The job reports success either way, so
 * WorkManager does not retry it. getForegroundInfo supplies a minimum-priority, secret
 * notification for when the work has to run in the foreground.
 */
package core2.maz.com.core2.features.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.responsemodel.GetDownloadsModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.deleteFCMPendingIntent
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.getBitmapFromDrawable
import core2.maz.com.core2.utills.getFCMPendingIntent
import core2.maz.com.core2.utills.isGdprUserConsent
import core2.maz.com.core2.utills.isPrivacyEnabled

class RefreshFeedWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // Runs first for every app type, before any of the TVOD-only calls below.
            AppFeedManager.refreshFeed(false)
            // Privacy info is fetched only when all three hold: the app is TVOD, privacy is
            // enabled and user authentication is not done.
            if (AppConstants.isTvodApp() && isPrivacyEnabled() && !PersistentManager.isUserAuthenticationDone()) {
                TvodApiManager.callGetPrivacyInfo(false)
            }
            // Everything in this block needs a logged-in TVOD user; without one the worker stops
            // after the feed refresh and the optional privacy call.
            if (AppUtils.isTvodUserLoggedIn()) {
                TvodApiManager.getEntitlement(null)
                if (isGdprUserConsent()) {
                    // defaultValue is true only when the cached GDPR data and every nested field
                    // down to defaultValue exist and that value is true; any null link in the
                    // chain gives false.
                    TvodApiManager.callGetUserConsent(
                        false,
                        defaultValue = CachingManager.getGdprData()?.privacy?.gdpr_required_consent?.defaultValue == true
                    )
                }
                // Download list API call
                TvodApiManager.getDownloadsList(
                    GetDownloadsModel(
                        PersistentManager.getSignatureInfo().locale_id,
                        getAppLanguage(PersistentManager.getSignatureInfo()),
                        1
                    )
                )
            }
        } catch (e: Exception) {
            // Errors are only printed, and the result below stays success.
            e.printStackTrace()
        }
        // Always success, so WorkManager never retries this job, even after a failed refresh.
        return Result.success()
    }

    /**
     * WorkManager calls this when it runs the request as expedited work on Android versions that
     * use a foreground service for that, and it shows the notification built here while the work
     * runs.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val imageIcon =
            getBitmapFromDrawable(context.getDrawable(R.mipmap.app_logo))
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android 8.0 (O). Creating a channel with the same
        // id again on later runs does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "maz_channel",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(channel)
        }
        // A fresh id is drawn on each call, and the same value is passed to the ForegroundInfo
        // below.
        val mNotificationId =
            core2.maz.com.core2.features.notification.NotificationManager.getRandomNotificationId()
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Minimum priority, secret visibility and local-only keep the notice quiet, off the lock
        // screen and off paired devices, and setOnlyAlertOnce stops repeat alerts on updates. The
        // delete intent is built with the id plus one (700 becomes 701), so its value differs from
        // the content intent's.
        val notificationBuilder = NotificationCompat.Builder(context, "maz_channel")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("Updating App Content")
            .setStyle(NotificationCompat.BigTextStyle().bigText("Updating App Content"))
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
