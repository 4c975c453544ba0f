/*
 * Builds and posts three kinds of push notification on the "maz_channel" channel: a URL
 * notification, a menu-type notification, and a save-article notification with Cancel and Save
 * buttons. Each uses the app logo as large icon unless an image URL yields a non-empty bitmap.
 * Tapping opens NotificationContentIntentHandler with extras naming the message and URL; the
 * buttons broadcast to NotificationReciever. Ids come from getRandomNotificationId, and id + 1
 * serves as a second request code so the delete intent's PendingIntent differs from the content
 * intent's. Exceptions inside each builder are logged and swallowed although CoreException is
 * declared.
 */
package core2.maz.com.core2.features.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.ItemNotification;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.exception.CoreException;

import java.util.Random;

public class NotificationManager {
    /**
     * Builds the article notification: data is the message text, url is the deep link and item
     * supplies the article identifier, title and content URL.
     */
    public static void showNotificationForSaveArticle(ItemNotification item,String data,Context context,String url,String title,String image) throws CoreException {
        try {
            Bitmap largeIcon = GenericUtilsKt.getBitmapFromDrawable(context.getDrawable(R.mipmap.app_logo));
            if(!AppUtils.isEmpty(image)){
                Bitmap icon=GenericUtilsKt.bitmapFromImageURL(image);
                if(!AppUtils.isEmpty(icon)){
                    largeIcon=icon;
                }
            }
            // The channel must exist before notify on Android O and later; recreating it on each
            // call leaves the user's settings unchanged.
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.app.NotificationChannel channel =
                        new android.app.NotificationChannel("maz_channel",
                                context.getString(R.string.app_name),
                                android.app.NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // BigTextStyle lets the expanded notification show the whole message instead of one
            // truncated line.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, "maz_channel")
                            .setContentTitle(getNotificationContentTitle(context, title))
                            .setContentText(data)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(data))
                            .setLargeIcon(largeIcon);
            if(context.getResources().getBoolean(R.bool.isNotificationIcon)){
                notificationBuilder.setSmallIcon(R.drawable.notification);
            }else{
                notificationBuilder.setSmallIcon(R.drawable.notification);
            }
            int notificationId = getRandomNotificationId();
            notificationBuilder.setAutoCancel(true);
            Intent notificationIntent = new Intent(context, NotificationContentIntentHandler.class);
            // A null or empty content URL is stored as "", so the extra is never null.
            String contentURL = TextUtils.isEmpty(item.getContentUrl()) ? "" : item.getContentUrl();
            Bundle args = new Bundle();
            args.putBoolean("notification", true);
            args.putString("notification_msg", data);
            args.putString("l_url", url);
            args.putString("articleId", item.getIdentifier());
            args.putString("content_url", contentURL);
            // The whole item travels in the tap intent, so ItemNotification must be Serializable.
            args.putSerializable("payload_item", item);
            notificationIntent.putExtras(args);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationBuilder.setContentIntent(GenericUtilsKt.getFCMPendingIntent(notificationId, context, notificationIntent));
            // Example: id 5003 gives request code 5003 for the content intent and the Save action,
            // and 5004 for the delete intent and the Cancel action.
            int deleteItemNotificationID = notificationId+1;
            PendingIntent pendingIntent = GenericUtilsKt.deleteFCMPendingIntent(deleteItemNotificationID, context, notificationIntent);
            notificationBuilder.setDeleteIntent(pendingIntent);
            // Because Cancel is built with id + 1, its KEY_NOTIFICATION_ID extra is id + 1, while
            // Save's extra below is the posted id.
            notificationBuilder.addAction(R.drawable.dismiss_notification_icon, context.getString(R.string.kCancel), prepareArticleAddActionPendingIntent(deleteItemNotificationID, context, item.getIdentifier(), url, data, contentURL, item.getTitle(), true));
            notificationBuilder.addAction(R.drawable.save_notification_icon, context.getString(R.string.save), prepareArticleAddActionPendingIntent(notificationId, context, item.getIdentifier(), url, data, contentURL, item.getTitle(), false));
            notificationBuilder.setChannelId("maz_channel");
            notificationManager.notify(notificationId, notificationBuilder.build());
        }catch (Exception e){
            Log.d("Exception","showNotificationForSaveArticle: ");
        }
    }
    /**
     * An empty title falls back to the app name from resources.
     */
    private static String getNotificationContentTitle(Context context, String notification_title) {
        String appName;
        if (!AppUtils.isEmpty(notification_title)) {
            appName = notification_title;
        } else {
            appName = context.getString(R.string.kAppName);
        }
        return appName;
    }
    /**
     * nextInt() may be negative, so the remainder lies in -8000..8000 and the result in
     * -7000..9000; for example 20005 gives 4003 + 1000 = 5003, and -8002 gives -1 + 1000 = 999.
     */
    public static int getRandomNotificationId() {
        Random generator = new Random();
        return (generator.nextInt() % 8001) + 1000;
    }
    /**
     * Builds the broadcast for a Cancel or Save button; isDismiss tells NotificationReciever which
     * button was pressed.
     */
    private static PendingIntent prepareArticleAddActionPendingIntent(int notificationId, Context context, String identifier, String url, String data, String contentURL, String title, boolean isDismiss) {
        Intent nextIntent = new Intent(context, NotificationReciever.class);
        nextIntent.putExtra("KEY_NOTIFICATION_ID", notificationId);
        nextIntent.putExtra("articleId", identifier);
        nextIntent.putExtra("l_url", url);
        nextIntent.putExtra("notification_msg", data);
        nextIntent.putExtra("KEY_IS_DISMISS_NOTIFICATION", isDismiss);
        nextIntent.putExtra("title", title);
        // The request code separates the two buttons' PendingIntents, and FLAG_UPDATE_CURRENT
        // replaces the extras of an existing match, so a reused code carries the newest article's
        // data.
        return PendingIntent.getBroadcast(context, notificationId, nextIntent, GenericUtilsKt.getFlagForPendingIntents(PendingIntent.FLAG_UPDATE_CURRENT));
    }
    /**
     * Cancels by id through the application context; failures are only logged.
     */
    public static void clearNotification(int id, Context context) {
        try {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        }catch (Exception e){
            Log.d("clearNotification","clearNotification: ");
        }
    }
    /**
     * Asks the system to close open system dialogs, such as the notification shade, after a button
     * action.
     */
    public static void closeNotificationDrawer(Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
    /**
     * Posts a notification whose tap intent carries the external URL under "l_url"; unlike the
     * other two builders it adds no FLAG_ACTIVITY_CLEAR_TOP and no delete intent.
     */
    public static void showNotificationForUrl(String url,String data,Context context,String title,String image) throws CoreException {
        try {
            Bitmap largeIcon =GenericUtilsKt.getBitmapFromDrawable(context.getDrawable(R.mipmap.app_logo));
            if(!AppUtils.isEmpty(image)){
                Bitmap icon=GenericUtilsKt.bitmapFromImageURL(image);
                if(!AppUtils.isEmpty(icon)){
                    largeIcon=icon;
                }
            }
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.app.NotificationChannel channel =
                        new android.app.NotificationChannel("maz_channel",
                                context.getString(R.string.app_name),
                                android.app.NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, "maz_channel")
                            .setContentTitle(getNotificationContentTitle(context, title))
                            .setContentText(data)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(data))
                            .setLargeIcon(largeIcon);
            if(context.getResources().getBoolean(R.bool.isNotificationIcon)){
                notificationBuilder.setSmallIcon(R.drawable.notification);
            }else{
                notificationBuilder.setSmallIcon(R.drawable.notification);
            }
            notificationBuilder.setAutoCancel(true);
            // The random id is also the content intent's request code, so separate URL
            // notifications keep their own tap extras.
            int notificationId = getRandomNotificationId();
            Intent notificationIntent = new Intent(context, NotificationContentIntentHandler.class);
            Bundle args = new Bundle();
            args.putBoolean("notification", true);
            args.putString("notification_msg", data);
            args.putString("l_url", url);
            notificationIntent.putExtras(args);
            notificationBuilder.setContentIntent(GenericUtilsKt.getFCMPendingIntent(notificationId, context, notificationIntent));
            notificationBuilder.setChannelId("maz_channel");
            // Any exception is only logged, so a failed post gives the caller no signal.
            notificationManager.notify(notificationId, notificationBuilder.build());
        }catch (Exception e){
            Log.d("showNotificationForUrl","showNotificationForUrl: ");
        }
    }
    /**
     * Posts a notification whose tap opens the handler with the in-app link in "l_url"; tile is
     * the optional title.
     */
    public static void showNotificationForMenuType(String data,Context context,String url,String tile,String image) throws CoreException {
        try {
            Bitmap largeIcon = GenericUtilsKt.getBitmapFromDrawable(context.getDrawable(R.mipmap.app_logo));
            if (!AppUtils.isEmpty(image)) {
                Bitmap icon = GenericUtilsKt.bitmapFromImageURL(image);
                if (!AppUtils.isEmpty(icon)) {
                    largeIcon = icon;
                }
            }
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.app.NotificationChannel channel =
                        new android.app.NotificationChannel("maz_channel",
                                context.getString(R.string.app_name),
                                android.app.NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, "maz_channel")
                            .setContentTitle(getNotificationContentTitle(context, tile))
                            .setContentText(data)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(data))
                            .setLargeIcon(largeIcon);
            if(context.getResources().getBoolean(R.bool.isNotificationIcon)){
                notificationBuilder.setSmallIcon(R.drawable.notification);
            }else{
                notificationBuilder.setSmallIcon(R.drawable.notification);
            }
            int notificationId = getRandomNotificationId();
            notificationBuilder.setAutoCancel(true);
            Intent notificationIntent = new Intent(context, NotificationContentIntentHandler.class);
            Bundle args = new Bundle();
            args.putBoolean("notification", true);
            args.putString("notification_msg", data);
            args.putString("l_url", url);
            notificationIntent.putExtras(args);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationBuilder.setContentIntent(GenericUtilsKt.getFCMPendingIntent(notificationId, context, notificationIntent));
            // Using notificationId + 1 keeps the delete PendingIntent's request code apart from
            // the content intent's.
            notificationBuilder.setDeleteIntent(GenericUtilsKt.deleteFCMPendingIntent(notificationId + 1, context, notificationIntent));
            notificationBuilder.setChannelId("maz_channel");
            notificationManager.notify(notificationId, notificationBuilder.build());
        }catch (Exception e){
            Log.d("showNotification","showNotificationForMenuType: ");
        }
    }
}
