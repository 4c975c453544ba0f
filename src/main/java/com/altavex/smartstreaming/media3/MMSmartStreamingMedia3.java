package com.altavex.smartstreaming.media3;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

import com.altavex.qubit.ep.RegisterAPI;
import com.altavex.qubit.ep.SDKExperienceProbe;
import com.altavex.smartstreaming.MMAdInfo;
import com.altavex.smartstreaming.MMAdState;
import com.altavex.smartstreaming.MMAdType;
import com.altavex.smartstreaming.MMChunkInformation;
import com.altavex.smartstreaming.MMOverridableMetric;
import com.altavex.smartstreaming.MMPlayerState;
import com.altavex.smartstreaming.MMPresentationInfo;
import com.altavex.smartstreaming.MMQBRMode;
import com.altavex.smartstreaming.MMSSAIEventsListeners;
import com.altavex.smartstreaming.MMSmartStreaming;
import com.altavex.smartstreaming.MMSmartStreamingInitializationStatus;
import com.altavex.smartstreaming.MMSmartStreamingNowtilusSSAIPlugin;
import com.altavex.smartstreaming.MMSmartStreamingObserver;
import com.altavex.smartstreaming.mmAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.K;
import unnamed.i;
import unnamed.q;

public class MMSmartStreamingMedia3 implements MMSmartStreamingObserver {

    public static  Context applicationContext;
    private static WeakReference<Context> ctx;
    private static String deviceMarketingName1 = null;
    static int displayId;
    private volatile static String streamType = "";
    public String vastURLfromApplication;
    private static boolean isLive1 = false;
    private static MMAnalyticsBridge3 analyticsBridge = null;
    static Timeline.Period period;
    private MMPlayerState mmPreviousPlayerState = null;
    private MMAdState  mmPreviousAdState = null;
    private static Handler mainHandler;
    private boolean isLiveFilter;
    private boolean enablePollingforSSAI1;
    private static boolean clientSideTrackingSSAI1 = true;
    private boolean isAdRequestSent = false;
    private static String mediaUrlSSAI = "";
    private static String trackingURLSSAI = "" ;
    private static boolean isSSAIAdPlaying = false;
    private static boolean isOnloadSent = false;
    private static boolean isSetupNowtilusAdManger = false;
    private ExoPlayer playerExo = null;
    private JSONArray clips1 = null;
    long playbackPosition =0;


    public static void initializeSession(ExoPlayer player, String device_id, JSONObject cbks) {
        reset();
        Log.e("MMLogger", "player 515 " + player);
        createPlayerobject(player, null);
        MMSmartStreaming.getInstance().initializeSession(MMQBRMode.QBRModeDisabled, device_id, null, cbks, null);
    }

    public static void registerMMSmartStreaming(String clientId, String clientSecret, String playerName, String playerVersion) {
        MMSmartStreaming.registerMMSmartStreaming(clientId, clientSecret, "ANDROIDSDK", playerName, playerVersion);
    }

    public void reportAdInfo(MMAdInfo adInfo) {
        MMSmartStreaming.getInstance().reportAdInfo(adInfo);
    }

    public void setupNowtilusAdManager(String mediaUrl, String trackingURL, boolean isLive, boolean enablePollingforSSAI, JSONArray clips){
        streamType = (mediaUrl.indexOf(".mpd") > 0) ? "dash" : (mediaUrl.indexOf(".m3u8") >0)? "hls" : "mp4";
        isLive1 = isLive;

        setNowtilusAdClient();
        if(mmSmartStreamingNowtilusSSAIPlugin != null) {
            mmSmartStreamingNowtilusSSAIPlugin.mmSSAIClientInit(mediaUrl, trackingURL, isLive1, enablePollingforSSAI, clips,clientSideTrackingSSAI1);
        }
    }

    public static void initializeSession(ExoPlayer player, String device_id, JSONObject cbks, boolean isLive) {
        reset();
        isLive1 = isLive;
        Log.e("MMLogger", "player 509 " + player);
        createPlayerobject(player, null);
        MMSmartStreaming.getInstance().initializeSession(MMQBRMode.QBRModeDisabled, device_id, null, cbks, null, isLive);
    }

