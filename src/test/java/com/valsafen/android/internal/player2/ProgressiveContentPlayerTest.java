package com.valsafen.android.internal.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.lifecycle.LifecycleManager;
import com.valsafen.android.internal.rendering.RenderingTargetController;
import com.valsafen.android.internal.texttrack.TextTrackList2;
import com.valsafen.android.internal.tracklist.AudioTrackList;
import com.valsafen.android.internal.tracklist.VideoTrackList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Progressive playback state and events through Robolectric's media player. */
@RunWith(RobolectricTestRunner.class)
public class ProgressiveContentPlayerTest {
    private static final String SRC = "http://127.0.0.1/video.mp4";

    private final List<String> events = new ArrayList<>();
    private final List<PlayerEvent<?>> received = new ArrayList<>();
    private ProgressiveContentPlayer player;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        EventDispatcher2<PlayerEvent<?>> dispatcher = new EventDispatcher2<>();
        dispatcher.addAllEventListener(event -> {
            events.add(event.getType().getName());
            received.add(event);
        });
        player = new ProgressiveContentPlayer(context, dispatcher, new TextTrackList2(), new VideoTrackList(),
                new AudioTrackList(), new LifecycleManager(), new RenderingTargetController(context, new FrameLayout(context)));
    }

    private static SourceDescription source(String src) {
        TypedSource typed = new TypedSource(src, null, SourceType.MP4, null, null, null, null, null, null, null);
        return new SourceDescription(Collections.singletonList(typed), Collections.emptyList(), Collections.emptyList(), null, null, null);
    }

    @Test
    public void preparedSourcePlaysPausesAndSeeks() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(SRC)),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        player.setSource(source(SRC), null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // once prepared, the player seeks to where it was asked to start
        assertEquals(List.of("sourcechange", "readystatechange", "loadedmetadata", "durationchange", "seeked"), events);
        assertEquals(ReadyState.HAVE_METADATA, player.getReadyState());
        assertEquals(10.0, player.getDuration(), 0.001);
        assertTrue(player.isPaused());

        events.clear();
        player.play();
        assertFalse(player.isPaused());
        player.setCurrentTime(4);
        assertTrue(player.isSeeking());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isSeeking());
        assertEquals(4.0, player.getCurrentTime(), 0.001);
        player.pause();
        assertEquals(List.of("play", "seeking", "seeked", "pause"), events.subList(0, 4));
        assertTrue(player.isPaused());
    }

    @Test
    public void sourceTheMediaPlayerCannotOpenIsAnError() {
        player.setSource(source("http://127.0.0.1/missing.mp4"), null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", events.get(0));
        ErrorEvent error = (ErrorEvent) received.get(0);
        assertEquals(ErrorCode.MEDIA_LOAD_ERROR, error.getErrorObject().getCode());
        assertEquals("Media Load Error", player.getError());
    }
}
