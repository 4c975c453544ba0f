package com.valsafen.android

import android.app.Activity
import android.net.Uri
import android.provider.Settings
import android.os.Looper
import com.valsafen.android.api.ValsaFenConfig
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PlayEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.SourceChangeEvent
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.TypedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Playing a progressive video in the player view: its events reach its listeners, and the licence stays in force. */
@RunWith(RobolectricTestRunner::class)
class ValsaFenViewPlaybackTest {

    @Test
    fun playerDispatchesItsEventsToTheListenersUntilTheLicenceFails() {
        // a device always has an id; the app's analytics read it when an activity starts
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val src = "http://127.0.0.1/videos/clip.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(src)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val player = ValsaFenView(activity, ValsaFenConfig.Builder().build()).player
        val events = mutableListOf<String>()
        val onPlay = EventListener<PlayEvent> { events.add("play") }
        val errors = mutableListOf<ErrorCode>()
        player.addEventListener(PlayerEventTypes.SOURCECHANGE, EventListener<SourceChangeEvent> { events.add("sourcechange " + it.source.sources[0].src) })
        player.addEventListener(PlayerEventTypes.PLAY, onPlay)
        player.addEventListener(PlayerEventTypes.ERROR, EventListener<ErrorEvent> { errors.add(it.errorObject.code) })

        player.source = SourceDescription(listOf(TypedSource(src, null, SourceType.MP4, null, null, null, null, null, null, null)), null, null, null, null, null)
        player.play()
        player.removeEventListener(PlayerEventTypes.PLAY, onPlay)
        player.pause()
        player.play()
        assertEquals(listOf("sourcechange $src", "play"), events)

        // The licence server of the application's meta-data can not be reached: the player is invalidated.
        val deadline = System.currentTimeMillis() + 10_000
        while (ErrorCode.LICENSE_ERROR !in errors && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("errors: $errors", ErrorCode.LICENSE_ERROR in errors)
        assertTrue(player.isPaused)
    }
}
