package com.valsafen.android

import com.valsafen.android.api.player.track.texttrack.TextTrackKind
import com.valsafen.android.api.source.AdIntegration
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription
import com.valsafen.android.internal.util.gson.ValsaFenSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A source description as the app or a cast receiver gives it in JSON, read the way the player reads it. */
class SourceDescriptionParsingTest {

    @Test
    fun readsSourcesTextTracksAndAds() {
        val source = ValsaFenSerializer.fromJson(
            """{"sources":[{"src":"http://127.0.0.1/live/index.m3u8","type":"application/x-mpegurl"},
                           {"src":"http://127.0.0.1/video.mp4","type":"video/mp4"}],
                "textTracks":[{"src":"http://127.0.0.1/en.vtt","srclang":"en","label":"English","kind":"captions","default":true},
                              {"src":"http://127.0.0.1/fr.vtt","srclang":"fr"}],
                "ads":[{"integration":"google-ima","sources":"http://127.0.0.1/vast.xml","timeOffset":"start"}],
                "poster":"http://127.0.0.1/poster.jpg"}""",
            SourceDescription::class.java
        )

        assertEquals(listOf(SourceType.HLS, SourceType.MP4), source.sources.map { it.type })
        assertEquals("http://127.0.0.1/live/index.m3u8", source.sources[0].src)
        val english = source.textTracks[0]
        assertEquals(TextTrackKind.CAPTIONS, english.kind)
        assertTrue(english.isDefault)
        assertEquals("en", english.srclang)
        assertNull(source.textTracks[1].kind)
        assertFalse(source.textTracks[1].isDefault)
        val ad = source.ads[0] as GoogleImaAdDescription
        assertEquals(AdIntegration.GOOGLE_IMA, ad.getIntegration())
        assertEquals("http://127.0.0.1/vast.xml", ad.sources)
        assertEquals("start", ad.timeOffset)
        assertEquals("http://127.0.0.1/poster.jpg", source.poster)
    }

    @Test
    fun absentListsReadAsEmptyAndSurviveACopy() {
        val source = ValsaFenSerializer.fromJson("""{"sources":[{"src":"http://127.0.0.1/a.mp3","type":"audio/mpeg"}]}""", SourceDescription::class.java)

        assertTrue(source.ads.isEmpty())
        assertTrue(source.textTracks.isEmpty())
        val copy = SourceDescription.replaceAds(source, listOf(GoogleImaAdDescription("http://127.0.0.1/vast.xml", "10")))
        assertEquals(SourceType.MP3, copy.sources.single().type)
        assertEquals(1, copy.ads.size)
        assertTrue(ValsaFenSerializer.toJson(source).contains("\"type\":\"audio/mpeg\""))
    }
}
