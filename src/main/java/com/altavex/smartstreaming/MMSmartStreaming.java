package com.altavex.smartstreaming;

import android.util.Log;

import com.altavex.qubit.ep.RegisterAPI;
import com.altavex.qubit.ep.SDKExperienceProbe;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SmartStreaming, the QoE analytics of a player's sessions. The player's integration reports what
 * happens (states, buffering, seeks, errors, ads, metrics); the SDK turns it into the session's events
 * and sends them to the SmartStreaming backend, at the base URL of the {@code altavex.smartstreaming.host}
 * system property:
 * <ul>
 * <li>{@code POST {host}/register}, JSON {customerId, component, playerName, playerVersion, playerServer,
 * deviceFingerprintId, sdkVersion, device, experience}; the answer {"status":"success",
 * "locationUpdateInterval", "nowtilusEnabled"} registers the player, anything else does not;</li>
 * <li>{@code POST {host}/events}, one JSON event {event, sessionId, customerId, subscriberId, timestamp,
 * playbackPositionMs, ...} for each of ONLOAD, START, PAUSE, RESUME, BUFFERING, BUFFER_COMPLETE,
 * SEEK_START, SEEK_COMPLETE, BITRATE_CHANGE, ERROR, AD_STATE, AD_INFO, AD_ERROR, STOPPED, for a
 * registered player only.</li>
 * </ul>
 * The session's states go: START at the first PLAYING (with the startup time since ONLOAD), then
 * PAUSE and RESUME between PLAYING and PAUSED, BUFFERING and BUFFER_COMPLETE once started, and STOPPED
 * at the end; a state reported twice, or out of turn, sends nothing.
 */
public class MMSmartStreaming {

    public static final String HOST_PROPERTY = "altavex.smartstreaming.host";
    private static final String TAG = "MMSmartStreaming";
    private static final String VERSION = "AltaVex_SmartStreaming_Android_1.5.13";

    private static MMSmartStreaming instance = null;
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mm-smartstreaming");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile boolean registered = false;
    private static volatile boolean logTrace = false;
    private static volatile boolean manifestsFetchDisabled = false;
    private static volatile Integer locationUpdateInterval = 0;
    private static String customerId;
    private static String subscriberId;
    private static String deviceFingerprintId;
    private static final JSONObject subscriber = new JSONObject();
    private static final JSONObject device = new JSONObject();
    private static final JSONObject appInfo = new JSONObject();
    private static final JSONObject playerInfo = new JSONObject();
    private static final JSONObject tracks = new JSONObject();

    private String sessionId = null;
    private boolean isLive = false;
    private JSONObject contentMetadata = null;
    private final JSONObject metrics = new JSONObject();
    private final JSONObject customMetadata = new JSONObject();
    private final Set<Integer> blacklistedRepresentations = new HashSet<>();
    private MMPresentationInfo presentationInfo = null;
    private MMPlayerState state = null;
    private boolean started = false;
    private boolean buffering = false;
    private boolean adBuffering = false;
    private long onloadTime = 0;
    private long bufferingStartTime = 0;
    private long playbackPositionMs = 0;

    public static synchronized MMSmartStreaming getInstance() {
        if (instance == null) instance = new MMSmartStreaming();
        return instance;
    }

    // region registration and static reports

    public static void registerMMSmartStreaming(String clientId, String clientSecret, String component, String playerName, String playerVersion) {
        registerMMSmartStreaming(clientId, clientSecret, component, playerName, playerVersion, null, null, true);
    }

    public static void registerMMSmartStreaming(String clientId, String clientSecret, String component, String playerName, String playerVersion, String playerServer) {
        registerMMSmartStreaming(clientId, clientSecret, component, playerName, playerVersion, playerServer, null, true);
    }

    /** Registers the player with the backend; events are sent once it is registered. */
    public static void registerMMSmartStreaming(String clientId, String clientSecret, String component, String playerName, String playerVersion, String playerServer, String deviceFingerprintID, boolean isQBRKillSwitch) {
        customerId = clientId;
        if (deviceFingerprintID != null) deviceFingerprintId = deviceFingerprintID;
        sender.execute(() -> {
            try {
                JSONObject body = new JSONObject()
                        .put("customerId", clientId)
                        .put("component", component)
                        .put("playerName", playerName)
                        .put("playerVersion", playerVersion)
                        .put("playerServer", playerServer)
                        .put("deviceFingerprintId", deviceFingerprintId)
                        .put("qbrKillSwitch", isQBRKillSwitch)
                        .put("sdkVersion", VERSION)
                        .put("device", device)
                        .put("experience", SDKExperienceProbe.getInstance().toJson());
                JSONObject answer = post("register", body);
                registered = answer != null && "success".equals(answer.optString("status"));
                if (registered) {
                    locationUpdateInterval = answer.optInt("locationUpdateInterval", 0);
                    RegisterAPI.setNowtilusEnabled(answer.optBoolean("nowtilusEnabled", false));
                } else {
                    Log.w(TAG, "SmartStreaming registration refused");
                }
            } catch (JSONException e) {
                registered = false;
            }
        });
    }

