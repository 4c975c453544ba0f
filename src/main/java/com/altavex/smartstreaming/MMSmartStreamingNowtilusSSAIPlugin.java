package com.altavex.smartstreaming;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tracks the server-side inserted ads of a Nowtilus stream: the clips of the stream (JSON objects
 * with "category" ("ad" for ads), "duration" in seconds and an optional "id") are laid end to end,
 * and as the reported playback position crosses an ad, its listeners hear the impression, start,
 * progress, quartiles and completion.
 */
public class MMSmartStreamingNowtilusSSAIPlugin {

    private static volatile boolean managerEnabled = true;
    static volatile MMSmartStreamingNowtilusSSAIPlugin activePlugin = null;

    private final List<MMSSAIEventsListeners> listeners = new CopyOnWriteArrayList<>();
    private final List<mmAd> ads = new ArrayList<>();
    private final List<Integer> reportedQuartiles = new ArrayList<>();
    private mmAd currentAd = null;
    private boolean isLive;
    private boolean clientSideTracking = true;

    public static void ssaiAdManagerSet() {
        managerEnabled = true;
    }

    public static void stopSSAIManager() {
        managerEnabled = false;
    }

    public void addListener(MMSSAIEventsListeners listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void mmSSAIClientInit(String mediaUrl, String trackingURL, boolean isLive, boolean enablePollingforSSAI, JSONArray clips, boolean clientSideTracking) {
        resetSSAIParamters();
        this.isLive = isLive;
        this.clientSideTracking = clientSideTracking;
        if (clips != null) {
            double start = 0;
            List<mmAd> found = new ArrayList<>();
            for (int index = 0; index < clips.length(); index++) {
                JSONObject clip = clips.optJSONObject(index);
                if (clip == null) continue;
                long duration = Math.round(clip.optDouble("duration", 0));
                if ("ad".equalsIgnoreCase(clip.optString("category"))) {
                    mmAd ad = new mmAd();
                    ad.adId = clip.optString("id", "ad-" + index);
                    ad.adServer = trackingURL;
                    ad.streamType = mediaUrl.contains(".mpd") ? "dash" : mediaUrl.contains(".m3u8") ? "hls" : "mp4";
                    ad.adDuration = duration;
                    ad.startTime = Math.round(start);
                    ad.position = index == 0 ? "PRE" : index == clips.length() - 1 ? "POST" : "MID";
                    found.add(ad);
                }
                start += clip.optDouble("duration", 0);
            }
            ads.addAll(found);
        }
        activePlugin = this;
    }

    /** Follows the playback position (milliseconds) across the ads. */
    synchronized void onPlaybackPosition(long positionMs) {
        if (!managerEnabled || !clientSideTracking) return;
        long seconds = positionMs / 1000;
        mmAd playing = null;
        for (mmAd ad : ads) {
            if (seconds >= ad.startTime && seconds < ad.startTime + ad.adDuration) {
                playing = ad;
                break;
            }
        }
        if (currentAd != null && currentAd != playing) {
            completeCurrentAd();
        }
        if (playing == null) return;
        if (currentAd == null) {
            currentAd = playing;
            for (MMSSAIEventsListeners listener : listeners) listener.onAdImpression(playing);
            for (MMSSAIEventsListeners listener : listeners) listener.onAdStarted(playing);
        }
        playing.adCurrentPlaybackTimeInSec = seconds - playing.startTime;
        for (MMSSAIEventsListeners listener : listeners) listener.onAdProgress(playing);
        int quartile = playing.adDuration > 0 ? (int) (playing.adCurrentPlaybackTimeInSec * 4 / playing.adDuration) : 0;
        for (int reached = 1; reached <= Math.min(quartile, 3); reached++) {
            if (reportedQuartiles.contains(reached)) continue;
            reportedQuartiles.add(reached);
            for (MMSSAIEventsListeners listener : listeners) {
                if (reached == 1) listener.onAdFirstQuartile(playing);
                else if (reached == 2) listener.onAdMidpoint(playing);
                else listener.onAdThirdQuartile(playing);
            }
        }
    }

    private void completeCurrentAd() {
        mmAd ad = currentAd;
        currentAd = null;
        reportedQuartiles.clear();
        for (MMSSAIEventsListeners listener : listeners) listener.onAdComplete(ad);
    }

    /** The stream ended: the ad that played is complete. */
    public synchronized void changeTimeSynch() {
        if (currentAd != null) completeCurrentAd();
    }

    public synchronized void resetSSAIParamters() {
        ads.clear();
        reportedQuartiles.clear();
        currentAd = null;
    }
}
