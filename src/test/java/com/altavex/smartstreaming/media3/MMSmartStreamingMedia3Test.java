package com.altavex.smartstreaming.media3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.altavex.smartstreaming.MMSmartStreaming;
import com.npaw.RecordingServer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The QoE events SmartStreaming sends for the states of a Media3 player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MMSmartStreamingMedia3Test {

    private final RecordingServer backend = new RecordingServer(path ->
            new Pair<>(200, path.equals("/register") ? "{\"status\":\"success\"}" : ""));

    @After
    public void tearDown() {
        MMSmartStreamingMedia3.stopPlaybackPolling();
        System.clearProperty(MMSmartStreaming.HOST_PROPERTY);
        backend.close();
    }

    private List<String> events() throws Exception {
        List<String> events = new ArrayList<>();
        for (RecordingServer.Recorded request : backend.getRequests()) {
            if (request.getPath().equals("/events")) events.add(new JSONObject(request.getBody()).getString("event"));
        }
        return events;
    }

    @Test
    public void playerStatesBecomeTheSessionsQoeEvents() throws Exception {
        System.setProperty(MMSmartStreaming.HOST_PROPERTY, backend.getUrl());
        Application application = RuntimeEnvironment.getApplication();
        MMSmartStreamingMedia3.setContext(application);
        MMSmartStreamingMedia3.registerMMSmartStreaming("customer", "secret", "ExoPlayer", "1.8.0");
        ExoPlayer player = new ExoPlayer.Builder(application).build();
        MMSmartStreamingMedia3.initializeSession(player, "device", new JSONObject());

        MMSmartStreamingMedia3.reportUserInitiatedPlayback();
        MMSmartStreamingMedia3.reportPlayerState(true, Player.STATE_BUFFERING);  // startup, not a rebuffering
        MMSmartStreamingMedia3.reportPlayerState(true, Player.STATE_READY);
        MMSmartStreamingMedia3.reportPlayerState(false, Player.STATE_READY);
        MMSmartStreamingMedia3.reportPlayerState(false, Player.STATE_READY);     // still paused
        MMSmartStreamingMedia3.reportPlayerState(true, Player.STATE_BUFFERING);
        MMSmartStreamingMedia3.reportPlayerState(true, Player.STATE_READY);
        MMSmartStreamingMedia3.reportPlayerState(true, Player.STATE_ENDED);

        assertTrue(backend.await(10_000, () -> {
            try {
                return events().contains("STOPPED");
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(List.of("ONLOAD", "START", "PAUSE", "BUFFERING", "BUFFER_COMPLETE", "RESUME", "STOPPED"), events());
        assertEquals("/register", backend.getRequests().get(0).getPath());
        player.release();
    }

    @Test
    public void aLiveSessionIsReportedAsLive() {
        System.setProperty(MMSmartStreaming.HOST_PROPERTY, backend.getUrl());
        Application application = RuntimeEnvironment.getApplication();
        MMSmartStreamingMedia3.setContext(application);
        ExoPlayer player = new ExoPlayer.Builder(application).build();
        MMSmartStreamingMedia3.initializeSession(player, "device", new JSONObject(), true);
        assertTrue(MMSmartStreamingMedia3.getIsLive());
        player.release();
    }
}
