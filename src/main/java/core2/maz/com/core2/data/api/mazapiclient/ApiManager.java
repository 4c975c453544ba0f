package core2.maz.com.core2.data.api.mazapiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.requestmodel.ArticleProgressRequestModel;
import core2.maz.com.core2.data.api.requestmodel.PushNotificationRequestModel;
import core2.maz.com.core2.data.api.requestmodel.SaveAllArticleRequestData;
import core2.maz.com.core2.data.api.requestmodel.SaveArticleRequestModel;
import core2.maz.com.core2.data.api.requestmodel.UnlockRequestModel;
import core2.maz.com.core2.data.api.responsemodel.SavedArticlesResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.LogoutResponseModel;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.ResponseModel;
import core2.maz.com.core2.features.feedrefresh.RefreshMazIdFeed;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.OnApiSuccessListener;
import core2.maz.com.core2.utills.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's calls to the MAZ server (user_sync): saved items, reading progress and history, push notification
 * registration, secret unlock and log-out; on TVOD apps the saved items go to the TVOD server instead.
 */
public class ApiManager {

    private static final String TAG = "ApiManager";

    /**
     * Where the secret unlock code the server accepted is kept (default shared preferences), with the time it was
     * accepted under {@link #SECRET_UNLOCK_TIME_KEY}.
     */
    public static final String SECRET_UNLOCK_CODE_KEY = "secret_unlock_code";
    public static final String SECRET_UNLOCK_TIME_KEY = "secret_unlock_time";

    private static String getPlatform() {
        return AppConstants.isAmazon ? "amazon_mobile" : "android_mobile";
    }

    // Saved items

    public static void callSaveArticleApi(String identifier) {
        if (AppConstants.isTvodApp()) {
            Menu menu = AppFeedManager.getItem(identifier);
            TvodApiManager.INSTANCE.saveTvodItem(menu != null ? menu.getCid() : identifier);
            return;
        }
        if (!Utils.isAnyTypeUserExist()) return;
        MazConnectAPIClient.getRequest().saveArticleApi(Utils.getUserId(), identifier, new SaveArticleRequestModel(getPlatform(), Utils.getAuthToken()))
                .enqueue(new LoggingCallback<>("save " + identifier));
    }

    public static void callDeleteSavedArticleApi(Menu menu) {
        if (menu == null) return;
        if (AppConstants.isTvodApp()) {
            TvodApiManager.INSTANCE.deleteTvodItem(menu.getCid());
            return;
        }
        if (!Utils.isAnyTypeUserExist()) return;
        MazConnectAPIClient.getRequest().deleteSavedArticleApi(Utils.getUserId(), menu.getIdentifier(), getPlatform(), Utils.getAuthToken())
                .enqueue(new LoggingCallback<>("delete " + menu.getIdentifier()));
    }

    /**
     * Saves all the items of a section.
     */
    public static void callSaveAllArticlesApi(String identifier) {
        if (AppConstants.isTvodApp() || !Utils.isAnyTypeUserExist()) return;
        MazConnectAPIClient.getRequest().saveAllArticlesApi(new SaveAllArticleRequestData(getPlatform(), Utils.getAuthToken(), Utils.getUserId(), identifier))
                .enqueue(new LoggingCallback<>("save all " + identifier));
    }

    /**
     * Gets the user's saved items, keeps them, then tells the listener and ends the refresh of the saved section.
     */
    public static void getSaveArticlesFromServer(OnApiSuccessListener onApiSuccessListener, RefreshMazIdFeed refreshMazIdFeed) {
        if (AppConstants.isTvodApp()) {
            TvodApiManager.INSTANCE.makeTvodSaveArticlesApi(onApiSuccessListener, refreshMazIdFeed, 1);
            return;
        }
        if (!Utils.isAnyTypeUserExist()) {
            if (onApiSuccessListener != null) onApiSuccessListener.onError();
            pullRefreshMazIdFeeds(refreshMazIdFeed);
            return;
        }
        MazConnectAPIClient.getRequest().getSavedArticlesApi(Utils.getUserId(), getPlatform(), Utils.getAuthToken())
                .enqueue(new MazConnectAPICallback<SavedArticlesResponseModel>() {
                    @Override
                    public void onSuccess(SavedArticlesResponseModel response) {
                        ArrayList<Menu> list = ApiUtils.prepareMenuList(response == null ? null : response.getContents());
                        cacheSavedItems(list);
                        PersistentManager.saveItems(list);
                        if (onApiSuccessListener != null) onApiSuccessListener.onSuccess();
                        pullRefreshMazIdFeeds(refreshMazIdFeed);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (onApiSuccessListener != null) onApiSuccessListener.onError();
                        pullRefreshMazIdFeeds(refreshMazIdFeed);
                    }
                });
    }

