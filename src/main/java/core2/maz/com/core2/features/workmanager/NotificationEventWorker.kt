/*
 * Handles a tapped push notification from inside WorkManager. It reads the notification_msg and
 * l_url strings from the work input and logs a Notification Open analytics event with both values.
 * It then clears the stored item payload and sets the launched-from-notification flag. Next it
 * starts SplashActivity with the two strings as extras, and finally sends a local close_pip
 * broadcast. getForegroundInfo supplies the minimal foreground notification used if the work runs
 * in the foreground.
 */
package core2.maz.com.core2.features.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import core2.maz.com.core2.R
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.activities.SplashActivity
import core2.maz.com.core2.utills.deleteFCMPendingIntent
import core2.maz.com.core2.utills.getBitmapFromDrawable
import core2.maz.com.core2.utills.getFCMPendingIntent

class NotificationEventWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Runs the whole sequence once and returns success. Nothing here reports failure or asks for a
     * retry.
     */
    override suspend fun doWork(): Result {
        inputData?.let {
            val extras = Bundle()
            extras.putString("notification_msg", inputData.getString("notification_msg"))
            extras.putString("l_url", inputData.getString("l_url"))
            // Index 0 holds the message and index 1 the URL. A missing key yields null, which the
            // concatenation below turns into the text null. For example, message Hi with no URL is
            // logged as Hi | null.
            val model_FCM_service_response_wrraper: Array<String?> = arrayOfNulls(2)
            model_FCM_service_response_wrraper[0] = inputData.getString("notification_msg")
            model_FCM_service_response_wrraper[1] = inputData.getString("l_url")
            GoogleAnalyaticHandler.logEventToGA(
                "Notifications",
                "Notification Open",
                model_FCM_service_response_wrraper[0] + " | " + model_FCM_service_response_wrraper[1],
                model_FCM_service_response_wrraper[1],
                ""
            )
            // Both values are written before startActivity is called, so they are already stored
            // when the launch is issued.
            PersistentManager.setItemPayLoadObject(null)
            PersistentManager.setIsAppLauchedFromNotification(true)
            val applicationContext = applicationContext
            val intent = Intent(applicationContext, SplashActivity::class.java)
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity. CLEAR_TOP and REORDER_TO_FRONT act on a SplashActivity already in
            // the task.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(extras)
            applicationContext.startActivity(intent)
            // Sent after the launch. Only receivers registered with LocalBroadcastManager in this
            // process for the close_pip action get it.
            val i = Intent("close_pip")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(i)
        }
        return Result.success()
    }

    /**
     * Holds the constructor context for getForegroundInfo, while doWork uses applicationContext.
     */
    val context: Context = context
    /**
     * Builds the same hidden, minimum-priority foreground notification as the other workers, with
     * the text Notification Event. The delete intent again gets ID + 1 so its number differs from
     * the content intent's.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationIconBitmap =
            context.getDrawable(R.mipmap.app_logo).getBitmapFromDrawable()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "maz_channel",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(channel)
        }
        val ID: Int = core2.maz.com.core2.features.notification.NotificationManager.getRandomNotificationId()
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification: Notification = NotificationCompat.Builder(context, "maz_channel")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("Notification Event")
            .setStyle(NotificationCompat.BigTextStyle().bigText("Notification Event"))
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