    public static boolean getRegistrationStatus() {
        return registered;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static void disableManifestsFetch(boolean flag) {
        manifestsFetchDisabled = flag;
    }

    public static void enableLogTrace(boolean traceStatus) {
        logTrace = traceStatus;
    }

    public static void reportDeviceInfo(String brand, String model, String os, String osVersion, String telecomOperator, Integer screenWidth, Integer screenHeight, String marketingName) {
        synchronized (device) {
            try {
                device.put("brand", brand).put("model", model).put("os", os).put("osVersion", osVersion)
                        .put("operator", telecomOperator).put("screenWidth", screenWidth).put("screenHeight", screenHeight)
                        .put("marketingName", marketingName);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void reportDeviceFingerprintId(String fingerprintId) {
        deviceFingerprintId = fingerprintId;
    }

    public static void updateSubscriberID(String id) {
        subscriberId = id;
    }

    public static void updateSubscriber(String subscriberTag, String subscriberValue) {
        putQuietly(subscriber, subscriberTag, subscriberValue);
    }

    public static void reportAppInfo(String eventName, String eventData) {
        putQuietly(appInfo, eventName, eventData);
    }

    public static void reportPlayerInfo(String name, String version, String drmKey) {
        putQuietly(playerInfo, "name", name);
        putQuietly(playerInfo, "version", version);
        putQuietly(playerInfo, "drm", drmKey);
    }

    public static void reportTrackInfo(String trackID, String trackType, boolean onDemand, boolean selected, String fourCC, String lang, String msg) {
        try {
            putQuietly(tracks, trackID, new JSONObject().put("type", trackType).put("onDemand", onDemand)
                    .put("selected", selected).put("fourCC", fourCC).put("language", lang).put("message", msg));
        } catch (JSONException ignored) {
        }
    }

    public static void reportVideoQuality(String quality) {
        putQuietly(playerInfo, "videoQuality", quality);
    }

    // endregion

    // region session

    public void initializeSession(MMQBRMode mode, String deviceId, String metaUrl, JSONObject contentMetadata, MMSmartStreamingObserver observer) {
        initializeSession(mode, deviceId, metaUrl, contentMetadata, observer, false);
    }

    /** Starts a new session; the observer hears whether the player is registered. */
    public synchronized void initializeSession(MMQBRMode mode, String deviceId, String metaUrl, JSONObject contentMetadata, MMSmartStreamingObserver observer, boolean isLive) {
        sessionId = UUID.randomUUID().toString();
        this.isLive = isLive;
        this.contentMetadata = contentMetadata;
        state = null;
        started = false;
        buffering = false;
        adBuffering = false;
        onloadTime = 0;
        playbackPositionMs = 0;
        presentationInfo = null;
        blacklistedRepresentations.clear();
        synchronized (metrics) {
            JSONArray names = metrics.names();
            if (names != null) for (int i = 0; i < names.length(); i++) metrics.remove(names.optString(i));
        }
        if (deviceId != null) putQuietly(metrics, "deviceId", deviceId);
        putQuietly(metrics, "qbrMode", mode == null ? null : mode.name());
        if (observer != null) {
            sender.execute(() -> observer.sessionInitializationCompleted(registered ? 0 : 1,
                    registered ? MMSmartStreamingInitializationStatus.Success : MMSmartStreamingInitializationStatus.Failure,
                    registered ? "Session initialized" : "Player not registered"));
        }
    }

    public synchronized void reportUserInitiatedPlayback() {
        onloadTime = System.currentTimeMillis();
        JSONObject event = event("ONLOAD");
        putQuietly(event, "contentMetadata", contentMetadata);
        putQuietly(event, "live", isLive);
        send(event);
    }

    public synchronized void reportPlayerState(MMPlayerState newState) {
        if (newState == null || newState == state) return;
        switch (newState) {
            case PLAYING:
                if (!started) {
                    started = true;
                    JSONObject event = event("START");
                    if (onloadTime > 0) putQuietly(event, "startupTimeMs", System.currentTimeMillis() - onloadTime);
                    send(event);
                } else if (state == MMPlayerState.PAUSED) {
                    send(event("RESUME"));
                }
                break;
            case PAUSED:
                if (!started || state != MMPlayerState.PLAYING) return;
                send(event("PAUSE"));
                break;
            case STOPPED:
                if (!started) return;
                JSONObject event = event("STOPPED");
                synchronized (metrics) {
                    try {
                        event.put("metrics", new JSONObject(metrics.toString()));
                    } catch (JSONException ignored) {
                    }
                }
                send(event);
                started = false;
                buffering = false;
                break;
        }
        state = newState;
    }

    public synchronized void reportBufferingStarted() {
        if (!started || buffering || state == MMPlayerState.STOPPED) return;
        buffering = true;
        bufferingStartTime = System.currentTimeMillis();
        send(event("BUFFERING"));
    }

    public synchronized void reportBufferingCompleted() {
        if (!buffering) return;
        buffering = false;
        JSONObject event = event("BUFFER_COMPLETE");
        putQuietly(event, "bufferingDurationMs", System.currentTimeMillis() - bufferingStartTime);
        send(event);
    }

    public synchronized void reportPlayerSeekStarted(Long positionMs) {
        if (!started) return;
        JSONObject event = event("SEEK_START");
        putQuietly(event, "seekFromMs", positionMs);
        send(event);
    }

    public synchronized void reportPlayerSeekCompleted2(Long positionMs) {
        if (!started) return;
        if (positionMs != null) playbackPositionMs = positionMs;
        send(event("SEEK_COMPLETE"));
    }

    public synchronized void reportError(String errorMessage, Long playbackPositionMs) {
        if (playbackPositionMs != null) this.playbackPositionMs = playbackPositionMs;
        JSONObject event = event("ERROR");
        putQuietly(event, "error", errorMessage);
        send(event);
    }

    public synchronized void reportABRSwitch(Integer startRepresentationId, Integer endRepresentationId) {
        JSONObject event = event("BITRATE_CHANGE");
        putQuietly(event, "from", startRepresentationId);
        putQuietly(event, "to", endRepresentationId);
        send(event);
    }

    public synchronized void reportPlaybackPosition(Long position) {
        if (position == null) return;
        playbackPositionMs = position;
        MMSmartStreamingNowtilusSSAIPlugin plugin = MMSmartStreamingNowtilusSSAIPlugin.activePlugin;
        if (plugin != null) plugin.onPlaybackPosition(position);
    }

    // endregion

    // region ads

    public synchronized void reportAdInfo(MMAdInfo adInfo) {
        if (adInfo == null) return;
        JSONObject event = event("AD_INFO");
        try {
            event.put("ad", adInfo.toJson());
        } catch (JSONException ignored) {
        }
        send(event);
    }

    public void reportAdInfo(String adId, String adTitle, Long adDurationMs, String adSystem, MMAdType adType, String adPosition, String adServer, String adCreativeType, int adWidth, int adHeight, int adBitrate, boolean isSkippable, double adPrice, String adPricingModel, String adSegment, String adSubSegment, int positionInAdBreak, Long adStartTimeMs) {
        MMAdInfo adInfo = new MMAdInfo();
        adInfo.adID = adId;
        adInfo.adTitle = adTitle;
        adInfo.adDuration = adDurationMs == null ? 0 : adDurationMs;
        adInfo.adSystem = adSystem;
        adInfo.adType = adType;
        adInfo.adPosition = adPosition;
        adInfo.adServer = adServer;
        adInfo.adCreativeType = adCreativeType;
        adInfo.adWidth = adWidth;
        adInfo.adHeight = adHeight;
        adInfo.adBitrate = adBitrate;
        adInfo.isSkippable = isSkippable;
        adInfo.positionInAdBreak = positionInAdBreak;
        reportAdInfo(adInfo);
    }

    public synchronized void reportAdState(MMAdState adState) {
        JSONObject event = event("AD_STATE");
        putQuietly(event, "adState", adState == null ? null : adState.name());
        send(event);
    }

    public synchronized void reportAdError(String adErrorMessage, Long playbackPositionMs) {
        JSONObject event = event("AD_ERROR");
        putQuietly(event, "error", adErrorMessage);
        putQuietly(event, "adPositionMs", playbackPositionMs);
        send(event);
    }

    public synchronized void reportAdPlaybackTime(Long playbackTime) {
        putQuietly(metrics, "adPlaybackTimeMs", playbackTime);
    }

    public synchronized void reportAdBufferingStarted() {
        if (adBuffering) return;
        adBuffering = true;
        JSONObject event = event("AD_STATE");
        putQuietly(event, "adState", "AD_BUFFERING");
        send(event);
    }

    public synchronized void reportAdBufferingCompleted() {
        if (!adBuffering) return;
        adBuffering = false;
        JSONObject event = event("AD_STATE");
        putQuietly(event, "adState", "AD_BUFFER_COMPLETE");
        send(event);
    }

    // endregion

    // region metrics

    public synchronized void reportFrameLoss(int cumulativeFramesDropped) {
        putQuietly(metrics, "framesDropped", cumulativeFramesDropped);
    }

    public synchronized void reportDownloadRate(Long downloadBandwidthKbps) {
        putQuietly(metrics, "downloadRateKbps", downloadBandwidthKbps);
    }

    public synchronized void reportBufferLength(Long bufferLength) {
        putQuietly(metrics, "bufferLengthMs", bufferLength);
    }

    public synchronized void reportChunkRequest(MMChunkInformation chunkInformation) {
        if (chunkInformation == null) return;
        putQuietly(metrics, "lastChunkUrl", chunkInformation.resourceURL);
        putQuietly(metrics, "lastChunkBitrate", chunkInformation.bitrate);
        putQuietly(metrics, "chunks", metrics.optInt("chunks", 0) + 1);
    }

    public synchronized void reportWifiDataRate(Integer wifiDataRate) {
        putQuietly(metrics, "wifiDataRate", wifiDataRate);
    }

    public synchronized void reportWifiSSID(String wifiSSID) {
        putQuietly(metrics, "wifiSSID", wifiSSID);
    }

    public synchronized void reportWifiSignalStrengthPercentage(Double wifiSignalStrengthPercentage) {
        putQuietly(metrics, "wifiSignalStrength", wifiSignalStrengthPercentage);
    }

    public synchronized void reportMetricValue(MMOverridableMetric overridableMetric, String metricValue) {
        if (overridableMetric != null) putQuietly(metrics, overridableMetric.name(), metricValue);
    }

    public synchronized void reportCustomMetadata(String customMetadataKey, String customMetadataValue) {
        putQuietly(customMetadata, customMetadataKey, customMetadataValue);
    }

    public synchronized void setPresentationInformation(MMPresentationInfo periodInfo) {
        presentationInfo = periodInfo;
        if (periodInfo != null) isLive = periodInfo.isLive;
    }

    public synchronized void blacklistRepresentation(Integer representationId, boolean blacklistRepresentation) {
        if (blacklistRepresentation) blacklistedRepresentations.add(representationId);
        else blacklistedRepresentations.remove(representationId);
    }

    public Integer getLocationUpdateInterval() {
        return locationUpdateInterval;
    }

    /** With QBR disabled, the player keeps its measured bandwidth, within the given bitrates. */
    public Integer getQBRBandwidth(Integer maxBitrateKbps, Integer minBitrateKbps, Long measuredBandwidthKbps, Long bitrateKbps) {
        long bandwidth = measuredBandwidthKbps == null ? (bitrateKbps == null ? 0 : bitrateKbps) : measuredBandwidthKbps;
        if (maxBitrateKbps != null) bandwidth = Math.min(bandwidth, maxBitrateKbps);
        if (minBitrateKbps != null) bandwidth = Math.max(bandwidth, minBitrateKbps);
        return (int) bandwidth;
    }

    /** With QBR disabled, the chunk the player chose stands. */
    public MMChunkInformation getQBRChunk(MMChunkInformation qbrChunkInfo) {
        return qbrChunkInfo;
    }

    // endregion

    private JSONObject event(String name) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name)
                    .put("sessionId", sessionId)
                    .put("customerId", customerId)
                    .put("subscriberId", subscriberId)
                    .put("timestamp", System.currentTimeMillis())
                    .put("playbackPositionMs", playbackPositionMs)
                    .put("state", state == null ? null : state.name());
            if (customMetadata.length() > 0) event.put("customMetadata", new JSONObject(customMetadata.toString()));
        } catch (JSONException ignored) {
        }
        return event;
    }

    private void send(JSONObject event) {
        if (logTrace) Log.v(TAG, "event " + event);
        sender.execute(() -> {
            if (registered) post("events", event);
        });
    }

    private static void putQuietly(JSONObject json, String key, Object value) {
        if (key == null) return;
        synchronized (json) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }

    /** POSTs [body] to {host}/[path]; the JSON answer, or null when the backend cannot be reached. */
    private static JSONObject post(String path, JSONObject body) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(host.replaceAll("/+$", "") + "/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) return null;
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                String answer = scanner.hasNext() ? scanner.next().trim() : "";
                return answer.startsWith("{") ? new JSONObject(answer) : new JSONObject();
            }
        } catch (Exception e) {
            Log.w(TAG, "SmartStreaming backend unreachable: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