    /**
     * Gets the user's items in progress or history ({@code filterType}, the MAZ ID section type) and keeps them.
     */
    public static void getProgressHistoryFromServer(String filterType, RefreshMazIdFeed refreshMazIdFeed) {
        if (!Utils.isAnyTypeUserExist()) {
            pullRefreshMazIdFeeds(refreshMazIdFeed);
            return;
        }
        MazConnectAPIClient.getRequest().getProgressHistoryApi(Utils.getUserId(), getPlatform(), Utils.getAuthToken(), filterType)
                .enqueue(new MazConnectAPICallback<SavedArticlesResponseModel>() {
                    @Override
                    public void onSuccess(SavedArticlesResponseModel response) {
                        ArrayList<Menu> list = ApiUtils.prepareMenuList(response == null ? null : response.getContents());
                        LinkedList<String> identifiers = new LinkedList<>();
                        for (Menu menu : list) identifiers.add(menu.getIdentifier());
                        if ("history".equalsIgnoreCase(filterType)) {
                            ApplicationCache.getInstance().setHistoryItemList(new LinkedList<>(list));
                            ApplicationCache.getInstance().setHistoryList(identifiers);
                            PersistentManager.historyItems(list);
                        } else {
                            ApplicationCache.getInstance().setProgressItemList(new LinkedList<>(list));
                            ApplicationCache.getInstance().setProgressList(identifiers);
                            PersistentManager.progressItems(list);
                        }
                        pullRefreshMazIdFeeds(refreshMazIdFeed);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        pullRefreshMazIdFeeds(refreshMazIdFeed);
                    }
                });
    }

    /**
     * Keeps the saved items, and their identifiers, in the cache.
     */
    public static void cacheSavedItems(ArrayList<Menu> list) {
        ArrayList<String> identifiers = new ArrayList<>();
        for (Menu menu : list) {
            identifiers.add(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier());
        }
        CachingManager.setSaveItemList(list);
        CachingManager.setSaveList(identifiers);
    }

