/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications and passes new
 * push tokens to an analytics wrapper. onMessageReceived hands the data map to showNotification,
 * which reads the "l_url" and "message" keys and picks one of the NotificationManager builders, or
 * falls back to the private sendNotification when no URL is present. Rendering happens only when
 * AppConfig.ONE_SIGNAL_APP_ID is empty. Token forwarding happens only when
 * AppConfig.KLOCALYTICS_APP_KEY is set.
 */
package core2.maz.com.core2.features.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.model.ItemNotification;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.exception.CoreException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public MyFirebaseMessagingService() {
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // A new token is forwarded only when a Localytics key is configured; otherwise only the
        // superclass handling runs.
        if(!AppUtils.isEmpty(AppConfig.KLOCALYTICS_APP_KEY)){
            try {
                // Looked up reflectively so the Localytics wrapper stays optional
                Class mClass = Class.forName("core2.maz.com.core2.features.analytics.LocalyticsWrapper");
                // The method must be declared on the wrapper class itself with exactly one String
                // parameter, or NoSuchMethodException is raised.
                Method mMethodOneArg = mClass.getDeclaredMethod("setPushRegistrationId",String.class);
                mMethodOneArg.invoke(mClass,s);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Any lookup or invocation failure is only printed, so the token is silently not
                // registered and the service keeps running.
                e.printStackTrace();
            }
        }
    }

    @Override public void onMessageReceived(RemoteMessage remoteMessage) {
        // Null messages or null data maps are ignored before any key lookup can throw.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            // Messages whose data map is empty produce no notification here.
            if (remoteMessage.getData().size() > 0) {
                try {
                    Log.e("NotifData:- ",remoteMessage.getData().toString());
                    // When a OneSignal app id is configured, this service only logs the payload
                    // and shows nothing.
                    if(AppUtils.isEmpty(AppConfig.ONE_SIGNAL_APP_ID)){
                        showNotification(this, remoteMessage.getData());
                    }
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showNotification(Context context,Map<String,String> data) throws CoreException {
        String url = (String) data.get("l_url");
        String message = (String) data.get("message");
        if (!TextUtils.isEmpty(url)) {
            // The "http" prefix also matches "https" URLs.
            if (url.startsWith("http")) {
                NotificationManager.showNotificationForUrl(url, message, context,"","");
            } else {
                // The match is a substring test, so "item" anywhere in a non-http URL selects this
                // branch.
                if (url.contains("item")) {
                    if (data.containsKey("item")) {
                        String payload_item = data.get("item");
                        Gson gson = new Gson();
                        // Gson maps the "item" value's JSON onto ItemNotification, whose fields
                        // then supply the article id, title and content URL.
                        ItemNotification item = gson.fromJson(payload_item, ItemNotification.class);
                        NotificationManager.showNotificationForSaveArticle(item, message, context, url,"","");
                    } else {
                        NotificationManager.showNotificationForMenuType(message, context, url,"","");
                    }
                } else {
                    NotificationManager.showNotificationForMenuType(message, context, url,"","");
                }
            }
        }else{
            // Empty title and banner arguments make sendNotification use the app name and the app
            // logo.
            sendNotification(context,message,"","");
        }
    }
    /**
     * The "notification" flag and "notification_msg" keys match those NotificationManager puts on
     * its content intents, so the tap handler reads every kind of notification the same way.
     */
    private static Bundle getBundleObject(String message) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("notification", true);
        bundle.putString("notification_msg", message);
        return bundle;
    }
    /**
     * Posts a plain notification that opens NotificationContentIntentHandler on tap; the only
     * caller passes empty title and banner, so the defaults below are used.
     */
    private static void sendNotification(Context context, String message,String title,String banner_url) {
        Bitmap largeIcon = ((BitmapDrawable) context.getDrawable(R.mipmap.app_logo)).getBitmap();
        Intent intent = new Intent(context, NotificationContentIntentHandler.class);
        intent.putExtras(getBundleObject(message));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // An empty title falls back to the application's kAppName string.
        String s_title = AppUtils.isEmpty(title) ? MyApplication.getAppContext().getString(R.string.kAppName) : title;
        // The banner bitmap replaces the logo only when it is non-empty; otherwise the logo stays
        // as the large icon.
        if(!AppUtils.isEmpty(banner_url)){
            Bitmap icon=GenericUtilsKt.bitmapFromImageURL(banner_url);
            if(!AppUtils.isEmpty(icon)){
                largeIcon=icon;
            }
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder is created without a channel, and setChannelId below attaches "maz_channel",
        // which is created before notify on Android O and later.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setContentTitle(s_title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(GenericUtilsKt.getFCMPendingIntent(1, context, intent))
                        .setLargeIcon(largeIcon)
                        .setChannelId("maz_channel");
        if(context.getResources().getBoolean(R.bool.isNotificationIcon)){
            notificationBuilder.setSmallIcon(R.drawable.notification);
        }else{
            notificationBuilder.setSmallIcon(R.drawable.notification);
        }
        android.app.NotificationManager notificationManager;
        try {
            notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O; creating one that already exists keeps the
            // user's settings for it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.app.NotificationChannel channel =
                        new android.app.NotificationChannel("maz_channel",
                                context.getString(R.string.app_name),
                                android.app.NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // The fixed id 1, which is also the pending intent's request code, makes each new
            // plain notification replace the previous one.
            notificationManager.notify(1, notificationBuilder.build());
        }catch (Exception e){
            Log.d("sendNotification","sendNotification: ");
        }
    }
}
