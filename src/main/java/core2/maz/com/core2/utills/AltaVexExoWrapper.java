package core2.maz.com.core2.utills;

import android.content.Context;
import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.altavex.smartstreaming.MMSmartStreaming;
import com.altavex.smartstreaming.media3.MMSmartStreamingMedia3;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.model.Item;
import core2.maz.com.core2.data.model.Menu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AltaVex SmartStreaming (quality-of-experience analytics) of the ExoPlayer video screens, which reach it by
 * reflection when the configuration gives an AltaVex customer id: the player is registered with the subscriber,
 * each video starts a session (its states then reported by MMAnalyticsBridge3), and the end of a video ends it.
 */
public class AltaVexExoWrapper {

    private static final String TAG = "AltaVexExoWrapper";
    private static final String PLAYER_NAME = "ExoPlayer";

    private static String playerVersion = "";

    public static void registerExoAltaVex(String subscriberId, String subscriberType, String version, Context context) {
        playerVersion = version;
        MMSmartStreamingMedia3.setContext(context);
        MMSmartStreaming.updateSubscriberID(subscriberId);
        MMSmartStreaming.updateSubscriber("subscriberType", subscriberType);
        // the app has no client secret for AltaVex: the customer id identifies it
        MMSmartStreamingMedia3.registerMMSmartStreaming(AppConfig.MEDIA_MELON_CUSTOMER_ID, null, PLAYER_NAME, version);
    }

    public static void setExoPlayerInfo(Menu menu, ExoPlayer player, String drmKey, String videoId, String episodeNumber, String videoUrl) {
        setExoPlayerInfo((Item) menu, player, drmKey, videoId, episodeNumber, videoUrl);
    }

    /**
     * A video starts playing in the player: a new session with the video's metadata.
     */
    public static void setExoPlayerInfo(Item item, ExoPlayer player, String drmKey, String videoId, String episodeNumber, String videoUrl) {
        if (item == null || player == null) return;
        JSONObject contentMetadata = new JSONObject();
        try {
            contentMetadata.put("assetId", item.getIdentifier())
                    .put("assetName", item.getTitle())
                    .put("videoId", videoId)
                    .put("contentType", item.getType())
                    .put("episodeNumber", episodeNumber)
                    .put("streamUrl", videoUrl);
        } catch (JSONException e) {
            Log.d(TAG, "metadata: " + e);
        }
        MMSmartStreamingMedia3.reportPlayerInfo(PLAYER_NAME, playerVersion, drmKey);
        MMSmartStreamingMedia3.initializeSession(player, Utils.getAndroidId(MyApplication.getAppContext()), contentMetadata,
                "live".equalsIgnoreCase(item.getType()));
        MMSmartStreamingMedia3.reportUserInitiatedPlayback();
    }

    /**
     * The video ended or was left.
     */
    public static void reportEndState() {
        MMSmartStreamingMedia3.reportPlayerState(false, Player.STATE_ENDED);
    }
}