    /**
     * Ends the pull-to-refresh of a MAZ ID section, if one is waiting; else the shown MAZ ID sections show the items
     * now kept, as after a sync.
     */
    public static void pullRefreshMazIdFeeds(RefreshMazIdFeed refreshMazIdFeed) {
        if (refreshMazIdFeed != null) {
            refreshMazIdFeed.finishMazIdFeedRefresh();
        } else {
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent("sync-complete"));
        }
    }

    // Reading progress

    public static void callSaveArticlesProgressApi(String authToken, ArticleProgressRequestModel articleProgressRequestModel, boolean isSync) {
        if (TextUtils.isEmpty(authToken) || !Utils.isAnyTypeUserExist()) return;
        MazConnectAPIClient.getRequest().saveArticlesProgressApi(Utils.getUserId(), articleProgressRequestModel)
                .enqueue(new LoggingCallback<>("progress"));
    }

    // Push notifications

    /**
     * Registers the device's push token for the user who just logged in.
     */
    public static void makePushNotificationApiCall(Activity activity) {
        sendPushNotificationCall(Utils.getAuthToken(), CachingManager.getAppFeed() != null && CachingManager.getAppFeed().isGeoFence());
    }

    /**
     * Registers the device's push token with the user's session; apps fenced by country send the user's country.
     */
    public static void sendPushNotificationCall(String sessionToken, boolean isGeoFence) {
        if (!TextUtils.isEmpty(PersistentManager.getDeviceToken())) {
            postPushNotificationToken(PersistentManager.getDeviceToken(), sessionToken, isGeoFence);
            return;
        }
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                PersistentManager.setDeviceToken(token);
                postPushNotificationToken(token, sessionToken, isGeoFence);
            });
        } catch (Exception e) {
            // no Firebase on this build: no push notifications
            Log.e(TAG, "Push token: " + e);
        }
    }

    private static void postPushNotificationToken(String deviceToken, String sessionToken, boolean isGeoFence) {
        SignatureResponseModel signatureInfo = PersistentManager.getSignatureInfo();
        String country = isGeoFence && signatureInfo != null ? signatureInfo.getCountry() : null;
        String language = PersistentManager.getPreferenceApplicationLanguage();
        int localeId = signatureInfo != null ? signatureInfo.getLocale_id() : 0;
        PushNotificationRequestModel request = new PushNotificationRequestModel(deviceToken, AppConstants.APP_ID, AppConstants.MAZ_API_KEY,
                country, AppConstants.APP_ID, sessionToken, getPlatform(), language, localeId);
        MazConnectAPIClient.getRequest().sendPushNotification((AppConstants.isTvodApp() ? AppConstants.getTvodBaseUrl() : AppConstants.getBaseUrl())
                + "/api/v1/push_notifications/devices", request).enqueue(new LoggingCallback<>("push token"));
    }

    // Secret unlock

    /**
     * Sends a secret unlock code; once the server accepts it the app's content is unlocked
     * ({@link #SECRET_UNLOCK_CODE_KEY}).
     */
    public static void makeSecretUnlockCall(String secretCode, boolean showMessage, OnApiSuccessListener onApiSuccessListener, boolean isIntentFromReact) {
        MazConnectAPIClient.getRequest().secretUnlock(AppConstants.getBaseUrl() + "/api/v1/apps/" + AppConstants.APP_ID + "/secret_unlock",
                new UnlockRequestModel(secretCode, AppConstants.APP_ID, AppConstants.MAZ_API_KEY, getPlatform()))
                .enqueue(new MazConnectAPICallback<ResponseModel>() {
                    @Override
                    public void onSuccess(ResponseModel response) {
                        if (response != null && response.isSuccess()) {
                            PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit()
                                    .putString(SECRET_UNLOCK_CODE_KEY, secretCode)
                                    .putLong(SECRET_UNLOCK_TIME_KEY, System.currentTimeMillis())
                                    .apply();
                            if (onApiSuccessListener != null) onApiSuccessListener.onSuccess();
                        } else {
                            onError(response != null ? response.getMessage() : null);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (showMessage && !TextUtils.isEmpty(errorMessage)) {
                            android.widget.Toast.makeText(MyApplication.getAppContext(), errorMessage, android.widget.Toast.LENGTH_LONG).show();
                        }
                        if (onApiSuccessListener != null) onApiSuccessListener.onError();
                    }
                });
    }

    // Log-out

    /**
     * Signs the user out of the server and forgets the user's session and saved items.
     */
    public static void logoutFromApp(Context context, OnApiSuccessListener onApiSuccessListener) {
        if (AppConstants.isTvodApp()) {
            TvodApiManager.INSTANCE.logout(onApiSuccessListener);
            return;
        }
        MazConnectAPIClient.getRequest().signOut(AppConstants.isAmazon ? "amazon" : "android", PersistentManager.getAuthToken(),
                PersistentManager.getFBEmail(), AppConstants.APP_ID, PersistentManager.getTempUserId(),
                PersistentManager.isGdprConsent(), PersistentManager.isThirdPartyGdprConsent())
                .enqueue(new MazConnectAPICallback<LogoutResponseModel>() {
                    @Override
                    public void onSuccess(LogoutResponseModel response) {
                        PersistentManager.clearFBData();
                        PersistentManager.setUserId(0);
                        if (CachingManager.getSaveItemList() != null) CachingManager.getSaveItemList().clear();
                        if (CachingManager.getSaveList() != null) CachingManager.getSaveList().clear();
                        PersistentManager.saveItems(new ArrayList<>());
                        ApplicationCache.getInstance().clearMazIdFeedResults();
                        if (onApiSuccessListener != null) onApiSuccessListener.onSuccess();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (onApiSuccessListener != null) onApiSuccessListener.onError();
                    }
                });
    }

    // Images

    /**
     * Downloads an image of a saved article to {@code path} (the saved articles' folder when empty).
     */
    public static void downloadAndSaveSponsorImage(String url, String fileName, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return;
        MazConnectAPIClient.getRequest().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) return;
                if (TextUtils.isEmpty(path)) {
                    FileManager.saveFont(response.body(), fileName);
                    return;
                }
                new Thread(() -> {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(path, fileName))) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    } catch (Exception e) {
                        Log.e(TAG, "Image " + url + ": " + e);
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "Image " + url + ": " + t);
            }
        });
    }

    /**
     * Downloads an image (blocking: call it off the main thread); null when it can't be had.
     */
    public static Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) return null;
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "Bitmap " + url + ": " + e);
            return null;
        }
    }

    /**
     * A call whose answer the app does not read: its failure is logged.
     */
    private static class LoggingCallback<T> extends MazConnectAPICallback<T> {

        private final String what;

        LoggingCallback(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(T response) {
        }

        @Override
        public void onError(String errorMessage) {
            Log.e(TAG, what + ": " + errorMessage);
        }
    }
}