    public static void registerMMSmartStreaming(String clientId, String clientSecret, String playerName, String playerVersion, String playerServer) {
        MMSmartStreaming.registerMMSmartStreaming(clientId, clientSecret, "ANDROIDSDK", playerName, playerVersion, playerServer);
    }

    public void reportAdInfo(String adId, String adTitle,
                             Long adDurationMs, String adSystem,
                             MMAdType adType,
                             String adPosition,
                             String adServer,
                             String adCreativeType,
                             int adWidth, int adHeight, int adBitrate,
                             boolean isSkippable, double adPrice,
                             String adPricingModel,
                             String adSegment, String adSubSegment, int positionInAdBreak,
                             Long adStartTimeMs) {
        MMSmartStreaming.getInstance().reportAdInfo(adId, adTitle, adDurationMs, adSystem, adType, adPosition, adServer, adCreativeType,adWidth, adHeight, adBitrate, isSkippable, adPrice, adPricingModel, adSegment, adSubSegment, positionInAdBreak, adStartTimeMs);
    }

    public void setupNowtilusAdManager(String mediaUrl, String trackingURL, boolean isLive, boolean enablePollingforSSAI, JSONArray clips, boolean clientSideTracking){
        streamType = (mediaUrl.indexOf(".mpd") > 0) ? "dash" : (mediaUrl.indexOf(".m3u8") >0)? "hls" : "mp4";
        isLive1 = isLive;

        setNowtilusAdClient();
        if(mmSmartStreamingNowtilusSSAIPlugin != null) {
            Log.i("CCCC1", "calling ssai plugin");
            mmSmartStreamingNowtilusSSAIPlugin.mmSSAIClientInit(mediaUrl, trackingURL, isLive1, enablePollingforSSAI, clips,clientSideTracking);
        }
    }


    public static void registerMMSmartStreaming(String clientId, String clientSecret, String playerName, String playerVersion, String playerServer, String deviceFingerprintID) {
        MMSmartStreaming.registerMMSmartStreaming(clientId, clientSecret, "ANDROIDSDK" , playerName, playerVersion, playerServer, deviceFingerprintID,true);
    }

    public static void registerMMSmartStreaming(String clientId, String clientSecret, String playerName, String playerVersion, String playerServer, String deviceFingerprintID,boolean isQBRKillSwitch) {
        MMSmartStreaming.registerMMSmartStreaming(clientId, clientSecret, "ANDROIDSDK", playerName, playerVersion, playerServer, deviceFingerprintID,isQBRKillSwitch);
    }

    private MMSmartStreamingMedia3() {
    }

