/*
 * Stores and syncs per-item "remember spot" progress in a private SharedPreferences file named
 * "RememberSpot". Non-TVOD builds key by identifier, storing raw progress plus keys suffixed
 * "duration", "type" and "contentId". TVOD builds key by cid and store a 0–100 percentage.
 * setRememberSpotForItem writes locally, updates history and progress lists, broadcasts for audio
 * items and pushes progress to the server. syncData and its callbacks write server progress back
 * into the same file and send a "sync-complete" local broadcast.
 */
package core2.maz.com.core2.features.usersync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.ArticleProgressRequestModel;
import core2.maz.com.core2.data.api.responsemodel.ArticleProgressItem;
import core2.maz.com.core2.data.api.responsemodel.ArticlesProgressResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.model.Item;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveStreamRequestModel;
import core2.maz.com.core2.features.tvod.model.responseModel.StreamList;
import core2.maz.com.core2.features.tvod.model.responseModel.StreamResponseModel;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RememberSpot {
    private static RememberSpot mInstance;
    private SharedPreferences rememberSpot;
    private Context context;

    /**
     * Later calls return the first instance and ignore their context argument, so the first
     * context is kept for the life of the process.
     */
    public static RememberSpot getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RememberSpot(context);
        }
        return mInstance;
    }

    /**
     * The constructor is public, so separate instances over the same preferences file can also
     * exist.
     */
    public RememberSpot(Context mContext) {
        context = mContext;
        rememberSpot = mContext.getSharedPreferences("RememberSpot", Context.MODE_PRIVATE);
    }


    /**
     * Returns a fraction from 0 to 1. On TVOD the cid key holds a percentage, so "45" gives 0.45.
     * Gallery, article, web, video and hpub items store the fraction directly. Other types store a
     * position and a duration, so 30 of 120 gives 0.25. Only the non-TVOD result is clamped to 1.
     */
    public float getPercentage(Menu currentMenuItem) {
        float percentage = 0;
        if (AppConstants.isTvodApp()) {
            if (!AppUtils.isEmpty(currentMenuItem)) {
                percentage = (Float.parseFloat(rememberSpot.getString(currentMenuItem.getCid(), "0")) / 100);
            }
        } else if (!AppUtils.isEmpty(currentMenuItem)) {
            if (!AppUtils.isEmpty(currentMenuItem.getType()) && (currentMenuItem.getType().equals("gallery") || currentMenuItem.getType().equalsIgnoreCase("article") || currentMenuItem.getType().equalsIgnoreCase("web") || currentMenuItem.getType().equals("video") || currentMenuItem.getType().equals("hpub"))) {
                percentage = (Float.parseFloat(rememberSpot.getString(currentMenuItem.getIdentifier(), "0")));
            } else {
                float duration = Float.parseFloat(rememberSpot.getString(currentMenuItem.getIdentifier() + "duration", "0"));
                float current = Float.parseFloat(rememberSpot.getString(currentMenuItem.getIdentifier(), "0"));
                // A zero duration, which includes a missing key, leaves the result at 0 instead of
                // dividing.
                if (duration != 0) {
                    percentage = (current / duration);
                }
            }
            if (percentage > 1) {
                percentage = 1;
            }
        }
        return percentage;
    }

    /**
     * On TVOD this multiplies the stored percentage by the parsed duration in seconds, so 25
     * percent of 200 seconds gives 50. Without a duration it returns the raw percentage. Non-TVOD
     * returns the stored position unchanged.
     */
    public float getCurrentTimeInSeconds(Menu currentMenuItem) {
        if (!AppUtils.isEmpty(currentMenuItem)) {
            if (AppConstants.isTvodApp()) {
                float percentage = Float.parseFloat(rememberSpot.getString(currentMenuItem.getCid(), "0"));
                if (!AppUtils.isEmpty(currentMenuItem.getDuration())) {
                    Long timeInSeconds = AppUtils.getTimeInSeconds(currentMenuItem.getDuration(), true);
                    float time = (timeInSeconds * percentage) / 100;
                    return time;
                }
                return percentage;
            } else {
                return Float.parseFloat(rememberSpot.getString(currentMenuItem.getIdentifier(), "0"));
            }
        } else {
            return 0;
        }
    }

    /**
     * Reads the "contentId" saved for the item, under its cid on TVOD or its identifier otherwise,
     * and finds that entry's index. With no saved value or no match the result is 0.
     */
    public int getCurrentItemPosition(List<Menu> menuList, Menu currentMenuItem) {
        int position = 0;
        if (!AppUtils.isEmpty(currentMenuItem)) {
            String currentItem = "0";
            String identifier = AppConstants.isTvodApp()?currentMenuItem.getCid():currentMenuItem.getIdentifier();
                    currentItem = rememberSpot.getString(identifier + "contentId", "0");
            position = getPositionFromList(menuList, currentItem);
        }
        return position;
    }

    /**
     * Saves which child cid was last playing inside a playlist, under "playlist" plus the
     * playlist's cid; commit writes synchronously.
     */
    public void setCurrentItemPositionForPlayList(Menu selectedItem, Menu currentItem) {
        if (!AppUtils.isEmpty(selectedItem) && !AppUtils.isEmpty(currentItem)) {
            SharedPreferences.Editor editor = rememberSpot.edit();
            editor.putString("playlist" + selectedItem.getCid(), currentItem.getCid());
            editor.commit();
        }
    }


    /**
     * Reverse of setCurrentItemPositionForPlayList. An empty list, an empty item or no saved child
     * all give position 0.
     */
    public int getCurrentItemPositionForPlayList(List<Menu> menuList, Menu currentPlayListItem) {
        int currentPlayListPosition = 0;
        if (!AppUtils.isEmpty(menuList)) {
            if (!AppUtils.isEmpty(currentPlayListItem)) {
                String currentItem = rememberSpot.getString("playlist" + currentPlayListItem.getCid(), "0");
                currentPlayListPosition = getPositionFromList(menuList, currentItem);
            }
        }
        return currentPlayListPosition;
    }

    /**
     * Only identifier-based keys are removed, so TVOD cid entries and playlist keys survive unless
     * clearAll empties the whole file. Removals and the clear are applied in one commit.
     */
    public void clearRememeberedData(Menu currentMenuItem, boolean clearAll) {
        SharedPreferences.Editor editor = rememberSpot.edit();
        if (!AppUtils.isEmpty(currentMenuItem)) {
            editor.remove(currentMenuItem.getIdentifier());
            editor.remove(currentMenuItem.getIdentifier() + "duration");
            editor.remove(currentMenuItem.getIdentifier() + "contentId");
            editor.remove(currentMenuItem.getIdentifier() + "type");
        }
        if (clearAll) {
            editor.clear();
        }
        editor.commit();
    }

    /**
     * On TVOD the value stored is progress*100/duration, so 30 of 120 stores "25.0". Non-TVOD
     * stores progress, duration and type as given, and both paths add contentId only for "fake"
     * items.
     */
    public void setRememberSpotForItem(Menu currentMenuItem, float progress, float duration, String contentId) {
        SharedPreferences.Editor editor = rememberSpot.edit();
        if (!AppUtils.isEmpty(currentMenuItem)) {
            if (AppConstants.isTvodApp()) {
                editor.putString(currentMenuItem.getCid(), String.valueOf(progress * 100 / duration));
                if ((currentMenuItem.getType() != null) && ("fake".equalsIgnoreCase(currentMenuItem.getType()))) {
                    editor.putString(currentMenuItem.getCid() + "contentId", contentId);
                }
            } else {
                editor.putString(currentMenuItem.getIdentifier(), String.valueOf(progress));
                editor.putString(currentMenuItem.getIdentifier() + "duration", String.valueOf(duration));
                editor.putString(currentMenuItem.getIdentifier() + "type", currentMenuItem.getType());
                if (currentMenuItem.getType() != null && currentMenuItem.getType().equals("fake")) {
                    editor.putString(currentMenuItem.getIdentifier() + "contentId", contentId);
                }
            }
        }
        editor.commit();
        // "fake" items skip list updates. TVOD items update dynamic lists unless their parent is
        // "fake". Other builds always add to MazId history and keep the item in the progress list
        // only while progress is below duration.
        if (!"fake".equalsIgnoreCase(currentMenuItem.getType())) {
            if (AppConstants.isTvodApp()) {
                Menu parentMenu = AppFeedManager.getParent(currentMenuItem.getIdentifier());
                if (!AppUtils.isEmpty(parentMenu)) {
                    if (!"fake".equalsIgnoreCase(parentMenu.getType())) {
                        setProgressDynamicList(progress, duration, currentMenuItem);
                    }
                } else {
                    setProgressDynamicList(progress, duration, currentMenuItem);
                }
            } else {
                MazIdUtils.addHistoryItem(currentMenuItem);
                if (Float.compare(progress, duration) < 0) {
                    MazIdUtils.addProgressItem(currentMenuItem);
                } else if ((Float.compare(progress, duration) >= 0)) {
                    MazIdUtils.removeProgressItem(currentMenuItem);
                }
            }
        }

        // Notify the audio feed listeners to refresh
        if ("audio".equalsIgnoreCase(currentMenuItem.getType())) {
            Intent intent = new Intent("Audio_Maz_Id_Feed");
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
        }

        // The cap applies only from here on, so the TVOD percentage is at most 100 (130 of 120
        // sends 100) and the non-TVOD sync also gets the capped progress.
        if (progress > duration) {
            progress = duration;
        }
        int percentage = (int) ((progress * 100) / duration);
        if (AppConstants.isTvodApp()) {
            final SignatureResponseModel signatureInfo = PersistentManager.getSignatureInfo();
            // requireNonNull throws if no app language can be derived from the signature info.
            // Platform is "amazon" or "android".
            TvodApiManager.INSTANCE.saveStreamList(new SaveStreamRequestModel(currentMenuItem.getCid(), percentage, signatureInfo.getLocale_id(), Objects.requireNonNull(GenericUtilsKt.getAppLanguage(signatureInfo)), AppConstants.isAmazon ? "amazon" : "android", false), null, null);
        } else {
            sendUserSyncRequestForItem(currentMenuItem, progress, duration, contentId);
        }
    }

    /**
     * Live items and unauthenticated users are skipped. At 95 percent or more the item moves to
     * history and out of progress, and below that the reverse happens. For example, 114 of 120 is
     * exactly 95, so it goes to history.
     */
    private void setProgressDynamicList(Float progress, Float duration, Menu currentMenuItem) {
        if (!"live".equalsIgnoreCase(currentMenuItem.getType())) {
            if (PersistentManager.isUserAuthenticationDone()) {
                Log.e("TAG", "setRememberSpotForItem: " + (((float) progress / (float) duration) * 100f));
                if (((float) progress / (float) duration) * 100f >= 95) {
                    DynamicListUtils.addHistoryItem(currentMenuItem);
                    DynamicListUtils.removeProgressItem(currentMenuItem);
                } else {
                    DynamicListUtils.addProgressItem(currentMenuItem);
                    DynamicListUtils.removeHistoryItem(currentMenuItem);
                }
            }
        }
    }

    private void sendUserSyncRequestForItem(Menu currentMenuItem, float progress, float duration, String contentId) {
        // Only positive progress is synced, so a position of zero never reaches the server.
        if (progress > 0 && !AppUtils.isEmpty(currentMenuItem)) {
            String authToken = Utils.getUserId();
            String p = String.valueOf(progress);
            String t = String.valueOf(duration);
            String id = currentMenuItem.getIdentifier();
            String type = "vid";

            // Maps the menu type to the server's progress type. Gallery and every unlisted type
            // become "vid", and web shares "article".
            switch (currentMenuItem.getType()) {
                case "article":
                case "web":
                    type = "article";
                    break;
                case "gallery":
                    type = "vid";
                    break;
                case "audio":
                    type = "audio";
                    break;
                case "pdf":
                    type = "pdf";
                    break;
                case "apdf":
                    type = "apdf";
                    break;
                case "fake":
                    type = "fake";
                    break;
                default:
                    type = "vid";
            }

            ArticleProgressItem articleProgress = new ArticleProgressItem(p, t, type, id, contentId);
            HashMap<String, ArticleProgressItem> progressItemHashMap = new HashMap<>();
            progressItemHashMap.put(id, articleProgress);
            // The request carries a one-entry map keyed by identifier and the platform tag. The
            // user id travels as the first argument to the API call, and the auth token goes
            // inside the request model.
            ArticleProgressRequestModel articleProgressRequestModel = new ArticleProgressRequestModel(AppConstants.isAmazon ? "amazon_mobile" : "android_mobile", Utils.getAuthToken(), progressItemHashMap);
            ApiManager.callSaveArticlesProgressApi(authToken, articleProgressRequestModel, false);
        }
    }

    /**
     * TVOD asks for the first page of the stream list only once the user is authenticated. Other
     * builds need both user id and auth token to be non-empty before fetching article progress.
     */
    public void syncData() {
        if (AppConstants.isTvodApp()) {
            if (PersistentManager.isUserAuthenticationDone()) {
                TvodApiManager.INSTANCE.getTvodStreamList(context, 1);
            }
        } else {
            String authToken = Utils.getUserId();
            String token = Utils.getAuthToken();
            if (!authToken.equals("") && !token.equals("")) {
                callGetArticlesProgressApi(authToken, AppConstants.isAmazon ? "amazon_mobile" : "android_mobile", token);
            }
        }

    }

    /**
     * Writes each stream's progress under its cid. Zero or negative values are skipped, so they
     * never overwrite a local entry. It then broadcasts "sync-complete".
     */
    public void saveStreamResponse(StreamResponseModel streamResponseModel) {
        SharedPreferences.Editor editor = context.getSharedPreferences("RememberSpot", Context.MODE_PRIVATE).edit();
        final List<StreamList> data = streamResponseModel.getData();
        for (StreamList streamList : data) {
            if (streamList.getProgress() > 0) {
                editor.putString(streamList.getCid(), String.valueOf(streamList.getProgress()));
            }
        }
        editor.commit();
        sendSyncBroadcast();
    }

    private void sendSyncBroadcast() {
        Intent intent = new Intent("sync-complete");
        intent.putExtra("message", "syncDone");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void callGetArticlesProgressApi(String user_id, String platform, String token) {
        MazConnectAPIClient.getRequest()
                .getArticlesProgressApi(user_id, platform, token).enqueue(new MazConnectAPICallback<ArticlesProgressResponseModel>() {
            @Override
            public void onSuccess(ArticlesProgressResponseModel articlesProgressResponseModel) {
                Log.e(this.getClass().getSimpleName(), "onSuccess Response");
                // Server values overwrite local ones. The broadcast is sent only when the response
                // actually carried progress, and errors only log.
                if (!AppUtils.isEmpty(articlesProgressResponseModel) && !AppUtils.isEmpty(articlesProgressResponseModel.getProgress())) {
                    Iterator<Map.Entry<String, ArticleProgressItem>> iterator = articlesProgressResponseModel.getProgress().entrySet().iterator();
                    SharedPreferences.Editor editor = context.getSharedPreferences("RememberSpot", Context.MODE_PRIVATE).edit();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ArticleProgressItem> pair = iterator.next();
                        String id = pair.getKey();
                        ArticleProgressItem progressItem = pair.getValue();

                        // PDF progress goes to the PDF preferences as an integer page under
                        // "page<id>.pdf", truncating "12.7" to 12.
                        if ("pdf".equalsIgnoreCase(progressItem.getType()) || "apdf".equalsIgnoreCase(progressItem.getType())) {
                            SharedPreferences.Editor editor1 = context.getSharedPreferences(AppConstants.PDF_SHARED_PREFERENC_KEY, Context.MODE_PRIVATE).edit();
                            editor1.putInt("page" + id + ".pdf", (int) Double.parseDouble(progressItem.getP()));
                            editor1.commit();
                        } else {
                            if ((progressItem.getType() != null) && (progressItem.getType().equals("fake"))) {
                                editor.putString(id + "contentId", progressItem.getContentId());
                            }
                            editor.putString(id, progressItem.getP());
                            editor.putString(id + "duration", progressItem.getT());
                            // Removes the processed entry through the iterator, the only removal
                            // allowed during iteration. PDF entries stay in the response map.
                            iterator.remove(); // avoids a ConcurrentModificationException
                        }
                    }
                    editor.commit();

                    sendSyncBroadcast();
                }

            }

            @Override
            public void onError(String message) {
                Log.e(this.getClass().getSimpleName(), "onError");

            }
        });

    }


    /**
     * Reads the raw stored position and duration, each 0 when missing. contentId is filled only
     * for "fake" items and defaults to "0".
     */
    public RememberSpotData getRememberSpotData(Menu menuItem) {
        RememberSpotData data = new RememberSpotData();
        float p = Float.parseFloat(rememberSpot.getString(menuItem.getIdentifier(), "0"));
        float t = Float.parseFloat(rememberSpot.getString(menuItem.getIdentifier() + "duration", "0"));
        String type = menuItem.getType();
        String contentId = null;
        if (type.equals("fake")) {
            contentId = rememberSpot.getString(menuItem.getIdentifier() + "contentId", "0");
        }
        data.setRememberSpotData(p, t, type, menuItem.getIdentifier(), contentId);
        return data;
    }

    /**
     * Plain holder filled through setRememberSpotData. As an inner class it is tied to a
     * RememberSpot instance.
     */
    class RememberSpotData {
        float p, t;
        String identifer, contentId, type;

        void setRememberSpotData(float p, float t, String type, String identifer, String contentId) {
            this.contentId = contentId;
            this.identifer = identifer;
            this.p = p;
            this.t = t;
            this.type = type;
        }
    }

    /**
     * Linear search for the first match. No match returns 0, which looks the same as a match at
     * index 0. On TVOD, entries with an empty cid are skipped.
     */
    private int getPositionFromList(List<Menu> menuList, String currentItem) {
        int position = 0;
        if (!AppUtils.isEmpty(menuList)) {
            for (int i = 0; i < menuList.size(); i++) {
                if (AppConstants.isTvodApp() && AppUtils.isEmpty(menuList.get(i).getCid())) {
                    continue;
                }
                String playlistItem = AppConstants.isTvodApp() ? menuList.get(i).getCid() : menuList.get(i).getIdentifier();
                if (playlistItem.equals(currentItem)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Rewrites entries stored as a fraction into a position. For each base key whose item exists
     * and is not "web", the fraction is multiplied by the duration. A missing duration defaults to
     * 10, and "vid" durations are divided by 1000. For example, 0.5 with a vid duration of 120000
     * becomes t 120 and a position of 60. getAll supplies the entries being iterated, and each
     * item is committed separately.
     */
    public void mapOldData() {
        Map<String, ?> entries = rememberSpot.getAll();
        SharedPreferences.Editor editor = rememberSpot.edit();
        for (Map.Entry<String, ?> pair : entries.entrySet()) {
            // Suffixed keys belong to a base key and are handled when that base key's own entry
            // comes up.
            if (pair.getKey().endsWith("duration") || pair.getKey().endsWith("contentId") || pair.getKey().endsWith("type")) {
                continue;
            }
            Item item = AppFeedManager.getItem(pair.getKey());
            if (item == null) {
                continue;
            }
            String type = item.getType();
            if (type != null && !type.equals("web")) {
                float p = Float.parseFloat(rememberSpot.getString(item.getIdentifier(), "0"));
                // A fraction of 1 or more counts as finished, so the spot restarts at 0.
                if (p >= 1) {
                    p = 0;
                }
                float t = Float.parseFloat(rememberSpot.getString(item.getIdentifier() + "duration", "10"));
                if (type.equals("vid")) {
                    t = t / 1000;
                }
                int recentSpotPosition = 0;
                if (t > 0) {
                    // The product is truncated to a whole number, so 0.33 of 100 stores "33".
                    recentSpotPosition = (int) (p * t);
                }
                editor.putString(item.getIdentifier(), String.valueOf(recentSpotPosition));
                editor.putString(item.getIdentifier() + "duration", String.valueOf(t));
                editor.putString(item.getIdentifier() + "type", item.getType());
                editor.commit();
            }
        }
    }
}
