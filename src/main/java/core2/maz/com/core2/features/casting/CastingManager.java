/*
 * Sends a list of videos to a Cast receiver and moves through them in order. loadRemoteMedia is
 * the entry point: it takes the remote media client from the stored session and trims the caller's
 * list to playable videos, starting at the selected one. It then either queues that list directly
 * or, in TVOD apps, first asks the TVOD API for a stream through getStreamingUrl, whose success
 * callback builds the queue in getSelectedMedia. A progress listener and a status callback detect
 * when the current item ends and either advance the receiver's queue or request the next stream.
 * currentItem, onlyVideoItems, apiCallInProgress and isFirstPlay are shared by all of these paths.
 */
package core2.maz.com.core2.features.casting;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveAnonymousStreamRequestModel;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveStreamRequestModel;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppLifecycleObserver;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.OnTvodApiSuccessListener;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CastingManager {
    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }
    /**
     * True while a stream request for the next item is pending. It keeps later progress or status
     * events near the end of an item from starting a second advance, and is cleared one second
     * after getSelectedMedia runs with isApiCaled set.
     */
    private boolean apiCallInProgress = false;
    /**
     * Filtered playable items; currentItem is an index into this list.
     */
    private ArrayList<Menu> onlyVideoItems= new ArrayList<>();
    private int currentItem;
    private CastContext mCastContext;
    private CastSession mCastSession;

    private static CastingManager mInstance;
    /**
     * Reset to false before each stream request and set to true once a stream URL arrives; its
     * negation is sent in the request models.
     */
    private boolean isFirstPlay = false;
    /**
     * Built only when no TVOD user is logged in.
     */
    private SaveAnonymousStreamRequestModel saveAnonymousStreamRequestModel = null;
    /**
     * When set, titles and images are left out of the metadata and the queue is loaded without a
     * start position.
     */
    private boolean isFake;
    /**
     * Forces the live stream type for HLS urls even when the item's type is not "live".
     */
    private boolean isEPG;

    /**
     * Throws if an instance already exists, so only getInstance creates one.
     */
    private CastingManager() {
        if (mInstance != null)
            throw new IllegalStateException("Already instantiated");
    }

    public static CastingManager getInstance() {
        if (mInstance == null)
            mInstance = new CastingManager();
        return mInstance;
    }

    private RemoteMediaClient remoteMediaClient;

    /**
     * Casting is offered on every build except Amazon ones.
     */
    public boolean hasCasting() {
        return !AppConstants.isAmazon;
    }

    /**
     * Caches the shared CastContext and its current session; any exception is printed and the
     * fields stay as they were.
     */
    public void initializeCast(Context context) {
        try{
            if(hasCasting()) {
                mCastContext = CastContext.getSharedInstance(context);
                mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the context lazily; returns null on Amazon builds or when creation throws.
     */
    public CastContext getmCastContext(Context context) {
        try{
            if(hasCasting()) {
                if (mCastContext == null) {
                    mCastContext = CastContext.getSharedInstance(context);
                }
                return mCastContext;
            }
        }catch(Exception e){
        }
        return null;
    }

    /**
     * If mCastContext was never set, the NullPointerException is caught and null is returned.
     */
    public CastSession getmCastSession() {
        try{
            if(hasCasting()) {
                if(mCastSession == null){
                    mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
                }
                return mCastSession;
            }
        }catch (Exception e){
            e.printStackTrace();;
        }
        return null;
    }

    public void setmCastSession(CastSession mCastSession) {
        this.mCastSession = mCastSession;
    }

    /**
     * Attached with a 1000 ms interval. It reads the playing item back from the Menu JSON that
     * getSelectedMedia stores as custom data.
     */
    private final RemoteMediaClient.ProgressListener progressListener = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            if (null !=remoteMediaClient && !apiCallInProgress && remoteMediaClient.getMediaInfo() != null && remoteMediaClient.getMediaInfo().getCustomData() != null) {
                Menu menu = new Gson().fromJson(remoteMediaClient.getMediaInfo().getCustomData().toString(), Menu.class);
                // An item counts as finished when the position in whole seconds is within one
                // second of its duration. With duration "120", 119500 ms gives 119, so 119 <= 119
                // and |119 - 120| = 1 passes; 118900 ms gives 118 and fails.
                if (progressMs > 0 && !AppUtils.isEmpty(menu.getDuration()) && Integer.parseInt(menu.getDuration()) - 1 <= progressMs / 1000 && Math.abs(progressMs / 1000 - Integer.parseInt(menu.getDuration())) <= 1) {
                    // TVOD apps request a stream for the next item and detach this listener until
                    // getSelectedMedia re-attaches it; other apps let the receiver advance its own
                    // queue.
                    if (AppConstants.isTvodApp()) {
                        if (onlyVideoItems.size() > currentItem + 1) {
                            apiCallInProgress = true;
                            currentItem += 1;
                            isFirstPlay = false;
                            getStreamingUrl(0, true);
                            remoteMediaClient.removeProgressListener(progressListener);
                        }
                    } else {
                        remoteMediaClient.queueNext(null);
                    }
                }
            }
        }
    };

    /**
     * Applies the same end-of-item test on status updates. This is the only end detection when
     * ValsaFen is enabled, because the progress listener is not attached then.
     */
    private RemoteMediaClient.Callback callback  = new RemoteMediaClient.Callback(){
        @Override
        public void onStatusUpdated() {
            if(remoteMediaClient != null) {
                long  currentPosition = remoteMediaClient.getApproximateStreamPosition();
                MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                // Also requires an idle player and that the position has reached the duration of
                // the list's current item, not just the duration stored in the media's custom
                // data.
                if(mediaStatus != null && mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && !AppUtils.isEmpty(onlyVideoItems.get(currentItem).getDuration()) && Integer.parseInt(onlyVideoItems.get(currentItem).getDuration()) - 1 <= currentPosition / 1000 && remoteMediaClient != null && !apiCallInProgress && remoteMediaClient.getMediaInfo() != null && remoteMediaClient.getMediaInfo().getCustomData() != null) {
                    Menu menu = new Gson().fromJson(remoteMediaClient.getMediaInfo().getCustomData().toString(), Menu.class);
                    if (currentPosition > 0 && !AppUtils.isEmpty(menu.getDuration()) && Integer.parseInt(menu.getDuration()) - 1 <= currentPosition / 1000 && Math.abs(currentPosition / 1000 - Integer.parseInt(menu.getDuration())) <= 1) {
                        if (AppConstants.isTvodApp()) {
                            if (onlyVideoItems.size() > currentItem + 1) {
                                apiCallInProgress = true;
                                currentItem += 1;
                                isFirstPlay = false;
                                getStreamingUrl(0, true);
                                remoteMediaClient.removeProgressListener(progressListener);
                            }
                        } else {
                            remoteMediaClient.queueNext(null);
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds a queue entry for every filtered video. Each entry carries the Menu as JSON custom
     * data so the end-of-item handlers can read it back.
     */
    public void getSelectedMedia(int playPositon, boolean isApiCaled, String drmKey, String drmUrl, String drmToken) {
        MediaQueueItem[] mediaQueueItems = new MediaQueueItem[onlyVideoItems.size()];

        for (int i = 0; i < onlyVideoItems.size(); i++) {
            Menu menu = onlyVideoItems.get(i);
            MediaMetadata movieMetadata;
            movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

            if (!isFake) {
                if (menu.getTitle() != null) {
                    movieMetadata.putString(MediaMetadata.KEY_TITLE, menu.getTitle());
                }
                if (menu.getImage() != null) {
                    movieMetadata.addImage(new WebImage(Uri.parse(menu.getImage())));
                }
            }

            // Default is buffered MP4; only the two url checks below change it.
            String contentType = "videos/mp4";
            int streamType = MediaInfo.STREAM_TYPE_BUFFERED;

            // Only HLS urls of live items or EPG are cast with the live stream type
            if (menu.getContentUrl().contains(".m3u8") && ("live".equalsIgnoreCase(menu.getType()) || isEPG)) {
                streamType = MediaInfo.STREAM_TYPE_LIVE;
                contentType = "application/x-mpegurl";
            } else if (menu.getContentUrl().contains(".mpd")) {
                contentType = "application/dash+xml";
            }
            MediaInfo mediaInfo = null;

            try {
                // Only the current item plays from drmUrl when one is given; every other item
                // keeps its own content url.
                mediaInfo = new MediaInfo.Builder(AppUtils.isEmpty(drmUrl) || i != currentItem ? menu.getContentUrl() : drmUrl)
                        .setStreamType(streamType)
                        .setContentType(contentType)
                        .setCustomData(new JSONObject(new Gson().toJson(menu)))
                        .setMetadata(movieMetadata).build();
                // For TVOD with ValsaFen and both a DRM key and url, the current item is loaded on
                // its own with DRM custom data and the start position.
                if(i == currentItem && AppConstants.isTvodApp() && GenericUtilsKt.isValsaFenEnabled() && !AppUtils.isEmpty(drmKey) && !AppUtils.isEmpty(drmUrl)) {
                    MediaLoadOptions mediaLoadOptions = new MediaLoadOptions.Builder()
                            .setCustomData(GenericUtilsKt.drmSenderSource(drmUrl, drmKey, drmToken))
                            .setPlayPosition(playPositon).build();
                    remoteMediaClient.load(mediaInfo, mediaLoadOptions);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mediaQueueItems[i] = new MediaQueueItem.Builder(mediaInfo).setAutoplay(true).build();
        }
        // The whole queue is loaded only when there is no DRM key, so the DRM single-item load
        // above is not replaced. Fake loads start at the receiver's default position.
        if(AppUtils.isEmpty(drmKey)) {
            if(isFake)
                remoteMediaClient.queueLoad(mediaQueueItems, currentItem, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
            else
                remoteMediaClient.queueLoad(mediaQueueItems, currentItem, MediaStatus.REPEAT_MODE_REPEAT_OFF, playPositon, null);
        }
        // After an API-driven load, the advance guard is lifted a second later, and non-ValsaFen
        // apps re-attach the progress listener removed when advancing.
        if (AppConstants.isTvodApp() && isApiCaled) {
            new Handler().postDelayed(() -> apiCallInProgress = false, 1000);
            if(!GenericUtilsKt.isValsaFenEnabled()) {
                remoteMediaClient.addProgressListener(progressListener, 1000);
            }
        }
    }

    /**
     * Needs a session set beforehand through initializeCast or setmCastSession. The flags are
     * stored even when it then returns early for a missing session or client.
     */
    public void loadRemoteMedia(final int playPosition, ArrayList<ItemNAd> myMenu, final int currentSelectedPosition, boolean isFake, boolean isEPG) {
        this.isFake = isFake;
        this.isEPG = isEPG;
        isFirstPlay = false;
        if (null== mCastSession) {
            return;
        }
        remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (null==remoteMediaClient) {
            return;
        }
        // Also sets currentItem to the selected item's position in the filtered list.
        onlyVideoItems = getOnlyVideoList(myMenu, currentSelectedPosition);
        if(!GenericUtilsKt.isValsaFenEnabled()) {
            remoteMediaClient.addProgressListener(progressListener, 1000);
        }
        remoteMediaClient.registerCallback(callback);
        if (!AppConstants.isTvodApp()) {
            getSelectedMedia(playPosition, false,null, null, null);
        } else {
            getStreamingUrl(playPosition, false);
        }
    }


    /**
     * Reports watch progress for the current item to the TVOD API and loads whatever stream comes
     * back. An error only resets isFirstPlay, so nothing is loaded.
     */
    private void getStreamingUrl(int playPosition, boolean isApiCaled) {
        Menu menu = onlyVideoItems.get(currentItem);
        float userCurrentSeconds = RememberSpot.getInstance(AppLifecycleObserver.context).getCurrentTimeInSeconds(onlyVideoItems.get(currentItem));
        int percentage = 0;
        // With ValsaFen the saved spot is taken as seconds: 30 of a 120 second duration gives 25
        // percent. Otherwise it is divided by 1000 and capped at the duration: 90000 gives 90 of
        // 120, which is 75 percent. A zero duration caps the value to zero, and the float 0/0 is
        // NaN, which the int cast turns into 0.
        if (GenericUtilsKt.isValsaFenEnabled()) {
            if (AppUtils.getDuration(menu.getDuration()) > 0) {
                int watchedDurationInInt = userCurrentSeconds > 0 ? (int) userCurrentSeconds : 0;
                percentage = (int) ((watchedDurationInInt * 100) / AppUtils.getDuration(menu.getDuration()));
            }
        } else {
            float watchedSeconds = userCurrentSeconds / 1000;
            if (watchedSeconds > (float) AppUtils.getDuration(menu.getDuration())) {
                watchedSeconds = (float) AppUtils.getDuration(menu.getDuration());
            }
            percentage = (int) ((watchedSeconds * 100) / (float) AppUtils.getDuration(menu.getDuration()));
        }
        SignatureResponseModel signatureResponseModel = PersistentManager.getSignatureInfo();
        SaveStreamRequestModel saveStreamRequestModelTemp = null;
        // The final flag is !isFirstPlay, so it is true for every request made before a stream has
        // arrived.
        saveStreamRequestModelTemp = new SaveStreamRequestModel(menu.getCid(), percentage, signatureResponseModel.getLocale_id(),
                Objects.requireNonNull(GenericUtilsKt.getAppLanguage(signatureResponseModel)),
                AppConstants.isAmazon ? "amazon" : "android", !isFirstPlay);
        if (!AppUtils.isTvodUserLoggedIn()) {
            saveAnonymousStreamRequestModel = new SaveAnonymousStreamRequestModel(Integer.parseInt(AppConfig.AppId), menu.getCid(), percentage, signatureResponseModel.getLocale_id(), Objects.requireNonNull(GenericUtilsKt.getAppLanguage(signatureResponseModel)), AppConstants.isAmazon ? "amazon" : "android", AppConfig.TVOD_API_KEY, !isFirstPlay);
        }

        TvodApiManager.INSTANCE.saveStreamList(saveStreamRequestModelTemp, saveAnonymousStreamRequestModel, new OnTvodApiSuccessListener() {
            @Override
            public void onSuccess(String drmKey, String drmUrl, String drmToken, String deviceId, String eventId, String categoryId) {
                // An empty DRM url together with a device id means this item gets no stream, so
                // the next item is requested recursively. When currentItem has reached the last
                // index, the session is ended and the cached context and session are cleared.
                if(AppUtils.isEmpty(drmUrl) && !AppUtils.isEmpty(deviceId)) {
                    apiCallInProgress = true;
                    if (onlyVideoItems.size() > currentItem + 1) {
                        currentItem += 1;
                        isFirstPlay = false;
                        getStreamingUrl(0, true);
                    }
                    remoteMediaClient.removeProgressListener(progressListener);
                    if(mCastContext != null) {
                        if(onlyVideoItems.size() == currentItem + 1) {
                            mCastContext.getSessionManager().endCurrentSession(true);
                            mCastSession = null;
                            mCastContext = null;
                        }
                    }
                } else {
                    // Otherwise the item's url is replaced with the DRM url when one was returned
                    // and stored back before the queue is built.
                    if (!TextUtils.isEmpty(drmUrl)) {
                        menu.setContentUrl(drmUrl);
                    }
                    isFirstPlay = true;
                    onlyVideoItems.set(currentItem, menu);
                    getSelectedMedia(playPosition, isApiCaled, drmKey, drmUrl, drmToken);
                }
            }
            @Override
            public void onError(int errorCode) {
                isFirstPlay = false;
            }
        });
    }

    /**
     * Scans from the selected position to the end, keeping non-ad items of type "vid" or "live".
     * When autoplay is off for the device it stops after the first match. The cast of the selected
     * entry assumes it is a Menu.
     */
    private ArrayList<Menu> getOnlyVideoList(ArrayList<ItemNAd> myMenu, int currentSelectedPosition) {
        Menu menu = (Menu) myMenu.get(currentSelectedPosition);
        ArrayList<Menu> onlyVideoItems = new ArrayList<>();
        for (int i = currentSelectedPosition; i < myMenu.size(); i++) {
            if (AppConstants.isTvodApp()) {
                // Because && binds tighter than ||, the event time check applies only to live
                // items, and it must return 1 for them to be kept.
                if (!myMenu.get(i).isDfpAd() && (((Menu) myMenu.get(i)).getType().equals("vid") || ((Menu) myMenu.get(i)).getType().equals("live") && GenericUtilsKt.eventStartEndTimeValidation(((Menu) myMenu.get(i)).getMenuAccess().getStartsAt(), ((Menu) myMenu.get(i)).getMenuAccess().getEndsAt()) == 1))
                    onlyVideoItems.add((Menu) myMenu.get(i));
            } else {
                if (!myMenu.get(i).isDfpAd() && (((Menu) myMenu.get(i)).getType().equals("vid") || ((Menu) myMenu.get(i)).getType().equals("live")))
                    onlyVideoItems.add((Menu) myMenu.get(i));
            }
            if (!PersistentManager.getIsAutoPlayEnabledForDevice() && onlyVideoItems.size() == 1)
                break;
        }

        // If the selected item was filtered out, no match is found and currentItem keeps its
        // previous value.
        for (int i = 0; i < onlyVideoItems.size(); i++) {
            Menu listItem = onlyVideoItems.get(i);
            if (listItem.getIdentifier().equals(menu.getIdentifier())) {
                currentItem = i;
                break;
            }
        }
        // The queue holds at most 50 items; for example, 70 matches are cut to the first 50.
        if (onlyVideoItems.size() > 50)
            return new ArrayList<>(onlyVideoItems.subList(0, 50));
        return onlyVideoItems;
    }
}