    private static void checkDisplayCapabilities(int displayID1, DisplayManager displayManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Display display = displayManager.getDisplay(displayID1);
            if (display == null) {
                return;
            }
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            String hdrCaps = "None";
            if (hdrCapabilities != null) {
                hdrCaps = "";
                for (int i : hdrCapabilities.getSupportedHdrTypes()) {
                    hdrCaps += HDR_DESCRIPTIONS.get(i) + ",";
                }
                if (hdrCaps != "") hdrCaps = hdrCaps.substring(0, hdrCaps.length() - 1);
                //Ignore max, min Luminance values
                float _maxHdrLum = hdrCapabilities.getDesiredMaxLuminance();
                float _maxAHdrLum = hdrCapabilities.getDesiredMaxAverageLuminance();
            }
            SDKExperienceProbe.getInstance().reportDisplayCapabilities(hdrCaps);
        }
    }
    // Saves the player reference and attaches the analytics listener.
    private static void createPlayerobject(ExoPlayer player3, MMSmartStreamingObserver smartStreamingObserver) {
        if(smartStreamingObserver != null)
            obs = new WeakReference<MMSmartStreamingObserver>(smartStreamingObserver);
        //Save reference
        playerSimple = new WeakReference<ExoPlayer>(player3);

        if (playerSimple.get() != null) {
            if (analyticsBridge == null) {
                analyticsBridge = new MMAnalyticsBridge3();
            }
            try {
                Log.e("MMLogger", "player 441 " + player3);
                Log.e("MMLogger", "analyticsBridge 442 " + analyticsBridge.toString());

                playerSimple.get().addAnalyticsListener(analyticsBridge);
            } catch (Exception e) {
                Log.e("MMLogger", "error 445 " + e.getMessage());
                e.printStackTrace();
            }

        }
    }

    public static void disableManifestsFetch(boolean flag) {
        try {

            MMSmartStreaming.disableManifestsFetch(flag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void enableLogTrace(boolean traceStatus) {
        logStackTrace = traceStatus;
        MMSmartStreaming.enableLogTrace(traceStatus);
    }

    public static void getDeviceCapibilities(DisplayManager displayManager1) {
        Display[] ds = displayManager1.getDisplays();
        for (Display d1 : ds) {
            displayId = d1.getDisplayId();

        }
        checkDisplayCapabilities(displayId, displayManager1);

    }

    public static MMSmartStreamingMedia3 getInstance() {
        if (myObj == null) myObj = new MMSmartStreamingMedia3();
        return myObj;
    }

    public static boolean getIsLive() {
        return isLive1;
    }

    /**
     * Returns if player is registered succesfully
     *
     * @return true if player registration status is success, else false.
     */
    public static boolean getRegistrationStatus() {
        return MMSmartStreaming.getRegistrationStatus();
    }

    public static String getVersion() {
        return MMSmartStreaming.getVersion();
    }
    private static void getWVDrmInfo() {

        try {
            MediaDrm md = new MediaDrm(WIDEVINE_UUID);
            String manufacturer = md.getPropertyString("vendor");
            String wvver = md.getPropertyString("version");
            String wvdesc = md.getPropertyString("description");
            String wvalgo = md.getPropertyString("algorithms");
            String seclevel = md.getPropertyString("securityLevel");
            String wvid = md.getPropertyString("systemId");
            String mh = md.getPropertyString("hdcpLevel");
            mh = md.getPropertyString("maxHdcpLevel");
            mh = md.getPropertyString("usageReportingSupport");
            mh = md.getPropertyString("maxNumberOfSessions");
            mh = md.getPropertyString("numberOfOpenSessions");
            SDKExperienceProbe.getInstance().reportDRM(seclevel, wvver, wvid);
            md.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportAppInfo(String eventName,String eventData)
    {
        MMSmartStreaming.reportAppInfo(eventName,eventData);
    }

    /**
     * reportCustomMetadata This method accepts any custom streaming-related information through key value pairs.
     * @param customMetadataKey  - Key of the custom metadata
     * @param customMetadataValue - Value of the custom metadata
     */
    public static void reportCustomMetadata(String customMetadataKey, String customMetadataValue) {
        MMSmartStreaming.getInstance().reportCustomMetadata(customMetadataKey, customMetadataValue);
    }

    public static void reportPlayerInfo(String name, String version, String drmKey) {
        MMSmartStreaming.reportPlayerInfo(name, version, drmKey);
    }

    /**
     * reportPlayerState Notify the change in player state.
     * We need player playing state to start playback monitoring or stop playback monitoring.
     *
     * @param state Media3Player playback state.
     */
    public static void reportPlayerState(boolean playWhenReady,Integer state) {
        if (logStackTrace)
            Log.v("SSSS", "reportPlayerState - < " + Boolean.toString(playWhenReady) + ", " + state + " >");

        switch (state) {
            case Player.STATE_ENDED: {
                if(mmSmartStreamingNowtilusSSAIPlugin != null){
                    mmSmartStreamingNowtilusSSAIPlugin.resetSSAIParamters();
                }

                MMSmartStreaming.getInstance().reportPlayerState(MMPlayerState.STOPPED);
                timeSynch();
                stopPlaybackPolling();
            }
            break;

            case Player.STATE_BUFFERING: {
                MMSmartStreaming.getInstance().reportBufferingStarted();
                sendBufferingCompletionOnReady = true;
            }
            break;

            case Player.STATE_READY: {
                startPlaybackPolling();

                //Send buffering completion event only if buffering started previously
                if (sendBufferingCompletionOnReady == true) {
                    MMSmartStreaming.getInstance().reportBufferingCompleted();
                    sendBufferingCompletionOnReady = false;
                }

                if (playWhenReady == true) {
                    MMSmartStreaming.getInstance().reportPlayerState(MMPlayerState.PLAYING);
                }
                else {
                    MMSmartStreaming.getInstance().reportPlayerState(MMPlayerState.PAUSED);
                }
            }
            break;

            default: {
            }
            break;
        }
    }

    public static void reportSDKVersion()
    {
        K.a().b("Media3_v1.3.1");
    }

    public static void reportTrackInfo(String trackID, String trackType, boolean onDemand, boolean selected, String fourCC, String lang, String msg) {
        MMSmartStreaming.reportTrackInfo(trackID, trackType, onDemand, selected, fourCC, lang, msg);
    }

    /**
     * Report Playback started - user clicked on play button really. This is not position player really.
     * Has to be invoked when play button is clicked - will be the earliest indication.
     */
    public static void reportUserInitiatedPlayback() {
        //Get device fingerprint
        setDeviceFingerprintId(i.a(applicationContext));
        MMSmartStreaming.getInstance().reportUserInitiatedPlayback();
        isOnloadSent = true;
    }

    public static void reportVideoQuality(String quality) {
        MMSmartStreaming.reportVideoQuality(quality);
    }

    public static void reset() {
        //Clear saved player references
        obs = null;

        cumulativeFramesDropped = 0;
        sendBufferingCompletionOnReady = false;

        playbackPollingStarted = false;

        //Clear player references
        playerSimple = null;

        //Destroy timer
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        isSSAIAdPlaying = false;
        isOnloadSent = false;
        if (myObj != null) {
            myObj.isAdRequestSent = false;
        }
        isSetupNowtilusAdManger = false;

        clientSideTrackingSSAI1 = true;
        mediaUrlSSAI = "";
        trackingURLSSAI = "";
        isLive1 = false;
    }


    public static void setContext(Context pContext) {
        if (logStackTrace) {
            Log.v(StackTraceLogTag, "setContext" + pContext);
        }
        ctx = new WeakReference<Context>(pContext);

        applicationContext = pContext;
        //Set Context in SDKExperienceProbe
        SDKExperienceProbe.getInstance().reportContext(ctx);

        //Get Screen Resolution
        DisplayMetrics displaymetrics = ctx.get().getResources().getDisplayMetrics();
        Integer m_ScreenH = Integer.valueOf(displaymetrics.heightPixels);
        Integer m_ScreenW = Integer.valueOf(displaymetrics.widthPixels);

        //Obtain handler on Main thread
        mainHandler = new Handler(ctx.get().getMainLooper());

        //Obtain carrier name
        TelephonyManager telephonyManager = (TelephonyManager) ctx.get().getSystemService(ctx.get().TELEPHONY_SERVICE);
        DisplayManager dm = (DisplayManager) ctx.get().getSystemService(Context.DISPLAY_SERVICE);
        MMSmartStreamingMedia3.getDeviceCapibilities(dm);
        MMSmartStreamingMedia3.getWVDrmInfo();

        //Register device info
        MMSmartStreaming.reportDeviceInfo
                (Build.BRAND,
                        Build.MODEL,
                        "Android",
                        Build.VERSION.RELEASE,
                        telephonyManager == null ? null : telephonyManager.getNetworkOperatorName(),
                        m_ScreenW,
                        m_ScreenH,
                        deviceMarketingName1);
        //Initialize q with the context
        q.b().i(ctx.get());

        reportSDKVersion();
    }

    public static void setDeviceFingerprintId(String deviceFingerprintId) {
        MMSmartStreaming.reportDeviceFingerprintId(deviceFingerprintId);
    }

    public static void setDeviceInfo(String marketingName) {
        deviceMarketingName1 = marketingName;
    }

    private void setNowtilusAdClient(){
        if(mmSmartStreamingNowtilusSSAIPlugin ==null) {
            Log.i("CCCC1", "creating ssai instance");
            mmSmartStreamingNowtilusSSAIPlugin = new MMSmartStreamingNowtilusSSAIPlugin();
        }
        MMSSAIEventsListeners mmSSAIEventsListeners = new MMSSAIEventsListeners() {
            @Override
            public void onAdStarted(mmAd ad) {

                if(mmPreviousPlayerState != MMPlayerState.PAUSED) {
                    mmPreviousPlayerState = MMPlayerState.PAUSED;
                    MMSmartStreaming.getInstance().reportPlayerState(mmPreviousPlayerState);
                }

                mmPreviousAdState = MMAdState.AD_PLAYING;

                isSSAIAdPlaying = true;
                updatePlayerState();
                reportSSAIAdInfo(ad);
                MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_STARTED);
            }

            @Override
            public void onAdImpression(mmAd ad) {
                if( (ad != null) &&  (!isAdRequestSent) ){
                    if(isOnloadSent) {
                        MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_REQUEST);
                        isAdRequestSent = true;
                    }
                }

                reportSSAIAdInfo(ad);
                MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_IMPRESSION);
            }

            @Override
            public void onAdFirstQuartile(mmAd ad) {
                isSSAIAdPlaying = true;
                updatePlayerState();

                MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_FIRST_QUARTILE);
            }

            @Override
            public void onAdMidpoint(mmAd ad) {
                isSSAIAdPlaying = true;
                updatePlayerState();

                MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_MIDPOINT);
            }

            @Override
            public void onAdThirdQuartile(mmAd ad) {
                updatePlayerState();

                MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_THIRD_QUARTILE);
            }

            @Override
            public void onAdComplete(mmAd ad) {
                if((ad != null) && ad.adDuration > 0)
                    MMSmartStreaming.getInstance().reportAdPlaybackTime(ad.adDuration*1000L);

                MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_COMPLETED );
                isSSAIAdPlaying = false;
                mmPreviousAdState = MMAdState.AD_COMPLETED;

                if(mmPreviousPlayerState == MMPlayerState.PAUSED) {
                    mmPreviousPlayerState = MMPlayerState.PLAYING;
                    MMSmartStreaming.getInstance().reportPlayerState(mmPreviousPlayerState);
                }

                updatePlayerState();
            }

            // Builds the ad info for an SSAI ad and reports it.
            public void reportSSAIAdInfo(mmAd ad){
                if(ad != null){
                    MMAdInfo adInfo = new MMAdInfo();
                    adInfo.adClient = "mmAds-Nowtilus";
                    adInfo.adType = MMAdType.AD_LINEAR;
                    adInfo.adID = ad.getAdId();
                    adInfo.adDuration = ad.getAdDuration() * 1000L;
                    adInfo.adCreativeType = ad.getStreamType();
                    adInfo.adServer = ad.getAdServer();
                    adInfo.setSSAI(true);
                    String pos = ad.getPosition();
                    adInfo.adPosition =  pos.equals("PRE") ? "pre" : (pos.equals("POST") ? "post" : "mid");
                    MMSmartStreaming.getInstance().reportAdInfo(adInfo);
                }
            }

            @Override
            public void onAdProgress(mmAd ad) {
                isSSAIAdPlaying = true;
                if(ad != null){
                    long pt = ad.getAdCurrentPlaybackTimeInSec();
                    if(pt >= 0)
                        MMSmartStreaming.getInstance().reportAdPlaybackTime(pt*1000L);
                }
                updatePlayerState();
            }
        };
        if(mmSmartStreamingNowtilusSSAIPlugin != null){
            mmSmartStreamingNowtilusSSAIPlugin.addListener(mmSSAIEventsListeners);
        }
    }

    private void updatePlayerState(){
        MMPlayerState newState;
        if ((!playerSimple.get().isPlaying()) && (mmPreviousPlayerState != MMPlayerState.PLAYING)) {
            if ((playerSimple.get().isPlaying()) && (mmPreviousPlayerState != MMPlayerState.PAUSED)) {
                return;
            }

            if(isSSAIAdPlaying){
                if(mmPreviousAdState == MMAdState.AD_PLAYING){
                    MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_PAUSED);
                    mmPreviousAdState = MMAdState.AD_PAUSED;
                }
                return;
            }

            newState = MMPlayerState.PAUSED;
            if(mmPreviousPlayerState == newState){
                return;
            }
        }
        else {
            if(isSSAIAdPlaying){
                if(mmPreviousAdState == MMAdState.AD_PAUSED){
                    MMSmartStreaming.getInstance().reportAdState(MMAdState.AD_RESUMED);
                    mmPreviousAdState = MMAdState.AD_PLAYING;
                }
                return;
            }

            newState = MMPlayerState.PLAYING;
            if(mmPreviousPlayerState == newState){
                return;
            }
        }
        mmPreviousPlayerState = newState;
        MMSmartStreaming.getInstance().reportPlayerState(mmPreviousPlayerState);

    }

    public static void startPlaybackPolling() {
        if (playbackPollingStarted == false) {
            playbackPollingStarted = true;
            if (timer == null)
                timer = new Timer();

            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public synchronized void run() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("dash".equals(streamType)) {
                                if (playerSimple != null) {
                                    if (playerSimple.get() != null) {
                                        if (period != null) {
                                            if (isLive1) {
                                                long position = playerSimple.get().getCurrentPosition();
                                                long livePosition = playerSimple.get().getCurrentLiveOffset();
                                                Timeline t1 = playerSimple.get().getCurrentTimeline();
                                                Long p2 = 0L;
                                                long seek2 = 0L;


                                                if (!t1.isEmpty()) {
                                                    t1.getPeriod(playerSimple.get().getCurrentPeriodIndex(), period);
                                                    p2 = period.getPositionInWindowMs();

                                                    seek2 = position - p2;
                                                }

                                                getInstance().reportPlaybackPosition(t1.isEmpty() ? position : seek2);

                                                if (analyticsBridge != null) {
                                                    analyticsBridge.reportPlaybackPosition(livePosition);
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                            if (streamType.equals("hls")) {
                                if (playerSimple != null) {
                                    if (playerSimple.get() != null) {
                                        if (period != null) {
                                            long position = playerSimple.get().getCurrentPosition();
                                            Timeline t1 = playerSimple.get().getCurrentTimeline();
                                            long p2 = 0;

                                            if (!t1.isEmpty()) {
                                                t1.getPeriod(playerSimple.get().getCurrentPeriodIndex(), period);
                                                p2 = period.getPositionInWindowMs();
                                                position = position - p2;
                                            }

                                            getInstance().reportPlaybackPosition(position);
                                            if (analyticsBridge != null) {
                                                analyticsBridge.reportPlaybackPosition(position);
                                            }
                                        }
                                    }
                                }
                            }

                            if ("dash".equals(streamType)) {
                                if (playerSimple != null) {
                                    if (playerSimple.get() != null) {
                                        if (period != null) {
                                            if (!isLive1) {
                                                long position = playerSimple.get().getCurrentPosition();
                                                getInstance().reportPlaybackPosition(position);
                                                if (analyticsBridge != null) {
                                                    analyticsBridge.reportPlaybackPosition(position);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }, 500, 500);
        }
    }

    /**
     * Stops the playback position monitoring timer.
     */
    public static void stopPlaybackPolling() {
        playbackPollingStarted = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void timeSynch() {
        if(mmSmartStreamingNowtilusSSAIPlugin != null){
            mmSmartStreamingNowtilusSSAIPlugin.changeTimeSynch();
        }
    }
    public static void updateSubscriber(String subscriberTag, String subscriberValue) {
        MMSmartStreaming.updateSubscriber(subscriberTag, subscriberValue);
    }

    public static void updateSubscriberID(String subscriberID) {
        MMSmartStreaming.updateSubscriberID(subscriberID);
    }

    public void blacklistRepresentation(Integer representationId, boolean blacklistRepresentation) {
        MMSmartStreaming.getInstance().blacklistRepresentation(representationId, blacklistRepresentation);
    }

    /**
     * Get AnalyticsBridge instance.
     *
     * @return MMAnalyticsBridge3 instance.
     */
    public MMAnalyticsBridge3 getAnalyticsBridge() {
        if (analyticsBridge == null) {
            analyticsBridge = new MMAnalyticsBridge3();
            return analyticsBridge;
        }
        else
            return analyticsBridge;
    }

    /**
     * Returns whether the stream is live
     *
     */
    public boolean getLive() {
        return isLive1;
    }

    public ArrayList<String> getMissingPermissions(Context pContext) {
        return q.g(pContext);
    }

    public Integer getQBRBandwidth(Integer maxBitrateKbps, Integer minBitrateKbps, Long measuredBandwidthKbps, Long bitrateKbps) {
        return MMSmartStreaming.getInstance().getQBRBandwidth(maxBitrateKbps, minBitrateKbps, measuredBandwidthKbps, bitrateKbps);
    }

    public MMChunkInformation getQBRChunk(MMChunkInformation qbrChunkInfo) {
        return MMSmartStreaming.getInstance().getQBRChunk(qbrChunkInfo);
    }

    /**
     * Gets the ssai ad management object
     *
     * @return ssai ad manager object allowing to configure plugins
     */
    public MMSmartStreamingNowtilusSSAIPlugin getSSAIAdManager() {
        if (null == mmSmartStreamingNowtilusSSAIPlugin) {
            mmSmartStreamingNowtilusSSAIPlugin = new MMSmartStreamingNowtilusSSAIPlugin();
        }

        return mmSmartStreamingNowtilusSSAIPlugin;
    }

    /**
     * Get stream type
     *
     */
    public String getStreamType() {
        return streamType;
    }

    public void reportABRSwitch(Integer startRepresentationId, Integer endRepresentationId) {
        MMSmartStreaming.getInstance().reportABRSwitch(startRepresentationId, endRepresentationId);
    }

    public void reportAdBufferingCompleted() {
        MMSmartStreaming.getInstance().reportAdBufferingCompleted();
    }


    public void reportAdBufferingStarted() {
        MMSmartStreaming.getInstance().reportAdBufferingStarted();
    }

    public void reportAdError(String adErrorMessage, Long playbackPositionMs) {
        MMSmartStreaming.getInstance().reportAdError(adErrorMessage, playbackPositionMs);
    }

    public void reportAdPlaybackTime(Long playbackTime) {
        MMSmartStreaming.getInstance().reportAdPlaybackTime(playbackTime);
    }

    public void reportAdState(MMAdState adState) {
        MMSmartStreaming.getInstance().reportAdState(adState);
    }

    public void reportAppError(long errorCode, String errorMessage) {

    }

    public void reportBufferLength(Long bufferLength) {
        MMSmartStreaming.getInstance().reportBufferLength(bufferLength);
    }

    public void reportChunkRequest(MMChunkInformation chunkInformation) {
        MMSmartStreaming.getInstance().reportChunkRequest(chunkInformation);
    }

    public void reportDownloadRate(Long downloadBandwidthKbps) {
        MMSmartStreaming.getInstance().reportDownloadRate(downloadBandwidthKbps);
    }

    public void reportError(String errorMessage, Long playbackPositionMs) {
        MMSmartStreaming.getInstance().reportError(errorMessage, playbackPositionMs);
    }

    public void reportFrameLoss(Integer frameLoss) {
        if (logStackTrace)
            Log.v(StackTraceLogTag, "reportFrameLoss - " + frameLoss);

        cumulativeFramesDropped += frameLoss.intValue();
        MMSmartStreaming.getInstance().reportFrameLoss(cumulativeFramesDropped);
    }

    public void reportMetricValue(MMOverridableMetric overridableMetric, String metricValue) {
        MMSmartStreaming.getInstance().reportMetricValue(overridableMetric, metricValue);
    }


    public void reportPlaybackPosition(Long position) {
        MMSmartStreaming.getInstance().reportPlaybackPosition(position);
    }

    public void reportPlayerSeekCompleted(Long positionMs) {
        MMSmartStreaming.getInstance().reportPlayerSeekCompleted2(positionMs);
    }

    public void reportPlayerSeekStarted(Long positionMs) {
        MMSmartStreaming.getInstance().reportPlayerSeekStarted(positionMs);
    }

    public void reportWifiDataRate(Integer wifiDataRate) {
        MMSmartStreaming.getInstance().reportWifiDataRate(wifiDataRate);
    }

    public void reportWifiSSID(String wifiSSID) {
        MMSmartStreaming.getInstance().reportWifiSSID(wifiSSID);
    }

    public void reportWifiSignalStrengthPercentage(Double wifiSignalStrengthPercentage) {
        MMSmartStreaming.getInstance().reportWifiSignalStrengthPercentage(wifiSignalStrengthPercentage);
    }

    public void savePlaybackPosition(){
        playbackPosition = playerSimple.get().getCurrentPosition();
        Log.i("6666","Saved Playback Position   " + playbackPosition);
    }
    public void seekPosition(){
        playerSimple.get().seekTo(playbackPosition);
    }

    @Override
    public void sessionInitializationCompleted(Integer initializationStatusCode, MMSmartStreamingInitializationStatus initializationStatus, String initializationMessage) {
        if (obs != null) {
            obs.get().sessionInitializationCompleted(initializationStatusCode, initializationStatus, initializationMessage);
        }
        if (initializationStatus == MMSmartStreamingInitializationStatus.Success) {
            //Call Location update
            Integer qbInt = MMSmartStreaming.getInstance().getLocationUpdateInterval();
            q.b().a(ctx.get(), qbInt);
            if (RegisterAPI.isNowtilusEnabled()) {
                MMSmartStreamingNowtilusSSAIPlugin.ssaiAdManagerSet();
            } else {
                MMSmartStreamingNowtilusSSAIPlugin.stopSSAIManager();
            }
        }
        period = new Timeline.Period();
    }

    public void setPlayer(ExoPlayer player3) {
        //Save reference
        if (player3 != null) {
            playerSimple = new WeakReference<ExoPlayer>(player3);

            if (playerSimple != null) {
                if (analyticsBridge == null) {
                    analyticsBridge = new MMAnalyticsBridge3();
                }

                playerSimple.get().addAnalyticsListener(analyticsBridge);
            }
        }
    }

    /**
     * Sets the Period information
     *
     * @param periodInfo - Information about a sequence of audio and video chunks.
     */

    public void setPresentationInformation(MMPresentationInfo periodInfo) {
        MMSmartStreaming.getInstance().setPresentationInformation(periodInfo);
    }

    private static MMSmartStreamingMedia3 myObj = null;
    private static boolean logStackTrace = false;
    private static String StackTraceLogTag = "MMSmartStreamingIntgr";
    private static Timer timer;
    private static boolean playbackPollingStarted = false;
    public static WeakReference<ExoPlayer> playerSimple = new WeakReference<ExoPlayer>(null);
    static WeakReference<MMSmartStreamingObserver> obs = null;
    private static boolean sendBufferingCompletionOnReady = false;
    public static MMSmartStreamingNowtilusSSAIPlugin mmSmartStreamingNowtilusSSAIPlugin = null;
    private static int cumulativeFramesDropped = 0;
    private static final SparseArray<String> HDR_DESCRIPTIONS;

    static {
        HDR_DESCRIPTIONS = new SparseArray<>();

        HDR_DESCRIPTIONS.put(Display.HdrCapabilities.HDR_TYPE_HDR10, "HDR10");
        HDR_DESCRIPTIONS.put(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION, "DolbyVision");
        HDR_DESCRIPTIONS.put(Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS, "HDR10+");
        HDR_DESCRIPTIONS.put(Display.HdrCapabilities.HDR_TYPE_HLG, "HLG");
    }

    // Widevine DRM scheme UUID
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

}
