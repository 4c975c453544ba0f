/*
 * Runs as a WorkManager coroutine job that, when online, migrates the local database and then
 * syncs user state with the server. If some kind of user exists, it requests meter sync and, when
 * the user is authenticated and the AppConstants check allows it, fetches purchases. It registers
 * a temporary user only if none exists. With no user at all, it goes straight to registration.
 * Registration sends the device's Android id and is skipped when isTvodApp is true. Its callback
 * stores the returned identity and then triggers saved articles, MazId feeds, meter sync and
 * purchases. getForegroundInfo supplies the minimal foreground notification.
 */
package core2.maz.com.core2.features.workmanager

import android.app.Notification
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
import core2.maz.com.core2.data.api.mazapiclient.ApiManager
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient
import core2.maz.com.core2.data.database.DatabaseMigrationUtils
import core2.maz.com.core2.data.model.LoginResponseModel
import core2.maz.com.core2.data.model.RegisterUserModel
import core2.maz.com.core2.data.model.UserModel
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils
import core2.maz.com.core2.features.usersync.MeterSynUtils
import core2.maz.com.core2.features.usersync.PurchaseSynUtils
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.Utils
import core2.maz.com.core2.utills.deleteFCMPendingIntent
import core2.maz.com.core2.utills.getBitmapFromDrawable
import core2.maz.com.core2.utills.getFCMPendingIntent

class MeterSyncWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Returns success in every case. Registration is enqueued with a callback, so doWork does not
     * wait for the response, and the result says nothing about whether sync or registration
     * worked.
     */
    override suspend fun doWork(): Result {
        if (AppUtils.isInternetAvailableOnDevice()) {
            // Migration runs on every online run, before any user check or server request.
            DatabaseMigrationUtils.migrate(applicationContext)
            if (Utils.isAnyTypeUserExist()) {
                MeterSynUtils.callRequestForGetMeterSyn()
                // Passes true here and false from the registration callback, so PurchaseSynUtils
                // can tell the two call sites apart.
                if (PersistentManager.isUserAuthenticationDone() && !AppConstants.isBloomberg()) PurchaseSynUtils.callGetPurchasesMadeByUser(
                    true
                )
                // When only a non-temporary user exists, a temporary user is still registered. On
                // success, this path runs meter sync twice: once above and once in the
                // registration callback.
                if (!Utils.isTempUserExist()) {
                    createTempUser()
                }
            } else {
                createTempUser()
            }
        }
        return Result.success()
    }

    private fun createTempUser() {
        // When isTvodApp is true, no request is sent, so a device with no user still has none
        // after this run.
        if (!AppConstants.isTvodApp()) sendRequestForCreateTempUser()
    }

    private fun sendRequestForCreateTempUser() {
        val registerUserModel = RegisterUserModel()
        // The temporary user is identified only by the Android id from Utils.getAndroidId.
        val userModel = UserModel(Utils.getAndroidId(applicationContext))
        registerUserModel.app_user = userModel
        callTempUserApi(registerUserModel)
    }

    /**
     * Only a non-null response with isSuccess true changes anything. onError is empty, so a failed
     * registration leaves stored state as it was, and this worker does not retry it.
     */
    fun callTempUserApi(user: RegisterUserModel) {
        val apiIn = MazConnectAPIClient.getRequest().registerUser(user)
        apiIn.enqueue(object : MazConnectAPICallback<LoginResponseModel?>() {
            override fun onSuccess(response: LoginResponseModel?) {
                if (response != null && response.isSuccess) {
                    // The token, the user id (converted to a string) and the display name are
                    // saved before any of the follow-up requests are started.
                    PersistentManager.setTempUserAuthToken(response.auth_token)
                    PersistentManager.setTempUserId(response.user_id.toString())
                    PersistentManager.setDisplayName(response.display_name)
                    ApiManager.getSaveArticlesFromServer(null, null)
                    MazIdUtils.callMazIdFeedApis()
                    MeterSynUtils.callRequestForGetMeterSyn()
                    if (PersistentManager.isUserAuthenticationDone() && !AppConstants.isBloomberg()) PurchaseSynUtils.callGetPurchasesMadeByUser(
                        false
                    )
                }
            }

            override fun onError(errorMessage: String) {}
        })
    }

    /**
     * Builds the same hidden, minimum-priority foreground notification as DownloadWorker, with the
     * text Updating App Content.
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
            .setContentText("Updating App Content")
            .setStyle(NotificationCompat.BigTextStyle().bigText("Updating App Content"))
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
